/*
 * Shares a web page link to WeChat, either to a chat or to the timeline. shareWebPage chooses the
 * thumbnail: the launcher icon when no image URL is given, otherwise a ThumbnailShareTask that
 * downloads and scales the image and then calls shareToWeChat, which first checks that the WeChat
 * package is installed.
 */
package com.dalrevan.xmcontainer.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalrevan.xmcontainer.MipmapResources;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatShareHelper {

    public static final Uri shareResultUri = Uri.parse("xmsj://nativeApp/shareWXResultOK");

    // app id registered at the WeChat open platform
    public static String getAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    public static void shareToWeChat(Context context, String title, String description, String webpageUrl, Bitmap thumbnail, boolean toTimeline) {
        // check wechat app installed
        PackageInfo info = null;
        try {
            // The lookup only tests presence; NameNotFoundException leaves info null.
            info = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException ignored) {}
        if(info==null){
            // Tells the user WeChat is not installed and sends nothing.
            Toast.makeText(context, "没有安装微信,请先安装", Toast.LENGTH_SHORT).show();
            return;
        }


        IWXAPI api = WXAPIFactory.createWXAPI(context, getAppId());
        api.registerApp(getAppId());

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumbnail);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // toTimeline picks the timeline scene; false sends to a chat session.
        req.scene = toTimeline? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void shareWebPage(Context context, String title, String description, String webpageUrl, String imageUrl, boolean toTimeline){
        if(TextUtils.isEmpty(imageUrl)){
            Bitmap defaultThumb = BitmapFactory.decodeResource(context.getResources(), MipmapResources.ic_launcher);
            shareToWeChat(context, title, description, webpageUrl, defaultThumb, toTimeline);
            return;
        }

        // The same context is passed as both task context and share context; the loaded image is
        // scaled to 100 by 100 before sharing.
        new ThumbnailShareTask(context, context, title, description, webpageUrl, toTimeline, imageUrl)
                .setMessages(null, "分享图载入失败")
                .showDefaultDialog()
                .start();
    }


}
