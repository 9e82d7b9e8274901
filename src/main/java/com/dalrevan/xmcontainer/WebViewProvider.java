package com.dalrevan.xmcontainer;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView provider for XMContainer
 */
public interface WebViewProvider {
    /**
     * create WebView for XMContainer to show
     * @param context
     * @return WebView for show in XMContainer
     */
    public WebView createWebView(Context context);
}
