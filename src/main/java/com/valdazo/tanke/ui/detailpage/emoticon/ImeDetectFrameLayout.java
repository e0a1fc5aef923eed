package com.valdazo.tanke.ui.detailpage.emoticon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that compares its measured height before and after each measure pass and, when the
 * two differ, notifies the Context if that Context implements ImeUtils.HeightChangeHandler,
 * passing the height measure spec rather than a pixel height.
 */
public class ImeDetectFrameLayout extends FrameLayout {

    public ImeDetectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Read before super.onMeasure replaces it; it is 0 before the first pass, so the first
        // non-zero measurement also notifies.
        final int oldHeight = getMeasuredHeight();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (oldHeight != getMeasuredHeight() && getContext() instanceof ImeUtils.HeightChangeHandler) {
            ((ImeUtils.HeightChangeHandler) getContext()).onDisplayHeightChanged(heightMeasureSpec);
        }
    }
}
