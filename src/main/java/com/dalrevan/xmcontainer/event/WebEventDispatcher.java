/*
 * Fans each PageUiController call out to a list of listeners, so many handlers look like one. The
 * handler given to the constructor is added first, so it runs before any listener added later.
 * clearListeners removes that handler too; after that, calls reach no one until listeners are
 * added again.
 */
package com.dalrevan.xmcontainer.event;

import android.webkit.WebView;

import com.dalrevan.xmcontainer.model.SetTopBarOption;
import com.dalrevan.xmcontainer.model.WebPageMenuItem;

import java.util.ArrayList;

/**
 * Passes every call on to each listener, in the order they were added.
 */
public class WebEventDispatcher implements PageUiController {
    /**
     * Duplicates are kept: a listener added twice receives each call twice. A listener must not
     * add or clear listeners while a call is being dispatched, because the for-each loop would
     * then throw ConcurrentModificationException.
     */
    private final ArrayList<PageUiController> listeners = new ArrayList<>();

    public WebEventDispatcher(PageUiController defaultHandler) {
        // A null handler would be stored like any other and make every dispatch throw
        // NullPointerException.
        addListener(defaultHandler);
    }

    public void addListener(PageUiController listener) {
        listeners.add(listener);
    }

    /**
     * This also drops the default handler passed to the constructor.
     */
    public void clearListeners() {
        listeners.clear();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Listeners run one after another. An exception from one listener stops the call before it
        // reaches the listeners after it.
        for (PageUiController listener : listeners) listener.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        for (PageUiController listener : listeners) listener.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        for (PageUiController listener : listeners) listener.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        for (PageUiController listener : listeners) listener.onPageFinished(view, url);
    }

    @Override
    public void setTitle(WebView view, String title) {
        for (PageUiController listener : listeners) listener.setTitle(view, title);
    }

    @Override
    public void setTopBarAttr(WebView view, SetTopBarOption option) {
        for (PageUiController listener : listeners) listener.setTopBarAttr(view, option);
    }

    @Override
    public void showLoading(WebView view) {
        for (PageUiController listener : listeners) listener.showLoading(view);
    }

    @Override
    public void hideLoading(WebView view) {
        for (PageUiController listener : listeners) listener.hideLoading(view);
    }

    @Override
    public void showFailed(WebView view, String msg) {
        for (PageUiController listener : listeners) listener.showFailed(view, msg);
    }

    @Override
    public void hideFailed(WebView view) {
        for (PageUiController listener : listeners) listener.hideFailed(view);
    }

    @Override
    public void showOptionMenu(WebView view, ArrayList<WebPageMenuItem> items) {
        for (PageUiController listener : listeners) listener.showOptionMenu(view, items);
    }

    @Override
    public void hideOptionMenu(WebView view) {
        for (PageUiController listener : listeners) listener.hideOptionMenu(view);
    }

    @Override
    public void setTopBarLeftButton(WebView view, String text, String scheme) {
        for (PageUiController listener : listeners) listener.setTopBarLeftButton(view, text, scheme);
    }
}
