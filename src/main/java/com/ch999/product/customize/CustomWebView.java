/*
 * WebView inflated from XML that configures itself in its constructor: UTF-8 text, wide viewport,
 * no zoom, JavaScript and DOM storage on, a user agent tagged with app version and device model,
 * and a client that turns tapped links into a call dialog or in-app routing instead of loading
 * them in place.
 */
package com.ch999.product.customize;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ch999.commonUI.UITools;
import com.github.mzule.activityrouter.router.Routers;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

public class CustomWebView extends WebView {
    private Context mContext;
    public CustomWebView(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.mContext=context;
        initWebSetting(context);
    }


    private void initWebSetting(Context context) {
        WebSettings webSettings = getSettings();

        //设置默认编码为utf-8
        webSettings.setDefaultTextEncodingName("UTF-8");
        //自适应屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // TEXT_AUTOSIZING exists only from KitKat on, so older devices fall back to NORMAL.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        //4.4及以上自动加载图片，以下不自动加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
        } else {
            getSettings().setLoadsImagesAutomatically(false);
        }

        //在UA中追加版本号和机型
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " zlf/"
                + Tools.currentVersion(context) + "/" + Build.MODEL);

        //支持viewport并按概览模式加载
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        //不显示webview缩放按钮,不支持缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);

        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);

        //允许JS自动打开窗口
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        this.setWebViewClient(new CustomWebViewClient());
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A "tel:10086" link shows a call dialog for "10086", because substring(4) drops the
            // four-character "tel:" prefix.
            if(url.startsWith("tel")){
                UITools.showCallDialog(mContext,"温馨提示",url.substring(4),"确定","取消");
            } else if (url.startsWith("http") ||Routers.resolve(mContext,url)!=null ) {
                MDRouters.Builder rout = new MDRouters.Builder();
                rout.build(url).create(mContext).go();
            }
            // Returning true for every URL means navigation started by the page never loads inside
            // this view, and URLs matching neither branch are simply dropped.
            return true;
        }
    }
}
