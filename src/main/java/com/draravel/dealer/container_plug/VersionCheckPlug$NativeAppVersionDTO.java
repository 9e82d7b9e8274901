package com.draravel.dealer.container_plug;

import java.io.Serializable;

import org.json.JSONObject;

class VersionCheckPlug$NativeAppVersionDTO implements Serializable {
    public VersionCheckPlug$NativeAppVersionDTO(JSONObject json) {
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
