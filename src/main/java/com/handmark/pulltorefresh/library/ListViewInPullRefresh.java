/*
 * A ListView whose layoutChildren catches any exception thrown by the standard layout pass and
 * prints its stack trace, so the failure does not propagate to the caller.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 下拉刷新内listview
 * 
 * @Description: 下拉刷新内listview
 */

public class ListViewInPullRefresh extends ListView {

	public ListViewInPullRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewInPullRefresh(Context context) {
		super(context);
	}

	public ListViewInPullRefresh(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void layoutChildren() {
		try {
			super.layoutChildren();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
