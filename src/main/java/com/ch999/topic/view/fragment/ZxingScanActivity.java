/*
 * Full-screen scanner screen that turns each decoded QR code or barcode string into an action:
 * opening a route, starting a payment page, reporting an app install, sending the result to a web
 * page, or checking a product ID with the presenter. Results arrive in handleDecodeInternally and
 * pass through an ordered prefix chain in initSCanResults, where the first matching branch wins.
 * Network work goes through TopicQRScanPersent, which answers through the ZxingView callbacks
 * (onSucc/onFail, qrcSucc/qrcFail). The bus registration in onCreate must stay paired with the
 * unregister in onDestroy. When the user must log in first, the pending AData comes back through
 * onActivityResult.
 */
package com.ch999.topic.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.BaseCaptureActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.MDProgressDialog;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.ZxingView;
import com.ch999.topic.model.OrcData;
import com.ch999.topic.persenter.TopicQRScanPersent;
import com.ch999.util.AData;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.ImageUtil;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZxingScanActivity extends BaseCaptureActivity implements ZxingView {

    /**
     * Set to this activity in onCreate, so it is null before then and every route built from it
     * needs onCreate to have run.
     */
    private Context mContext;
    /**
     * 扫码类型
     * 1:扫到数字时通过事件回传结果
     */
    private int mScanType;
    /**
     * Created lazily in showDialog; qrcFail checks it for null, and the dialog shown from
     * ShowQrcDialog dismisses it once visible.
     */
    private MDProgressDialog mProgressDialog;
    private TopicQRScanPersent mQRScanPersent;
    /**
     * App-install data parsed from the scanned text, kept while the user is sent to log in.
     */
    private AData mData;
    /*
     * 0:普通扫码，1:二维码结果回传web，2:条形码结果回传web
     * */
    private int mJsScanType = 0;
    /**
     * 登录及扫码注册回调的request code
     */
    private final int ADATA_REQUEST_CODE = 10001;

    /**
     * Reads the two scan modes from the intent before the window setup, so a web-callback mode is
     * applied to the base capture view before any result can arrive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        playSound = true;
        mScanType = getIntent().getIntExtra("scanType", 0);
        mQRScanPersent = new TopicQRScanPersent(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mJsScanType = bundle.getInt("jsScanType",0);
            // Maps the web mode onto the base class's scan mode argument: web mode 1 passes 0 and
            // web mode 2 passes 1; mode 0 leaves the default untouched.
            if (mJsScanType == 1) {
                //普通二维码扫描
                changeScanType(0, false);
            } else if (mJsScanType == 2) {
                //条形码
                changeScanType(1, false);
            }
        }
        // On API levels above LOLLIPOP the layout draws under a transparent status bar, so the
        // status view is sized to the real bar height; older levels fall back to a solid dark bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
            setStatusViewHeight(getStatusHeight());


        }else{
            FullScreenUtils.setFullScreenColor(this, getResources().getColor(R.color.dark),false);
        }
        BusProvider.getInstance().register(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Creates the progress dialog on first use; any exception from show is only printed, so the
     * scan flow goes on without the spinner.
     */
    @Override
    protected void showDialog() {
        super.showDialog();
       if (mProgressDialog == null){
            mProgressDialog = new MDProgressDialog(this);
       }
        try {
            mProgressDialog.show();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void handleDecodeInternally(String result) {
        initSCanResults(result);

    }

    /**
     * Branch order matters: known URL and scheme prefixes are handled before the web-callback
     * check, so in web mode only text matching none of them (for example plain digits) goes to the
     * web page. Digits are checked before the scheme and generic http branches.
     */
    private void initSCanResults(String result){
        // The regex is run twice, as matches and then find, but the whole scanned URL is routed,
        // not the captured product number.
        if (result.matches("(https|http)://(m|www).shop.example/product/([0-9]+).*")) {
            final Pattern p = Pattern.compile("(https|http)://(m|www).shop.example/product/([0-9]+).*");
            final Matcher m = p.matcher(result);
            if (m.find()) {
                new MDRouters.Builder().build(result).create(mContext).go();
                finish();
            }
        } else if (result.startsWith("https://baitiao.pay.com")) {
            // Copies the payment link's query parameters into the bundle under the keys the
            // payment route reads; a missing parameter is stored as null, and the scanner stays
            // open behind that page.
            Bundle bundle = new Bundle();
            Uri uri=Uri.parse(result);//result是url类型的字符串
            String usableAmount=uri.getQueryParameter("usableAmount");//usableAmount是参数
            String periodCode=uri.getQueryParameter("periodCode");
            String platOrderAmount=uri.getQueryParameter("platOrderAmount");
            String platOrderID=uri.getQueryParameter("platOrderId");
            String ch999MemberID=uri.getQueryParameter("ch999MemberID");
            bundle.putString("usable_amount",usableAmount);
            bundle.putString("page_title","确认支付");
            bundle.putString("period_code", periodCode);
            bundle.putString("order_price", platOrderAmount);
            bundle.putString("order_id", platOrderID);
            bundle.putString("ch999MemberId", ch999MemberID);
            bundle.putString("source", "1");
            new MDRouters.Builder().bind(bundle).build(RoutersAction.WHITEBILLPAY).create(mContext).go();
        } else if (result.startsWith("https://a.app.qq.com") && result.contains("CH999OA=")) {
            // Takes the text after the marker and drops a trailing "#opened", for example
            // "CH999OA=a,b,c#opened" gives "a,b,c".
            String areaId = result.split("CH999OA=")[1].replace("#opened", "");
            appInstallScanResult(areaId);
        } else if (result.startsWith("https://www.shop.example/topic/download.aspx") && result.contains("promote=")) {
            String areaId = result.split("promote=")[1];
            appInstallScanResult(areaId);
        } else if (result.contains("addorder=")) {// 下单微信扫码
            // Takes the text after the last '=', so "...addorder=1" gives "1"; any other value
            // does nothing and the scanner stays open.
            String addorder = result.substring(result.lastIndexOf("=") + 1);
            if (addorder.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 4);
                bundle.putInt("addorder", 1);
                new MDRouters.Builder().bind(bundle).build(RoutersAction.MAIN).create(mContext).go();
            }
        }else if (result.equals("http://weixin.qq.com/q/02n-O4MdIfa4e10000M03K")) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 4);
            bundle.putInt("addorder", 1);
            new MDRouters.Builder().bind(bundle).build(RoutersAction.MAIN).create(mContext).go();
        } else if (result.startsWith("promotionch999=")) {
            // Skips the 15-character "promotionch999=" prefix, so "promotionch999=123" opens the
            // product route with ppid "123".
            String ppid = result.substring(15);
            Bundle bundle = new Bundle();
            bundle.putString("ppid", ppid);
            new MDRouters.Builder().bind(bundle).build(RoutersAction.PRODUCT).create(mContext).go();
            finish();
        } else if (mJsScanType != 0){
            callbackToWeb(result);
        } else if (Tools.isNumeric(result)) {
            // Scan type 1 posts the digits on the bus with action 10023 for a listening screen and
            // closes; otherwise the digits are checked as a product ID, with the answer arriving
            // in onSucc or onFail.
            if (mScanType == 1) {
                BusEvent busEvent = new BusEvent();
                busEvent.setAction(10023);
                busEvent.setObject(result);
                BusProvider.getInstance().post(busEvent);
                finish();
            } else {
                checkPPID(result);
            }
        } else if (result.startsWith("ScreenSaver://")) {
            Uri uri = Uri.parse(result.replace("ScreenSaver://", "https://m.shop.example?"));
            Bundle bundle = new Bundle();
            bundle.putString("storesName",uri.getQueryParameter("storesName"));
            bundle.putString("dpId",uri.getQueryParameter("dpId"));
            bundle.putString("data",result.replace("ScreenSaver://", ""));
            new MDRouters.Builder().bind(bundle).build("zlf://showplaysetting").create(mContext).go();
            finish();
        }else if (result.startsWith("zlf://")) {
            new MDRouters.Builder().build(result).create(mContext).go();
            finish();
        } else if (result.startsWith("JIUJITEL://")) {
            // Shows the text after the prefix in a call dialog; dismissing it restarts the
            // preview, because this branch leaves the activity open.
            Dialog dialog = UITools.showCallDialog(ZxingScanActivity.this, "温馨提示", result.replace("JIUJITEL://", "").toString()
                    , "确定", "取消");
            if (dialog != null) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        restartPreview();
                    }
                });
            }
        } else if (result.startsWith("https://www.ccbynt.cn/mp?") && result.split("\\?").length >= 2){
            PririlixTools.openCCBMinPro(mContext,result.split("\\?")[1]);
        }else {
            if (result.contains("https://m.shop.example/shop/")){
                // Keeps everything after the first "shop/" and rebuilds it on the mobile shop
                // base, so any host with that path ends up on the mobile site.
                result = "https://m.shop.example/shop/"+result.substring(result.indexOf("shop/")+5);
            }
            // Text that is not http falls through with no action and no preview restart.
            if (result.startsWith("http")) {
                if (result.contains("https://m.shop.example/login_yanzheng.aspx?guid=") || result.contains( "https://m.shop.example/login_yanzheng.aspx?guid=")){
                    Bundle bundle = new Bundle();
                    bundle.putString("webViewTitle", "扫描登录");
                    new MDRouters.Builder().bind(bundle).build(result).create(mContext).go();
                    finish();
                }else {
                    if (result.contains("https://m.shop.example/account/pc-login?")){
                        // Opened for a result with ADATA_REQUEST_CODE and without finishing, so
                        // control comes back through onActivityResult.
                        new MDRouters.Builder().requestCode(ADATA_REQUEST_CODE).build(result).create(this).go();
                    }else {
                        new MDRouters.Builder().build(result).create(mContext).go();
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Posts the raw text as content with action 10063, then closes the scanner; the ShowQrcDialog
     * row clicks use this same path in web mode.
     */
    private void callbackToWeb(String result) {
        BusEvent busEvent = new BusEvent();
        busEvent.setAction(10063);
        busEvent.setContent(result);
        BusProvider.getInstance().post(busEvent);
        finish();
    }

    /**
     * Needs at least three comma-separated parts: "a,b,c" becomes name "a", area "b", userName
     * "c"; fewer parts are ignored without feedback.
     */
    private void appInstallScanResult(String areaId) {
        String userId = BaseInfo.getInstance(mContext).getInfo().getUserId();
        String data[] = areaId.split(",");
        if (data.length > 2) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", data[0]);
            jsonObject.put("area", data[1]);
            jsonObject.put("userName", data[2]);
            // Built as a JSON object and parsed into AData, so the field names must match AData's
            // properties.
            mData = JSON.parseObject(jsonObject.toString(), AData.class);
            // With no logged-in user, the data is serialised into the login route with request
            // code 10001, the same value as ADATA_REQUEST_CODE, and is handled in
            // onActivityResult; otherwise it is submitted at once.
            if (Tools.isEmpty(userId)) {
                Bundle bundle = new Bundle();
                bundle.putString("AData", JSON.toJSONString(mData));
                new MDRouters.Builder().bind(bundle).requestCode(10001).build(RoutersAction.ACOUNT_LOGIN).create(this).go();
            } else {
                onInsertAppInstall(mData);
            }
        }
    }

    @Override
    public void onSucc(Object object) {
        Bundle bundle = new Bundle();
        bundle.putString("ppid", (String) object);
        new MDRouters.Builder().bind(bundle).build(RoutersAction.PRODUCT).create(mContext).go();
        finish();
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onFail(String msg) {
        UITools.showMsgAndClick(mContext, "扫描结果", msg, "重新扫描", "退出", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                restartPreview();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void getAppInstallFail(String msg) {

    }

    @Override
    public void getAppInstallSucc(Object object) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }
    /**
     * 获取状态栏高度
     */
    private int getStatusHeight() {
        // Stays -1 when the platform has no status_bar_height dimension, and that -1 is passed
        // straight to setStatusViewHeight.
        int result = -1;
        Resources res = getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    protected void BarcodeRecognition(String fileUrl) {
        super.BarcodeRecognition(fileUrl);
        // The cache file name is timestamped in milliseconds, so repeated recognitions do not
        // overwrite each other.
        String path = FileUtil.appDataCachePath(mContext, "orc_" + new Date().getTime() + ".jpg");
        ImageUtil.saveBitmapToJPGFile(decodeFile(new File(fileUrl)), new File(path));
        // The presenter gets the original file, not the scaled copy; its answer arrives in qrcSucc
        // or qrcFail.
        mQRScanPersent.getORCResult(this, new File(fileUrl));
    }

    /**
     * 显示条码结果
     */
    private void ShowQrcDialog(final OrcData data) {
        final MDCoustomDialog dialog = new MDCoustomDialog(this);
        final View view = getLayoutInflater().inflate(R.layout.activity_view_ord, null);
        LinearLayout jiejian = (LinearLayout) view.findViewById(R.id.content);
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tryAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Clears earlier rows, then adds one row per recognised word; a row's tag view shows only
        // when that word has a tag.
        jiejian.setOrientation(LinearLayout.VERTICAL);
        jiejian.removeAllViews();
        int padding = UITools.dip2px(this, 8);
        for (int i = 0; i < data.getWords_result().size(); i++) {
            LinearLayout layoutView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_jiejian, null);
            final TextView textView = (TextView) layoutView.findViewById(R.id.tv_result);
            TextView tagTv = (TextView) layoutView.findViewById(R.id.tv_tag);
            textView.setTextSize(16);
            textView.setText(data.getWords_result().get(i).getWords());
            if (!Tools.isEmpty(data.getWords_result().get(i).getWordsTag())) {
                tagTv.setVisibility(View.VISIBLE);
                tagTv.setText(data.getWords_result().get(i).getWordsTag());
            }else{
                tagTv.setVisibility(View.GONE);
            }
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            jiejian.addView(layoutView);
            // A tapped row's text is used as the serial number: empty text shows a toast and
            // leaves the scanner open, web mode sends it back through callbackToWeb, and otherwise
            // a member page opens with it as the imei query.
            layoutView.findViewById(R.id.rl_result).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    String  imei = textView.getText().toString();
                    if (TextUtils.isEmpty(imei)) {
                        CustomMsgDialog.showToastWithDilaog(mContext, "串号位数不对");
                        return;
                    }
                    if (mJsScanType != 0){
                        callbackToWeb(imei);
                    }else {
                        new MDRouters.Builder().build("https://m.shop.example/member/card/myimei?imei="+imei).create(mContext).go();
                        finish();
                    }
                }
            });
        }

        // The height leaves room for two extra rows beyond the results, at 52dp per row, so 3
        // results give a 260dp dialog.
        dialog.setDialog_height(UITools.dip2px(this, (data.getWords_result_num() + 2) * 52));
        dialog.setDialog_width(getResources().getDisplayMetrics().widthPixels);//大家可以设置高度，宽度，
        dialog.setCustomView(view);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setWindowAnimations(R.style.ProductDetailDialogAnimation);
        dialog.create();
        dialog.show(new MDCoustomDialog.OnShowListener() {
            @Override
            public void onShow() {
                // Hides the progress spinner only once the result sheet is visible, so there is no
                // gap between the two.
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * decodes image and scales it to reduce memory consumption
     */
    private Bitmap decodeFile(File f) {
        // Decodes twice: the first pass only reads the image bounds, and the second decodes with a
        // power-of-two sample size; any IOException yields null.
        Bitmap b = null;
        int REQUIRED_SIZE = 800;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();
            int scale = 1;
            // The scale is 2 raised to the rounded log base 2 of the largest side over 800, so
            // 3200x2400 gives 800/3200=0.25, exponent 2, scale 4, while 1000x600 rounds to
            // exponent 0 and scale 1.
            if (o.outHeight > REQUIRED_SIZE || o.outWidth > 460) {
                scale = (int) Math.pow(
                        2,
                        (int) Math.round(Math.log(REQUIRED_SIZE
                                / (double) Math.max(o.outHeight, o.outWidth))
                                / Math.log(0.5)));
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 校验扫描到的ppid
     */
    private void checkPPID(String ppid) {
        mQRScanPersent.getCheckPpid(mContext, ppid);
    }


    @Override
    public void qrcSucc(Object object) {
        ShowQrcDialog((OrcData) object);
    }

    @Override
    public void qrcFail(String msg) {
        CustomMsgDialog.showToastDilaog(mContext, msg);
        if (mProgressDialog != null){
            mProgressDialog.dismiss();
        }
    }

    /**
     * 扫码注册账号回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles both the login started by appInstallScanResult and the pc-login page, which
        // share this request code; a result other than OK restarts scanning.
        if (requestCode == ADATA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                onInsertAppInstall(JSON.parseObject(data.getStringExtra("AData"), AData.class));
            } else {
                restartPreview();
            }
        }
    }

    private void onInsertAppInstall(AData aData) {
        // Sends the install record to the presenter; its callbacks getAppInstallSucc and
        // getAppInstallFail do nothing here.
        mQRScanPersent.getAppInstall(this, aData);
    }

}
