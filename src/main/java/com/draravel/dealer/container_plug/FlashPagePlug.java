package com.draravel.dealer.container_plug;

import android.app.Application;

import com.dalrevan.xmcontainer.urlroute.UrlRouter;

public class FlashPagePlug {

    public static void initFlashPage(Application app){
        UrlRouter.register(new FlashPageInterceptor(app));
    }

}
