/*
 * Full-screen image viewer: the intent carries a list of image URLs and a start index, and the
 * activity shows them in a zoomable pager. The title reads "n/total", and
 * GalleryPageChangeListener keeps it current as pages change.
 */
package com.dalrevan.xmcontainer.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrevan.xmcontainer.ColorResources;
import com.dalrevan.xmcontainer.base.actionbar.ActionBarBase;

import java.util.ArrayList;

/**
 * 图片预览
 */
public class GalleryActivity extends ActionBarBase {

    /** 第current张 */
    public static Intent createIntent(Context context, Integer current, ArrayList<String> imgUrls) {
        return new Intent(context, GalleryActivity.class).putExtra("current", current).putExtra("imgList", imgUrls);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> imgList = (ArrayList<String>) getIntent().getSerializableExtra("imgList");
        // Defaults to the first image when no start index is given.
        int current = getIntent().getIntExtra("current", 0);

        ZoomablePager galleryPager = new ZoomablePager(this);
        setContentView(galleryPager);
        // The adapter is set before setCurrentItem, so the start page is selected from the loaded
        // list.
        galleryPager.setImgs(imgList);
        galleryPager.setBackgroundResource(ColorResources.gallery_bg);
        galleryPager.setImageZoomAble(true);
        // Leaves a 6dp gap between pages.
        galleryPager.setPageMargin((int) (3 * 2 * getResources().getDisplayMetrics().density));
        galleryPager.setOnPageChangeListener(new GalleryPageChangeListener(this, galleryPager));
        galleryPager.setCurrentItem(current);
        // The title is set only when there is more than one image; for example, index 2 of 5
        // images shows "3/5".
        if(imgList.size() > 1)
            setTitle((current+1)+"/"+imgList.size());
    }

}
