/*
 * Shows each Path as one guide page holding a single image stretched with FIT_XY, loaded from the
 * address returned by getPath.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evdevex.hanyu.enity.Path;

import java.util.List;

/**
 * 引导页：每页一张引导图片
 */
public class Guidadapter extends PagerImageAdapter {

    public Guidadapter(Context context, List<Path> list) {
        super(context, list, ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected String url(Object item) {
        return ((Path) item).getPath();
    }
}
