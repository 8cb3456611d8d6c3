package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.ch999.cart.CartConfirmOrderActivity;
import com.ch999.cart.CartTestSupport;
import com.ch999.order.fragment.NewOrderDetailFragment;
import com.ch999.order.page.MyOrderActivity;
import com.ch999.order.util.RideRouteOverlay;
import com.ch999.order.view.OrderStateFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class OrderDetailTest {

    @Rule
    public final OrderServerRule server = new OrderServerRule();

    private static Fragment shown(OrderActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The list of a state, as the user centre's link opens it, once the order shows. */
    private static View list(int tab, String order) throws Exception {
        View list = OrderServerRule.open(MyOrderActivity.class, "https://m.store.example/member/order/list/mine?tab=" + tab)
                .getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(list, "订单号: " + order) != null);
        return list;
    }

    /** The detail a tapped goods line of the list opens, once it shows the goods. */
    private static View detail(View list, String goods) throws Exception {
        OrderServerRule.tapText(list, goods + " ");
        OrderActivity detail = OrderServerRule.next(OrderActivity.class);
        assertTrue(shown(detail) instanceof NewOrderDetailFragment);
        View page = detail.getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(page, goods) != null);
        return page;
    }

    /** Cancels the order its detail shows for 不想买了, as its 取消订单 asks, until it shows 已取消. */
    private static void cancel(View page) throws Exception {
        OrderServerRule.tapText(page, "取消订单");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        OrderServerRule.tapText(dialog, "不想买了");
        OrderServerRule.tapText(dialog, "提交");
        OrderServerRule.waitFor(() -> OrderServerRule.withText(page, "已取消") != null);
    }

    /**
     * A shipped order's detail shows its state, goods and address and offers 申请开票; its progress
     * shows the waybill, company and steps.
     */
    @Test
    public void shippedOrderShowsItsDetailAndWaybill() throws Exception {
        View page = detail(list(2, "20250002"), "Tablet Pro 11");
        assertNotNull(OrderServerRule.withText(page, "待收货"));
        assertNotNull(OrderServerRule.withText(page, "张三"));
        assertNotNull(OrderServerRule.withText(page, "申请开票"));

        OrderServerRule.tapText(page, "查看进度");
        OrderActivity progress = OrderServerRule.next(OrderActivity.class);
        assertTrue(String.valueOf(shown(progress)), shown(progress) instanceof OrderStateFragment);
        View steps = progress.getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(steps, "SF1234567890") != null);
        assertNotNull(OrderServerRule.withText(steps, "顺丰速运"));
        assertNotNull(OrderServerRule.withText(steps, "95338"));
        assertNotNull(OrderServerRule.withText(steps, "已发货"));
        assertNotNull(OrderServerRule.withText(steps, "订单号：20250002"));
    }

    /**
     * The progress opened with the order id spelt "orderid", as the message centre's and the
     * payment pages' links name it, shows the waybill.
     */
    @Test
    public void progressOpenedWithLowerCaseOrderIdShowsTheWaybill() throws Exception {
        OrderActivity progress = OrderServerRule.open(OrderActivity.class,
                "https://m.store.example/member/order/detail?cls=" + OrderStateFragment.class.getName() + "&orderid=20250002");
        assertTrue(String.valueOf(shown(progress)), shown(progress) instanceof OrderStateFragment);
        View steps = progress.getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(steps, "SF1234567890") != null);
        assertNotNull(OrderServerRule.withText(steps, "订单号：20250002"));
    }

    /** A riding route of the delivery map is drawn once, as one line through start, route and end. */
    @Test
    public void rideRouteIsDrawnOnceWhole() throws Exception {
        List<RidePath> paths = new ArrayList<>();
        RouteSearch search = new RouteSearch(RuntimeEnvironment.getApplication());
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override public void onBusRouteSearched(BusRouteResult result, int errorCode) { }
            @Override public void onDriveRouteSearched(DriveRouteResult result, int errorCode) { }
            @Override public void onWalkRouteSearched(WalkRouteResult result, int errorCode) { }
            @Override public void onRideRouteSearched(RideRouteResult result, int errorCode) { paths.addAll(result.getPaths()); }
        });
        search.calculateRideRouteAsyn(new RouteSearch.RideRouteQuery(new RouteSearch.FromAndTo(
                new LatLonPoint(25.04, 102.71), new LatLonPoint(25.07, 102.72))));
        OrderServerRule.waitFor(() -> !paths.isEmpty());
        List<Integer> drawn = new ArrayList<>();
        new RideRouteOverlay(RuntimeEnvironment.getApplication(), null, paths.get(0),
                new LatLng(25.04, 102.71), new LatLng(25.07, 102.72)) {
            @Override
            protected void addPolyLine(PolylineOptions options) {
                drawn.add(options.getPoints().size());
            }
        }.addToMap();
        OrderServerRule.waitFor(() -> drawn.contains(2 + paths.get(0).getSteps().get(0).getPolyline().size()));
        assertEquals(Collections.singletonList(2 + paths.get(0).getSteps().get(0).getPolyline().size()), drawn);
    }

    /**
     * An unpaid order, which offers no 申请开票, is cancelled from its detail for a chosen reason,
     * and then shows as cancelled, nothing paid and nothing owed in its row.
     */
    @Test
    public void unpaidOrderIsCancelledForAReason() throws Exception {
        View page = detail(list(1, "20250005"), "Watch S2 46mm");
        assertNull(OrderServerRule.withText(page, "申请开票"));
        cancel(page);
        assertNotNull(OrderServerRule.withText(page, "删除订单"));
        assertEquals("¥0.00", ((TextView) page.findViewById(R.id.tv_paid_money)).getText().toString());
        // the list may show the answer it kept first: the user waits for the new one
        View all = list(0, "20250005");
        OrderServerRule.waitFor(() -> OrderServerRule.shows(OrderServerRule.rowWith(all, "订单号: 20250005"), "订单金额:"));
        assertTrue(OrderServerRule.shows(OrderServerRule.rowWith(all, "订单号: 20250005"), "订单金额:"));
    }

    /** An order that spent 5000 of 1001's 7860 points at checkout gives them back when it is cancelled. */
    @Test
    public void cancelledOrderGivesBackThePointsItSpent() throws Exception {
        CartTestSupport.addToCart(RuntimeEnvironment.getApplication(), 1001, 1);
        CartConfirmOrderActivity confirm = OrderServerRule.open(CartConfirmOrderActivity.class,
                "https://m.store.example/trade/confirm/cart/" + CartTestSupport.basketIds(RuntimeEnvironment.getApplication()));
        View checkout = confirm.getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(checkout, "共7860积分，可用5000积分抵扣50元") != null);
        CartTestSupport.touch(confirm.findViewById(com.ch999.cart.R.id.confirm_order_jifen_switch_btn));
        OrderServerRule.waitFor(() -> OrderServerRule.withText(checkout, "-¥50") != null);
        OrderServerRule.tap(confirm.findViewById(com.ch999.cart.R.id.confirm_order_bottom_buy));
        OrderServerRule.waitFor(confirm::isFinishing);

        cancel(detail(list(1, "20260001"), "星云手机 X1 8G+128G"));
        View centre = OrderServerRule.openUserCentre().getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(centre, "7860") != null);
        assertNotNull(OrderServerRule.withText(centre, "7860"));
    }

    /** A new account (a number's first SMS login) meets none of member 1001's orders. */
    @Test
    public void newAccountHasNoneOfAnotherAccountsOrders() throws Exception {
        com.ch999.user.UserServerRule.logInBySms("13912345678");
        View list = OrderServerRule.open(MyOrderActivity.class, "https://m.store.example/member/order/list/mine?tab=0")
                .getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(list, "暂无订单") != null);
        assertNotNull(OrderServerRule.withText(list, "暂无订单"));
        assertNull(OrderServerRule.withText(list, "订单号: 20250005"));
    }

    /** A detail that could not load (no connection) loads when the user taps its failed page again. */
    @Test
    public void detailThatFailedLoadsOnRetry() throws Exception {
        String api = System.getProperty("shop.api.server");
        System.setProperty("shop.api.server", "http://127.0.0.1:9");
        View page = OrderServerRule.open(OrderActivity.class, "https://m.store.example/member/order/detail?orderId=20250002")
                .getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(page, "出错啦，请稍后再试") != null);
        System.setProperty("shop.api.server", api);
        // the user closes the notice of the failure and taps the failed page
        OrderServerRule.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        OrderServerRule.tapText(page, "出错啦，请稍后再试");
        OrderServerRule.waitFor(() -> OrderServerRule.withText(page, "Tablet Pro 11") != null);
        assertNotNull(OrderServerRule.withText(page, "Tablet Pro 11"));
    }

    /** Receipt of a shipped order is confirmed from the list; the order then waits for its evaluation. */
    @Test
    public void receiptIsConfirmedFromTheList() throws Exception {
        View list = list(2, "20250002");
        OrderServerRule.tapText(list, "确认收货");
        OrderServerRule.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        View toEvaluate = list(3, "20250002");
        assertNotNull(OrderServerRule.withText(toEvaluate, "去评价"));
    }
}
