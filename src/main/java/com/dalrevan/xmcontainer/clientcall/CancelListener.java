/*
 * Reports a cancellation to the web page, with an empty message and code -1, whenever the attached
 * dialog is cancelled.
 */
package com.dalrevan.xmcontainer.clientcall;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final ClientCallResponder responder;

    CancelListener(ClientCallResponder responder) {
        this.responder = responder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        responder.cancel("");
    }
}
