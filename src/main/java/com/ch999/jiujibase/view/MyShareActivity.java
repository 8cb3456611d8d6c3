/*
 * Reads the ShareData from its intent, finishing at once when it is absent, then routes six views
 * to one click handler. Each branch builds its own output from the same ShareData: a WeChat
 * webpage request, a clipboard entry, or an SMS intent. Every branch, including cancel and the
 * outside area, ends by finishing the activity. findViewById must run before setUp, which writes
 * to the title view.
 */
package com.ch999.jiujibase.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.data.ShareData;
import com.gardevex.mylib.Tools.Tools;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Share panel opened with a {@link ShareData} in the "data" extra: WeChat chat or moments, copy
 * the link, or send it by SMS. Any choice, cancel, or a tap outside the panel closes it.
 */
public class MyShareActivity extends PririlixBaseActivity implements View.OnClickListener {

    private ShareData mShareData;
    private TextView mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share);
        mShareData = (ShareData) getIntent().getSerializableExtra("data");
        // Returns before any view setup, so the click handlers never run with a null mShareData.
        if (mShareData == null) {
            finish();
            return;
        }
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mTitleText = findViewById(R.id.tv_share_title);
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_moments).setOnClickListener(this);
        findViewById(R.id.tv_share_copy).setOnClickListener(this);
        findViewById(R.id.tv_share_sms).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        findViewById(R.id.v_share_outside).setOnClickListener(this);
    }

    @Override
    public void setUp() {
        mTitleText.setText(Tools.isEmpty(mShareData.getTitle()) ? "分享到" : mShareData.getTitle());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_share_wechat) {
            shareToWeChat(SendMessageToWX.Req.WXSceneSession);
        } else if (id == R.id.tv_share_moments) {
            shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
        } else if (id == R.id.tv_share_copy) {
            // A dedicated copy link wins; otherwise the share URL is copied.
            String text = Tools.isEmpty(mShareData.getCopyURl()) ? mShareData.getUrl() : mShareData.getCopyURl();
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText("share", text));
            Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.tv_share_sms) {
            // Without dedicated SMS text the body is the title, a space and the URL, e.g. "Sale"
            // and "u" give "Sale u".
            String body = Tools.isEmpty(mShareData.getSmscontent())
                    ? mShareData.getTitle() + " " + mShareData.getUrl() : mShareData.getSmscontent();
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", body);
            // The intent is started only when some app handles smsto, which avoids
            // ActivityNotFoundException; with none, nothing is sent but the panel still closes.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
        // Reached after every branch, including a WeChat attempt that stopped early because the
        // app is missing, so that toast shows after the panel has closed.
        finish();
    }

    private void shareToWeChat(int scene) {
        // A new API object is made for each share from the configured app id; the request carries
        // a webpage card with the share URL, title and description, sent to the chosen scene.
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppKey.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mShareData.getUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = mShareData.getTitle();
        message.description = mShareData.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
