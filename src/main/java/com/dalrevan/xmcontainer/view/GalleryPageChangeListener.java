/*
 * Updates the activity title to "position+1/count" whenever the pager settles on a new page.
 */
package com.dalrevan.xmcontainer.view;

import android.support.v4.view.ViewPager;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    final GalleryActivity activity;
    final ZoomablePager pager;
    GalleryPageChangeListener(GalleryActivity activity,
                              ZoomablePager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The count is read from the pager's adapter each time, so it matches the list the pager
        // was given.
        activity.setTitle((position+1)+"/"+pager.getAdapter().getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
