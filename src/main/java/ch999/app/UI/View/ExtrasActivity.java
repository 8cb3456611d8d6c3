/*
 * onCreate builds the WebView from WebLayout, then setUp configures it, syncs the cookies and
 * loads the page after a delay. A back press walks the page history before leaving, and the
 * WebView is destroyed with the activity.
 */
package ch999.app.UI.View;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ch999.app.UI.Utils;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.gardevex.mylib.Routers.MDRouters;

/**
 * The in-app web page ("Extras" route): shows the url passed as "pathUrl" (bound URL-encoded and
 * decoded by the router), with the app's state synced into the web cookies first. Links to
 * http(s) pages open in place; other links (the app's own scheme) go through the router.
 */
public class ExtrasActivity extends PririlixBaseActivity {

    /** State of the WeChat sign-in request made for a web page; WXEntryActivity answers it. */
    public static final String GET_WX_INFO = "ExtrasActivity_WX_Info";

    /**
     * Set in onCreate before setUp, which needs it.
     */
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebLayout webLayout = new WebLayout(this);
        setContentView(webLayout.getLayout());
        mWebView = webLayout.getWebView();
        setUp();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setUp() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself; any url starting with
                // http, https included, stays in the page.
                if (url.startsWith("http")) {
                    return false;
                }
                // Any other scheme goes to the router, and true stops the WebView from trying to
                // load it.
                new MDRouters.Builder().build(url).create(context).go();
                return true;
            }
        });
        Utils.syncCookie(context, mWebView);
        String url = getIntent().getStringExtra("pathUrl");
        // Without a url there is nothing to show, so the screen closes; the cookie sync above has
        // already been started.
        if (url == null) {
            finish();
            return;
        }
        // Loaded after the cookie sync that syncCookie posts 50 ms later.
        final String page = url;
        // 100 ms is twice the 50 ms the sync waits. Cutting it below 50 ms could send the page
        // request before the synced cookies are in place.
        mWebView.postDelayed(() -> mWebView.loadUrl(page), 100);
    }

    @Override
    public void onBackPressed() {
        // While earlier pages are in the history, back goes to them; only an empty history closes
        // the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
