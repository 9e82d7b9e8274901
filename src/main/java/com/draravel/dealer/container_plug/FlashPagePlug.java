/*
 * Registers FlashPageInterceptor with UrlRouter and defines the item that Gson fills from
 * flash-page JSON.
 */
package com.draravel.dealer.container_plug;

import android.app.Application;

import com.dalrevan.xmcontainer.urlroute.UrlRouter;

import java.io.Serializable;

public class FlashPagePlug {

    public static void initFlashPage(Application app){
        UrlRouter.register(new FlashPageInterceptor(app));
    }

    static class FlashPageItem implements Serializable {
        /**
         * Gson sets these fields by name through reflection, even though the only constructor is
         * private.
         */
        String url;
        String targeturl;
        long startTimeStamp;
        long endTimeStamp;

        private FlashPageItem() {}
    }
}
