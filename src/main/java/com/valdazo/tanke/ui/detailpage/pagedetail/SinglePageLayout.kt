package com.valdazo.tanke.ui.detailpage.pagedetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.LayoutDetailPageBinding
import com.valdazo.tanke.ui.detailpage.ArticleDetailData
import com.valdazo.tanke.ui.detailpage.DetailConfig
import com.valdazo.tanke.ui.detailpage.DetailHorizonHeaderLayout
import com.valdazo.tanke.ui.detailpage.DetailTitleHeader
import com.valdazo.tanke.ui.detailpage.detail.DetailHeader
import com.valdazo.tanke.ui.detailpage1.DetailActivity
import com.valdazo.tanke.ui.detailpage1.ad.DetailAdView
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout
import app.util.AppLog
import app.util.ColorTransitions
import app.util.CommonUtils
import app.util.StringUtils
import app.util.ThemeManager
import app.util.TimeUtils
import app.ads.AdLoader
import app.ads.DetailAdLoader
import java.util.Calendar

class SinglePageLayout : RelativeLayout {

    private lateinit var binding: LayoutDetailPageBinding
    private var model: ArticleDetailData? = null
    var listener: SinglePageListener? = null
    var mDetailAdView: DetailAdView? = null
    private var context: Context? = null

    constructor(context: Context) : super(context) {
        this.context = context
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        initLayout(context)
    }

    /**
     * This constructor skips initLayout, so no top margin is applied. The content instead fills
     * the full height.
     */
    constructor(context: Context, isAdShow: Boolean) : super(context) {
        this.context = context
        binding = LayoutDetailPageBinding.inflate(LayoutInflater.from(context), this, true)
        binding.detailPageContent.layoutParams = (binding.detailPageContent.layoutParams as LayoutParams?)?.apply {
            height = LayoutParams.MATCH_PARENT
        }
    }

    fun initLayout(context: Context) {
        binding = LayoutDetailPageBinding.inflate(LayoutInflater.from(context), this, true)
        // The top margin is 44dp plus the status bar height. For example, 132 + 72 = 204 px at 3x
        // with a 72 px status bar.
        binding.mainContainer.layoutParams = (binding.mainContainer.layoutParams as LayoutParams?)?.apply {
            setMargins(
                0,
                (CommonUtils.dpToPx(44f) + CommonUtils.getStatusBarHeightOf(context)), 0, 0
            )
        }
    }

    fun observeLayout() {
        var hasObserved = false
        this.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed on its first callback, so the fit check runs at most
                // once. If mainContainer has zero height at that moment, nothing is hidden and the
                // check is not retried.
                this@SinglePageLayout.viewTreeObserver.removeGlobalOnLayoutListener(this)
                // This guards against a callback that was already queued before the removal took
                // effect.
                if (hasObserved) return
                if (binding.mainContainer?.height != 0) {
                    val container = binding.mainContainer ?: return
                    // Hide the lowest header row that no longer fits inside the container
                    with(binding) {
                        // Rows are checked from lowest to highest. The first row whose bottom
                        // reaches the container height is hidden, together with every row that
                        // sits above it in this order. A bottom of 0 means the row has not been
                        // laid out, so it is skipped. onLayoutReady is reported only when
                        // something was hidden.
                        when {
                            // If the time row overflows, the name, ticket, switcher and time rows
                            // are all hidden, and the header, switcher and ticket listeners are
                            // each told.
                            detailPageTime != null && detailPageTime.bottom != 0 && detailPageTime.bottom >= container.height -> {
                                detailPageName.visibility = GONE
                                ticketHeader.visibility = GONE
                                pageSwitcher.visibility = GONE
                                detailPageTime.visibility = GONE
                                this@SinglePageLayout.listener?.onHeaderVisibilityChanged(false)
                                this@SinglePageLayout.listener?.onPageSwitcherVisibilityChanged(false)
                                this@SinglePageLayout.listener?.onTicketVisibilityChanged(false)
                                this@SinglePageLayout.listener?.onLayoutReady()
                            }
                            // If the ticket row overflows, it is hidden along with the switcher.
                            ticketHeader != null && ticketHeader.bottom != 0 && ticketHeader.bottom >= container.height -> {
                                pageSwitcher.visibility = GONE
                                ticketHeader.visibility = GONE
                                this@SinglePageLayout.listener?.onPageSwitcherVisibilityChanged(false)
                                this@SinglePageLayout.listener?.onTicketVisibilityChanged(false)
                                this@SinglePageLayout.listener?.onLayoutReady()
                            }
                            pageSwitcher != null && pageSwitcher.bottom != 0 && pageSwitcher.bottom >= container.height -> {
                                pageSwitcher.visibility = GONE
                                this@SinglePageLayout.listener?.onPageSwitcherVisibilityChanged(false)
                                this@SinglePageLayout.listener?.onLayoutReady()
                            }
                        }
                    }
                    hasObserved = true
                }
            }
        })
    }


    fun refreshHeader() {
        model?.let {
            context?.let { context ->
                if (it.contentType() == 2) {
                    // Chapter and book names share the screen width minus 87dp, split in half with
                    // integer division. For example, (1080 - 261) / 2 = 409 px at 3x density.
                    val pxChapterMaxWidth =
                        (CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(87f)) / 2
                    binding.pageChapterName.text = it.chapterName()
                    binding.pageChapterName.maxWidth = pxChapterMaxWidth
                    binding.pageChapterName.visibility = VISIBLE
                    binding.pageBookName.text = it.bookName()
                    binding.pageBookName.visibility = VISIBLE
                    binding.pageBookName.maxWidth = pxChapterMaxWidth
                } else {
                    binding.pageArticleTitle.text = it.title()
                    binding.pageArticleTitle.visibility = VISIBLE
                }
                val calendar = Calendar.getInstance()
                val minute = calendar[Calendar.MINUTE]
                // Minutes are zero-padded (5 becomes "05") but hours are not (9 stays "9").
                val minute2 = if (minute < 10) "0$minute" else "$minute"
                updateTime("${calendar[Calendar.HOUR_OF_DAY]}", minute2)
                // Every header refresh resets the colours to the non-dark theme without a fade.
                applyTheme(false)
            }
        }
    }

    fun applyTheme(isDark: Boolean) {
        if (isDark) {
            ColorTransitions.fadeTextColor(
                binding.pageArticleTitle,
                ThemeManager.textColor89to66
            )
            ColorTransitions.fadeTextColor(binding.pageChapterName, ThemeManager.textColor89to66)
            ColorTransitions.fadeTextColor(binding.pageBookName, ThemeManager.textColor89to66)
            ColorTransitions.fadeTextColor(binding.detailPageName, ThemeManager.subTextLightGray)
            ColorTransitions.fadeTextColor(binding.detailPageTime, ThemeManager.subTextLightGray)
            ColorTransitions.fadeTextColor(binding.pageShowTime, ThemeManager.textColor89to66)
            ColorTransitions.fadeTextColor(binding.pageCount, ThemeManager.textColor89to66)
        } else {
            binding.pageArticleTitle.setTextColor(ThemeManager.textColor89to66)
            binding.pageChapterName.setTextColor(ThemeManager.textColor89to66)
            binding.pageBookName.setTextColor(ThemeManager.textColor89to66)
            binding.detailPageName.setTextColor(ThemeManager.subTextLightGray)
            binding.detailPageTime.setTextColor(ThemeManager.subTextLightGray)
            binding.pageShowTime.setTextColor(ThemeManager.textColor89to66)
            binding.pageCount.setTextColor(ThemeManager.textColor89to66)
        }
        binding.titleHeader.applyTheme(isDark)
        binding.detailPageContent.setHighlighted(isDark)
        binding.ticketHeader.applyTheme()
        binding.pageSwitcher.refreshTheme()
        binding.vipPreviewView.applyStyles()
    }

    fun addAdView(adLoader: AdLoader?, detailAdLoader: DetailAdLoader?, position: Int) {
        // Only one ad view is ever created per page. Later calls return without doing anything.
        if (mDetailAdView != null) return
        var adPlaceId: String
        // Content type 2 uses the book name as the ad place id; any other type uses the title.
        model?.contentType().let {
            adPlaceId = if (it == 2) {
                model!!.bookName()
            } else {
                model!!.title()
            }
        }
        mDetailAdView = DetailAdView(context)
        // Whether an ad exists at index 0 decides which loader is used. The ad actually bound is
        // the one at `position`.
        if (detailAdLoader?.getAdView(0) != null) {
            AppLog.error("detail_ad_log", "横翻广点通广告" + position)
            mDetailAdView?.bindExpressView(
                detailAdLoader.getAdView(position),
                position,
                2
            )
        } else {
            AppLog.error("detail_ad_log", "横翻穿山甲广告" + position)
            mDetailAdView?.bindAd(
                adLoader,
                position,
                adPlaceId,
                2
            )
        }
        binding.mainContainer.addView(mDetailAdView)
        val params = mDetailAdView?.layoutParams as LayoutParams?
        params?.width = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32f)
        params?.leftMargin = CommonUtils.dpToPx(16f)
        params?.topMargin = CommonUtils.dpToPx(44f) + CommonUtils.getStatusBarHeightOf(getContext())
        params?.height = LayoutParams.WRAP_CONTENT
        mDetailAdView?.layoutParams = params
    }

    fun getDetailAdView(): DetailAdView? {
        return mDetailAdView
    }

    fun getDetailHeader(): DetailHeader {
        return binding.detailPageContent
    }

    /**
     * This shows the series purchase preview and hides the single VIP preview. setVipTipView does
     * the opposite, so the last call decides which one is visible.
     */
    fun bindPurchase(listener: DetailActivity, payStatus: Int) {
        binding.vipSeriesPreviewView.setPurchaseType(payStatus)
        binding.vipSeriesPreviewView.setData(this.model)
        binding.vipSeriesPreviewView.setListener(listener)
        binding.vipSeriesPreviewView.setVipPreviewTipListener(listener)
        binding.vipSeriesPreviewView.visibility = VISIBLE
        binding.vipPreviewView.visibility = GONE
    }

    /**
     * Returns null when no model has been set or detailStore is null. In those cases the title
     * header stays in whatever visibility it had before.
     */
    fun setupTitleHeader(
        detailStore: DetailConfig?,
        listener: DetailTitleHeader.HeaderListener
    ): DetailPageTitleHeader? {
        model?.let {
            if (binding.titleHeader != null && detailStore != null) {
                binding.titleHeader.bind(it, detailStore)
                binding.titleHeader.setListener(listener)
                binding.titleHeader.visibility = VISIBLE
                return binding.titleHeader
            } else {
                return null
            }
        } ?: return null
    }

    fun updateBookInfo() {
        val model = model ?: return
        val edName: String? = model.editorName
        if (!StringUtils.isBlank(edName)) {
            binding.detailPageName.text =
                String.format(
                    CommonUtils.getString2(
                        R.string.detail_smalleditor_header_prefix
                    ), edName
                )
            binding.detailPageName.visibility = VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the publish time below does not
            // shift.
            binding.detailPageName.visibility = INVISIBLE
        }
        binding.detailPageTime.text =
            TimeUtils.formatPublishTime(this.model!!.publishTime)
        binding.detailPageTime.visibility = VISIBLE
    }

    fun setupPageSwitcher(pageSwitcherListener: PageSeriesSwitchLayout.SeriesActionListener) {
        model ?: return
        binding.pageSwitcher.setListener(pageSwitcherListener)
        binding.pageSwitcher.setSeriesInfo(this.model)
        binding.pageSwitcher.visibility = View.VISIBLE
    }

    fun showTicket(ticketListener: DetailHorizonHeaderLayout.DonationTicketListener) {
        // The ticket row is never shown for content type 2, nor before a model is set.
        if (model == null || model!!.contentType() == 2) {
            return
        }
        AppLog.info("pageLayout", "showTicket")
        // View type 2 and a 26dp icon size apply to this horizontal page layout.
        binding.ticketHeader.setCurrentViewType(2)
        binding.ticketHeader.setUserIconWidth(CommonUtils.dpToPx(26f))
        binding.ticketHeader.setData(model)
        binding.ticketHeader.setListener(ticketListener)
        binding.ticketHeader.setBackgroundDrawable(ThemeManager.createAlphaDrawable())
        binding.ticketHeader.visibility = VISIBLE
    }

    fun updatePageCount(pageIndex: Int, total: Int) {
        if (binding.pageCount != null) {
            binding.pageCount.text = String.format(
                CommonUtils.getString2(R.string.detail_page_count_placeholder),
                pageIndex,
                total
            )
        }
    }

    fun updateTime(hour: String, minute: String) {
        if (binding.pageShowTime != null) {
            binding.pageShowTime.text = String.format(
                CommonUtils.getString2(R.string.detail_page_time_placeholder),
                hour,
                minute
            )
        }
    }

    fun updateProgress(curFont: Int, totalFont: Int) {
        // A zero total is skipped, so the ratio is never computed from a division by zero. For
        // example, 250 of 1000 gives a ratio of 0.25.
        if (binding.cellImage != null && totalFont != 0) {
            binding.cellImage.setBackgroundDrawable(CommonUtils.getDrawable2(ThemeManager.colorF5to22))
            binding.cellImage.setRatio(curFont.toFloat() / totalFont)
        }
    }

    /**
     * The model must be set before the setup and update methods are called, since most of them
     * return early or read a null model without it.
     */
    fun setData(detailDataModel: ArticleDetailData) {
        // Setting the model immediately refreshes the title, time and colours.
        this.model = detailDataModel
        refreshHeader()
    }

    fun setVipTipView(vipTipListener: VipPreviewTipLayout.VipPreviewTipListener) {
        binding.vipPreviewView.setData(model)
        binding.vipPreviewView.showShadow()
        binding.vipPreviewView.setListener(vipTipListener)
        binding.vipPreviewView.visibility = VISIBLE
        binding.vipSeriesPreviewView.visibility = GONE
    }

    interface SinglePageListener {
        fun onLayoutReady()
        fun onTicketVisibilityChanged(visible: Boolean)
        fun onHeaderVisibilityChanged(visible: Boolean)
        fun onPageSwitcherVisibilityChanged(visible: Boolean)
    }
}
