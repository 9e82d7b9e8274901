/*
 * Runs a reply script on the WebView's thread through evaluateJavascript and ignores the result.
 * The SDK check repeats evaluate's guard, because this method exists only from KITKAT on.
 */
package com.dalrevan.xmcontainer.clientcall;

import android.os.Build;

class EvaluateTask implements Runnable {
    final ClientCallResponder responder;
    final String script;

    EvaluateTask(ClientCallResponder responder, String script) {
        this.responder = responder;
        this.script = script;
    }

    @Override
    public void run() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            responder.webView.evaluateJavascript(script, null);
        }
    }
}
