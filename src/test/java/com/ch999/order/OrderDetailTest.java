package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ch999.order.fragment.NewOrderDetailFragment;
import com.ch999.order.view.OrderStateFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Rule
    public final OrderServerRule server = new OrderServerRule();

    private static Fragment shown(OrderActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** An order's detail (the URL a list row opens) shows its state, goods and address; its progress lists the delivery steps. */
    @Test
    public void orderDetailAndProgressShow() throws Exception {
        OrderActivity detail = OrderServerRule.open(OrderActivity.class,
                "https://m.store.example/member/order/detail?orderId=20250002");
        assertTrue(shown(detail) instanceof NewOrderDetailFragment);
        View page = shown(detail).getView();
        OrderServerRule.waitFor(() -> OrderServerRule.showsOnScreen(page, "Tablet Pro 11"));
        assertTrue(OrderServerRule.showsOnScreen(page, "待收货"));
        assertTrue(OrderServerRule.showsOnScreen(page, "张三"));
        assertTrue(OrderServerRule.showsOnScreen(page, "4599.00"));

        page.findViewById(R.id.mLogisticsStatusContent).performClick();
        Intent progressIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderActivity progress = Robolectric.buildActivity(OrderActivity.class, progressIntent).setup().get();
        assertTrue(String.valueOf(shown(progress)), shown(progress) instanceof OrderStateFragment);
        View steps = shown(progress).getView();
        OrderServerRule.waitFor(() -> OrderServerRule.showsOnScreen(steps, "已发货"));
        assertTrue(OrderServerRule.showsOnScreen(steps, "运输中"));
        assertTrue(OrderServerRule.showsOnScreen(steps, "订单号：20250002"));
    }
}
