/*
 * Splash screen that reports an app launch, then after 2 seconds opens AndroidLauncher and
 * finishes itself, so back from the game does not return here. If the splash is already finishing
 * when the delay ends, pending callbacks are removed and the game is not started.
 */
package com.velsavik.unitmob.starcrush.ui;

import android.content.Intent;
import android.os.Handler;

import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    private Handler mHandler = new Handler();

    @Override
    protected void initBundleData() {
        Game.init();
    }

    @Override
    protected void initView() {
        AnaltyticsImpl.reportAppLaunch(this);
        // Posted to a handler created on the main thread, so the launch runs on the main looper
        // after the 2000 ms delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                Intent intent = new Intent(SplashActivity.this, AndroidLauncher.class);
                startActivity(intent);
                finish();
            }
        }, 2000L);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_splash;
    }

    @Override
    protected void initEvents() {

    }
}
