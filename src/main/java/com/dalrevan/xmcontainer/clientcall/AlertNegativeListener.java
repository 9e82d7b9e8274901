/*
 * Answers an alert client call with a fixed button number and ignores which. The one-argument
 * constructor uses 1; AlertPositiveListener passes 2.
 */
package com.dalrevan.xmcontainer.clientcall;

import android.content.DialogInterface;

/**
 * showalert's button1: answers the call with 1.
 */
class AlertNegativeListener implements DialogInterface.OnClickListener {
    final ClientCallResponder responder;
    /**
     * This number is sent to the page as the answer.
     */
    final int button;

    AlertNegativeListener(ClientCallResponder responder) {
        this(responder, 1);
    }

    AlertNegativeListener(ClientCallResponder responder, int button) {
        this.responder = responder;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        responder.respond(button);
    }
}
