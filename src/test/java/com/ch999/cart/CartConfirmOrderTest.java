package com.ch999.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch999.cart.model.CommitOrderRequestEntity;
import com.gardevex.mylib.Routers.MDRouters;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CartConfirmOrderTest {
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
        CartTestSupport.stopServer(server);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void collectTexts(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** Opens confirm order for the cart's items the way the cart does, through its route. */
    private CartConfirmOrderActivity openConfirmOrder() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("type", "cart");
        bundle.putString("id", CartTestSupport.basketIds(app));
        new MDRouters.Builder().bind(bundle).build("confirmorder").create(app).go();
        Intent intent = shadowOf(app).getNextStartedActivity();
        CartConfirmOrderActivity activity = Robolectric.buildActivity(CartConfirmOrderActivity.class, intent).setup().get();
        CartTestSupport.waitFor(() -> text(activity, R.id.confirm_order_bottom_price).length() > 0);
        return activity;
    }

    @Test
    public void confirmOrderShowsItemsAddressAndTotalsTakesPointsAndCommitsTheOrder() throws Exception {
        CartTestSupport.addToCart(app, 1001, 1);
        CartTestSupport.addToCart(app, 1002, 2);
        CartConfirmOrderActivity activity = openConfirmOrder();

        List<String> names = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.ll_produc_info), R.id.tv_name, names);
        assertEquals(2, names.size());
        assertTrue(names.get(0).contains("星云手机 X1 8G+128G"));
        assertTrue(names.get(1).contains("星云手机 X1 保护壳"));
        assertEquals("张三    13800000000", text(activity, R.id.confirm_order_adress_base_info));
        assertEquals("送货上门", text(activity, R.id.confirm_order_delivery_select));
        assertEquals("3件", text(activity, R.id.tv_count));
        // 3000 + 2 x 49; the struck-through prices give 299 off.
        assertEquals("¥3098", text(activity, R.id.confirm_order_bottom_price));
        assertEquals("-¥299", text(activity, R.id.tv_hdyh_pric));

        // 5000 points: 50 yuan off.
        ((SwitchButton) activity.findViewById(R.id.confirm_order_jifen_switch_btn)).setChecked(true);
        assertEquals("-¥50", text(activity, R.id.tv_jfdy_pric));
        assertEquals("¥3048", text(activity, R.id.confirm_order_bottom_price));

        // Pay on delivery, then commit: the success screen gets the order made from the cart.
        // The pay row opens its dialog once the stock and time answer (which holds the pay ways) is in.
        CartTestSupport.waitFor(() -> activity.findViewById(R.id.confirm_pay_delivery).performClick()
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_close) != null);
        Dialog payDialog = ShadowDialog.getLatestDialog();
        ViewGroup payList = (ViewGroup) payDialog.findViewById(R.id.iv_close).getParent().getParent();
        for (int i = 0; i < payList.getChildCount(); i++) {
            View row = payList.getChildAt(i);
            if (row.findViewById(R.id.tv_name) != null && "货到付款".equals(text(row, R.id.tv_name))) {
                row.performClick();
            }
        }
        assertEquals("货到付款", text(activity, R.id.confirm_pay_delivery_select));
        activity.findViewById(R.id.confirm_order_bottom_buy).performClick();
        CartTestSupport.waitFor(activity::isFinishing);

        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommitOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        CommitOrderRequestEntity order = (CommitOrderRequestEntity) success.getSerializableExtra("data");
        assertEquals("3048.00", order.getOrder().getTotalPrice());
        assertTrue(CartTestSupport.cartList(app).getCart().isEmpty());

        CommitOrderSuccessActivity result = Robolectric.buildActivity(CommitOrderSuccessActivity.class, success).setup().get();
        assertEquals("订单编号：" + order.getOrder().getId(), text(result, R.id.complete_order_num));
        assertEquals("订单金额：¥3048.00", text(result, R.id.complete_order_Price));
        assertEquals("配送方式：送货上门", text(result, R.id.complete_order_delivery));
        assertEquals("支付方式：货到付款", text(result, R.id.complete_order_pay));
        assertEquals(View.GONE, result.findViewById(R.id.complete_order_btn_ok).getVisibility());
    }

    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aDiscountCodeIsEnteredAndTakenOffTheTotal() throws Exception {
        CartTestSupport.addToCart(app, 1001, 1);
        CartConfirmOrderActivity activity = openConfirmOrder();
        assertEquals("¥3000", text(activity, R.id.confirm_order_bottom_price));

        activity.findViewById(R.id.confirm_order_discount).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        coupons.findViewById(com.ch999.jiujibase.R.id.tv_input).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(com.ch999.jiujibase.R.id.et_content)).setText("SAVE50");
        input.findViewById(com.ch999.jiujibase.R.id.tv_sure).performClick();
        CartTestSupport.waitFor(() -> coupons.findViewById(com.ch999.jiujibase.R.id.tv_sure).isEnabled());
        coupons.findViewById(com.ch999.jiujibase.R.id.tv_sure).performClick();

        CartTestSupport.waitFor(() -> "¥2950".equals(text(activity, R.id.confirm_order_bottom_price)));
        assertEquals("-¥50", text(activity, R.id.tv_yhm_pric));
    }
}
