package com.dalrevan.xmcontainer.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A RecyclingPagerAdapter that facilitates displaying arrays or lists of Views.
 *
 */
public abstract class RecyclingPagerAdapter<T> extends PagerAdapter {
    /**
     * Pages detached by destroyItem wait here, and obtainView reuses them oldest first.
     */
    private ArrayList<View> recycled = new ArrayList<View>();
    private ArrayList<T> items;

    /**
     * @param items The List of items to display.
     */
    public RecyclingPagerAdapter(List<T> items) {
        // Copies the list, so later changes to the caller's list do not reach the pager.
        this.items = new ArrayList<T>(items);
    }

    public RecyclingPagerAdapter(T... items) {
        this(Arrays.asList(items));
    }

    /**
     * Obtain a view for the given position.
     *
     * @param parent The parent view that the result will be attached to later.
     * @param position The index of the item to display.
     * @return A view for the given position.
     */
    public View obtainView(ViewGroup parent, int position) {
        // Reuses a detached page if one exists, otherwise createView gets null. Positions past the
        // item list get null data.
        View view = recycled.size() > 0 ? recycled.remove(0) : null;
        return (items!=null&& items.size() > position) ? createView(items.get(position), position, view) :
                createView(null, position, view);
    }

    /**
     * 根据 data 和position 创建/恢复一个view, 必须返回一个view(绝对不为null)
     */
    public abstract View createView(T data, int position, View convertView);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        recycled.add((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Always recreate the pages on notifyDataSetChanged
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = obtainView(container, position);
        // The page view itself is the key object, which isViewFromObject matches by identity.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
