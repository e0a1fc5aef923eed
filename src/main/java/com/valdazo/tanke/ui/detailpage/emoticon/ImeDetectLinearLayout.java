/*
 * Measures like a plain LinearLayout, but on each measure pass it offers the new height spec to
 * its Context when that Context implements ImeUtils.HeightChangeHandler. When the handler returns
 * true, it measures a second time, so any layout change the handler made counts in the same pass.
 */
package com.valdazo.tanke.ui.detailpage.emoticon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 高度监听的容器, 需要 implements {@link ImeUtils.HeightChangeHandler}
 */
public class ImeDetectLinearLayout extends LinearLayout {

    public ImeDetectLinearLayout(Context context) {
        super(context);
    }

    public ImeDetectLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDetectLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Read before super.onMeasure so it still holds the previous pass's height; it only feeds
        // the log line, e.g. 1800 then 1100 logs -700.
        int measuredHeight = getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        if (getContext() instanceof ImeUtils.HeightChangeHandler) {
            Log.d("IME", "measuredHeight != getMeasuredHeight() ,getMeasuredHeight()  - measuredHeight = " + (getMeasuredHeight() - measuredHeight));
            // A true return means the handler changed the layout, so the children are measured
            // again with the same specs.
            if (((ImeUtils.HeightChangeHandler) getContext()).onDisplayHeightChanged(heightMeasureSpec)) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
