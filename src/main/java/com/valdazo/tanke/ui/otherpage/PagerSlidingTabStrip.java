/*
 * A horizontally scrolling row of text tabs built from a ViewPager's adapter, with a coloured line
 * drawn under the current tab. setupTabs stores the pager and registers one page-change listener,
 * then builds the tabs. That listener records the scroll position and offset, restyles the tabs on
 * selection and forwards every event to the delegate. onDraw reads the shared currentPosition and
 * currentOffset to place the line between two tabs during a drag. notifyDataSetChanged must run
 * again whenever the adapter's page count or titles change.
 */
package com.valdazo.tanke.ui.otherpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * The tab row of a profile page: one tab per page of the pager, labelled with the adapter's page
 * title, and a line under the selected tab that follows the pager while it is dragged. A tap on
 * a tab selects its page. The pager's page changes also go to the listener set with
 * setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The scroll view's single child. Every child of it is a TextView, which updateTabStyles
     * relies on when it casts.
     */
    public final LinearLayout tabsContainer;
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final List<String> titles = new ArrayList<>();
    public ViewPager pager;
    public ViewPager.OnPageChangeListener delegateListener;
    /**
     * Page index and fraction, from 0 to 1 toward the next page, at which the line is drawn. The
     * pager callbacks write them and onDraw reads them.
     */
    public int currentPosition;
    public float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to the strip's width when the tabs are narrower.
        // Without setWillNotDraw(false), onDraw would not run and no line would appear.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
    }

    /**
     * Binds the strip to the pager, whose adapter must be set. The counts are the ones the page
     * titles were built from; the tabs show the adapter's titles.
     */
    public void setupTabs(ViewPager pager, int followingCount, int followerCount, int articleCount,
                          int dialogCount, int reactionCount, int bookCount, int audioCount,
                          int subjectCount, int dynamicCount, int videoCount) {
        this.pager = pager;
        // Added with addOnPageChangeListener, so listeners that others put on the pager stay in
        // place.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Invalidating on every scroll frame lets onDraw move the line along with the
                // drag.
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
                if (delegateListener != null) {
                    delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
                if (delegateListener != null) {
                    delegateListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // When the pager settles, the offset is reset to 0, so the line lands exactly
                    // under the selected tab even if the last scroll frame stopped short.
                    currentPosition = PagerSlidingTabStrip.this.pager.getCurrentItem();
                    currentOffset = 0f;
                    invalidate();
                }
                if (delegateListener != null) {
                    delegateListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Tabs are built after the listener is in place, from the adapter that must already be
        // set.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegateListener = listener;
    }

    /** The tab labels as shown, in page order. */
    public List<String> getTitles() {
        return titles;
    }

    /** Rebuilds the tabs from the pager adapter's current titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        titles.clear();
        // With no pager or no adapter the strip is left empty, since the tabs and titles were just
        // cleared.
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty label, so titles holds one entry per page.
            titles.add(title == null ? "" : title.toString());
            // Copied into a final local so each click handler keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Tabs take their text width plus 16 dp on each side, so a long row scrolls instead of
            // squeezing.
            int padding = CommonUtils.dpToPx(16);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The line starts under the pager's current page, not under tab 0.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    public void applyTheme() {
        updateTabStyles();
    }

    public final void updateTabStyles() {
        // The tab matching the pager's current item gets the dark colour and all others the
        // lighter one. Colours are read from ThemeManager on each call, so calling this again, as
        // applyTheme does, picks up a theme change.
        int selected = pager == null ? 0 : pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? ThemeManager.textBlack : ThemeManager.textColor70to66);
        }
        indicatorPaint.setColor(ThemeManager.greenBtnColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before any tabs exist or while the position is past the last tab, for
        // example after the tab count shrank.
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Moves both edges linearly toward the next tab. With the current tab at 0–100 px, the
        // next at 100–250 px and an offset of 0.4, left = 0.4*100 + 0.6*0 = 40 and right = 0.4*250
        // + 0.6*100 = 160. The last tab has no next tab, so its own edges are used.
        if (currentOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentOffset * next.getLeft() + (1f - currentOffset) * left;
            right = currentOffset * next.getRight() + (1f - currentOffset) * right;
        }
        int lineHeight = CommonUtils.dpToPx(2);
        // A 2 dp bar along the strip's bottom edge. Tab edges are in scroll-content coordinates,
        // so the bar moves with the tabs when the row scrolls.
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), indicatorPaint);
    }
}
