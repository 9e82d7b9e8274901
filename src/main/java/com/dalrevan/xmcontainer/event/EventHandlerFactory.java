package com.dalrevan.xmcontainer.event;

import com.dalrevan.xmcontainer.web.WebViewCallback;

public class EventHandlerFactory {
    private static final PageUiController defaultHandler = new WebViewCallback();

    /**
     * The handler every page's dispatcher keeps after its own listeners; one shared instance.
     */
    public static PageUiController getDefault() {
        return defaultHandler;
    }
}
