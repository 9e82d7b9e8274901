/*
 * Passes WebView chrome events to the owning WebFragment. Progress goes to its dispatcher and
 * titles go through handleTitle. File-chooser requests store the callback on the fragment and
 * launch a picker with request code 10000, which WebFragment.onActivityResult answers.
 */
package com.dalrevan.xmcontainer;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

@SuppressWarnings("deprecation")
class ChromeClient extends WebChromeClient {

    final WebFragment fragment;
    ChromeClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment.dispatcher.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        fragment.handleTitle(title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Stored before any picker launches so that onActivityResult can return the picked Uri.
        // When params are null, the fragment's generic GET_CONTENT chooser is used instead.
        fragment.filePathCallback =filePathCallback;
        if (fileChooserParams != null && Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            fragment.startActivityForResult(fileChooserParams.createIntent(),10000);
        } else {
            fragment.openFileChooser(null);
        }
        // Returning true tells WebView the app owns filePathCallback and will call it.
        return true;
    }
}
