package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseAppliction;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.view.InvoiceEditActivity;
import com.ch999.order.view.InvoiceRiseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppliction.class)
public class InvoiceTitleTest {

    @Rule
    public final OrderServerRule server = new OrderServerRule();

    private static void save(InvoiceEditActivity edit, String title) throws Exception {
        ((EditText) edit.findViewById(R.id.et_invoice_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_invoice_edit_phone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_invoice_edit_email)).setText("wangwu@mail.example");
        edit.findViewById(R.id.tv_commit_btn).performClick();
        OrderServerRule.waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
    }

    private static InvoiceRiseActivity titles() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InvoiceRiseActivity.class);
        intent.putExtra("getTitle", true);
        return Robolectric.buildActivity(InvoiceRiseActivity.class, intent).setup().resume().get();
    }

    /** A title is added on the edit screen, changed there, and picked from the title list. */
    @Test
    public void invoiceTitleIsAddedEditedAndChosen() throws Exception {
        save(OrderServerRule.open(InvoiceEditActivity.class, "invoiceEdit"), "王五");

        InvoiceRiseActivity list = titles();
        OrderServerRule.waitFor(() -> OrderServerRule.showsOnScreen(list.getWindow().getDecorView(), "王五"));
        assertTrue(OrderServerRule.showsOnScreen(list.getWindow().getDecorView(), "王五"));

        Intent editIntent = new Intent(list, InvoiceEditActivity.class);
        editIntent.putExtra("invoiceId", "100");
        InvoiceEditActivity edit = Robolectric.buildActivity(InvoiceEditActivity.class, editIntent).setup().get();
        EditText title = edit.findViewById(R.id.et_invoice_title);
        OrderServerRule.waitFor(() -> "王五".equals(title.getText().toString()));
        assertEquals("王五", title.getText().toString());
        save(edit, "王五工作室");

        InvoiceRiseActivity chooser = titles();
        RecyclerView rows = chooser.findViewById(R.id.rv);
        OrderServerRule.waitFor(() -> OrderServerRule.showsOnScreen(chooser.getWindow().getDecorView(), "王五工作室"));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(chooser.isFinishing());
        InvoiceRiseData chosen = (InvoiceRiseData) shadowOf(chooser).getResultIntent().getSerializableExtra("titleName");
        assertEquals("王五工作室", chosen.getName());
        assertEquals(100, chosen.getId());
    }
}
