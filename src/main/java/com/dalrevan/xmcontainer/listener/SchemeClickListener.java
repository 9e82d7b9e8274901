/*
 * Keeps the scheme given at construction and passes it to WebFragment.loadUrl on every click, so
 * repeated taps load it again.
 */
package com.dalrevan.xmcontainer.listener;

import android.view.View;

import com.dalrevan.xmcontainer.WebFragment;

/**
 * Loads a button's scheme in the page.
 */
class SchemeClickListener implements View.OnClickListener {
    final WebFragment fragment;
    final String scheme;

    SchemeClickListener(WebFragment fragment, String scheme) {
        this.fragment = fragment;
        this.scheme = scheme;
    }

    @Override
    public void onClick(View v) {
        fragment.loadUrl(scheme);
    }
}
