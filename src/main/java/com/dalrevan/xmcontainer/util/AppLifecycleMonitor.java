/*
 * Holds shared lifecycle state: a listener list, a resumePending flag and a dispatcher that fans
 * events out to that list. registerCallbacks hooks component callbacks and an
 * ActivityResumeWatcher into the platform, and addListener appends listeners that the dispatcher
 * then reaches.
 */
package com.dalrevan.xmcontainer.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class AppLifecycleMonitor {

    static ArrayList<LifecycleListener> listeners = new ArrayList<>();

    /**
     * Set on the first registration on API 14 and later, so any later call to registerCallbacks
     * registers nothing.
     */
    private static Object registeredCallbacks;
    static boolean resumePending = false;
    static LifecycleListener dispatcher = new LifecycleDispatcher();

    public static void registerCallbacks(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && registeredCallbacks == null) {
            context.registerComponentCallbacks(new ConfigChangeCallbacks());

            ActivityResumeWatcher resumeWatcher = new ActivityResumeWatcher();
            registeredCallbacks = resumeWatcher;

            Context app = context.getApplicationContext();
            // The watcher is only registered when the application context really is an
            // Application; otherwise resume events never reach it.
            if (app instanceof Application)
                ((Application) app).registerActivityLifecycleCallbacks(resumeWatcher);

        }
    }

    public static void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }

}
