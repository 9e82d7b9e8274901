package com.dalrevan.xmcontainer.util;

import android.app.Activity;

final class LifecycleDispatcher implements LifecycleListener {

    @Override
    public void onForeground() {
        for (LifecycleListener listener : AppLifecycleMonitor.listeners)
            listener.onForeground();
    }

    @Override
    public void onActivityForeground(Activity activity) {
        for (LifecycleListener listener : AppLifecycleMonitor.listeners)
            listener.onActivityForeground(activity);
    }
}
