/*
 * Gives AgentWeb a prebuilt layout. The constructor inflates fragment_twk_web once and finds its
 * WebView by id, and both getters return those same instances on every call.
 */
package ch999.app.UI.View;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import ch999.app.UI.R;

import com.just.agentweb.IWebLayout;

/**
 *
 * 为 AgentWeb 提供自定义的 WebView 布局。
 *
 */

public class WebLayout implements IWebLayout {

    private Activity mActivity = null;
    private WebView mWebView = null;
    private final LinearLayout mWebViewLayout;




    public WebLayout(Activity activity) {
        this.mActivity = activity;
        // Inflating with a null root means the root's XML layout params are not applied until the
        // view is attached. The cast requires the layout root to be a LinearLayout.
        this.mWebViewLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.fragment_twk_web,null);
        this.mWebView = mWebViewLayout.findViewById(R.id.webView);


    }


    @Override
    public ViewGroup getLayout() {
        return mWebViewLayout;
    }


    @Override
    public WebView getWebView() {
        return mWebView;
    }

}
