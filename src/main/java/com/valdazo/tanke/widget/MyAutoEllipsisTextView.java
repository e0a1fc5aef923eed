/*
 * Trims its text to maxLineCount lines and animates its height open and closed on click. The last
 * allowed line is cut 40dp short of the right edge and "..." is appended, optionally with
 * leftShapeDrawable set as an ImageSpan at the start. oldText must hold the full text, because
 * every cut and every restore copies from it rather than from the shown text. setMaxLines drives
 * the cut. The click toggle calls setMaxLines(10000) before expanding and setMaxLines(3) after
 * collapsing, so those two paths swap between full and trimmed text.
 */
package com.valdazo.tanke.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talbezo.tanke.app.TankeApplication;

import app.report.MyTextViewListener;

import app.util.CommonUtils;
import app.util.ViewUtils;

/**
 * 自己实现的自动省略最后一行的TextView
 */
public class MyAutoEllipsisTextView extends AppCompatTextView {

    public CharSequence oldText;
    public BitmapDrawable leftShapeDrawable;
    public int maxLineCount;

    /**
     * Set once ellipsizeText finds more lines than maxLineCount; the click toggle does nothing
     * until it is true.
     */
    public boolean ellipsized;
    //true 为 控件展开  false 为控件折叠
    public boolean expanded;
    public ValueAnimator animator;
    /**
     * Both heights are 0 until the first toggle click, which caches them for every later click.
     */
    public int expandedHeight;
    public int collapsedHeight;
    /**
     * Last height written by the animator, and 0 before any animation. A click made while
     * animating starts the new animation from here, so reversing does not jump.
     */
    public int animatedHeight;

    public ImageView spreadImageView;

    public MyAutoEllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public int getLineCounts() {
        return getLineCount();
    }

    public float getLineHeights() {
        // Average line height: the view height plus 2dp, spread over the current line count. For
        // example, a 118px view where 2dp is 2px, with 3 lines, gives 40px.
        return ((float) (getHeight() + CommonUtils.dpToPx(2.0F)) / getLineCount());
    }

    public MyTextViewListener myTextViewListener;
    public boolean initialized;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (myTextViewListener != null) {
            myTextViewListener.onDrawn();
        }
        // ViewUtils.addSpreadIcon runs only on the first draw, once the view has a size, and never
        // again for this instance.
        if (!initialized) {
            ViewUtils.addSpreadIcon(this);
            initialized = true;
        }
    }

    public void setLeftShapeDrawable(BitmapDrawable leftShapeDrawable) {
        this.leftShapeDrawable = leftShapeDrawable;
    }


    @Override
    public void setMaxLines(int maxlines) {
        // maxLineCount must be stored before ellipsizeText reads it. The cut is measured against
        // the current layout, before super.setMaxLines lays the text out again.
        maxLineCount = maxlines;
        ellipsizeText();
        super.setMaxLines(maxlines);
    }

    public void setMyTextViewListener(MyTextViewListener myTextViewListener) {
        this.myTextViewListener = myTextViewListener;
    }

    public MyTextViewListener getMyTextViewListener() {
        return myTextViewListener;
    }

    public void setOldText(CharSequence text) {
        oldText = text;
    }

    public CharSequence getOldText() {
        return oldText;
    }

    public void setSpreadImageView(ImageView imageView) {
        spreadImageView = imageView;
    }

    /**
     * Clears only the text inputs; ellipsized, expanded and the cached heights keep their values.
     */
    public void reset() {
        maxLineCount = 0;
        oldText = "";
        leftShapeDrawable = null;
    }

    public void ellipsizeText() {
        // With a zero text size nothing can be measured, so the text is left untouched.
        if (getTextSize() == 0) {
            return;
        }
        // getLineCount reflects the text currently shown, so the cut happens only when it exceeds
        // the limit; with equal counts nothing changes.
        if (maxLineCount < getLineCounts()) {
            int position;
            if (leftShapeDrawable != null) {
                position = getLayout().getOffsetForHorizontal(maxLineCount - 1,
                        getWidth() - CommonUtils.dpToPx(40.0F));
            } else {
                position = getLayout().getOffsetForHorizontal(maxLineCount - 1, getWidth() - CommonUtils.dpToPx(40.0F));
            }

            if (getText().length() > position) {
                if (leftShapeDrawable != null) {
                    BitmapDrawable drawableDef = new BitmapDrawable();

                    BitmapDrawable drawable = leftShapeDrawable != null ? leftShapeDrawable : drawableDef;

                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);

                    // Cut from oldText, not the shown text, so a repeated cut starts again from
                    // the full string.
                    SpannableString content = new SpannableString(oldText.subSequence(0, position) + "...");

                    content.setSpan(imageSpan, 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    setText(content);
                } else {
                    setText(oldText.subSequence(0, position) + "...");
                }
            }

            if (spreadImageView != null) {
                spreadImageView.setVisibility(VISIBLE);
            }

            // Marks the view as collapsible even when the text was not longer than position and
            // nothing was replaced.
            ellipsized = true;

        } else if (maxLineCount > getLineCounts()) {
            // Raising the limit above the current line count restores the full oldText, but only
            // when it is longer than 10 characters. This is how setMaxLines(10000) un-trims the
            // text before expanding.
            if (oldText != null && oldText.length() > 10) {
                setText(oldText);
            }
        }
    }

    public void enableToggleOnClick(final int actualLine) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Clicks before any cut are ignored.
                    if (!ellipsized) {
                        return;
                    }
                    if (spreadImageView != null) {
                        spreadImageView.setVisibility(GONE);
                    }
                    // The first click captures the trimmed height. expandedHeight is measured once
                    // for oldText, with no practical line limit, at the screen width minus 32dp.
                    if (collapsedHeight == 0) {
                        collapsedHeight = MyAutoEllipsisTextView.this.getHeight();
                    }
                    if (expandedHeight == 0) {
                        expandedHeight = ViewUtils.measureTextHeightAt(MyAutoEllipsisTextView.this, oldText,
                                10000, CommonUtils.getScreenWidth(TankeApplication.getInstance()) - CommonUtils.dpToPx(32.0F));
                    }
                    // Before opening, the line limit is lifted so the full text is laid out while
                    // the height grows.
                    if (!expanded) {
                        setMaxLines(10000);
                    }

                    if (animator != null && animator.isRunning()) {
                        animator.cancel();
                    }

                    // The start value is the height last reached by an animation, otherwise the
                    // height of the current state; the end is the other state's height. For
                    // example, with collapsed 120 and expanded 480, a click at 300 while opening
                    // finds expanded already true, so it animates 300 to 120.
                    animator = ValueAnimator.ofFloat(
                            animatedHeight != 0 ? animatedHeight : expanded ? expandedHeight : collapsedHeight,
                            expanded ? collapsedHeight : expandedHeight);
                    animator.setDuration(400);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // expanded was flipped right after start, so here it holds the new
                            // state; once fully collapsed, the text is trimmed back to 3 lines.
                            if (!expanded && animatedHeight == collapsedHeight) {
                                setMaxLines(3);
                            }
                        }
                    });
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            animatedHeight = (int) ((float) animation.getAnimatedValue());
                            // Height changes go through the layout params, which must be
                            // MarginLayoutParams for this cast to hold.
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) MyAutoEllipsisTextView.this.getLayoutParams();
                            params.height = animatedHeight;
                            MyAutoEllipsisTextView.this.setLayoutParams(params);
                        }
                    });

                    animator.start();
                    // Flipped after start, so the end callback and the next click see the new
                    // state.
                    expanded = !expanded;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
