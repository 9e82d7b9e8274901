/*
 * Client-call handler that claims calls named check_container_new_version and starts a version
 * check with the apiHost taken from the call data.
 */
package com.draravel.dealer.container_plug;

import android.text.TextUtils;

import com.dalrevan.xmcontainer.WebFragment;
import com.dalrevan.xmcontainer.clientcall.ClientCallHandler;
import com.dalrevan.xmcontainer.clientcall.ClientCallResponder;

import org.json.JSONObject;

final class VersionCheckHandler implements ClientCallHandler {
    @Override
    public boolean handle(String name, JSONObject data, WebFragment fragment, ClientCallResponder responder) {
        // The call counts as handled even when no check starts because the fragment has no
        // activity or apiHost is missing or empty; any other name returns false.
        if("check_container_new_version".equals(name)){
            if(fragment.getActivity()!=null) {
                String apiHost = data.optString("apiHost");
                if (!TextUtils.isEmpty(apiHost)) {
                    VersionCheckPlug.checkVersion(fragment.getActivity(), apiHost);
                }
            }
            return true;
        }

        return false;
    }
}
