package com.dalrevan.xmcontainer.urlroute;

import android.net.Uri;

import com.dalrevan.xmcontainer.WebFragment;

public interface UrlHandler {
    /**
     * Handles a uri in the container scheme; returns true if it was consumed.
     * */
    boolean handle(WebFragment fragment, Uri uri);
}
