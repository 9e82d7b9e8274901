package com.dalrevan.xmcontainer.callback;

import android.webkit.WebView;

import com.dalrevan.xmcontainer.model.SetTopBarOption;
import com.dalrevan.xmcontainer.model.WebPageMenuItem;

import java.util.ArrayList;

/**
 * The page commands a web page sends to its native page through container-scheme URLs and client calls.
 */
public interface WebPageListener {
    void setTitle(WebView view, String title);

    void setTopBarAttr(WebView view, SetTopBarOption option);

    void showLoading(WebView view);

    void hideLoading(WebView view);

    void showFailed(WebView view, String msg);

    void hideFailed(WebView view);

    void showOptionMenu(WebView view, ArrayList<WebPageMenuItem> items);

    void hideOptionMenu(WebView view);

    void setTopBarLeftButton(WebView view, String text, String scheme);
}
