/*
 * A list view that damps vertical over-scroll and picks its over-scroll limit from the scroll
 * position and direction. Each constructor stores the context and then computes the default limit
 * from the screen width. overScrollBy applies both before handing off to TKListView.
 */
package com.valdazo.tanke.ui.attention.subject.page;

import android.content.Context;
import android.util.AttributeSet;

import app.util.CommonUtils;

import com.valdazo.tanke.widget.dependabstractview.TKListView;

public class SubjectInfoPageListView extends TKListView {

    public Context context;
    public int overscrollBase = 100;
    public float overscrollFactor = 0.6f;
    public String logTag = "SubjectInfoListView";
    public int lastScrollX = 0;
    public int lastScrollY = 0;
    public int overscrollCountX = 0;
    public int overscrollCountY = 0;
    public int mMaxYOverscrollDistance;
    public boolean overscrollDisabled = false;

    public SubjectInfoPageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // context must be set first, because computeOverscrollDistance reads it.
        computeOverscrollDistance();
    }

    public SubjectInfoPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        computeOverscrollDistance();
    }

    public SubjectInfoPageListView(Context context) {
        super(context);

        this.context = context;

        computeOverscrollDistance();
    }

    /**
     * Drops the sign and keeps 90%, truncated: -50 gives 45, and 7 gives 6.
     */
    public int scaleScrollDelta(int delta) {
        return (int) (Math.abs(delta) * 0.9f);
    }

    public final void computeOverscrollDistance() {
        // 40% of the screen width; for example, 1080 px gives 432.
        mMaxYOverscrollDistance = (int) (CommonUtils.getScreenWidth(context) * 0.4f);
    }

    public int getmMaxYOverscrollDistance() {
        return mMaxYOverscrollDistance;
    }

    public void setmMaxYOverscrollDistance(int mMaxYOverscrollDistance) {
        this.mMaxYOverscrollDistance = mMaxYOverscrollDistance;
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // damp the vertical delta, falling back to the raw delta when it rounds to zero
        int newDeltaY = (int) (deltaY * overscrollFactor);
        // With the factor 0.6, a deltaY of 10 becomes 6. A deltaY of 1 becomes 0, so the raw 1 is
        // kept and small moves are not lost.
        int newDeltaYToUse = newDeltaY != 0 ? newDeltaY : deltaY;

        // When the caller allows over-scroll, the fallback is 90% of the current offset; for
        // example, a scrollY of -50 gives 45. When the caller allows none, the fallback is
        // mMaxYOverscrollDistance.
        int fallbackMaxOverScrollY = (maxOverScrollY > 0 ? scaleScrollDelta(scrollY) : mMaxYOverscrollDistance);
        int maxOverScrollYToUse = maxOverScrollY;

        // The caller's limit is kept only while over-scroll is enabled, scrollY is 0 or more, and
        // deltaY is above 0. In any other case the fallback applies.
        if (overscrollDisabled || (scrollY < 0 || deltaY <= 0)) {
            maxOverScrollYToUse = fallbackMaxOverScrollY;
        }

        return super.overScrollBy(deltaX, newDeltaYToUse, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollYToUse, isTouchEvent);
    }
}
