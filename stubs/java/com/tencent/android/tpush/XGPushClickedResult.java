// Stand-in for the Tencent XG push SDK, which can't be had here: a clicked notification.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult extends XGPushShowedResult {
    XGPushClickedResult(Intent intent) {
        super(intent);
    }

    public String getActivityName() {
        return intent.getStringExtra(XGPushBaseReceiver.EXTRA_ACTIVITY_NAME);
    }

    public long getActionType() {
        return intent.getLongExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 0);
    }
}
