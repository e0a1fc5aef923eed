/*
 * Shows a series strip on an article page: a cover image, the series title, and previous and next
 * chapter buttons, with every tap forwarded to a SeriesActionListener. setSeriesInfo stores the
 * ArticleDetailData, loads the cover through Glide at the size fixed in the image's layout params,
 * sets the title and then calls refreshTheme. refreshTheme reapplies the colors and ends in
 * updateNavButtons, so button state is recomputed whenever either the theme or the model changes.
 * Until a model with a non-negative orderNum has been stored, updateNavButtons leaves the buttons
 * untouched.
 */
package com.valdazo.tanke.ui.detailpage.pagedetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.LayoutPageSeriesSwitchBinding
import com.valdazo.tanke.ui.detailpage.ArticleDetailData
import app.util.CommonUtils
import app.util.ImageUrls
import app.util.ThemeManager
class PageSeriesSwitchLayout : RelativeLayout, View.OnClickListener {

    private lateinit var binding: LayoutPageSeriesSwitchBinding
    private var context: Context? = null
    private var pageModel: ArticleDetailData? = null
    /**
     * Receives cover, info-area, previous and next taps; while it is null, taps are ignored.
     */
    var listener: SeriesActionListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    private fun bindClickListeners() {
        binding.ivPageSeriesCover.setOnClickListener(this)
        binding.rlPageSeriesInfo.setOnClickListener(this)
        binding.tvPageNextChapter.setOnClickListener(this)
        binding.tvPageLastChapter.setOnClickListener(this)
    }

    private fun inflateBinding(context: Context) {
        // Inflating with this as the parent attaches the layout's views directly to this
        // RelativeLayout. refreshTheme runs here while pageModel is still null, so only the colors
        // are applied and updateNavButtons returns early.
        binding = LayoutPageSeriesSwitchBinding.inflate(LayoutInflater.from(context), this)
        refreshTheme()
    }

    /**
     * Both constructors route here; the binding must be inflated before the listeners are
     * attached, because bindClickListeners reads its views.
     */
    private fun initView(context: Context) {
        this.context = context
        inflateBinding(context)
        bindClickListeners()
    }

    fun setSeriesInfo(info: ArticleDetailData?) {
        if (info == null) return
        // A negative order in the series means no series. The model is not stored, so the buttons
        // keep their previous state.
        if (info.orderNum < 0) return

        // The model is stored only after both checks pass, so updateNavButtons always works from
        // the last valid series.
        pageModel = info
        val seriesCover = info.portraitCover
        if (seriesCover != null) {
            if (binding?.ivPageSeriesCover != null) {
                binding?.ivPageSeriesCover?.setType(4)
                val layoutParams = binding.ivPageSeriesCover.getLayoutParams()
                val width = layoutParams.width
                val height = layoutParams.height

                // wrap_content and match_parent read as negative sizes, so the cover is only
                // loaded when the layout params give a fixed pixel size; otherwise the image keeps
                // what it showed before.
                if (width > 0 && height > 0) {
                    val bgDrawable = ThemeManager.createTagDrawable()
                    bgDrawable!!.setBounds(0, 0, width, height)
                    // The thumbnail is requested at the view's pixel width, and the themed
                    // drawable, sized to the same bounds, serves as both placeholder and error
                    // image.
                    val url = ImageUrls.thumbnailWidthUrl(seriesCover.url, width)
                    try {
                        if (context != null) {
                            Glide.with(context!!).load(url).placeholder(bgDrawable).error(bgDrawable)
                                    .into(binding.ivPageSeriesCover)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }


        }

        // subject_prefix is a format string that takes the title as its single argument.
        binding.tvPageSeriesName.setText(String.format(CommonUtils.getString(R.string.subject_prefix), info.getTitle()))

        // Recolors the views and, through updateNavButtons, recomputes both buttons for the newly
        // stored model.
        refreshTheme()
    }

    /**
     * 通知连载按键状态更新
     *
     * type为1或status为0时，不可点上一章
     *
     * 没有下一章（nextId 小于1）时，不可点下一章，
     * isEnd为0、1、2 时分别提示 menu_to_be_continue、menu_over、menu_stop
     */
    fun updateNavButtons() {
        if (pageModel == null || pageModel!!.orderNum < 0) {
            return
        }
        if (binding.tvPageLastChapter != null) {

            if (pageModel != null && pageModel!!.getType() == 1 || pageModel != null && pageModel!!.status == 0) {

                binding.tvPageLastChapter.setTextColor(ThemeManager.subTextLightGray)
                // setClickable(false) after setOnClickListener stops touch taps from reaching
                // onClick, so a gray button never calls the listener.
                binding.tvPageLastChapter.setClickable(false)
            } else {
                binding.tvPageLastChapter.setTextColor(ThemeManager.darkGreen)
                binding.tvPageLastChapter.setClickable(true)
            }

            binding.tvPageLastChapter.setText(CommonUtils.getString(R.string.menu_last_article))

        }

        if (binding.tvPageNextChapter != null) {
            if (pageModel!!.nextId < 1) {
                binding.tvPageNextChapter.setTextColor(ThemeManager.subTextLightGray)
                binding.tvPageNextChapter.setClickable(false)
            } else {
                binding.tvPageNextChapter.setTextColor(ThemeManager.darkGreen)
                binding.tvPageNextChapter.setClickable(true)
            }

            // The label is reset on every call before the end-state branch below may replace it;
            // for example, nextId 0 with isEnd 1 ends up showing menu_over.
            binding.tvPageNextChapter.setText(CommonUtils.getString(R.string.menu_next_article))

            // With no next chapter, the label shows the series' end state. An isEnd other than 0, 1
            // or 2 keeps the "next article" text.
            if (pageModel!!.nextId < 1) {
                var endState: Int? = if (pageModel != null) pageModel!!.isEnd else null
                if (endState != null && endState == 0) {
                    binding.tvPageNextChapter.setText(resources.getString(R.string.menu_to_be_continue))
                } else if (endState != null && endState == 1) {
                    binding.tvPageNextChapter.setText(resources.getString(R.string.menu_over))
                } else if (endState != null && endState == 2) {
                    binding.tvPageNextChapter.setText(resources.getString(R.string.menu_stop))
                }
            }

        }
    }

    /**
     * If setSeriesInfo returned early, this still recolors the views, but updateNavButtons keeps
     * the buttons as they were for the previously stored model.
     */
    fun refreshTheme() {
        setBackgroundDrawable(ThemeManager.createAlphaDrawable())
        binding?.rlPageSeriesInfo?.setBackgroundResource(R.drawable.page_detail_series_info_bg)
        binding?.tvPageSeriesName?.setTextColor(ThemeManager.darkGreen)
        binding.ivPageNextIcon.setImageResource(ThemeManager.colorEDto22)
        updateNavButtons()
    }

    /**
     * The cover and the info area share one callback; views are matched by identity against the
     * binding, and each tap reaches at most one listener method.
     */
    override fun onClick(v: View) {
        if (v === binding.ivPageSeriesCover || v === binding.rlPageSeriesInfo) {
            listener?.onCoverClick()
            return
        }
        if (v === binding.tvPageLastChapter) {
            listener?.onLastArticleClick()
            return
        }
        if (v === binding.tvPageNextChapter) {
            listener?.onNextArticleClick()
        }
    }

    /**
     * Implemented by the host; this view only reports taps and does not change chapters itself.
     */
    interface SeriesActionListener {
        fun onCoverClick()
        fun onLastArticleClick()
        fun onNextArticleClick()
    }
}
