/*
 * Shows short Android toasts through a lazily created singleton, optionally with a custom layout.
 * initToast stores one inflated view and its text view in static fields that every showToast call
 * reuses; until it has run, toasts use the default look. The string overloads add an offset to the
 * toast's y position. The delayed overload cancels the toast through the singleton's Handler.
 */
package com.cydedex.cloudsdk.utils;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    private static ToastUtils instance;
    public static View toastView;
    private static TextView contTV;
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getToast, and the
     * delayed cancel runs there.
     */
    private Handler handler = new Handler();

    public static ToastUtils getToast() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    /**
     * 初始化Toast的布局
     *
     * @param inflater
     * @param layoutId
     * @param textViewId
     */
    public static void initToast(LayoutInflater inflater, int layoutId, int textViewId) {
        // Must run before showToast for the custom layout to apply; textViewId is looked up inside
        // the inflated view, so it must belong to that layout.
        toastView = inflater.inflate(layoutId, null);
        contTV = (TextView) toastView.findViewById(textViewId);
    }

    private ToastUtils() {

    }

    public void showToast(Context context, int contId) {
        // Resource ids must be positive, so a zero or negative id, or a null context, shows
        // nothing; unlike the string overloads, this one does not shift the y position.
        if (context == null || contId <= 0) {
            return;
        }

        Toast toast = Toast.makeText(context, contId, Toast.LENGTH_SHORT);
        if (toastView != null) {
            contTV.setText(contId);
            toast.setView(toastView);
        }

        toast.show();
    }

    public void showToast(Context context, String str) {
        // Null or empty text is skipped, but context is not checked here; 50 is added to the
        // default y offset.
        if (str == null || str.equals("")) {
            return;
        }
        Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        toast.setGravity(toast.getGravity(), toast.getXOffset(), toast.getYOffset() + 50);
        if (toastView != null) {
            contTV.setText(str);
            toast.setView(toastView);
        }

        toast.show();
    }

    public void showToast(Context context, String str, int yOffset) {
        if (str == null || str.equals("")) {
            return;
        }
        Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        // For example, a yOffset of 0 keeps the default position, where the other string overloads
        // add 50.
        toast.setGravity(toast.getGravity(), toast.getXOffset(), toast.getYOffset() + yOffset);
        if (toastView != null) {
            contTV.setText(str);
            toast.setView(toastView);
        }

        toast.show();
    }

    public void showToast(Context context, final String str, long delayMillis) {
        if (str == null || str.equals("")) {
            return;
        }
        final Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        toast.setGravity(toast.getGravity(), toast.getXOffset(), toast.getYOffset() + 50);
        if (toastView != null) {
            contTV.setText(str);
            toast.setView(toastView);
        }

        toast.show();
        // Cancels the toast after delayMillis, so values shorter than the short duration cut it
        // off early; longer values have no visible effect because the toast has already hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, delayMillis);

    }
}
