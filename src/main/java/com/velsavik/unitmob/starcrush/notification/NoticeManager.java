/*
 * Turns push notices and an inactivity reminder into system notifications through one shared
 * instance. initNotification() runs from the launcher: it logs the launch extras, subscribes to
 * the "all" topic and requests an instance id, the last two finishing later in callbacks.
 * sendNoticeMsg() routes a parsed notice by type: type 1 opens the web view screen with the notice
 * attached, type 2 opens the store page only when a newer version code is offered, and other types
 * post nothing. notifyAction() and sendNoPlayLongTimeMsg() both post on the "default" channel,
 * created first on Android 8.0 and later.
 */
package com.velsavik.unitmob.starcrush.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.cydedex.cloudsdk.utils.Utils;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;
import com.velsavik.unitmob.starcrush.ui.WebViewActivity;

public class NoticeManager {
    private final static String TAG = "NoticeManager";
    /**
     * Used for notices without an id and for every inactivity reminder; posting with an id already
     * shown replaces that notification, so these overwrite one another.
     */
    private final static int NOTIFICATION_ID_DEF = 102;

    private NoticeManager() {
    }

    /**
     * The instance is built once, when getIntance() first touches Holder, under the JVM's
     * class-initialization lock.
     */
    private static final class Holder {
        public static NoticeManager mIntance = new NoticeManager();
    }

    public static NoticeManager getIntance() {
        return Holder.mIntance;
    }


    /**
     * The two Firebase calls are asynchronous, so this returns before either finishes, and their
     * failures are only logged.
     */
    public void initNotification(AndroidLauncher activity){
        handleNoticeExtras(activity);
        subscribeTopic();
        getToken();
    }

    //检测版本更新
    private void updateVersion(Context context, NoticeDataModel message) {
        int currentVersion = Utils.getAPPVersionCode(context);
        int newVersion = message.newversion;
        CommonLog.d("wtest","currentVersion = " + currentVersion + "newVersion = " + newVersion);
        // Offers the update only for a strictly newer code: installed 5 with offered 6 goes on,
        // while offered 5 or lower returns at once.
        if (currentVersion >= newVersion) {
            return;
        }

        Uri uri = Uri.parse("market://details?id=com.velsavik.unitmob.starcrush");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With the Play Store app installed the market URI is pinned to that package; without it
        // the data is replaced by the web URL so a browser can open the page.
        if (Utils.checkApkExist(context, "com.android.vending")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.vending");
        } else {
            try {
                intent.setData(Uri.parse(
                        "https://play.google.com/store/apps/details?id=com.velsavik.unitmob.starcrush"));
            }catch (Exception e) {
                Utils.showToast(StarApplication.getApp(),R.string.no_google);
            }
        }

        // The store is not opened directly; it opens only when the user taps the posted
        // notification.
        notifyAction(context,intent,message);
    }

    private void notifyAction(Context context, Intent intent, NoticeDataModel message){
        // Writes the default into the caller's message, so its id reads 102 after this call.
        if(message.id == 0) {
            message.id = NOTIFICATION_ID_DEF;
        }

        // The back stack is built from WebViewActivity's declared parents. The notice's id is the
        // request code, so each notice keeps its own PendingIntent and extras.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(WebViewActivity.class);
        stackBuilder.addNextIntent(intent);
        PendingIntent pi = stackBuilder.getPendingIntent(message.id, PendingIntent.FLAG_UPDATE_CURRENT);

        CommonLog.d("wtest","sdk = "+Build.VERSION.SDK_INT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel("default", "default",
                    NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on every notice just keeps "default" in place.
            manager.createNotificationChannel(channel);

            Notification.Builder builder = new Notification.Builder(context,"default")
                    .setContentTitle(message.title)
                    .setContentText(message.content)
                    .setSmallIcon(R.drawable.app_icon)
                    .setContentIntent(pi)
                    .setAutoCancel(true);

            Notification notification = builder.build();
            manager.notify(message.id, notification);
        }else{
            // Before Android 8.0 there are no channels and the compat builder ignores the
            // "default" id; setWhen stamps the current time explicitly.
            CommonLog.d("wtest", "api位于11和16之间 ");
            NotificationManager mNotifyManager =
                    (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context, "default");
            mBuilder.setSmallIcon(R.drawable.app_icon);
            mBuilder.setContentTitle(message.title).setContentText(message.content)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pi)
                    .setAutoCancel(true);
            Notification notification = mBuilder.build();
            mNotifyManager.notify(message.id, notification);
        }
    }

    private void innerAct(Context context, NoticeDataModel message) {

    }

    /**
     * Attaches the whole notice as a Serializable extra under "noticeModel"; since the pending
     * intent is keyed by the notice id with FLAG_UPDATE_CURRENT, a repeat of the same id refreshes
     * these extras instead of keeping stale ones.
     */
    private void outerAct(Context context, NoticeDataModel message) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);

        Bundle bundle=new Bundle();
        bundle.putSerializable("noticeModel", message);
        intent.putExtras(bundle);

        notifyAction(context,intent,message);
    }

    public void sendNoticeMsg(Context context, NoticeDataModel message) {
        // parseData returns null on bad JSON, so a failed parse ends here without posting
        // anything.
        if(message == null) {
            return;
        }
        int type = message.type;

        CommonLog.d("wtest","type: "+type);
        // Types outside 0 to 2 reach default and are dropped.
        switch (type) {
            case NoticeDataModel.NOTICE_TYPE_INNER_ACT:
                innerAct(context,message);
                break;

            case NoticeDataModel.NOTICE_TYPE_OUTER_ACT:
                outerAct(context,message);
                break;

            case NoticeDataModel.NOTICE_TYPE_UPDATE_VERSON:
                updateVersion(context,message);
                break;
            default:
                break;
        }
    }

    //超过24小时未玩
    public void sendNoPlayLongTimeMsg(Context context) {
        String title = Utils.getResString(StarApplication.getApp(),R.string.push_wake24_title);
        String content = Utils.getResString(StarApplication.getApp(),R.string.push_wake24_content);

        Intent intent = new Intent(context, AndroidLauncher.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means the pending intent can be sent once, after which
        // it is cancelled.
        PendingIntent pi = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel("default", "default",
                    NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);

            Notification.Builder builder = new Notification.Builder(context,"default")
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.drawable.app_icon)
                    .setContentIntent(pi)
                    .setAutoCancel(true);

            Notification notification = builder.build();
            manager.notify(NOTIFICATION_ID_DEF, notification);
        }else{
            NotificationManager mNotifyManager =
                    (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context, "default");
            mBuilder.setSmallIcon(R.drawable.app_icon);
            mBuilder.setContentTitle(title).setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pi)
                    .setAutoCancel(true);

            Notification notification = mBuilder.build();
            mNotifyManager.notify(NOTIFICATION_ID_DEF, notification);
        }
    }


    /**
     * Only logs each extra's key and value; nothing from the launch intent is turned into a notice
     * here.
     */
    public void handleNoticeExtras(AndroidLauncher activity){
        if (activity.getIntent().getExtras() != null) {
            for (String key : activity.getIntent().getExtras().keySet()) {
                Object value = activity.getIntent().getExtras().get(key);
                CommonLog.d(TAG, "Key: " + key + " Value: " + value);
            }
        }
    }

    private void getToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // A failed task logs its exception; on success only the arrival is logged
                        // and the token is not kept.
                        if (!task.isSuccessful()) {
                            CommonLog.d(TAG, "getInstanceId failed \n" + task.getException());
                            return;
                        }
                        // Log that a token was received, without its value
                        CommonLog.d(TAG, "getInstanceId token received");
                    }
                });
    }

    private void subscribeTopic() {
        //启动时的自动订阅消息主题
        CommonLog.d(TAG, "Subscribing topic = " + NoticeConst.NOTICE_TOPIC_ALL);
        FirebaseMessaging.getInstance().subscribeToTopic(NoticeConst.NOTICE_TOPIC_ALL)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // A failed subscription is only logged and not retried here; the next
                        // initNotification() call tries again.
                        if (!task.isSuccessful()) {
                            CommonLog.d(TAG, "subscribeToTopic failed ");
                        }
                    }
                });
    }
}
