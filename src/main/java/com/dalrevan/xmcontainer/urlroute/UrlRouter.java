/*
 * Routes container-scheme URLs. Registered handlers are tried in registration order, with
 * AppUrlHandler last, and the first one that returns true wins. A null or non-matching URL returns
 * false, as does any exception.
 */
package com.dalrevan.xmcontainer.urlroute;

import android.net.Uri;

import com.dalrevan.xmcontainer.WebFragment;
import com.dalrevan.xmcontainer.XMContainer;

import java.util.LinkedHashSet;
import java.util.Set;

public final class UrlRouter {
    /**
     * LinkedHashSet keeps insertion order and ignores a second registration of an equal handler.
     */
    private static final Set<UrlHandler> handlers= new LinkedHashSet<>();

    public static void register(UrlHandler handler){
        handlers.add(handler);
    }

    public static boolean handleUrl(WebFragment fragment, String url){
        try {
            if(url == null || !url.startsWith(XMContainer.getScheme())) return false;
            Uri uri = Uri.parse(url);
            for(UrlHandler handler : handlers){
                if(handler.handle(fragment, uri)){
                    return true;
                }
            }
            return AppUrlHandler.getInstance().handle(fragment, uri);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
