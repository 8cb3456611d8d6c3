/*
 * Shows a card screen built from two sources: the order data and basket id passed as intent
 * extras, and card details fetched with that basket id. setUp draws the view and runs twice, first
 * straight after the views are bound, when physicalData is still null, and again when the fetch
 * succeeds, so every part of setUp must handle both calls. The red-packet tip lines from the order
 * are split into a text block before the first line starting with "注" and a block from the last
 * such line to the end.
 */
package com.ch999.order.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.bean.PhysicalData;
import com.ch999.order.model.request.OrderModel;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.utils.AsynImageUtil;

public class KaActivity extends PririlixBaseActivity {
    private ImageView iv_erweima, iv_qrcode, iv_tm;
    private TextView tv_desc, tv_name, tv_exp_time, tv_desc_3;
    Context mContext;
    /**
     * Stays null until getPhysicalCard succeeds. If the fetch fails, the card name, expiry and
     * code images are never filled.
     */
    PhysicalData physicalData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ka);
        findViewById();
    }

    @Override
    public void findViewById() {
        mContext = this;
        iv_erweima = (ImageView) findViewById(R.id.iv_erweima);
        tv_desc = (TextView) findViewById(R.id.tv_desc_1);
        tv_desc_3 = (TextView) findViewById(R.id.tv_desc_3);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_exp_time = (TextView) findViewById(R.id.tv_exp_time);
        iv_tm = (ImageView) findViewById(R.id.iv_tm);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);

        // Both extras are read without a check, so the launcher must supply a serializable "data"
        // order and a "basketid" string.
        orderData = (NewOrderData) getIntent().getExtras().getSerializable("data");
        basketid = getIntent().getExtras().getString("basketid");
        initData();
        setUp();
    }

    @Override
    public void setUp() {
        // Makes iv_erweima a square as wide as the screen, in pixels.
        int pic_h = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams h_linearParams = new RelativeLayout.LayoutParams(pic_h, pic_h);
        iv_erweima.setLayoutParams(h_linearParams);
        if (physicalData != null) {
            AsynImageUtil.display(physicalData.getBarCodeUrl(), iv_tm);
            AsynImageUtil.display(physicalData.getQrCodeUrl(), iv_qrcode);
            tv_name.setText(physicalData.getName());
            // Removes every "T" from the expiry text, and puts a line break after the label.
            tv_exp_time.setText("到期时间\n" + physicalData.getExpireTime().replace("T", ""));
        }
        String result = "";
        String result3 = "";

        for (int i = 0; i < orderData.getTip().getRedPacketTip().size(); i++) {
            // Example with tips ["A", "B", "注1", "D"]: tv_desc is set to "A\nB" when "注1" is
            // reached, and index becomes 2. "D" is still appended to result but is never shown
            // there. The second loop then sets tv_desc_3 to "注1\nD".
            if (!orderData.getTip().getRedPacketTip().get(i).startsWith("注")) {
                if (Tools.isEmpty(result)) {
                    result = orderData.getTip().getRedPacketTip().get(i);
                } else {
                    result = result + "\n" + orderData.getTip().getRedPacketTip().get(i);
                }
            } else {
                index = i;
                tv_desc.setText(result);
            }
        }
        // If no tip starts with "注", index keeps its earlier value, 0 on the first pass, so
        // tv_desc_3 shows every line and tv_desc is left unchanged.
        for (int i = index; i < orderData.getTip().getRedPacketTip().size(); i++) {
            if (Tools.isEmpty(result3)) {
                result3 = orderData.getTip().getRedPacketTip().get(i);
            } else {
                result3 = result3 + "\n" + orderData.getTip().getRedPacketTip().get(i);
            }
        }
        tv_desc_3.setText(result3);
    }

    String basketid;
    NewOrderData orderData;
    /**
     * Position of the last "注" tip seen by setUp. It is a field, so its value carries over from
     * the first setUp call to the second.
     */
    int index = 0;

    public void initData() {
        OrderModel.getPhysicalCard(mContext, basketid, new DataResponse() {
            @Override
            public void onSucc(Object o) {
                physicalData = (PhysicalData) o;
                // Redraws the whole screen now that card data exists. This also rebuilds both tip
                // blocks from the same order data.
                setUp();
            }

            @Override
            public void onFail(String msg) {
            }
        });

    }

    @Override
    public void refreshView() {

    }
}
