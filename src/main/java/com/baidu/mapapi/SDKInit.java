/*
 * Loads the native BaiduMapSDKInit library on class load; init forwards to native initSDK and
 * ignores its boolean result.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInit {
    static {
        System.loadLibrary("BaiduMapSDKInit");
    }

    public static void init(Context context, boolean isNetCheck) {
        initSDK(context, isNetCheck);
    }
    public native static boolean initSDK(Context context, boolean isNetCheck);
}
