/*
 * Passes a download error message to the task's optional progressListener on the main thread and
 * leaves the dialog unchanged.
 */
package com.dalrevan.download;

class StatusMessageRunnable implements Runnable {
    final DownloadProgressListener owner;
    final String message;

    StatusMessageRunnable(DownloadProgressListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override public void run() {
        if(owner.task.progressListener!=null)
            owner.task.progressListener.onError(message);
    }
}
