/*
 * Shows the invoice management entry screen, with two rows that open other screens through
 * MDRouters by route name: "invoiceRise" for saved titles and "myInvoice" for applications. The
 * toolbar's back action and the separate back image both just finish the activity. onCreate binds
 * the views in findViewById before setUp configures the toolbar, and refreshView has nothing to
 * update.
 */
package com.ch999.order.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.order.R;
import com.ch999.util.FullScreenUtils;
import com.gardevex.mylib.Routers.MDRouters;

public class InvoiceManageActivity extends PririlixBaseActivity implements View.OnClickListener {

    private ImageView mBackImg;

    private LinearLayout myInvoice, myInvoiceRise;

    private MDToolbar mdToolbar;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoicemanage);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar),true);
        mContext = InvoiceManageActivity.this;
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        // The click listeners are attached here, so rows in the layout without matching ids would
        // never react.
        mBackImg = (ImageView) findViewById(R.id.back);
        myInvoiceRise = (LinearLayout) findViewById(R.id.myInvoiceRise);
        myInvoice = (LinearLayout) findViewById(R.id.myInvoice);
        mdToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mBackImg.setOnClickListener(this);
        myInvoice.setOnClickListener(this);
        myInvoiceRise.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setMainTitle("发票管理");
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onRigthClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onClick(View view) {
        // Each branch compares the clicked view's id with one of the three views bound in
        // findViewById. Any other id falls through and does nothing.
        int id = view.getId();
        if (id == R.id.back) {//返回
            finish();

        } else if(id == R.id.myInvoiceRise){//我的抬头
            // Uses the route name only and passes no extras, so the target screen loads its own
            // data.
            new MDRouters.Builder().build("invoiceRise").create(context).go();

        } else if(id == R.id.myInvoice){//我的申请

            new MDRouters.Builder().build("myInvoice").create(context).go();
        }
    }
}
