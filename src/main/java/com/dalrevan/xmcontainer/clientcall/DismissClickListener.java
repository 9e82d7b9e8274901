package com.dalrevan.xmcontainer.clientcall;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DefaultClientCallHandler owner;
    final Dialog dialog;

    DismissClickListener(DefaultClientCallHandler owner, Dialog dialog) {

        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
