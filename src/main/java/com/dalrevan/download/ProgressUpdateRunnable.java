/*
 * Main-thread step of a progress update: it forwards the byte counts to the task's optional
 * progressListener, then sets the dialog bar to the precomputed percent and rewrites its message.
 */
package com.dalrevan.download;

import android.app.ProgressDialog;

class ProgressUpdateRunnable implements Runnable {
    final DownloadProgressListener owner;
    final long totalDownloaded;
    final long totalToDownload;
    final int percent;

    ProgressUpdateRunnable(DownloadProgressListener owner, long totalDownloaded, long totalToDownload, int percent) {
        this.owner = owner;
        this.totalDownloaded = totalDownloaded;
        this.totalToDownload = totalToDownload;
        this.percent = percent;
    }

    @Override public void run() {
        if(owner.task.progressListener!=null)
            owner.task.progressListener.onProgress(totalDownloaded, totalToDownload);

        ProgressDialog dialog = owner.task.getProgressDialog();
        if (dialog != null) {
            dialog.setProgress(percent);
            StringBuilder sb = new StringBuilder();
            if (owner.task.downloadingText != null)
                sb.append(owner.task.downloadingText).append(" ");
            // For example, 1536 of 1048576 bytes adds 1.5KB/1.0MB after the downloading text.
            if (owner.task.showSpeed) {
                sb.append(FileDownloadTask.formatSize(totalDownloaded)).append("/")
                        .append(FileDownloadTask.formatSize(totalToDownload));
            }
            // The whole message is replaced on each update; with no text and showSpeed off it
            // becomes empty.
            dialog.setMessage(sb);
        }
    }
}
