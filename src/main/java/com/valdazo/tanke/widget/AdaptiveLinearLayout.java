/*
 * LinearLayout that lays out topic tags as rows that wrap. buildTags inflates one TextView per
 * non-blank tag name. It measures each tag and fills a horizontal row until the next tag would
 * overflow maxWidth, then starts a new row. In single-line mode it stops at the first overflow
 * instead. Configure it with the fluent setters, then call populate or buildTags; the setters
 * alone change nothing on screen. onMeasure keeps maxWidth at the view's measured width for the
 * next build.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicModel;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;

public class AdaptiveLinearLayout extends LinearLayout {
    public List<TopicModel> topics = new ArrayList<>();
    /**
     * In dp. Used as the top margin of every row, but only when singleLine is off; single-line
     * mode uses 1dp.
     */
    public int topicSpacing = 10;
    public AdaptiveLinearLayout.TopicSelectListener listener;

    // 是否固定为一行内
    public boolean singleLine;
    /**
     * In pixels. 0 means not yet known; buildTags then falls back to the screen width minus 32dp.
     */
    public int maxWidth;

    // 默认字体
    public int tagTextColor = Color.parseColor("#F0F0F0");
    public int tagBackgroundColor = Color.parseColor("#2E000000");
    /**
     * A negative value means the tag's own background is tinted with tagBackgroundColor; any other
     * value is used as a background resource.
     */
    public int tagBackgroundRes = -1;

    public AdaptiveLinearLayout(Context context) {
        super(context);
    }

    public AdaptiveLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing for a null or empty list, so existing tags stay in place; buildTags itself
     * would clear the view first.
     */
    public void populate(Context context) {
        if (topics != null && !topics.isEmpty()) {
            buildTags(context);
        }
    }

    // 动态构建话题标签
    public final void buildTags(Context context) {

        // Clears the previous rows so that calling buildTags again does not append a duplicate
        // set.
        removeAllViews();

        LinearLayout linearLayout = new LinearLayout(context);
        // This one params object is shared by every row: full width, content height, and only a
        // top margin.
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, CommonUtils.dpToPx(singleLine ? 1 : topicSpacing), 0, 0);
        // 剩余空间
        if (maxWidth == 0) {
            maxWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32);
        }
        float remainSpace = maxWidth;

        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each tag has an 8dp right margin. The measured width below adds the same 8dp, so the
        // space check includes the gap.
        layoutParams.setMargins(0, 0, CommonUtils.dpToPx(8), 0);

        for (int i = 0; i < topics.size(); i++) {
            TopicModel topic = topics.get(i);
            // Blank names are skipped, so they take up no space and get no click listener.
            String text = topic.getTagName().trim();
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            boolean newLine = false;
            TextView tagTxt = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_text_view, null);

            tagTxt.setText(text);
            tagTxt.setSingleLine();
            tagTxt.setTextColor(tagTextColor);
            // mutate() gives this tag its own copy of the inflated background, so the color change
            // does not spread to other views that share that drawable.
            if (tagBackgroundRes < 0) {
                ((GradientDrawable) tagTxt.getBackground().mutate()).setColor(tagBackgroundColor);
            } else {
                tagTxt.setBackgroundResource(tagBackgroundRes);
            }
            // 宽度等属性
            tagTxt.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            tagTxt.setLayoutParams(layoutParams);
            float width = tagTxt.getMeasuredWidth() + CommonUtils.dpToPx(8);
            // The first tag of a row is always added, even if it is wider than maxWidth, so a very
            // long tag still gets a row of its own.
            if (linearLayout.getChildCount() == 0) {
                // 第一个元素
                linearLayout.setLayoutParams(params);
                linearLayout.addView(tagTxt);
                newLine = true;
            } else {
                // Worked example: maxWidth 300 and three tags 120 wide each. The first tag leaves
                // 180, the second leaves 60. The third does not fit in 60, so it opens a new row,
                // which resets remainSpace to 300 and leaves 180 after it.
                if (remainSpace >= width) {
                    linearLayout.addView(tagTxt);
                } else {
                    if (singleLine) {
                        // In single-line mode the first tag that overflows ends the build, and it
                        // and every tag after it are left out.
                        return;
                    }
                    linearLayout = new LinearLayout(context);
                    linearLayout.setLayoutParams(params);
                    linearLayout.addView(tagTxt);
                    remainSpace = maxWidth;
                    newLine = true;
                }
            }
            remainSpace -= width;
            if (newLine) {
                // A row is attached once, when it is started; later tags are added to the row it
                // already holds.
                addView(linearLayout);
            }
            tagTxt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so calling setListener after buildTags
                    // still takes effect.
                    if (listener != null) {
                        listener.onTopicSelected(topic);
                    }
                }
            });
        }
    }

    public AdaptiveLinearLayout setTopics(List<TopicModel> topics) {
        this.topics = topics;
        return this;
    }

    public AdaptiveLinearLayout setTopicSpacing(int topicSpacing) {
        this.topicSpacing = topicSpacing;
        return this;
    }

    public AdaptiveLinearLayout setListener(TopicSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public AdaptiveLinearLayout setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        return this;
    }

    public AdaptiveLinearLayout setTagBackgroundColor(@ColorInt int tagBackgroundColor) {
        this.tagBackgroundColor = tagBackgroundColor;
        return this;
    }

    public AdaptiveLinearLayout setTagBackgroundRes(int tagBackgroundRes) {
        this.tagBackgroundRes = tagBackgroundRes;
        return this;
    }

    public AdaptiveLinearLayout setTagTextColor(@ColorInt int tagTextColor) {
        this.tagTextColor = tagTextColor;
        return this;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Records the real width for the next buildTags call; it does not rebuild the tags that
        // are already laid out.
        if (getMeasuredWidth() != 0) {
            maxWidth = getMeasuredWidth();
        }
    }

    public interface TopicSelectListener {
        void onTopicSelected(TopicModel topicBean);
    }

}
