package com.ch999.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.request.CartOrderControl;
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

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import server.ApiServer;
import server.CartEndpoints;

@RunWith(RobolectricTestRunner.class)
public class CommitPaySuccessTest {
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = CartTestSupport.startServer(app);
        CartTestSupport.signIn(app);
    }

    @After
    public void tearDown() {
        CartEndpoints.setPayStateForTests(null);
        CartTestSupport.stopServer(server);
    }

    /** An order paid online, committed the way confirm order commits it; answers its number. */
    private String commitOrder() throws Exception {
        CartTestSupport.addToCart(app, 1002, 1);
        CommitOrderEntity entity = new CommitOrderEntity();
        entity.type = "cart";
        entity.id = CartTestSupport.basketIds(app);
        entity.distribution = "4";
        entity.address = "1";
        entity.pay = 1;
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
        return JSON.parseObject(answer.get()).getJSONObject("data").getJSONObject("order").getString("id");
    }

    private CommitPaySuccessActivity openPayResult(String orderId) throws Exception {
        new MDRouters.Builder().build("https://m.store.example/trade/result/1/" + orderId).create(app).go();
        Intent intent = shadowOf(app).getNextStartedActivity();
        CommitPaySuccessActivity activity = Robolectric.buildActivity(CommitPaySuccessActivity.class, intent).setup().get();
        TextView orderNum = activity.findViewById(R.id.tv_order_num);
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
        assertEquals("订单编号: " + orderId, text(unpaid, R.id.tv_order_num));
        assertEquals("应付金额: ¥49.00", text(unpaid, R.id.tv_order_Price));
        assertEquals("支付失败", text(unpaid, R.id.tv_order_pay_state));
        // Not paid: the two buttons swap their ids, "pay again" now runs the payment branch.
        assertEquals("重新支付", text(unpaid, R.id.tv_right_button));
        assertEquals("我已支付", text(unpaid, R.id.tv_left_button));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_left_button).getVisibility());

        CartEndpoints.setPayStateForTests(1);
        CommitPaySuccessActivity paid = openPayResult(orderId);
        assertEquals("支付成功", text(paid, R.id.tv_order_pay_state));
        assertEquals("已付金额: ¥49.00", text(paid, R.id.tv_order_Price));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_right_button).getVisibility());
    }
}
