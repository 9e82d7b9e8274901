package com.dalrevan.xmcontainer.clientcall;

import android.content.DialogInterface;

/**
 * showalert's button1: answers the call with 1.
 */
class AlertNegativeListener implements DialogInterface.OnClickListener {
    final DefaultClientCallHandler owner;
    final ClientCallResponder responder;
    final int button;

    AlertNegativeListener(DefaultClientCallHandler owner, ClientCallResponder responder) {
        this(owner, responder, 1);
    }

    AlertNegativeListener(DefaultClientCallHandler owner, ClientCallResponder responder, int button) {
        this.owner = owner;
        this.responder = responder;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        responder.respond(button);
    }
}
