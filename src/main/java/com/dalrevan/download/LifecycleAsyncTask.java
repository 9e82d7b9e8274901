/*
 * AsyncTask base that, when built with an Activity on API 14 or later, registers a
 * TaskLifecycleCallbacks with the application for the life of the task. It unregisters that
 * callback when the task is cancelled or delivers its result. All cancellation goes through
 * requestCancel so subclasses can add steps such as aborting a request.
 */
package com.dalrevan.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

@SuppressLint("NewApi")
public abstract class LifecycleAsyncTask<T> extends AsyncTask<Object, Object, T> {
    /**
     * May be null; each use of it in these tasks is guarded.
     */
    @Nullable protected Context context;
    Application.ActivityLifecycleCallbacks lifecycleCallback;

    public LifecycleAsyncTask(Context context) {
        this.context = context;
        // isLifecycleAware is called from this constructor, so an override runs before subclass
        // fields are set.
        registerLifecycleCallbacks();
    }


    /** true to register activity lifecycle callback */
    protected boolean isLifecycleAware() {
        return true;
    }

    /**
     * Single cancellation hook; cancelTask and the dialog listeners route here, and subclass
     * overrides call super after their own cleanup.
     */
    protected boolean requestCancel(boolean mayInterruptIfRunning) {
        return cancel(mayInterruptIfRunning);
    }

    public boolean cancelTask() {
        return requestCancel(true);
    }

    /** register activity lifecycle callback */
    private void registerLifecycleCallbacks() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && context instanceof Activity && isLifecycleAware()) {
            // Created lazily and kept so unregister removes the same instance.
            if(lifecycleCallback==null) lifecycleCallback = new TaskLifecycleCallbacks(this);
            ((Activity) context).getApplication().registerActivityLifecycleCallbacks(lifecycleCallback);
        }
    }
    private void unregisterLifecycleCallbacks() {
        if(context instanceof Activity) {
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if(lifecycleCallback!=null)
                    ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallback);
            }
        }
    }

    @Override protected void onCancelled() {
        super.onCancelled();
        unregisterLifecycleCallbacks();
    }

    /**
     * Replaces AsyncTask's empty onPostExecute; subclasses must call super so the callback is
     * unregistered.
     */
    @Override protected void onPostExecute(T result) {
        unregisterLifecycleCallbacks();
    }
}
