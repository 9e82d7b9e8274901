/*
 * URL handler registered by FlashPagePlug that reacts to show/flashpage links. It parses the data
 * query parameter as a JSON list of flash-page items and stores the raw JSON in default shared
 * preferences under Key_FlashPage. It then starts FlashPageDownloader for the items, and returns
 * false on every path.
 */
package com.draravel.dealer.container_plug;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.dalrevan.xmcontainer.WebFragment;
import com.dalrevan.xmcontainer.urlroute.UrlHandler;

import java.util.ArrayList;

final class FlashPageInterceptor implements UrlHandler {
    final Application application;

    FlashPageInterceptor(Application application) {
        this.application = application;
    }

    @Override
    public boolean handle(WebFragment fragment, Uri uri) {
        String hostAndPath = uri.getHost() + uri.getPath();
        if(!"show/flashpage".equals(hostAndPath)){
            return false;
        }
        try {
            String data = uri.getQueryParameter("data");
            Gson gson = new Gson();
            ArrayList<FlashPagePlug.FlashPageItem> list = gson.fromJson(data, new FlashPageListType().getType());
            // A missing data parameter makes Gson return null and an empty array gives size 0;
            // both return before anything is stored or downloaded.
            if(list==null ||  list.size() <= 0 ) {
                return false;
            }
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
            sharedPreferences.edit()
                    .putString("Key_FlashPage", data)
                    .apply();
            FlashPageDownloader flashPageDownloader = new FlashPageDownloader("DownloadFlashPage", list);
            flashPageDownloader.start();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
