/*
 * Each of the thirteen callbacks here has an empty body and reads none of its arguments, so any
 * call, even with a null view, list or string, returns at once with no effect. A subclass
 * overrides just the page and top-bar events it reacts to, and every other event it receives is
 * dropped.
 */
package com.dalrevan.xmcontainer.web;

import android.webkit.WebView;

import com.dalrevan.xmcontainer.event.PageUiController;
import com.dalrevan.xmcontainer.model.SetTopBarOption;
import com.dalrevan.xmcontainer.model.WebPageMenuItem;

import java.util.ArrayList;

/**
 * A PageUiController that does nothing; extend it to handle only some events.
 */
public class WebViewCallback implements PageUiController {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void setTitle(WebView view, String title) {
    }

    @Override
    public void setTopBarAttr(WebView view, SetTopBarOption option) {
    }

    @Override
    public void showLoading(WebView view) {
    }

    @Override
    public void hideLoading(WebView view) {
    }

    @Override
    public void showFailed(WebView view, String msg) {
    }

    @Override
    public void hideFailed(WebView view) {
    }

    /**
     * The items list is never read, so null, empty and full lists are treated alike.
     */
    @Override
    public void showOptionMenu(WebView view, ArrayList<WebPageMenuItem> items) {
    }

    @Override
    public void hideOptionMenu(WebView view) {
    }

    /**
     * Neither the button text nor its scheme is used here; an override decides what the button
     * shows and opens.
     */
    @Override
    public void setTopBarLeftButton(WebView view, String text, String scheme) {
    }
}
