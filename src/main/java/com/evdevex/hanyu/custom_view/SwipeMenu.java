/*
 * Holds, in order, the buttons that a menu creator adds for one swipe row. getMenuItems returns
 * the stored list itself.
 */
package com.evdevex.hanyu.custom_view;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行侧滑菜单的按钮
 */
public class SwipeMenu {
    private List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
