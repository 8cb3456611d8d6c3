/*
 * Runs the invoice-title flow on Robolectric activities. The request screen starts the title
 * chooser for a result, and the chooser starts the edit screen. Each screen is built from the
 * intent its predecessor queued: next takes the application's next started intent and builds that
 * activity, save fills and commits the edit form, and row brings the chooser back to the front
 * before looking up a title's row. Every start has to be consumed with next before the following
 * one is read. The chooser's result reaches the request screen only when it is passed back with
 * receiveResult.
 */
package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.view.InvoiceActivity;
import com.ch999.order.view.InvoiceEditActivity;
import com.ch999.order.view.InvoiceManageActivity;
import com.ch999.order.view.InvoiceRiseActivity;
import com.ch999.user.UserServerRule;
import com.example.ricky.loadinglayout.LoadingLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class InvoiceTitleTest {

    /**
     * JUnit builds a new test object for each test method, so every test gets its own rule
     * instance.
     */
    @Rule
    public final OrderServerRule server = new OrderServerRule();

    /**
     * Each call consumes one queued start. Checking the class name first means a wrong screen
     * fails as a name mismatch instead of being built. setup takes the activity through create,
     * start and resume.
     */
    private static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void save(InvoiceEditActivity edit, String title) throws Exception {
        OrderServerRule.type(edit.findViewById(R.id.et_invoice_title), title);
        // Phone and email are filled on every save, so the form is complete whether it adds a
        // title or edits one.
        OrderServerRule.type(edit.findViewById(R.id.et_invoice_edit_phone), "13800000001");
        OrderServerRule.type(edit.findViewById(R.id.et_invoice_edit_email), "wangwu@mail.example");
        OrderServerRule.tap(edit.findViewById(R.id.tv_commit_btn));
        // Committing finishes the edit screen, and the chooser underneath stays open for the next
        // step.
        OrderServerRule.waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        // The success text is read from the most recent dialog, so it must be checked before any
        // other dialog opens.
        assertTrue(OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存成功"));
    }

    /** The chooser's row of the title, once the chooser is back in front (it reloads its titles). */
    private static RecyclerView.ViewHolder row(ActivityController<InvoiceRiseActivity> chooser, String name) throws Exception {
        // Pausing and resuming the kept controller brings back the same chooser instance, the one
        // the request screen later takes its result from.
        InvoiceRiseActivity titles = chooser.pause().resume().get();
        OrderServerRule.waitFor(() -> OrderServerRule.shows(titles.getWindow().getDecorView(), name));
        RecyclerView rows = titles.findViewById(R.id.rv);
        // findViewHolderForAdapterPosition gives null for positions that are not laid out, so only
        // bound rows are searched; a title outside the laid-out rows ends in the AssertionError.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder != null && OrderServerRule.shows(holder.itemView, name)) {
                return holder;
            }
        }
        throw new AssertionError("no title " + name);
    }

    /**
     * From the invoice request of an order, the title chooser adds a title on the edit screen,
     * changes it there (each save says 保存成功), and the title picked in it fills the request.
     */
    @Test
    public void invoiceTitleIsAddedEditedAndChosen() throws Exception {
        InvoiceActivity request = OrderServerRule.open(InvoiceActivity.class,
                "https://m.store.example/member/invoice/submitInvoice?subId=20250001");
        OrderServerRule.tap(request.findViewById(R.id.iv_add_invoice_title));
        // The started intent is kept so that the same intent can be handed back with the chooser's
        // result at the end.
        ShadowActivity.IntentForResult chooserIntent = shadowOf(request).getNextStartedActivityForResult();
        // The controller is kept, not just the activity, because row pauses and resumes it.
        ActivityController<InvoiceRiseActivity> chooserScreen = Robolectric.buildActivity(InvoiceRiseActivity.class, chooserIntent.intent).setup();
        InvoiceRiseActivity chooser = chooserScreen.get();

        OrderServerRule.tap(chooser.findViewById(R.id.addTitle));
        save(next(InvoiceEditActivity.class), "王五");

        // The row's edit control opens the edit screen for that title, not the add form.
        OrderServerRule.tap(row(chooserScreen, "王五").itemView.findViewById(R.id.llEdit));
        InvoiceEditActivity edit = next(InvoiceEditActivity.class);
        EditText title = edit.findViewById(R.id.et_invoice_title);
        // The saved title reaches the field after the screen is set up, so the test waits before
        // comparing.
        OrderServerRule.waitFor(() -> "王五".equals(title.getText().toString()));
        assertEquals("王五", title.getText().toString());
        save(edit, "王五工作室");

        // Tapping the row's text, not its edit control, picks the title and finishes the chooser.
        OrderServerRule.tapText(row(chooserScreen, "王五工作室").itemView, "王五工作室");
        assertTrue(chooser.isFinishing());
        // The chooser's result code and data are handed back by hand, so the request screen
        // handles them as a returning result.
        shadowOf(request).receiveResult(chooserIntent.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        TextView chosen = request.findViewById(R.id.et_invoice_title);
        OrderServerRule.waitFor(() -> "王五工作室".equals(chosen.getText().toString()));
        assertEquals("王五工作室", chosen.getText().toString());
    }

    /** Another account (1002) is not offered the seeded user's titles: its 发票抬头 has none yet. */
    @Test
    public void anotherAccountHasNoneOfTheTitles() throws Exception {
        // Logging in comes before any screen opens, so the title list loads for this account.
        UserServerRule.logIn("13900000000", "abc456");
        InvoiceManageActivity manage = OrderServerRule.open(InvoiceManageActivity.class, "https://m.store.example/member/invoice");
        OrderServerRule.tapText(manage.getWindow().getDecorView(), "发票抬头");
        InvoiceRiseActivity titles = next(InvoiceRiseActivity.class);
        LoadingLayout loading = titles.findViewById(R.id.loading_layout);
        // The empty message is checked only after the loading layout has switched to its
        // empty-data layer.
        OrderServerRule.waitFor(() -> loading.getDisplayViewLayer() == LoadingLayout.EMPTY_DATA);
        assertTrue(OrderServerRule.shows(titles.getWindow().getDecorView(), "暂无发票抬头"));
    }
}
