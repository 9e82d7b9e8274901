package com.dalrevan.xmcontainer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The default WebViewProvider: a WebView with JavaScript and DOM storage on, so pages can run XMJSApi.
 */
public class DefaultWebViewProvider implements WebViewProvider {
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        return webView;
    }
}
