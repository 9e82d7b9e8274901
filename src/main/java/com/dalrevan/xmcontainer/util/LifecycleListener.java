package com.dalrevan.xmcontainer.util;

import android.app.Activity;

public interface LifecycleListener {
    void onForeground();
    void onActivityForeground(Activity activity);
}
