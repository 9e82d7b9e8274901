/*
 * Wraps a push payload from any of three XG result types in one Parcelable, parsing its custom
 * content as JSON extras. Extras start as an empty object, so empty or unparsable custom content
 * leaves the lookups returning defaults. The parcel holds title, content, activity name, action
 * type and the extras string, written and read back in that order.
 */
package com.draravel.xgpush;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONObject;

public class PushMessage implements Parcelable {

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    String activityName;
    int actionType;

    String title;
    String content;
    JSONObject extras = new JSONObject();

    /**
     * Reads must follow the order of writeToParcel; a bad extras string keeps the empty default.
     */
    private PushMessage(Parcel in) {
        title = in.readString();
        content = in.readString();
        activityName = in.readString();
        actionType = in.readInt();
        try {
            extras = new JSONObject(in.readString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PushMessage(XGPushClickedResult in){
        this.title = in.getTitle();
        this.content = in.getContent();
        this.activityName = in.getActivityName();
        this.actionType = in.getNotificationActionType();
        if(!TextUtils.isEmpty(in.getCustomContent())) {
            try {
                this.extras = new JSONObject(in.getCustomContent());
            } catch (Exception e) {}
        }
    }

    /**
     * Showed results set no activity name, and text messages also no action type, so those fields
     * keep their defaults.
     */
    public PushMessage(XGPushShowedResult in){
        this.title = in.getTitle();
        this.content = in.getContent();
        this.actionType = in.getNotificationActionType();
        if(!TextUtils.isEmpty(in.getCustomContent())) {
            try {
                this.extras = new JSONObject(in.getCustomContent());
            } catch (Exception e) {}
        }
    }

    public PushMessage(XGPushTextMessage in){
        this.title = in.getTitle();
        this.content = in.getContent();
        if(!TextUtils.isEmpty(in.getCustomContent())) {
            try {
                this.extras = new JSONObject(in.getCustomContent());
            } catch (Exception e) {}
        }
    }

    /**
     * Returns -1 when nId is absent or cannot be read; a number such as 12.9 becomes 12, and the
     * string "12" is parsed to 12.
     */
    public int getNotificationId(){
        int nId = -1;
        try{
            Object value = extras.opt("nId");
            if(value ==null) {
                nId = -1;
            }else if(value instanceof Number){
                nId = ((Number)value).intValue();
            }else {
                nId = Integer.valueOf(extras.get("nId").toString());
            }
        }catch (Exception e){
        }
        return nId;
    }

    /**
     * Prefers action.url; when action is missing the lookup throws, actionUrl stays null, and the
     * top-level actionUrl is used instead. If action exists without url, optString yields an empty
     * string and no fallback happens.
     */
    public String getActionUrl(){
        String actionUrl = null;
        try{
            JSONObject action = extras.optJSONObject("action");
            actionUrl = action.optString("url");
        }catch (Exception e){}
        if(actionUrl==null) actionUrl = extras.optString("actionUrl");
        return actionUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(content);
        out.writeString(activityName);
        out.writeInt(actionType);
        out.writeString(extras.toString());
    }

}
