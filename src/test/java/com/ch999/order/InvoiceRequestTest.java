package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.view.InvoiceActivity;
import com.ch999.order.view.InvoiceDetailActivity;
import com.ch999.order.view.MyInvoicesActivity;
import com.example.ricky.loadinglayout.LoadingLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InvoiceRequestTest {

    @Rule
    public final OrderServerRule server = new OrderServerRule();

    private static <T extends android.app.Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().resume().get();
    }

    /** From an order's detail an electronic invoice is requested with the default title; the invoice list and its detail show it. */
    @Test
    public void invoiceIsRequestedAndItsDetailShown() throws Exception {
        OrderActivity order = OrderServerRule.open(OrderActivity.class,
                "https://m.store.example/member/order/detail?orderId=20250001");
        Fragment detail = order.getSupportFragmentManager().findFragmentById(R.id.content);
        OrderServerRule.waitFor(() -> OrderServerRule.showsOnScreen(detail.getView(), "申请开票"));
        detail.getView().findViewById(R.id.tv_receipt_show).performClick();

        InvoiceActivity request = next(InvoiceActivity.class);
        TextView title = request.findViewById(R.id.et_invoice_title);
        OrderServerRule.waitFor(() -> "个人".equals(title.getText().toString()));
        assertEquals("个人", title.getText().toString());
        ((TextView) request.findViewById(R.id.tv_phone)).setText("13800000000");
        request.findViewById(R.id.tv_commit_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(OrderServerRule.holds(confirm.getWindow().getDecorView(), "zhangsan@mail.example"));
        confirm.getWindow().getDecorView().findViewById(R.id.confirm_bt).performClick();

        MyInvoicesActivity invoices = OrderServerRule.open(MyInvoicesActivity.class, "myInvoice");
        RecyclerView list = invoices.findViewById(R.id.rv);
        View page = invoices.getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.showsOnScreen(page, "开票中"));
        assertTrue(OrderServerRule.showsOnScreen(page, "电子发票"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        InvoiceDetailActivity invoice = next(InvoiceDetailActivity.class);
        View shown = invoice.getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.showsOnScreen(shown, "3038.00"));
        assertTrue(OrderServerRule.showsOnScreen(shown, "zhangsan@mail.example"));
        assertTrue(OrderServerRule.showsOnScreen(shown, "个人"));
    }

    /** Before any invoice the list shows the loading layout's empty layer with its words, no longer its loading one. */
    @Test
    public void noInvoiceYetShowsTheEmptyLayer() throws Exception {
        MyInvoicesActivity invoices = OrderServerRule.open(MyInvoicesActivity.class, "myInvoice");
        LoadingLayout loading = invoices.findViewById(R.id.loading_layout);
        OrderServerRule.waitFor(() -> loading.getDisplayViewLayer() == LoadingLayout.EMPTY_DATA);
        assertTrue(OrderServerRule.showsOnScreen(invoices.getWindow().getDecorView(), "暂无发票信息"));
        assertTrue(loading.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
    }
}
