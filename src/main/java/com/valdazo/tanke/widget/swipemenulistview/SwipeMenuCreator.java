package com.valdazo.tanke.widget.swipemenulistview;

/**
 * Fills the swipe menu of a row; called once per row view made, with the adapter's view type.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu, int viewType);
}
