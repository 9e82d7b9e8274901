/*
 * Receives each load result with its URL, bitmap and failure reason name.
 */
package com.dalrevan.xmcontainer.util;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
	void onResult(String url, Bitmap bitmap, boolean success, String failReason);
}
