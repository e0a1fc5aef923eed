/*
 * Turns a LinearLayoutManager into a one-page-at-a-time pager. A PagerSnapHelper snaps scrolling
 * to single pages, and events are reported to one PageChangeListener. scrollVerticallyBy and
 * scrollHorizontallyBy record the last scroll delta, which decides the direction flag for detach
 * callbacks. When scrolling goes idle, the snapped view is reported as selected. A touch listener
 * also re-reports the first page when the user releases after moving toward the top. The snap
 * helper and all listeners are hooked up only once the manager is attached to a RecyclerView.
 */
package com.valdazo.tanke.ui.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PagerLayoutManager extends LinearLayoutManager implements View.OnTouchListener {
    /**
     * Registered on the RecyclerView in onAttachedToWindow; it turns child attach and detach
     * events into page callbacks.
     */
    public RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // A single child after an attach means the first page has just been laid out alone, so
            // onPageAttached fires only then.
            if (pageListener != null && getChildCount() == 1) {
                pageListener.onPageAttached();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View child) {
            // A zero or positive last delta is reported as an upward scroll, a negative one as a
            // downward scroll. For example, dy = 40 when a page leaves gives upScroll true.
            if (PagerLayoutManager.this.scrollOffset >= 0) {
                if (pageListener != null) {
                    pageListener.onPageDetached(true, getPosition(child), child);
                }
            } else {
                if (pageListener != null) {
                    pageListener.onPageDetached(false, getPosition(child), child);
                }
            }
        }
    };

    /**
     * Last state passed to onScrollStateChanged.
     */
    public int scrollState;
    public PagerSnapHelper snapHelper;
    public PageChangeListener pageListener;
    /**
     * Last dy from onScrolled; a negative value means the latest movement went toward the top.
     */
    public int scrollDy;
    /**
     * Last delta given to scrollVerticallyBy or scrollHorizontallyBy, read when a child detaches.
     */
    public int scrollOffset;
    private RecyclerView.OnScrollListener scrollListener;

    public PagerLayoutManager(Context context) {
        super(context);
        initSnapHelper();
    }

    /**
     * Creates the snap helper only; it is attached to a view in onAttachedToWindow.
     */
    public final void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    public void setPageListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    public boolean isPageListenerMissing() {
        return pageListener == null;
    }

    public void clearPageListener() {
        pageListener = null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.removeOnChildAttachStateChangeListener(childAttachListener);
        view.addOnChildAttachStateChangeListener(childAttachListener);
        // Takes over the RecyclerView's single touch listener slot; any listener set there earlier
        // is replaced.
        view.setOnTouchListener(this);
        // The previous scroll listener is dropped before a new one is created, so only one is
        // active.
        view.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                // Only a settled scroll reports a page; intermediate drag and settle states are
                // ignored.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(PagerLayoutManager.this);
                    if (snapView == null) return;

                    int position = getPosition(snapView);
                    // Selection is reported only when a single child is laid out, which means the
                    // snap has finished on one full page.
                    if (pageListener != null && getChildCount() == 1) {
                        // isBottom is true for the last item; with 5 items, position 4 reports
                        // true.
                        pageListener.onPageSelected(position, position == getItemCount() - 1, snapView);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept for onTouch, which runs outside the scroll listener.
                scrollDy = dy;
            }
        };
        view.addOnScrollListener(scrollListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Index errors during layout are ignored
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Releasing on the first item after scrolling up reports it as selected again
            if (snapHelper != null) {
                View snapView = snapHelper.findSnapView(this);
                if (snapView != null) {
                    int position = getPosition(snapView);
                    if (position == 0) {
                        // This path passes isBottom as false and, like the idle path, requires
                        // exactly one child.
                        if (scrollDy < 0) {
                            if (pageListener != null && getChildCount() == 1) {
                                pageListener.onPageSelected(position, false, snapView);
                            }
                        }
                    }
                }
            }
        }
        // Returning false leaves the event for the RecyclerView's own scrolling and snapping.
        return false;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before the scroll is applied, so the detach callbacks that happen during it see
        // this delta.
        scrollOffset = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollOffset = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    /**
     * Callbacks run on the RecyclerView's event and scroll callbacks; itemView and childView are
     * the page views involved.
     */
    public interface PageChangeListener {
        void onPageSelected(int position, boolean isBottom, View itemView);

        void onPageDetached(boolean upScroll, int position, View childView);

        void onPageAttached();
    }
}
