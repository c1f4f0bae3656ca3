/*
 * Adapts NumberPicker to the WheelAdapter interface. The adapter's items become the picker's
 * displayed strings, and the picker value serves as the item index, starting at 0.
 */
package com.evdevex.hanyu.activity.act_03;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮：上下滑动选择WheelAdapter中的一项
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //只能滚动选择，不能输入
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(WheelAdapter adapter) {
        String[] items = new String[adapter.getItemsCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i);
        }
        // Displayed values are cleared before the range changes because NumberPicker indexes the
        // old array with the new range, which fails when the new range is longer.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty adapter gives a maximum of -1, which NumberPicker rejects, so an adapter needs
        // at least one item.
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        // NumberPicker keeps a single value listener, so each call replaces the previous one.
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onChanged(WheelView.this, oldVal, newVal);
            }
        });
    }
}
