/*
 * Shows an article's audio on the detail page. setData builds a notice from the actors' nicknames
 * and a formatted duration, then updatePlayState compares the article id with
 * MediaPlayerManager2's audio id to set the play icon and the marquee. Taps go to
 * MediaBarListener.onBarClick, and the VIP dialog's positive button calls onVipOpen. Both
 * constructors call initView, so binding is inflated before any other method uses it.
 */
package com.valdazo.tanke.ui.mediaplayer.view

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.LayoutDetailMediaBarBinding
import com.valdazo.tanke.ui.detailpage.ArticleDetailData
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo
import dialog.AlertDialogBuilder
import app.mediabar.MediaPlayerManager2
import app.util.Analytics
import app.util.CommonUtils
import app.util.ThemeManager
import app.util.TimeUtils

/**
 * 详情页音频条控件
 */
class DetailMediaBar : ConstraintLayout {

    /**
     * Optional; taps and the VIP confirmation do nothing while it is null.
     */
    var listener: MediaBarListener? = null
    private var detailModel: ArticleDetailData? = null
    private var mediaFileInfo: MediaFileInfo? = null

    private lateinit var binding: LayoutDetailMediaBarBinding

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun onBarTapped(view: View) {
        listener?.onBarClick()
    }

    private fun showVipDialog() {
        // The article is reported before the dialog appears, so the report is sent even if the
        // dialog is cancelled.
        detailModel?.let {
            Analytics.reportArticle(
                it.articleId.toLong(),
                it.articleType
            )
        }
        val message: String = CommonUtils.getString(R.string.vip_tip_media)
        val rightText: String = CommonUtils.getString(R.string.vip_to_open)

        val builder = AlertDialogBuilder.Builder(context)
        builder.setCancelable(true)
        builder.applyDefaultStyle()
        builder.setMessage(message)
        builder.setPositiveButton(rightText) { dialog, which -> onVipConfirm(dialog, which) }
        builder.setNegativeButton("") { dialog, which -> onDialogCancel(dialog, which) }
        builder.create().show()
    }

    private fun onVipConfirm(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        listener?.onVipOpen()
    }

    private fun onDialogCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    fun initView() {
        // attachToRoot is true, so the inflated layout becomes this bar's children.
        binding = LayoutDetailMediaBarBinding.inflate(LayoutInflater.from(context), this, true)

        setOnClickListener {
            onBarTapped(it)
        }
        updateBackground()
    }

    fun updatePlayState() {
        // Without a model the id is "", which is what the player reports as its audio id in the
        // reset case below.
        val articleId = detailModel?.articleId ?: ""
        MediaPlayerManager2.getInstance()?.apply {
            val playingId = audioId
            // The state mapping applies only when the playing audio belongs to this article: 0 and
            // 3 stop the marquee and show icon_zanting, 1 starts the marquee and shows
            // icon_bofang, and 2 only swaps the icon, leaving the marquee as it was.
            if (playingId != null && articleId == playingId) {
                when (playerState) {
                    0, 3 -> {
                        binding.noticeText.isSelected = false
                        binding.playIcon.setImageResource(R.drawable.icon_zanting)
                    }

                    1 -> {
                        binding.noticeText.apply {
                            ellipsize = TextUtils.TruncateAt.MARQUEE
                            // A limit of -1 makes the TextView marquee repeat indefinitely.
                            marqueeRepeatLimit = -1
                            setSingleLine(true)
                            isSelected = true // 焦点必须设置, 否则没有跑马灯的效果
                        }
                        binding.playIcon.setImageResource(R.drawable.icon_bofang)
                    }

                    2 -> {
                        binding.playIcon.setImageResource(R.drawable.icon_bofang)
                    }
                }
            }
            // An empty player audio id resets the icon and marquee whatever article this bar
            // shows.
            if ("" == playingId) {
                binding.noticeText.apply {
                    isSelected = false
                    binding.playIcon.setImageResource(R.drawable.icon_zanting)
                }
            }
        }
    }

    fun updateBackground() {
        // A 1 px stroke with 6 dp corners, converted to pixels for the current density.
        val drawable = ThemeManager.createSolidStrokeDrawable(
            ThemeManager.zeroValue,
            ThemeManager.darkGreen,
            1,
            CommonUtils.dpToPxFloat(6.0f)
        )
        setBackground(drawable)
    }

    fun setData(localModel: ArticleDetailData) {
        detailModel = localModel
        mediaFileInfo = detailModel?.mediaFileInfo
        // Nicknames are joined with single spaces, and a missing file or actor list gives "".
        val actors: String = mediaFileInfo?.actors?.map { it.nickName }?.joinToString(" ") ?: ""

        val duration = mediaFileInfo?.netFileDuration ?: ""
        // A missing duration is passed on as "" to parseLongSafe before formatting.
        val durationStr: String = TimeUtils.formatDuration(CommonUtils.parseLongSafe(duration))
        val notice: String = "点击收听本故事  演播：$actors  $durationStr "
        binding.noticeText.text = notice
        // Syncs the icon with the player right away, so a bar bound during playback shows the
        // current state.
        updatePlayState()
    }

    interface MediaBarListener {
        fun onBarClick()
        fun onVipOpen()
    }
}
