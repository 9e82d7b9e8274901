package com.draravel.dealer.container_plug;

import android.graphics.Bitmap;

import com.dalrevan.xmcontainer.util.BitmapManager;

import java.util.ArrayList;

class FlashPageDownloader extends Thread {
    final FlashPageInterceptor interceptor;
    final ArrayList items;

    FlashPageDownloader(FlashPageInterceptor flashPageInterceptor, String downloadFlashPage, ArrayList list) {
        super(downloadFlashPage);
        this.interceptor = flashPageInterceptor;
        this.items = list;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        for(FlashPagePlug.FlashPageItem item : (ArrayList<FlashPagePlug.FlashPageItem>) items){
            bitmap = BitmapManager.loadBitmapSync(item.url);
            if(bitmap != null){
                bitmap.recycle();
            }
        }
    }
}
