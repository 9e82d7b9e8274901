package com.dalrevan.xmcontainer.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class UrlCallbackAdapter extends SimpleImageLoadingListener {
	final BitmapManager.ImageLoadingListenerSet set;
	final BitmapLoadListener callback;
	UrlCallbackAdapter(BitmapManager.ImageLoadingListenerSet set, BitmapLoadListener callback) {
		this.set = set;
		this.callback = callback;
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		callback.onResult(arg0, arg2, true, null);
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		callback.onResult(arg0, null, false, arg2.getType().name());
	}
}
