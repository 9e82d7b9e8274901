// Stand-in for the Tencent XG push SDK, which can't be had here: a pushed message read from the
// stand-in's broadcast extras.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage {
    final Intent intent;

    XGPushTextMessage(Intent intent) {
        this.intent = intent;
    }

    public String getTitle() {
        return intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE);
    }

    public String getContent() {
        return intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT);
    }

    public String getCustomContent() {
        return intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT);
    }
}
