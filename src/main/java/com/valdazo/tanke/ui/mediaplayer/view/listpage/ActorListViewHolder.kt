/*
 * Recycler view holder for one actor row: it shows an avatar and nickname and recolours the row
 * from the current theme. bindModel loads the avatar through Glide from a thumbnail URL sized to
 * 19dp in pixels, and always ends with applyTheme so each bind picks up the present colours.
 */
package com.valdazo.tanke.ui.mediaplayer.view.listpage

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.ixberel.ixberel.databinding.ItemPlayerActorBinding
import com.valdazo.tanke.ui.attention.nobody.DefaultHolder
import com.valdazo.tanke.ui.mediaplayer.bean.ActorModel
import app.util.AppLog
import app.util.CommonUtils
import app.util.ContentTextHelper
import app.util.ImageUrls
import app.util.ThemeManager
class ActorListViewHolder(val binding: ItemPlayerActorBinding) : DefaultHolder(binding.root) {

    fun applyTheme() {
        binding.root.setBackgroundColor(ThemeManager.textColorFFto2B)
        binding.divider.setBackgroundColor(ThemeManager.dividingLine)
        binding.nameText.setTextColor(ContentTextHelper.getSecondaryTextColor())
    }

    fun bindModel(model: ActorModel?) {
        AppLog.errorWithCaller(model?.headUrl)
        // TextUtils.isEmpty treats a null model, a null URL and an empty URL alike, so all three
        // show the theme's placeholder portrait.
        if (TextUtils.isEmpty(model?.headUrl)) {
            binding.headImage.setImageResource(ThemeManager.imgPortrait136pxAltId)
        } else {
            val s = ImageUrls.thumbnailWidthUrl(model?.headUrl, CommonUtils.dpToPx(19f))
            AppLog.errorWithCaller(s)
            Glide.with(binding.root).load(s).into(binding.headImage)
        }

        binding.nameText.text = model?.nickName
        AppLog.errorWithCaller(binding.nameText.text as String)
        applyTheme()
    }
}
