/*
 * Adapts loader results to a BitmapLoadListener, passing the URI with the bitmap and true on
 * success, or with null, false and the failure type's enum name, such as IO_ERROR, on failure.
 */
package com.dalrevan.xmcontainer.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class UrlCallbackAdapter extends SimpleImageLoadingListener {
	final BitmapLoadListener callback;
	UrlCallbackAdapter(BitmapLoadListener callback) {
		this.callback = callback;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		callback.onResult(imageUri, loadedImage, true, null);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		callback.onResult(imageUri, null, false, failReason.getType().name());
	}
}
