/*
 * Builds a fixed frame in onCreate and redirects both setContentView overloads into one inner
 * container, so subclasses fill only the area below the bar. The bar's title follows the activity
 * title through onTitleChanged. A back button added to the left menus routes clicks to
 * onBackPressed. An error view can be laid over the content and removed again; this class holds at
 * most one at a time.
 */
package com.dalrevan.xmcontainer.base.actionbar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevan.xmcontainer.DrawableResources;
import com.dalrevan.xmcontainer.IdResources;
import com.dalrevan.xmcontainer.LayoutResources;

/**
 * An activity under a top bar: status-bar placeholder, bar with back button, title and menus,
 * a progress bar, and the content area that setContentView fills.
 */
public class ActionBarBase extends Activity {
    private ActionBarController actionBarController;
    private ViewGroup contentView;
    private TextView titleView;
    private View errorView;
    protected ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly, because this class's own setContentView overrides put
        // views into contentView, which is not found until the next line.
        super.setContentView(LayoutResources.activity_action_bar);
        contentView = (ViewGroup) findViewById(IdResources.content_view);
        titleView = (TextView) findViewById(IdResources.title_txt);
        actionBarController = new ActionBarController(findViewById(IdResources.action_title_bar));

        backButton = new ImageView(this);
        // Converts 12dp to pixels; at density 2.0 this gives 24 px on the left and right.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        backButton.setPadding(padding, 0, padding, 0);
        backButton.setImageResource(DrawableResources.topbar_ic_back);
        backButton.setOnClickListener(new BackClickListener(this));
        ((ViewGroup) findViewById(IdResources.left_menus)).addView(backButton,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Shows the current title at once; later changes arrive through onTitleChanged.
        titleView.setText(getTitle());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Guards against calls that arrive before onCreate has found titleView.
        if (titleView != null) titleView.setText(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Replaces rather than adds: everything already in the content area, an error view
        // included, is removed first.
        contentView.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentView);
    }

    @Override
    public void setContentView(View view) {
        contentView.removeAllViews();
        contentView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public ActionBarController getActionBarController() {
        return actionBarController;
    }

    /**
     * Lays the error view over the content with the message; its Reload button hides it and then
     * calls retry.
     */
    public void showErrorView(String message, View.OnClickListener retry) {
        // Drops any earlier error view first, so repeated calls leave only one overlay.
        hideErrorView();
        // The parent is passed only to resolve layout params and is not attached here; the
        // explicit addView below puts the view last, which draws it over the content.
        errorView = getLayoutInflater().inflate(LayoutResources.app_reload_layout, contentView, false);
        ((TextView) ((ViewGroup) errorView).getChildAt(0)).setText(message);
        // The listener hides this overlay before it runs retry.
        errorView.findViewById(IdResources.btn_reload).setOnClickListener(new ReloadClickListener(this, retry));
        contentView.addView(errorView);
    }

    public void hideErrorView() {
        // Does nothing when no error view is shown, so callers may call it repeatedly.
        if (errorView != null) {
            contentView.removeView(errorView);
            errorView = null;
        }
    }
}
