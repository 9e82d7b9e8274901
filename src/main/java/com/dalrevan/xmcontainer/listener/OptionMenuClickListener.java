/*
 * Serves both as the more button's click handler and as the popup's item handler, so a picked
 * position indexes the same list the adapter displays.
 */
package com.dalrevan.xmcontainer.listener;

import android.view.View;
import android.widget.AdapterView;

import com.dalrevan.xmcontainer.WebFragment;
import com.dalrevan.xmcontainer.model.WebPageMenuItem;
import com.dalrevan.xmcontainer.util.ListPopupHelper;

import java.util.ArrayList;

/**
 * Opens the option menu under the "more" button; a picked item's scheme is loaded in the page.
 */
class OptionMenuClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    final WebFragment fragment;
    final ArrayList<WebPageMenuItem> items;

    OptionMenuClickListener(WebFragment fragment, ArrayList<WebPageMenuItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new adapter over the same item list.
        ListPopupHelper.showPopupMenu(v, new MenuItemAdapter(items), this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The positions line up because the adapter reads this same list; the scheme goes to
        // loadUrl as it is.
        fragment.loadUrl(items.get(position).getScheme());
    }
}
