/*
 * Error-view retry for web pages: reloads the fragment's WebView, and does nothing when the
 * fragment has none.
 */
package com.dalrevan.xmcontainer.listener;

import android.view.View;

import com.dalrevan.xmcontainer.WebFragment;

class ReloadPageListener implements View.OnClickListener {
    final WebFragment fragment;

    ReloadPageListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getWebView() != null) fragment.getWebView().reload();
    }
}
