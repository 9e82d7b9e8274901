/*
 * Hands a URL through a LifecycleAsyncTask unchanged and, once the task completes, opens it either
 * as an in-app container page through ContainerPageBinder or as an ACTION_VIEW intent for the
 * system. The in-app path is taken only if setOpenInApp(true) was called before the task ran,
 * because openInApp defaults to false. Both paths start activities from activityContext, not from
 * the context given to the superclass.
 */
package com.draravel.dealer.container_plug;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalrevan.download.LifecycleAsyncTask;
import com.dalrevan.xmcontainer.util.ContainerPageBinder;

/**
 * Opens a link: in a new container page of the app, or with the system's viewer.
 */
final class LinkOpenTask extends LifecycleAsyncTask<String> {
    final String url;
    final Context activityContext;
    boolean openInApp;

    LinkOpenTask(Context context, String url, Context activityContext) {
        super(context);
        this.url = url;
        this.activityContext = activityContext;
    }

    /**
     * Returns this so the call can be chained onto the constructor before the task starts.
     */
    LinkOpenTask setOpenInApp(boolean openInApp) {
        this.openInApp = openInApp;
        return this;
    }

    @Override
    protected String doInBackground(Object... params) {
        // There is no background work: the result is the stored url, which onPostExecute then
        // receives as link.
        return url;
    }

    @Override
    protected void onPostExecute(String link) {
        super.onPostExecute(link);
        if (openInApp) {
            ContainerPageBinder.startPage(activityContext, link);
        } else {
            // Uri.parse accepts any string without checking it; if no activity can handle the
            // intent, startActivity throws ActivityNotFoundException.
            activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }
}
