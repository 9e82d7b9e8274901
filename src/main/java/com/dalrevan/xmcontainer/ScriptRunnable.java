/*
 * Runnable that evaluates a fixed script on a WebFragment, used to post JavaScript to the
 * WebView's thread.
 */
package com.dalrevan.xmcontainer;

class ScriptRunnable implements Runnable {
    final WebFragment webFragment;
    final String script;

    ScriptRunnable(WebFragment fragment, String script) {
        this.webFragment = fragment;
        this.script = script;
    }

    @Override
    public void run() {
        webFragment.evaluateScript(script);
    }
}
