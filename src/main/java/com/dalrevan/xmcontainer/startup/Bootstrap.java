/*
 * Static init entry point taking a Context; its body is empty.
 */
package com.dalrevan.xmcontainer.startup;

import android.content.Context;

public class Bootstrap {
    private static boolean initialized = false;

    public static void init(Context context) {
    }
}
