/*
 * Shows the result of a repayment charge from values passed in the starting Intent. setUp reads
 * the flag, the hint, an optional RefundresultEntity and a start time, then chooses one of three
 * layouts. A flag of 0 shows the failure icon with the hint and the retry and customer-service
 * buttons. A flag of 1 shows the success icon with those hidden, and any other flag shows a
 * timeline of submit time and bank time. The buttons either close this screen, close the screens
 * that ActivityCollector tracks, or open a support chat.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.UITools;
import com.ch999.finance.R;
import com.ch999.finance.activity.ActivityCollector;
import com.ch999.finance.data.RefundresultEntity;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.view.PririlixBaseActivity;

import java.text.SimpleDateFormat;

/**
 * 还款结果页
 */
public class RefundResultActivity extends PririlixBaseActivity implements View.OnClickListener {

    /**
     * Result code from the "flag" extra, defaulting to 0: 0 selects the failure view, 1 the
     * success view, and any other value the timeline view.
     */
    private int flag;
    private String hint;
    /**
     * 标题
     */
    private MDToolbar mToolbar;
    /**
     * 图标
     */
    private ImageView ivIcon;
    /**
     * 状态文字
     */
    private TextView tvStatus;
    /**
     * 补充文字
     */
    private TextView tvHint;
    /**
     * 再试一次
     */
    private TextView tvTry;
    /**
     * 返回
     */
    private TextView tvReturn;
    /**
     * 联系客服
     */
    private TextView tvKefu;
    /**
     * 设置开始还款时间
     */
    private TextView tvOnClickTime;
    /**
     * Submit time in epoch milliseconds from the EXTRACT_TIME extra, or 0 when that extra is
     * absent.
     */
    private long mOnClickTimeTime;
    /**
     * 设置扣款成功时间
     */
    private TextView tvLoadinigTime;
   /**
    * Time this screen was created, used as the bank-time fallback when no entity is passed.
    */
   private long mstartTime;
    private LinearLayout llRefundresultFaile;
    private LinearLayout llRefundresultSuccess;
    private RefundresultEntity refundresultEntity;
    public static final String EXTRACT="EXTRACT";
    public static final String EXTRACT_TIME="time";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refundresult);
        // Captured before setUp runs, so the timeline fallback below always has a value to format.
        mstartTime = System.currentTimeMillis();
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.es_gr3));
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mToolbar = (MDToolbar) findViewById(R.id.toolbar);
        ivIcon = (ImageView) findViewById(R.id.ivIcon);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        tvHint = (TextView) findViewById(R.id.tvHint);
        tvTry = (TextView) findViewById(R.id.tvTry);
        tvReturn = (TextView) findViewById(R.id.tvReturn);
        tvKefu = (TextView) findViewById(R.id.tvKefu);

        // 设置开始还款时间
        tvOnClickTime=(TextView)findViewById(R.id.tv_time_start);
        // 设置扣款成功时间
        tvLoadinigTime=(TextView)findViewById(R.id.tv_time_loading);
        llRefundresultFaile = (LinearLayout) findViewById(R.id.ll_Refundresult_fail);
        llRefundresultSuccess = (LinearLayout) findViewById(R.id.ll_ll_Refundresult_success);
        tvTry.setOnClickListener(this);
        tvReturn.setOnClickListener(this);
        tvKefu.setOnClickListener(this);
        findViewById(R.id.tv_return).setOnClickListener(this);

    }

    @Override
    public void setUp() {
        flag = getIntent().getIntExtra("flag", 0);
        hint = getIntent().getStringExtra("hint");
        // The entity is read only when the extra is present; otherwise it stays null and the
        // timeline uses the two local timestamps.
        if (getIntent().hasExtra(EXTRACT)){
            refundresultEntity = getIntent().getParcelableExtra(EXTRACT);
        }
        mOnClickTimeTime=getIntent().getLongExtra(EXTRACT_TIME,0);
        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        mToolbar.setMainTitle("还款结果");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {
            }
        });
        if (flag == 0) {
            llRefundresultFaile.setVisibility(View.VISIBLE);
            llRefundresultSuccess.setVisibility(View.GONE);
            //失败
            ivIcon.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_pay_failed));
            tvStatus.setText("扣款失败");
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(hint);
            tvTry.setVisibility(View.VISIBLE);
            tvKefu.setVisibility(View.VISIBLE);
        } else if (flag == 1) {
            // The success case reuses the same icon-and-status block as the failure case and hides
            // only the hint and the retry and customer-service buttons.
            llRefundresultFaile.setVisibility(View.VISIBLE);
            llRefundresultSuccess.setVisibility(View.GONE);
            //成功
            ivIcon.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_pay_succed));
            tvStatus.setText("扣款成功");
            tvHint.setVisibility(View.GONE);
            tvTry.setVisibility(View.GONE);
            tvKefu.setVisibility(View.GONE);
        }else {
            llRefundresultFaile.setVisibility(View.GONE);
            llRefundresultSuccess.setVisibility(View.VISIBLE);
            if (refundresultEntity !=null){
                tvOnClickTime.setText(refundresultEntity.getSubmitTime());
                tvLoadinigTime.setText(refundresultEntity.getBankTime());
            }else {
                // SimpleDateFormat formats a long as epoch milliseconds; a missing time extra (0)
                // prints the epoch instant in the device's time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tvOnClickTime.setText(formatter.format(mOnClickTimeTime));
                tvLoadinigTime.setText(formatter.format(mstartTime));
            }

        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retry simply closes this screen and goes back to the one that opened it.
        if (id == R.id.tvTry) {
            finish();
        } else if (id == R.id.tvReturn) {
            // Both return buttons call ActivityCollector.finishAll and then finish this activity,
            // which closes the whole tracked flow and not just this page.
            ActivityCollector.finishAll();
            finish();
        } else if (id == R.id.tvKefu) {
            // Opens the chat view with an empty string, null and 0L as its arguments.
            JGApplication.gotoChatView(context, "", null,  0L);
        } else if (id == R.id.tv_return) {
            ActivityCollector.finishAll();
            finish();
        }
    }

    @Override
    public void refreshView() {
    }

}
