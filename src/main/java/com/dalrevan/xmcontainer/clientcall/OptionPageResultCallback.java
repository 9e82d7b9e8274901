/*
 * Turns the option page's activity result into a client-call answer. RESULT_OK with data responds
 * with the extra keyed by ChooseOption's full class name. Any other result, such as a cancel from
 * the back key, cancels the call.
 */
package com.dalrevan.xmcontainer.clientcall;

import android.app.Activity;
import android.content.Intent;

import com.dalrevan.xmcontainer.base.ActivityResultCallback;
import com.dalrevan.xmcontainer.model.ChooseOption;

/**
 * Answers showoptionpage with the option ChooseOptionPageActivity returned, or cancels the call.
 */
class OptionPageResultCallback implements ActivityResultCallback {
    final ClientCallResponder responder;

    OptionPageResultCallback(ClientCallResponder responder) {
        this.responder = responder;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent resultIntent) {
        // A missing intent counts as a cancellation even when the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK && resultIntent != null) {
            responder.respond(resultIntent.getSerializableExtra(ChooseOption.class.getName()));
        } else {
            // Cancels with an empty message.
            responder.cancel("");
        }
    }
}
