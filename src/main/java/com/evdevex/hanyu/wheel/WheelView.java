/*
 * Uses the platform NumberPicker as a scrolling picker, with only the constructor used when it is
 * inflated from layout XML.
 */
package com.evdevex.hanyu.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮选择控件
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
