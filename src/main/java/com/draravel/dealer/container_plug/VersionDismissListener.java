/*
 * Dismiss listener on the update dialog that clears VersionCheckPlug's in-progress flag, so the
 * next version check can start.
 */
package com.draravel.dealer.container_plug;

import android.content.DialogInterface;

class VersionDismissListener implements DialogInterface.OnDismissListener {
    final VersionCheckTask task;

    VersionDismissListener(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        VersionCheckPlug.checkInProgress = false;
    }
}
