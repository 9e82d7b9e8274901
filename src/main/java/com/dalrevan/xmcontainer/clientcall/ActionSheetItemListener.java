/*
 * Uses the dialog's item index to pick the entry at the same position in the parameter's options
 * array, and answers with that raw JSON value.
 */
package com.dalrevan.xmcontainer.clientcall;

import android.content.DialogInterface;

import org.json.JSONObject;

/**
 * Answers showoptionactionsheet with the tapped entry of the parameter's options.
 */
class ActionSheetItemListener implements DialogInterface.OnClickListener {
    final ClientCallResponder responder;
    final JSONObject param;

    ActionSheetItemListener(ClientCallResponder responder, JSONObject param) {
        this.responder = responder;
        this.param = param;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog's items must be in the same order as options; an out-of-range index makes opt
        // return null.
        responder.respond(param.optJSONArray("options").opt(which));
    }
}
