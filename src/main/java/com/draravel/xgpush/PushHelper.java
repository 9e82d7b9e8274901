/*
 * Sets up XG push registration and keeps the shared state the rest of the package reads: the
 * listener that MessageReceiver consults and the token that RegisterCallback stores. Until
 * initialize or register runs, the listener is null and the receiver falls back to its defaults.
 * initialize also installs a default notification builder that uses the package's icon.
 */
package com.draravel.xgpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.android.tpush.XGBasicPushNotificationBuilder;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotificationBuilder;

public class PushHelper {

    /**
     * Stays null until RegisterCallback reports success.
     */
    static String token;
    public static String getToken(){
        return token;
    }

    static PushListener listener;

    public static void register(Context context, PushListener listener) {
        initialize(context, null, listener);
    }

    public static void registerPush(Context context, String accessId) {
        Context appContext = context.getApplicationContext();
        RegisterCallback callback = new RegisterCallback();
        // A null or empty access id selects the registration overload without one.
        if (TextUtils.isEmpty(accessId)) {
            XGPushManager.registerPush(appContext, callback);
        } else {
            XGPushManager.registerPush(appContext, accessId, callback);
        }
    }

    public static void initialize(Context context, String debugAccessId, PushListener listener) {
        PushHelper.listener = listener;
        // Debug logging is switched off whatever access id is passed.
        XGPushConfig.enableDebug(context.getApplicationContext(), false);
        registerPush(context, debugAccessId);

        XGPushNotificationBuilder builder = new XGBasicPushNotificationBuilder();
        builder.setIcon(NotifyIcons.ic_notifi_smail_icon);
        XGPushManager.setDefaultNotificationBuilder(context, builder);
    }

    public static boolean notifyActivityStarted(Activity activity) {
        // Returns true only when the SDK hands back a non-null click intent for this activity.
        Intent clickIntent = XGPushManager.onActivityStarted(activity);
        if (clickIntent != null) {
            return true;
        }
        return false;
    }

}
