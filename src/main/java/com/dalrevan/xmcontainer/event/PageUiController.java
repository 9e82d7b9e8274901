package com.dalrevan.xmcontainer.event;

import android.webkit.WebView;

import com.dalrevan.xmcontainer.callback.WebPageListener;

/**
 * Page commands plus the WebView events that WebFragment, ChromeClient and ViewClient pass on.
 */
public interface PageUiController extends WebPageListener {
    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onPageFinished(WebView view, String url);
}
