// Stand-in for the Tencent XG push SDK, which can't be had here: only what the app calls.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
