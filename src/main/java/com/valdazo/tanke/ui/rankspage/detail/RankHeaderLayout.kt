/*
 * Draws a rank list header with a dot in ThemeManager.darkGreen, a notice text and a divider line.
 * Both constructors inflate into this view and style it immediately, and applyStyle can be rerun
 * to recolor it. setNotice installs a text-view listener that shrinks the notice font when the
 * text wraps, then sets the text.
 */
package com.valdazo.tanke.ui.rankspage.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.CommonUtils
import app.util.ThemeManager
import com.ixberel.ixberel.databinding.LayoutRankListHeaderBinding

/**
 *@description: 榜单中的头部布局
 */
class RankHeaderLayout : ConstraintLayout {
    private var context: Context? = null

    private lateinit var binding: LayoutRankListHeaderBinding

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
        binding = LayoutRankListHeaderBinding.inflate(LayoutInflater.from(context), this)
        applyStyle()
    }

    fun applyStyle() {
        val pointDrawable = ThemeManager.createSolidStrokeDrawable(
            ThemeManager.darkGreen,
            0,
            0,
            CommonUtils.dpToPxFloat(2.5f)
        )
        binding.vRankHeaderPoint.background = pointDrawable

        binding.tvRankHeaderNotice.setTextColor(ThemeManager.subTextLightGray)

        binding.vRankHeaderDivider.setBackgroundColor(ThemeManager.dividingLine)
    }

    fun setNotice(notice: String) {
        // 文字超过一行时缩小字号
        binding.tvRankHeaderNotice.setMyTextViewListener {
            // Whenever the listener runs and the notice spans more than one line, the size becomes
            // the current size in sp minus one, so 14sp becomes 13sp. Repeated runs keep shrinking
            // it. It is installed before the text is set.
            if (binding.tvRankHeaderNotice.lineCount > 1) {
                binding.tvRankHeaderNotice.setTextSize(CommonUtils.pxToSp(binding.tvRankHeaderNotice.textSize).toFloat() - 1)
                binding.tvRankHeaderNotice.invalidate()
            }
        }
        binding.tvRankHeaderNotice.text = notice
    }
}
