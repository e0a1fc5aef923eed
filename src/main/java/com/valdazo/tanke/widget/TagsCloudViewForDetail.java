/*
 * Lays out a list of hot tags as clickable pill-shaped TextViews inside a RelativeLayout, wrapping
 * to new rows by hand rather than through a flow layout. Construction inflates the layout and
 * converts the dp size fields to pixels. bind stores the tags, header text and listener, then
 * calls layoutTags. layoutTags clears the container and places an optional grey header followed by
 * one TextView per tag, each positioned by left and top margins taken from a running cursor.
 * cursorX and row are shared state, reset on every layout pass, and updateTagStyle later recolours
 * the TextViews already in the container.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotTag;

import java.util.ArrayList;
import java.util.List;

import app.callback.TagClickListener;
import app.util.Analytics;
import app.util.ColorTransitions;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

/**
 * 微详情,文详情,图文详情 尾部热门专题
 */

public class TagsCloudViewForDetail extends LinearLayout {

    //变量
    public List<HotTag> tags;    //热门专题集合
    /**
     * Read through getListener only when a tag is clicked, so the listener in place at click time
     * is the one called.
     */
    public TagClickListener listener; //点击监听
    public Context context;
    public boolean enabled;
    public String headerText; //头标题
    public int viewWidth; //容器的宽度
    /**
     * The dp defaults of leftPadding, tagSpacing, gap and rowHeight are overwritten with pixel
     * values by initSizes, so after construction they hold pixels.
     */
    public int leftPadding = 16; //在容器中的左间距 单位:dp
    public int tagSpacing = 16; //tag的间距 单位:dp
    /**
     * Horizontal space added after the header or a tag when advancing cursorX; rowHeight is the
     * vertical step between rows, used as topMargin = row * rowHeight.
     */
    public int gap = 6;
    public int rowHeight = 26;
    public int cursorX; //游标,表明当前布局的元素新添加的View应该放在什么位置x
    public int row; //第几行话题
    //元素
    public RelativeLayout container;

    public TagsCloudViewForDetail(Context context) {
        super(context);
        init(context);
    }

    public TagsCloudViewForDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * inflateLayout runs first because it sets container, which layoutTags and updateTagStyle both
     * depend on.
     */
    public final void init(Context context) {
        this.context = context;

        inflateLayout();

        onPrepare();          //预备操作

        initSizes();          //尺寸初始化

    }

    public final void onPrepare() {

    }

    public final View inflateLayout() {
        View v = LayoutInflater.from(context).inflate(R.layout.tags_cloud_view_detail, this);
        container = (RelativeLayout) v.findViewById(R.id.rl_tags_cloud_view_detail);
        return v;
    }

    /**
     * Converts in place: each field's dp value is replaced by its pixel value, so a second call
     * would treat pixels as dp. viewWidth starts as the full screen width until bind or
     * setViewWidth changes it.
     */
    public final void initSizes() {
        viewWidth = CommonUtils.getScreenWidth(this.context);
        leftPadding = CommonUtils.dpToPx(leftPadding);
        tagSpacing = CommonUtils.dpToPx(tagSpacing);
        gap = CommonUtils.dpToPx(gap);
        rowHeight = CommonUtils.dpToPx(rowHeight);
    }

    public void updateTagStyle(boolean isThemeChanged) {
        if (container == null) {
            return;
        }
        // layoutTags adds the header TextView first, which is why index 0 is taken as the header
        // whenever headerText is non-empty.
        final List<View> children = ThemeManager.collectViewsByClass(container, TextView.class);

        try {
            boolean hasHeaderText = !CommonUtils.isEmpty(headerText);

            for (int i = 0; i < children.size(); i++) {

                final TextView v = (TextView) children.get(i);

                if (v == null) continue;

                // On a theme change the colours are animated through ColorTransitions; otherwise
                // they are set at once.
                if (isThemeChanged) {
                    if (hasHeaderText && i == 0) {
                        ColorTransitions.fadeTextColor(v, ThemeManager.subTextLightGray);
                    } else {
                        ColorTransitions.fadeTextColorThen(v, ThemeManager.subTextMediumGray,
                                ThemeManager.createPrimaryColorList());
                        ColorTransitions.fadeBackgroundThen(v, ThemeManager.iconManageAddId,
                                ThemeManager.textColorF2to37, ThemeManager.createTagDrawable());
                    }

                } else {
                    if (hasHeaderText && i == 0) {
                        v.setTextColor(ThemeManager.subTextLightGray);
                    } else {
                        v.setTextColor(ThemeManager.createPrimaryColorList());
                        v.setBackgroundDrawable(ThemeManager.createTagDrawable());
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops restyling the remaining views and is only printed.
            e.printStackTrace();
        }

    }

    /**
     * 微详情，文详情，图文详情 尾部热门专题
     */
    public void bind(List<HotTag> tags, String headerText, TagClickListener listener, boolean resetViewWidth) {

        // With resetViewWidth the available width becomes screen width minus 43dp; otherwise the
        // width from initSizes or setViewWidth is kept.
        if (resetViewWidth)
            viewWidth = CommonUtils.getScreenWidth(this.context) - CommonUtils.dpToPx(43);

        this.tags = tags;
        this.listener = listener;
        this.headerText = headerText;

        layoutTags();
    }

    public final void layoutTags() {

        // Each pass starts at the top-left and removes the previous views, so calling it again
        // rebuilds the whole cloud.
        row = 0;
        cursorX = 0;

        final int maxPadding = CommonUtils.dpToPx(8);

        if (container != null)
            container.removeAllViews();

        // The header sits at cursorX 0 on row 0 and advances the cursor by its measured width plus
        // gap, so the first tag follows it on the same line.
        if (!CommonUtils.isEmpty(headerText)) {
            final TextView tvHeaderText = new TextView(context);

            tvHeaderText.setTag(headerText);
            tvHeaderText.setText(headerText);
            tvHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvHeaderText.setPadding(0, 0, 0, 0);
            tvHeaderText.setTextColor(ThemeManager.subTextLightGray);
            RelativeLayout.LayoutParams lpHeaderText = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lpHeaderText.height = CommonUtils.dpToPx(16);
            tvHeaderText.setLayoutParams(lpHeaderText);
            lpHeaderText.leftMargin = cursorX;
            lpHeaderText.topMargin = row * rowHeight;
            tvHeaderText.setLayoutParams(lpHeaderText);
            int measuredWidth = ViewUtils.measureWidth(tvHeaderText);

            cursorX += measuredWidth + gap;

            container.addView(tvHeaderText);
        }


        if (tags != null && tags.size() > 0) {

            for (int i = 0; i < tags.size(); i++) {
                final HotTag tag = tags.get(i);
                final String tagName = tag.getTagName();
                final int tagId = tag.getTagId();
                final int aid = tag.getAid();

                final TextView textView = new TextView(context);

                textView.setTag(tagName);
                textView.setText(tagName);
                textView.setGravity(Gravity.CENTER);

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                // Each tag gets its own drawable, sized 12dp square and drawn to the left of the
                // text.
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_huati);
                drawable.setBounds(0, 0, CommonUtils.dpToPx(12), CommonUtils.dpToPx(12));

                textView.setCompoundDrawablePadding(CommonUtils.dpToPx(4));
                textView.setCompoundDrawables(drawable, null, null, null);

                textView.setTextColor((ThemeManager.createPressedColorList()));
                textView.setBackground(ThemeManager.createAccentDrawable());
                textView.setPadding(maxPadding, 0, maxPadding, 0);
                textView.setHeight(CommonUtils.dpToPx(20));

                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);

                // The width must be measured before placement because the wrap test below needs
                // it, and the view is not yet added to the container.
                int measuredWidth = ViewUtils.measureWidth(textView);

                // Wrap example in pixels: viewWidth 1000, leftPadding 48, tagSpacing 48, cursorX
                // 700, tag width 250 gives 1046 > 1000, so cursorX resets to 0, row becomes 1, and
                // the tag's topMargin is one rowHeight.
                if (cursorX + (leftPadding + measuredWidth + tagSpacing) > viewWidth) {
                    cursorX = 0;
                    row++;
                }

                params.leftMargin = cursorX;
                params.topMargin = row * rowHeight;
                textView.setLayoutParams(params);

                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click does nothing when there is no listener or the tag name is empty.
                        if (getListener(TagsCloudViewForDetail.this) != null && !CommonUtils.isEmpty(tagName)) {

                            // 运营统计
                            if (aid > 0) {
                                // Only tags with a positive aid report an analytics event, with
                                // aid, tagId and tagName joined by commas.
                                String extStr = "/tagActivies," + aid + "," + tagId + "," + tagName;
                                if (getHostContext(TagsCloudViewForDetail.this) != null) {
                                    Analytics.reportEvent("1154", extStr);
                                }
                            }

                            getListener(TagsCloudViewForDetail.this).OnTagClick(tagName, tagId);
                        }
                    }
                });

                container.addView(textView);

                // The cursor advances by width plus gap; leftPadding and tagSpacing enter only the
                // wrap test, not the placement.
                cursorX += measuredWidth + gap;
            }

        }
    }

    public void setViewWidth(int width) {
        this.viewWidth = width;
    }

    /**
     * Static accessors that the click handlers use to read the view's current listener and
     * context.
     */
    public static TagClickListener getListener(TagsCloudViewForDetail target) {
        return target.listener;
    }

    public static Context getHostContext(TagsCloudViewForDetail target) {
        return target.context;
    }

    /**
     * Builds HotTag objects that carry only a name; a null list yields an empty list.
     */
    public static List<HotTag> toHotTags(List<String> nameItems) {
        final List<HotTag> tags = new ArrayList<HotTag>();

        if (nameItems != null) {
            for (String name : nameItems) {
                final HotTag tag = new HotTag();
                tag.setTagName(name);
                tags.add(tag);
            }
        }

        return tags;
    }
}
