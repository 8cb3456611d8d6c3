package com.ch999.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ch999.order.OrderServerRule;
import com.ch999.order.page.MyOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Paying the user's own unpaid order from its list: the counter's Alipay and the white bill. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class OrderPaymentTest {

    @Rule
    public final OrderServerRule server = new OrderServerRule();

    /** A list of the order's state, as the user centre's link opens it, once the order shows. */
    private static View list(int tab, String order) throws Exception {
        View list = OrderServerRule.open(MyOrderActivity.class, "https://m.store.example/member/order/list/mine?tab=" + tab)
                .getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(list, "订单号: " + order) != null);
        return list;
    }

    /** The counter the unpaid order's 去支付 opens, once its pay ways show. */
    private static PayMentActivity counter() throws Exception {
        OrderServerRule.tapText(list(1, "20250005"), "去支付");
        PayMentActivity counter = OrderServerRule.next(PayMentActivity.class);
        View page = counter.getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(page, "白条分期") != null);
        assertEquals("¥1299.00", ((TextView) counter.findViewById(R.id.tv_pay_amount)).getText().toString());
        return counter;
    }

    /** Alipay is given the order by the server (pay/alipay/v1); the SDK answers unpaid and the counter says so. */
    @Test
    public void alipayAnswersUnpaid() throws Exception {
        PayMentActivity counter = counter();
        OrderServerRule.tapText(counter.getWindow().getDecorView(), "支付宝");
        OrderServerRule.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat Pay is given the order's prepay by the server (pay/weixin/v1), no failure; the SDK pays nothing. */
    @Test
    public void wechatPayLeavesTheOrderUnpaid() throws Exception {
        PayMentActivity counter = counter();
        OrderServerRule.tapText(counter.getWindow().getDecorView(), "微信支付");
        OrderServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(OrderServerRule.withText(list(1, "20250005"), "去支付"));
    }

    /** The white bill pays the whole order with the pay password; the order then waits for its delivery. */
    @Test
    public void whiteBillPaysTheOrderInFull() throws Exception {
        PayMentActivity counter = counter();
        OrderServerRule.tapText(counter.getWindow().getDecorView(), "白条分期");
        WhiteBillPaymentActivity whiteBill = OrderServerRule.next(WhiteBillPaymentActivity.class);
        TextView waitPay = whiteBill.findViewById(R.id.wait_pay);
        OrderServerRule.waitFor(() -> "剩余需支付：¥0.00".equals(waitPay.getText().toString()));
        OrderServerRule.tap(whiteBill.findViewById(R.id.commit));
        OrderServerRule.type(ShadowDialog.getLatestDialog().findViewById(com.ch999.jiujibase.R.id.et_password), "123456");
        OrderServerRule.waitFor(() -> OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "白条支付成功"));

        View onItsWay = list(2, "20250005");
        assertNotNull(OrderServerRule.withText(onItsWay, "确认收货"));
        View unpaid = OrderServerRule.open(MyOrderActivity.class, "https://m.store.example/member/order/list/mine?tab=1")
                .getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(unpaid, "暂无订单") != null);
        assertNull(OrderServerRule.withText(unpaid, "订单号: 20250005"));
    }

    /** The pay password goes to the server in the request's form, not in its address, which the server logs. */
    @Test
    public void whiteBillSendsThePayPasswordOutsideTheAddress() throws Exception {
        PayMentActivity counter = counter();
        OrderServerRule.tapText(counter.getWindow().getDecorView(), "白条分期");
        WhiteBillPaymentActivity whiteBill = OrderServerRule.next(WhiteBillPaymentActivity.class);
        TextView waitPay = whiteBill.findViewById(R.id.wait_pay);
        OrderServerRule.waitFor(() -> "剩余需支付：¥0.00".equals(waitPay.getText().toString()));
        OrderServerRule.tap(whiteBill.findViewById(R.id.commit));
        PrintStream out = System.out;
        ByteArrayOutputStream requests = new ByteArrayOutputStream();
        System.setOut(new PrintStream(requests, true));
        try {
            OrderServerRule.type(ShadowDialog.getLatestDialog().findViewById(com.ch999.jiujibase.R.id.et_password), "123456");
            OrderServerRule.waitFor(() -> OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "白条支付成功"));
        } finally {
            System.setOut(out);
        }
        assertTrue(OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "白条支付成功"));
        assertTrue(requests.toString().contains("/app/3_0/UserHandler.ashx"));
        assertFalse(requests.toString().contains("123456"));
    }

    /** A part of the order typed over the offered amount (as many characters) leaves the rest to pay. */
    @Test
    public void aPartTypedForTheWhiteBillLeavesTheRestToPay() throws Exception {
        PayMentActivity counter = counter();
        OrderServerRule.tapText(counter.getWindow().getDecorView(), "白条分期");
        WhiteBillPaymentActivity whiteBill = OrderServerRule.next(WhiteBillPaymentActivity.class);
        TextView waitPay = whiteBill.findViewById(R.id.wait_pay);
        OrderServerRule.waitFor(() -> "剩余需支付：¥0.00".equals(waitPay.getText().toString()));
        OrderServerRule.type(whiteBill.findViewById(R.id.white_bill_total), "1000.00");
        OrderServerRule.waitFor(() -> "剩余需支付：¥299.00".equals(waitPay.getText().toString()));
        assertEquals("剩余需支付：¥299.00", waitPay.getText().toString());
    }
}
