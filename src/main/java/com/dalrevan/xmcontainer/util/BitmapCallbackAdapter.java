/*
 * Adapts loader results to a BitmapLoadCallback: success passes the bitmap with true, failure
 * passes null with false, and start and cancellation fall to the base class's empty handlers.
 */
package com.dalrevan.xmcontainer.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BitmapCallbackAdapter extends SimpleImageLoadingListener {
	final BitmapLoadCallback callback;
	BitmapCallbackAdapter(BitmapLoadCallback callback) {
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
