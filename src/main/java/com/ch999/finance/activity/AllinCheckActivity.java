/*
 * Screen where the signed-in user receives a six-digit verification code on their stored mobile
 * number and enters it in a pin view. setUp builds the presenter, shows the progress dialog and
 * asks the presenter to send a code right away. The presenter reports back through
 * showRegisterCode, securitySuccess or securityFailure. Typing into the pin view enables the next
 * button and submits the code by itself once six characters are present; the next button and the
 * resend label also call the presenter. On success a bus event with action 110041 is posted and
 * the screen closes.
 */
package com.ch999.finance.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.finance.R;
import com.ch999.finance.contract.AllinCheckView;
import com.ch999.finance.model.AllinCheckModel;
import com.ch999.finance.presenter.AllinCheckPresenter;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.chaos.view.PinView;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

public class AllinCheckActivity extends PririlixBaseActivity implements View.OnClickListener,AllinCheckView {


    /**
     * Mobile number read from BaseInfo in setUp; showRegisterCode puts it in the description after
     * the "+86 " prefix.
     */
    String exter_phone;
    MDToolbar mdToolbar;
    TextView  desc;
    PinView pinview;
    Button btn_next;
    /**
     * Set only by setPresenter during setUp, so the click handlers and the text watcher depend on
     * setUp having run first.
     */
    AllinCheckPresenter registerPresenter;
    private TextView btn_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allincheck);
        findViewById();
        loadData();
        setUp();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are cancelled with this activity as the tag when the screen is destroyed.
        OkHttpUtils okHttpUtils=new OkHttpUtils();
        okHttpUtils.cancelTag(this);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void findViewById() {
        mdToolbar = (MDToolbar) findViewById(R.id.toolbar);
        desc = (TextView) findViewById(R.id.desc);
        btn_code= (TextView) findViewById(R.id.btn_code);
        btn_next= (Button) findViewById(R.id.btn_next);
        pinview= (PinView) findViewById(R.id.pinView);
        btn_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);


    }

    @Override
    public void setUp() {
        // the presenter registers itself through setPresenter
        new AllinCheckPresenter(context,this, new AllinCheckModel(context));
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("填写验证码");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {

            }
        });
        // Read before the code request goes out, so the number is ready when showRegisterCode
        // builds the description.
        exter_phone = BaseInfo.getInstance(context).getInfo().getUserMobile();

        // The progress dialog stays up until showRegisterCode or securityFailure dismisses it.
        dialog.show();
        // The first code is requested as soon as the screen opens, without a tap, and only after
        // the presenter has been built above.
        registerPresenter.sendAllinCode();
        pinview.setFocusable(true);
        pinview.setFocusable(true);
        pinview.setSelected(true);
        pinview.setFocusableInTouchMode(true);
        // Same enable and auto-submit rule as watchPinView, applied once to any text present
        // before the watcher is attached; empty text leaves next disabled on the red background.
        if (Tools.isEmpty(pinview.getText().toString())) {
            btn_next.setEnabled(false);
            btn_next.setBackground(context.getResources().getDrawable(R.drawable.btn_red_normal));
            btn_next.setTextColor(context.getResources().getColor(R.color.es_w));
        } else {
            btn_next.setEnabled(true);
            btn_next.setBackground(context.getResources().getDrawable(R.drawable.btn_orange_press));
            btn_next.setTextColor(context.getResources().getColor(R.color.es_w));
            // Only a length of exactly six submits, e.g. "123456"; "12345" just enables the
            // button.
            if (pinview.getText().toString().length() == 6) {
                registerPresenter.checkAllinCode(pinview.getText().toString());
            }

        }
        watchPinView(pinview);
    }



    @Override
    public void onClick(View v) {
        // btn_code asks for a new code; btn_next submits whatever the pin view holds, even when it
        // is shorter than six characters.
        int id = v.getId();
        if (id == R.id.btn_code) {
            registerPresenter.sendAllinCode();
        } else if (id == R.id.btn_next) {
            registerPresenter.checkAllinCode(pinview.getText().toString());
        }

    }
    private void watchPinView(PinView pinView){
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the pin view disables next again.
                if (Tools.isEmpty(s.toString())) {
                    btn_next.setEnabled(false);
                    btn_next.setBackground(context.getResources().getDrawable(R.drawable.btn_red_normal));
                    btn_next.setTextColor(context.getResources().getColor(R.color.es_w));
                } else {
                    btn_next.setEnabled(true);
                    btn_next.setBackground(context.getResources().getDrawable(R.drawable.btn_orange_press));
                    btn_next.setTextColor(context.getResources().getColor(R.color.es_w));
                    // Each edit that leaves six characters submits again, so several check
                    // requests can be made for one screen.
                    if (s.toString().length() == 6) {
                        registerPresenter.checkAllinCode(s.toString());
                    }

                }
            }
        });
    }

    @Override
    public void securitySuccess(String success) {
        // Shows the message, posts action 110041 to the bus for any subscriber, then closes the
        // screen.
        CustomMsgDialog.showToastWithDilaog(context,success);
        BusEvent event=new BusEvent();
        event.setAction(110041);
        BusProvider.getInstance().post(event);
        finish();
    }

    @Override
    public void securityFailure(String Failure) {
       // The dialog shown in setUp is closed here. An empty failure message falls back to a fixed
       // "wrong code" text.
       dialog.dismiss();
       if (Tools.isEmpty(Failure)){
           UITools.showMsg(context,"验证码错误");
       }else
           UITools.showMsg(context,Failure);
    }

    @Override
    public void showRegisterCode(String msg) {
        dialog.dismiss();
        CustomMsgDialog.showToastWithDilaog(context,msg);
        // Html.fromHtml draws the number in #333333 after the fixed text.
        desc.setText(Html.fromHtml("验证码已经发送 <font color =\"#333333\">+86 "+exter_phone+"</font>"));
        // Counts 60 s in 1 s ticks. A tick at 42000 ms shows "42S" and keeps the resend label
        // disabled; onFinish restores the resend text and enables it. A new timer is made each
        // time a code is sent, and no reference to it is kept.
        CountDownTimer timers = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_code.setText(Html.fromHtml(millisUntilFinished / 1000 + "S"));
                btn_code.setTextColor(context.getResources().getColor(R.color.es_gr));
                btn_code.setBackground(context.getResources().getDrawable(R.drawable.border_ltrb_ddd));
                btn_code.setTextSize(12);
                btn_code.setEnabled(false);
                btn_code.setClickable(false);
            }

            @Override
            public void onFinish() {
                btn_code.setText("重新获取");
                btn_code.setTextColor(Color.rgb(102, 121, 179));
                btn_code.setBackground(context.getResources().getDrawable(R.drawable.bg_shork));
                btn_code.setTextSize(11);
                btn_code.setEnabled(true);
                btn_code.setClickable(true);

            }
        };
        timers.start();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each start records a custom view under the name "AllinCheckActivity".
        Statistics.getInstance().recordCustomView(this, "AllinCheckActivity");
    }

    @Override
    public void setPresenter(AllinCheckPresenter registerPresenter) {
        this.registerPresenter=registerPresenter;

    }



}
