package com.dalrevan.download;

import android.app.Activity;

import com.dalrevan.xmcontainer.util.ActivityLifecycleAdapter;

/**
 * Cancels the task when the activity it runs for is destroyed.
 */
class TaskLifecycleCallbacks extends ActivityLifecycleAdapter {
    final LifecycleAsyncTask task;

    TaskLifecycleCallbacks(LifecycleAsyncTask task) {
        this.task = task;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == task.context) task.cancelTask();
    }
}
