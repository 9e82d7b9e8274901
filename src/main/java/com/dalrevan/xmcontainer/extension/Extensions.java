/*
 * Adds DeviceInfoHandler to ClientCallRouter so pages can reach its client call; the context
 * argument is not read.
 */
package com.dalrevan.xmcontainer.extension;

import android.content.Context;

import com.dalrevan.xmcontainer.clientcall.ClientCallRouter;
import com.dalrevan.xmcontainer.handler.DeviceInfoHandler;

/**
 * Registers the container's extension client calls.
 */
public class Extensions {
    public static void init(Context context) {
        ClientCallRouter.register(new DeviceInfoHandler());
    }
}
