/*
 * Answers the getdeviceinfo client call, matched case-insensitively. It reads the phone number and
 * device id from TelephonyManager and adds the push token, container channel and app version. It
 * responds with them as a map and returns true. Other commands, or a fragment with no attached
 * activity, get false.
 */
package com.dalrevan.xmcontainer.handler;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dalrevan.xmcontainer.WebFragment;
import com.dalrevan.xmcontainer.XMContainer;
import com.dalrevan.xmcontainer.clientcall.ClientCallHandler;
import com.dalrevan.xmcontainer.clientcall.ClientCallResponder;
import com.draravel.xgpush.PushHelper;

import java.util.HashMap;

import org.json.JSONObject;

public final class DeviceInfoHandler implements ClientCallHandler {
    @Override
    public boolean handle(String cmd, JSONObject params, WebFragment webFragment, ClientCallResponder responder) {
        if ("getdeviceinfo".equalsIgnoreCase(cmd)) {
            Context context = webFragment.getActivity();
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String phone = telephonyManager.getLine1Number();
                String deviceId = telephonyManager.getDeviceId();

                // Only a leading +86 is removed, leaving the national number; other numbers and
                // null pass through unchanged.
                if (phone != null && phone.startsWith("+86")) {
                    phone = phone.substring(3);
                }

                String pushToken = PushHelper.getToken();

                HashMap<String, Object> result = new HashMap<>();
                result.put("phone", phone);
                result.put("pushToken", pushToken);
                result.put("channel", XMContainer.getChannel());
                result.put("deviceId", deviceId);
                result.put("appVersion", AppInfo.getAppVersion(context));
                responder.respond(result);
                return true;
            }
        }
        return false;
    }

}
