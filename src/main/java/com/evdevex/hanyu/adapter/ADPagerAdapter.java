/*
 * Shows each AD as one page holding a single image stretched with FIT_XY, loaded from the address
 * returned by getPic.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evdevex.hanyu.enity.AD;

import java.util.List;

/**
 * 广告轮播：每页一张广告图片
 */
public class ADPagerAdapter extends PagerImageAdapter {

    public ADPagerAdapter(Context context, List<AD> list) {
        super(context, list, ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected String url(Object item) {
        return ((AD) item).getPic();
    }
}
