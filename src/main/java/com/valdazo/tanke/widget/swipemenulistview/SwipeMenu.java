/*
 * Holds the buttons one list row shows when swiped, plus the adapter view type it was made for; a
 * SwipeMenuCreator fills it and SwipeMenuItemView builds one button per entry.
 */
package com.valdazo.tanke.widget.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons behind one row of a SwipeMenuListView, filled by a SwipeMenuCreator.
 */
public class SwipeMenu {

    private final Context context;
    /**
     * List order is the left-to-right button order and the index given to click listeners;
     * getMenuItems returns this list itself, not a copy.
     */
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();
    private final int viewType;

    public SwipeMenu(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public void removeMenuItem(SwipeMenuItem item) {
        menuItems.remove(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return menuItems.get(index);
    }

    public int getViewType() {
        return viewType;
    }
}
