/*
 * Receives load progress as a percentage, then the bitmap with a success flag.
 */
package com.dalrevan.xmcontainer.util;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {
    void onProgress(int progress);
    void onLoaded(Bitmap bitmap, boolean success);
}
