/*
 * OK-button handler of the update dialog; it opens the version's download link through
 * VersionCheckPlug.openUrl, using the task's activity context.
 */
package com.draravel.dealer.container_plug;

import android.content.DialogInterface;

class UpdateClickListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;
    final String link;

    UpdateClickListener(VersionCheckTask task, String link) {
        this.task = task;
        this.link = link;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VersionCheckPlug.openUrl(task.activityContext, link);
    }
}
