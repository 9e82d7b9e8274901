/*
 * Extends WebViewCallback and overrides most of its page-command and event methods to act on an
 * XMContainerActivity's views. Those views are looked up by id on each call, not cached. Buttons
 * it creates get listeners that load schemes or reload through the WebFragment, so taps go back
 * into the page. The only state kept between calls is the current left button, which lets a later
 * setTopBarLeftButton replace it.
 */
package com.dalrevan.xmcontainer.listener;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrevan.xmcontainer.DrawableResources;
import com.dalrevan.xmcontainer.IdResources;
import com.dalrevan.xmcontainer.LayoutResources;
import com.dalrevan.xmcontainer.WebFragment;
import com.dalrevan.xmcontainer.XMContainerActivity;
import com.dalrevan.xmcontainer.model.SetTopBarOption;
import com.dalrevan.xmcontainer.model.WebPageMenuItem;
import com.dalrevan.xmcontainer.web.WebViewCallback;

import java.util.ArrayList;

/**
 * Turns a page's events and commands into its activity's UI: title, progress bar, error view,
 * option menu, left button and top bar. Load errors are left to other listeners.
 */
public class ActivityWebListener extends WebViewCallback {
    final XMContainerActivity activity;
    final WebFragment fragment;
    private View leftButton;

    public ActivityWebListener(XMContainerActivity activity, WebFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Looked up on every call, so it needs the activity's frame layout to be in place already.
     */
    private ProgressBar progressBar() {
        return (ProgressBar) activity.findViewById(IdResources.progress_bar);
    }

    @Override
    public void setTitle(WebView view, String title) {
        activity.setTitle(title);
    }

    /**
     * Both the page's received title and an explicit setTitle command set the activity title, so
     * whichever arrives last is shown.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.setTitle(title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar bar = progressBar();
        bar.setProgress(newProgress);
        // Below 100 the bar is shown; for example, 40 shows it and 100 hides it.
        bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(WebView view) {
        progressBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading(WebView view) {
        progressBar().setVisibility(View.GONE);
    }

    @Override
    public void showFailed(WebView view, String msg) {
        // Reload reloads the WebView's current page; the page supplies no retry of its own.
        activity.showErrorView(msg, new ReloadPageListener(fragment));
    }

    @Override
    public void hideFailed(WebView view) {
        activity.hideErrorView();
    }

    @Override
    public void showOptionMenu(WebView view, ArrayList<WebPageMenuItem> items) {
        ViewGroup menus = (ViewGroup) activity.findViewById(IdResources.right_menus);
        // Clears earlier buttons so that repeated calls leave a single more button.
        menus.removeAllViews();
        ImageView more = new ImageView(activity);
        // Uses the same 12dp horizontal padding as the back button in ActionBarBase.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        more.setPadding(padding, 0, padding, 0);
        more.setImageResource(DrawableResources.topbar_ic_more);
        more.setOnClickListener(new OptionMenuClickListener(fragment, items));
        menus.addView(more, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void hideOptionMenu(WebView view) {
        ((ViewGroup) activity.findViewById(IdResources.right_menus)).removeAllViews();
    }

    @Override
    public void setTopBarLeftButton(WebView view, String text, String scheme) {
        ViewGroup menus = (ViewGroup) activity.findViewById(IdResources.left_menus);
        // Removes only the button this listener added last, so ActionBarBase's back button stays
        // in place.
        if (leftButton != null) menus.removeView(leftButton);
        TextView button = (TextView) activity.getLayoutInflater()
                .inflate(LayoutResources.view_action_bar_textview, menus, false);
        button.setText(text);
        button.setOnClickListener(new SchemeClickListener(fragment, scheme));
        menus.addView(button);
        leftButton = button;
    }

    @Override
    public void setTopBarAttr(WebView view, SetTopBarOption option) {
        // Hiding uses GONE, so the bar also gives up its space.
        if (option.isHide()) {
            activity.getActionBarController().hide();
        } else {
            activity.getActionBarController().show();
        }
        // The color is left unchanged when it is empty or missing. Otherwise Color.parseColor
        // reads it, and an unknown format throws IllegalArgumentException.
        if (!TextUtils.isEmpty(option.getBackgroundColor())) {
            activity.findViewById(IdResources.action_title_bar)
                    .setBackgroundColor(Color.parseColor(option.getBackgroundColor()));
        }
    }
}
