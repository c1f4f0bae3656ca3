package com.evdevex.hanyu.wheel;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener { 
    /**
     * Called once when scrolling begins; onScrollingFinished follows when the wheel stops.
     */
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
