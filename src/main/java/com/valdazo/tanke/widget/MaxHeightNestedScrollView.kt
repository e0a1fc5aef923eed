/*
 * Caps a NestedScrollView at a fraction of the screen height. The constructor reads the fraction
 * from the max_height_scrollview styleable, defaulting to 0.5, and onMeasure turns it into an
 * AT_MOST height limit on every measure pass.
 */
package com.valdazo.tanke.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import androidx.core.widget.NestedScrollView
import com.ixberel.ixberel.R

class MaxHeightNestedScrollView : NestedScrollView {

    /**
     * 高度限制，表示最大高度占屏幕高度的比例
     */
    private var maxHeightRatio: Float = 0.5f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {

        val typedArray: TypedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.max_height_scrollview
        )
        val maxHeight = 0
        // Reads the attribute at index 0 of the styleable; if the attribute is missing, the ratio
        // stays 0.5.
        this.maxHeightRatio = typedArray.getFloat(maxHeight, 0.5f)
        typedArray.recycle()

    }

    /**
     * Replaces the parent's height spec with AT_MOST screen height times the ratio, so content
     * shorter than the cap wraps and taller content scrolls. Example: a display 2000px tall at
     * ratio 0.5 gives AT_MOST 1000. If reading the display throws, the parent's spec is passed on
     * unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var afterWidthMeasureSpec = heightMeasureSpec
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display: Display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            afterWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                (outMetrics.heightPixels * maxHeightRatio).toInt(),
                MeasureSpec.AT_MOST
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onMeasure(widthMeasureSpec, afterWidthMeasureSpec)
    }


}
