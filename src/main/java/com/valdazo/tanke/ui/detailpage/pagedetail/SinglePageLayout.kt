/*
 * Shows one page of a horizontally paged article or chapter reader, inflating
 * LayoutDetailPageBinding into itself and filling its header rows, preview panels, status line and
 * ad slot from an ArticleDetailData. setData stores the model and fills the header, and several
 * setup methods (title header, book info, switcher, ticket) do nothing until a model has been
 * stored. The host then calls the section methods it needs, and may call observeLayout so that
 * header rows which overflow the main container are hidden after the first layout. Those hides are
 * reported back through SinglePageListener.
 */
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
    /**
     * Replaced only by setData; content type 2 switches several methods from article display to
     * chapter/book display.
     */
    private var model: ArticleDetailData? = null
    var listener: SinglePageListener? = null
    /**
     * Created once by addAdView; while it is non-null, later addAdView calls return at once, so a
     * page holds at most one ad view.
     */
    var mDetailAdView: DetailAdView? = null
    /**
     * Set by every constructor; refreshHeader does nothing while it is null.
     */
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
     * Skips initLayout, so the main container gets no top offset; instead detailPageContent is
     * stretched to the parent's height.
     */
    constructor(context: Context, isAdShow: Boolean) : super(context) {
        this.context = context
        binding = LayoutDetailPageBinding.inflate(LayoutInflater.from(context), this, true)
        binding.detailPageContent.layoutParams = (binding.detailPageContent.layoutParams as LayoutParams?)?.apply {
            height = LayoutParams.MATCH_PARENT
        }
    }

    /**
     * The binding is attached to this layout. The main container is pushed below a 44dp bar plus
     * the status bar; for example, if dpToPx(44f) gives 132 and the status bar is 72 px, the top
     * margin is 204 px.
     */
    fun initLayout(context: Context) {
        binding = LayoutDetailPageBinding.inflate(LayoutInflater.from(context), this, true)
        binding.rlMainContainer.layoutParams = (binding.rlMainContainer.layoutParams as LayoutParams?)?.apply {
            setMargins(
                0,
                (CommonUtils.dpToPx(44f) + CommonUtils.getStatusBarHeightOf(context)), 0, 0
            )
        }
    }

    /**
     * Must be called before the first layout pass to take effect. The listener removes itself on
     * its first callback, so if the container still has zero height then, nothing is hidden and no
     * retry happens.
     */
    fun observeLayout() {
        var hasObserved = false
        this.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@SinglePageLayout.viewTreeObserver.removeGlobalOnLayoutListener(this)
                if (hasObserved) return
                if (binding.rlMainContainer?.height != 0) {
                    val container = binding.rlMainContainer ?: return
                    // Hide the lowest header row that no longer fits inside the container
                    with(binding) {
                        // Only the first matching row is handled, checked from the lowest (time)
                        // to the highest (switcher), and bottoms are compared with the container
                        // height. For example, with a container 1800 px tall, a ticket header
                        // ending at 1850, and a time row not overflowing, the second branch hides
                        // the ticket and switcher. onLayoutReady fires only when some row was
                        // hidden.
                        when {
                            // The time row sits lowest, so its overflow hides the name, ticket,
                            // switcher and time rows together.
                            tvDetailPageTime != null && tvDetailPageTime.bottom != 0 && tvDetailPageTime.bottom >= container.height -> {
                                tvDetailPageName.visibility = GONE
                                detailPageTicketHeader.visibility = GONE
                                vPageSwitcher.visibility = GONE
                                tvDetailPageTime.visibility = GONE
                                this@SinglePageLayout.listener?.onHeaderVisibilityChanged(false)
                                this@SinglePageLayout.listener?.onPageSwitcherVisibilityChanged(false)
                                this@SinglePageLayout.listener?.onTicketVisibilityChanged(false)
                                this@SinglePageLayout.listener?.onLayoutReady()
                            }
                            detailPageTicketHeader != null && detailPageTicketHeader.bottom != 0 && detailPageTicketHeader.bottom >= container.height -> {
                                vPageSwitcher.visibility = GONE
                                detailPageTicketHeader.visibility = GONE
                                this@SinglePageLayout.listener?.onPageSwitcherVisibilityChanged(false)
                                this@SinglePageLayout.listener?.onTicketVisibilityChanged(false)
                                this@SinglePageLayout.listener?.onLayoutReady()
                            }
                            vPageSwitcher != null && vPageSwitcher.bottom != 0 && vPageSwitcher.bottom >= container.height -> {
                                vPageSwitcher.visibility = GONE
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


    /**
     * Runs only when both model and context are set. It ends by applying the light theme, whatever
     * theme was last shown.
     */
    fun refreshHeader() {
        model?.let {
            context?.let { context ->
                if (it.getContentType() == 2) {
                    // Chapter and book names each get half of the screen width less 87dp; for
                    // example, with a 1080 px screen and 261 px for 87dp, each is capped at 409
                    // px.
                    val pxChapterMaxWidth =
                        (CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(87f)) / 2
                    binding.tvPageChapterName.text = it.getTitle()
                    binding.tvPageChapterName.maxWidth = pxChapterMaxWidth
                    binding.tvPageChapterName.visibility = VISIBLE
                    binding.tvPageBookName.text = it.getBookName()
                    binding.tvPageBookName.visibility = VISIBLE
                    binding.tvPageBookName.maxWidth = pxChapterMaxWidth
                } else {
                    binding.tvPageArticleTitle.text = it.getTitle()
                    binding.tvPageArticleTitle.visibility = VISIBLE
                }
                val calendar = Calendar.getInstance()
                val minute = calendar[Calendar.MINUTE]
                // Only minutes are zero-padded; 9:05 becomes hour "9" and minute "05".
                val minuteText = if (minute < 10) "0$minute" else "$minute"
                updateTime("${calendar[Calendar.HOUR_OF_DAY]}", minuteText)
                applyTheme(false)
            }
        }
    }

    /**
     * Both branches use the same colours. The dark branch animates them with fadeTextColor, while
     * the light branch sets them at once; child headers receive the flag themselves.
     */
    fun applyTheme(isDark: Boolean) {
        if (isDark) {
            ColorTransitions.fadeTextColor(
                binding.tvPageArticleTitle,
                ThemeManager.textColor89to66
            )
            ColorTransitions.fadeTextColor(binding.tvPageChapterName, ThemeManager.textColor89to66)
            ColorTransitions.fadeTextColor(binding.tvPageBookName, ThemeManager.textColor89to66)
            ColorTransitions.fadeTextColor(binding.tvDetailPageName, ThemeManager.subTextLightGray)
            ColorTransitions.fadeTextColor(binding.tvDetailPageTime, ThemeManager.subTextLightGray)
            ColorTransitions.fadeTextColor(binding.tvPageShowTime, ThemeManager.textColor89to66)
            ColorTransitions.fadeTextColor(binding.tvPageCount, ThemeManager.textColor89to66)
        } else {
            binding.tvPageArticleTitle.setTextColor(ThemeManager.textColor89to66)
            binding.tvPageChapterName.setTextColor(ThemeManager.textColor89to66)
            binding.tvPageBookName.setTextColor(ThemeManager.textColor89to66)
            binding.tvDetailPageName.setTextColor(ThemeManager.subTextLightGray)
            binding.tvDetailPageTime.setTextColor(ThemeManager.subTextLightGray)
            binding.tvPageShowTime.setTextColor(ThemeManager.textColor89to66)
            binding.tvPageCount.setTextColor(ThemeManager.textColor89to66)
        }
        binding.detailPageTitleHeader.applyTheme(isDark)
        binding.detailPageContent.setHighlighted(isDark)
        binding.detailPageTicketHeader.applyTheme()
        binding.vPageSwitcher.refreshTheme()
        binding.vipPreviewPageView.applyStyles()
    }

    /**
     * The ad place id is the book name for content type 2 and the title otherwise. The model is
     * read without a null check here, so setData has to come first.
     */
    fun addAdView(adLoader: AdLoader?, detailAdLoader: DetailAdLoader?, position: Int) {
        if (mDetailAdView != null) return
        var adPlaceId: String
        model?.getContentType().let {
            adPlaceId = if (it == 2) {
                model!!.getBookName()
            } else {
                model!!.getTitle()
            }
        }
        mDetailAdView = DetailAdView(context)
        // The detailAdLoader path is chosen whenever it has a view at index 0, yet it binds the
        // view at the given position; otherwise adLoader binds one for this position.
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
        binding.rlMainContainer.addView(mDetailAdView)
        // Width is the screen less 32dp with a 16dp left margin, leaving 16dp on each side. The
        // top margin repeats initLayout's bar plus status bar offset.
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
     * Shows the series preview and hides the single VIP preview; setVipTipView does the reverse,
     * so whichever was called last wins.
     */
    fun bindPurchase(listener: DetailActivity, payStatus: Int) {
        binding.vipSeriesPreviewPageView.setPurchaseType(payStatus)
        binding.vipSeriesPreviewPageView.bindData(this.model)
        binding.vipSeriesPreviewPageView.setListener(listener)
        binding.vipSeriesPreviewPageView.setVipPreviewTipListener(listener)
        binding.vipSeriesPreviewPageView.visibility = VISIBLE
        binding.vipPreviewPageView.visibility = GONE
    }

    /**
     * Returns the bound header only when both a model and a detailStore are present, and null in
     * every other case.
     */
    fun setupTitleHeader(
        detailStore: DetailConfig?,
        listener: DetailTitleHeader.HeaderListener
    ): DetailPageTitleHeader? {
        model?.let {
            if (binding.detailPageTitleHeader != null && detailStore != null) {
                binding.detailPageTitleHeader.bind(it, detailStore)
                binding.detailPageTitleHeader.setListener(listener)
                binding.detailPageTitleHeader.visibility = VISIBLE
                return binding.detailPageTitleHeader
            } else {
                return null
            }
        } ?: return null
    }

    /**
     * The publish time row is always made visible, even when no editor name is shown.
     */
    fun updateBookInfo() {
        val model = model ?: return
        val edName: String? = model.responsible
        if (!StringUtils.isBlank(edName)) {
            binding.tvDetailPageName.text =
                String.format(
                    CommonUtils.getString(
                        R.string.detail_smalleditor_header_prefix
                    ), edName
                )
            binding.tvDetailPageName.visibility = VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the name row's space, so rows below it do not move.
            binding.tvDetailPageName.visibility = INVISIBLE
        }
        binding.tvDetailPageTime.text =
            TimeUtils.formatPublishTime(this.model!!.finalizedTime)
        binding.tvDetailPageTime.visibility = VISIBLE
    }

    /**
     * Leaves the switcher untouched when no model has been set.
     */
    fun setupPageSwitcher(pageSwitcherListener: PageSeriesSwitchLayout.SeriesActionListener) {
        model ?: return
        binding.vPageSwitcher.listener = pageSwitcherListener
        binding.vPageSwitcher.setSeriesInfo(this.model)
        binding.vPageSwitcher.visibility = View.VISIBLE
    }

    /**
     * Skipped for content type 2 and when no model is set, so chapters never show the ticket
     * header. The header uses view type 2 with a 26dp user icon.
     */
    fun showTicket(ticketListener: DetailHorizonHeaderLayout.DonationTicketListener) {
        if (model == null || model!!.getContentType() == 2) {
            return
        }
        AppLog.info("pageLayout", "showTicket")
        binding.detailPageTicketHeader.setCurrentViewType(2)
        binding.detailPageTicketHeader.setUserIconWidth(CommonUtils.dpToPx(26f))
        binding.detailPageTicketHeader.setData(model)
        binding.detailPageTicketHeader.setListener(ticketListener)
        binding.detailPageTicketHeader.setBackgroundDrawable(ThemeManager.createAlphaDrawable())
        binding.detailPageTicketHeader.visibility = VISIBLE
    }

    /**
     * The index and total are formatted exactly as passed, in that order.
     */
    fun updatePageCount(pageIndex: Int, total: Int) {
        if (binding.tvPageCount != null) {
            binding.tvPageCount.text = String.format(
                CommonUtils.getString(R.string.detail_page_count_placeholder),
                pageIndex,
                total
            )
        }
    }

    fun updateTime(hour: String, minute: String) {
        if (binding.tvPageShowTime != null) {
            binding.tvPageShowTime.text = String.format(
                CommonUtils.getString(R.string.detail_page_time_placeholder),
                hour,
                minute
            )
        }
    }

    /**
     * The fill fraction is curFont / totalFont, for example 300 / 1200 gives 0.25. A total of 0 is
     * skipped, since the float division would give NaN or Infinity.
     */
    fun updateProgress(curFont: Int, totalFont: Int) {
        if (binding.ivCell != null && totalFont != 0) {
            binding.ivCell.setBackgroundDrawable(CommonUtils.getDrawable(ThemeManager.colorF5to22))
            binding.ivCell.setReadProgress(curFont.toFloat() / totalFont)
        }
    }

    /**
     * Only the header is refreshed here; book info, ticket, switcher, previews and ads each need
     * their own call after this.
     */
    fun setData(detailDataModel: ArticleDetailData) {
        this.model = detailDataModel
        refreshHeader()
    }

    /**
     * Passes the current model, which may still be null if setData has not run.
     */
    fun setVipTipView(vipTipListener: VipPreviewTipLayout.VipPreviewTipListener) {
        binding.vipPreviewPageView.setData(model)
        binding.vipPreviewPageView.showShadow()
        binding.vipPreviewPageView.setListener(vipTipListener)
        binding.vipPreviewPageView.visibility = VISIBLE
        binding.vipSeriesPreviewPageView.visibility = GONE
    }

    /**
     * Called only from observeLayout, and there every visibility callback passes false.
     */
    interface SinglePageListener {
        fun onLayoutReady()
        fun onTicketVisibilityChanged(visible: Boolean)
        fun onHeaderVisibilityChanged(visible: Boolean)
        fun onPageSwitcherVisibilityChanged(visible: Boolean)
    }
}
