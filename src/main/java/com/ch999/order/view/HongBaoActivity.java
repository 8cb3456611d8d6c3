/*
 * Runs a red-packet claim screen for one order item, using the order, red-packet and product
 * objects passed in the launching intent and any WeChat login cached under "loginWX". The main
 * button's label holds the flow state: setUp and the presenter callbacks change it, and onClick
 * branches on the label text. Each request builds a new HongbaoPerSeter bound to a single callback
 * interface, so its results arrive in the matching pair: onSucc/onFail, succ/fail, isSucc/isFail,
 * isOnSucc/isOnFail or wxSucc. A WeChat login goes from sendReq to a bus event that stores
 * WX_CODE, then onResume, loginWX, wxSucc and back into setUp.
 */
package com.ch999.order.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.MDProgressDialog;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.config.BusAction;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.order.QRCodeDialog;
import com.ch999.order.R;
import com.ch999.order.model.bean.AttentData;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.bean.WXData;
import com.ch999.order.presenter.HongbaoPerSeter;
import com.ch999.order.presenter.adapter.DailingInterface;
import com.ch999.order.presenter.adapter.HongbaoInterFace;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.ImageData;
import com.ch999.util.PickImageUtil;
import com.google.gson.Gson;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ACache;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;

public class HongBaoActivity extends PririlixBaseActivity implements BaseView, View.OnClickListener, HongbaoInterFace, DailingInterface, HongbaoPerSeter.UpImgInterFace, HongbaoPerSeter.LoginWXInterface {
    private TextView tv_desc, tv_desc_2, tv_hongbao, tv_desc_wx;
    private Button btn_ok, btn_get;
    private TextView tv_name;
    private ImageView iv_hongbao, iv_header;
    Context mContext;
    HongbaoPerSeter hongbaoPerSeter;
    JSONObject json_wx;
    /**
     * Filled only by setUp from the cached login JSON; GetHongbao and PostImg read it, so they
     * need that parse to have happened.
     */
    WXData wxData;
    NewOrderData.ProductListBean basket;
    private LinearLayout view_weichat;
    NewOrderData.OrderRecordBean.RedPacketBean redpacketBean;
    /**
     * Set only in onSucc after the follow check; GetHongbao and PostImg read its token, open id
     * and subscribe date.
     */
    AttentData attentData;
    NewOrderData orderData;
    private ImageData imageData;
    MDProgressDialog mProgressDialog;
    /**
     * While true, every onResume shows the progress dialog and reruns setUp, so returning from
     * WeChat re-checks the follow state.
     */
    private boolean isStartWX = false;
    /**
     * Sent as the state field of the WeChat auth request.
     */
    public static String GET_WX_INFO = "HongBaoActivity_WX_Info";



    String basketid;

    /**
     * Static so the bus handler can store the auth code before onResume hands it to loginWX.
     */
    public static String WX_CODE = "";
    public static IWXAPI wxApi;//微信api

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_homebao);
        // Paired with the unregister in onDestroy so onPostEvent only receives events while this
        // screen exists.
        BusProvider.getInstance().register(this);
        FullScreenUtils.setFullScreenDefault(this,
                findViewById(R.id.fake_status_bar), true);
        // Must run before the dialog is built, because it assigns mContext.
        findViewById();
        mProgressDialog = new MDProgressDialog(mContext);
        setUp();
    }

    @Override
    public void findViewById() {
        mContext = this;
        iv_hongbao = (ImageView) findViewById(R.id.iv_hongbao);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_get = (Button) findViewById(R.id.btn_get);
        view_weichat = (LinearLayout) findViewById(R.id.view_weichat_info);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_desc_2 = (TextView) findViewById(R.id.tv_desc_2);
        tv_desc_wx = (TextView) findViewById(R.id.tv_desc_wx);
        tv_hongbao = (TextView) findViewById(R.id.tv_hongbao);
        orderData = (NewOrderData) this.getIntent().getExtras().getSerializable("data");
        redpacketBean = (NewOrderData.OrderRecordBean.RedPacketBean) this.getIntent().getExtras().getSerializable("basket_entity");
        basketid = redpacketBean.getBasketid();
        basket = (NewOrderData.ProductListBean) this.getIntent().getExtras().getSerializable("basket");

    }

    @Override
    public void setUp() {
        btn_ok.setOnClickListener(this);
        btn_get.setOnClickListener(this);
        view_weichat.setOnClickListener(this);

        if (mProgressDialog.isShowing())
            mProgressDialog.dismiss();

        if (Tools.isEmpty(Tools.getIMEI(HongBaoActivity.this))) {
            // The dialog's only button finishes the activity.
            UITools.showMsgAndClick_one(context, "温馨提示", "获取设备信息失败,请允许获取设备信息权限", "知道了", false, (dialog, which) -> finish());
        }
        wxApi = WXAPIFactory.createWXAPI(this, AppKey.WX_APP_ID, true);
        // Registers the app id before any auth request can be sent.
        wxApi.registerApp(AppKey.WX_APP_ID);
        String desc = "";

        // Tips before the one starting with "注" go to tv_desc, the rest to tv_desc_2
        for (int i = 0; i < orderData.getTips().getRedPacketTip().size(); i++) {
            if (orderData.getTips().getRedPacketTip().get(i).startsWith("注")) {
                // index ends at the last tip starting with "注", or stays 0. Example: tips
                // ["a","b","注c","d"] give tv_desc "a\nb", index 2 and tv_desc_2 "注c\nd"; with no
                // such tip tv_desc is untouched and tv_desc_2 shows every tip.
                index = i;
                tv_desc.setText(desc);
            } else {
                if (Tools.isEmpty(desc)) {
                    desc = orderData.getTips().getRedPacketTip().get(i);
                } else {
                    desc = desc + "\n" + orderData.getTips().getRedPacketTip().get(i);
                }
            }

        }
        desc = "";
        for (int i = index; i < orderData.getTips().getRedPacketTip().size(); i++) {
            if (Tools.isEmpty(desc)) {
                desc = orderData.getTips().getRedPacketTip().get(i);
            } else {
                desc = desc + "\n" + orderData.getTips().getRedPacketTip().get(i);
            }
        }
        tv_desc_2.setText(desc);
        tv_hongbao.setText(redpacketBean.getAmount());

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Makes the image a square as wide as the screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        iv_hongbao.setLayoutParams(params);
        String json_str = ACache.get(mContext).getAsString("loginWX");
        Logs.Debug("json_str====" + json_str);
        if (!Tools.isEmpty(json_str)) {
            // Removes the text "WXData" from the cached string before Gson maps it onto WXData.
            json_str = json_str.replace("WXData", "");
            Gson gson = new Gson();
            wxData = gson.fromJson(json_str, WXData.class);
            tv_desc_wx.setText("当前授权微信账号");
            hongbaoPerSeter = new HongbaoPerSeter((BaseView) this);
            // The follow check's result sets the button label in onSucc or onFail.
            hongbaoPerSeter.getAttention(this, orderData.getOrderId() + "", wxData.getUnionid());

            AsynImageUtil.display(wxData.getHeadimgurl(), iv_header);
            tv_name.setText(wxData.getNickname());
        } else {
            // This label makes onClick start WeChat authorization.
            btn_ok.setText("微信授权");
            tv_desc_wx.setText("请先进行微信授权操作");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the cache means the next visit asks for authorization again.
        ACache.get(mContext).remove("loginWX");
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the WeChat info panel, then finishes; both handled cases return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && view_weichat.isShown()) {
            view_weichat.setVisibility(View.GONE);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return false;
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onSucc(Object o) {
        // This label makes the next click claim the packet; the follow data is kept for that
        // request.
        btn_ok.setText("确认领取");
        attentData = (AttentData) o;
    }

    @Override
    public void onFail(String s) {
        // The label sends the user to WeChat, and the message from the check is shown.
        btn_ok.setText("去关注");
        tv_desc_wx.setText(s);
    }

    @Override
    public void refreshView() {

    }

    /**
     * Written by setUp's first tip loop and read as the start of the second.
     */
    int index = 0;

    @Subscribe
    public void onPostEvent(BusEvent event) {
        // Keeps only the WeChat login code; onResume exchanges it.
        if (event.getAction() == BusAction.LOGIN_WX) {
            WX_CODE = event.getContent();
        }
    }

    @Override
    public void onClick(View v) {
        // Branches on the button's current label rather than a state field; an unknown label shows
        // "请重试".
        if (v.getId() == R.id.btn_ok) {
            if (btn_ok.getText().toString().equals("微信授权")) {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = GET_WX_INFO;

                wxApi.sendReq(req);
                mProgressDialog.show();
                // Lets onResume, reached after WeChat returns, trigger the token exchange.
                isWXLogin = true;
            } else if (btn_ok.getText().toString().equals("去关注")) {
                Tools.startapp(context, "com.tencent.mm", "");
                view_weichat.setVisibility(View.GONE);
                // Returning from WeChat then reruns setUp to re-check the follow state.
                isStartWX = true;
            } else if (btn_ok.getText().toString().equals("确认领取")) {
                // The device id is checked again just before claiming.
                if (Tools.isEmpty(Tools.getIMEI(HongBaoActivity.this))) {
                    UITools.msgBox(context, "获取设备信息失败,请允许获取设备信息权限");
                } else {
                    mProgressDialog.show();
                    view_weichat.setVisibility(View.GONE);
                    GetHongbao();
                }

            } else {
                CustomMsgDialog.showToastDilaog(context, "请重试");
            }
        }

        if (v.getId() == R.id.btn_get || v.getId() == R.id.view_weichat_info) {
            if (view_weichat.isShown()) {
                view_weichat.setVisibility(View.GONE);
            } else {
                view_weichat.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the follow token, WeChat profile, subscribe date, order id, basket id, gift id and
     * amount; the result comes to succ or fail.
     */
    private void GetHongbao() {
        hongbaoPerSeter = new HongbaoPerSeter((HongbaoInterFace) this);
        hongbaoPerSeter.getHongBao(this, attentData.getToken(), wxData.getNickname(), wxData.getHeadimgurl(), wxData.getSex() + "", attentData.getSubscribeDate() + "", orderData.getOrderId() + "", basketid, redpacketBean.getGiftId() + "", redpacketBean.getAmount() + "", attentData.getOpenID());
    }

    @Override
    public void succ(Object o) {
        mProgressDialog.dismiss();
        view_weichat.setVisibility(View.GONE);
        CustomMsgDialog.showToastDilaog(mContext, "红包发送成功,请查收");
        // Clears the cached login after a successful send.
        ACache.get(mContext).remove("loginWX");

    }

    @Override
    public void fail(String s) {
        mProgressDialog.dismiss();
        view_weichat.setVisibility(View.GONE);
        // Errors come as "message@code". Example: "text@10001" splits to ["text","10001"] and
        // opens the staff-claim dialog; code 10000 opens the appeal dialog only when the message
        // contains "设备信息验证失败", otherwise only the panel is hidden.
        if (s.contains("@")) {
            String[] strings = s.split("@");
            if (strings.length > 1) {
                int type = Integer.parseInt(strings[1]);
                if (type == 10000) {
                    if (s.contains("设备信息验证失败"))
                        RedPacketAppeal(strings[0] + "\n1.确保使用该订单中新购买的手机进行领取操作;\n2.全网通、电信用户请更换卡槽或者直接移除SIM卡,wifi下进行操作;\n\n注: 如果以两步都不成功,请按主页键进入拨号界面,输入 *#06# 查看手机信息并截图,然后切换任务回到此界面点击红包申诉,选择刚刚的截图完成上传操作,等待审核通过后红包将自动发送到当前授权的微信账户。");
                } else if (type == 10001) {
                    showDailingDialog(strings[0]);
                }
            }
        } else {
            CustomMsgDialog.showToastDilaog(mContext, s);
        }
    }

    private void RedPacketAppeal(String info) {
        // "知道了" finishes the activity; "红包申诉" opens the photo picker, whose result returns in
        // onActivityResult.
        UITools.showMsgAndClick(context, "温馨提示", info, "知道了", "红包申诉", false, (dialog, which) -> finish(), (dialog, which) -> {
            PickImageUtil.startPhoto(this);
        });
    }

    private void showDailingDialog(String s) {
        // The button requests a QR code from the presenter; the answer comes to isSucc or isFail.
        UITools.showMsgAndClick_one(context, "温馨提示", s + "\n此操作被微信系统拦截,请联系工作人员代为领取红包!", "工作人员代领", false, (dialog, which) -> {
            mProgressDialog.show();
            getRedPacketQRCode();
        });
    }

    private void getRedPacketQRCode() {
        hongbaoPerSeter = new HongbaoPerSeter((DailingInterface) this);
        hongbaoPerSeter.isgetRedPacketBy9ji(mContext, orderData.getOrderId() + "", basketid);
    }

    @Override
    public void isSucc(Object o) {
        mProgressDialog.dismiss();
        // The result's text is used as the QR code URL.
        String url = o.toString();
        QRCodeDialog qrCodeDialog = new QRCodeDialog(mContext);
        qrCodeDialog.setQRCodeUrl(url);
        qrCodeDialog.show();
    }

    @Override
    public void isFail(String msg) {
        CustomMsgDialog.showToastDilaog(mContext, msg);
        mProgressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // PickImageUtil.handleResult yields the picked image's Uri or null; null just dismisses
        // the dialog.
        uri = PickImageUtil.handleResult(requestCode, resultCode, data);
        Logs.Debug("imageData====11" + uri);
        if (uri != null) {
            imageData = new ImageData(uri);
            // The picked image is compressed before the upload in PostImg.
            compressImage(new DataResponse() {
                @Override
                public void onSucc(Object o) {
                    PostImg();
                }

                @Override
                public void onFail(String msg) {
                    mProgressDialog.dismiss();
                }
            });
        } else {
            mProgressDialog.dismiss();
        }
    }

    Uri uri;

    private void PostImg() {
        hongbaoPerSeter = new HongbaoPerSeter((HongbaoPerSeter.UpImgInterFace) this);
        // Uploads the screenshot with the order, basket and WeChat data for the appeal; the result
        // comes to isOnSucc or isOnFail.
        hongbaoPerSeter.getUpImg(this, orderData.getOrderId() + "", basketid, wxData.getNickname(), wxData.getHeadimgurl(), wxData.getSex() + "", attentData.getSubscribeDate() + "", attentData.getOpenID(), imageData);
    }

    @Override
    public void isOnSucc(Object o) {
        mProgressDialog.dismiss();
        // The response is JSON; "stats" equal to 1 means accepted, otherwise its "msg" is shown.
        JSONObject jsonObject = JSON.parseObject(o.toString());
        int stats = jsonObject.getInteger("stats");
        if (stats == 1) {
            CustomMsgDialog.showToastDilaog(mContext, "上传成功,审核通过后系统将自动发送红包到该微信账户");
        } else {
            CustomMsgDialog.showToastDilaog(mContext, jsonObject.getString("msg"));
        }
    }

    @Override
    public void isOnFail(String msg) {
        mProgressDialog.dismiss();
        CustomMsgDialog.showToastDilaog(mContext, msg);
    }

    /**
     * Compresses imageData to 600 by 600 under a name built from the current time in milliseconds,
     * off the main thread; onPostExecute always calls onSucc, so the upload starts even when
     * imageData is null.
     */
    private void compressImage(DataResponse response) {
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                response.onSucc(null);
            }

            @Override
            protected Object doInBackground(Object[] params) {
                if (imageData != null)
                    imageData.compress(mContext, 600, 600, new Date().getTime() + ".jpg");
                return true;
            }
        }.execute();
    }

    /**
     * Static and set just before WeChat opens for authorization, so the flag survives until
     * onResume reads it.
     */
    public static boolean isWXLogin = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before loginWX so the token exchange runs once per authorization.
        if (isWXLogin) {
            isWXLogin = false;
            loginWX();
        }

        if (isStartWX) {
            mProgressDialog.show();
            setUp();
        }
    }

    /**
     * Exchanges WX_CODE for a token through the presenter; the result comes to wxSucc.
     */
    private void loginWX() {
        hongbaoPerSeter = new HongbaoPerSeter((HongbaoPerSeter.LoginWXInterface) this);
        hongbaoPerSeter.getWeiChatToken(mContext, AppKey.WX_APP_ID, "YOUR_WX_APP_SECRET", WX_CODE);
        isStartWX = true;
    }

    @Override
    public void wxSucc(Object o) {
        mProgressDialog.dismiss();
        // Reruns setUp so it rereads the "loginWX" cache and updates the labels and profile.
        setUp();

    }

    @Override
    public void wxFail(String msg) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop so Statistics sees when this screen is visible.
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }
}
