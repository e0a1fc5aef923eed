/*
 * Shows hot tags in a picker as a single row of small outlined TextViews, and drops every tag from
 * the first one that no longer fits. Inflation also fixes the available width as screen width
 * minus 210dp. setTagsCloud stores the tags and rebuilds the row. updateTagStyle recolours the
 * views already placed, animating the colours on a theme change.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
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

import java.util.List;

import app.util.ColorTransitions;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

public class TagsCloudViewForPickDialog extends LinearLayout {

    //变量
    public List<HotTag> tags;    //热门专题集合
    public Context context;
    public int viewWidth; //容器的宽度
    /**
     * Pixel gap between tags, computed when the field is initialised, before the constructor body
     * runs.
     */
    public int gap = CommonUtils.dpToPx(5);
    //元素
    public RelativeLayout container;

    public TagsCloudViewForPickDialog(Context context) {
        super(context);
        init(context);
    }

    public TagsCloudViewForPickDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;

        inflateLayout();

        onPrepare();          //预备操作
    }

    public final void onPrepare() {
    }

    public final void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.tags_cloud_view_detail, this);
        container = (RelativeLayout) findViewById(R.id.rl_tags_cloud_view_detail);
        // Computed once here; no method in this class changes it afterwards.
        viewWidth = CommonUtils.getScreenWidth(this.context) - CommonUtils.dpToPx(105 * 2);
    }

    public void updateTagStyle(boolean isThemeChanged) {
        if (container == null) {
            return;
        }
        // There is no header in this view, so every collected TextView gets the tag style.
        final List<View> children = ThemeManager.collectViewsByClass(container, TextView.class);

        try {
            for (int i = 0; i < children.size(); i++) {

                final TextView v = (TextView) children.get(i);

                if (v == null) continue;

                if (isThemeChanged) {
                    ColorTransitions.fadeTextColorThen(v, ThemeManager.textColor89to66,
                            ThemeManager.createPrimaryColorList());
                    ColorTransitions.fadeBackgroundThen(v, ThemeManager.iconManageAddId,
                            ThemeManager.textColorDCto66Alt, ThemeManager.createSolidStrokeDrawable(
                            ThemeManager.zeroValue, ThemeManager.textColorDCto66Alt, 2, CommonUtils.dpToPx(8)));
                } else {
                    v.setTextColor(ThemeManager.createPrimaryColorList());
                    v.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue,
                            ThemeManager.textColorDCto66Alt, 2, CommonUtils.dpToPx(8)));
                }
            }
        } catch (Exception e) {
            // An exception stops restyling the remaining views and is only printed.
            e.printStackTrace();
        }

    }

    /**
     * 选题页热门专题初始化
     */
    public void setTagsCloud(List<HotTag> tags) {

        this.tags = tags;

        layoutTags();
    }

    public final void layoutTags() {

        final int maxPadding = CommonUtils.dpToPx(6);
        // Without a container nothing can be placed, so the pass ends; otherwise the old views are
        // removed first.
        if (container != null) {
            container.removeAllViews();
        } else {
            return;
        }

        if (tags != null && tags.size() > 0) {
            // tempWidth is the running right edge of the row: it adds each tag's width, plus gap
            // after each tag that is placed.
            int tempWidth = 0;
            for (int i = 0; i < tags.size(); i++) {
                final String tagName = tags.get(i).getTagName();

                final TextView textView = new TextView(context);
                textView.setTag(tagName);
                textView.setText(tagName);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setPadding(maxPadding, 0, maxPadding, 0);

                textView.setGravity(Gravity.CENTER);
                textView.setHeight(CommonUtils.dpToPx(16));
                textView.setTextColor((ThemeManager.createPrimaryColorList()));
                textView.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue,
                        ThemeManager.textColorDCto66Alt, 2, CommonUtils.dpToPx(8)));

                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);

                textView.setLayoutParams(params);

                int measuredWidth = ViewUtils.measureWidth(textView);
                tempWidth += measuredWidth;

                // 单行放不下时不再添加
                if (tempWidth > viewWidth) {
                    // Example in pixels: viewWidth 500, gap 15, widths 200, 200 and 100. The first
                    // tag sits at 0 (tempWidth 200, then 215) and the second at 215 (415, then
                    // 430). The third makes 530 > 500, so the pass returns and any later tags are
                    // skipped, even shorter ones.
                    return;
                }

                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // The left edge is the running width before this tag's width was added.
                params.leftMargin = tempWidth - measuredWidth;
                params.topMargin = 0;
                textView.setLayoutParams(params);

                container.addView(textView);

                tempWidth += gap;
            }

        }
    }

}
