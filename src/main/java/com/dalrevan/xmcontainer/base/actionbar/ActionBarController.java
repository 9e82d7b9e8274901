package com.dalrevan.xmcontainer.base.actionbar;

import android.view.View;

/**
 * Shows and hides the top bar of an ActionBarBase.
 */
public class ActionBarController {
    final View bar;

    ActionBarController(View bar) {
        this.bar = bar;
    }

    public boolean isShowing() {
        return bar.getVisibility() == View.VISIBLE;
    }

    public void show() {
        bar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        bar.setVisibility(View.GONE);
    }
}
