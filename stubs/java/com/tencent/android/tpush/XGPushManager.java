// Stand-in for the Tencent XG push SDK, which can't be had here: no push server is reached.
// Registration answers with a token made on this device and kept in its preferences; pushes
// arrive as the broadcasts XGPushBaseReceiver reads.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {
    /** Marks an activity intent started by a click on a notification. */
    public static final String EXTRA_FROM_CLICK = "com.tencent.android.tpush.stub.FROM_CLICK";

    static XGPushNotificationBuilder defaultBuilder;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        registerPush(context, null, callback);
    }

    public static void registerPush(Context context, String accessId, XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("xgpush_stub", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        if (callback != null) callback.onSuccess(token, 0);
    }

    public static void setDefaultNotificationBuilder(Context context, XGPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    /** The activity's intent when it came from a notification click, else null. */
    public static Intent onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        return intent != null && intent.getBooleanExtra(EXTRA_FROM_CLICK, false) ? intent : null;
    }
}
