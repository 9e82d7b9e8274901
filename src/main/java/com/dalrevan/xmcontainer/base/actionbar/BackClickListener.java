/*
 * Routes the top bar's back button to the activity's onBackPressed, so it acts as the system back
 * key does.
 */
package com.dalrevan.xmcontainer.base.actionbar;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ActionBarBase activity;

    BackClickListener(ActionBarBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
