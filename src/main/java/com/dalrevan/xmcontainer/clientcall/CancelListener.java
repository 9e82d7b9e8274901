package com.dalrevan.xmcontainer.clientcall;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final DefaultClientCallHandler owner;
    final ClientCallResponder responder;

    CancelListener(DefaultClientCallHandler owner, ClientCallResponder responder) {
        this.owner = owner;
        this.responder = responder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        responder.cancel("");
    }
}
