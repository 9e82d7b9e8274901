/*
 * Supplies gallery pages. Each page is a FrameLayout with a centered ProgressBar and a full-size
 * PhotoView on top of it. The image URL for the page is handed to BitmapManager, and recycled
 * layouts are refilled rather than rebuilt.
 */
package com.dalrevan.xmcontainer.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dalrevan.xmcontainer.util.BitmapManager;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

class ImagePagerAdapter extends RecyclingPagerAdapter<String> {

    private final ZoomablePager pager;

    protected ImagePagerAdapter(ZoomablePager pager, List<String> datas) {
        super(datas);
        this.pager = pager;
    }

    protected ImagePagerAdapter(ZoomablePager pager, String... datas) {
        super(datas);
        this.pager = pager;
    }

    @Override
    public View createView(String item, int position, View convertView) {
        // convertView is a layout released by RecyclingPagerAdapter, so it can only be one built
        // by this method.
        FrameLayout layout = (FrameLayout) convertView;
        PhotoView imageView;
        if (layout == null) {
            layout = new FrameLayout(pager.getContext());
            ProgressBar loading = new ProgressBar(pager.getContext());
            imageView = new PhotoView(pager.getContext());

            // The spinner is added first, so the PhotoView added after it is drawn over it.
            layout.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            layout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // Index 1 is the PhotoView, because the ProgressBar was added at index 0.
            imageView = (PhotoView) layout.getChildAt(1);
        }

        // item can be null when the position is beyond the list, since the base adapter then
        // passes null.
        BitmapManager.displayImageDefault(imageView, item);

        return layout;
    }

}
