package com.dalrevan.xmcontainer.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BitmapCallbackAdapter extends SimpleImageLoadingListener {
	final BitmapManager.ImageLoadingListenerSet set;
	final BitmapLoadCallback callback;
	BitmapCallbackAdapter(BitmapManager.ImageLoadingListenerSet set, BitmapLoadCallback callback) {
		this.set = set;
		this.callback = callback;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		callback.onLoaded(loadedImage, true);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		callback.onLoaded(null, false);
	}
}
