/*
 * When the progress dialog is cancelled, asks the task to cancel and allows its worker thread to
 * be interrupted.
 */
package com.dalrevan.download;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
    final ProgressTask task;

    CancelDialogListener(ProgressTask task) {
        this.task = task;
    }

    @Override public void onCancel(DialogInterface dialog) {
        task.requestCancel(true);
    }
}
