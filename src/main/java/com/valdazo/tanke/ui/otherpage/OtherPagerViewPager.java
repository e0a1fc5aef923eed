/*
 * Adds to CatchViewPager only constructors, a setter that accepts a PagerScrollListener, and the
 * PagerScrollListener interface.
 */
package com.valdazo.tanke.ui.otherpage;

import android.content.Context;
import android.util.AttributeSet;

import com.valdazo.tanke.widget.CatchViewPager;

public class OtherPagerViewPager extends CatchViewPager {

	public OtherPagerViewPager(Context context) {
		super(context);
	}

	public OtherPagerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollLeftListener(PagerScrollListener scrollListener) {
	}

	public interface PagerScrollListener {
		boolean getIsLanJie();
		int getCurrentY();
		int getHeaderH();

		void scrollLeft();
	}
}
