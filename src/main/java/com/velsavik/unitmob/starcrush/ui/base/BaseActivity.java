/*
 * Locks the activity to portrait and runs a fixed setup order in onCreate: the optional content
 * view, then initBundleData, initView and initEvents.
 */
package com.velsavik.unitmob.starcrush.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * activity baseclass
 *
 */

public abstract class BaseActivity extends Activity {

    private final String TAG = getClass().getSimpleName();

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // un rotatable
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A layout id of 0 skips setContentView and leaves the views to the subclass;
        // getContentViewId is called twice, so it must return the same value both times.
        if (getContentViewId() != 0){
            setContentView(getContentViewId());
        }

        // Set before the init hooks so that they can already use mContext.
        mContext = this;

        initBundleData();

        initView();

        initEvents();


    }


    protected abstract int getContentViewId();

    protected abstract void initBundleData();

    protected abstract void initView();

    protected abstract void initEvents();

}
