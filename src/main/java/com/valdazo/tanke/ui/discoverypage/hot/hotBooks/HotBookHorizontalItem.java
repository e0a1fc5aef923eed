package com.valdazo.tanke.ui.discoverypage.hot.hotBooks;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One of the two wide recommended books at the top of the hot books row. It shows a book with
 * the same views as HotBookVerticalItem (cover, title, click count, "author • category"); only
 * its place in discovery_hot_books differs.
 */
public class HotBookHorizontalItem extends HotBookVerticalItem {

    public HotBookHorizontalItem(Context context) {
        this(context, null);
    }

    public HotBookHorizontalItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
