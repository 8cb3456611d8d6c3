/*
 * Opens a screen built on the app's BaseActivity that shows a confirm dialog while it is created.
 * The test taps the dialog's confirm button and checks that the listener ran once and the dialog
 * closed. It then ends the screen and checks that BaseActivity reports it as no longer alive.
 */
package com.ch999.baseres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import ch999.app.UI.OnScreen;

import com.ch999.commonUI.UITools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityDialogTest {

    /** A screen on the app's base activity that asks before deleting, as the address screen does. */
    public static class AskActivity extends BaseActivity {
        /**
         * The dialog that UITools returns, kept so the test can compare it with the latest dialog
         * Robolectric recorded.
         */
        Dialog askDialog;
        /**
         * Counts calls of the confirm listener. Exactly one tap must give exactly 1.
         */
        int confirmed;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // setUp is called after super.onCreate, so the base activity's own creation has run
            // before the dialog is built.
            setUp();
        }

        @Override
        public void setUp() {
            // Title, message, confirm text and cancel text come in that order. The lambda runs on
            // confirm, and cancel has no listener.
            askDialog = UITools.showMsgAndClick(context, "温馨提示", "确定要删除吗？", "确认", "取消", false,
                    (dialog, which) -> confirmed++, null);
        }
    }

    @Test
    public void confirmButtonClosesDialogAndRunsListener() {
        ActivityController<AskActivity> controller = Robolectric.buildActivity(AskActivity.class).setup();
        AskActivity activity = controller.get();

        assertTrue(activity.isAlive());
        // assertSame proves the screen's dialog is the one shown last, not just a dialog of the
        // same kind.
        assertSame(activity.askDialog, ShadowDialog.getLatestDialog());
        assertTrue(activity.askDialog.isShowing());
        TextView message = activity.askDialog.findViewById(R.id.tip_info);
        assertEquals("确定要删除吗？", message.getText().toString());
        TextView ok = activity.askDialog.findViewById(R.id.btn_ok);
        assertEquals("确认", ok.getText().toString());

        OnScreen.tap(ok);
        // Runs the main looper so work posted by the click, such as dismissing the dialog,
        // finishes before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.confirmed);
        assertFalse(activity.askDialog.isShowing());

        // Driving the lifecycle down to destroy is what must turn isAlive to false.
        controller.pause().stop().destroy();
        assertFalse(activity.isAlive());
    }
}
