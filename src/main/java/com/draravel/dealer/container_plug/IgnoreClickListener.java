/*
 * Cancel-button handler of the update dialog. It records the current time as the ignore time for
 * this versionCode, so shouldShowUpdate hides that version's prompt for three days.
 */
package com.draravel.dealer.container_plug;

import android.content.DialogInterface;

class IgnoreClickListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;
    final int versionCode;

    IgnoreClickListener(VersionCheckTask task, int versionCode) {
        this.task = task;
        this.versionCode = versionCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VersionCheckPlug.ignoreVersion(task.activityContext, versionCode);
    }
}
