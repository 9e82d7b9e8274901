/*
 * Receives callbacks from the WeChat SDK: each launch or new intent is handed to the IWXAPI
 * object, which calls back onReq or onResp on this activity. A successful response is broadcast to
 * the container pages, and every response ends by finishing the activity.
 */
package com.draravel.dealer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dalrevan.xmcontainer.base.CloseReceiverActivity;
import com.dalrevan.xmcontainer.util.WeChatShareHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhaun007.m.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	protected IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_start);
		
		// The API object is created before handleIntent so the starting intent is processed on
		// first creation; onNewIntent reuses the same object.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent replaces what getIntent returns, so it reflects the latest delivery rather
		// than the first launch intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	/**
	 * Incoming requests are ignored; only responses are acted on.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only a successful response broadcasts shareResultUri to the container pages; cancel,
		// denial and unknown codes are only logged.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			Log.w(WXEntryActivity.class.getSimpleName(), "ERR_OK:" + resp.errCode + ", " + resp.errStr);
			CloseReceiverActivity.broadcastUri(this, WeChatShareHelper.shareResultUri);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Log.w(WXEntryActivity.class.getSimpleName(), "ERR_USER_CANCEL:" + resp.errCode + ", " + resp.errStr);
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Log.w(WXEntryActivity.class.getSimpleName(), "ERR_AUTH_DENIED:" + resp.errCode + ", " + resp.errStr);
			break;
		default:
			Log.w(WXEntryActivity.class.getSimpleName(), "errcode_unknown:" + resp.errCode + ", " + resp.errStr);
			break;
		}
		// Runs after every branch, so the activity closes whatever the result code.
		finish();
	}

}
