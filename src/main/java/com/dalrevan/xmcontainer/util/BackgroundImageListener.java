/*
 * Sets a loaded bitmap as the background of the view captured at construction, which is used
 * because this path loads the image without giving the loader a view.
 */
package com.dalrevan.xmcontainer.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class BackgroundImageListener extends SimpleImageLoadingListener {
	final View view;
	BackgroundImageListener(View view) {
		this.view = view;
	}

	@Override
	public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
		// API 16 and later use setBackground; older releases only offer setBackgroundDrawable.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			view.setBackground(new BitmapDrawable(loadedImage));
		}else{
			view.setBackgroundDrawable(new BitmapDrawable(loadedImage));
		}
	}
}
