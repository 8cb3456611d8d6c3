/*
 * Shows a transparent share sheet for the image path passed in the "imgUrl" extra. It sends that
 * image to a WeChat chat, Moments or favourites, or to QQ or Qzone. onCreate places the window and
 * builds the QQ and WeChat clients; each tap then picks a target in onClick. WeChat shares are
 * sent and the sheet closes at once. QQ shares return through onActivityResult to qqShareListener,
 * which shows a toast, posts a bus event and closes the sheet.
 */
package com.ch999.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.AppKey;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class FaceShareActivity extends Activity implements DataResponse, View.OnClickListener {
    /**
     * Read once in setUp from the launching intent; every share target sends this same value.
     */
    private String imgUrl;
    Activity mContext;
    /**
     * A single event object, reused for the success and failure posts with only its action
     * changed.
     */
    BusEvent event;
    private Tencent mTencent;
    IUiListener qqShareListener;
    LinearLayout item_share_qq;
    TextView item_share_cancel;
    IWXAPI mWeixinApi;
    LinearLayout item_share_wxquan;
    LinearLayout item_share_wx;
    LinearLayout ll_share_otherdismiss;
    LinearLayout item_share_qzone;
    LinearLayout item_share_wxfav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window attributes are set before setContentView, placing the sheet at a fixed
        // vertical offset.
        params.x = 0;
        params.y = 500;//设置y坐标
        window.setAttributes(params);

        setTheme(com.ch999.facedetect.R.style.TransparentActivty);
        setContentView(com.ch999.facedetect.R.layout.layout_share);
        mContext=this;
        BusProvider.getInstance().register(this);
        findViewById();
        setUp();


    }

    private void setUp() {
        event = new BusEvent();
        if (mTencent == null) {
            mTencent = Tencent.createInstance(AppKey.QQ_APP_ID, this);
        }

        imgUrl=getIntent().getStringExtra("imgUrl");
        // The WeChat API is created without an app id and then registered with the configured one
        // before any share is sent.
        mWeixinApi = WXAPIFactory.createWXAPI(mContext, null);
        mWeixinApi.registerApp(AppKey.WX_APP_ID);
    }

    public void findViewById() {
        item_share_wx = (LinearLayout) findViewById(com.ch999.facedetect.R.id.item_share_wx);
        item_share_wxquan = (LinearLayout) findViewById(com.ch999.facedetect.R.id.item_share_wxquan);
        item_share_qq = (LinearLayout) findViewById(com.ch999.facedetect.R.id.item_share_qq);
        item_share_cancel = (TextView) findViewById(com.ch999.facedetect.R.id.item_share_cancel);
        item_share_qzone = (LinearLayout) findViewById(com.ch999.facedetect.R.id.item_share_qzone);
        item_share_wxfav = (LinearLayout) findViewById(com.ch999.facedetect.R.id.item_share_wxfav);
        ll_share_otherdismiss = (LinearLayout) findViewById(com.ch999.facedetect.R.id.ll_share_otherdismiss);

        item_share_wx.setOnClickListener(this);
        item_share_wxquan.setOnClickListener(this);
        item_share_qq.setOnClickListener(this);
        item_share_cancel.setOnClickListener(this);
        item_share_qzone.setOnClickListener(this);
        item_share_wxfav.setOnClickListener(this);
        ll_share_otherdismiss.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        // Delivers the QQ or Qzone share result to the listener that the last shareOnQQ call
        // built.
        Tencent.onActivityResultData(request, response, data, qqShareListener);

    }

    @Override
    public void onSucc(Object data) {
        UITools.toastShowShort(mContext, data.toString());
    }

    @Override
    public void onFail(String msg) {
        UITools.toastShowShort(mContext, msg);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id==com.ch999.facedetect.R.id.item_share_wx) {

            shareWX(0);
        } else if (id==com.ch999.facedetect.R.id.item_share_wxquan) {

            shareWX(1);
        } else if (id==com.ch999.facedetect.R.id.item_share_qq) {

            shareOnQQ(false);
        } else if (id==com.ch999.facedetect.R.id.item_share_qzone) {

            shareOnQQ(true);
        } else if (id==com.ch999.facedetect.R.id.item_share_wxfav) {

            shareWX(2);
        } else {
            finish();
        }
        // Closes the sheet right after a WeChat share is started; QQ and Qzone stay open until
        // their callback arrives.
        if (id != com.ch999.facedetect.R.id.item_share_qq && id != com.ch999.facedetect.R.id.item_share_qzone) {
            finish();
        }
    }

    /**
     * 微信分享
     */
    private void shareWX(int stage) {
        // An empty or missing image path ends the share silently, although onClick still closes
        // the sheet.
        if (Tools.isEmpty(imgUrl)) {
            return;
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imgUrl);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //0：好友  1：朋友圈  2：收藏
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request gets a unique transaction id, such as "img" plus the current time in
        // milliseconds.
        req.transaction = buildTransaction("img");
        req.message = msg;

        // Stages 0, 1 and 2 select chat, Moments and favourites; any other value leaves the scene
        // unset.
        if (stage == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (stage == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (stage == 2) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }


        mWeixinApi.sendReq(req);
    }

    public static String buildTransaction(final String type) {
        // A null type gives just the millisecond time, so the clock value 123 gives "123" for null
        // and "img123" for "img".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * @param bflag 是否去qq空间 true: qqzone  false:qq
     */
    public void shareOnQQ(final boolean bflag) {

        // A new Tencent instance is created on every share, replacing the one from setUp.
        mTencent = Tencent.createInstance(AppKey.QQ_APP_ID, mContext);
        if (mTencent==null) {
            return;
        }
        // Shares whether or not a QQ session is valid.
        {
            qqShareListener = new IUiListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onComplete(Object response) {
                    UITools.toastShowShort(mContext, "QQ分享成功");
                    // Action 10014 is posted on success and 10015 on error, and both close the
                    // sheet; a cancel does neither.
                    event.setAction(10014);
                    BusProvider.getInstance().post(event);
                    finish();
                }

                @Override
                public void onError(UiError e) {

                    event.setAction(10015);
                    BusProvider.getInstance().post(event);
                    UITools.toastShowShort(mContext, "分享失败：: " + e.toString());
                    finish();
                }
            };
            final Bundle params = new Bundle();
            // Qzone takes the image in a one-item list under "imageUrl", while QQ takes it as a
            // single local path under "imageLocalUrl" along with the app name.
            if (bflag) {
                params.putInt("req_type", 3);
                ArrayList<String> imgArray = new ArrayList<>();
                imgArray.add(imgUrl);
                params.putStringArrayList("imageUrl", imgArray);
                mTencent.publishToQzone(this, params, qqShareListener);
            } else {
                params.putString("imageLocalUrl", imgUrl);
                params.putString("appName", getString(com.ch999.jiujibase.R.string.app_name));
                params.putInt("req_type", 5);
                params.putInt("cflag", 0x00);
                mTencent.shareToQQ(this, params, qqShareListener);
            }
        }
    }

}
