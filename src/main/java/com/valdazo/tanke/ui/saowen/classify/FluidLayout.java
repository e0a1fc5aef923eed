/*
 * Lays out a list of tag labels as pill-shaped TextViews that flow left to right and wrap into
 * rows inside a RelativeLayout inflated from view_tags_classify, placing each view with absolute
 * left and top margins. Settings arrive either through the long constructor (already in pixels) or
 * through the nested Builder. For the Builder, applyBuilder copies the fields, converts spacing
 * from dp, then init resets the working lists and initView inflates and calls layoutTags.
 * layoutTags either places views from a ViewHost or builds one TextView per TagItemModel,
 * optionally stretching gaps by the spacing truncateTags measures on the first row. Taps go
 * through bindClick either to a TagStyler or to toggleSelection, which keeps the selected index
 * list and reports changes to a SelectionListener.
 */
package com.valdazo.tanke.ui.saowen.classify;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.ui.base.ViewHost;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ListUtils;
import app.util.ViewUtils;
import app.util.ThemeManager;
import app.search.TagStyler;

/**
 * The layout cursor (currentX, lineIndex) and the working lists live in fields, so layoutTags
 * needs init to have created the lists and initView to have found tagsContainer first.
 */
public class FluidLayout extends RelativeLayout implements Cloneable {

    public ViewHost viewProvider;

    /**
     * View from the most recent toggle, paired with lastSelectedIndex; the next toggle passes it
     * to onDeselected when it clears the earlier pick.
     */
    public View lastSelectedView;

    /**
     * Indices into tagList that are currently selected; toggleSelection reassigns this field with
     * the result of ListUtils.withoutValue.
     */
    public List<Integer> selectedItems;

    /**
     * When false, tapping an already selected tag does nothing at all.
     */
    public boolean allowUnselect;

    /**
     * When true, layoutTags first runs truncateTags to measure the first row and compute its extra
     * gap spacing.
     */
    public boolean trimExtraTags;

    public float extraSpacing;

    /**
     * Extra gap spacing recorded by truncateTags, which adds at most one entry per run; layoutTags
     * only ever adds entry 0.
     */
    public List<Float> extraMargins;

    public List<Integer> spareIndexes;

    public Context context;

    public LayoutInflater inflater;

    /**
     * Zero-based row for the next view; its top margin is this times verticalGap plus this times
     * the view's height.
     */
    public int lineIndex;

    public int defaultSpacing;

    /**
     * Left edge in pixels for the next view on the current row; reset to 0 on each wrap and to
     * firstLineIndent when layoutTags starts.
     */
    public int currentX;

    public Drawable icon;

    public int iconPadding;

    /**
     * Root returned by inflating into this view, which is this layout itself because inflate is
     * given this as root; once it is non-null, initView clears the tags instead of inflating
     * again.
     */
    public View container;

    public RelativeLayout tagsContainer;

    /**
     * Optional styling and click hook; with no styler set, every generated tag gets the default
     * gray background.
     */
    public TagStyler tagListener;

    /**
     * Count of indices, from 0, that layoutWithViewProvider asks the ViewHost for.
     */
    public int tagCount;

    public int textSize;

    /**
     * -999 means no tag has been toggled yet, so toggleSelection has no earlier pick to clear.
     */
    public int lastSelectedIndex = -999;

    public int verticalGap;

    public int horizontalGap;

    public int paddingX;

    public int paddingY;

    /**
     * Row width limit in pixels; convertDpToPx leaves it alone, and 0 makes initView skip layout
     * entirely.
     */
    public int maxWidth;

    /**
     * When true, layout stops at the first view that would need a new row.
     */
    public boolean singleLine;

    /**
     * Characters kept before ellipsize appends three dots; 0 turns shortening off.
     */
    public int maxTextLength;

    /**
     * Cap on how many tags are laid out; 0 means no cap.
     */
    public int maxTagCount;

    public int firstLineIndent;

    /**
     * When true the width test is skipped, so every view stays on row 0 even past maxWidth.
     */
    public boolean allowOverflow;

    public int tagTextSize;

    public String textColor;

    public SelectionListener selectionListener;

    /**
     * When false, toggleSelection clears the previous pick after each new toggle; when true, picks
     * accumulate.
     */
    public boolean singleSelect;

    /**
     * Source items; layout may replace this with a subList capped at maxTagCount, and click and
     * selection indices refer to this list.
     */
    public List<TagItemModel> tagList;

    /**
     * Built TextViews matched to tagList by index; layoutTags reuses an entry already at index i,
     * which is how views measured by truncateTags get placed.
     */
    public List<TextView> tagViews;

    /**
     * Takes every setting already in pixels, with no convertDpToPx call, and leaves tagListener,
     * viewProvider and icon unset. Layout therefore uses the TextView path, with selection clicks
     * only. init replaces the tagViews list created here.
     */
    public FluidLayout(Context context, int verticalGap, int horizontalGap, int paddingX, int paddingY, int maxWidth,
                       List<TagItemModel> tagList, int maxTextLength, boolean singleLine, int maxTagCount,
                       boolean allowOverflow, int tagTextSize, String textColor, int firstLineIndent,
                       SelectionListener selectionListener, boolean singleSelect, boolean allowUnselect, boolean isTrim) {
        super(context);
        this.verticalGap = verticalGap;
        this.horizontalGap = horizontalGap;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        this.maxWidth = maxWidth;
        this.singleLine = singleLine;
        this.maxTextLength = maxTextLength;
        this.maxTagCount = maxTagCount;
        this.firstLineIndent = firstLineIndent;
        this.allowOverflow = allowOverflow;
        this.tagTextSize = tagTextSize;
        this.textColor = textColor;
        this.selectionListener = selectionListener;
        this.singleSelect = singleSelect;
        this.allowUnselect = allowUnselect;
        this.trimExtraTags = isTrim;

        // A null list becomes empty, so the layout loops run zero times.
        if (tagList != null)
            this.tagList = tagList;
        else
            this.tagList = new ArrayList<TagItemModel>();

        this.tagViews = new ArrayList<TextView>();

        // init must run before initView because it creates the inflater and the lists that layout
        // writes into.
        this.init(context);

        this.initView();
    }

    public FluidLayout(Builder builder) {
        super(builder.getContext());

        this.applyBuilder(builder);
    }

    /**
     * Nothing is read from attrs, so maxWidth stays 0 and initView only inflates the container
     * until setBuilderData supplies settings.
     */
    public FluidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.init(context);
        this.initView();
    }

    /**
     * Static relays used by the anonymous click listeners in bindClick.
     */
    public static void selectItem(FluidLayout layout, int newIndex, View v) {
        layout.toggleSelection(newIndex, v);
    }

    public static List<TagItemModel> getTagList(FluidLayout layout) {
        return layout.tagList;
    }

    public static TagStyler getTagListener(FluidLayout layout) {
        return layout.tagListener;
    }

    public static SelectionListener getSelectionListener(FluidLayout layout) {
        return layout.selectionListener;
    }

    private int getLineNumber() {
        return lineIndex;
    }

    /**
     * Converts the two gaps and two paddings from dp to pixels in place; running it twice would
     * convert twice, and within this class only applyBuilder calls it.
     */
    public void convertDpToPx() {
        this.verticalGap = CommonUtils.dpToPx(this.verticalGap);
        this.paddingX = CommonUtils.dpToPx(this.paddingX);
        this.paddingY = CommonUtils.dpToPx(this.paddingY);
        this.horizontalGap = CommonUtils.dpToPx(this.horizontalGap);
    }

    // 标签超出长度裁剪
    public final String ellipsize(String text) {
        // Example: maxTextLength 4 turns "categories" into "cate..."; null text, or a limit of 0,
        // passes through unchanged.
        if (text != null && text.length() > maxTextLength && maxTextLength != 0) {
            text = text.substring(0, maxTextLength) + "...";
        }
        return text;
    }

    // 通过反射按名称读取 ka.o1 中的字段值
    public int getIdByName(String name) {
        int result = 0;
        try {
            Class<?> cls = Class.forName("ka.o1");

            Field f = cls.getField(name);

            if (f != null)
                result = f.getInt(cls);
        } catch (Exception e) {
            e.printStackTrace();

            // If the lookup fails, for example because no public field has that name or the value
            // cannot be read as an int, this theme colour is returned instead.
            result = ThemeManager.textColor89to66;
        }

        return result;
    }

    /**
     * Returns the spacing truncateTags recorded, or 0 if none; extraMargins is created by init, so
     * init must have run.
     */
    public float getEveryMarginAddCount() {
        float addEveryCount = 0;

        if (extraMargins.size() > 0) {
            addEveryCount = extraMargins.get(0);
        }

        return addEveryCount;
    }

    /**
     * A missing list yields a fresh empty one that is not stored, so adding to it changes nothing
     * here.
     */
    public List<Integer> getSelectedItemList() {
        return selectedItems == null ? new ArrayList<Integer>() : selectedItems;
    }

    public List<TextView> getTextViewList() {
        return this.tagViews == null ? new ArrayList<TextView>() : this.tagViews;
    }

    /**
     * 初始化Builder
     */
    public final void applyBuilder(Builder builder) {
        this.context = builder.getContext();
        // Builder fields land in differently named layout fields: minHeight is the row gap, rowGap
        // the gap between tags, maxLines and gap the x and y padding, tagLimit the row width and
        // the builder's maxWidth the text size. With resetDefaults that gives no row gap, 7dp
        // between tags, 9dp by 2dp padding and 11sp text.
        this.verticalGap = builder.getMinHeight();
        this.horizontalGap = builder.getRowGap();
        this.paddingX = builder.getMaxLines();
        this.paddingY = builder.getGap();
        this.maxWidth = builder.getTagLimit();
        // wrap becomes singleLine, iconMargin the ellipsize length, indent the tag-count cap,
        // spacing the first-row indent and allowCancel the overflow switch. With the defaults,
        // rows wrap, text is not shortened, the count is uncapped and there is no indent.
        this.singleLine = builder.isWrap();
        this.maxTextLength = builder.getIconMargin();
        this.maxTagCount = builder.getIndent();
        this.firstLineIndent = builder.getSpacing();
        this.allowOverflow = builder.isAllowCancel();
        this.tagTextSize = builder.getMaxWidth();
        this.textColor = builder.getTextColorName();
        this.tagListener = builder.getListener();
        this.tagCount = Builder.getMaxCount(builder);
        this.textSize = Builder.getTextSizeOf(builder);
        this.viewProvider = Builder.getViewProviderOf(builder);
        this.selectionListener = Builder.getSelectionListenerOf(builder);
        this.singleSelect = builder.isSingleSelect();
        // The builder's selectable flag decides whether a selected tag can be tapped off, and
        // autoLayout turns on truncateTags.
        this.allowUnselect = Builder.isSelectableOf(builder);
        this.trimExtraTags = builder.isAutoLayout();

        this.icon = Builder.getIcon(builder);
        this.iconPadding = Builder.getIconPadding(builder);

        // The two-argument Builder constructor leaves its list null, which ends up as an empty
        // list here.
        if (builder.getTagList() != null)
            this.tagList = builder.getTagList();
        else
            this.tagList = new ArrayList<TagItemModel>();

        // Must run before initView so layout sees pixels; maxWidth and firstLineIndent stay as
        // given, and iconPadding is converted later when the icon is applied.
        this.convertDpToPx();

        // Runs after the fields are copied and recreates the selection, view and margin lists, so
        // reapplying a builder drops earlier selections and builds new TextViews.
        this.init(this.context);

        this.initView();
    }

    /**
     * Creates the inflater and fresh empty lists; tagList and the layout cursor are left as they
     * are.
     */
    public final void init(Context context) {
        this.context = context;

        this.inflater = LayoutInflater.from(context);

        this.extraMargins = new ArrayList<>();

        this.spareIndexes = new ArrayList<>();

        this.tagViews = new ArrayList<>();

        this.selectedItems = new ArrayList<>();
    }

    /**
     * A View keeps only its latest OnClickListener, so when a SelectionListener exists its handler
     * replaces the TagStyler one set just before.
     */
    public void bindClick(final View v, final int index) {
        // 标签点击事件绑定
        if (v != null && this.tagListener != null && tagList != null && tagList.get(index) != null) {
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag id is looked up in tagList at tap time, passing the index captured
                    // during layout.
                    FluidLayout.getTagListener(FluidLayout.this)
                            .setTextSize(FluidLayout.getTagList(FluidLayout.this).get(index).getTagId());
                }
            });
        }

        if (v != null && this.selectionListener != null) {
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // canSelect gates the tap; a refusal shows a short toast and leaves the
                    // selection unchanged.
                    if (FluidLayout.getSelectionListener(FluidLayout.this) != null
                            && FluidLayout.getSelectionListener(FluidLayout.this).canSelect(index, view))
                        FluidLayout.selectItem(FluidLayout.this, index, v);
                    else
                        CommonUtils.showShortToast("当前分类暂时无内容");
                }
            });
        }
    }

    /**
     * Places views from viewProvider for indices 0 to tagCount - 1 and skips indices that return
     * no view.
     */
    public final void layoutWithViewProvider() {
        for (int i = 0; i < this.tagCount; ++i) {
            if (this.viewProvider != null) {
                View v = this.viewProvider.findView(i);

                if (v != null) {
                    // Builds RelativeLayout params from the view's current params, taking its
                    // width and height.
                    MarginLayoutParams lParam = new RelativeLayout.LayoutParams(v.getLayoutParams());

                    int widthOfCurrentView = 0, heightOfCurrentView = 0;

                    // A zero, wrap-content or match-parent width or height in the view's own params
                    // means measure the view. Any other value is used as the size directly.
                    if (lParam.width <= 0 || lParam.height <= 0) {
                        widthOfCurrentView = ViewUtils.measureWidth(v);
                        heightOfCurrentView = ViewUtils.measureHeight(v);
                    } else {
                        widthOfCurrentView = lParam.width;
                        heightOfCurrentView = lParam.height;
                    }

                    // A view wider than maxWidth still triggers a wrap on an empty row, so it
                    // moves down one row and is placed at x 0 regardless.
                    if (!this.allowOverflow && this.currentX + widthOfCurrentView + lParam.leftMargin > this.maxWidth) {
                        this.lineIndex += 1;

                        this.currentX = 0;

                        if (singleLine) {
                            break;
                        }
                    }

                    // The top uses this view's height for every earlier row. Example: row 2 with
                    // verticalGap 10, height 30 and no top margin lands at 2*10 + 2*30 = 80.
                    lParam.setMargins(this.currentX + lParam.leftMargin,
                            this.lineIndex * this.verticalGap + lParam.topMargin + this.lineIndex * heightOfCurrentView,
                            0,
                            lParam.bottomMargin);

                    AppLog.debug("dfsfsassdfdd", lParam.leftMargin + "////" + lParam.topMargin);

                    v.setLayoutParams(lParam);

                    this.tagsContainer.addView(v);

                    // Only width and gap are carried forward to the next view.
                    this.currentX += widthOfCurrentView + this.horizontalGap;

                    if (this.tagListener != null) {
                        this.tagListener.onDrawBackground(v);
                    }

                }
            }
        }
    }

    /**
     * The first call inflates view_tags_classify into this view; later calls empty tagsContainer
     * before laying out again.
     */
    public final void initView() {
        if (this.container == null) {
            this.container = this.inflater.inflate(R.layout.view_tags_classify, this);
        } else if (this.tagsContainer != null) {
            this.tagsContainer.removeAllViews();
        }

        this.tagsContainer = (RelativeLayout) this.container.findViewById(R.id.tags_classify_view);

        if (maxWidth != 0)
            this.layoutTags();
    }

    /**
     * Does nothing without a SelectionListener. Trace with singleSelect false: tap 1 gives [1];
     * tap 2 adds 2, then calls onDeselected on the earlier view and removes 1, leaving [2]. With
     * singleSelect true the clearing block is skipped and picks accumulate as [1, 2].
     */
    public final void toggleSelection(int newIndex, View v) {
        if (this.selectionListener != null) {
            // A selected tag is only deselected when allowUnselect is set; otherwise this returns
            // before any callback or bookkeeping.
            if (this.selectedItems.contains(newIndex)) {
                if (this.allowUnselect) {
                    this.selectionListener.onDeselected(v);

                    this.selectedItems = ListUtils.withoutValue(this.selectedItems, newIndex);
                } else
                    return;
            } else {
                this.selectionListener.onSelected(v);

                this.selectedItems.add(newIndex);
            }

            // The -999 sentinel means the first toggle never clears anything.
            if (!this.singleSelect && (lastSelectedIndex != -999)) {
                this.selectionListener.onDeselected(this.lastSelectedView);

                this.selectedItems = ListUtils.withoutValue(this.selectedItems, lastSelectedIndex);
            }

            // 先记住上一个点击的index和view
            lastSelectedIndex = newIndex;

            this.lastSelectedView = v;

            // Listeners get the per-view callbacks first and the full index list last.
            this.selectionListener.onSelectionChanged(this.selectedItems);
        }
    }

    /**
     * Resets the cursor to the indent and row 0, then places every tag into tagsContainer.
     */
    public final void layoutTags() {
        this.currentX = 0;

        if (this.firstLineIndent != 0) {
            this.currentX = this.firstLineIndent;
        }

        this.lineIndex = 0;

        // A ViewHost that returns a view for index 0 takes over the whole layout; otherwise
        // TextViews are built from tagList.
        if (this.viewProvider != null && this.viewProvider.findView(0) != null) {
            this.layoutWithViewProvider();
        } else {
            TextView currentTagView = null;

            RelativeLayout.LayoutParams params;

            // truncateTags also creates and stores the TextViews it measures, so the loop below
            // reuses them.
            if (trimExtraTags)
                this.truncateTags();

            // Applies the cap again in case truncateTags did not run; subList returns a view
            // backed by the original list.
            if (this.maxTagCount != 0 && this.tagList.size() > this.maxTagCount)
                this.tagList = this.tagList.subList(0, this.maxTagCount);

            // 计算子view大小，并进行摆放
            for (int i = 0; i < this.tagList.size(); ++i) {
                TagItemModel item = this.tagList.get(i);

                if (item != null) {
                    // A view is only created when none exists at this index yet; a reused view
                    // keeps the params, text and padding it already has.
                    if (this.tagViews.size() <= i) {
                        currentTagView = new TextView(this.context);

                        this.tagViews.add(currentTagView);

                        currentTagView.setPadding(this.paddingX, this.paddingY, this.paddingX, this.paddingY);

                        params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);

                        currentTagView.setLayoutParams(params);

                        currentTagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.tagTextSize);

                        currentTagView.setGravity(Gravity.CENTER);

                        if (icon != null) {
                            // The icon padding is converted from dp at this point;
                            // setCompoundDrawables uses the drawable's existing bounds.
                            currentTagView.setCompoundDrawablePadding(CommonUtils.dpToPx(iconPadding));

                            currentTagView.setCompoundDrawables(icon, null, null, null);
                        }

                        currentTagView.setText(ellipsize(item.getTagName()));
                    } else {
                        currentTagView = this.tagViews.get(i);

                        params = (RelativeLayout.LayoutParams) currentTagView.getLayoutParams();
                    }

                    // Measured before placement so the wrap test and the half-height corner radius
                    // use the real size.
                    final int widthOfCurrentView = ViewUtils.measureWidth(currentTagView);

                    final int heightOfCurrentView = ViewUtils.measureHeight(currentTagView);

                    // 设置标签背景
                    if (tagListener != null) {
                        // The gray pill is drawn unless the styler reports the text as selectable.
                        if (!tagListener.isTextSelectable(currentTagView)) {
                            currentTagView.setBackground(ThemeManager.createSolidStrokeDrawable(
                                    ThemeManager.underBgGray,
                                    ThemeManager.underBgGray,
                                    0,
                                    heightOfCurrentView / 2));
                        }
                    } else {
                        currentTagView.setBackground(ThemeManager.createSolidStrokeDrawable(
                                ThemeManager.underBgGray,
                                ThemeManager.underBgGray,
                                0,
                                heightOfCurrentView / 2));
                    }

                    // Unlike the provider path, no view margins enter the test. A first tag wider
                    // than maxWidth minus the indent leaves row 0 empty, or stops everything when
                    // singleLine is set.
                    if (!this.allowOverflow && this.currentX + widthOfCurrentView > this.maxWidth) {
                        this.lineIndex += 1;

                        this.currentX = 0;

                        if (singleLine) {
                            break;
                        }
                    }

                    // Example: with height 40 and verticalGap 0, a tag on row 2 gets top margin
                    // 80.
                    params.setMargins(this.currentX, this.lineIndex * this.verticalGap + heightOfCurrentView * lineIndex, 0, 0);

                    currentTagView.setLayoutParams(params);

                    this.tagsContainer.addView(currentTagView);

                    // 每行附加间距：超出上一行宽度减少剩余部分除以个数，计算出平均每个margin值，平铺在每行上面
                    if (lineIndex < this.extraMargins.size()) {
                        if (this.extraMargins.get(lineIndex) != null) {
                            // Both branches add entry 0 whenever it exists and is non-null, so a
                            // recorded value widens every gap on every row; intValue drops the
                            // fraction, so 12.7 adds 12.
                            this.currentX = this.currentX + widthOfCurrentView + this.horizontalGap + this.extraMargins.get(0).intValue();
                        } else {
                            this.currentX = this.currentX + widthOfCurrentView + this.horizontalGap;
                        }
                    } else {
                        if (this.extraMargins.size() > 0 && this.extraMargins.get(0) != null) {
                            this.currentX = this.currentX + widthOfCurrentView + this.horizontalGap + this.extraMargins.get(0).intValue();
                        } else {
                            this.currentX = this.currentX + widthOfCurrentView + this.horizontalGap;
                        }
                    }

                    if (this.tagListener != null) {
                        // Styling runs after the view is attached and positioned.
                        this.tagListener.applyStyle(currentTagView);
                    }

                    // Bind the tag click if needed
                    this.bindClick(currentTagView, i);
                }
            }
        }
    }

    /**
     * Measures only the first row and records the extra space each gap needs for that row to fill
     * maxWidth. Example: maxWidth 300, gap 10 and three 100 px tags. After two tags tempWidth is
     * 220, and the third would reach 320, so the surplus is 80. (80 + 10) / 1 = 90 is stored, and
     * tag, widened gap and tag then span 300.
     */
    public final void truncateTags() {
        int tempWidth = 0;

        TextView tempTagView;

        if (maxTagCount != 0 && tagList.size() > maxTagCount) {
            tagList = tagList.subList(0, maxTagCount);
        }

        for (int i = 0; i < tagList.size(); ++i) {
            TagItemModel item = tagList.get(i);

            if (item != null) {
                tempTagView = new TextView(context);

                tagViews.add(tempTagView);

                tempTagView.setPadding(this.paddingX, this.paddingY, this.paddingX, this.paddingY);

                tempTagView.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));

                tempTagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.tagTextSize);

                tempTagView.setGravity(Gravity.CENTER);

                tempTagView.setText(ellipsize(item.getTagName()));

                final int viewWidth = ViewUtils.measureWidth(tempTagView);

                // 如果当前行超出宽度，停止测量
                if ((tempWidth + viewWidth) > maxWidth) {
                    // 此处用最大宽度减去当前行已占用宽度，得到剩余宽度
                    int surplusWidth = maxWidth - tempWidth;

                    // 通过剩余宽度除以空白个数的系数来得到单个标签参与计算的占比
                    if (i != 0 && i != 1) {
                        float surplusSpacing = 0;

                        // Adding horizontalGap back cancels the gap counted after the last fitting
                        // tag, and i - 1 is the number of gaps between the i tags that fit. When
                        // only one tag fits, or none, nothing is recorded.
                        surplusSpacing = (float) (surplusWidth + horizontalGap) / (float) (i - 1);

                        extraMargins.add(surplusSpacing);
                    }
                    break;
                } else {
                    // tempWidth counts each tag plus the gap after it; if every tag fits, the loop
                    // ends without recording any spacing.
                    tempWidth += viewWidth + this.horizontalGap;
                }
            }
        }

    }

    /**
     * Selects by index as a tap would, but skips canSelect and its toast; only built views that
     * are clickable, which binding a click listener makes them, respond.
     */
    public void performClickAt(int index) {
        if (tagViews.size() > index) {
            TextView tagView = tagViews.get(index);

            if (tagView != null && tagView.isClickable()) {
                toggleSelection(index, tagView);
            }
        }
    }

    public void checkSizes() {
        tagViews.size();

        tagList.size();
    }

    /**
     * Reapplies styling to every built tag and redraws the half-radius gray background where the
     * text is not reported selectable; with no styler set, it changes nothing.
     */
    public void updateBackgrounds() {
        for (TextView tempTagView : tagViews) {
            if (tagListener != null) {
                tagListener.applyStyle(tempTagView);
            }

            if (tagListener != null && !tagListener.isTextSelectable(tempTagView)) {
                tempTagView.setBackgroundDrawable(
                        ThemeManager.underBgGrayHalfRadius(ViewUtils.measureHeight(tempTagView)));
            }
        }
    }

    /**
     * Rebuilds everything from a new builder: settings, dp conversion, fresh lists, a cleared
     * container and a new layout.
     */
    public void setBuilderData(Builder builder) {
        applyBuilder(builder);
    }

    /**
     * Passing -999 makes the next toggle behave like the first, with no earlier pick to clear.
     */
    public void setLastSelectedIndex(int index) {
        lastSelectedIndex = index;
    }

    /**
     * toggleSelection calls onSelected or onDeselected with a view first, then onSelectionChanged
     * with the full list; canSelect is consulted only for real taps, not by performClickAt.
     */
    public interface SelectionListener {
        /**
         * 单个Item被选时的处理
         */
        void onSelected(View view);

        /**
         * 单个Item取消选中时的处理
         */
        void onDeselected(View view);

        /**
         * 当前分类是否能被选择
         */
        boolean canSelect(int position, View view);

        /**
         * 选择状态发生改变
         *
         * @param selectedItems 选择的ItemList
         */
        void onSelectionChanged(List<Integer> selectedItems);
    }

    /**
     * Builder，配置FluidLayout控件内UI样式与属性
     * 显式调用成员变量的内置setter、getter方法，方便调用者了解参数含义，链式调用
     */
    public static class Builder {

        /**
         * setParent copies values from another builder but leaves this field unset.
         */
        public Builder parentBuilder;

        public int minHeight;

        public int maxLines;

        public int rowGap;

        public int iconMargin;

        public int gap;

        public boolean wrap;

        public int indent;

        public boolean allowCancel;

        public int maxWidth;

        public Drawable icon;

        public int iconPadding;

        public String textColorName;

        public int spacing;

        public String fontName;

        public String secondaryColor;

        public int textSize;

        public TagStyler listener;

        public ViewHost viewProvider;

        /**
         * Becomes tagCount, which only the ViewHost path reads.
         */
        public int maxCount;

        public SelectionListener callback;

        public boolean singleSelect;

        public boolean selectable;

        public boolean autoLayout;

        public Context context;

        /**
         * Becomes the layout's maxWidth, used as pixels without conversion.
         */
        public int tagLimit;

        public List<TagItemModel> tagList;

        /**
         * A null context falls back to the application instance; resetDefaults runs after tagLimit
         * and tagList are stored and does not change them.
         */
        public Builder(Context mContext, int mTagLimit, List<TagItemModel> mTagList) {
            if (mContext == null) {
                this.context = TankeApplication.getInstance();
            } else {
                this.context = mContext;
            }

            this.tagLimit = mTagLimit;

            if (mTagList != null) {
                this.tagList = mTagList;
            } else {
                this.tagList = new ArrayList<TagItemModel>();
            }

            resetDefaults();
        }

        /**
         * Leaves tagList null, which applyBuilder turns into an empty list.
         */
        public Builder(Context mContext, int mTagLimit) {
            if (mContext == null) {
                this.context = TankeApplication.getInstance();
            } else {
                this.context = mContext;
            }

            this.tagLimit = mTagLimit;

            resetDefaults();
        }

        /**
         * Static readers used by applyBuilder alongside the instance getters.
         */
        public static int getMaxCount(Builder builder) {
            return builder.maxCount;
        }

        public static int getTextSizeOf(Builder builder) {
            return builder.textSize;
        }

        public static ViewHost getViewProviderOf(Builder builder) {
            return builder.viewProvider;
        }

        public static SelectionListener getSelectionListenerOf(Builder builder) {
            return builder.callback;
        }

        public static boolean isSelectableOf(Builder builder) {
            return builder.selectable;
        }

        public static Drawable getIcon(Builder builder) {
            return builder.icon;
        }

        public static int getIconPadding(Builder builder) {
            return builder.iconPadding;
        }

        public boolean isSelectable() {
            return selectable;
        }

        public boolean isSingleSelect() {
            return singleSelect;
        }

        public boolean isAutoLayout() {
            return autoLayout;
        }

        public boolean isAllowCancel() {
            return allowCancel;
        }

        public boolean isWrap() {
            return wrap;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;

            return this;
        }

        /**
         * Becomes allowUnselect in the layout; the default is true.
         */
        public Builder setSelectable(boolean selectable) {
            this.selectable = selectable;

            return this;
        }

        public Builder setListener(TagStyler listener) {
            this.listener = listener;

            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;

            return this;
        }

        /**
         * Calling this again discards earlier setter values for the fields it sets; the empty
         * TagStyler subclass keeps the built layout's tagListener non-null unless setListener
         * passes null.
         */
        public final void resetDefaults() {
            this.minHeight = 0;

            this.rowGap = 7;

            this.maxLines = 9;

            this.gap = 2;

            this.wrap = false;

            this.iconMargin = 0;

            this.indent = 0;

            this.spacing = 0;

            this.allowCancel = false;

            this.maxWidth = 11;

            this.textColorName = "textColor89to66";

            this.textSize = CommonUtils.floatDpToPx(9.0F);

            this.selectable = true;

            this.listener = new TagStyler() {
            };
        }

        /**
         * Becomes the first-row indent, in pixels and not converted.
         */
        public Builder setSpacing(int step) {
            this.spacing = step;

            return this;
        }

        /**
         * When set, its click handler replaces the styler's handler on every tag.
         */
        public Builder setSelectionListener(SelectionListener listener) {
            this.callback = listener;

            return this;
        }

        /**
         * A ViewHost that returns a view for index 0 replaces TextView generation.
         */
        public Builder setViewProvider(ViewHost provider) {
            this.viewProvider = provider;

            return this;
        }

        public Builder setSingleSelect(boolean singleSelect) {
            this.singleSelect = singleSelect;

            return this;
        }

        /**
         * Turns on truncateTags first-row stretching in the built layout.
         */
        public Builder setAutoLayout(boolean singleSelect) {
            this.autoLayout = singleSelect;

            return this;
        }

        /**
         * Becomes allowOverflow: true disables wrapping, so every tag goes on one row.
         */
        public Builder setAllowCancel(boolean allowCancel) {
            this.allowCancel = allowCancel;

            return this;
        }

        /**
         * iconPadding is in dp; the layout converts it when it sets the icon.
         */
        public Builder setIcon(Drawable s, int iconPadding) {
            this.icon = s;

            this.iconPadding = iconPadding;

            return this;
        }

        /**
         * Stored in maxLines, which becomes the tags' left and right padding.
         */
        public Builder setItemPadding(int step) {
            this.maxLines = step;

            return this;
        }

        /**
         * Becomes the tags' top and bottom padding.
         */
        public Builder setGap(int step) {
            this.gap = step;

            return this;
        }

        /**
         * Becomes the horizontal gap between tags.
         */
        public Builder setRowGap(int step) {
            this.rowGap = step;

            return this;
        }

        /**
         * Becomes singleLine: true keeps only the first row.
         */
        public Builder setWrap(boolean step) {
            this.wrap = step;

            return this;
        }

        public Builder setMaxCountValue(int step) {
            this.maxCount = step;

            return this;
        }

        /**
         * Becomes maxTagCount, the cap on laid-out tags; 0 means no cap.
         */
        public Builder setIndent(int step) {
            this.indent = step;

            return this;
        }

        public Builder setTextColorName(String step) {
            this.textColorName = step;

            return this;
        }

        public Builder setFontName(String step) {
            this.fontName = step;

            return this;
        }

        /**
         * Becomes maxTextLength for ellipsize; 0 disables shortening.
         */
        public Builder setIconMargin(int step) {
            this.iconMargin = step;

            return this;
        }

        public Builder setSecondaryColor(String step) {
            this.secondaryColor = step;

            return this;
        }

        /**
         * Becomes the tag text size in sp, not a width.
         */
        public Builder setMaxWidth(int step) {
            this.maxWidth = step;

            return this;
        }

        /**
         * Becomes the vertical gap between rows.
         */
        public Builder setMinHeight(int step) {
            this.minHeight = step;

            return this;
        }

        /**
         * Row width in pixels for the layout; 0 prevents any tag from being placed.
         */
        public Builder setTagLimit(int step) {
            this.tagLimit = step;

            return this;
        }

        public Context getContext() {
            return context;
        }

        /**
         * Each call makes a new FluidLayout from the current values, sharing this builder's
         * tagList object rather than copying it.
         */
        public FluidLayout build() {
            return new FluidLayout(this);
        }

        public int getTextSize() {
            return textSize;
        }

        public TagStyler getListener() {
            return listener;
        }

        public Builder getParent() {
            return parentBuilder;
        }

        public int getSpacing() {
            return spacing;
        }

        public SelectionListener getSelectionListener() {
            return callback;
        }

        public ViewHost getViewProvider() {
            return viewProvider;
        }

        public List<TagItemModel> getTagList() {
            return tagList;
        }

        public int getMaxLines() {
            return this.maxLines;
        }

        public int getGap() {
            return this.gap;
        }

        public int getRowGap() {
            return this.rowGap;
        }

        public int getMaxCountValue() {
            return this.maxCount;
        }

        public int getIndent() {
            return indent;
        }

        public String getTextColorName() {
            return textColorName;
        }

        public int getIconMargin() {
            return this.iconMargin;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public int getMinHeight() {
            return minHeight;
        }

        public int getTagLimit() {
            return this.tagLimit;
        }

        /**
         * Copies gap, minHeight, rowGap, maxLines, listener and maxWidth from another builder; a
         * null argument changes nothing.
         */
        public Builder setParent(Builder fromBuilder) {
            if (fromBuilder != null) {
                this.gap = fromBuilder.getGap();

                this.minHeight = fromBuilder.getMinHeight();

                this.rowGap = fromBuilder.getRowGap();

                this.maxLines = fromBuilder.getMaxLines();

                this.listener = fromBuilder.getListener();

                this.maxWidth = fromBuilder.maxWidth;
            }

            return this;
        }

    }

}
