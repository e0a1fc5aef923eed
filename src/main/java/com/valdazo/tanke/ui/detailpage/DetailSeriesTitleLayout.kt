/*
 * A header view for a series detail page. setData fills the title and series name with VIP
 * markers, the series icon, the word and read counts, the badge and the audio media bar, then
 * reapplies theme colors. A badge tap opens the medal screen with the model's authorId,
 * description and briefIcon. The media bar only appears when the model has audioJson, and it takes
 * detailMeListener at bind time, so that field must be set before setData runs.
 */
package com.valdazo.tanke.ui.detailpage

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.LayoutDetailSeriesHeaderBinding
import com.valdazo.tanke.ui.medal.MedalActivity
import com.valdazo.tanke.ui.mediaplayer.view.DetailMediaBar
import app.util.CommonUtils
import app.util.ImageUrls
import app.util.SpanUtils
import app.util.StringUtils
import app.util.ThemeManager
class DetailSeriesTitleLayout : ConstraintLayout {

    private var context: Context? = null
    private lateinit var binding: LayoutDetailSeriesHeaderBinding

    constructor(context: Context) : super(context) {
        this.context = context
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context = context
        initBinding()
    }

    /**
     * The model is the one captured when setData attached this click listener.
     */
    private fun onSeriesClick(model: ArticleDetailData, v: View) {
        openMedalPage(model)
    }

    /**
     * The intent is always built, but the activity starts only when context is non-null.
     */
    fun openMedalPage(model: ArticleDetailData) {
        val intent = Intent(this.context, MedalActivity::class.java)
        intent.putExtra("medalUserId", model.authorId)
        intent.putExtra("name", model.description)
        intent.putExtra("head", model.briefIcon)
        context?.let {
            it.startActivity(intent)
        }
    }

    /**
     * Inflates with attachToParent set to true, so the layout becomes this view's child.
     */
    fun initBinding() {
        binding = LayoutDetailSeriesHeaderBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * The title gets the VIP marker when payModeValue is 1, and the series name gets it when type
     * is 2.
     */
    fun setData(model: ArticleDetailData) {
        binding.seriesTitleText.text =
            SpanUtils.createTitleWithVip(model.title, model.payModeValue == 1)
        binding.seriesNameText.text =
            SpanUtils.createTitleWithVip(model.description, model.type == 2)
        if (TextUtils.isEmpty(model.briefIcon)) {
            binding.seriesHeadImage.setImageResource(ThemeManager.imgSeriesHeadId)
        } else {
            // The series icon is fetched at a width of 44dp converted to pixels, with the theme's
            // default head as placeholder and error image.
            val thumb = ImageUrls.thumbnailWidthUrl(
                model.briefIcon,
                CommonUtils.dpToPx(44f)
            )
            context?.let {
                Glide.with(it)
                    .load(thumb)
                    .placeholder(ThemeManager.imgSeriesHeadId)
                    .error(ThemeManager.imgSeriesHeadId)
                    .into(binding.seriesHeadImage)
            }
        }

        // Prefer the stored word count, fall back to the length of the content text
        val wordCount =
            if (!StringUtils.isEmpty(model.getContent())) model.getContent().length else 0
        // For example, wordCount 0 with 1200 content characters shows 1200, while wordCount 850
        // shows 850 whatever the content length.
        val contentLength = if (model.wordCount > 0) model.wordCount else wordCount
        // The format string receives the compact word count first, then the compact click count.
        val reads = CommonUtils.getString(R.string.detail_read_and_word_placeholder).format(
            CommonUtils.formatCompactCount(contentLength.toString()),
            CommonUtils.formatCompactCount(model.clickCount.toString())
        )
        binding.seriesCountText.text = reads
        if (CommonUtils.isEmpty(model.badgeUrl)) {
            binding.badgeIcon.visibility = View.GONE
        } else {
            binding.badgeIcon.visibility = View.VISIBLE
            context?.let {
                val thumb =
                    ImageUrls.thumbnailWidthUrl(model.badgeUrl, CommonUtils.dpToPx(20f))
                Glide.with(it).load(thumb).into(binding.badgeIcon)
            }
            // The badge click listener is attached only when a badge is shown.
            binding.badgeIcon.setOnClickListener { view: View -> onSeriesClick(model, view) }
        }

        bindAttentionInfo(model);

        applyNightTheme()
    }

    /**
     * This is copied into the media bar inside bindAttentionInfo, so changing it afterwards does
     * not reach a bar that is already bound.
     */
    var detailMeListener: DetailMediaBar.MediaBarListener? = null;

    fun bindAttentionInfo(model: ArticleDetailData) {
        // Empty audioJson hides the bar; otherwise the bar gets the model and the listener, then
        // refreshes its play state.
        val isEmpty = CommonUtils.isEmpty(model.audioJson)
        if (!isEmpty) {
            binding.mediaBar.visibility = VISIBLE;
            binding.mediaBar.setData(model)
            binding.mediaBar.listener = detailMeListener
            binding.mediaBar.updatePlayState();
        } else {
            binding.mediaBar.visibility = GONE;
        }
    }

    /**
     * setData calls this at its end; call it again on a theme switch to recolor both texts and the
     * media bar background.
     */
    fun applyNightTheme() {
        binding.seriesTitleText.setTextColor(ThemeManager.textColorPrimary)
        binding.seriesNameText.setTextColor(ThemeManager.textColorPrimary)
        binding.mediaBar.updateBackground()
    }
}
