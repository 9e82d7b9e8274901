/*
 * Button click handler that only cancels the dialog, which fires the dialog's cancel and dismiss
 * listeners that FileDownloadTask wires to stop the download.
 */
package com.dalrevan.download;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final FileDownloadTask task;

    CancelDialogClickListener(FileDownloadTask task) {
        this.task = task;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
