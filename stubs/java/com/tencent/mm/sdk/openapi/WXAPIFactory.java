// Stand-in for the WeChat SDK, which can't be had here. sendReq hands the message to the WeChat
// app (package com.tencent.mm) as an intent; handleIntent reads WeChat's answer (error code and
// text extras) back into a BaseResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    public static final String ACTION_SEND = "com.tencent.mm.stub.SEND_MESSAGE";
    public static final String EXTRA_ERR_CODE = "errCode";
    public static final String EXTRA_ERR_STR = "errStr";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context, appId);
    }

    static final class Api implements IWXAPI {
        final Context context;
        String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Non-SendMessageToWX requests get false and nothing is sent, unlike the SDK, which
            // also sends other kinds such as login requests.
            if (!(req instanceof SendMessageToWX.Req)) return false;
            SendMessageToWX.Req send = (SendMessageToWX.Req) req;
            Intent intent = new Intent(ACTION_SEND).setPackage("com.tencent.mm")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("appId", appId)
                    .putExtra("transaction", send.transaction)
                    .putExtra("scene", send.scene)
                    .putExtra("title", send.message.title)
                    .putExtra("description", send.message.description)
                    .putExtra("webpageUrl", send.message.mediaObject.webpageUrl)
                    .putExtra("thumbData", send.message.thumbData);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // onReq is never called here, unlike the SDK, which also passes WeChat's own requests
            // to it.
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) return false;
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            handler.onResp(resp);
            return true;
        }
    }
}
