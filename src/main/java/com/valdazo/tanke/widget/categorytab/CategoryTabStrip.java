/*
 * Horizontally scrolling tab strip that mirrors a ViewPager's pages: setViewPager and populateTabs
 * inflate one tab per adapter page into tabContainer, which sits inside tabWrapper, and a click on
 * a tab moves the pager and notifies clickListener. The pager's scroll callbacks feed currentPage
 * and pageOffset, from which computeIndicatorRect derives a rectangle sliding from the current
 * tab's text toward the next one's. draw uses that rectangle for the bottom indicator bar and also
 * as a clip when redrawing nearby tab titles through IconTextDrawable. scrollToSelected,
 * scrollToTab and onPageScrollStateChanged keep the highlighted tab in view, and loadStyle turns
 * XML attributes into a TabStyle.
 */
package com.valdazo.tanke.widget.categorytab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ThemeManager;

import drawable.IconTextDrawable;

public class CategoryTabStrip extends HorizontalScrollView {
    // 显示圆点的标签
    public int selectedPosition = -1;
    public int selectedOffset;
    // 最后一个标签的右边距
    public int lastTabRightMargin = CommonUtils.dpToPx(49);
    // 标签个数
    public int tabCount;
    // 标签标号
    public int currentPage = 0;
    public int scrollTarget = 0;
    // 当前标签偏移量
    public float pageOffset = 0.0f;
    // 标签和滚动视图边缘的距离
    public int scrollMargin = 10;
    /**
     * Horizontal scroll position last applied by scrollToSelected; the newly computed offset is
     * compared with it so scrollTo runs only when the target changes.
     */
    public int scrollOffset = 0;
    /**
     * Set by a tab click; scrollToTab smooth-scrolls only while this is true and then clears it,
     * so one click allows at most one such scroll.
     */
    public boolean scrollPending = false;


    /**
     * Obtained once in the constructor and kept so loadStyle can run again from setTheme.
     */
    public TypedArray styledAttributes;


    /**
     * Static, so shared by every instance; setSelection sets it after rebuilding the tabs.
     */
    public static boolean tabsDirty = false;


    public int tabPadding = 30;
    // 指示器的高度
    public int indicatorHeight = 12;
    /**
     * When true, addTab overrides each tab's text colour with ThemeManager.subTextDarkGray; set
     * through setTheme.
     */
    public boolean highlightRecommend = false;
    public boolean unusedFlag = false;
    public ViewPager viewPager;
    /**
     * Receives the clicked position and whether that page was already the pager's current item
     * before the click.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(int position, boolean isSelected);
    }
    public OnCategoryClickListener clickListener;

    // 指示器的rect
    public Rect indicatorRect;
    /**
     * Reused bounds for the indicator bar; created only in scrollable mode, and draw skips the bar
     * while it is null.
     */
    public Rect drawBounds;
    public Context context;

    // 放置标签的view
    public LinearLayout tabContainer;
    public RelativeLayout tabWrapper;
    // 标签布局参数
    public RelativeLayout.LayoutParams tabLayoutParams;
    public LayoutInflater inflater;
    /**
     * Screen width minus 25dp; scrollToTab centres a tab against this width rather than the view's
     * measured width.
     */
    public int viewportWidth;
    public Drawable indicatorDrawable;
    // 标签图标
    public IconTextDrawable[] iconDrawables;

    public TabStyle tabStyle;


    public CategoryTabStrip(Context context) {
        this(context, null);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: styledAttributes must exist before loadStyle, and tabStyle must be loaded
     * before the scrollable check at the end reads it.
     */
    public CategoryTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // 获取配置文件属性
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CategoryTabStrip);

        // 加载样式
        loadStyle();


        // 设置各种控件参数
        tabPadding = CommonUtils.dpToPx(10);
        indicatorHeight = CommonUtils.dpToPx(4);

        // 计算viewport width
        viewportWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(25);

        // 初始化
        inflater = LayoutInflater.from(context);
        // One drawable per tab in the window draw renders: previous, current and next.
        iconDrawables = new IconTextDrawable[3];
        for (int i = 0; i < iconDrawables.length; i++)
            iconDrawables[i] = new IconTextDrawable(getContext());

        indicatorRect = new Rect();

        setFillViewport(true);
        // Clears the skip-draw state a ViewGroup has by default, so the overridden draw runs and
        // paints the indicator and text overlay.
        setWillNotDraw(false);

        // 创建linear layout，并添加标签wrapper到view层级
        tabContainer = new LinearLayout(context);
        tabWrapper = new RelativeLayout(context);

        // 设置标签容器显示为左右布局，设置LeftPadding
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabContainer.setPadding(CommonUtils.dpToPx(5), 0, 0, 0);

        tabWrapper.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabWrapper.addView(tabContainer);
        this.addView(tabWrapper);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converts the 10 set above from dp to pixels; at density 3 scrollMargin becomes 30.
        scrollMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollMargin, dm);
        tabLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This single params object is passed to addView for every tab.
        tabLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Only the scrollable style gets an indicator bar; otherwise both fields stay null and
        // draw skips the bar.
        if (tabStyle.scrollable) {
            drawBounds = new Rect();
            indicatorDrawable = ThemeManager.createBorderDrawable();
        }
    }

    /**
     * How far the content can scroll right, never negative: a 1500px wrapper in a 1000px view with
     * no padding gives 500.
     */
    private int getScrollRange() {
        return getChildCount() > 0 ? Math.max(0, getChildAt(0).getWidth() - getWidth()
                + getPaddingLeft() + getPaddingRight()) : 0;
    }

    /**
     * Chooses which tab shows the dot; tabs are rebuilt only when the position changes and a pager
     * is attached, because addTab reads selectedPosition while inflating.
     */
    public void setSelection(int position, int offset) {
        if (position != selectedPosition) {
            selectedPosition = position;
            selectedOffset = offset;
            if (viewPager != null) {
                populateTabs();
                tabsDirty = true;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first, so the bar and text overlay land on top of the tabs.
        super.draw(canvas);


        if (indicatorRect == null || tabContainer == null)
            return;

        computeIndicatorRect(indicatorRect);

        // 滚动模式 - 画指示器
        if (indicatorDrawable != null && drawBounds != null) {
            // The bar is centred on the indicator rect's midpoint and is sidePadding dp wide
            // whatever the text width: with sidePadding 20 it spans 10dp either side of the
            // centre.
            int left = indicatorRect.left + indicatorRect.width() / 2 - CommonUtils.dpToPx(tabStyle.sidePadding * 0.5f);
            int right = indicatorRect.right - indicatorRect.width() / 2 + CommonUtils.dpToPx(tabStyle.sidePadding * 0.5f);
            // Bottom-aligned with the tab container and indicatorHeight (4dp) tall.
            drawBounds.set(left, tabContainer.getBottom() - indicatorHeight,
                    right,
                    tabContainer.getBottom());
            indicatorDrawable.setBounds(drawBounds);
            indicatorDrawable.draw(canvas);
        }

        // calculate page range needs to draw text.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            // Only the previous, current and next tab are redrawn; with currentPage 4 the loop
            // handles tabs 3, 4 and 5.
            if (i < currentPage - 1 || i > currentPage + 1)
                continue;

            if (i >= tabContainer.getChildCount())
                continue;

            ViewGroup tab = (ViewGroup) tabContainer.getChildAt(i);


            // ************************ 画文字 *************************************************
            TextView textView = (TextView) tab.findViewById(R.id.category_text);
            if (textView != null) {
                // initialize icon and text drawable
                int drawableIndex = i - currentPage + 1;
                // i - currentPage + 1 maps that window to slots 0 to 2, so with currentPage 4 tabs
                // 3, 4, 5 use slots 0, 1, 2.
                if (iconDrawables == null || drawableIndex >= iconDrawables.length)
                    continue;


                // rendering text

                IconTextDrawable iconDrawable = iconDrawables[drawableIndex];

                // 保存画布状态
                int count = canvas.save();

                // clip rect，使draw不要超出指示器区域
                computeIndicatorRect(indicatorRect);
                // Clipping to the sliding indicator rect means the title redrawn in iconColor
                // shows only where the highlight overlaps it, so the colour change follows the
                // swipe partway across a tab.
                canvas.clipRect(indicatorRect);


                // draw text on canvas
                iconDrawable.setText(textView.getText());
                iconDrawable.setTextGravity(1, tabStyle.gravity);

                if (tabStyle.boldIcon)
                    iconDrawable.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iconDrawable.setColorFilter(Color.parseColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff"), PorterDuff.Mode.DST_OVER);
                iconDrawable.setTextColor(tabStyle.iconColor);

                // 计算icon的2D位置
                int scrollX = tab.getLeft() + textView.getLeft() + (textView.getWidth() - iconDrawable.getIntrinsicWidth()) / 2 + getPaddingLeft();

                // Both coordinates centre the drawable's intrinsic size on the TextView inside its
                // tab, shifted by this view's padding; the extra 2 moves it down 2px.
                int scrollY = tab.getTop() + textView.getTop() + (textView.getHeight() - iconDrawable.getIntrinsicHeight()) / 2 + getPaddingTop() + 2;

                // 设置icon边框
                if (tabStyle.scrollable)
                    iconDrawable.setBounds(scrollX, scrollY - CommonUtils.dpToPx(4), scrollX + iconDrawable.getIntrinsicWidth(), scrollY + iconDrawable.getIntrinsicHeight());
                else
                    iconDrawable.setBounds(scrollX, scrollY, scrollX + iconDrawable.getIntrinsicWidth(), scrollY + iconDrawable.getIntrinsicHeight());


                iconDrawable.draw(canvas);

                // 恢复画布状态
                canvas.restoreToCount(count);
            }


        }
    }


    // 生成标签
    public final void addTab(final int position, String title) {
        // Inflated with this strip as parent for layout params but not attached; it is attached at
        // the end with the shared tabLayoutParams.
        ViewGroup tab = (ViewGroup) inflater.inflate(R.layout.category_tab, this, false);
        TextView textView = (TextView) tab.findViewById(R.id.category_text);
        View viewDot = tab.findViewById(R.id.view_dot);

        title = title == null ? "" : title;
        // The dot shows only on the tab picked by setSelection; -1 means no tab has it.
        if (selectedPosition != -1 && position == selectedPosition) {
            viewDot.setVisibility(View.VISIBLE);
        } else {
            viewDot.setVisibility(View.GONE);
        }

        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabStyle.textSize);
        textView.setTextColor(tabStyle.textColor);
        textView.setFocusable(true);
        textView.setBackgroundColor(Color.TRANSPARENT);
        // 标签字体加粗
        if (tabStyle.boldText)
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        // In non-scrollable mode the side padding goes on the text, half on each side: sidePadding
        // 20 gives 10dp left and right.
        if (!tabStyle.scrollable)
            textView.setPadding(CommonUtils.dpToPx(tabStyle.sidePadding * 0.5f), 0, CommonUtils.dpToPx(tabStyle.sidePadding * 0.5f), 0);
        if (highlightRecommend) {
            textView.setTextColor(ThemeManager.subTextDarkGray);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arms the next scrollToTab call to smooth-scroll.
                setScrollPending(CategoryTabStrip.this, true);

                if (getViewPager(CategoryTabStrip.this) != null) {
                    // Read before setCurrentItem so the listener can tell a tap on the current
                    // page from a page change.
                    boolean selected = getViewPager(CategoryTabStrip.this).getCurrentItem() == position;
                    getViewPager(CategoryTabStrip.this).setCurrentItem(position);

                    if (getClickListener(CategoryTabStrip.this) != null) {
                        getClickListener(CategoryTabStrip.this).onCategoryClick(position, selected);
                    }
                }
            }
        });

        // position is also the child index, so tabs must be added in order from 0, as populateTabs
        // does.
        tabContainer.addView(tab, position, tabLayoutParams);
    }

    /**
     * Fills the given rect with the current tab's text area, moved toward the next tab's text as
     * pageOffset grows; leaves it unchanged when the tab or its text view is absent.
     */
    public final void computeIndicatorRect(Rect indicatorRect) {
        if (tabContainer == null || currentPage >= tabContainer.getChildCount())
            return;

        ViewGroup tab = (ViewGroup) tabContainer.getChildAt(currentPage);
        if (tab == null || indicatorRect == null)
            return;

        TextView text = (TextView) tab.findViewById(R.id.category_text);
        if (text == null)
            return;

        // color bar - x, width
        float r = tab.getLeft() + text.getLeft();
        // Here r holds the text's left edge in container coordinates and l its right edge.
        float l = r + text.getWidth();

        // color bar gradient transition
        if (pageOffset > 0.0f && currentPage < tabCount - 1) {
            // No blending on the last tab or when the pager rests exactly on a page.
            ViewGroup nextTab = (ViewGroup) tabContainer.getChildAt(currentPage + 1);
            TextView nextText = (TextView) nextTab.findViewById(R.id.category_text);

            float nr = nextTab.getLeft() + nextText.getLeft();
            float nl = nr + nextText.getWidth();

            // l and r are the basic coordinate
            r = pageOffset * nr + (1.0f - pageOffset) * r;
            // Linear blend of both edges: with r 100, l 160, next edges 200 and 280 and pageOffset
            // 0.25, r becomes 125 and l becomes 190.
            l = pageOffset * nl + (1.0f - pageOffset) * l;
        }


        // Top and bottom follow the current tab's text only; the padding terms put the rect in
        // this view's coordinates.
        indicatorRect.set(
                (int) r + getPaddingLeft(),
                getPaddingTop() + tab.getTop() + text.getTop(),
                (int) l + getPaddingLeft(),
                tab.getTop() + getPaddingTop() + text.getTop() + text.getHeight());
    }

    /**
     * Rebuilds every tab from the adapter; does nothing until a pager with an adapter is attached.
     */
    public void populateTabs() {

        if (viewPager == null || viewPager.getAdapter() == null || tabContainer == null)
            return;

        tabContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, viewPager.getAdapter().getPageTitle(i).toString());
        }

        // getChildAt returns null for index -1, so with zero pages the margin step is skipped.
        View lastTab = tabContainer.getChildAt(tabContainer.getChildCount() - 1);
        if (lastTab != null)
            ((ViewGroup.MarginLayoutParams) lastTab.getLayoutParams()).rightMargin = lastTabRightMargin;
    }

    /**
     * Horizontal centre, in tab container coordinates, of the first tab titled 推荐, or 0 when there
     * is none.
     */
    public int getGuideArrowPosX() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) tabContainer.getChildAt(i);
            TextView textView = (TextView) viewGroup.findViewById(R.id.category_text);
            if (textView.getText().toString().equals("推荐")) {
                return viewGroup.getLeft() + viewGroup.getWidth() / 2;
            }
        }
        return 0;
    }


    /**
     * Same title match as getGuideArrowPosX, returning the tab view itself or null.
     */
    public View getRecommendTabView() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) tabContainer.getChildAt(i);
            TextView textView = (TextView) viewGroup.findViewById(R.id.category_text);
            if (textView.getText().toString().equals("推荐")) {
                return viewGroup;
            }
        }
        return null;
    }

    /**
     * Stores the pager's progress for computeIndicatorRect and draw, then keeps the indicator in
     * view and requests a redraw; positions beyond the built tabs are stored only.
     */
    public void onPageScrolled(int position, float positionOffset) {

        currentPage = position;
        pageOffset = positionOffset;
        if (tabContainer != null && position < tabContainer.getChildCount()) {
            scrollToSelected();
            invalidate();
        }
    }

    public void onPageScrollStateChanged(int state) {
        // Once settled, the first page scrolls fully left and the last fully right so the edges
        // line up exactly; other pages use the margin rule in scrollToSelected.
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                scrollTo(0, 0);
            } else if (viewPager.getCurrentItem() == tabCount - 1) {
                scrollTo(getScrollRange(), 0);
            } else {
                scrollToSelected();
            }
        }
    }

    /**
     * Centres the tab in a viewport of viewportWidth only when a click armed scrollPending: a tab
     * at left 800 and width 120 with viewportWidth 1000 gives 860 - 500 = 360.
     */
    public void scrollToTab(int position) {
        this.scrollTarget = position;

        if (scrollPending) {
            if (position < tabContainer.getChildCount()) {
                final View child = tabContainer.getChildAt(position);
                if (child != null) { // avoid NPE
                    int scrollPos = child.getMeasuredWidth() / 2 + child.getLeft();
                    scrollPos -= viewportWidth / 2;
                    smoothScrollTo(scrollPos, 0);
                }
            }
            scrollPending = false;
        }
    }


    // 刷新主题
    public void setTheme(boolean highlightRecommend) {
        setBackgroundColor(ThemeManager.navBg);

        this.highlightRecommend = highlightRecommend;

        // Rebuilt from ThemeManager only when the scrollable style created one, so a
        // non-scrollable strip never gains a bar.
        if (indicatorDrawable != null) {
            indicatorDrawable = ThemeManager.createBorderDrawable();
        }

        // 重新加载样式
        loadStyle();
        // 重新设置TabView
        populateTabs();
    }

    // 加载属性XML文件
    public void loadStyle() {
        // A fresh TabStyle takes the current ThemeManager.textBlack as its default colours; each
        // attribute is read by styleable index and falls back to that default when unset.
        TabStyle loadedTab = new TabStyle();
        loadedTab.scrollable = styledAttributes.getBoolean(7, loadedTab.scrollable);
        // icon color.
        loadedTab.iconColor = styledAttributes.getColor(0, loadedTab.iconColor);

        loadedTab.textColor = styledAttributes.getColor(2, loadedTab.textColor);

        // gravity
        loadedTab.gravity = styledAttributes.getInt(1, loadedTab.gravity);

        // text size for normal tab
        loadedTab.textSize = styledAttributes.getInt(3, loadedTab.textSize);

        // whether to bold the tab text
        loadedTab.boldText = styledAttributes.getBoolean(4, loadedTab.boldText);

        loadedTab.boldIcon = styledAttributes.getBoolean(5, loadedTab.boldIcon);

        // side padding
        loadedTab.sidePadding = styledAttributes.getInt(6, loadedTab.sidePadding);

        // set style
        tabStyle = loadedTab;
    }


    public final void scrollToSelected() {
        if (tabCount == 0 || indicatorRect == null)
            return;

        // 计算指示器位置
        computeIndicatorRect(indicatorRect);
        int offset = scrollOffset;
        // Scrolls only when the indicator comes within scrollMargin of a visible edge: scrollX 0,
        // width 1000, margin 30 and indicator right 1010 give offset 40; otherwise offset stays at
        // scrollOffset and nothing moves.
        if (indicatorRect.left < getScrollX() + scrollMargin) {
            offset = indicatorRect.left - scrollMargin;
        } else if (indicatorRect.right > getScrollX() + getWidth() - scrollMargin) {
            offset = indicatorRect.right - getWidth() + scrollMargin;
        }

        // 设置Scroll offset
        if (offset != scrollOffset) {
            scrollOffset = offset;
            scrollTo(offset, 0);
        }
    }

    public void setOnClickCategoryListener(OnCategoryClickListener listener) {
        clickListener = listener;
    }

    /**
     * A null pager, or one without an adapter, is ignored and any earlier pager is kept.
     */
    public void setViewPager(ViewPager pager) {
        if (pager == null || pager.getAdapter() == null)
            return;

        viewPager = pager;
        populateTabs();
    }

    // getters and setters
    public static boolean setScrollPending(CategoryTabStrip tabStrip, boolean pending) {
        // Returns the assigned value; these static accessors let the tab click listener reach the
        // strip's fields.
        return tabStrip.scrollPending = pending;
    }

    public static ViewPager getViewPager(CategoryTabStrip tabStrip) {
        return tabStrip.viewPager;
    }

    public static OnCategoryClickListener getClickListener(CategoryTabStrip tabStrip) {
        return tabStrip.clickListener;
    }


    // tabs style
    public class TabStyle {
        // 是否启动滚动
        public boolean scrollable = true;
        // 字体对齐 - CENTER
        public int gravity = 0x11;
        // 字体大小
        public int textSize = 17;
        // 图标颜色
        public int iconColor = ThemeManager.textBlack;
        // 字体颜色
        public int textColor = ThemeManager.textBlack;
        // 加粗字体
        public boolean boldText = false;
        // 加粗图标
        public boolean boldIcon = true;
        // 标签文字两侧的边距之和
        public int sidePadding = 20;

    }
}
