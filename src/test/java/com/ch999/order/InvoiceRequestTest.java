/*
 * Follows invoice requests through the order screens against OrderServerRule. requestInvoice opens
 * an order's detail, taps the request entry and keeps the default title. It then enters a phone,
 * confirms the dialog and waits for the success text, while myInvoices reaches the invoice list
 * through the invoice manage page. next checks that the expected screen was the one started and
 * builds it from that intent. Each test combines these steps: a request, then its listing and
 * detail; a paper invoice's notes; a paper invoice sent home; the empty list; and a second account
 * that sees none of the first account's invoices.
 */
package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ch999.app.UI.OnScreen;

import com.ch999.order.view.InvoiceActivity;
import com.ch999.order.view.InvoiceDetailActivity;
import com.ch999.order.view.InvoiceManageActivity;
import com.ch999.order.view.MyInvoicesActivity;
import com.ch999.user.UserServerRule;
import com.example.ricky.loadinglayout.LoadingLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A fixed screen size and density, so that the visibility checks such as isShown see the same
 * layout on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class InvoiceRequestTest {

    /**
     * Serves the order and invoice requests and provides the open, tap and text helpers used
     * throughout.
     */
    @Rule
    public final OrderServerRule server = new OrderServerRule();

    /**
     * Takes the intent the app started last, asserts that it names the expected screen, and builds
     * that activity from the intent through setup and resume.
     */
    private static <T extends android.app.Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails here if another screen was started; if none was, the null intent throws.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().resume().get();
    }

    /**
     * From 1001's finished order's detail an electronic invoice is requested with the default title
     * and the request says 提交成功.
     */
    private static void requestInvoice() throws Exception {
        OrderActivity order = OrderServerRule.open(OrderActivity.class,
                "https://m.store.example/member/order/detail?orderId=20250001");
        View detail = order.getWindow().getDecorView();
        // The request entry appears only once the order detail has loaded, so the test waits for
        // its text before tapping.
        OrderServerRule.waitFor(() -> OrderServerRule.withText(detail, "申请开票") != null);
        OrderServerRule.tapText(detail, "申请开票");

        InvoiceActivity request = next(InvoiceActivity.class);
        TextView title = request.findViewById(R.id.et_invoice_title);
        // Waits for the default title to load so the request goes out with it.
        OrderServerRule.waitFor(() -> "个人".equals(title.getText().toString()));
        assertEquals("个人", title.getText().toString());
        OrderServerRule.type(request.findViewById(R.id.tv_phone), "13800000000");
        OrderServerRule.tap(request.findViewById(R.id.tv_commit_btn));
        // Commit first opens a confirmation dialog, which must show the account's e-mail before
        // anything is sent.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(OrderServerRule.holds(confirm, "zhangsan@mail.example"));
        OrderServerRule.tap(confirm.findViewById(R.id.confirm_bt));
        // The success text appears in a later dialog, so this waits on whichever dialog is the
        // latest.
        OrderServerRule.waitFor(() -> OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功"));
        assertTrue(OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功"));
    }

    /** My invoices, as the invoice manage page (the user centre's link) opens them. */
    private static MyInvoicesActivity myInvoices() {
        InvoiceManageActivity manage = OrderServerRule.open(InvoiceManageActivity.class, "https://m.store.example/member/invoice");
        // The list is reached through the manage page's link text, as a user reaches it.
        OrderServerRule.tapText(manage.getWindow().getDecorView(), "我的发票");
        return next(MyInvoicesActivity.class);
    }

    /** A requested invoice is listed in my invoices, and its detail shows it. */
    @Test
    public void invoiceIsRequestedAndItsDetailShown() throws Exception {
        requestInvoice();
        MyInvoicesActivity invoices = myInvoices();
        View page = invoices.getWindow().getDecorView();
        // The new request is listed with its in-progress status text.
        OrderServerRule.waitFor(() -> OrderServerRule.withText(page, "开票中") != null);
        assertNotNull(OrderServerRule.withText(page, "电子发票"));
        OrderServerRule.tapText(page, "开票中");

        InvoiceDetailActivity invoice = next(InvoiceDetailActivity.class);
        View shown = invoice.getWindow().getDecorView();
        // The detail waits for the order's amount before its other fields are checked.
        OrderServerRule.waitFor(() -> OrderServerRule.withText(shown, "¥3038.00") != null);
        assertNotNull(OrderServerRule.withText(shown, "zhangsan@mail.example"));
        assertNotNull(OrderServerRule.withText(shown, "个人"));
    }

    /** A paper invoice's request page shows the notes its copy text page holds. */
    @Test
    public void paperInvoiceShowsItsNotes() throws Exception {
        InvoiceActivity request = OrderServerRule.open(InvoiceActivity.class,
                "https://m.store.example/member/invoice/submitInvoice?subId=20250001");
        // The paper option is tapped only after it is shown, because it appears once the page has
        // loaded.
        OrderServerRule.waitFor(() -> request.findViewById(R.id.layout_paper_ticket).isShown());
        OrderServerRule.tap(request.findViewById(R.id.layout_paper_ticket));
        TextView notes = request.findViewById(R.id.tv_invoice_tips);
        OrderServerRule.waitFor(() -> notes.getText().toString().contains("开票金额为订单实付金额"));
        // Each note ends with a newline, so the text ends in one too and holds nothing beyond
        // these two notes.
        assertEquals("*纸质发票随货寄出，或开票后3-7天内快递寄达\n*开票金额为订单实付金额，不含优惠抵扣部分\n", notes.getText().toString());
        OnScreen.assertUsable(notes);
    }

    /** A paper invoice delivered home (its phone row hidden) is requested with the account's phone. */
    @Test
    public void paperInvoiceDeliveredHomeIsRequested() throws Exception {
        InvoiceActivity request = OrderServerRule.open(InvoiceActivity.class,
                "https://m.store.example/member/invoice/submitInvoice?subId=20250001");
        TextView title = request.findViewById(R.id.et_invoice_title);
        OrderServerRule.waitFor(() -> "个人".equals(title.getText().toString()));
        OrderServerRule.tap(request.findViewById(R.id.layout_paper_ticket));
        // Choosing home delivery hides the phone row, so the request is submitted without a typed
        // phone.
        OrderServerRule.tap(request.findViewById(R.id.home_type));
        assertFalse(request.findViewById(R.id.tv_phone).isShown());
        OrderServerRule.tap(request.findViewById(R.id.tv_commit_btn));
        OrderServerRule.waitFor(() -> OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功"));
        assertTrue(OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功"));
    }

    /** Before any invoice the list shows the loading layout's empty layer with its words, no longer its loading one. */
    @Test
    public void noInvoiceYetShowsTheEmptyLayer() throws Exception {
        MyInvoicesActivity invoices = myInvoices();
        LoadingLayout loading = invoices.findViewById(R.id.loading_layout);
        // EMPTY_DATA is the layer shown once an empty result has arrived; waiting on it avoids
        // reading the screen while it is still loading.
        OrderServerRule.waitFor(() -> loading.getDisplayViewLayer() == LoadingLayout.EMPTY_DATA);
        assertTrue(OrderServerRule.shows(invoices.getWindow().getDecorView(), "暂无发票信息"));
        // The loading indicator must no longer be visible once the empty layer shows.
        assertTrue(loading.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
    }

    /** An invoice is its order's account's: after 1001 requested one, 1002 lists none and cannot open 1001's. */
    @Test
    public void anotherAccountHasNoneOfTheInvoices() throws Exception {
        requestInvoice();
        // Signs in as the second account after the first account's request has succeeded.
        UserServerRule.logIn("13900000000", "abc456");
        MyInvoicesActivity invoices = myInvoices();
        LoadingLayout loading = invoices.findViewById(R.id.loading_layout);
        OrderServerRule.waitFor(() -> loading.getDisplayViewLayer() == LoadingLayout.EMPTY_DATA);
        assertTrue(OrderServerRule.shows(invoices.getWindow().getDecorView(), "暂无发票信息"));

        // Opens an invoice detail by id directly; for this account the server must answer with the
        // not-found text.
        InvoiceDetailActivity invoice = OrderServerRule.open(InvoiceDetailActivity.class, "https://m.store.example/member/invoice/myInvoice/5000");
        OrderServerRule.waitFor(() -> OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发票不存在"));
        assertTrue(OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发票不存在"));
        // The detail screen must show none of the first account's data.
        assertFalse(OrderServerRule.holds(invoice.getWindow().getDecorView(), "zhangsan@mail.example"));
    }
}
