/*
 * Callbacks MessageReceiver makes on show, click and text-message events.
 */
package com.draravel.xgpush;

import android.content.Context;

public interface PushListener {

    boolean shouldShowNotification(Context context, PushMessage message);

    void onNotificationClicked(Context context, PushMessage message);

    void onMessageReceived(Context context, PushMessage message);

}
