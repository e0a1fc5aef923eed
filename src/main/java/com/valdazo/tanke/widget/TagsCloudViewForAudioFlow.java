/*
 * Builds one line inside a RelativeLayout: up to two icon-prefixed labels placed left to right by
 * accumulated left margins. After them come tag chips aligned to the right edge and stacked
 * leftward. setData stores the text and tags and rebuilds the line right away. Tags are added only
 * while they fit beside the labels within maxWidth. updateTextColors later restyles the existing
 * views, rebuilding the label text and treating the first collected TextViews as labels and the
 * rest as tags.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotTag;

import app.util.CommonUtils;
import app.util.ColorTransitions;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import java.util.List;

public class TagsCloudViewForAudioFlow extends LinearLayout {
    public RelativeLayout container;

    public Context context;
    /**
     * Gap in pixels between neighbouring tag chips.
     */
    public int tagHorizontalSpacing = CommonUtils.dpToPx(6);
    /**
     * Line width in pixels, set in inflateLayout to the screen width minus 32 dp.
     */
    public int maxWidth;

    public String primaryText;
    public String secondaryText;
    public TextView primaryLabel;
    public TextView secondaryLabel;
    public int labelSpacing = CommonUtils.dpToPx(12); // 两个文字之间的间距
    /**
     * Gap after the secondary label that separates the labels from the tag area.
     */
    public int separatorSpacing = CommonUtils.dpToPx(36);

    public List<HotTag> tags;

    public TagsCloudViewForAudioFlow(Context context) {
        super(context);
        initContext(context);
    }

    public TagsCloudViewForAudioFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public final void layoutLabels() {
        int hPadding = CommonUtils.dpToPx(8);
        // The vertical chip padding is a third of the horizontal padding, e.g. 24 px / 3 = 8 px at
        // density 3.
        int tagPaddingV = hPadding / 3;

        // Width used by the labels so far, including their trailing gaps; the tag fit test reads
        // it later.
        int marginLeft = 0;

        if (container != null) {
            container.removeAllViews();
        }

        if (!CommonUtils.isEmpty(primaryText)) {
            primaryLabel = new TextView(context);
            primaryLabel.setTag(primaryText);
            // The primary text is passed through formatCompactCount before it is shown beside its
            // icon.
            primaryLabel.setText(SpanUtils.createPrefixIconTextSquare(
                    CommonUtils.formatCompactCount(primaryText),
                    CommonUtils.getDrawable(ThemeManager.iconListenId), 0, CommonUtils.dpToPx(15)));
            primaryLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            primaryLabel.setPadding(0, 0, 0, 0);
            primaryLabel.setTextColor(ThemeManager.subTextLightGray);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            primaryLabel.setLayoutParams(lp);

            lp.addRule(RelativeLayout.CENTER_VERTICAL);

            lp.leftMargin = marginLeft;
            lp.topMargin = 0;
            primaryLabel.setLayoutParams(lp);
            // The next label starts after this label's measured width plus labelSpacing.
            marginLeft += ViewUtils.measureWidth(primaryLabel) + labelSpacing;
            container.addView(primaryLabel);
        }

        if (!CommonUtils.isEmpty(secondaryText)) {
            secondaryLabel = new TextView(context);
            secondaryLabel.setTag(secondaryText);
            secondaryLabel.setText(SpanUtils.createPrefixIconTextSquare(secondaryText,
                    CommonUtils.getDrawable(ThemeManager.iconAudioTimeId), 0, CommonUtils.dpToPx(15)));
            secondaryLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            secondaryLabel.setPadding(0, 0, 0, 0);
            secondaryLabel.setTextColor(ThemeManager.subTextLightGray);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            secondaryLabel.setLayoutParams(lp);

            lp.addRule(RelativeLayout.CENTER_VERTICAL);

            lp.leftMargin = marginLeft;
            lp.topMargin = 0;
            secondaryLabel.setLayoutParams(lp);
            // separatorSpacing rather than labelSpacing is added, which leaves a wider gap before
            // the tags.
            marginLeft += ViewUtils.measureWidth(secondaryLabel) + separatorSpacing;
            container.addView(secondaryLabel);
        }

        if (tags != null && tags.size() > 0) {
            // Width already taken from the right edge by placed tags, including their spacing.
            int marginRight = 0;
            for (int i = 0; i < tags.size(); i++) {
                final String tagName = tags.get(i).getTagName();
                TextView tagView = new TextView(context);
                tagView.setTag(tagName);

                tagView.setText(tagName);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tagView.setPadding(hPadding, tagPaddingV, hPadding, tagPaddingV);
                tagView.setTextColor(ThemeManager.createPrimaryColorList());
                tagView.setBackgroundDrawable(ThemeManager.createTagDrawable());

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                tagView.setLayoutParams(lp);
                int tagWidth = ViewUtils.measureWidth(tagView);
                // For example, with maxWidth 984, labels using 400 and tags using 500, a 100 px
                // tag gives 1000 > 984. The method then returns, so no later tag is tried, even a
                // narrower one.
                if (marginRight + marginLeft + tagWidth > maxWidth) {
                    return;
                }
                // The first tag in the list sits at the far right, and each later tag sits further
                // left by the previous widths plus spacing.
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.rightMargin = marginRight;
                lp.topMargin = 0;
                tagView.setLayoutParams(lp);

                container.addView(tagView);
                marginRight += tagWidth + tagHorizontalSpacing;
            }
        }
    }

    public final void onInitLayout() {
    }

    public final void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.tags_cloud_view_detail, this);
        container = (RelativeLayout) findViewById(R.id.rl_tags_cloud_view_detail);

        maxWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(16 + 16);
    }

    /**
     * Stores the context before inflating, because inflateLayout reads it.
     */
    public final void initContext(Context context) {
        this.context = context;
        inflateLayout();
        onInitLayout();
    }

    /**
     * Restyles the container's TextViews for the current theme, fading colours when
     * isColorHighLight is true and setting them directly otherwise.
     */
    public void updateTextColors(boolean isColorHighLight) {
        if (container != null) {
            List<View> views = ThemeManager.collectViewsByClass(container, TextView.class);
            try {
                // Counts the labels layoutLabels would have shown, since it adds labels before
                // tags.
                int labelCount = (CommonUtils.isEmpty(primaryText) ? 0 : 1)
                        + (CommonUtils.isEmpty(secondaryText) ? 0 : 1);

                if (primaryLabel!=null) {
                    // Label text is rebuilt from the ThemeManager icon ids for the current theme.
                    primaryLabel.setText(SpanUtils.createPrefixIconTextSquare(
                            CommonUtils.formatCompactCount(primaryText),
                            CommonUtils.getDrawable(ThemeManager.iconListenId), 0, CommonUtils.dpToPx(15)));
                }

                // Rebuilt the same way as the primary label, with the audio-time icon.
                if (secondaryLabel!=null) {
                    secondaryLabel.setText(SpanUtils.createPrefixIconTextSquare(secondaryText,
                            CommonUtils.getDrawable(ThemeManager.iconAudioTimeId), 0, CommonUtils.dpToPx(15)));
                }

                for (int i = 0; i < views.size(); i++) {
                    TextView view = (TextView) views.get(i);
                    if (view != null) {
                        if (isColorHighLight) {
                            // The first collected TextViews, one per shown label, get label
                            // colours and the rest get tag styling.
                            if (i < labelCount) {
                                ColorTransitions.fadeTextColor(view, ThemeManager.subTextLightGray);
                            } else {
                                ColorTransitions.fadeTextColorThen(view, ThemeManager.subTextMediumGray, ThemeManager.createPrimaryColorList());
                                ColorTransitions.fadeBackgroundThen(view, ThemeManager.iconManageAddId, ThemeManager.textColorF2to37, ThemeManager.createTagDrawable());
                            }
                        } else {
                            if (i < labelCount) {
                                view.setTextColor(ThemeManager.subTextLightGray);
                            } else {
                                view.setTextColor(ThemeManager.createPrimaryColorList());
                                view.setBackgroundDrawable(ThemeManager.createTagDrawable());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure is only printed, and views not yet restyled keep their old colours.
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the data and lays out the line at once, replacing every existing child.
     */
    public void setData(List<HotTag> tags, String primaryText, String secondaryText) {
        this.tags = tags;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        layoutLabels();
    }
}
