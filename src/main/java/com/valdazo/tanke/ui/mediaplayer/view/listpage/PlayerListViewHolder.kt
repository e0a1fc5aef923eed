/*
 * Renders one play-list row: the title with VIP icons, a status icon, and, for the playing item, a
 * row of numbered part selectors that switch MediaPlayerManager2 to another file of the same
 * media. bindInfo picks the playing layout or the idle one from playStatus, then always ends with
 * applyTheme so row colors follow ThemeManager.
 */
package com.valdazo.tanke.ui.mediaplayer.view.listpage

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.mediabar.MediaPlayerManager2
import app.model2.EventTracker
import app.util.CommonUtils
import app.util.SpanUtils
import app.util.ThemeManager
import com.bumptech.glide.Glide
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.ItemPlayerListBinding
import com.valdazo.tanke.ui.attention.nobody.DefaultHolder
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo

class PlayerListViewHolder(val binding: ItemPlayerListBinding, val mContext: Context) :
    DefaultHolder(binding.root) {
    /**
     * Called at the end of each bindInfo and by the adapter's releaseHolders to restyle rows.
     */
    fun applyTheme() {
        binding.root.setBackgroundColor(ThemeManager.X0)
        binding.divider.setBackgroundColor(ThemeManager.O2)

    }

    fun bindInfo(mediaFileInfo: MediaFileInfo?) {

        // A null detailTitle falls back to an empty title, and isVip equal to 1 adds the VIP
        // icons.
        binding.titleText.setText(SpanUtils.appendVipIconsToText(
            CommonUtils.stripSeparator(mediaFileInfo?.detailTitle,true) ?: "",
            mediaFileInfo?.isVip==1, false, 16))
        if (mediaFileInfo?.playStatus == 2) {
            binding.titleText.setTextColor(ThemeManager.G2)
            binding.statusIcon.visibility = View.VISIBLE
            Glide.with(mContext).asGif().load(R.drawable.icon_voice_feed_play).into(binding.statusIcon)

            // One numbered selector per part when the media has several files
            if (binding.mediaPartContainer.childCount == 0 && mediaFileInfo.mediaFiles.size > 1)
            {
                // Selectors are built only while the container is empty, so a second bind of a
                // playing row keeps the existing ones. The idle branch empties the container, so
                // the next playing bind rebuilds them.
                binding.mediaPartContainer.visibility = View.VISIBLE
                mediaFileInfo.mediaFiles.forEachIndexed { index, voiceFeedFileInfo ->
                    val tv = TextView(mContext)
                    // Labels are padded to two digits: index 0 shows "01", index 8 shows "09" and
                    // index 9 shows "10".
                    if (index < 9) {
                        tv.text = "0${index + 1}"
                    } else {
                        tv.text = "${index + 1}"
                    }
                    tv.minWidth = CommonUtils.dpToPx(39f)
                    tv.minHeight = CommonUtils.dpToPx(18f)
                    tv.gravity = Gravity.CENTER
                    tv.textSize = 13f
                    // The highlighted selector is the part the player currently has selected, not
                    // the first one.
                    if (MediaPlayerManager2.getInstance().mediaIndex == index) {
                        tv.setBackgroundDrawable(
                            ThemeManager.createSolidStrokeDrawable(ThemeManager.N, ThemeManager.N, 0, CommonUtils.dpToPx(9f)))
                        tv.setTextColor(ThemeManager.n)
                    } else {
                        tv.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#eeeeee"), Color.parseColor("#eeeeee"), 0, CommonUtils.dpToPx(9f)))
                        tv.setTextColor(Color.parseColor("#a0a0a0"))

                    }
                    tv.setOnClickListener {
                        MediaPlayerManager2.getInstance()?.selectMediaIndex(index)
                        MediaPlayerManager2.getInstance()?.playWithReport()
                        EventTracker.logEvent(mContext, "event_1080")
                        // Every selector is reset to the grey style first, then the tapped one is
                        // highlighted, so only one stays marked.
                        for (i in 0 until binding.mediaPartContainer.childCount) {
                            (binding.mediaPartContainer.getChildAt(i) as TextView?)?.setBackgroundDrawable(
                                ThemeManager.createSolidStrokeDrawable(Color.parseColor("#eeeeee"), Color.parseColor("#eeeeee"), 0, CommonUtils.dpToPx(9f)))
                            (binding.mediaPartContainer.getChildAt(i) as TextView?)?.setTextColor(Color.parseColor("#a0a0a0"))
                        }
                        tv.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.N, ThemeManager.N, 0, CommonUtils.dpToPx(9f)))
                        tv.setTextColor(ThemeManager.n)
                    }
                    val lp = LinearLayout.LayoutParams(CommonUtils.dpToPx(39f), CommonUtils.dpToPx(18f))
                    // Each selector after the first gets an 11 dp left gap, so the 39 dp chips are
                    // spaced apart in the container.
                    if (index > 0) lp.setMargins(CommonUtils.dpToPx(11f), 0, 0, 0)
                    binding.mediaPartContainer.addView(tv, lp)
                }
            }

        } else {
            binding.titleText.setTextColor(ThemeManager.I2)

            // Status 0, which the adapter gives every row but the first, hides the icon. Any other
            // non-playing status shows a static ThemeManager image.
            if (mediaFileInfo?.playStatus == 0)
                binding.statusIcon.visibility = View.GONE
            else {
                binding.statusIcon.visibility = View.VISIBLE
                Glide.with(mContext).load(ThemeManager.y2).into(binding.statusIcon)
            }

            binding.mediaPartContainer.removeAllViews()
            binding.mediaPartContainer.visibility = View.GONE
        }

        applyTheme()
    }

}
