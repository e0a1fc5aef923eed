/*
 * Routes each touch gesture to one use: a sideways drag that scrolls one row's SwipeMenuItemView
 * to reveal its buttons, normal list scrolling and clicks, or a tap that only closes an already
 * open row. The choice is held in touchState, reset on ACTION_DOWN in onInterceptTouchEvent and
 * fixed by shouldStartSwipe once the finger passes the touch slop. Rows come from MenuAdapter
 * wrapping the caller's adapter; load-more fires from an internal scroll listener and
 * pull-to-refresh from the downward distance at release.
 */
package com.valdazo.tanke.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows can be dragged left to show a menu of buttons (made per row by a
 * SwipeMenuCreator), with optional pull-to-refresh at the top and load-more at the end.
 * Horizontal swiping and the vertical pull can be switched off for all lists at once.
 */
public class SwipeMenuListView extends ListView {

    /** A menu button was tapped; return false to close the menu again. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** A row is about to open (return false to keep it closed) and has been let go. */
    public interface OnSwipeListener {
        boolean onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    /** Pull-to-refresh at the top and load-more at the end. */
    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Static, so turning either off affects every instance: horizontal stops row swipes, vertical
     * stops load-more and pull-to-refresh.
     */
    private static boolean canScrollHorizontal = true;
    private static boolean canScrollVertical = true;

    /**
     * Per-gesture state: NONE until decided, SWIPE while a row is dragged, LIST once the list owns
     * the gesture, USED when the down only closed an open row and the rest is swallowed.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_LIST = 2;
    private static final int TOUCH_USED = 3;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private XListViewListener xListViewListener;
    private boolean pullRefreshEnable;
    private boolean pullLoadEnable;
    /**
     * Set when load-more fires and cleared only by stopLoadMore, so onLoadMore runs once per load
     * even though onScroll repeats on every frame at the end.
     */
    private boolean loadingMore;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int touchState = TOUCH_NONE;
    /**
     * touchView is the row under the last down and, after a swipe, the row left open, which a
     * later tap elsewhere closes.
     */
    private int touchPosition = INVALID_POSITION;
    private SwipeMenuItemView touchView;
    /**
     * Row offset at the down, so a drag on an already open row continues from where the menu is
     * instead of jumping.
     */
    private int startOffset;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Registered on super because setOnScrollListener is overridden to store the caller's
        // listener, which the watcher then forwards every callback to.
        super.setOnScrollListener(loadMoreWatcher);
        // the pull-to-refresh header row: callers count it at position 0 (onItemClick subtracts
        // it with their own headers)
        addHeaderView(new View(context), null, false);
    }

    public static void setCanScrollHorizontal(boolean can) {
        canScrollHorizontal = can;
    }

    public static void setCanScrollVertical(boolean can) {
        canScrollVertical = can;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    public void setXListViewListener(XListViewListener listener) {
        this.xListViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    /** Ends a load-more started by the list, so the next end of list loads again. */
    public void stopLoadMore() {
        loadingMore = false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Each adapter is wrapped so every row becomes a SwipeMenuItemView; null passes through to
        // clear the list.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private AbsListView.OnScrollListener outerScrollListener;

    private final AbsListView.OnScrollListener loadMoreWatcher = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (outerScrollListener != null) {
                outerScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fires once the last item is at least partly visible: e.g. first 12 plus 8 visible
            // against 20 total gives 20 >= 20.
            if (pullLoadEnable && canScrollVertical && !loadingMore && xListViewListener != null
                    && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                loadingMore = true;
                xListViewListener.onLoadMore();
            }
            if (outerScrollListener != null) {
                outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    };

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.outerScrollListener = listener;
    }

    private SwipeMenuItemView rowAt(int position) {
        // Children cover only visible rows, so the position is shifted by the first visible one; a
        // header or footer child gives null.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuItemView ? (SwipeMenuItemView) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchState = TOUCH_NONE;
                int position = pointToPosition((int) downX, (int) downY);
                SwipeMenuItemView row = position == INVALID_POSITION ? null : rowAt(position);
                if (touchView != null && touchView.isOpen() && row != touchView) {
                    // A tap outside the open row closes it and is used up.
                    touchView.smoothCloseMenu();
                    touchView = null;
                    touchState = TOUCH_USED;
                    return true;
                }
                touchPosition = position;
                touchView = row;
                startOffset = row != null ? row.getScrollX() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only undecided gestures are checked, so once the list or a swipe has the gesture
                // it is not reconsidered.
                if (touchState == TOUCH_NONE && shouldStartSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean shouldStartSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Vertical movement is tested first: past the slop the list takes the gesture even if the
        // sideways movement is larger.
        if (Math.abs(dy) > touchSlop) {
            touchState = TOUCH_LIST;
            return false;
        }
        // Below the horizontal slop the state stays NONE, so later moves are checked again; rows
        // with no buttons never swipe.
        if (Math.abs(dx) <= touchSlop || !canScrollHorizontal || touchView == null
                || touchView.getMenuWidth() == 0) {
            return false;
        }
        // The listener can only veto opening a closed row; dragging an open one is never vetoed.
        if (!touchView.isOpen() && onSwipeListener != null && !onSwipeListener.onSwipeStart(touchPosition)) {
            touchState = TOUCH_LIST;
            return false;
        }
        touchState = TOUCH_SWIPE;
        // A cancel copy goes to the list's own handler so it drops a pressed row or pending click
        // before the swipe takes over.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (touchState == TOUCH_USED) {
            // Swallows the rest of a gesture whose down closed an open row, so it neither clicks
            // nor scrolls.
            return true;
        }
        // The swipe decision is also made here, for moves that reach the list directly rather than
        // through interception.
        if (touchState == TOUCH_NONE && action == MotionEvent.ACTION_MOVE) {
            shouldStartSwipe(ev);
        }
        if (touchState == TOUCH_SWIPE && touchView != null) {
            if (action == MotionEvent.ACTION_MOVE) {
                // Dragging left grows the offset: e.g. down at x 600 on a closed row and now at
                // 450 gives 150, clamped to the menu width.
                touchView.setMenuOffset(startOffset + (int) (downX - ev.getX()));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Release snaps to the nearer end: with a 240 px menu, 121 opens and 120 closes.
                if (touchView.getScrollX() > touchView.getMenuWidth() / 2) {
                    touchView.smoothOpenMenu();
                } else {
                    touchView.smoothCloseMenu();
                }
                if (onSwipeListener != null) {
                    onSwipeListener.onSwipeEnd(touchPosition);
                }
                // Back to NONE so the next down starts fresh; touchView stays set so a tap
                // elsewhere can close a row left open.
                touchState = TOUCH_NONE;
            }
            return true;
        }
        // Refresh fires on release at the top of the list when the finger moved down more than a
        // quarter of the list's height; e.g. a 2000 px list needs over 500 px.
        if (action == MotionEvent.ACTION_UP && pullRefreshEnable && canScrollVertical
                && xListViewListener != null && getFirstVisiblePosition() == 0
                && ev.getY() - downY > getHeight() / 4f) {
            xListViewListener.onRefresh();
        }
        return super.onTouchEvent(ev);
    }

    private final SwipeMenuItemView.OnMenuButtonClickListener menuButtonClickListener =
            (view, menu, index) -> {
                // With no listener set, the menu always closes after a tap.
                boolean keepOpen = false;
                if (onMenuItemClickListener != null) {
                    keepOpen = onMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
                }
                if (!keepOpen) {
                    view.smoothCloseMenu();
                }
            };

    /**
     * Puts each row of the given adapter into a SwipeMenuItemView holding the row's menu.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuItemView row;
            // A recycled row keeps the menu it was built with; ListView recycles views only within
            // one view type, so that menu still fits.
            if (convertView instanceof SwipeMenuItemView) {
                row = (SwipeMenuItemView) convertView;
                // Closed before rebinding so an open menu doesn't show on the row now bound to
                // another item.
                row.closeMenu();
                // The old content is offered as convertView; setContentView swaps it only if the
                // adapter returns a different view.
                row.setContentView(adapter.getView(position, row.getContentView(), row));
            } else {
                // A new row gets its own menu, filled once by the creator for this view type; with
                // no creator the menu stays empty and the row can't swipe.
                SwipeMenu menu = new SwipeMenu(getContext(), adapter.getItemViewType(position));
                if (menuCreator != null) {
                    menuCreator.create(menu, menu.getViewType());
                }
                View content = adapter.getView(position, null, parent);
                row = new SwipeMenuItemView(getContext(), content, menu);
                row.setOnMenuButtonClickListener(menuButtonClickListener);
            }
            row.setPosition(position);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
