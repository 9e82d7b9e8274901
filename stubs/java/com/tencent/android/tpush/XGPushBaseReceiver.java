// Stand-in for the Tencent XG push SDK, which can't be had here. Pushes arrive as broadcasts, one
// action for each kind, with their fields as extras; each becomes its result object and callback.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_TEXT_MESSAGE = "com.tencent.android.tpush.stub.TEXT_MESSAGE";
    public static final String ACTION_NOTIFICATION_SHOWN = "com.tencent.android.tpush.stub.NOTIFICATION_SHOWN";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.tencent.android.tpush.stub.NOTIFICATION_CLICKED";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";
    public static final String EXTRA_NOTIFICATION_ACTION_TYPE = "notificationActionType";
    public static final String EXTRA_ACTION_TYPE = "actionType";
    public static final String EXTRA_ACTIVITY_NAME = "activityName";

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only these three actions reach a callback and any other action is dropped; unlike the
        // real SDK, whose receiver also reports register, unregister and tag results, this stub
        // never calls those methods.
        String action = intent.getAction();
        if (ACTION_TEXT_MESSAGE.equals(action)) {
            onTextMessage(context, new XGPushTextMessage(intent));
        } else if (ACTION_NOTIFICATION_SHOWN.equals(action)) {
            onNotifactionShowedResult(context, new XGPushShowedResult(intent));
        } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            onNotifactionClickedResult(context, new XGPushClickedResult(intent));
        }
    }

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onUnregisterResult(Context context, int errorCode);
}
