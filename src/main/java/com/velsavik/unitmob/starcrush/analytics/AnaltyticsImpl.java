/*
 * Reports game and ad analytics to AppsFlyer and Firebase Analytics. initAppsFlyer sets up both
 * services and has to run first for Firebase reports to go out, since FireBaseReporter ignores
 * events until it holds an instance. The game and ad report methods build a map of named
 * parameters with keys from EventConst and hand it to sendEvent(String, Map), which logs it and
 * forwards the same event name and map to both services. Click reports take a separate path
 * through reportClickAction, which sends no parameters and swallows any error.
 */
package com.velsavik.unitmob.starcrush.analytics;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.base.SystemUtils;
import com.cydedex.cloudsdk.utils.Utils;
import com.velsavik.unitmob.starcrush.StarApplication;

import java.util.HashMap;
import java.util.Map;

public class AnaltyticsImpl {
    private static final String TAG = "AnaltyticsImpl";

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    public static void initAppsFlyer(Application application) {
        // The listener only logs what AppsFlyer delivers: each attribution key and value on
        // success, and the error text on failure.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> map) {
                for (String attrName: map.keySet()){
                    CommonLog.d("AppsFlyer_4.9.0", "attribute: " + attrName + " = " + map.get(attrName));
                }
            }

            @Override
            public void onInstallConversionFailure(String error) {
                CommonLog.d("AppsFlyer_4.9.0", "error getting conversion data: " + error);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                for (String attrName: map.keySet()){
                    CommonLog.d("AppsFlyer_4.9.0", "attribute: " + attrName + " = " + map.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String error) {
                CommonLog.d("AppsFlyer_4.9.0", "error onAttributionFailure : " + error);
            }
        };
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, application);
        AppsFlyerLib.getInstance().startTracking(application);
        AppsFlyerLib.getInstance().setDebugLog(false);
        // The customer user id comes from Utils.getAndroidId, while FireBaseReporter reads
        // Settings.Secure.ANDROID_ID itself for its own user id.
        AppsFlyerLib.getInstance().setCustomerUserId(Utils.getAndroidId(application));
        // getBaseParams is built once here, so the language, locale and device values are the ones
        // current at init time.
        AppsFlyerLib.getInstance().setAdditionalData(getBaseParams());
        // Firebase is initialized last, so FireBaseReporter drops every event sent before this
        // call returns, because its instance is still null.
        FireBaseReporter.initFirebase(application);
    }

    /**
     * Wraps a single string as a one-entry map keyed by the event name itself, e.g.
     * sendEvent("sign_get", "3") sends "sign_get" with {"sign_get":"3"}; Firebase stores that
     * value with putString.
     */
    public static void sendEvent(String event, String params) {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put(event, params);
        sendEvent(event, eventValue);
    }

    /**
     * Returned as a raw HashMap of strings; the key "dverison" is sent exactly as spelled.
     */
    private static HashMap getBaseParams() {
        HashMap<String, String> props = new HashMap<>();
        props.put("lang", SystemUtils.getCurrentSysLanguage());
        props.put("local", SystemUtils.getCurrentLocale());
        props.put("device", SystemUtils.getDeviceName());
        props.put("dverison", SystemUtils.getDeviceVersion());
        return props;
    }

    /**
     * The same event name and map go to both services; the AppsFlyer call takes its context from
     * StarApplication.getApp() rather than from a parameter.
     */
    public static void sendEvent(String event, Map<String, Object> params) {
        CommonLog.w(TAG, event + " params = " + params);
        AppsFlyerLib.getInstance().trackEvent(StarApplication.getApp(), event, params);
        FireBaseReporter.sendEvent(event, params);
    }

    /**
     * 点击事件上报
     */
    public static void reportClickAction(Context context, String event) {
        // Any Throwable from either service is caught and discarded, so a reporting failure never
        // reaches the caller; the log line runs only when both calls return normally.
        try {
            AppsFlyerLib.getInstance().trackEvent(context, event, null);
            FireBaseReporter.sendEvent(event);
            CommonLog.w(TAG, "click event:" + event);
        } catch (Throwable ignored) {
        }
    }

    public static void reportAppLaunch(Context context) {
        // The dev key is passed again here alongside the context used at launch.
        AppsFlyerLib.getInstance().trackAppLaunch(context, AF_DEV_KEY);
        CommonLog.w(TAG, "app launch***");
    }

    public static void reportGameData(boolean gameClear,
                                      long score,
                                      long level,
                                      long target,
                                      long best,
                                      long bombUse,
                                      long paintUse,
                                      long refreshUse,
                                      long dimondRemain,
                                      long bombRemain,
                                      long paintRemain,
                                      long refreshRemain) {
        // Level 0 reports nothing, e.g. reportGameData(true, 500, 0, ...) returns before any map
        // is built.
        if (level == 0) {
            return;
        }

        Map<String, Object> paramMap = new HashMap<>();
        // Each value is autoboxed to Long, so FireBaseReporter stores every entry with putLong.
        paramMap.put(EventConst.PARAM_SCORE, score);
        paramMap.put(EventConst.PARAM_LEVEL, level);
        paramMap.put(EventConst.PARAM_TARGET, target);
        paramMap.put(EventConst.PARAM_BEST, best);
        paramMap.put(EventConst.BOMB_USE, bombUse);
        paramMap.put(EventConst.PAINT_USE, paintUse);
        paramMap.put(EventConst.REFRESH_USE, refreshUse);
        paramMap.put(EventConst.DIMOND_REMAIN, dimondRemain);
        paramMap.put(EventConst.BOMB_REMAIN, bombRemain);
        paramMap.put(EventConst.PAINT_REMAIN, paintRemain);
        paramMap.put(EventConst.REFRESH_REMAIN, refreshRemain);
        // The event name defaults to game over and switches to game clear only when gameClear is
        // true; the parameters are the same for both.
        String reportEvent = EventConst.EVENT_GAME_OVER;
        if (gameClear) {
            reportEvent = EventConst.EVENT_GAME_CLEAR;
        }
        sendEvent(reportEvent, paramMap);
    }

    public static void reportPropBuySuccessData(long bombNum, long paintNum, long refreshNum) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(EventConst.BOMB_NUM, bombNum);
        paramMap.put(EventConst.PAINT_NUM, paintNum);
        paramMap.put(EventConst.REFRESH_NUM, refreshNum);
        sendEvent(EventConst.EVENT_BUY_SUCCESS, paramMap);
    }

    public static void reportRetryData(long time) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(EventConst.REMAIN_TIME, time);
        sendEvent(EventConst.EVENT_GAMEOVER_CONTINUE, paramMap);
    }

    public static void reportGameStart(long level) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(EventConst.PARAM_LEVEL, level);
        sendEvent(EventConst.GAME_START, paramMap);
    }

    /**
     * Fills in a fixed channel string and otherwise delegates to the four-argument overload.
     */
    public static void reportAdEvent(String adId, String adType, String event) {
        reportAdEvent(adId, "admob", adType, event);
    }

    public static void reportAdEvent(String adId, String channel, String adType, String event) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(EventConst.PARAM_AD_ID, adId);
        paramMap.put(EventConst.PARAM_AD_CHANNEL, channel);
        paramMap.put(EventConst.PARAM_AD_TYPE, adType);
        paramMap.put(EventConst.PARAM_AD_EVENT, event);
        sendEvent(EventConst.EVENT_AD, paramMap);
    }

    public static void reportHomeQuit(long playTime) {
        Map<String, Object> paramMap = new HashMap<>();
        // The play time travels as a parameter keyed by EVENT_PLAY_TIME_TOTAL inside the home-quit
        // event.
        paramMap.put(EventConst.EVENT_PLAY_TIME_TOTAL, playTime);
        sendEvent(EventConst.EVENT_HOME_QUIT, paramMap);
    }
}
