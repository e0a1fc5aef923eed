/*
 * Binds a topic subject into a list row, showing its raw subject text in theme colors and drawing
 * the title green when the topic is selected.
 */
package com.valdazo.tanke.ui.mywritepage.publish.commonlist

import advert.TopicSubject
import app.util.ThemeManager
import com.ixberel.ixberel.databinding.ItemPublishSubjectBinding
import com.valdazo.tanke.ui.attention.nobody.DefaultHolder

class PublishSubjectHolder(val binding: ItemPublishSubjectBinding)
    : DefaultHolder(binding.root) {

    fun applyTheme() {
        itemView.setBackgroundColor(ThemeManager.bgWhite)
        binding.titleText.setTextColor(ThemeManager.textBlack)
        binding.divider.setBackgroundColor(ThemeManager.dividingLine)
    }

    fun bind(data: TopicSubject) {
        binding.titleText.text = data.rawSubject

        applyTheme()
        // 选中的话题高亮显示
        binding.titleText.setTextColor(if (data.isSelected) ThemeManager.darkGreen else ThemeManager.textBlack)
    }
}
