/*
 * Single-method interface whose create call receives the SwipeMenu to act on.
 */
package com.evdevex.hanyu.custom_view;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
