/*
 * Turns the app's background and foreground transitions into global-event URIs under the current
 * scheme. They use the fire/globalevent shape that XMContainerActivity.onIntentReceived forwards
 * to its fragment.
 */
package com.dalrevan.xmcontainer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.dalrevan.xmcontainer.util.LifecycleListener;

final class AppStateListener implements LifecycleListener {
    final Context context;
    AppStateListener(Context context){
        this.context =context;
    }

    @Override
    public void onBackground() {
        XMContainerActivity.broadcastUri(context, Uri.parse(XMContainer.scheme+"://fire/globalevent?event=NativeAppEnterBackground"));
    }

    @Override
    public void onActivityForeground(Activity activity) {
        // Uses the activity now in front rather than the stored context.
        XMContainerActivity.broadcastUri(activity, Uri.parse(XMContainer.scheme+"://fire/globalevent?event=NativeAppEnterForeground"));
    }
}
