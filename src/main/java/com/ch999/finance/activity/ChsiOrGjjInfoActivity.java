/*
 * Read-only screen showing one of two verification records, chosen by the isChsi extra. One is
 * titled 学历认证 (education verification) and the other 公积金认证 (housing fund verification). The JSON
 * in the data extra is parsed with Gson into BeanData. Both modes show name and ID card, while
 * text fills either the chsi row or the city row.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.finance.R;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.google.gson.Gson;

public class ChsiOrGjjInfoActivity extends PririlixBaseActivity{
    /**
     * Intent extra keys that callers must use when starting this screen.
     */
    public static final String ISCHSI = "isChsi";
    public static final String DATA = "data";

    private MDToolbar mdToolbar;
    private TextView tvName;
    private TextView tvIdcard;
    private LinearLayout llChsi;
    private TextView tvChsi;
    private LinearLayout llPhone;
    private TextView tvPhone;
    private LinearLayout llCity;
    private TextView mTvCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chsi_or_gjj_info);
        findViewById();

        // A missing flag defaults to false, which picks the housing fund layout.
        boolean isChsi = getIntent().getBooleanExtra(ISCHSI, false);
        String data = getIntent().getStringExtra(DATA);

        // With empty or missing data, no view is filled and the toolbar title is left unset.
        if (!TextUtils.isEmpty(data)){
            isShwoView(isChsi, new Gson().fromJson(data,BeanData.class));
        }
    }

    /**
     * BeanData.text has two roles: chsi text in one mode and city in the other; the phone row is
     * shown only in the housing fund mode.
     */
    private void isShwoView(boolean isChsi, BeanData data) {
        tvName.setText(data.userName);
        tvIdcard.setText(data.idCard);
        if (isChsi){
            mdToolbar.setMainTitle("学历认证");
            llChsi.setVisibility(View.VISIBLE);
            tvChsi.setText(data.text);
            llPhone.setVisibility(View.GONE);
            llCity.setVisibility(View.GONE);
        }else {
            mdToolbar.setMainTitle("公积金认证");
            llChsi.setVisibility(View.GONE);
            llPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(data.userPhone);
            llCity.setVisibility(View.VISIBLE);
            mTvCity.setText(data.text);
        }
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void findViewById() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvIdcard = (TextView) findViewById(R.id.tv_idcard);
        llChsi = (LinearLayout) findViewById(R.id.ll_chsi);
        tvChsi = (TextView) findViewById(R.id.tv_chsi);
        llPhone = (LinearLayout) findViewById(R.id.ll_phone);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        llCity = (LinearLayout) findViewById(R.id.ll_city);
        mTvCity = (TextView) findViewById(R.id.tv_city);
        mdToolbar=(MDToolbar)findViewById(R.id.toolbar);
        mdToolbar.setBackTitle("");
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                ChsiOrGjjInfoActivity.this.finish();
            }

            @Override
            public void onRigthClick() {

            }
        });

    }

    @Override
    public void setUp() {

    }

    /**
     * Gson fills these fields by name, so they must match the keys in the data JSON.
     */
    public class BeanData{
        public String userName;
        public String text;
        public String userPhone;
        public String idCard;
    }
}
