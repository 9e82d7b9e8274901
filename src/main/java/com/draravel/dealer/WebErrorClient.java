/*
 * Web view callback installed by MainActivity. A load error shows the activity's error view with a
 * RetryClickListener tied to the failing WebView. Each finished page refreshes the action bar, but
 * only while the bar is showing.
 */
package com.draravel.dealer;

import android.webkit.WebView;

import com.dalrevan.xmcontainer.base.actionbar.ActionBarController;
import com.dalrevan.xmcontainer.web.WebViewCallback;

class WebErrorClient extends WebViewCallback {
    final MainActivity activity;
    final ActionBarController actionBar;

    WebErrorClient(MainActivity activity, ActionBarController actionBar) {
        this.activity = activity;
        this.actionBar = actionBar;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String message, String url) {
        super.onReceivedError(view, errorCode, message, url);
        activity.showErrorView(message, new RetryClickListener(this, view));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(actionBar.isShowing()) {
            activity.updateActionBar();
        }
    }
}
