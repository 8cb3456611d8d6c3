// Stand-in for AgentWeb (com.just.agentweb): IWebLayout, a custom layout holding the WebView AgentWeb drives.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
