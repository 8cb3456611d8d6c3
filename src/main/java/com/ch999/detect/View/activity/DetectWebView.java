/*
 * Shows the web page named by the "url" extra under a toolbar titled for a valuation. Before
 * loading, it resets the WebView cookies and sets isApp, isHidden and the apikey extra as cookies
 * for two base addresses, and also for the page itself when its host matches either one. One
 * bottom button opens the "revaluation" route, posts a close-activity event on the bus and
 * finishes with a fade; the other button only finishes.
 */
package com.ch999.detect.View.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.detect.AppBaseActivity;
import com.ch999.detect.R;
import com.ch999.detect.mode.API;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

public class DetectWebView extends AppBaseActivity {
    public static final String URL = "url";
    private static final String TAG = "DetectWebView";
    private boolean isApp;
    public Context mContext;
    private MDToolbar mdToolbar;
    private String mApikey;
    @Override
    public int getLayoutId() {
        return R.layout.layout_web_viwe;
    }

    @Override
    public void findView() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mdToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mContext = this;
        mdToolbar.setBackTitle("");
        mdToolbar.setRightTitle("");
        // A transparent colour resource is used as the back icon, so no icon is visible.
        mdToolbar.setBackIcon(R.color.transparent);
        mdToolbar.setMainTitle("本机估价");
        mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onRigthClick() {
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        // setWebContentsDebuggingEnabled exists only from API 19, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        isApp = getIntent().getBooleanExtra("isApp", false);
        mApikey =  getIntent().getStringExtra("apikey");
        String url = getIntent().getStringExtra("url");
        // Cookies are written before loadUrl so that the first request already carries them.
        setCookie(url);
        webView.loadUrl(url);
        TextView tvAgain = (TextView) findViewById(R.id.tv_bottom_again);
        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The flag is passed as the string "false", not as a boolean, so the receiving
                // route must read it as a string.
                bundle.putString("isApp", "false");
                new MDRouters.Builder().build("revaluation").bind(bundle).create(mContext).go();
                BusEvent event = new BusEvent();
                event.setAction(NewDetectActivity.BUSACTION_CLOSE_ACTIVITY);
                BusProvider.getInstance().post(event);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        });
        findViewById(R.id.tv_change_arg).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setCookie(String url) {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Every visit starts from an empty cookie store, so cookies left by earlier pages are
        // dropped before the needed ones are set.
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        setNeededCookie(cookieManager, API.BASE_CHECK_URL);
        setNeededCookie(cookieManager, API.BASE_DETECT_URL);
        // For example, a url on the same host as BASE_CHECK_URL gets the cookies under its own
        // address as well; a null url or one on another host gets none.
        if (isSameHost(url, API.BASE_CHECK_URL) || isSameHost(url, API.BASE_DETECT_URL)) {
            setNeededCookie(cookieManager, url);
        }
    }

    private static boolean isSameHost(String url, String baseUrl) {
        if (url == null || baseUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(baseUrl).getHost();
        // Hosts are compared ignoring case; a url without a host, such as a relative path, never
        // matches.
        return host != null && host.equalsIgnoreCase(baseHost);
    }

    private void setNeededCookie(CookieManager cookieManager, String baseDetectUrl) {
        cookieManager.setCookie(baseDetectUrl, "isApp=1");
        cookieManager.setCookie(baseDetectUrl, "isHidden=1");
        // If the apikey extra is missing, string concatenation writes the literal value
        // "iszy=null".
        cookieManager.setCookie(baseDetectUrl, "iszy=" + mApikey);
    }
}
