/*
 * Runs version checks driven from web pages. init registers VersionCheckHandler, and checkVersion
 * fetches the version record with VersionCheckTask. The helpers decide whether to prompt, record
 * ignored versions in the new_version_ignore preferences, and open the download link. A static
 * flag lets only one check run at a time.
 */
package com.draravel.dealer.container_plug;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.dalrevan.xmcontainer.clientcall.ClientCallRouter;

import java.io.Serializable;

import org.json.JSONObject;

public class VersionCheckPlug {

    public static void init(Context context){
        ClientCallRouter.register(new VersionCheckHandler());
    }

    /**
     * Set when a check starts. VersionCheckTask clears it in onFinish and on its no-dialog return,
     * and VersionDismissListener clears it when the dialog closes.
     */
    static boolean checkInProgress = false;
    public static void checkVersion(Context context, String apiHost){
    	if(checkInProgress)return;
    	checkInProgress = true;

        String url = apiHost + "app/version?os=android";
        new VersionCheckTask(context, url, context)
                .setInBackground(false)
                .execute();
    }

    static boolean shouldShowUpdate(Context context, int versionCode){
        SharedPreferences sp = context.getSharedPreferences("new_version_ignore", Context.MODE_PRIVATE);
        String key = "KEY_NewVersionIgnore_"+versionCode;
        long lastIgnoreTime = sp.getLong(key, 0);
        // Prompts stay hidden for three days after an ignore. A version ignored at time T returns
        // false until T plus 259,200,000 ms; a version never ignored reads 0 and is shown.
        if(System.currentTimeMillis()-lastIgnoreTime < AlarmManager.INTERVAL_DAY*3){
            return false;
        }
        return true;
    }

    static void openUrl(Context context, String url){
        if(TextUtils.isEmpty(Uri.parse(url).getScheme())){
            url = "http://"+url;
        }
        new LinkOpenTask(context, url, context)
                .setOpenInApp(true)
                .execute();
    }
    static void ignoreVersion(Context context, int versionCode){
        SharedPreferences sp = context.getSharedPreferences("new_version_ignore", Context.MODE_PRIVATE);
        String key = "KEY_NewVersionIgnore_"+versionCode;
        sp.edit().putLong(key, System.currentTimeMillis()).apply();
    }

    static class NativeAppVersionDTO implements Serializable {
        public NativeAppVersionDTO(JSONObject json) {
            // Missing keys read as 0 for versionCode and as an empty string for link.
            versionCode = json.optInt("versionCode");
            link = json.optString("link");
        }
        private int versionCode;
        private String link;

        public String getLink() {
            return link;
        }

        public int getVersionCode() {
            return versionCode;
        }

    }
}
