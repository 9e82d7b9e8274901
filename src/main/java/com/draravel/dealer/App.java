/*
 * Boots the app when its process starts. onCreate sets up the web container with MainActivity as
 * its activity class and a fixed channel, then runs the container bootstrap and extensions. It
 * then registers the version-check and flash-page plugs, registers push with PushOpenHandler, and
 * finally initialises the map SDK.
 */
package com.draravel.dealer;

import android.app.Application;

import com.baidu.mapapi.SDKInit;
import com.dalrevan.xmcontainer.XMContainer;
import com.dalrevan.xmcontainer.extension.Extensions;
import com.dalrevan.xmcontainer.startup.Bootstrap;
import com.draravel.dealer.container_plug.FlashPagePlug;
import com.draravel.dealer.container_plug.VersionCheckPlug;
import com.draravel.xgpush.PushHelper;

public class App extends Application {
    private void initLibraries(){
        XMContainer.init(this, MainActivity.class);
        XMContainer.setChannel("_360zhushou");

        Bootstrap.init(this);

        Extensions.init(this);

        VersionCheckPlug.init(this);

        FlashPagePlug.initFlashPage(this);

    }

    private void initPush(){
        PushHelper.register(this, new PushOpenHandler(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLibraries();
        initPush();
        SDKInit.init(this, false);
    }



}
