/*
 * A custom RelativeLayout that forms the floating top bar of the detail page. Construction
 * inflates the binding, applies theme colours, sizes the title, loads the in and out animations,
 * shows the media view if the player is active, and then attaches click handlers. bindDetail
 * chooses whether the author row, the subject row or the plain title is shown, loads the avatar,
 * badge and cover with Glide, and sets the follow button. Clicks go either to the host's
 * TopBarListener or straight to other activities. Animation callbacks keep aniStatus in step, and
 * follow changes are written back into detail and saved through store.
 */
package com.valdazo.tanke.ui.detailpage

import app.database.migration.AccountManager
import app.model2.EventTracker
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.LayoutDetailTopbarBinding
import com.talbezo.tanke.app.TankeApplication
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity
import com.valdazo.tanke.ui.medal.MedalActivity
import com.valdazo.tanke.ui.otherpage.OtherActivity2
import app.follow.FollowController
import app.imageload.RoundedCornerTransform
import app.mediabar.MediaPlayerManager2
import app.config4.ActivityStack
import app.config4.UserSession
import app.page.type.FollowStatus
import subscription.SubjectActionListener
import app.util.AppLog
import app.util.AppPrefs
import app.util.CommonUtils
import app.util.ColorTransitions
import app.util.ImageUrls
import app.util.SpanUtils
import app.util.ThemeManager
@Suppress("MemberVisibilityCanBePrivate", "SpellCheckingInspection", "SameParameterValue")
/**
 * [DetailTopBarLayout] 详情页顶部悬浮栏的自定义 View
 */
class DetailTopBarLayout : RelativeLayout, View.OnClickListener, Animation.AnimationListener {

    /**
     * Created only in initView; every other method reads it, so initView must run before any other
     * member is used.
     */
    lateinit var binding: LayoutDetailTopbarBinding
    var mContext: Context? = null
    /**
     * Kept from the last non-null bindDetail call so that a follow change made in openStatusDialog
     * can be saved with saveDetail.
     */
    var store: DetailConfig? = null
    private var listener: TopBarListener? = null
    /**
     * Both animations stay null if mContext was null when loadAnimations ran; each has this view
     * registered as its listener.
     */
    var inAnimation: Animation? = null
    var outAnimation: Animation? = null

    /**
     * 当前详情数据
     */
    var detail: ArticleDetailData? = null

    /**
     * Always refreshed from AppPrefs.getReadMode(), including inside setArticleType, which ignores
     * its argument for this field.
     */
    private var articleType = 0
    /**
     * Selects the side margins in setTitleWidth. It starts at 1 and moves by one each time
     * setArticleType shows or hides the series button.
     */
    var titleWidthLevel = 0

    /**
     * 为 true 时不显示媒体播放视图
     */
    var dontShowMedia = false
    /**
     * Holds one of the AniStatus constants. It starts as SHOWN and afterwards changes only in
     * onAnimationStart and onAnimationEnd.
     */
    var aniStatus = 0
    /**
     * Set only when setBottomPanel finds no status-bar view; together with pendingHeight it
     * records the requested state.
     */
    var pendingVisible = false
    var pendingHeight = 0

    /**
     * The fields are assigned before initView because setTitleWidth and loadAnimations read
     * titleWidthLevel and mContext. bindListeners comes last because it needs the inflated
     * binding; the other two constructors follow the same order.
     */
    constructor(context: Context) : super(context) {
        this.articleType = AppPrefs.getReadMode()
        this.titleWidthLevel = 1
        this.dontShowMedia = true
        this.aniStatus = AniStatus.SHOWN
        this.mContext = context
        initView()
        bindListeners()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.articleType = AppPrefs.getReadMode()
        this.titleWidthLevel = 1
        this.dontShowMedia = true
        this.aniStatus = AniStatus.SHOWN
        this.mContext = context
        initView()
        bindListeners()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.articleType = AppPrefs.getReadMode()
        this.titleWidthLevel = 1
        this.dontShowMedia = true
        this.aniStatus = AniStatus.SHOWN
        this.mContext = context
        initView()
        bindListeners()
    }

    fun onMedalClick(view: View?) {
        openMedalPage()
    }

    /**
     * Sets the title to the screen width minus equal margins on both sides. For example, on a 1080
     * px screen where dpToPx(80f) returns 240, level 1 gives 1080 - 480 = 600 px. Nothing changes
     * if mContext is null.
     */
    private fun setTitleWidth(level: Int) {
        val currentContext = if (binding.tvDetailTopTitle != null) {
            mContext
        } else {
            return
        }
        if (currentContext == null) {
            return
        }
        // Level 0, or any level outside 1 to 3, keeps the 50 dp margins.
        var widthPx = CommonUtils.getScreenWidth(currentContext) - CommonUtils.dpToPx(50f) * 2
        // 按 level 调整标题两侧的留白
        when (level) {
            1 -> widthPx = CommonUtils.getScreenWidth(currentContext) - CommonUtils.dpToPx(80f) * 2
            2 -> widthPx = CommonUtils.getScreenWidth(currentContext) - CommonUtils.dpToPx(88f) * 2
            3 -> widthPx = CommonUtils.getScreenWidth(currentContext) - CommonUtils.dpToPx(132f) * 2
        }
        binding.tvDetailTopTitle.setWidth(widthPx)
    }

    fun onTitleClick(view: View?) {
        listener?.topClick()
    }

    fun onSubtitleClick(view: View?) {
        listener?.topClick()
    }

    /**
     * When animated, ColorTransitions fades the bar, the status strip and the three text views to
     * the theme colours; otherwise the colours are set at once. The shadow image follows the night
     * theme in both cases.
     */
    fun applyTheme(animated: Boolean) {
        if (animated) {
            ColorTransitions.fadeBackground(
                binding.clDetailTopBar,
                ThemeManager.textColorFontAlt,
                ThemeManager.detailItemBgColor,
            )
            ColorTransitions.fadeBackground(
                binding.vFgmtopbarStatusBar,
                ThemeManager.textColorFontAlt,
                ThemeManager.detailItemBgColor,
            )
            ColorTransitions.fadeTextColor(binding.tvDetailTopTitle, ThemeManager.textBlack)
            ColorTransitions.fadeTextColor(binding.tvTopbarSubjectTitle, ThemeManager.textBlack)
            ColorTransitions.fadeTextColor(binding.tvPageUserName, ThemeManager.textBlack)
        } else {
            binding.clDetailTopBar.setBackgroundColor(ThemeManager.detailItemBgColor)
            binding.vFgmtopbarStatusBar.setBackgroundColor(ThemeManager.detailItemBgColor)
            binding.tvDetailTopTitle.setTextColor(ThemeManager.textBlack)
            binding.tvTopbarSubjectTitle.setTextColor(ThemeManager.textBlack)
            binding.tvPageUserName.setTextColor(ThemeManager.textBlack)
        }
        binding.ivDetailTopBarShadow.setImageResource(
            if (ThemeManager.isNightTheme) {
                R.drawable.all_dialogs_title
            } else {
                R.drawable.img_touying
            },
        )
    }

    /**
     * A null detail changes nothing and keeps the previous data. The author row is shown only when
     * the flag is non-zero and there is no subject (the detail carries no author-hidden flag); the
     * current subject with type 2 shows subject and title, any other subject shows the subject
     * alone.
     */
    fun bindDetail(
        detail: ArticleDetailData?,
        showTopbarAnimated: Int,
        store: DetailConfig,
    ) {
        if (detail != null) {
            this.detail = detail
            this.store = store
            if (showTopbarAnimated != 0 &&
                detail.getCurrentSubject().type != 2 &&
                detail.getSubjectId() <= 0
            ) {
                showTitleView()
            } else if (detail.getSubjectId() > 0) {
                if (detail.getCurrentSubject().type == 2) {
                    showSecondaryView()
                } else {
                    showTertiaryView()
                }
            } else {
                showQuaternaryView()
            }
            // INVISIBLE, unlike GONE, keeps the follow button's space when the author is the
            // signed-in user, so the row does not shift.
            val isFollow = detail.authorId == AccountManager.getInstance().getUserInfo().userId
            binding.tvPageFollow.visibility = if (isFollow) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            // Images load only when a context is available. An empty briefIcon shows the theme
            // portrait; otherwise a 44 dp thumbnail is requested, with the same portrait as
            // placeholder and error image.
            mContext?.let {
                binding.ivPageUserIcon.setUserIsVip(detail.authorVip == 1)
                if (detail.briefIcon.isNullOrEmpty()) {
                    binding.ivPageUserIcon.setImageResource(ThemeManager.imgPortrait136pxAltId)
                } else {
                    val url = ImageUrls.thumbnailWidthUrl(detail.briefIcon, CommonUtils.dpToPx(44f))
                    Glide.with(it).load(url)
                        .placeholder(ThemeManager.imgPortrait136pxAltId)
                        .error(ThemeManager.imgPortrait136pxAltId)
                        .into(binding.ivPageUserIcon)
                }
            }
            // The author id is also used as the key for the official-user check in the name badge
            // text.
            val followKey = detail.authorId.toString()
            binding.tvPageUserName.text = SpanUtils.addBadgesToText(
                detail.description,
                detail.authorType,
                20,
                UserSession.getInstance().isOfficialUser(followKey),
                24,
                13,
            )
            // This depends on the show*View call above, which has already settled whether the
            // author row is visible. A badge with a URL also gets the medal-page click handler.
            if (binding.gpTopbarAuthor.visibility == View.VISIBLE) {
                if (CommonUtils.isEmpty(detail.badgeUrl)) {
                    binding.ivPageBadge.visibility = View.GONE
                } else {
                    binding.ivPageBadge.visibility = View.VISIBLE
                    val url = ImageUrls.thumbnailWidthUrl(detail.badgeUrl, CommonUtils.dpToPx(18f))
                    Glide.with(mContext!!).load(url).into(binding.ivPageBadge)
                    binding.ivPageBadge.setOnClickListener(::onMedalClick)
                }
            } else {
                binding.ivPageBadge.visibility = View.GONE
            }
            // Runs after this.detail has been assigned, because refreshStatusView reads the field
            // rather than the argument.
            refreshStatusView()
            binding.tvTopbarSubjectTitle.text = detail.getSubjectName()
            // With no cover URL the image view keeps whatever it showed before.
            val coverUrl = detail.getCurrentSubject()?.bgCover?.url
            if (coverUrl != null) {
                mContext?.let {
                    Glide.with(it)
                        .load(coverUrl)
                        .transform(RoundedCornerTransform(it, CommonUtils.dpToPxFloat(1f)))
                        .placeholder(ThemeManager.imgPortrait136pxAltId)
                        .error(ThemeManager.imgPortrait136pxAltId)
                        .into(binding.ivTopbarSubjectCover)
                }
            }
        }
    }

    /**
     * Returns early if the author row is already visible. It leaves the subject group as it was.
     */
    fun showTitleView() {
        if (binding.gpTopbarAuthor.visibility == View.VISIBLE) {
            return
        }
        binding.gpTopbarAuthor.visibility = View.VISIBLE
        binding.tvDetailTopTitle.visibility = View.GONE
    }

    /**
     * Shows both the subject row and the title text, and hides the author row.
     */
    fun showSecondaryView() {
        binding.gpTopbarSubject.visibility = View.VISIBLE
        binding.gpTopbarAuthor.visibility = View.GONE
        binding.tvDetailTopTitle.visibility = View.VISIBLE
    }

    /**
     * Only player states 2 and 3 reveal the media view and clear dontShowMedia; any other state
     * changes nothing.
     */
    fun showMediaRoundIfNeeded() {
        val playerState = MediaPlayerManager2.getInstance().getPlayerState()
        if (playerState == 2 || playerState == 3) {
            binding.mrvTopbarMedia.visibility = View.VISIBLE
            dontShowMedia = false
        }
    }

    /**
     * When visible, the status strip takes the given height through its existing layout params;
     * hiding it ignores height.
     */
    fun setBottomPanel(visible: Boolean, height: Int) {
        if (binding.vFgmtopbarStatusBar != null) {
            if (visible) {
                binding.vFgmtopbarStatusBar.visibility = View.VISIBLE
                binding.vFgmtopbarStatusBar.layoutParams?.height = height
            } else {
                binding.vFgmtopbarStatusBar.visibility = View.GONE
            }
        } else {
            pendingVisible = visible
            pendingHeight = height
        }
    }

    /**
     * Like showSecondaryView, but the title text is hidden as well, so only the subject row
     * remains.
     */
    fun showTertiaryView() {
        binding.gpTopbarSubject.visibility = View.VISIBLE
        binding.gpTopbarAuthor.visibility = View.GONE
        binding.tvDetailTopTitle.visibility = View.GONE
    }

    /**
     * Passes the author id, name and follow status value to OtherActivity2, then clears the
     * application's isDetailOpen flag. It does nothing before the first bindDetail.
     */
    fun openOtherPage() {
        if (detail != null) {
            val intent = Intent()
            intent.putExtra("otherUserId", detail?.authorId)
            intent.putExtra("name", detail?.description)
            intent.putExtra("statusValue", detail?.getFollowStatus()?.getValue())
            intent.setClass(context, OtherActivity2::class.java)
            context.startActivity(intent)
            TankeApplication.getInstance().isDetailOpen = false
        }
    }

    /**
     * Visibility is forced to VISIBLE before either animation starts so that the animation is
     * drawn. States that match neither branch leave the bar untouched. aniStatus then changes
     * through the listener callbacks.
     */
    fun animateTopBar(show: Boolean) {
        if (show) {
            if (aniStatus == AniStatus.SHOWN) {
                visibility = View.VISIBLE
                binding.rlContainer.startAnimation(outAnimation)
            } else if (aniStatus == AniStatus.SHOWING) {
                visibility = View.VISIBLE
                binding.rlContainer.startAnimation(outAnimation)
            }
        } else {
            if (aniStatus == AniStatus.HIDDEN) {
                visibility = View.VISIBLE
                binding.rlContainer.startAnimation(inAnimation)
            } else if (aniStatus == AniStatus.HIDING) {
                visibility = View.VISIBLE
                binding.rlContainer.startAnimation(inAnimation)
            }
        }
    }

    /**
     * A missing detail or a non-positive subject id falls back to no navigation; only ids greater
     * than 0 start SubjectInfoPageActivity.
     */
    fun openSubjectPage() {
        val subjectInfoPageObjectId = detail?.getSubjectId() ?: 0
        if (subjectInfoPageObjectId > 0) {
            val intent = Intent(mContext, SubjectInfoPageActivity::class.java)
            intent.putExtra("subjectInfoPageObjectId", subjectInfoPageObjectId)
            CommonUtils.startActivitySafely(intent)
        }
    }

    /**
     * Sends the author id, name and avatar URL to MedalActivity. The call is ignored until a
     * detail is bound.
     */
    fun openMedalPage() {
        if (detail != null) {
            val intent = Intent(context, MedalActivity::class.java)
            intent.putExtra("medalUserId", detail?.authorId ?: 0)
            intent.putExtra("name", detail?.description)
            intent.putExtra("head", detail?.briefIcon)
            context.startActivity(intent)
        }
    }

    /**
     * Returns early if the author row is already GONE; otherwise it hides that row and shows the
     * title. The subject group is left unchanged.
     */
    fun showQuaternaryView() {
        if (binding.gpTopbarAuthor.visibility == View.GONE) {
            return
        }
        binding.gpTopbarAuthor.visibility = View.GONE
        binding.tvDetailTopTitle.visibility = View.VISIBLE
    }

    /**
     * Has the same effect as hideMedia, but the view change is handed to
     * CommonUtils.runOnMainThread instead of running directly.
     */
    fun scheduleHideMedia() {
        CommonUtils.runOnMainThread {
            hideMedia()
        }
    }

    /**
     * Setting dontShowMedia here means the next refreshMediaRoundView passes true to
     * refreshStatus.
     */
    fun hideMedia() {
        binding.mrvTopbarMedia.visibility = View.GONE
        dontShowMedia = true
    }

    /**
     * Registering this view as the listener on both animations is what lets onAnimationStart and
     * onAnimationEnd track aniStatus.
     */
    fun loadAnimations() {
        mContext?.let {
            inAnimation = AnimationUtils.loadAnimation(it, R.anim.detail_topbar_in)
            outAnimation = AnimationUtils.loadAnimation(mContext, R.anim.detail_topbar_out)
            inAnimation?.setAnimationListener(this)
            outAnimation?.setAnimationListener(this)
        }
    }

    /**
     * When the out animation ends, the bar becomes GONE, so it stops taking space and touches;
     * when the in animation ends, only the state changes.
     */
    override fun onAnimationEnd(ani: Animation) {
        if (ani == inAnimation) {
            aniStatus = AniStatus.SHOWN
        } else if (ani == outAnimation) {
            aniStatus = AniStatus.HIDDEN
            visibility = View.GONE
        }
    }

    /**
     * No state change is tied to animation repeats.
     */
    override fun onAnimationRepeat(animation: Animation?) {
    }

    /**
     * The host learns the direction when an animation starts, not when it ends: true for the in
     * animation and false for the out animation.
     */
    override fun onAnimationStart(ani: Animation) {
        if (ani == inAnimation) {
            aniStatus = AniStatus.SHOWING
            listener?.topBarAnimationToShow(true)
        } else if (ani == outAnimation) {
            aniStatus = AniStatus.HIDING
            listener?.topBarAnimationToShow(false)
        }
    }

    /**
     * Dispatches by view identity. Title, subtitle, cover and subject entry have their own
     * method-reference handlers and do not reach here.
     */
    override fun onClick(view: View) {
        if (view == binding.rlContainer) {
            listener?.topClick()
        } else if (view == binding.fgmtopbarBackBtn && mContext != null) {
            listener?.onBackClick()
        } else if (view == binding.btnTopbarSeries) {
            onSeriesClick(view)
        } else if (view == binding.btnTopbarMoreSetting) {
            onMoreClick(view)
        } else if (view == binding.mrvTopbarMedia) {
            listener?.onTopBarPlayButtonClick()
        } else if (view == binding.ivPageUserIcon) {
            // The analytics event is logged before navigating, for both the avatar and the follow
            // button.
            EventTracker.logEvent(mContext, "event_2057")
            openOtherPage()
        } else if (view == binding.tvPageFollow) {
            EventTracker.logEvent(mContext, "event_2056")
            openStatusDialog()
        }
    }

    /**
     * Needs binding, so it must run after initView, as all three constructors do.
     */
    fun bindListeners() {
        binding.tvDetailTopTitle.setOnClickListener(::onTitleClick)
        binding.rlContainer.setOnClickListener(this)
        binding.fgmtopbarBackBtn.setOnClickListener(this)
        binding.btnTopbarSeries.setOnClickListener(this)
        binding.btnTopbarMoreSetting.setOnClickListener(this)
        binding.mrvTopbarMedia.setOnClickListener(this)
        binding.ivPageUserIcon.setOnClickListener(this)
        binding.tvPageFollow.setOnClickListener(this)
        binding.tvTopbarSubjectEntry.setOnClickListener(::onSubjectClick)
        binding.ivTopbarSubjectCover.setOnClickListener(::onAvatarClick)
        binding.tvTopbarSubjectTitle.setOnClickListener(::onSubtitleClick)
    }

    fun onSubjectClick(view: View?) {
        EventTracker.logEvent(mContext, "event_2063")
        openSubjectPage()
    }

    fun onAvatarClick(view: View?) {
        listener?.topClick()
    }

    /**
     * Types 1 and 3 hide the series button and type 2 shows it; any other value changes nothing.
     * The visibility checks stop repeated calls from moving titleWidthLevel more than once. For
     * example, starting at level 1 with the button GONE, type 2 goes to level 2 (88 dp), and a
     * later type 1 goes back to level 1.
     */
    fun setArticleType(type: Int) {
        articleType = AppPrefs.getReadMode()
        if (binding.btnTopbarSeries == null) {
            return
        }
        when (type) {
            1, 3 -> {
                if (binding.btnTopbarSeries.visibility == View.VISIBLE) {
                    setTitleWidth(--titleWidthLevel)
                }
                binding.btnTopbarSeries.visibility = View.GONE
            }

            2 -> {
                if (binding.btnTopbarSeries.visibility == View.GONE) {
                    setTitleWidth(++titleWidthLevel)
                }
                binding.btnTopbarSeries.visibility = View.VISIBLE
            }
        }
    }

    fun setListener(listener: TopBarListener) {
        this.listener = listener
    }

    fun setTopTitle(topTitle: String) {
        binding.tvDetailTopTitle.text = topTitle
    }

    /**
     * Inflates the layout with this view as parent and attaches it. The steps that follow all use
     * binding and mContext.
     */
    fun initView() {
        binding = LayoutDetailTopbarBinding.inflate(
            LayoutInflater.from(mContext),
            this,
            true,
        )
        setBackgroundColor(Color.TRANSPARENT)
        applyTheme(false)
        setTitleWidth(titleWidthLevel)
        loadAnimations()
        showMediaRoundIfNeeded()
    }

    /**
     * Opens the follow flow through FollowController for the current activity. It passes the
     * current status value and the author id, using 0 when either is missing, and does nothing
     * before bindDetail.
     */
    fun openStatusDialog() {
        if (detail != null) {
            val listener = object : SubjectActionListener {
                override fun setEditable(editable: Boolean) {
                }

                // After a status change, the detail's status is updated, the detail is saved under
                // the key "detail", and the button is redrawn. The outer fields are reached
                // through the companion getters.
                override fun onItemUpdate(status: FollowStatus, position: Int) {
                    getDetail(this@DetailTopBarLayout)?.setFollowStatus(status)
                    getStore(this@DetailTopBarLayout)?.saveDetail(
                        getDetail(this@DetailTopBarLayout),
                        "detail",
                    )
                    refreshStatusView()
                }
            }
            val controller = FollowController(
                ActivityStack.getCurrentActivity(),
                detail?.getRcmdSource(),
            )
            controller.followBookOrPrompt(
                detail?.getFollowStatus()?.getValue() ?: 0,
                detail?.authorId ?: 0,
                true,
                listener,
            )
        }
    }

    /**
     * Clicks on the more button are ignored unless it is VISIBLE; onSeriesClick applies the same
     * rule to the series button.
     */
    fun onMoreClick(view: View?) {
        if (view?.visibility == View.VISIBLE) {
            listener?.showMenu()
        }
    }

    fun onSeriesClick(view: View?) {
        if (view?.visibility == View.VISIBLE) {
            listener?.showSeriesOutlines()
        }
    }

    /**
     * Callbacks the host implements. In the code shown, this view calls onBackClick,
     * topBarAnimationToShow, showSeriesOutlines, onTopBarPlayButtonClick, topClick and showMenu.
     */
    interface TopBarListener {
        fun onDropSeriesClick()

        fun onBackClick()

        fun topBarAnimationToShow(isShow: Boolean)

        fun showSeriesOutlines()

        fun onTopBarPlayButtonClick()

        fun topClick()

        fun showMenu()

        fun startSeriesPage()
    }

    /**
     * The values for aniStatus: SHOWING and HIDING hold while an animation runs, and SHOWN and
     * HIDDEN are set when it ends.
     */
    object AniStatus {
        const val HIDDEN = 0
        const val HIDING = 1
        const val SHOWN = 2
        const val SHOWING = 3
    }

    /**
     * Redraws the follow button from the detail's follow status. Any Exception or OutOfMemoryError
     * is printed and swallowed, so the button keeps its previous look.
     */
    fun refreshStatusView() {
        try {
            if (detail != null) {
                CommonUtils.setFollowState(binding.tvPageFollow, detail?.getFollowStatus())
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the current dontShowMedia flag to the media view so that it can update its own state.
     */
    fun refreshMediaRoundView() {
        AppLog.info("topbar", "refreshMediaRoundView()")
        binding.mrvTopbarMedia.refreshStatus(dontShowMedia)
    }

    companion object {
        /**
         * These getters let the anonymous SubjectActionListener in openStatusDialog read the
         * current store and detail at callback time.
         */
        fun getStore(topBar: DetailTopBarLayout) = topBar.store

        fun getDetail(topBar: DetailTopBarLayout) = topBar.detail
    }
}
