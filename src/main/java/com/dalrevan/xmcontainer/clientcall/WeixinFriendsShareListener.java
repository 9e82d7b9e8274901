/*
 * Shares the Weixin link's title, content, URL and image as a web page through WeChatShareHelper,
 * passing true as the last argument where WeixinShareListener passes false. It then dismisses the
 * share dialog.
 */
package com.dalrevan.xmcontainer.clientcall;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dalrevan.xmcontainer.model.ShareInfoResponse;
import com.dalrevan.xmcontainer.util.WeChatShareHelper;

class WeixinFriendsShareListener implements View.OnClickListener {
    final ShareInfoResponse info;
    final Context activity;
    final Dialog dialog;

    WeixinFriendsShareListener(ShareInfoResponse info, Context activity, Dialog dialog) {
        this.info = info;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareInfoResponse.LinkInfo linkInfo = info.getWeixin().getLink();
        WeChatShareHelper.shareWebPage(activity, linkInfo.getTitle(), linkInfo.getContent(), linkInfo.getUrl(), linkInfo.getImage(), true);
        dialog.dismiss();
    }
}
