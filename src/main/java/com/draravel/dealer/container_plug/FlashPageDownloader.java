/*
 * Background thread started by FlashPageInterceptor that loads the image at each flash-page item's
 * url, one after another, through BitmapManager.
 */
package com.draravel.dealer.container_plug;

import android.graphics.Bitmap;

import com.dalrevan.xmcontainer.util.BitmapManager;

import java.util.ArrayList;

class FlashPageDownloader extends Thread {
    final ArrayList<FlashPagePlug.FlashPageItem> items;

    FlashPageDownloader(String threadName, ArrayList<FlashPagePlug.FlashPageItem> items) {
        super(threadName);
        this.items = items;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        for(FlashPagePlug.FlashPageItem item : items){
            bitmap = BitmapManager.loadBitmapSync(item.url);
            // The returned bitmap is recycled at once and not kept; null results from failed loads
            // are skipped.
            if(bitmap != null){
                bitmap.recycle();
            }
        }
    }
}
