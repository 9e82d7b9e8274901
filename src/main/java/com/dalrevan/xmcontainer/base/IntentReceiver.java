/*
 * BroadcastReceiver created by a CloseReceiverActivity. It hands every broadcast it receives to
 * that activity's handleIntent, which finishes the activity on a matching close request.
 */
package com.dalrevan.xmcontainer.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class IntentReceiver extends BroadcastReceiver {
    final CloseReceiverActivity activity;
    IntentReceiver(CloseReceiverActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleIntent(intent, context);
    }
}
