/*
 * Android application entry point that sets up multidex, remote config, a keep-alive service,
 * crash reporting, ads and analytics, and exposes itself through a static getter. shareAppShop
 * opens the store listing for a package, preferring the store app and falling back to the web
 * page.
 */
package com.velsavik.unitmob.starcrush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.velsavik.unitmob.base.keeplive.service.KeepAliveService;
import com.velsavik.unitmob.starcrush.ads.UpAdManager;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.cydedex.cloudsdk.CCManager;
import com.cydedex.cloudsdk.utils.Utils;

import io.fabric.sdk.android.Fabric;

public class StarApplication extends MultiDexApplication {
	/**
	 * Set at the start of onCreate, so getApp returns null before that.
	 */
	private static StarApplication mApp;

    @Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed in attachBaseContext, so classes in secondary dex files can be loaded before
		// onCreate runs any SDK setup.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mApp = this;
        initCloudConfig();
		KeepAliveService.launch(this);
		Fabric.with(this, new Crashlytics());
        initAds();
        initFBSdk();
		AnaltyticsImpl.initAppsFlyer(this);
	}
	
	public static StarApplication getApp(){
		return mApp;
	}

    private void initAds() {
        UpAdManager.initAds(this);
    }

	private void initCloudConfig() {
        // The config server's address is the "cloud.url" setting, http://game.example unless set.
        CCManager.initCCCloud("CLOUD_APP_ID", System.getProperty("cloud.url", "http://game.example"));
        CloudConfigManager.updateCloudConfig(this);
    }

    private void initFBSdk() {
    }
	
	public void shareAppShop(Activity mContext,final String packageName) {
		final Activity fContext = mContext;
		// The work is posted to the given activity's UI thread; the parameter is copied into a
		// final local so the anonymous Runnable can capture it.
		fContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The store app is used only if it is installed; its absence, or any exception
				// while starting it, falls back to the web listing.
				if (Utils.checkApkExist(fContext ,"com.android.vending")) {
					try {
						Uri uri = Uri.parse("market://details?id=" + packageName);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setPackage("com.android.vending");
						fContext.startActivity(intent);
					} catch (Exception e) {
						goPlayStoreWeb(packageName);
					}
				} else {
					goPlayStoreWeb(packageName);
				}
			}
		});
	}
	
	private void goPlayStoreWeb(String appPackageName) {
		try {
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+ appPackageName);
			// Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK;
			// if nothing can open the link, a toast from the app's strings is shown instead.
			startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
			Utils.showToast(getApp(),R.string.no_google);
		}
	}

}
