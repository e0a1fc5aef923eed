/*
 * Caps a LinearLayout's height at maxHeight, which every constructor sets to the screen height and
 * setMaxHeight can change later. onMeasure lowers the height size to the cap under each of the
 * three measure modes, keeps the mode, and then measures as a normal LinearLayout.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.util.CommonUtils;

public class DetailCommentLayout extends LinearLayout {
    /**
     * Placeholder value until initMaxHeight replaces it in the constructor.
     */
    public float maxHeight = 1920;

    public DetailCommentLayout(Context context) {
        super(context);

        initMaxHeight();
    }

    public DetailCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMaxHeight();
    }

    public DetailCommentLayout(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initMaxHeight();
    }

    public final void initMaxHeight() {
        maxHeight = CommonUtils.getScreenHeight(getContext());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int specSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {    // match_parent , accurate
            // Example: with a cap of 1920, a size of 2200 becomes 1920 and a size of 1500 is left
            // unchanged.
            if (!(specSize <= maxHeight)) {
                specSize = (int) maxHeight;
            }
        }
        if (specMode == View.MeasureSpec.UNSPECIFIED) {
            if (!(specSize <= maxHeight)) {
                specSize = (int) maxHeight;
            }
        }
        if (specMode == View.MeasureSpec.AT_MOST) {
            if (!(specSize <= maxHeight)) {
                specSize = (int) maxHeight;
            }
        }
        // The mode is passed through unchanged, so EXACTLY still forces the capped height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(specSize, specMode));
    }

    /**
     * Takes effect on the next measure pass; this setter does not request a layout.
     */
    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }
}
