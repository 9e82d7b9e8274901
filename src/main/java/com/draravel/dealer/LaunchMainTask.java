/*
 * Runnable that StartActivity's splash posts; it opens MainActivity and closes the splash.
 */
package com.draravel.dealer;

import android.content.Intent;

class LaunchMainTask implements Runnable {
    final StartActivity activity;

    LaunchMainTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        // Passing 0 for both animations suppresses the splash-to-main transition.
        activity.overridePendingTransition(0, 0);
    }
}
