/*
 * Drives the cart module's order result, confirm order, slip and payment counter screens against a
 * local API server with a member signed in before each test. Orders are committed through
 * CartOrderControl or through the confirm-order screen. Screens are opened by MDRouters routes,
 * and Robolectric then builds each one from the intent the route started. The pay state the server
 * reports can be forced per test, and tearDown resets it to null before stopping the server.
 */
package com.ch999.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch999.app.UI.OnScreen;

import com.alibaba.fastjson.JSON;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.request.CartOrderControl;
import com.ch999.payment.PayMentActivity;
import com.gardevex.baselib.http.callback.GenericsCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import server.ApiServer;
import server.CartEndpoints;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CommitPaySuccessTest {
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // CartTestSupport gets the Robolectric application, and the server is started before the
        // member signs in.
        app = RuntimeEnvironment.getApplication();
        server = CartTestSupport.startServer(app);
        CartTestSupport.signIn(app);
    }

    @After
    public void tearDown() {
        // Cleared before the server stops, so a test that forced paid leaves no paid orders behind
        // for the next test.
        CartEndpoints.setPayStateForTests(null);
        CartTestSupport.stopServer(server);
    }

    /** An order paid online, committed the way confirm order commits it; answers its number. */
    private String commitOrder() throws Exception {
        // Puts one of item 1002 in the basket; basketIds then reads back the ids the commit sends.
        CartTestSupport.addToCart(app, 1002, 1);
        CommitOrderEntity entity = new CommitOrderEntity();
        entity.type = "cart";
        entity.id = CartTestSupport.basketIds(app);
        entity.distribution = "4";
        entity.address = "1";
        entity.pay = 1;
        // The callback answers later, off this call, so its result is held in an AtomicReference
        // and polled; an error also sets it, which ends the wait and then fails the JSON parse
        // below.
        AtomicReference<String> answer = new AtomicReference<>();
        new CartOrderControl(app).commitOrdateData(entity, new GenericsCallback<String>(new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object response, String extra, String msg, int code) {
                answer.set(String.valueOf(response));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                answer.set("error " + e.getMessage());
            }
        });
        CartTestSupport.waitFor(() -> answer.get() != null);
        // The success body is JSON with the new order number at data.order.id.
        return JSON.parseObject(answer.get()).getJSONObject("data").getJSONObject("order").getString("id");
    }

    private CommitPaySuccessActivity openPayResult(String orderId) throws Exception {
        // The result route ends in the order id; the started intent is taken from the application
        // and built into the activity.
        new MDRouters.Builder().build("https://m.store.example/trade/result/1/" + orderId).create(app).go();
        Intent intent = shadowOf(app).getNextStartedActivity();
        CommitPaySuccessActivity activity = Robolectric.buildActivity(CommitPaySuccessActivity.class, intent).setup().get();
        TextView orderNum = activity.findViewById(R.id.tv_order_num);
        // The order number line is filled once the order has loaded, which marks the screen ready
        // to read.
        CartTestSupport.waitFor(() -> orderNum.getText().length() > 0);
        return activity;
    }

    private static String text(CommitPaySuccessActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void payResultShowsTheOrderUnpaidUntilItIsPaid() throws Exception {
        String orderId = commitOrder();

        CommitPaySuccessActivity unpaid = openPayResult(orderId);
        // With no pay state forced the server reports the order unpaid: the amount reads as
        // payable and the state as failed.
        assertEquals("订单编号: " + orderId, text(unpaid, R.id.tv_order_num));
        assertEquals("应付金额: ¥49.00", text(unpaid, R.id.tv_order_Price));
        assertEquals("支付失败", text(unpaid, R.id.tv_order_pay_state));
        // Not paid: the two buttons swap their ids, "pay again" now runs the payment branch.
        assertEquals("重新支付", text(unpaid, R.id.tv_right_button));
        assertEquals("我已支付", text(unpaid, R.id.tv_left_button));
        // Both buttons must be visible and tappable on screen, not merely present.
        OnScreen.assertUsable(unpaid.findViewById(R.id.tv_right_button));
        OnScreen.assertUsable(unpaid.findViewById(R.id.tv_left_button));

        // Forcing state 1 makes the server report paid; a second screen is opened for the same
        // order to read it.
        CartEndpoints.setPayStateForTests(1);
        CommitPaySuccessActivity paid = openPayResult(orderId);
        assertEquals("支付成功", text(paid, R.id.tv_order_pay_state));
        assertEquals("已付金额: ¥49.00", text(paid, R.id.tv_order_Price));
        // Once the order is paid, the right button is hidden.
        assertEquals(View.GONE, paid.findViewById(R.id.tv_right_button).getVisibility());
    }

    /**
     * Overload for any activity (confirm order, counter, slip); calls with a
     * CommitPaySuccessActivity bind to the narrower overload above, which reads the same way.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * An order committed from confirm order, paid online, opens the payment counter, which lists
     * the order's pay ways under its title; UnionPay answers unpaid.
     */
    @Test
    public void aCommittedOrderOpensTheCounterWithItsPayWaysAndPayingAnswersUnpaid() throws Exception {
        CartTestSupport.addToCart(app, 1002, 1);
        Bundle bundle = new Bundle();
        bundle.putString("type", "cart");
        bundle.putString("id", CartTestSupport.basketIds(app));
        // The confirmorder route carries the basket type and ids in its bundle.
        new MDRouters.Builder().bind(bundle).build("confirmorder").create(app).go();
        CartConfirmOrderActivity confirm = Robolectric.buildActivity(CartConfirmOrderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits until the pay selector reads online payment and no dialog is up, so the buy tap
        // reaches the button.
        CartTestSupport.waitFor(() -> "在线支付".equals(text(confirm, R.id.confirm_pay_delivery_select)) && CartTestSupport.noDialogShows());
        OnScreen.tap(confirm.findViewById(R.id.confirm_order_bottom_buy));
        // Confirm order finishes once the commit has gone through.
        CartTestSupport.waitFor(confirm::isFinishing);

        // Paid online: the payment route opens the counter for the new order.
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayMentActivity.class.getName(), pay.getComponent().getClassName());
        // The new order's number arrives as the orderNo extra and is checked on the counter below.
        String orderNo = pay.getStringExtra("orderNo");

        PayMentActivity counter = Robolectric.buildActivity(PayMentActivity.class, pay).setup().get();
        LinearLayout ways = counter.findViewById(com.ch999.payment.R.id.ll_pay_ways);
        // Waits until the pay ways are added and laid out, since the first one must have a height
        // before it can be read or tapped.
        CartTestSupport.waitFor(() -> ways.getChildCount() > 0 && ways.getChildAt(0).getHeight() > 0);
        TextView title = counter.findViewById(com.ch999.payment.R.id.toolbar).findViewById(com.ch999.payment.R.id.title);
        assertEquals("收银台", title.getText().toString());
        OnScreen.assertUsable(title);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        // Compares the title's y in the window with the order line's top inside its parent.
        assertTrue("the title sits at the top", at[1] < counter.findViewById(com.ch999.payment.R.id.tv_pay_order).getTop());
        assertEquals("订单号：" + orderNo, text(counter, com.ch999.payment.R.id.tv_pay_order));
        assertEquals("¥49.00", text(counter, com.ch999.payment.R.id.tv_pay_amount));
        List<String> names = new ArrayList<>();
        View unionPay = null;
        // Collects the pay-way names in list order and keeps the UnionPay row; if it is missing,
        // the name assertion fails before the tap.
        for (int i = 0; i < ways.getChildCount(); i++) {
            TextView way = (TextView) ways.getChildAt(i);
            names.add(way.getText().toString());
            if ("银联支付".equals(way.getText().toString())) {
                unionPay = way;
            }
        }
        assertEquals(Arrays.asList("支付宝", "微信支付", "银联支付", "白条分期"), names);
        OnScreen.tap(unionPay);
        TextView result = counter.findViewById(com.ch999.payment.R.id.tv_pay_result);
        // The result line is empty until the pay request answers.
        CartTestSupport.waitFor(() -> result.getText().length() > 0);
        assertTrue(result.getText().toString().startsWith("未支付"));
        OnScreen.assertUsable(result);
    }

    /** The CompleteOrder route's slip shows the order it is given and the nearest store; its button pays it. */
    @Test
    public void completeOrderShowsTheOrderAndLeadsToItsPayment() throws Exception {
        // The slip is opened straight from a bundle with no committed order; a totalPrice of 49.0
        // is shown as ¥49, with no decimals.
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", "20260001");
        bundle.putString("ordertip", "订单提交成功");
        bundle.putDouble("totalPrice", 49.0);
        bundle.putString("del", "送货上门");
        bundle.putString("pay", "网上支付");
        new MDRouters.Builder().bind(bundle).build("CompleteOrder").create(app).go();
        CompleteOrderActivity slip = Robolectric.buildActivity(CompleteOrderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits for the nearest-store line, the one value not taken from the bundle.
        CartTestSupport.waitFor(() -> text(slip, R.id.tv_shop_info).length() > 0);
        assertEquals("订单编号：20260001", text(slip, R.id.complete_order_num));
        assertEquals("总金额：¥49", text(slip, R.id.complete_order_Price));
        assertEquals("配送方式：送货上门", text(slip, R.id.complete_order_delivery));
        assertEquals("距您最近的店：五华旗舰店", text(slip, R.id.tv_shop_info));
        OnScreen.assertUsable(slip.findViewById(R.id.tv_shop_info));

        Button pay = slip.findViewById(R.id.complete_order_btn_ok);
        assertEquals("去支付", pay.getText().toString());
        // The pay button starts the payment counter from the application and passes on the slip's
        // order number.
        OnScreen.tap(pay);
        Intent counter = shadowOf(app).getNextStartedActivity();
        assertEquals(PayMentActivity.class.getName(), counter.getComponent().getClassName());
        assertEquals("20260001", counter.getStringExtra("orderNo"));
    }
}
