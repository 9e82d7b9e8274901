package com.dalrevan.xmcontainer.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalrevan.download.ProgressTask;

/**
 * Loads a remote thumbnail and then shares. The first context goes to ProgressTask; shareContext
 * is used for the share.
 */
final class ThumbnailShareTask extends ProgressTask {
    final Context shareContext;
    final String title;
    final String description;
    final String webpageUrl;
    final boolean toTimeline;
    final String imageUrl;

    ThumbnailShareTask(Context context, Context shareContext, String title, String description, String webpageUrl, boolean toTimeline, String imageUrl) {
        super(context);
        this.shareContext = shareContext;
        this.title = title;
        this.description = description;
        this.webpageUrl = webpageUrl;
        this.toTimeline = toTimeline;
        this.imageUrl = imageUrl;
    }

    @Override
    protected Object doInBackground(Object... args) {
        return loadThumbnail(args);
    }

    @Override
    protected void onSuccess(Object o) {
    }

    @Override
    protected void onFinish(Object o) {
        shareWithThumbnail((Bitmap) o);
    }

    /**
     * args are ignored because the URL comes from the constructor. A failed load returns null, and
     * onFinish still shares with that null thumbnail.
     */
    protected Bitmap loadThumbnail(Object... args) {
        Bitmap thumbnail = BitmapManager.loadBitmapSync(imageUrl);
        if (thumbnail == null) {
            return null;
        }

        // Scaled to 100 x 100 to keep the thumbnail small.
        thumbnail = BitmapManager.scaleBitmap(thumbnail, 100, 100);
        return thumbnail;
    }

    protected void shareWithThumbnail(Bitmap thumbnail) {
        WeChatShareHelper.shareToWeChat(shareContext, title, description, webpageUrl, thumbnail, toTimeline);
    }

}
