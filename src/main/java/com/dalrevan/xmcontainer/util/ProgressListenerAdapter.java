/*
 * Turns loader progress counts into an integer percentage for a BitmapLoadCallback, e.g. 512 of
 * 2048 gives 25; updates are dropped when there is no callback.
 */
package com.dalrevan.xmcontainer.util;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class ProgressListenerAdapter implements ImageLoadingProgressListener {
	final BitmapLoadCallback callback;
	ProgressListenerAdapter(BitmapLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onProgressUpdate(String s, View view, int current, int total) {
		if(callback != null){
			callback.onProgress(current * 100 / total);
		}
	}
}
