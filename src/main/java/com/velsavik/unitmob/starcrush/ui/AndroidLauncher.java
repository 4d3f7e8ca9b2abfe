/*
 * Hosts the libGDX game as the main Android activity and adds ads, analytics and notifications
 * around it. onCreate configures and starts the game, sets a loading background, queues ad loads
 * and adds a bottom banner container. Any exception in these steps shows a toast and closes the
 * activity. Ad loads are not performed here; each is posted as a Message to AdHandler's handler,
 * keyed by a "what" code with an event tag in obj. The static sInstance is set in onCreate and
 * cleared in release, and it lets MobJobService and RecommendActivity reach the live activity.
 */
package com.velsavik.unitmob.starcrush.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.cydedex.cloudsdk.utils.Utils;
import com.velsavik.unitmob.starcrush.CloudConfigManager;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.GameSetting;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.ads.AdHandler;
import com.velsavik.unitmob.starcrush.ads.UpAdManager;
import com.velsavik.unitmob.starcrush.ads.adevents.InterHomeAdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.InterPauseAdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.RewardAdEvent;
import com.velsavik.unitmob.starcrush.ads.presents.up.BannerUpAdPresenter;
import com.velsavik.unitmob.starcrush.analytics.AdEventSender;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.notification.NoticeManager;
import com.up.ads.UPRewardVideoAd;
import com.up.ads.unity.BaseProxy;

import java.lang.reflect.Method;
import java.util.Calendar;

public class AndroidLauncher extends AndroidApplication {

    /**
     * Null before onCreate and after onDestroy; showRecommend and MobJobService test it for null
     * before use.
     */
    public static AndroidLauncher sInstance;
    private LinearLayout adContainer;


    private Drawable logoDrawable;
    /**
     * Built while the activity is constructed on the main thread, so runnables posted to it run on
     * the main looper.
     */
    private Handler mHandler = new Handler();

    private BannerUpAdPresenter bannerUpAdPresenter;

    public static AndroidLauncher getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Accelerometer and compass stay off, and the wake lock keeps the screen on while the game
        // runs.
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useImmersiveMode = false;
        config.useWakelock = true;
        // Whole seconds since the epoch at launch; integer division drops the remainder, so 12,345
        // ms becomes 12 s.
        enterTimeInseconds = System.currentTimeMillis() / 1000;
        initXmasTime();
        try {
            // initialize must run before initBgGround, because initBgGround casts getGraphics and
            // uses its view.
            initialize(Game.getGame(), config);
            initBgGround();
            loadAds();
            AnaltyticsImpl.reportClickAction(this, "app_start");
            NoticeManager.getIntance().initNotification(this);
            addHomeAdContainer();
        } catch (Exception e) {
            Utils.showToast(this, R.string.sys_not_support);
            finish();
        }
    }

    private void addHomeAdContainer() {
        // The container spans the full width, takes its content's height and is pinned to the
        // bottom. addContentView places it over the game view instead of replacing that view, and
        // the presenter then fills it with the banner.
        adContainer = new LinearLayout(this);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        addContentView(adContainer, params);
        bannerUpAdPresenter = new BannerUpAdPresenter(this);
        bannerUpAdPresenter.initAd(this, adContainer);
    }

    private void initBgGround() {
        AndroidGraphics graph = (AndroidGraphics) getGraphics();
        try {
            // If decoding runs out of memory, logoDrawable stays null and the view gets a null
            // background. removeLogo then treats that as nothing to remove.
            logoDrawable = ContextCompat.getDrawable(this, R.drawable.app_load_bg);
        } catch (OutOfMemoryError e) {
        }
        graph.getView().setBackground(logoDrawable);
    }

    private void initXmasTime() {
        // Converts two fixed calendar days at local midnight, in the device's default time zone,
        // into epoch milliseconds. set does not reset the millisecond field, so each value carries
        // the current millisecond.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2018, Calendar.DECEMBER, 24, 0, 0, 0);
        xmasStartTime = calendar.getTimeInMillis();
        calendar.set(2019, Calendar.JANUARY, 6, 0, 0, 0);
        xmasEndTime = calendar.getTimeInMillis();
    }

    public void removeLogo() {
        // Clears the background that initBgGround set. setBackgroundResource(0) removes it, and
        // nulling the field makes repeat calls do nothing.
        if (logoDrawable != null) {
            AndroidGraphics graph = (AndroidGraphics) getGraphics();
            graph.getView().setBackgroundResource(0);
            logoDrawable = null;
        }
    }

    public static long enterTimeInseconds;
    public static long xmasStartTime;
    public static long xmasEndTime;

    public long getEnterTimeInSeconds() {
        return enterTimeInseconds;
    }

    public boolean isXmasTime() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonLog.i("wtest", "AndroidLauncher onResume");
        // Skips the resume when no game screen is set.
        if (Game.screen != null) {
            Game.screen.resume();
        }

        // Runs on every resume: tells the ad SDK proxy the app has focus again, counts a banner
        // view, lets NoticeManager act on notification extras and queues another delayed recommend
        // check.
        BaseProxy.onApplicationFocus(true);
        AdEventSender.postAdEvent("banner_ad_pv");
        NoticeManager.getIntance().handleNoticeExtras(this);
        showRecommend();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back goes to the game instead of finishing the activity.
        Game.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    private void release() {
        // Ads and the game are disposed while Gdx.graphics still exists. Graphics is then paused,
        // and the static Gdx fields and sInstance are nulled, so later static lookups no longer
        // reach this destroyed activity.
        if (bannerUpAdPresenter != null) {
            bannerUpAdPresenter.destoryAd();
        }
        UpAdManager.getIntance().clearAd();
        Game.getGame().dispose();
        stopGraph();
        Gdx.input = null;
        Gdx.audio = null;
        Gdx.files = null;
        Gdx.net = null;
        sInstance = null;
        Gdx.app = null;
    }

    private void stopGraph() {
        if (Gdx.graphics == null) {
            return;
        }
        try {
            // AndroidGraphics.pause is called by reflection with access checks disabled. Any
            // failure is only logged, and Gdx.graphics is nulled either way.
            final Method m = AndroidGraphics.class.getDeclaredMethod("pause");
            m.setAccessible(true);
            m.invoke(Gdx.graphics);
        } catch (final IllegalAccessException e) {
            CommonLog.e(e.getMessage());
        } catch (final Exception e) {
            CommonLog.e(e.getMessage());
        }
        Gdx.graphics = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonLog.i("wtest", "AndroidLauncher onPause");
        // When finishing, super.onPause has already paused the game and disposes it on the GL thread.
        if (Game.screen != null && !isFinishing()) {
            Game.screen.pause();
        }
        BaseProxy.onApplicationFocus(false);
    }

    private void loadAds() {
        // GameSetting's first-start flag skips the home interstitial, while the reward video ad is
        // requested on every call.
        if (!GameSetting.create().getFirstStart()) {
            loadInterHomeAd();
        }
        loadRewardVideoAd();
    }

    public void loadRewardVideoAd() {
        // Message.obtain takes a pooled message. AdHandler dispatches on what, and obj carries the
        // tag of the ad event to load.
        Message message = Message.obtain();
        message.what = AdHandler.WHAT_AD_LOAD_REWARD_VIDEO;
        message.obj = RewardAdEvent.TAG;
        AdHandler.getHandler().sendMessage(message);
    }

    public void loadInterHomeAd() {
        Message message = Message.obtain();
        message.what = AdHandler.WHAT_AD_LOAD_INTER_HOME;
        message.obj = InterHomeAdEvent.TAG;
        AdHandler.getHandler().sendMessage(message);
    }

    public void showTestVideoAds() {
        UPRewardVideoAd videoAd = UPRewardVideoAd.getInstance(this);
        // The debug screen opens only when getInstance returns an instance.
        if (videoAd != null) {
            UPRewardVideoAd.showVideoDebugActivity(this);
        }
    }

    public void showNetNotConnectMessage() {
        Message message = Message.obtain();
        message.what = AdHandler.WHAT_MESSAGE_NET_NOT_CONNECT;
        AdHandler.getHandler().sendMessage(message);
    }

    public void loadPauseIntersAd() {
        Message message = Message.obtain();
        message.obj = InterPauseAdEvent.TAG;
        message.what = AdHandler.WHAT_AD_LOAD_INTER_PAUSE;
        AdHandler.getHandler().sendMessage(message);
    }

    private void showRecommend() {
        // Runs 5 seconds after each resume on the main looper. If the activity is finishing by
        // then, all pending callbacks are removed and mHandler is dropped. Otherwise the cloud
        // config decides whether RecommendActivity opens, and each shown recommendation is counted
        // with updateRecommendTimes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;
                    return;
                }
                if (AndroidLauncher.getInstance() == null) {
                    return;
                }
                boolean needShow = CloudConfigManager.isNeedRecommend(StarApplication.getApp());
                if (needShow) {
                    RecommendActivity.launcher(AndroidLauncher.getInstance());
                    CloudConfigManager.updateRecommendTimes(StarApplication.getApp());
                }
            }
        }, 5000L);
    }
}
