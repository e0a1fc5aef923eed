/*
 * Coordinates a detail page's outer scroll view and its comment list so that scroll momentum
 * carries from one to the other. Callbacks arriving through scrollListener update the position
 * fields and start runSmoothing on a background thread. That loop turns position samples taken
 * every sleepInterval milliseconds into a velocity in pixels per second. When the scroll view is
 * clamped at an edge, settleCommentList hands that velocity to the comment list, and each true
 * onFlingChanged after the first hands it back through settleScrollView; both wait for the finger
 * to lift and block repeats for 500 ms through flinging. dispatchTouchEvent decides on each move
 * whether the scroll view may intercept, and reports finger movement past fixed dp thresholds to
 * the DetailLayoutListener.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.Random;

import app.util.CommonUtils;

import app.page.type.SortOrder2;

public class DetailRelativeLayout extends RelativeLayout {

    public Context context;
    public DetailScrollView scrollView;
    public FgmDetailCommentList commentList;
    /**
     * Set from the scroll view's onScrollingChanged, which reports true when a touch starts at its
     * bottom; the settle methods also overwrite it.
     */
    public boolean scrolling = false;
    /**
     * Holds the last onFlingChanged value; settleScrollView sets it true and settleCommentList
     * sets it false.
     */
    public boolean scrollingDown = true;
    public boolean touchDown = false;
    /**
     * Guard that is set while a settle fling runs and cleared 500 ms later, so overlapping settle
     * calls are ignored.
     */
    public boolean flinging = false;
    /**
     * True from an up event until the next touch event; both settle methods do nothing while it is
     * false.
     */
    public boolean touchEnded = false;
    public boolean disabled = false;
    /**
     * True when no sampling run is active; the next scroll callback then resets the start
     * positions and begins a new run.
     */
    public boolean settled = true;
    /**
     * Lets the first true onFlingChanged pass without a settle call.
     */
    public boolean initialized;
    public int sleepInterval = 50;
    public long lastSampleTime;
    public long sampleTime;
    public long touchDownTime = 0L;
    public boolean smoothing = false;
    /**
     * Latest estimate in pixels per second, positive while the scroll position grows; the sampling
     * thread writes it and the settle methods pass it to fling.
     */
    public float velocity = 0;
    public DetailLayoutListener listener;
    public int startY;
    public int currentY;
    /**
     * Position at the previous sample; runSmoothing compares it with currentY to detect that
     * scrolling stopped.
     */
    public int lastY;
    /**
     * Finger movement in pixels between consecutive touch events; it is not cleared between
     * gestures, so later events recheck the last move's value.
     */
    public float deltaY = 0f;
    public float lastTouchY = 0f;
    public SortOrder2 scrollDirection = SortOrder2.None;
    public boolean vipPreView = false;

    public enum TouchState {
        Begin,
        Record,
        End
    }

    /**
     * touchState becomes End on up and Begin on any other event, and onScrollMoved moves End to
     * Record after one report; prevTouchState tells whether a previous y exists to diff against.
     */
    public TouchState touchState = TouchState.Begin;
    public TouchState prevTouchState = TouchState.End;

    public interface DetailLayoutListener {
        void scrollViewOnTouchMove(boolean moveUp);

        void scrollViewOnSmoothingMove(boolean moveUp);

        void scrollViewOnScroll(int scrollY);
    }

    public DetailScrollView.DetailScrollListener scrollListener = new DetailScrollView.DetailScrollListener() {

        public boolean handled = false;

        @Override
        public void onDirectionChanged(SortOrder2 direction) {
            DetailRelativeLayout.this.scrollDirection = direction;
        }

        @Override
        public void onScrollingChanged(boolean scrolling) {
            DetailRelativeLayout.this.scrolling = scrolling;
        }

        @Override
        public void onScrollPosition(int scrollY) {
            // The first callback after settling starts a new sampling run from this position;
            // later callbacks only refresh the current sample.
            if(settled){
                settled = false;
                touchDownTime = System.currentTimeMillis();
                startY = scrollY;
                lastY = scrollY;
                currentY = scrollY;
                startSmoothing();
            }else{
                sampleTime = System.currentTimeMillis();
                currentY = scrollY;
            }
        }

        @Override
        public void onScrollMoved(int l, int t, int oldl, int oldt) {
            if(settled) {
                settled = false;
                touchDownTime = System.currentTimeMillis();
                startY = t;
                lastY = t;
                currentY = t;
                startSmoothing();
            }else {
                currentY = t;
                sampleTime = System.currentTimeMillis();
            }

            // After the finger lifts, the first scroll reports its direction once, and a
            // decreasing t (moving toward the top) reports false; switching to Record stops
            // further reports until the next up event.
            if (touchState == TouchState.End) {
                if (oldt > t) {
                    if (listener != null)
                        listener.scrollViewOnSmoothingMove(false);
                } else {
                    if (listener != null)
                        listener.scrollViewOnSmoothingMove(true);
                }
                touchState = TouchState.Record;
            }
            if (listener != null)
                listener.scrollViewOnScroll(getScrollView().getScrollY());
        }

        @Override
        public void onFlingChanged(boolean layoutScrolling) {
            DetailRelativeLayout.this.scrollingDown = layoutScrolling;
            // The first true value only marks initialized; each later true value hands the sampled
            // velocity to the scroll view.
            if (layoutScrolling) {
                if (initialized) {
                    settleScrollView();
                } else {
                    initialized = true;
                }
            }
        }

        @Override
        public void onOverScroll(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            // A vertical clamp means the scroll view hit an edge, so the remaining momentum goes
            // to the comment list.
            if (clampedY) {
                settleCommentList();
            }
        }
    };

    public void setDetailRelativeLayoutListener(DetailLayoutListener listener) {
        this.listener = listener;
    }

    public DetailRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public final void init() {
    }

    /**
     * A true flag clears the disallow-intercept request so the scroll view may take over the
     * gesture, and false keeps events with its children; in VIP preview interception is always
     * allowed.
     */
    private void setMainScrollAble(boolean flag) {
        if (vipPreView) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        }else {
            scrollView.requestDisallowInterceptTouchEvent(!flag);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The scroll view may take the move when it is not at its bottom, or when it is at its
        // bottom with scrollingDown true and direction Up; otherwise its children keep it.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (scrolling) {
                if (scrollingDown) {
                    if (scrollDirection == SortOrder2.Up) {
                        setMainScrollAble(true);
                    } else {
                        setMainScrollAble(false);
                    }
                } else {
                    setMainScrollAble(false);
                }
            } else {
                setMainScrollAble(true);
            }
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            prevTouchState = touchState = TouchState.End;
            touchEnded = true;

        } else {
            touchState = TouchState.Begin;

            if (prevTouchState == TouchState.End) {
                prevTouchState = TouchState.Begin;
            }

            touchEnded = false;
        }

        // A delta is computed only when the previous event recorded lastTouchY; the first event
        // after an up only records its position.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (prevTouchState == TouchState.Record)
                deltaY = ev.getY() - lastTouchY;
        }

        if (prevTouchState != TouchState.End) {
            lastTouchY = ev.getY();
            prevTouchState = TouchState.Record;
        }

        // Upward finger motion reports true after just 6 dp per event, while downward motion
        // reports false only beyond 30 dp; anything in between reports nothing.
        if (deltaY < CommonUtils.dpToPx(-6)) {
            if (this.listener != null) {
                this.listener.scrollViewOnTouchMove(true);
            }
        } else if (deltaY > CommonUtils.dpToPx(30)) {
            if (this.listener != null) {
                this.listener.scrollViewOnTouchMove(false);
            }
        }

        // A new touch calls fling(0) on the comment list while a handed-off fling is running.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.commentList != null && this.commentList.listView != null) {
                if (flinging) {
                    this.commentList.listView.fling(0);
                }
            }
            this.touchDown = true;

            this.touchDownTime = System.currentTimeMillis();
        }

        return super.dispatchTouchEvent(ev);
    }

    public DetailScrollView getScrollView() {
        return scrollView;
    }

    public int getScrollViewHeight() {
        return getScrollView().getChildAt(0).getMeasuredHeight();
    }


    /**
     * Runs only after the finger has lifted and while no settle fling is active; it marks the
     * comment list as the scrolling side before flinging it with the sampled velocity.
     */
    @TargetApi(21)
    public void settleCommentList() {

        if (disabled) {
            return;
        }
        if (!touchEnded) {
            return;
        }

        if (commentList != null && !flinging) {
            flinging = true;
            scrolling = true;
            scrollingDown = false;
            commentList.listView.fling((int) velocity);

            // After 500 ms the guard is lifted and settled is set, so the next scroll callback
            // starts a fresh sampling run.
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    flinging = false;
                    settled = true;
                }
            }, 500);
        }
    }

    public void setScrollView(DetailScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Counterpart of settleCommentList for the outer view: it marks the scroll view as the active
     * side and flings it with the sampled velocity.
     */
    public void settleScrollView() {

        if (disabled) {
            return;
        }
        if (!touchEnded) {
            return;
        }

        if (scrollView != null && !flinging) {
            flinging = true;
            scrolling = false;
            scrollingDown = true;
            scrollView.fling((int) velocity);

            // Same reset as in settleCommentList, plus zeroing velocity so the next hand-off
            // cannot reuse a stale value.
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    flinging = false;
                    settled = true;
                    velocity = 0;
                }
            }, 500);
        }
    }

    public void startSmoothing() {
        if (disabled) {
            return;
        }

        // A new thread starts only while smoothing is false, and that flag is first set inside the
        // thread.
        if (!smoothing) {
            new Thread(new Runnable() {
                public void run() {
                    DetailRelativeLayout.this.runSmoothing();
                }
            }).start();
        }
    }

    // Samples the scroll position periodically to estimate the scroll velocity.
    public void runSmoothing() {
        Random r = new Random();
        int interval = r.nextInt(100);

        smoothing = true;
        // lastY, currentY, sampleTime and velocity are shared between this loop and the scroll
        // callbacks; a sample with no movement still finishes its iteration and sets settled, and
        // the loop then exits.
        while (smoothing) {
            try {
                Thread.sleep(sleepInterval);
                int previous = lastY;
                int current = currentY;
                if (previous == current) {
                    smoothing = false;
                    settled = true;
                }
                int deltaY = current - previous;

                // sampleTime advances only on scroll callbacks, so once scrolling stops deltaTime
                // is 0 and the last nonzero velocity survives for the settle methods.
                long sample = sampleTime;
                long deltaTime = sample - lastSampleTime;

                // Example: 40 px moved between samples 50 ms apart gives 40 / 50 * 1000 = 800
                // px/s. When deltaTime is 0, the previous velocity is kept.
                if (deltaTime != 0) {
                    velocity = ((float) deltaY) / deltaTime;
                    velocity = velocity * 1000;
                }
                lastY = current;
                lastSampleTime = sample;

            } catch (Exception e) {
            }
        }
    }

    public void setVipPreView(boolean vipPreView) {
        this.vipPreView = vipPreView;
    }

    public boolean isVipPreView() {
        return vipPreView;
    }

    public void setCommentList(FgmDetailCommentList commentList) {
        this.commentList = commentList;
    }
}
