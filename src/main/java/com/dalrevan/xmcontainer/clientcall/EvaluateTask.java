package com.dalrevan.xmcontainer.clientcall;

import android.os.Build;

class EvaluateTask implements Runnable {
    final ClientCallResponder owner;
    final String script;

    EvaluateTask(ClientCallResponder owner, String script) {

        this.owner = owner;
        this.script = script;
    }

    @Override
    public void run() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            owner.webView.evaluateJavascript(script, null);
        }
    }
}
