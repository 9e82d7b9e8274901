/*
 * Turns an execute/clientcall URI into a command, a call id and a JSON parameter. It then offers
 * them to the registered handlers in registration order, and finally to the default handler. The
 * first handler that returns true ends the search, and every handler receives the same responder.
 */
package com.dalrevan.xmcontainer.clientcall;

import android.net.Uri;

import com.dalrevan.xmcontainer.WebFragment;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientCallRouter {
    /**
     * LinkedHashSet keeps registration order and ignores a second registration of an equal
     * handler.
     */
    private static final Set<ClientCallHandler> handlers= new LinkedHashSet<>();

    public static void register(ClientCallHandler handler){
        handlers.add(handler);
    }

    public static boolean dispatch(Uri uri, WebFragment fragment) {
        String cmd = uri.getQueryParameter("cmd");
        String clientCallId = uri.getQueryParameter("clientcallid");
        ClientCallResponder responder = new ClientCallResponder(fragment.getWebView(), cmd, clientCallId);

        String parameterJSON = uri.getQueryParameter("parameter");
        JSONObject parameter = new JSONObject();
        try {
            // An array parameter is wrapped under options, so [1,2] becomes {"options":[1,2]}. A
            // missing or unparsable parameter leaves an empty object.
            if(parameterJSON.startsWith("[")){
                parameter.put("options", new JSONArray(parameterJSON));//always with options if array
            }else {
                parameter = new JSONObject(parameterJSON);
            }
        } catch (Exception e) {
        }

        for(ClientCallHandler handler : handlers){
            if(handler.handle(cmd, parameter, fragment, responder)){
                return true;
            }
        }
        return DefaultClientCallHandler.getInstance()
                .handle(cmd, parameter, fragment, responder);
    }
}
