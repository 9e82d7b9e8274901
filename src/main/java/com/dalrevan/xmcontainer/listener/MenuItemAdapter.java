/*
 * Supplies the rows of the option-menu popup from the item list it was given. A row view passed
 * back by the list is reused and refilled instead of being inflated again.
 */
package com.dalrevan.xmcontainer.listener;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevan.xmcontainer.IdResources;
import com.dalrevan.xmcontainer.LayoutResources;
import com.dalrevan.xmcontainer.model.WebPageMenuItem;
import com.dalrevan.xmcontainer.util.BitmapManager;

import java.util.List;

/**
 * The option menu's rows: icon from iconpath, then the title.
 */
class MenuItemAdapter extends BaseAdapter {
    final List<WebPageMenuItem> items;

    MenuItemAdapter(List<WebPageMenuItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; items have no key of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated without attaching, because the list view adds the returned row itself.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(LayoutResources.topbar_menu_item, parent, false);
        WebPageMenuItem item = items.get(position);
        ImageView icon = (ImageView) view.findViewById(IdResources.title_img);
        // Visibility is set on every call, because a reused row may carry the previous item's icon
        // state.
        icon.setVisibility(TextUtils.isEmpty(item.getIconpath()) ? View.GONE : View.VISIBLE);
        // The image is loaded only for non-empty paths; for empty paths the view was hidden just
        // above.
        if (!TextUtils.isEmpty(item.getIconpath())) BitmapManager.displayImageDefault(icon, item.getIconpath());
        ((TextView) view.findViewById(IdResources.title_txt)).setText(item.getTitle());
        return view;
    }
}
