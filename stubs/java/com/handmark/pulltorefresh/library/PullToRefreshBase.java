// Stand-in for Android-PullToRefresh (not served by any registry)
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout holding the refreshable view T. Pulling T past its start (or end)
 * by more than a threshold, or calling setRefreshing, starts a refresh and calls the refresh
 * listener; onRefreshComplete ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls start a refresh. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** The state a pull is in, as told to OnPullEventListener. */
    public enum State {
        RESET, PULL_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    /** Holds the texts set for one end; there is no loading layout drawn in this stand-in. */
    private static class Labels implements ILoadingLayout {
        CharSequence lastUpdated, pull, refreshing, release;

        public void setLastUpdatedLabel(CharSequence label) { lastUpdated = label; }

        public void setPullLabel(CharSequence pullLabel) { pull = pullLabel; }

        public void setRefreshingLabel(CharSequence refreshingLabel) { refreshing = refreshingLabel; }

        public void setReleaseLabel(CharSequence releaseLabel) { release = releaseLabel; }
    }

    /** Sets every text on all the layouts it holds. */
    private static class LabelsProxy implements ILoadingLayout {
        private final ILoadingLayout[] layouts;

        LabelsProxy(ILoadingLayout... layouts) { this.layouts = layouts; }

        public void setLastUpdatedLabel(CharSequence label) {
            for (ILoadingLayout l : layouts) l.setLastUpdatedLabel(label);
        }

        public void setPullLabel(CharSequence pullLabel) {
            for (ILoadingLayout l : layouts) l.setPullLabel(pullLabel);
        }

        public void setRefreshingLabel(CharSequence refreshingLabel) {
            for (ILoadingLayout l : layouts) l.setRefreshingLabel(refreshingLabel);
        }

        public void setReleaseLabel(CharSequence releaseLabel) {
            for (ILoadingLayout l : layouts) l.setReleaseLabel(releaseLabel);
        }
    }

    private final T refreshableView;
    private final Labels headerLabels = new Labels();
    private final Labels footerLabels = new Labels();
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener onRefreshListener;
    private OnRefreshListener2 onRefreshListener2;
    private OnPullEventListener onPullEventListener;
    private float downY;
    private boolean dragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether T is scrolled to its start, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether T is scrolled to its end, so a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<? super T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<? super T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final void setOnPullEventListener(OnPullEventListener<? super T> listener) {
        onPullEventListener = listener;
    }

    /** Starts a refresh from the start end (as a pull down would) and calls the listener. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            startRefresh(mode.permitsPullFromEnd() && !mode.permitsPullFromStart()
                    ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
        }
    }

    /**
     * A set-up call that the app's own modified copy of the library added (its name is the
     * scrambled one the callers use; the real name is not known). Each list calls it once after
     * taking its refreshable view; it readies the copy's own header look, which this stand-in
     * does not draw, so there is nothing to do here.
     */
    public void g0() {
    }

    /**
     * Told when the refreshable view reaches an edge: a listener of the app's own modified copy of
     * the library. onScrolledToBorder() is called when the view is scrolled to its end.
     */
    public interface OnBorderListener {
        void onScrolledToBorder();
    }

    private OnBorderListener onBorderListener;
    private boolean newUser;

    /** The modified copy's edge listener (see OnBorderListener). */
    public void setOnBorderListener(OnBorderListener listener) {
        onBorderListener = listener;
    }

    /**
     * The modified copy's new-user mode: there a pull from the end, let go past the threshold,
     * switches pages (PullToRefreshScrollView.setOnSwitchFgmListener) instead of refreshing.
     */
    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    /** Tells the edge listener that the view is at its end. */
    protected final void onScrolledToEnd() {
        if (onBorderListener != null) {
            onBorderListener.onScrolledToBorder();
        }
    }

    /** In the new-user mode, a pull from the end let go: true when a page switch took it. */
    protected boolean onSwitchPulled() {
        return false;
    }

    /** Ends the refresh under way. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        if (includeStart && includeEnd) {
            return new LabelsProxy(headerLabels, footerLabels);
        }
        return includeStart ? headerLabels : includeEnd ? footerLabels : new LabelsProxy();
    }

    public void setPullLabel(CharSequence pullLabel) {
        getLoadingLayoutProxy().setPullLabel(pullLabel);
    }

    public void setRefreshingLabel(CharSequence refreshingLabel) {
        getLoadingLayoutProxy().setRefreshingLabel(refreshingLabel);
    }

    public void setReleaseLabel(CharSequence releaseLabel) {
        getLoadingLayoutProxy().setReleaseLabel(releaseLabel);
    }

    @SuppressWarnings("unchecked")
    private void startRefresh(Mode direction) {
        currentMode = direction;
        setState(State.REFRESHING);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (direction == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void setState(State newState) {
        state = newState;
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, newState, currentMode);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    currentMode = Mode.PULL_FROM_START;
                    dragging = true;
                } else if (-dy > touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    currentMode = Mode.PULL_FROM_END;
                    dragging = true;
                }
                if (dragging) {
                    setState(State.PULL_TO_REFRESH);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                dragging = false;
                // A pull of at least a tenth of the view's height starts the refresh.
                if (Math.abs(event.getY() - downY) >= getHeight() / 10f) {
                    if (newUser && currentMode == Mode.PULL_FROM_END && onSwitchPulled()) {
                        setState(State.RESET);
                        break;
                    }
                    startRefresh(currentMode);
                } else {
                    setState(State.RESET);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setState(State.RESET);
                break;
            default:
                break;
        }
        return true;
    }
}
