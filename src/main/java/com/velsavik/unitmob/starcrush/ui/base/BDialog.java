/*
 * Wraps a BaseDialog built in the constructor and lets subclasses supply its layout id, view
 * setup, transparency and touch-outside rule through methods that the inner anonymous dialog calls
 * back into. showDialog applies the touch-outside rule before each show. dismiss closes the dialog
 * only while it is attached to a window, then drops it. The OnDismissListener set here is fired
 * from the inner dialog's dismiss override.
 */
package com.velsavik.unitmob.starcrush.ui.base;

import android.content.Context;
import android.view.View;

import com.velsavik.unitmob.starcrush.R;

public abstract class BDialog {

    /**
     * Null after dismiss(); showDialog then returns at once.
     */
    protected BaseDialog dialog;
    protected Context mContext;

    /**
     * The subclass hooks are not called here; the dialog calls them later, during its onCreate.
     */
    public BDialog(Context context) {
        init(context);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // isDetached starts true in BaseDialog and becomes false only once the window is
            // attached, so a dialog that is not yet on a window is not dismissed here.
            if (dialog.isDetached == false) {
                dialog.dismiss();
            }
        }
        dialog = null;
    }

    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public abstract String getPageId();

    protected View findViewById(int id) {
        return dialog.findViewById(id);
    }

    private void init(Context context) {
        dialog = new BaseDialog(context, R.style.BaseDialog) {

            @Override
            protected void initListener() {
            }

            @Override
            protected int getLayout() {
                return getDialogViewLayoutId();
            }

            @Override
            protected void initView() {
                initDialogView();

            }

            @Override
            public boolean isWindowTrans() {
                return isDialogTrans();
            }

            @Override
            public void dismiss() {
                super.dismiss();
                // Runs after super.dismiss, so the listener sees the dialog already dismissed.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }

        };

        mContext = context;

    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * 透明遮罩
     */
    public boolean isDialogTrans() {
        return false;
    }

    /**
     * 是否可以触摸外部取消
     */
    public abstract boolean isCanceledOnTouchOutside();

    /**
     * 展示Dialog
     */
    public void showDialog() {
        if (dialog == null) return;
        try {
            if (dialog.isShowing()) {
                return;
            }

            // Read again on each show, so a subclass may change its answer between shows.
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            dialog.show();
        } catch (Exception ignored) {
            // On any exception from show, the dialog is cancelled and its listeners and context
            // are cleared, the same cleanup that BaseDialog.onDismiss does.
            if (dialog != null) {
                dialog.cancel();
                dialog.setOnDismissListener(null);
                dialog.setOnCancelListener(null);
                dialog.setOnShowListener(null);
                dialog.setOnKeyListener(null);
                dialog.context = null;
            }
        }
    }

    /**
     * 初始化Dialog布局
     */
    public abstract void initDialogView();

    /**
     * Dialog布局id
     *
     * @return id
     */
    public abstract int getDialogViewLayoutId();

    /**
     * dialog dismiss monitor
     */
    public interface OnDismissListener {
        void onDismiss();
    }

}
