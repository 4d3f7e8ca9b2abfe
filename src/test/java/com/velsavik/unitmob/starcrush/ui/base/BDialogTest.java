/*
 * Subclasses BDialog the way a screen's dialog would, supplying a layout, a view lookup, a page id
 * and an outside-touch choice. The test shows two such dialogs on a plain activity. It checks the
 * theme and inflated view, whether an outside touch closes each dialog, and that the dismiss
 * listener fires once per dialog however often dismiss is called.
 */
package com.velsavik.unitmob.starcrush.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import com.velsavik.unitmob.starcrush.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A screen's dialog written on BDialog, as a caller uses it. */
@RunWith(RobolectricTestRunner.class)
public class BDialogTest {

    static class PageDialog extends BDialog {
        /**
         * Returned by isCanceledOnTouchOutside, so each instance picks its own outside-touch
         * behaviour.
         */
        private final boolean closesOnOutsideTouch;
        View page;

        PageDialog(Context context, boolean closesOnOutsideTouch) {
            super(context);
            this.closesOnOutsideTouch = closesOnOutsideTouch;
        }

        @Override
        public String getPageId() {
            return "page";
        }

        @Override
        public boolean isCanceledOnTouchOutside() {
            return closesOnOutsideTouch;
        }

        @Override
        public void initDialogView() {
            // Finds a view only after the layout is in place, so a non-null page shows that
            // BDialog inflates the layout before calling initDialogView.
            page = findViewById(R.id.webView);
        }

        @Override
        public int getDialogViewLayoutId() {
            return R.layout.web_activity;
        }
    }

    private static Dialog show(PageDialog dialog) {
        dialog.showDialog();
        // The show is posted, so the looper runs 100 ms before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ShadowDialog.getLatestDialog();
    }

    private static void touchOutside(Dialog shown) {
        // An ACTION_OUTSIDE event at the origin stands for a tap beyond the dialog. Idling the
        // looper afterwards runs any dismiss it posts.
        shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsItsLayoutInItsStyleHonoursItsOutsideTouchChoiceAndReportsOneDismiss() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the listener lambdas change the count.
        final int[] dismissed = {0};

        PageDialog kept = new PageDialog(screen, false);
        kept.setOnDismissListener(() -> dismissed[0]++);
        Dialog shown = show(kept);
        assertEquals(R.style.BaseDialog, ((ContextThemeWrapper) shown.getContext()).getThemeResId());
        assertNotNull(kept.page);
        touchOutside(shown);
        assertTrue(kept.isShowing());
        kept.dismiss();
        // A second dismiss of a closed dialog must not call the listener again, so the count stays
        // 1.
        kept.dismiss();
        assertFalse(shown.isShowing());
        assertEquals(1, dismissed[0]);

        PageDialog closing = new PageDialog(screen, true);
        closing.setOnDismissListener(() -> dismissed[0]++);
        shown = show(closing);
        touchOutside(shown);
        assertFalse(shown.isShowing());
        closing.dismiss();
        // The outside touch already dismissed this dialog, so the later dismiss adds nothing and
        // the count reaches only 2.
        assertEquals(2, dismissed[0]);
    }
}
