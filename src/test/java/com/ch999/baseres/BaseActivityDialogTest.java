package com.ch999.baseres;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.ch999.commonUI.MDCoustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityDialogTest {

    /** A screen on the app's base activity, showing a message in the app's custom dialog. */
    public static class MessageActivity extends BaseActivity {
        MDCoustomDialog messageDialog;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            findViewById();
            setUp();
        }

        @Override
        public void findViewById() {
        }

        @Override
        public void setUp() {
            TextView message = new TextView(context);
            message.setText("已取消");
            messageDialog = new MDCoustomDialog(context);
            messageDialog.setCustomView(message);
            messageDialog.setGravity(Gravity.CENTER);
            messageDialog.create();
            messageDialog.show();
        }

        @Override
        public void refreshView() {
        }
    }

    @Test
    public void showsDialogUntilScreenCloses() {
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity activity = controller.get();

        assertTrue(activity.isAlive());
        assertTrue(activity.messageDialog.isDialogShow());
        assertSame(activity.messageDialog.getDialog(), ShadowDialog.getLatestDialog());
        TextView shown = (TextView) activity.messageDialog.getContentView().getChildAt(0);
        assertTrue(shown.isShown());

        activity.messageDialog.dismiss();
        assertFalse(activity.messageDialog.isDialogShow());
        controller.pause().stop().destroy();
        assertFalse(activity.isAlive());
    }
}
