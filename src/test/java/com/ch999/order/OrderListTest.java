/*
 * Drives the order lists from the user centre and from MyOrderActivity. centre opens the user
 * centre, waits for its order section and closes the upgrade dialog; tests then tap into the
 * per-state list, the all-orders list, the kind picker and the order search. Each new screen is
 * taken with OrderServerRule.next after the tap that starts it. Lookups search the window's decor
 * view, so text inside fragments and pager pages is found. The search test depends on order: the
 * history has to be cleared on the server before the next keyword is searched.
 */
package com.ch999.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.View.MainActivity;

import com.ch999.order.page.MyOrderActivity;
import com.ch999.order.page.MyOrderAllListActivity;
import com.ch999.order.page.MyOrderSearchActivity;
import com.gardevex.baselib.http.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class OrderListTest {

    @Rule
    public final OrderServerRule server = new OrderServerRule();

    private static View centre() throws Exception {
        MainActivity main = OrderServerRule.openUserCentre();
        View centre = main.getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(centre, "待收货") != null);
        // The upgrade dialog is closed only once the centre shows, so the test's later taps reach
        // the centre beneath it.
        com.ch999.user.UserServerRule.closeUpgradeDialog();
        return centre;
    }

    /** The user centre's 我的订单 section opens the list on the state tapped; its 全部 tab lists every order. */
    @Test
    public void userCentreOpensTheOrderListByState() throws Exception {
        // The state tapped decides the tab the list opens on; here it is the tab of orders waiting
        // for receipt.
        OrderServerRule.tapText(centre(), "待收货");
        MyOrderActivity screen = OrderServerRule.next(MyOrderActivity.class);
        View list = screen.getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(list, "订单号: 20250002") != null);
        assertNotNull(OrderServerRule.withText(list, "确认收货"));
        // Order 20250001 is not on this tab, so its absence shows only this state is listed.
        assertNull(OrderServerRule.withText(list, "订单号: 20250001"));

        OrderServerRule.tapText(list, "全部");
        // After the tab tap the pager is slid as well, before the all tab's orders are awaited.
        OrderServerRule.slide(screen.findViewById(R.id.vp_FindFragment_pager));
        OrderServerRule.waitFor(() -> OrderServerRule.withText(list, "订单号: 20250005") != null);
        assertNotNull(OrderServerRule.withText(list, "订单号: 20250005"));
        assertNull(OrderServerRule.withText(list, "订单号: 20250002"));
    }

    /** 全部订单 lists the orders of each kind (member/getOrderList/v3), and a kind opens its own list. */
    @Test
    public void allOrdersListEachKind() throws Exception {
        OrderServerRule.tapText(centre(), "全部订单");
        MyOrderAllListActivity screen = OrderServerRule.next(MyOrderAllListActivity.class);
        View all = screen.getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(all, "订单号: 20250005") != null);
        assertNotNull(OrderServerRule.withText(all, "我的订单"));
        // the repair orders come after the shop's: scrolled down to them
        ((RecyclerView) screen.findViewById(R.id.swipe_target)).scrollToPosition(1);
        // scrollToPosition(1) brings the second item, the repair kind, into the laid-out rows
        // before its text is sought.
        OrderServerRule.waitFor(() -> OrderServerRule.withText(all, "维修订单") != null);

        OrderServerRule.tapText(all, "维修订单");
        // The kind's tap opens its own MyOrderActivity, not the all-orders screen.
        View repairs = OrderServerRule.next(MyOrderActivity.class).getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(repairs, "订单号: 20250003") != null);
        assertNull(OrderServerRule.withText(repairs, "订单号: 20250001"));
    }

    /** The title's kind picker: 维修订单 lists the repair orders, 我的订单 brings the shop's back. */
    @Test
    public void theKindPickerListsThatKind() throws Exception {
        MyOrderActivity screen = OrderServerRule.open(MyOrderActivity.class, "https://m.store.example/member/order/list/mine?tab=0");
        View list = screen.getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(list, "订单号: 20250005") != null);
        // The title opens a popup window, found as the application's latest popup.
        OrderServerRule.tap(screen.findViewById(R.id.ll_center));
        OrderServerRule.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "维修订单");
        OrderServerRule.waitFor(() -> OrderServerRule.withText(list, "订单号: 20250003") != null);
        assertNotNull(OrderServerRule.withText(list, "订单号: 20250003"));
        // Switching kind replaces the list rather than adding to it, so the shop order's number is
        // gone.
        assertNull(OrderServerRule.withText(list, "订单号: 20250005"));

        OrderServerRule.tap(screen.findViewById(R.id.ll_center));
        OrderServerRule.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "我的订单");
        OrderServerRule.waitFor(() -> OrderServerRule.withText(list, "订单号: 20250005") != null);
        assertNotNull(OrderServerRule.withText(list, "订单号: 20250005"));
        assertNull(OrderServerRule.withText(list, "订单号: 20250003"));
    }

    /**
     * The order search offers the keywords searched before (orderSearchRecord/list/v1) until they
     * are cleared (clear/v1); it shows its loading picture only while it searches.
     */
    @Test
    public void orderSearchKeepsItsHistoryUntilCleared() throws Exception {
        MyOrderActivity screen = OrderServerRule.open(MyOrderActivity.class, "https://m.store.example/member/order/list/mine?tab=0");
        OrderServerRule.waitFor(() -> OrderServerRule.withText(screen.getWindow().getDecorView(), "订单号: 20250005") != null);
        // The list screen stays underneath, and its search button opens a fresh search screen each
        // time.
        OrderServerRule.tap(screen.findViewById(R.id.search));
        MyOrderSearchActivity first = OrderServerRule.next(MyOrderSearchActivity.class);
        OrderServerRule.type(first.findViewById(R.id.center_search_edit), "Watch");
        ((TextView) first.findViewById(R.id.center_search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        OrderServerRule.waitFor(() -> OrderServerRule.withText(first.getWindow().getDecorView(), "订单号: 20250005") != null);

        // Opened again, the search offers the keyword; cleared there, it is gone from the server.
        OrderServerRule.tap(screen.findViewById(R.id.search));
        MyOrderSearchActivity again = OrderServerRule.next(MyOrderSearchActivity.class);
        OrderServerRule.waitFor(() -> OrderServerRule.withText(again.getWindow().getDecorView(), "Watch") != null);
        // The delete icon clears the saved keywords.
        OrderServerRule.tap(again.findViewById(R.id.iv_isho_delete));
        // the user types the next keyword once the app has the server's answer to the clearing
        OrderServerRule.waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        OrderServerRule.type(again.findViewById(R.id.center_search_edit), "Tablet");
        ((TextView) again.findViewById(R.id.center_search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        OrderServerRule.waitFor(() -> OrderServerRule.withText(again.getWindow().getDecorView(), "订单号: 20250002") != null);

        OrderServerRule.tap(screen.findViewById(R.id.search));
        View history = OrderServerRule.next(MyOrderSearchActivity.class).getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(history, "Tablet") != null);
        // The new keyword must be on screen and usable as an entry, not just present in the tree.
        OnScreen.assertUsable(OrderServerRule.withText(history, "Tablet"));
        assertNull(OrderServerRule.withText(history, "Watch"));
        // no search under way: no loading picture under the history
        assertFalse(history.findViewById(R.id.loading).isShown());
    }
}
