package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.ch999.baseres.BaseAppliction;
import com.ch999.order.view.CustomRatingBar;
import com.ch999.order.view.OrderEvaluateFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppliction.class)
public class OrderEvaluateTest {

    @Rule
    public final OrderServerRule server = new OrderServerRule();

    /**
     * The evaluation page of a received order (hosted the way the app's LoadFragment hosts it for
     * the go_evaluate link, whose code and type become its arguments): stars and text for each
     * product and the staff are posted, and the order then lists as evaluated.
     */
    @Test
    public void orderIsEvaluatedWithStarsAndText() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderEvaluateFragment page = new OrderEvaluateFragment();
        Bundle args = new Bundle();
        args.putString("code", "20250001");
        args.putString("type", "V");
        args.putString("orderId", "20250001");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.getView();
        OrderServerRule.waitFor(() -> OrderServerRule.showsOnScreen(root, "Phone X 保护壳"));
        assertTrue(OrderServerRule.showsOnScreen(root, "Phone X 8+128G"));

        java.util.List<View> bars = new java.util.ArrayList<>();
        collect(root, bars);
        for (View bar : bars) {
            ((CustomRatingBar) bar).setStar(5);
        }
        java.util.List<View> texts = new java.util.ArrayList<>();
        collectEdits(root, texts);
        ((EditText) texts.get(0)).setText("手机很好用");
        root.findViewById(R.id.tv_submit).performClick();
        OrderServerRule.waitFor(() -> OrderServerRule.holds(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "评价成功"));
        assertTrue(OrderServerRule.holds(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "评价成功"));

        com.ch999.order.page.MyOrderActivity list = OrderServerRule.open(com.ch999.order.page.MyOrderActivity.class, "orderlist");
        OrderServerRule.waitFor(() -> allOrders(list) != null && OrderServerRule.showsOnScreen(allOrders(list), "已完成"));
        assertTrue(OrderServerRule.showsOnScreen(allOrders(list), "已完成"));
    }

    private static View allOrders(com.ch999.order.page.MyOrderActivity screen) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("orderType", -1) == 0 && f.getView() != null) {
                return f.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    private static void collect(View v, java.util.List<View> out) {
        if (v instanceof CustomRatingBar && v.isShown()) {
            out.add(v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void collectEdits(View v, java.util.List<View> out) {
        if (v instanceof EditText && v.getId() == R.id.et_prodcut) {
            out.add(v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectEdits(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
