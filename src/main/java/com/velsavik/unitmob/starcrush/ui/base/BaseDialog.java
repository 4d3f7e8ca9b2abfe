/*
 * On creation, builds a titleless window from the subclass's layout, centered and sized to its
 * content, then calls initView and initListener in that order. isDetached records whether the
 * window is attached, for callers that decide whether dismiss is allowed. On dismiss the dialog
 * clears its own listeners and context. cancel swallows any exception thrown by the platform.
 */
package com.velsavik.unitmob.starcrush.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

public abstract class BaseDialog extends Dialog implements DialogInterface.OnDismissListener {

    private float alpha = 1;
    private float dim = 0;

    public static int mScreenWidth;
    public static int mScreenHeight;
    protected Context context;

    public static final String SHARED_FILE_NAME = "language file";
    public static final String SHARED_LANGUAGE = "language";
    public static final String SHARED_COUNTRY = "country";
    /**
     * True until onAttachedToWindow runs, and true again after onDetachedFromWindow.
     */
    public boolean isDetached = true;

    public void setCurrentLanguage(){
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(SHARED_FILE_NAME, Activity.MODE_PRIVATE);
        String language = sharedPreferences.getString(SHARED_LANGUAGE , Locale.getDefault().getLanguage());
        String country  = sharedPreferences.getString(SHARED_COUNTRY, Locale.getDefault().getCountry());

    }

    protected abstract void initListener();

    protected abstract int getLayout();

    protected abstract void initView();

    public boolean isWindowTrans() {
        return false;
    }

    // Base constructor
    public BaseDialog(Context context){
        super(context);
        this.context = context;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    // default position center
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Opt-in through isWindowTrans; replaces the theme's window background with a transparent
        // one.
        if(isWindowTrans()) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        setCurrentLanguage();

//        设置布局
        setContentView(getLayout());
        getWindow().setGravity(Gravity.CENTER);

        // Get the parameter of windows manage
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = alpha;
        lp.dimAmount = 0.2f;

        getWindow().setAttributes(lp);

        // Views are set up after setContentView so that lookups inside initView find the layout,
        // and listeners are attached after the views.
        initView();
        initListener();
        // onDismiss clears this registration again, so the hook runs once for each time the dialog
        // is created.
        this.setOnDismissListener(this);

    }

    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        isDetached = false;
    }

    public void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        isDetached = true;
    }


    public boolean onTouchEvent(MotionEvent event){
        return super.onTouchEvent(event);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the listeners and the context drops the references this dialog holds to them.
        setOnDismissListener(null);
        setOnCancelListener(null);
        setOnShowListener(null);
        setOnKeyListener(null);
        context = null;
    }

    @Override
    public void cancel() {
        // Any exception from the platform cancel is swallowed, so the cleanup path in
        // BDialog.showDialog cannot throw a second time.
        try {
            super.cancel();
        } catch (Exception e) {

        }
    }

}
