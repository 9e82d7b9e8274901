/*
 * Default listener: shows every notification and ignores clicks and messages, so subclasses
 * override only what they need.
 */
package com.draravel.xgpush;

import android.content.Context;

public class PushListenerAdapter implements PushListener{
    @Override
    public boolean shouldShowNotification(Context context, PushMessage message) {
        return true;
    }

    @Override
    public void onNotificationClicked(Context context, PushMessage message) {
    }

    @Override
    public void onMessageReceived(Context context, PushMessage message) {
    }
}
