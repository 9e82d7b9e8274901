/*
 * Fans each lifecycle event out to every listener in AppLifecycleMonitor.listeners, in the order
 * they were added; AppLifecycleMonitor uses it as its dispatcher.
 */
package com.dalrevan.xmcontainer.util;

import android.app.Activity;

final class LifecycleDispatcher implements LifecycleListener {

    @Override
    public void onBackground() {
        for (LifecycleListener listener : AppLifecycleMonitor.listeners)
            listener.onBackground();
    }

    @Override
    public void onActivityForeground(Activity activity) {
        for (LifecycleListener listener : AppLifecycleMonitor.listeners)
            listener.onActivityForeground(activity);
    }
}
