/*
 * Extends SwipeMenuListView so that an optional DrawListener is called after each dispatchDraw
 * pass, when child views have been drawn.
 */
package com.valdazo.tanke.ui.otherpage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

public class OtherSwipeMenuListView extends SwipeMenuListView {
    public OtherSwipeMenuListView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    public OtherSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtherSwipeMenuListView(Context context) {
        super(context);
    }

    /**
     * Public field assigned directly by callers; while it is null, dispatchDraw makes no callback.
     */
    public DrawListener scrollListener;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public interface DrawListener {
        void afterDispatchDraw();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The superclass draws the children first, so the callback always runs after they are
        // drawn for that pass.
        super.dispatchDraw(canvas);
        if (scrollListener != null) {
            scrollListener.afterDispatchDraw();
        }
    }
}
