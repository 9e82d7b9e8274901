package com.dalrevan.xmcontainer.clientcall;

/**
 * showalert's button2: answers the call with 2.
 */
class AlertPositiveListener extends AlertNegativeListener {
    AlertPositiveListener(ClientCallResponder responder) {
        super(responder, 2);
    }
}
