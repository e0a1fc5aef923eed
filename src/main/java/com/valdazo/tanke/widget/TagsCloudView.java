/*
 * Lays out HotTag entries as icon-prefixed TextViews inside a RelativeLayout, placing each one by
 * absolute left and top margins. Tags fill a row and wrap to the next row when the next tag would
 * pass the screen width. When there are more than three rows, the container can be held at three
 * rows. An arrow then toggles between that height and the full height with a 300 ms animation.
 * Callers pass data through setTags or setTagsCollapsible and optional chained setters, then call
 * refreshTags or redrawTags to rebuild. The setters convert dp to pixels when called, and the
 * rebuild reads whatever the fields hold at that point.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotTag;
import com.valdazo.tanke.widget.arrow.MyArrowImageView;

import app.anim.ViewHeightAnimation;
import app.callback.TagClickListener;
import app.view2.CenteredImageSpan;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import java.util.List;

public class TagsCloudView extends LinearLayout {
    public Context context;
    /**
     * Starts in dp and is converted to pixels in place by readDimensions; in the wrap test it is
     * only reserved width, not applied as padding.
     */
    public int hPadding = 16;
    public List<HotTag> tags;
    public TagClickListener listener;
    /**
     * tagSpacing only widens the wrap test; horizontalSpacing is the gap actually added after each
     * tag.
     */
    public int tagSpacing = 16;// 每个tag的间距
    public int horizontalSpacing = 16;// 每个标签的水平间距
    public int rowHeight = 41;// 每行的行高

    /**
     * Layout cursor for rebuildTags. currentRow ends as the index of the last row, so the tag
     * block has currentRow + 1 rows.
     */
    public int currentX;
    public int currentRow;
    /**
     * Screen width in pixels, the wrap limit for the tag rows.
     */
    public int maxWidth;

    public RelativeLayout tagsContainer;
    public RelativeLayout arrowContainer;
    public MyArrowImageView arrowMore;
    public String[] keywords;
    /**
     * When false, rebuildTags hides the arrow and skips collapsing.
     */
    public boolean arrowVisible = true;
    /**
     * Flipped by collapseTags and expandTags, and read by the arrow click to pick the next action.
     */
    public boolean collapsed;

    public int tagPaddingV = 0;// 标签的竖直方向padding
    public int tagPaddingH = 0;// 标签的水平方向padding

    public int tagTextSize = 14;// 标签文本的字号
    /**
     * Once set by hideArrow, collapse and expand keep the arrow gone.
     */
    public boolean arrowHidden;

    /**
     * Icon size in pixels, read by rebuildTags and by setRowHeight.
     */
    public int iconSize = CommonUtils.dpToPx(14);

    public TagsCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        tagPaddingV = CommonUtils.dpToPx(6);
        tagPaddingH = CommonUtils.dpToPx(9);
        // inflateViews must run first because bindArrowClick uses arrowContainer; readDimensions
        // converts the dp fields in place, so it must run only once.
        inflateViews();
        bindArrowClick();
        readDimensions();

    }

    public TagsCloudView(Context context) {
        super(context);
        this.context = context;
        tagPaddingV = CommonUtils.dpToPx(6);
        tagPaddingH = CommonUtils.dpToPx(9);
        inflateViews();
        bindArrowClick();
        readDimensions();
    }

    /**
     * Converts the dp defaults to pixels for the current display, e.g. 16 dp becomes 48 px at
     * density 3.
     */
    public final void readDimensions() {
        maxWidth = CommonUtils.getScreenWidth(context);
        hPadding = CommonUtils.dpToPx(hPadding);
        tagSpacing = CommonUtils.dpToPx(tagSpacing);
        horizontalSpacing = CommonUtils.dpToPx(horizontalSpacing);
        rowHeight = CommonUtils.dpToPx(rowHeight);

        arrowHidden = false;

    }

    @NonNull
    public void refreshTags() {
        if (tags == null) {
            return;
        }
        rebuildTags();
    }

    /**
     * Clears the container and the cursor, then adds one TextView per tag at its computed margins.
     */
    public final void rebuildTags() {
        currentX = currentRow = 0;
        if (tagsContainer != null) {
            tagsContainer.removeAllViews();
        }
        CommonUtils.dpToPx(6);
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                final HotTag tag = tags.get(i);
                final String tagName = tag.getLightTagName().toString();
                final int tagId = tag.getTagId();
                final int aid = tag.getAid();
                TextView tagView = new TextView(context);
                tagView.setTag(tagName);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagTextSize);
                tagView.setPadding(tagPaddingH, tagPaddingV, tagPaddingH, tagPaddingV);
                if (tag.getType() == 1) {
                    tagView.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#1F0EC2A7"), ThemeManager.zeroValue, 0, CommonUtils.dpToPx(15)));
                } else {
                    tagView.setBackground(ThemeManager.createTabButtonSelector());
                }
                tagView.setTextColor(ThemeManager.createFocusColorList());
                // The two leading spaces give the icon span a character to replace at index 0 and
                // leave a space before the name.
                SpannableString spannableString = new SpannableString("  " + tag.getLightTagName());
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_huati);
                if (drawable != null) {
                    drawable.setBounds(0, 0, iconSize, iconSize);
                }
                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, 1);
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tagView.setText(spannableString);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                tagView.setLayoutParams(lp);
                // The tag is measured before placement so the wrap test uses its real width.
                int measuredWidth = ViewUtils.measureWidth(tagView);
                int currentTagWidth = measuredWidth + tagSpacing;
                // 超出最大宽度时换行
                if (currentX + hPadding + currentTagWidth > maxWidth) {
                    currentX = 0;
                    currentRow++;
                }
                // 当前的竖直方向
                int topMargin = currentRow * rowHeight;
                lp.leftMargin = currentX;
                lp.topMargin = topMargin;
                tagView.setLayoutParams(lp);

                tagView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener == null || CommonUtils.isEmpty(tagName)) {
                            return;
                        }
                        // The analytics event is sent only for tags with a positive aid.
                        if (aid > 0) {
                            String statsTracking = "/tagActivies," + aid + "," + tagId + "," + tagName;
                            if (context != null) {
                                // 统计
                                Analytics.reportEvent("1154", statsTracking);
                            }
                        }
                        // The listener receives the name prefixed with "#" and the tag id.
                        listener.OnTagClick("#" + tagName, tag.getTagId());
                    }
                });
                tagsContainer.addView(tagView);

                // 记录当前的x坐标
                currentX += measuredWidth + horizontalSpacing;
            }
            // After all tags are placed, the three-row limit is applied without animation.
            if (arrowVisible) {
                collapseTags(false);
            } else {
                arrowMore.setVisibility(GONE);
            }
        }
    }

    /**
     * currentRow > 2 means four or more rows; the container is then held at three rows, e.g. 3 *
     * 123 = 369 px, with or without animation.
     */
    public final void collapseTags(boolean anim) {
        if (tagsContainer != null && arrowMore != null) {
            if (currentRow > 2) {
                if (!arrowHidden) {
                    arrowMore.setVisibility(VISIBLE);
                }
                int totalHeight = rowHeight * 3;
                if (anim) {
                    animateHeight(tagsContainer, totalHeight);
                } else {
                    // This sets the height directly, with no animation.
                    tagsContainer.getLayoutParams().height = rowHeight * 3;
                }
                collapsed = true;
            } else {
                arrowMore.setVisibility(GONE);
                // Up to three rows show in full at their wrapped height, and no arrow is shown.
                tagsContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tagsContainer.requestLayout();
            }
        }
    }

    /**
     * Animates to the full block height, e.g. five rows (currentRow 4) of 123 px give 615 px.
     */
    public final void expandTags() {
        if (tagsContainer != null && arrowMore != null) {
            if (currentRow > 2) {
                if (!arrowHidden) {
                    arrowMore.setVisibility(VISIBLE);
                }
                int totalHeight = (currentRow + 1) * rowHeight;
                animateHeight(tagsContainer, totalHeight);
                collapsed = false;
            } else {
                arrowMore.setVisibility(GONE);
            }
        }
    }

    /**
     * Animates the view's height to the target over 300 ms at a constant rate through
     * ViewHeightAnimation.
     */
    public final void animateHeight(View view, int height) {
        Animation anim = new ViewHeightAnimation(view, height);
        anim.setDuration(300);
        anim.setInterpolator(new LinearInterpolator());// 匀速
        view.startAnimation(anim);
    }

    public final void bindArrowClick() {
        arrowContainer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The arrow animation starts first, then the container toggles based on the
                // collapsed flag.
                arrowMore.start();
                if (collapsed) {
                    expandTags();
                } else {
                    collapseTags(true);
                }

            }
        });
    }

    /**
     * Inflates into this view, and the layout must contain the three ids looked up here.
     */
    public final void inflateViews() {
        LayoutInflater.from(context).inflate(R.layout.tags_cloud_view, this);
        tagsContainer = (RelativeLayout) findViewById(R.id.rl_tags_cloud_view);
        arrowMore = (MyArrowImageView) findViewById(R.id.arrow_more);
        arrowMore.setPaintColor(ThemeManager.textColorDCto66Alt);
        arrowContainer = (RelativeLayout) findViewById(R.id.rl_arrow);

    }

    public void redrawTags() {
        rebuildTags();
    }


    /**
     * Stores the same data as setTags and also clears arrowVisible, so the next rebuild hides the
     * arrow and shows every row.
     */
    public TagsCloudView setTagsCollapsible(List<HotTag> tags, String[] keywords, TagClickListener listener) {
        this.tags = tags;
        this.listener = listener;
        this.keywords = keywords;
        this.arrowVisible = false;
        return this;
    }

    /**
     * Call this before setRowHeight, which reads iconSize at the moment it runs.
     */
    public TagsCloudView setIconSize(int iconSize) {
        this.iconSize = CommonUtils.dpToPx(iconSize);
        return this;
    }

    public void hideArrow() {
        this.arrowHidden = true;
        this.arrowMore.setVisibility(GONE);
    }

    public TagsCloudView setTagPaddingH(int tagPaddingH) {
        this.tagPaddingH = CommonUtils.dpToPx(tagPaddingH);
        return this;
    }

    public TagsCloudView setRowHeight(int rowHeight) {
        // Row height is the given gap plus the icon and both vertical paddings. For example, 20 dp
        // at density 3 with a 42 px icon and 18 px padding gives 60 + 42 + 36 = 138 px.
        this.rowHeight = CommonUtils.dpToPx(rowHeight) + iconSize + 2 * tagPaddingV;
        return this;
    }

    public TagsCloudView setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = CommonUtils.dpToPx(horizontalSpacing);
        return this;
    }

    public TagsCloudView setTags(List<HotTag> tags, String[] keywords, TagClickListener listener) {
        this.tags = tags;
        this.listener = listener;
        this.keywords = keywords;
        return this;
    }

    /**
     * The value is in sp, is applied through COMPLEX_UNIT_SP, and is not converted here.
     */
    public TagsCloudView setTagTextSize(int tagTextSize) {
        this.tagTextSize = tagTextSize;
        return this;
    }

    public TagsCloudView setTagPaddingV(int tagPaddingV) {
        this.tagPaddingV = CommonUtils.dpToPx(tagPaddingV);
        return this;
    }
}
