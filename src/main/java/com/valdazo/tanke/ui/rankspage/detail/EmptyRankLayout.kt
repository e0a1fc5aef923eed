/*
 * Shows the placeholder for a ranking with no entries: a themed header, a notice text and a bottom
 * text. Both constructors inflate the binding into this view and theme it at once, so the setters
 * work right after construction. applyTheme can be called again later to recolor the header,
 * background and texts.
 */
package com.valdazo.tanke.ui.rankspage.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ThemeManager
import com.ixberel.ixberel.databinding.LayoutRankEmptyBinding

/**
 *@description: 榜单中的空排名布局
 */
class EmptyRankLayout : ConstraintLayout {
    private var context: Context? = null

    private lateinit var binding: LayoutRankEmptyBinding

    constructor(context: Context) : super(context) {
        this.context = context
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        initBinding()
    }

    private fun initBinding() {
        // Passing this as the root attaches the inflated children directly to this
        // ConstraintLayout.
        binding = LayoutRankEmptyBinding.inflate(LayoutInflater.from(context), this)
        applyTheme()
    }

    fun applyTheme() {
        setBackgroundColor(ThemeManager.bgWhite)

        // The header styles itself, and its notice is set through setHeaderNotice rather than
        // here.
        binding.layoutEmptyRankHeader.applyStyle()

        binding.tvEmptyNotice.setTextColor(ThemeManager.subTextLightGray)
        binding.tvEmptyBottom.setTextColor(ThemeManager.subTextLightGray)
    }

    fun setHeaderNotice(notice: String) {
        binding.layoutEmptyRankHeader.setNotice(notice)
    }

    fun setNotice(notice: String) {
        binding.tvEmptyNotice.text = notice
    }
}
