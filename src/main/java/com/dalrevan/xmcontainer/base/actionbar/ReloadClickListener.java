/*
 * Handles the error view's Reload button. It removes the overlay first, then runs the caller's
 * retry listener, if one was given, with the clicked view.
 */
package com.dalrevan.xmcontainer.base.actionbar;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final ActionBarBase activity;
    final View.OnClickListener retry;

    ReloadClickListener(ActionBarBase activity, View.OnClickListener retry) {
        this.activity = activity;
        this.retry = retry;
    }

    @Override
    public void onClick(View v) {
        activity.hideErrorView();
        if (retry != null) retry.onClick(v);
    }
}
