/*
 * Binds one publish-activity item into a list row: bind fills in the title, brief and end-time
 * text, wires the join button and applies the theme colors. The join button's label and style
 * follow the item's isSelect flag through updateJoinState. Tapping while joined clears the flag,
 * redraws the button and reports unClickJoin. Tapping while not joined only reports clickJoin,
 * leaving the flag and the redraw to the listener.
 */
package com.valdazo.tanke.ui.mywritepage.publish.commonlist

import app.util.ContentTextHelper
import android.view.View
import app.util.ThemeManager
import app.util.TimeUtils
import com.ixberel.ixberel.databinding.ItemPublishActivityBinding
import com.valdazo.tanke.ui.attention.nobody.DefaultHolder
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel

class PublishActivityHolder(val binding: ItemPublishActivityBinding, val listener: JoinListener)
    : DefaultHolder(binding.root) {
    /* *
     * 加入回调
     */
    interface JoinListener {
        fun clickJoin(item: EditorActivityModel)
        fun unClickJoin(item: EditorActivityModel)
    }

    fun applyTheme() {
        itemView.setBackgroundColor(ThemeManager.bgWhite)
        binding.titleText.setTextColor(ContentTextHelper.getSecondaryTextColor())
        binding.descText.setTextColor(ContentTextHelper.getPlaceholderColor())
        binding.endTimeText.setTextColor(ContentTextHelper.getMinorTextColor())
        binding.divider.setBackgroundColor(ThemeManager.dividingLine)
    }

    fun hideJoinButton() {
        binding.joinText.visibility = View.GONE
    }

    private fun updateJoinState(data: EditorActivityModel) {
        // A null isSelect counts as not joined, the same as false.
        binding.joinText.text = if (data.isSelect == true) "已参加" else "立即参加"
        if (data.isSelect == true) {
            binding.joinText.setTextColor(ThemeManager.disableTextGray)
            binding.joinText.background = ThemeManager.createStrokeDrawable(12)
        } else {
            binding.joinText.setTextColor(ThemeManager.darkGreen)
            binding.joinText.background = ThemeManager.createStrokeCircleDrawable(12)
        }
    }

    fun bind(data: EditorActivityModel) {
        binding.titleText.text = data.tagName
        binding.descText.text = data.brief
        // A missing end time is passed on as 0L.
        binding.endTimeText.text = "${TimeUtils.formatElapsed(data.endTime ?: 0L)}结束"
        binding.joinText.setOnClickListener {
            // 如果再次点击，必定是相反的请求
            if (data.isSelect == true) {
                data.isSelect = false
                updateJoinState(data)
                listener.unClickJoin(data)
            } else {
                listener.clickJoin(data)
            }
        }
        // Redraws the button for the current flag, so a recycled row does not keep the previous
        // item's join state.
        updateJoinState(data)

        applyTheme()
    }
}
