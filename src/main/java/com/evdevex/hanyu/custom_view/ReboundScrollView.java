/*
 * Lets the single child be dragged past the top or bottom edge at half the finger's speed, then
 * animates it back on release. Only the child's translationY moves; the ScrollView's own scroll
 * position is untouched. lastY and pulling carry state between successive touch events.
 */
package com.evdevex.hanyu.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可回弹的ScrollView：滚到顶或底后继续拖动，内容跟着移动一半的距离，松手后弹回
 */
public class ReboundScrollView extends ScrollView {
    private float lastY;
    private boolean pulling;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // lastY is also recorded here because the ScrollView may not see ACTION_DOWN in
        // onTouchEvent when a child takes it. The first MOVE then still measures from the real
        // touch point.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) lastY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // dy is positive when the finger moves down.
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    boolean atTop = !canScrollVertically(-1), atBottom = !canScrollVertically(1);
                    // Once pulling, the rubber band stays active even if the finger reverses,
                    // until the content is back at zero.
                    if (pulling || (atTop && dy > 0) || (atBottom && dy < 0)) {
                        // Example: with old 0 and a 40 px downward drag, y is 20. A later 60 px
                        // upward drag would give -10, which the next step clamps to 0.
                        float old = content.getTranslationY(), y = old + dy / 2;
                        //回到原位后交还给ScrollView滚动
                        if (old != 0 && (old > 0) != (y > 0)) y = 0;
                        content.setTranslationY(y);
                        // Back at zero, pulling clears, so later moves fall through to normal
                        // scrolling.
                        pulling = y != 0;
                        // Consuming the event keeps the ScrollView from scrolling while the
                        // content is displaced.
                        if (pulling) return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pulling) {
                        pulling = false;
                        // Eases back to rest over 300 ms.
                        content.animate().translationY(0).setDuration(300).start();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
