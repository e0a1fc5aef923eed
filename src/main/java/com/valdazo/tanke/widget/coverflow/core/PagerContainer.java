/*
 * Wraps a single ViewPager child and turns taps on the container into page changes or item clicks.
 * onFinishInflate takes the first child as the pager and listens to its page changes; the scroll
 * state drives redraws while paging, and page selection raises the selected page's elevation when
 * overlap is enabled. Touches on the container are checked for short taps: a tap beside the pager
 * moves one page that way, a tap over it reports the centred page to the click listener, and every
 * event is then forwarded to the pager.
 */
package com.valdazo.tanke.widget.coverflow.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import widgetutil.MathUtils;
import widgetutil.OnPageItemClickListener;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;

    public boolean isScrolling = false;

    public boolean overlapEnabled = false;

    public Point center = new Point();

    public float halfPagerWidth;
    public float halfContainerWidth;

    // Tap detection: press position, press time, release position, whether it still counts as a tap
    public float downX;
    public long lastDownTime;
    public float lastX;
    public boolean tapPending;

    public OnPageItemClickListener pageItemClickListener;

    // Constructors

    public PagerContainer(Context context) {
        super(context);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Children may draw past their own bounds, so side pages can show outside the pager; the
        // software layer applies to the whole container.
        setClipChildren(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onFinishInflate() {
        try {
            // Any failure here, such as having no child or a first child that is not a ViewPager,
            // surfaces as IllegalStateException.
            viewPager = (ViewPager) getChildAt(0);

            viewPager.addOnPageChangeListener(this);
            viewPager.setCurrentItem(viewPager.getCurrentItem());
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the pager's idle state, so both dragging and settling count as scrolling.
        isScrolling = (state != 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (isScrolling) {
            // Redraws the container during scrolling so that parts of pages lying outside the
            // pager are repainted as well.
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (overlapEnabled) {
            // Walks indexes from two before the selection to one after it, never below 0; e.g.
            // position 5 covers 3 to 6, position 0 covers 0 and 1, and indexes at or past the
            // adapter count are skipped.
            int start = position >= 2 ? position - 2 : 0;
            int i = start;
            do {
                if (i < viewPager.getAdapter().getCount()) {
                    // The selected index gets elevation 8 and the others 0, so the selected page
                    // draws above neighbours that overlap it.
                    Object page = viewPager.getAdapter().instantiateItem(viewPager, i);
                    if (page instanceof Fragment) {
                        Fragment fragment = (Fragment) page;
                        if (fragment.getView() == null) {
                            // The fragment has no view yet, so there is nothing to raise or lower.
                        } else if (i == position) {
                            ViewCompat.setElevation(fragment.getView(), 8.0f);
                        } else {
                            ViewCompat.setElevation(fragment.getView(), 0.0f);
                        }
                    } else {
                        ViewGroup viewGroup = (ViewGroup) page;
                        if (i == position) {
                            ViewCompat.setElevation(viewGroup, 8.0f);
                        } else {
                            ViewCompat.setElevation(viewGroup, 0.0f);
                        }
                    }
                }
                i++;
            } while (i < position + 2);
        }
    }

    // Methods

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        center.x = width / 2;
        center.y = height / 2;
    }

    public void setOverlapEnabled(boolean enabled) {
        overlapEnabled = enabled;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        halfPagerWidth = viewPager.getWidth() / 2;
        halfContainerWidth = getWidth() / 2;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                tapPending = true;
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (tapPending) {
                    // Moving more than 10dp horizontally from the press turns the gesture into a
                    // drag rather than a tap.
                    float offset = MathUtils.dpToPx(10, getContext());
                    if (Math.abs(ev.getX() - downX) > offset) {
                        tapPending = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap needs release within 1000ms, no cancelling move, and under 10 pixels of
                // horizontal travel between press and release.
                if (System.currentTimeMillis() - lastDownTime < 1000 && tapPending) {
                    lastX = ev.getX();
                    if (Math.abs(lastX - downX) < 10) {
                        int currentItem = viewPager.getCurrentItem();
                        // The pager is taken as centred: with container 1080 and pager 600 the
                        // edges are 240 and 840, so a tap at 900 goes forward, at 100 goes back,
                        // at 500 reports a click, and exactly 240 or 840 does nothing.
                        if (lastX > (halfContainerWidth + halfPagerWidth) && currentItem < viewPager.getAdapter().getCount()) {
                            viewPager.setCurrentItem(currentItem + 1);
                        } else if (lastX < (halfContainerWidth - halfPagerWidth) && currentItem > 0) {
                            viewPager.setCurrentItem(currentItem - 1);
                        } else if (lastX < (halfContainerWidth + halfPagerWidth) && lastX > (halfContainerWidth - halfPagerWidth)) {
                            if (pageItemClickListener != null) {
                                pageItemClickListener.onItemClick(findCurrentPageView(), currentItem);
                            }
                        }
                    }
                }
                break;
        }
        // Every event, tap or not, reaches the pager so swiping keeps working, and the pager's
        // result is returned.
        return viewPager.dispatchTouchEvent(ev);
    }

    private View findCurrentPageView() {
        // The horizontal centre of the visible area in the pager's scrolled coordinates; the child
        // containing it and the vertical midpoint is returned, or null if no child does.
        int x = viewPager.getScrollX() + viewPager.getWidth() / 2;
        int y = viewPager.getHeight() / 2;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public void setPageItemClickListener(OnPageItemClickListener pageItemClickListener) {
        this.pageItemClickListener = pageItemClickListener;
    }
}
