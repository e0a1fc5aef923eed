/*
 * Title bar with a large title, a "more" text with an icon, and a gradient underline, all colored
 * from ThemeManager. Each constructor stores the context and inflates the binding first, which
 * also applies the colors. Only the attribute constructor then fills the texts from the
 * NewUserBigTitle styleable, so a view built in code gets no text from here.
 */
package com.valdazo.tanke.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.LayoutNewUserTitleBinding
import app.util.CommonUtils
import app.util.SpanUtils
import app.util.ThemeManager
class NewUserBigTitle : ConstraintLayout {

    private var context: Context? = null
    private lateinit var binding: LayoutNewUserTitleBinding

    constructor(context: Context) : super(context) {
        attachContext(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        attachContext(context)
        bindAttributes(attrs)
    }

    private fun inflateBinding(context: Context) {
        binding = LayoutNewUserTitleBinding.inflate(LayoutInflater.from(context), this, true)

        applyColors()
    }

    private fun attachContext(context: Context) {
        this.context = context
        inflateBinding(context)
    }

    /**
     * Index 1 of the styleable supplies the title and index 0 the more text. SpanUtils combines
     * the more text with the iconGoId drawable, using size arguments of 15dp and 17dp.
     */
    fun bindAttributes(attrs: AttributeSet) {
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.NewUserBigTitle)
        val bigTitle = typedArray?.getString(1)
        val moreContent = typedArray?.getString(0)

        typedArray?.recycle()

        binding.tvBigTitle.text = bigTitle
        binding.tvMoreContent.text = SpanUtils.createIconText(
            moreContent,
            CommonUtils.getDrawable(ThemeManager.iconGoId),
            0,
            CommonUtils.dpToPx(15f),
            CommonUtils.dpToPx(17f)
        )
    }

    /**
     * Reads ThemeManager on every call, so calling it again picks up the current theme's text
     * colors. The underline gradient colors are fixed.
     */
    fun applyColors() {
        binding.tvBigTitle.setTextColor(ThemeManager.textBlack)
        binding.tvMoreContent.setTextColor(ThemeManager.textColor89to66)
        binding.vUnderline.setBackgroundDrawable(
            ThemeManager.createGradientDrawable(
                Color.parseColor("#7258e4bf"),
                Color.parseColor("#7206ccd3"),
                0f,
                GradientDrawable.Orientation.TL_BR
            )
        )
    }

    /**
     * Only the more text is clickable, and each call replaces any earlier listener.
     */
    fun setOnMoreClick(clickListener: View.OnClickListener) {
        binding.tvMoreContent.setOnClickListener(clickListener)
    }
}
