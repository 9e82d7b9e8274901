/*
 * Steps the WebView back one history entry on click, and does nothing when the view is null or has
 * no history.
 */
package com.dalrevan.xmcontainer;

import android.view.View;
import android.webkit.WebView;

class WebBackClickListener implements View.OnClickListener {
    final WebView webView;

    WebBackClickListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (webView != null && webView.canGoBack()) webView.goBack();
    }
}
