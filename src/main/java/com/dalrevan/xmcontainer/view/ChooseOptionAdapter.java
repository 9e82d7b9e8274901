/*
 * Binds a ChooseInfo's options to plain TextView rows for the choice page. A selected option shows
 * a check icon, and tapping a row hands that option to OptionClickListener, which returns it to
 * the caller.
 */
package com.dalrevan.xmcontainer.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrevan.xmcontainer.DrawableResources;
import com.dalrevan.xmcontainer.model.ChooseInfo;
import com.dalrevan.xmcontainer.model.ChooseOption;

class ChooseOptionAdapter extends BaseAdapter {
    final ChooseOptionPageActivity activity;
    final ChooseInfo info;
    ChooseOptionAdapter(ChooseOptionPageActivity activity, ChooseInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public ChooseOption getOption(int position) {
        return info.getOptions().get(position);
    }

    @Override
    public int getCount() {
        // A null option list counts as empty, so the list shows no rows.
        return info.getOptions()!=null ? info.getOptions().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getOption(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so nothing may rely on stable ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        // Styling is applied only to newly created rows; recycled views keep their 12dp padding
        // and 18sp text size.
        if (view == null) {
            view = new TextView(parent.getContext());
            view.setBackgroundResource(DrawableResources.btn_white);
            int padding = (int) (4 * 3 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setTextSize(18);
        }
        ChooseOption option = getOption(position);
        view.setText(option.getName());
        // The check icon goes in the right-hand drawable slot; 0 clears it, so a recycled row does
        // not keep an earlier option's icon.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                option.isSelected()
                        ? DrawableResources.icon_checked : 0, 0);
        // A new listener is attached on every bind, so a recycled row always points at the option
        // now shown in it.
        view.setOnClickListener(new OptionClickListener(this, option));
        return view;
    }
}
