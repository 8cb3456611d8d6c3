package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.fragment.MyOrderFragment;
import com.ch999.order.page.MyOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Rule
    public final OrderServerRule server = new OrderServerRule();

    private static RecyclerView listOfTab(MyOrderActivity screen, int tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyOrderFragment && f.getArguments().getInt("orderType") == tab && f.getView() != null) {
                return f.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    /** The order list route shows each tab's orders: all of them, and the one on its way under 待收货. */
    @Test
    public void orderListShowsTheOrdersOfEachState() throws Exception {
        MyOrderActivity screen = OrderServerRule.open(MyOrderActivity.class, "orderlist");
        OrderServerRule.waitFor(() -> listOfTab(screen, 2) != null && listOfTab(screen, 2).getAdapter().getItemCount() > 0
                && listOfTab(screen, 0) != null && listOfTab(screen, 0).getAdapter().getItemCount() > 0);
        RecyclerView all = listOfTab(screen, 0);
        RecyclerView onTheWay = listOfTab(screen, 2);
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals(1, onTheWay.getAdapter().getItemCount());
        assertTrue(OrderServerRule.showsOnScreen(onTheWay, "20250002"));
        assertTrue(OrderServerRule.shows(onTheWay, "待收货"));
        assertFalse(OrderServerRule.shows(onTheWay, "20250001"));
    }
}
