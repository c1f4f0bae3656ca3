/*
 * Shows every item of a ListAdapter as a child, laid side by side from left to right, and scrolls
 * them by dragging. setAdapter registers a DataSetObserver, and any data change rebuilds all
 * children through fill(), which then requests a new measure and layout. onMeasure sizes each
 * child at its natural width. onLayout clamps offsetX and places the children starting from the
 * left padding minus that offset. The touch methods only change offsetX and request layout again,
 * so scrolling is a relayout with a new offset.
 */
package com.evdevex.hanyu.View;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：条目从左到右排开，左右拖动滚动
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int offsetX;
    private float downX, lastX;
    private int touchSlop;
    /**
     * Both callbacks rebuild every child from the adapter, so there is no partial update.
     */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the previous adapter first, so that adapter's later changes no longer
        // rebuild this view.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    @Override
    public View getSelectedView() {
        // Selection is not tracked: this always returns null and setSelection ignores its
        // argument.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void fill() {
        // Children are created anew with no convertView, so each rebuild makes one new view per
        // adapter item.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            // Children without layout params get WRAP_CONTENT both ways, which onMeasure depends
            // on because it reads lp.width and lp.height.
            addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Width is measured against an UNSPECIFIED spec, so each child takes its own width
            // whatever this view's width is. Height follows the parent's spec minus the vertical
            // padding.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Height is the tallest child plus vertical padding. Width comes only from the parent's
        // spec and the minimum width, never from the children.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        //不能滚出两端
        offsetX = Math.max(0, Math.min(offsetX, total + getPaddingLeft() + getPaddingRight() - getWidth()));
        int x = getPaddingLeft() - offsetX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // lastX is set here as well because onTouchEvent never sees this DOWN once the gesture
            // is intercepted, so the first drag delta is measured from the press point.
            downX = lastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            // When the finger moves past touch slop horizontally, the gesture is taken from the
            // child and the following events go to onTouchEvent.
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging left lowers ev.getX(), so offsetX grows and the content moves left; going
            // from lastX 300 to 280 adds 20. The new value is clamped in onLayout, not here.
            offsetX += (int) (lastX - ev.getX());
            lastX = ev.getX();
            requestLayout();
        }
        // Returns true for every event, so the whole gesture stays with this view.
        return true;
    }
}
