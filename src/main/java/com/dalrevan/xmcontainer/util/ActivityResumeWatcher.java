/*
 * Reports an activity resume as a foreground event only while AppLifecycleMonitor.resumePending is
 * set, clearing the flag first so each pending state yields one event.
 */
package com.dalrevan.xmcontainer.util;

import android.app.Activity;

final class ActivityResumeWatcher extends ActivityLifecycleAdapter {
    @Override
    public void onActivityResumed(Activity activity) {
        if (AppLifecycleMonitor.resumePending) {
            AppLifecycleMonitor.resumePending = false;
            AppLifecycleMonitor.dispatcher.onActivityForeground(activity);
        }
    }
}
