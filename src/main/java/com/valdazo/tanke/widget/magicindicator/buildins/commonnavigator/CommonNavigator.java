/*
 * Builds a row of title views and one indicator from a BaseDataAdapter and feeds pager events into
 * both. Scroll, selection and state calls go first to the NavigatorHelper. Its enter, leave,
 * select and deselect callbacks come back here and are routed to the title at the same child
 * index, and the call is then passed to the indicator. After each layout the titles' bounds are
 * gathered into positionDataList, the list the indicator draws from. The helper's item count must
 * be set before views are made, since the build loop reads it.
 */
package com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.magicindicator.NavigatorHelper;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.BaseDataAdapter;
import ui.adapter.ContentBounds;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;
import ui.geometry.LayoutBounds;
import ui.widget.indicator.IndicatorPageListener;

/**
 * 通用的ViewPager指示器，包含PagerTitle和PagerIndicator
 *
 * The adapter makes one title view per page and one indicator. In adjust mode the titles share
 * the width by their weights; otherwise each title takes its own width. Title views get the
 * ScrollListener callbacks: onItemSelected / onItemSizeChanged when an item is selected /
 * deselected, onItemScrolled / onItemDrawn while it is entered / left during a scroll.
 */
public class CommonNavigator extends FrameLayout implements IndicatorPageListener, NavigatorHelper.OnNavigatorScrollListener {
    public LinearLayout titleContainer;
    public LinearLayout indicatorContainer;
    public PageChangeListener indicator;
    public BaseDataAdapter adapter;
    /**
     * Created in the constructor with this navigator registered as its listener.
     */
    public final NavigatorHelper navigatorHelper;
    public boolean adjustMode;
    public float scrollPivotX = 0.5f;
    /**
     * Cleared and refilled in place after each layout; the indicator is handed this same list
     * object.
     */
    public final List<LayoutBounds> positionDataList = new ArrayList<>();

    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The count is set first, because initTitlesAndIndicator takes the number of titles
            // from the helper, not from the adapter.
            navigatorHelper.setTotalCount(adapter.getCount());
            init();
        }

        @Override
        public void onInvalidated() {
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        navigatorHelper = new NavigatorHelper();
        navigatorHelper.setNavigatorScrollListener(this);
    }

    /**
     * Rebuilds the titles and the indicator from the adapter.
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * Rebuilds the views, so titles and indicator made after a theme change take the new colours.
     */
    public void refreshViews() {
        notifyDataSetChanged();
    }

    public void setAdapter(BaseDataAdapter adapter) {
        // The same adapter again causes no re-registration and no rebuild.
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            // The old adapter stops driving this navigator before the new one is registered.
            this.adapter.unregisterObserver(observer);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerObserver(observer);
            navigatorHelper.setTotalCount(this.adapter.getCount());
            // Views are made only once the navigator is attached to its MagicIndicator.
            if (titleContainer != null) {
                // titleContainer is null until init has run once, so no rebuild is asked for
                // before the views are first made.
                this.adapter.notifyDataChanged();
            }
        } else {
            // With no adapter the count is 0, and init leaves an empty layout with no indicator.
            navigatorHelper.setTotalCount(0);
            init();
        }
    }

    public BaseDataAdapter getAdapter() {
        return adapter;
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /**
     * true: the titles fill the width by weight. Takes effect when the views are next made.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public final void init() {
        removeAllViews();
        // The layout is chosen from adjustMode as it is at this call, so a later change needs
        // another init to show. The layout is inflated into this view, so both containers are
        // found under it.
        View root = LayoutInflater.from(getContext()).inflate(adjustMode
                ? R.layout.pager_navigator_layout_no_scroll : R.layout.pager_navigator_layout_special, this);
        titleContainer = (LinearLayout) root.findViewById(R.id.title_container);
        indicatorContainer = (LinearLayout) root.findViewById(R.id.indicator_container);
        initTitlesAndIndicator();
    }

    public final void initTitlesAndIndicator() {
        if (adapter == null) {
            // Without an adapter no titles are added and the indicator is dropped.
            indicator = null;
            return;
        }
        for (int i = 0, count = navigatorHelper.getTotalCount(); i < count; i++) {
            ScrollListener v = adapter.createItemView(getContext(), i);
            // Titles that are not Views are not added. Child index then matches item index only
            // while every title is a View, which titleAt and preparePositionData rely on.
            if (v instanceof View) {
                LinearLayout.LayoutParams lp;
                if (adjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    // Width 0 plus a weight shares the row: weights 1, 1 and 2 on a 400 px row
                    // give 100, 100 and 200 px.
                    lp.weight = adapter.getItemWidth(getContext(), i);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                titleContainer.addView((View) v, lp);
            }
        }
        indicator = adapter.createIndicator(getContext());
        // The indicator fills its container. An indicator that is not a View still receives page
        // events but is not shown.
        if (indicator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            indicatorContainer.addView((View) indicator, lp);
        }
    }

    /**
     * After each layout the indicator gets the title positions, and at rest the current page is
     * selected again so every title shows its state.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter != null && titleContainer != null) {
            // Child bounds are valid only after layout, so they are gathered here.
            preparePositionData();
            if (indicator != null) {
                indicator.onPagesChanged(positionDataList);
            }
            // State 0 is idle. Running selection again plus a zero-offset scroll puts the helper
            // in its resting branch, so every title gets its final state and the indicator lines
            // up with the current page.
            if (navigatorHelper.getScrollState() == 0) {
                onPageSelected(navigatorHelper.getCurrentIndex());
                onPageScrolled(navigatorHelper.getCurrentIndex(), 0.0f, 0);
            }
        }
    }

    public final void preparePositionData() {
        positionDataList.clear();
        for (int i = 0, count = navigatorHelper.getTotalCount(); i < count; i++) {
            LayoutBounds data = new LayoutBounds();
            // A missing child leaves its LayoutBounds at its initial values, so the list still has
            // one entry per item.
            View v = titleContainer.getChildAt(i);
            if (v != null) {
                data.left = v.getLeft();
                data.top = v.getTop();
                data.right = v.getRight();
                data.bottom = v.getBottom();
                // ContentBounds titles supply the tighter content box, which the indicator's
                // wrap-content mode uses; other views use their frame for both boxes.
                if (v instanceof ContentBounds) {
                    ContentBounds view = (ContentBounds) v;
                    data.startX = view.getContentLeft();
                    data.startY = view.getContentTop();
                    data.endX = view.getContentRight();
                    data.endY = view.getContentBottom();
                } else {
                    data.startX = data.left;
                    data.startY = data.top;
                    data.endX = data.right;
                    data.endY = data.bottom;
                }
            }
            positionDataList.add(data);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter != null) {
            // The helper runs first, so titles update before the indicator moves. Nothing is
            // forwarded without an adapter.
            navigatorHelper.onPageScrolled(position, positionOffset, positionOffsetPixels);
            if (indicator != null) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter != null) {
            navigatorHelper.onPageSelected(position);
            if (indicator != null) {
                indicator.onPageSelected(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (adapter != null) {
            navigatorHelper.onPageScrollStateChanged(state);
            if (indicator != null) {
                indicator.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * The data set changed: titles and indicator are made again.
     */
    @Override
    public void onAttachIndicator() {
        // Goes through the adapter, so it does nothing while no adapter is set.
        notifyDataSetChanged();
    }

    /**
     * Called by MagicIndicator once this navigator is added to it: the views are made here.
     */
    @Override
    public void onDetachIndicator() {
        // Rebuilds at once from the current adapter, even a null one.
        init();
    }

    /**
     * Called on the navigator that a MagicIndicator replaces; it keeps nothing to release.
     */
    @Override
    public void onPageReselected() {
    }

    public final ScrollListener titleAt(int index) {
        if (titleContainer == null) {
            // Null before the first init; getChildAt also returns null for an index out of range.
            return null;
        }
        View v = titleContainer.getChildAt(index);
        // Children that are not ScrollListeners get no callbacks.
        return v instanceof ScrollListener ? (ScrollListener) v : null;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        ScrollListener title = titleAt(index);
        if (title != null) {
            // Enter progress goes to onItemScrolled and leave progress to onItemDrawn below.
            title.onItemScrolled(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        ScrollListener title = titleAt(index);
        if (title != null) {
            title.onItemDrawn(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        ScrollListener title = titleAt(index);
        if (title != null) {
            title.onItemSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        ScrollListener title = titleAt(index);
        if (title != null) {
            title.onItemSizeChanged(index, totalCount);
        }
    }
}
