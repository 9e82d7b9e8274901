package com.dalrevan.xmcontainer.util;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * When the app's UI is hidden, tells the listeners the app went to the background and arms the
 * foreground event for the next activity resume.
 */
final class ConfigChangeCallbacks implements ComponentCallbacks2 {
    @Override
    public void onTrimMemory(int level) {
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            AppLifecycleMonitor.resumePending = true;
            AppLifecycleMonitor.dispatcher.onBackground();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
