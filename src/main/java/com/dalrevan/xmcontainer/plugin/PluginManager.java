package com.dalrevan.xmcontainer.plugin;

import com.dalrevan.xmcontainer.WebFragment;

/**
 * The process-wide place pages consult after UrlInterceptor. No plugin is installed, so no URL is
 * taken here.
 */
public class PluginManager {
    private static final PluginManager instance = new PluginManager();

    public static PluginManager getInstance() {
        return instance;
    }

    public boolean intercept(WebFragment fragment, String url) {
        return false;
    }

    public void onLoadResource(WebFragment fragment, String url) {
    }
}
