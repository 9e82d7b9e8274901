/*
 * Takes progress and error callbacks from the HTTP download on the worker thread and reposts them
 * as runnables to the main thread through the task's mainHandler.
 */
package com.dalrevan.download;

import com.dalrevan.http.DownloadListener;

class DownloadProgressListener implements DownloadListener {
    final FileDownloadTask task;

    DownloadProgressListener(FileDownloadTask task) {
        this.task = task;
    }

    int lastPercent;
    @Override public void onProgress(long totalDownloaded, long totalToDownload) {
        int percent = (int) (100 * totalDownloaded / totalToDownload);
        // Posts only when the whole percent changes from the last posted value, which starts at 0;
        // e.g. 512 of 2048 bytes gives 25 and many chunks inside that percent cause one post.
        if (lastPercent != percent) {
            lastPercent = percent; // for reduce mainHandler
            task.mainHandler.post(new ProgressUpdateRunnable(this, totalDownloaded, totalToDownload, percent));
        }
    }

    @Override public void onError(String message) {
        task.mainHandler.post(new StatusMessageRunnable(this, message));
    }

}
