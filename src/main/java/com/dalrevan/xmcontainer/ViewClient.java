/*
 * Routes WebViewClient callbacks for one WebFragment. Resource loads are reported to the
 * fragment's interceptor and then to PluginManager. Finished pages refresh the title and notify
 * the fragment's listener. Errors get a localized description before reaching the dispatcher.
 * Every URL navigation is sent back through the fragment's loadUrl.
 */
package com.dalrevan.xmcontainer;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrevan.xmcontainer.plugin.PluginManager;

@SuppressWarnings("deprecation")
class ViewClient extends WebViewClient {
    final WebFragment fragment;
    ViewClient(WebFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        fragment.interceptor.onLoadResource(fragment, url);
        PluginManager.getInstance().onLoadResource(fragment, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // view.getTitle() may still be the page URL, in which case handleTitle drops it.
        fragment.handleTitle(view.getTitle());
        fragment.getListener().onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Each listed error code has its message replaced by a string resource; any other code
        // keeps WebView's own description.
        switch (errorCode) {
            case ERROR_BAD_URL:
                description = view.getResources().getString(StringResources.ERROR_BAD_URL);
                break;
            case ERROR_CONNECT:
                description = view.getResources().getString(StringResources.ERROR_CONNECT);
                break;
            case ERROR_FILE_NOT_FOUND:
                description = view.getResources().getString(StringResources.ERROR_FILE_NOT_FOUND);
                break;
            case ERROR_HOST_LOOKUP:
                description = view.getResources().getString(StringResources.ERROR_HOST_LOOKUP);
                break;
            case ERROR_IO:
                description = view.getResources().getString(StringResources.ERROR_IO);
                break;
            case ERROR_TIMEOUT:
                description = view.getResources().getString(StringResources.ERROR_TIMEOUT);
                break;
            case ERROR_AUTHENTICATION:
                description = view.getResources().getString(StringResources.ERROR_AUTHENTICATION);
                break;
            case ERROR_PROXY_AUTHENTICATION:
                description = view.getResources().getString(StringResources.ERROR_PROXY_AUTHENTICATION);
                break;
        }
        fragment.dispatcher.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true cancels WebView's own navigation. loadUrl lets the interceptor and
        // plugins claim the URL first, so a claimed URL is never loaded.
        fragment.loadUrl(url);
        return true;
    }
}
