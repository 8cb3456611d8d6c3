/*
 * Shows a centred, title-less, cancelable dialog holding an image fetched from a URL. The
 * one-argument constructor inflates the view and sizes it as a square. onCreate installs that
 * view, and setQRCodeUrl hands the URL to the async image loader for the inner ImageView.
 */
package com.ch999.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gardevex.mylib.utils.AsynImageUtil;

public class QRCodeDialog extends Dialog {
    private View mView;
    private ImageView mPic;

    private Context mContext;

    private int mSize;

    public QRCodeDialog(Context context) {
        super(context);

        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_qrcode_progress, null);
        mPic = (ImageView) mView.findViewById(R.id.gif);
        // Square side in pixels, e.g. a 1080-pixel-wide screen gives 1080 / 3 - 50 = 310.
        mSize = (mContext.getResources().getDisplayMetrics().widthPixels / 3) - 50;

        //不显示标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.CENTER;
        window.setAttributes(attrs);
        this.setCancelable(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mSize, mSize);
        layoutParams.gravity = Gravity.CENTER;
        mView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view prepared in the constructor is installed here, after the no-title window
        // feature has been requested.
        setContentView(mView);
    }

    /**
     * Only passes the theme to Dialog; unlike the other constructor it inflates and sizes nothing.
     */
    public QRCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setQRCodeUrl(String url) {
        AsynImageUtil.display(url, mPic);
    }

}
