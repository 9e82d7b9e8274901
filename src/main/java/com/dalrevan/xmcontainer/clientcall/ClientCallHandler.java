package com.dalrevan.xmcontainer.clientcall;

import com.dalrevan.xmcontainer.WebFragment;

import org.json.JSONObject;

public interface ClientCallHandler {
    /**
     * Handles a client call command from the web page; returns true if it was consumed.
     */
    boolean handle(String cmd, JSONObject param, WebFragment fragment, ClientCallResponder responder);
}
