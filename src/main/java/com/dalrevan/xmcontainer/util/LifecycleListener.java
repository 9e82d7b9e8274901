/*
 * Callback contract for the app going to background, or an activity returning to foreground.
 */
package com.dalrevan.xmcontainer.util;

import android.app.Activity;

public interface LifecycleListener {
    void onBackground();
    void onActivityForeground(Activity activity);
}
