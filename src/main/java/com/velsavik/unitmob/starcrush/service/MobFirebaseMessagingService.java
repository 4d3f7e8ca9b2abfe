/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. When a message carries a non-empty
 * data map, the "data" entry is parsed into a NoticeDataModel and passed to NoticeManager, with
 * this service as the context. A notification payload is only logged. A refreshed token is logged
 * and then handed to sendRegistrationToServer.
 */
package com.velsavik.unitmob.starcrush.service;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.notification.NoticeDataModel;
import com.velsavik.unitmob.starcrush.notification.NoticeManager;

import java.util.Map;

public class MobFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        CommonLog.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage != null && remoteMessage.getData() != null) {
            // An empty data map is skipped, so parseData runs only when at least one key is
            // present. The "data" key itself may still be absent, in which case params.get returns
            // null.
            if (remoteMessage.getData().isEmpty()) {
            } else {
                CommonLog.d("wtest", "Message data payload: " + remoteMessage.getData());
                Map<String, String> params = remoteMessage.getData();
                // The whole notice travels as one string under the "data" key; any other keys in
                // the map are ignored here.
                NoticeManager.getIntance().sendNoticeMsg(this, NoticeDataModel.parseData(params.get("data")));
            }

            // Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {
                CommonLog.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        CommonLog.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    /**
     * Schedule a job using FirebaseJobDispatcher.
     */
    private void scheduleJob() {
        // GooglePlayDriver runs the job through Google Play services. MobJobService is the class
        // the dispatcher starts, and "my-job-tag" identifies the job to the dispatcher.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(MobJobService.class)
                .setTag("my-job-tag")
                .build();
        dispatcher.schedule(myJob);
    }

    private void handleNow() {
        CommonLog.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(String token) {
    }

    private void sendNotification(String messageBody) {
    }
}
