/*
 * A ViewPager for image URLs: setImgs creates an ImagePagerAdapter for a list or varargs. The
 * touch overrides swallow IllegalArgumentException from the pager's touch handling.
 */
package com.dalrevan.xmcontainer.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.List;

/**
 * 一个可缩放的ViewPager
 */
public class ZoomablePager extends ViewPager {
    public ZoomablePager(Context context) {
        super(context);
    }

    boolean zoomable;
    ImageView.ScaleType scaleType;

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setImageZoomAble(boolean zoomable) {
        this.zoomable = zoomable;
    }


    public void setImgs(List<String> imgs) {
        // A null list leaves the current adapter unchanged.
        if (imgs != null) {
            setAdapter(new ImagePagerAdapter(this, imgs));
        }
    }

    public void setImgs(String... imgs) {
        if (imgs != null) {
            setAdapter(new ImagePagerAdapter(this, imgs));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

}
