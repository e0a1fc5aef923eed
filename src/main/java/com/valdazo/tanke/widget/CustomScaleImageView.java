/*
 * An ImageView whose height is always derived from its measured width and a width-to-height ratio
 * read from XML. The ratio defaults to 1:1, so a view built without attributes, or from code with
 * the one-argument constructor, measures as a square.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixberel.ixberel.R;

public class CustomScaleImageView extends AppCompatImageView {

    public int ratioWidth = 1;
    public int ratioHeight = 1;

    public CustomScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
    }

    public CustomScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public CustomScaleImageView(Context context) {
        super(context);
    }

    /**
     * Styleable index 1 supplies ratioWidth and index 0 supplies ratioHeight, and each falls back
     * to 1 when absent.
     */
    public final void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomScaleImageView);
        ratioWidth = typedArray.getInteger(1, 1);
        ratioHeight = typedArray.getInteger(0, 1);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from getDefaultSize with zero as the minimum, so it follows the parent's
        // constraint and ignores the drawable's own size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();

        //宽度使用测量得到的宽度
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        //高度按宽高比由宽度算出
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize * ratioHeight / ratioWidth, MeasureSpec.EXACTLY);

        // ratioWidth must be nonzero, since integer division by zero throws. For example, a 300 px
        // width with a 16:9 ratio gives 300 * 9 / 16 = 168 px, with the fraction truncated.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
