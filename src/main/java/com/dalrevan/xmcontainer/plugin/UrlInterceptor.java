package com.dalrevan.xmcontainer.plugin;

import com.dalrevan.xmcontainer.WebFragment;
import com.dalrevan.xmcontainer.urlroute.UrlRouter;

/**
 * Hands each URL a page opens or loads as a resource to UrlRouter.
 */
public class UrlInterceptor {
    /**
     * Returns true when the URL was taken as a container command, so the WebView does not load it.
     */
    public boolean intercept(WebFragment fragment, String url) {
        return UrlRouter.handleUrl(fragment, url);
    }

    /**
     * A command sent from an iframe arrives as a resource load and runs too.
     */
    public void onLoadResource(WebFragment fragment, String url) {
        UrlRouter.handleUrl(fragment, url);
    }
}
