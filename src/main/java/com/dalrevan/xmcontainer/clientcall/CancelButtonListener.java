/*
 * Reports a cancellation to the web page, with an empty message and code -1, when a dialog button
 * is clicked.
 */
package com.dalrevan.xmcontainer.clientcall;

import android.content.DialogInterface;

class CancelButtonListener implements DialogInterface.OnClickListener {
    final ClientCallResponder responder;

    CancelButtonListener(ClientCallResponder responder) {
        this.responder = responder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        responder.cancel("");
    }
}
