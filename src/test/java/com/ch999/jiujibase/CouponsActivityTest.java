/*
 * Robolectric tests of the coupon screen and of tap filtering in the shop's base activity. Coupons
 * reach the screen through the "data" extra of its launch intent. The tap test moves the shadow
 * clock between dispatched touch events and counts, through onUserInteraction, the taps that reach
 * the activity.
 */
package com.ch999.jiujibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;

import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.page.CouponsActivity;
import com.ch999.jiujibase.view.PririlixBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CouponsActivityTest {

    @Test
    public void couponScreenWithoutCouponsOpensTheCodeInputDialog() {
        // Built without intent extras, so the screen receives no coupon list.
        CouponsActivity activity = Robolectric.buildActivity(CouponsActivity.class).setup().get();

        // No coupons were handed over: nothing to confirm yet.
        TextView sure = activity.findViewById(R.id.tv_sure);
        assertEquals("确认", sure.getText().toString());
        assertFalse(sure.isEnabled());

        // Idling the main looper runs whatever the tap queued before the latest dialog is read.
        OnScreen.tap(activity.findViewById(R.id.tv_input));
        ShadowLooper.idleMainLooper();

        Dialog input = ShadowDialog.getLatestDialog();
        assertNotNull(input);
        assertTrue(input.isShowing());
        // The dialog is expected to hold the code entry field.
        assertNotNull(input.findViewById(R.id.et_content));
    }

    /** Coupons handed over with none chosen yet show unmasked, each with its choose icon. */
    @Test
    public void couponsBeforeAnyChoiceShowUnmaskedWithTheirChooseIcon() {
        CouponBean data = new CouponBean();
        data.setList(Arrays.asList(coupon("A1"), coupon("B2")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponsActivity.class).putExtra("data", data);
        CouponsActivity activity = Robolectric.buildActivity(CouponsActivity.class, intent).setup().get();
        // Runs queued main-thread work so the lists are filled and laid out before their children
        // are counted.
        ShadowLooper.idleMainLooper();

        RecyclerView groups = activity.findViewById(R.id.rlv_can_use);
        // The usable coupons sit in a nested list inside the first row of the outer list, so two
        // coupons give two rows.
        RecyclerView usable = groups.getChildAt(0).findViewById(R.id.rv_coupons);
        assertEquals(2, usable.getChildCount());
        for (int i = 0; i < usable.getChildCount(); i++) {
            View row = usable.getChildAt(i);
            assertEquals(View.INVISIBLE, row.findViewById(R.id.img_mask).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_choose).getVisibility());
        }
    }

    /**
     * Each helper coupon is enabled and priced the same, so the two coupons differ only by code.
     */
    private static CouponBean.ListBean coupon(String code) {
        CouponBean.ListBean coupon = new CouponBean.ListBean();
        coupon.setCode(code);
        coupon.setPrice("10.00");
        coupon.setEnable(true);
        coupon.setLimit(Arrays.asList("满100可用"));
        return coupon;
    }

    /** A screen on the shop's base activity that counts the taps reaching it. */
    public static class TapActivity extends PririlixBaseActivity {
        /**
         * Starts at zero for each built activity and rises once per tap that gets through.
         */
        int taps;

        @Override
        public void onUserInteraction() {
            taps++;
        }
    }

    @Test
    public void secondTapWithinHalfASecondIsSwallowed() {
        TapActivity activity = Robolectric.buildActivity(TapActivity.class).setup().get();

        tap(activity);
        // First tap at t; this second one at t+200 ms falls inside the half-second window, so taps
        // stays 1.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        tap(activity);
        assertEquals(1, activity.taps);

        // The third tap lands at t+800 ms, past 500 ms since the first counted tap, so taps
        // becomes 2.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        tap(activity);
        assertEquals(2, activity.taps);
    }

    private static void tap(PririlixBaseActivity activity) {
        // Down time and event time both come from the shadow clock that advanceBy moved, so the
        // activity sees the gaps the test sets.
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN is enough, because Activity.dispatchTouchEvent calls
        // onUserInteraction on a down event.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        activity.dispatchTouchEvent(down);
        // Returns the pooled event once it has been dispatched.
        down.recycle();
    }
}
