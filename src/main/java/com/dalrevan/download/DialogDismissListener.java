/*
 * Runs cancelTask on every dismissal of the dialog, not only a user cancel, so dismissing it stops
 * the download.
 */
package com.dalrevan.download;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final FileDownloadTask task;

    DialogDismissListener(FileDownloadTask task) {
        this.task = task;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        task.cancelTask();
    }
}
