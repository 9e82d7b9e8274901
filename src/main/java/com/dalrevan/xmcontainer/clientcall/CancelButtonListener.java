package com.dalrevan.xmcontainer.clientcall;

import android.content.DialogInterface;

class CancelButtonListener implements DialogInterface.OnClickListener {
    final DefaultClientCallHandler owner;
    final ClientCallResponder responder;

    CancelButtonListener(DefaultClientCallHandler owner, ClientCallResponder responder) {
        this.owner = owner;
        this.responder = responder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        responder.cancel("");
    }
}
