/*
 * Retry handler for the error view that WebErrorClient shows; it blanks the failed WebView and
 * loads its current URL again.
 */
package com.draravel.dealer;

import android.view.View;
import android.webkit.WebView;

class RetryClickListener implements View.OnClickListener {
    final WebErrorClient parent;
    final WebView webView;

    RetryClickListener(WebErrorClient webErrorClient, WebView view) {
        this.parent = webErrorClient;
        this.webView = view;
    }

    @Override
    public void onClick(View v) {
        webView.clearView();
        webView.loadUrl(webView.getUrl());//reload
        parent.activity.getActionBarController();
    }

}
