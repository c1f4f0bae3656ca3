/*
 * Measures the grid with an AT_MOST height large enough for every row, so the enclosing ScrollView
 * does all the scrolling.
 */
package com.evdevex.hanyu.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在ScrollView中的GridView：按全部条目的高度测量，不再自己滚动
 */
public class GridViewInScorllView extends GridView {

    public GridViewInScorllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size inside the spec's size bits, since the top two bits
        // hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
