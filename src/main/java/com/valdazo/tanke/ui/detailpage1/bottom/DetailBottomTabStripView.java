/*
 * Draws a horizontally scrollable row of text tabs with a sliding underline and a bottom divider,
 * and reports taps to an OnSwitchListener. The constructor builds only the empty scroll container
 * and the divider; tabs appear after setTabs or rebuildTabs, which also creates the indicator.
 * Until that indicator exists the global-layout listener does nothing, and once it exists the
 * listener places it under selectedIndex. A selection change animates the indicator from the old
 * tab to the new one, then posts a scroll that centers the new tab, so selectedIndex may change
 * only after the animation has read it.
 */
package com.valdazo.tanke.ui.detailpage1.bottom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.ThemeManager;

public class DetailBottomTabStripView extends FrameLayout implements View.OnClickListener {
    public List<TextView> tabViews = new ArrayList<>();
    /**
     * Default labels, which become views only when rebuildTabs runs. Field initializers run after
     * the superclass constructor, so getResources() already works here.
     */
    public String[] tabs = new String[]{getResources().getString(R.string.app_name), "分类"};
    /**
     * Index of the tab whose view is selected; it is also the starting point of the next indicator
     * animation.
     */
    public int selectedIndex;
    /**
     * Sizes in dp, converted with dpToPx wherever the indicator is sized or centered.
     */
    public int indicatorWidth = 24;
    public int indicatorHeight = 3;
    public Context context;

    public FrameLayout indicatorHolder;
    public LinearLayout tabContainer;
    public HorizontalScrollView scrollView;
    public ImageView indicator;
    public View divider;

    /**
     * Pending centering scroll, kept so that a newer selection can cancel one that has not run
     * yet.
     */
    public Runnable scrollRunnable;

    public interface OnSwitchListener {
        void onTabSelected(int index);
    }

    public OnSwitchListener onSwitchListener;

    public OnSwitchListener getOnSwitchListener() {
        return onSwitchListener;
    }

    public String[] getTabs() {
        return tabs;
    }

    public DetailBottomTabStripView(Context context) {
        this(context, null);
    }

    public DetailBottomTabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // layoutListener is a field initializer, which has already run by this point in the
        // constructor body, so it is not null here.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        init();
    }

    public DetailBottomTabStripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        init();
    }

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // TranslateAnimation moves only where the indicator is drawn, not its getLeft(). The
            // fillAfter animation stays attached, so an indicator with one is already placed.
            if (indicator != null && indicator.getAnimation() == null) {
                setInitSelectIndex(selectedIndex);
            }
        }
    };

    /**
     * Places the indicator without changing the selection: when index equals selectedIndex, the
     * animation runs from and to the same x and simply leaves the indicator at that spot. A tab
     * view must exist at index.
     */
    private void setInitSelectIndex(int index) {
        View selectedTab = tabContainer.getChildAt(index);

        /********************** 指示线 *********************************/
        animateIndicatorTo(index);

        /********************** 滚动 ***********************************/
        scrollToTab(index);
        selectedIndex = index;
        selectedTab.setSelected(true);
    }

    /**
     * The selected state set comes first because a ColorStateList uses the first matching entry,
     * and the empty set matches any state. Colors are read from ThemeManager on every call, so the
     * list reflects the current theme.
     */
    private ColorStateList getColorStateList() {

        int[] colors = new int[]{
                ThemeManager.getThemeColor("#313131", "#A0A0A0"),
                ThemeManager.secondaryTextColor
        };

        return new ColorStateList(
                new int[][]{
                        {android.R.attr.state_selected},
                        new int[]{},
                },
                colors);
    }

    public final void addDivider() {
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(1.0f), Gravity.BOTTOM);
        divider = new View(context);
        addView(divider, layoutParams);
    }

    public final void initScrollContainer() {
        // Layers, outermost first: this view, the scroll view, indicatorHolder, then tabContainer.
        // The indicator is later added to indicatorHolder, so it scrolls together with the tabs.
        FrameLayout.LayoutParams scrollViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);

        FrameLayout.LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        indicatorHolder = new FrameLayout(context);
        tabContainer = new LinearLayout(context);
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams tabContainerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabContainer.setLayoutParams(tabContainerParams);
        indicatorHolder.addView(tabContainer, indicatorParams);
        scrollView.addView(indicatorHolder, indicatorParams);
        addView(scrollView, scrollViewParams);
    }

    public void init() {
        initScrollContainer();
        addDivider();
        // At construction tabViews is still empty, so this only colors the container and the
        // divider.
        applyTheme();
    }

    public void applyTheme() {
        tabContainer.setBackgroundColor(ThemeManager.bgWhite);
        divider.setBackgroundColor(ThemeManager.dividingLine);

        ColorStateList colorStateList = getColorStateList();
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(colorStateList);
        }
    }

    /**
     * index must name a tab view that rebuildTabs has built.
     */
    public void setTabText(int index, String tabName) {
        TextView tabView = tabViews.get(index);
        tabView.setText(tabName);
    }

    @Override
    public void onClick(View view) {
        // The tag set in rebuildTabs holds the tab index. Tapping the already selected tab does
        // nothing; otherwise the selection moves first, then the listener is told, then an
        // analytics event is logged for index 0 or 1.
        int index = (Integer) view.getTag();
        if (index != selectedIndex) {
            setSelectedIndex(index);
            if (onSwitchListener != null) {
                onSwitchListener.onTabSelected(index);
            }
            if (index == 0) {
                EventTracker.logEventWithParams("relatestory_show", null);
            } else if (index == 1) {
                EventTracker.logEventWithParams("comment_show", new HashMap<String, String>() {
                    {
                        put("pos", "文末评论tab");
                    }
                });
            }
        }
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.onSwitchListener = listener;
    }

    public void setTabs(String[] tabs) {
        this.tabs = tabs;
        rebuildTabs();
    }

    public void rebuildTabs() {
        // A null or empty tab list hides the strip and leaves the old tab views in place.
        if (tabs == null || tabs.length <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        tabContainer.removeAllViews();
        tabViews.clear();
        ColorStateList colorStateList = getColorStateList();
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout.LayoutParams tabViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView tabView = new TextView(context);
            tabView.setText(tabs[i]);
            tabView.setTextColor(colorStateList);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tabView.setPadding(CommonUtils.dpToPx(16.0f), 0, CommonUtils.dpToPx(16.0f), 0);
            tabView.setGravity(Gravity.CENTER);
            tabView.setIncludeFontPadding(false);
            tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tabView.setCompoundDrawablePadding(CommonUtils.dpToPx(5.0f));
            tabView.setClickable(true);
            tabView.setOnClickListener(this);
            tabView.setTag(i);

            tabViews.add(tabView);
            tabContainer.addView(tabView, tabViewParams);
        }
        // A fresh indicator has no animation attached, so the next global layout moves it under
        // selectedIndex.
        addIndicator();
    }

    public final void addIndicator() {
        FrameLayout.LayoutParams indicatorParams = new LayoutParams(CommonUtils.dpToPx(indicatorWidth), CommonUtils.dpToPx(indicatorHeight), Gravity.BOTTOM);
        if (indicator != null) {
            indicatorHolder.removeView(indicator);
        }
        indicator = new ImageView(context);
        indicator.setImageResource(com.ixberel.ixberel.R.color.darkGreen);
        indicatorHolder.addView(indicator, indicatorParams);
    }

    /**
     * Both x values center the indicator under a tab: left + (tabWidth − indicatorWidth) / 2. For
     * example, at density 3 the indicator is 72px, so a 150px tab at left 150 gives 150 + 39 =
     * 189. The translation starts from selectedIndex, so it must run before selectedIndex changes.
     */
    public final void animateIndicatorTo(int targetIndex) {
        View selectedTab = tabContainer.getChildAt(selectedIndex);
        View targetTab = tabContainer.getChildAt(targetIndex);
        int fromLeft = selectedTab.getLeft();
        int toLeft = targetTab.getLeft();

        int fromX = fromLeft + (selectedTab.getWidth() - CommonUtils.dpToPx(indicatorWidth)) / 2;
        int toX = toLeft + (targetTab.getWidth() - CommonUtils.dpToPx(indicatorWidth)) / 2;

        Animation animation = new TranslateAnimation(fromX, toX, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(250);
        indicator.startAnimation(animation);
    }

    public final void scrollToTab(int index) {
        View selectedTab = tabContainer.getChildAt(index);
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        // Posted so that widths and lefts are read after any pending layout; an earlier pending
        // scroll is cancelled first, so only the latest target is scrolled to.
        post(scrollRunnable = new Runnable() {
            @Override
            public void run() {
                int width = DetailBottomTabStripView.this.getWidth();
                int tabWidth = selectedTab.getWidth();
                int left = selectedTab.getLeft();
                // Scroll offset that centers the tab in this view: a 150px tab at left 900 in a
                // 1080px strip gives 900 − 465 = 435.
                int leftVal = left - (width - tabWidth) / 2;
                scrollView.smoothScrollTo(leftVal, 0);
                scrollRunnable = null;
            }
        });
    }

    public void setSelectedIndex(int index) {
        // Indices past the last tab are ignored.
        if (index >= tabs.length) {
            return;
        }
        View selectedTab = tabContainer.getChildAt(selectedIndex);
        if (index != selectedIndex) {
            // Clears the old tab's selected state, so its text falls back to the unselected color.
            selectedTab.setSelected(false);

            /********************** 指示线 ***************************/
            animateIndicatorTo(index);

            /********************** 滚动 ***************************/
            scrollToTab(index);
            selectedIndex = index;
        }
        // Looks the child up again because selectedIndex may have changed; the tab ends up
        // selected even when the index did not change.
        selectedTab = tabContainer.getChildAt(selectedIndex);

        selectedTab.setSelected(true);
    }

    /**
     * Replaces the tabs array and relabels the existing views without rebuilding them; titles must
     * not outnumber the built tab views, or tabViews.get throws.
     */
    public void updateTabTitles(String[] titles) {
        this.tabs = titles;
        for (int i = 0; i < titles.length; i++) {
            TextView tabView = tabViews.get(i);
            tabView.setText(titles[i]);
        }
    }
}
