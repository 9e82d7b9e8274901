/*
 * Handles a tapped push notification after the adapter's default handling. A message with an
 * action URL is opened through OpenFromOutsideAppBridge, with that URL as the intent data. A
 * message without one starts the splash screen only when ContainerPageBinder reports no root
 * binding; otherwise nothing is started.
 */
package com.draravel.dealer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalrevan.xmcontainer.util.ContainerPageBinder;
import com.dalrevan.xmcontainer.util.OpenFromOutsideAppBridge;
import com.draravel.xgpush.PushListenerAdapter;
import com.draravel.xgpush.PushMessage;

class PushOpenHandler extends PushListenerAdapter{
    final App app;

    PushOpenHandler(App app) {
        this.app = app;
    }

    @Override
    public void onNotificationClicked(Context context, PushMessage message) {
        super.onNotificationClicked(context, message);


        String actionUrl = message.getActionUrl();
        if(!TextUtils.isEmpty(actionUrl)){
            // NEW_TASK lets the start succeed from a non-activity context. CLEAR_TOP with
            // SINGLE_TOP reuses an existing instance of the target instead of stacking another
            // copy on top.
            context.startActivity(
                    new Intent(context, OpenFromOutsideAppBridge.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .setData(Uri.parse(actionUrl))
            );
        }else if(!ContainerPageBinder.hasRootBinding()){
            context.startActivity(
                    new Intent(context, StartActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP)
            );
        }

    }

}
