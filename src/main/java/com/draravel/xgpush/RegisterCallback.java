/*
 * Stores the registration result as PushHelper's token; a failure leaves the token as it was.
 */
package com.draravel.xgpush;

import com.tencent.android.tpush.XGIOperateCallback;

final class RegisterCallback implements XGIOperateCallback {
    public RegisterCallback() {
    }

    @Override
    public void onSuccess(Object data, int flag) {
        // A null result clears the token.
        PushHelper.token = data==null ? null : data.toString();

    }

    @Override
    public void onFail(Object data, int errCode, String msg) {

    }
}
