/*
 * Full-screen audio player screen that mirrors the shared MediaPlayerManager2 singleton rather
 * than owning playback. It registers itself as a PlayerListener in onResume and removes itself in
 * onPause, so status, position and buffering callbacks drive the play icon, seek bar and time
 * labels. onCreate reads intent extras, binds the manager's current audio, and starts a details
 * request whose response fills share, comment, collection and cover data. checkPlayPermission
 * decides whether seeking, comments, offline download and the transport buttons are usable.
 * needAnim switches between an animated small cover (substituteFrame plus sliding background
 * panels on enter and exit) and a static large cover.
 */
package com.valdazo.tanke.ui.mediaplayer.view

import app.model2.EventTracker
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.ClipboardManager
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.util.UnstableApi
import api.ResponseCallback
import api.Result
import audio.AudioApi
import app.db2.MediaCacheDao
import com.bumptech.glide.Glide
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.ActivityMediaBinding
import com.talbezo.tanke.app.TankeApplication
import com.talbezo.tanke.bean.AudioSetInfoModel
import com.talbezo.tanke.bean.UserInfo
import com.gyf.immersionbar.ImmersionBar
import com.valdazo.tanke.ui.audio.AudioSetActivity
import com.valdazo.tanke.ui.detailpage.ShareDialog
import com.valdazo.tanke.ui.detailpage.comment.AllCommentActivity
import com.valdazo.tanke.ui.detailpage1.DetailActivity
import com.valdazo.tanke.ui.mediaplayer.bean.ActorModel
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo
import com.valdazo.tanke.ui.mediaplayer.view.listpage.MediaListActivity
import com.valdazo.tanke.ui.otherpage.OtherActivity2
import com.valdazo.tanke.ui.vip.VipPageActivity
import com.valdazo.tanke.widget.customdialog.MediaSettingDialog
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import download.DownloadTracker
import app.imageload.ImageLoadListener
import app.imageload.RoundedCornerTransform
import com.alibaba.fastjson.JSON
import kotlin.jvm.internal.Ref
import app.download.DownloadCallback
import app.download.PlayerListener
import app.http.MediaCacheManager
import org.apache.http.HttpException
import app.mediabar.MediaPlayerManager2
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.util.AppLog
import app.util.AppPrefs
import app.util.CommonUtils
import app.util.ContentTextHelper
import app.util.DebouncedClickListener
import app.util.FastBlur
import app.util.RectEvaluator
import app.util.SpanUtils
import app.util.StringUtils
import app.util.ThemeManager
import java.io.Serializable
import java.util.HashMap

/**
 * Implements the player, seek bar, download, image-load and share-dialog listener interfaces so it
 * can hand itself to each source. Each of those callbacks writes directly into binding views.
 */
class MediaActivity : SwipeBackActivity(), PlayerListener, SeekBar.OnSeekBarChangeListener, DownloadCallback,
    ImageLoadListener, ShareDialog.ShareListener, DownloadTracker.DownloadListener2 {
    /**
     * Set in updateTitle when getIsVip or getHasVipIcon equals 1, and passed to the comment page
     * as an extra.
     */
    private var isVipAudio = false

    /**
     * One-shot latch for updateVipMarker. It is set on the first call whatever duration is passed,
     * so the marker position is computed from the first duration seen only.
     */
    private var hasShownVipMarker = false

    /**
     * Created lazily on first share and reused afterwards; the listener is reattached on each
     * show.
     */
    private var shareDialog: ShareDialog? = null
    /**
     * Built in initListener and attached to every ShareAction; an error or a cancel only shows a
     * toast.
     */
    private var shareListener: UMShareListener? = null
    /**
     * Rebuilt on each web share from the current mediaInfo encode value.
     */
    private var webShareMedia: UMWeb? = null

    /**
     * Seeded from AppPrefs in onCreate and toggled by the loop button handler, which loadMediaInfo
     * installs only when a collection is present.
     */
    private var isLoopPlay = false

    /**
     * A new dialog is built on each open; tapping timer or speed while one is showing dismisses it
     * instead of opening another.
     */
    private var settingDialog: MediaSettingDialog? = null
    /**
     * Must be assigned in onCreate before refreshTheme runs, because refreshTheme calls
     * updateControlsState, which reads this lateinit tracker.
     */
    lateinit var mDownloadTracker: DownloadTracker
    lateinit var binding: ActivityMediaBinding
    /**
     * Taken from the manager whenever the audio id changes, then updated in place with fields from
     * the details response. Most handlers accept it being null.
     */
    private var mediaInfo: MediaFileInfo? = null
    /**
     * Codes as used by updatePlayerIcon and togglePlayback: 1 shows the loading bar, 2 shows the
     * pause icon, 0 and 3 show the play icon.
     */
    private var playerStatus: Int = 0
    /**
     * Target position in milliseconds, computed on every progress change and only applied to the
     * player in onStopTrackingTouch.
     */
    private var seekPosition: Long = 0
    private var isMainPage: Boolean = false
    /**
     * Cached by updateTimeDisplay. onBufferingUpdate reads totalDuration and falls back to 100
     * while it is still null.
     */
    private var currentPosition: Long? = null
    private var totalDuration: Long? = null
    /**
     * Registered in registerRefreshReceiver and unregistered with a non-null assertion in
     * onDestroy, so registration must happen in onCreate.
     */
    private var refreshReceiver: BroadcastReceiver? = null
    /**
     * Set by the theme broadcast and never cleared here, so once it turns true every later
     * onResume reruns refreshTheme.
     */
    private var themeChanged = false
    /**
     * Source bounds come from the launching screen's extras and target bounds from
     * mediaCoverFrame. They are used for the enter transition and the reverse transition in
     * onEnterAnimEnd.
     */
    private var sourceImageX: Int = 0
    private var sourceImageY: Int = 0
    private var sourceImageWidth: Int = 0
    private var sourceImageHeight: Int = 0
    /**
     * Side of the square cover in pixels: 230/414 of the screen width on screens up to 720 px
     * wide, otherwise 230dp.
     */
    private var coverSize: Int = 0
    private var targetX: Int = 0
    private var targetY: Int = 0
    /**
     * Comes from the intent parcelable or, failing that, from the response's audioCollection.
     * While it is set and collectionId is positive, the collection cover and the loop button are
     * used.
     */
    private var audioSetInfo: AudioSetInfoModel? = null

    /**
     * The swipe-down dismiss threshold in onTouchSwipe is a third of this value. For example, at 3
     * px per dp it is 1182 px, so a drag of more than 394 px closes the screen.
     */
    var coverPageHeight: Int = CommonUtils.dpToPx(394.0f)
    /**
     * Despite the name, this holds the raw Y of the last ACTION_DOWN, and it is reset to 0 on
     * ACTION_UP.
     */
    var firstRawX = 0f
    /**
     * Chosen in readIntentExtras: substituteImage when animating, otherwise mediaPlayerCoverImage.
     * loadCoverImage loads into whichever one it is.
     */
    private var coverImageView: ImageView? = null
    /**
     * Size in dp used to request the small cover URL: 38 for the animated small cover, 230 for the
     * static one.
     */
    private var coverSizeDp: Int = 0
    /**
     * Used as the corner radius in dp for RoundedCornerTransform, not as a blur amount: 0 for the
     * animated cover, 6 for the static one.
     */
    private var blurRadius: Int = 0

    /**
     * Defaults to true and can be overridden by the extra. onOpenDetailClick clears it so that
     * finish() skips the exit animation.
     */
    private var needAnim: Boolean = true

    private var rcmdSource: String? = ""

    /**
     * -1 means no collection. Any positive id makes the playlist button open AudioSetActivity and
     * enables the loop toggle.
     */
    private var collectionId = -1

    /**
     * Both URLs are set together in loadCoverImage. The small one feeds the cover and the share
     * thumbnail; the large one feeds the blurred background.
     */
    var largeCoverUrl: String? = ""
    private var smallCoverUrl: String? = ""

    /**
     * Cache key passed to cacheBlurBitmapFromGlide for the blurred default cover.
     */
    private val placeholderCacheKey = "MediaPlayerCoverPlaceHolder"
    /**
     * Copied from the details response. openVipPage reports one label for 1 and another for any
     * other value.
     */
    private var articleType = 1
    /**
     * Built by updateTitle, including the episode suffix, and sent to the comment page.
     */
    private var detailTitle: String? = ""

    /**
     * Starts empty, so the first loadMediaInfo treats any non-empty manager id as a change and
     * fetches details. If the manager also reports an empty id, the fetch is skipped.
     */
    private var audioId: String = ""

    /**
     * refreshSettingIcons compares these strings literally against "-1" and "1.0". onCreate
     * overwrites them with the manager's values via toString, so the plain icon appears only when
     * that text matches exactly.
     */
    private var timerSetting: String? = "-1"
    private var playSpeed: String? = "1.0"
    /**
     * The order of the steps matters. The tracker is obtained before refreshTheme needs it,
     * readIntentExtras picks coverImageView before any cover load, and the receiver is registered
     * before onDestroy unregisters it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setCanBack(false)

        // Navigation bar colour and icon darkness follow ThemeManager.isNightTheme.
        ImmersionBar.with(this).navigationBarColor(pub.devrel.easypermissions.R.color.colorPrimary).fullScreen(false)
            .navigationBarColor(if (ThemeManager.isNightTheme) "#191919" else "#ffffff")
            .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f).init()
        // Pads the root's bottom by the system-bar inset so the controls clear the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            applyWindowInsets(v, insets)
        }

        intent?.let {
            if (it.getBooleanExtra("isMainPage", false)) {
                isMainPage = true
            }
        }
        // The collectionId extra is used only when no collectionInfo parcelable is present;
        // otherwise the parcelable's id replaces it.
        collectionId = intent?.getIntExtra("collectionId", -1) ?: -1
        audioSetInfo = intent?.getParcelableExtra("collectionInfo")
        if (audioSetInfo != null) {
            collectionId = audioSetInfo!!.collectionId
        }

        // The listener is added here and paired with removeListener in onStop and addListener in
        // onRestart.
        mDownloadTracker = MediaCacheManager.getDownloadTracker(this)
        mDownloadTracker.addListener(this)
        val screenWidth: Int = CommonUtils.getScreenWidth(this)
        // Narrow screens scale the cover frame proportionally. For example, a 720 px wide screen
        // gives 230 * 720 / 414 = 400 px square. Wider screens keep the layout's size.
        if (screenWidth <= 720) {
            val layoutParams = binding.mediaCoverFrame.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = (230.0f * screenWidth / 414).toInt()
            layoutParams.width = layoutParams.height
            binding.mediaCoverFrame.layoutParams = layoutParams
        }

        // readIntentExtras must come before loadMediaInfo, whose response calls loadCoverImage
        // using the coverImageView and sizes chosen here.
        readIntentExtras()
        loadMediaInfo()
        refreshTheme()
        initListener()
        registerRefreshReceiver()

        // enterNeedAnim reads mediaCoverFrame.x and y. Running it after a 50 ms delay rather than
        // inline gives the view a layout pass to set those positions.
        if (needAnim) {
            CommonUtils.runDelayed(
                Runnable { this.enterNeedAnim() },
                50
            )
        }
        // Restores the loop preference icon even though the loop button is only made visible
        // later, when a collection is known.
        isLoopPlay = AppPrefs.isPlayStatusLoop()

        binding.loopImage.setImageResource(if (isLoopPlay) R.drawable.icon_yousheng_xunhuan_y else R.drawable.icon_yousheng_xunhuan)
        // Both calls assert the manager instance is non-null.
        timerSetting = MediaPlayerManager2.getInstance()!!.getSleepTime().toString()
        playSpeed = MediaPlayerManager2.getInstance()!!.getPlaybackSpeed().toString()
    }

    /**
     * Places substituteFrame over the launching screen's image and builds a Rect animator towards
     * the cover frame. The Rect carries (x, y, width, height) in left/top/right/bottom, which is
     * how updateCoverLayout reads it. The two background panels are hidden first, and any
     * exception is reported to analytics rather than thrown.
     */
    fun enterNeedAnim() {
        try {
            binding.mediaPlayerCoverBg1View.visibility = View.INVISIBLE
            binding.mediaPlayerCoverBg2View.visibility = View.INVISIBLE
            val intent = this.intent
            this.sourceImageX = intent.getIntExtra("sourceImageX", 0)
            this.sourceImageY = intent.getIntExtra("sourceImageY", 0)
            // A missing extra reads as 0 and falls back to the default position, 12dp from the
            // left and 394dp from the top.
            if (this.sourceImageX == 0) {
                this.sourceImageX = CommonUtils.dpToPx(12.0f)
            }
            if (this.sourceImageY == 0) {
                this.sourceImageY = CommonUtils.dpToPx(394.0f)
            }
            this.sourceImageWidth = intent.getIntExtra("sourceImageWidth", 0)
            this.sourceImageHeight = intent.getIntExtra("sourceImageHeight", 0)
            binding.substituteFrame.visibility = View.VISIBLE
            binding.substituteFrame.x = this.sourceImageX.toFloat()
            binding.substituteFrame.y = this.sourceImageY.toFloat()
            // The frame starts at the source size; a missing width or height extra leaves it at 0.
            val marginLayoutParams = binding.substituteFrame.layoutParams as ViewGroup.MarginLayoutParams?
            marginLayoutParams?.width = this.sourceImageWidth
            marginLayoutParams?.height = this.sourceImageHeight
            val screenWidth: Int = CommonUtils.getScreenWidth(this)
            // Same scaling as onCreate, so the end of the animation matches the resized cover
            // frame (400 px on a 720 px screen).
            this.coverSize =
                if (screenWidth <= 720) (screenWidth.toFloat() * 230.0f / 414).toInt() else CommonUtils.dpToPx(
                    230.0f
                )
            this.targetX = binding.mediaCoverFrame.x.toInt()
            this.targetY = binding.mediaCoverFrame.y.toInt()
            // Start and end Rects use width and height in the right and bottom slots, not far-edge
            // coordinates.
            val animator = ValueAnimator.ofObject(
                RectEvaluator(),
                Rect(
                    this.sourceImageX,
                    this.sourceImageY,
                    this.sourceImageWidth,
                    this.sourceImageHeight
                ),
                Rect(this.targetX, this.targetY, this.coverSize, this.coverSize)
            )
            animator.duration = 250
            animator.interpolator = (AccelerateInterpolator())
            val frameParams = binding.substituteFrame.layoutParams as ViewGroup.MarginLayoutParams?
            animator.addUpdateListener { }
            animator.addListener(object : AnimatorListenerAdapter() {})
            animator.start()
        } catch (e: Exception) {
            // The error string includes the exception text, so the failure is reported instead of
            // crashing the screen.
            MobclickAgent.reportError(
                TankeApplication.getInstance(),
                "播放器动画 崩溃$e"
            )
        }
    }

    /**
     * Passed as the per-frame callback to CommonUtils.animateFloat in showCoverAnim; it does
     * nothing per frame.
     */
    private object SlideUpdateListener : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
        }
    }

    private object ShowSlideUpdateListener : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
        }
    }

    /**
     * Binds every control to its handler. The loop button is wired separately in loadMediaInfo
     * because it depends on the response.
     */
    @OptIn(markerClass = [UnstableApi::class])
    private fun initListener() {
        binding.mediaPlayerSeekBar.setOnSeekBarChangeListener(this)
        binding.dropButtonWrapper.setOnClickListener { v -> onBackClick(v) }
        binding.mediaActorsText.setOnClickListener { v -> onAuthorClick(v) }
        binding.mediaPlayButtonImage.setOnClickListener { v -> onPlayPauseClick(v) }
        binding.mediaPlayerBackwardImage.setOnClickListener { v -> onRewindClick(v) }
        binding.mediaPlayerForwardImage.setOnClickListener { v -> onForwardClick(v) }
        binding.goVipButton.setOnClickListener { v -> onVipClick(v) }
        binding.mediaArticleLayout.setOnClickListener { v -> onOpenDetailClick(v) }
        binding.mediaOfflineLayout.setOnClickListener { v -> onOfflineClick(v) }
        binding.mediaCommentLayout.setOnClickListener { v -> onCommentClick(v) }
        binding.mediaPlayListLayout.setOnClickListener { v -> onPlaylistClick(v) }
        binding.coverLayout.setOnTouchListener { v, event -> onTouchSwipe(v, event) }
        binding.shareImage.setOnClickListener { v -> onShareButtonClick(v) }
        // Result callbacks are forwarded to onShareResult, and error or cancel shows a toast.
        shareListener = object : UMShareListener {
            override fun onResult(platform: SHARE_MEDIA?) {
                onShareResult(platform)
            }

            override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                CommonUtils.showShortToast("分享失败")
            }

            override fun onCancel(platform: SHARE_MEDIA?) {
                CommonUtils.showShortToast("分享取消")
            }

            override fun onStart(platform: SHARE_MEDIA?) {}

        }

        // The debounced listener guards this entry to the VIP page against repeated taps.
        binding.audioGotoVipText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                openVipPage()
            }
        })
        binding.timerImage.setOnClickListener { v -> onTimerClick(v) }
        binding.speedImage.setOnClickListener { v -> onSpeedClick(v) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Opens the performer's profile only when there is exactly one actor. No actors, several
     * actors or null mediaInfo open MediaListActivity in type 0 for the current audio instead.
     */
    private fun onAuthorClick(view: View) {
        EventTracker.logEvent(this, "event_989")
        val actors: ArrayList<ActorModel>? = mediaInfo?.getActors()
        if (mediaInfo != null && actors != null && actors.size == 1) {
            val actor: ActorModel? = mediaInfo?.getActors()?.get(0)
            val intent = Intent(this, OtherActivity2::class.java)
            // The actor id is passed as a Serializable extra under otherUserId.
            intent.putExtra("otherUserId", actor?.getActorId() as Serializable?)
            intent.putExtra("name", actor?.getNickName())
            intent.putExtra("needFirstShowMedia", true)
            CommonUtils.startActivitySafely(intent)
            return
        }

        val intent = Intent(this, MediaListActivity::class.java)
        intent.putExtra("audioId", audioId)
        intent.putExtra("type", 0)
        CommonUtils.startActivitySafely(intent)
        this@MediaActivity.overridePendingTransition(
            R.anim.activity_alpha_action_in,
            R.anim.detail_mask_alpha_out
        )
    }

    private fun onPlayPauseClick(view: View) {
        togglePlayback()
    }

    /**
     * The seek bar max is the duration in ms (set in onPlayerPercentChange), so 15 * 1000 moves 15
     * seconds; the SeekBar clamps the result to 0..max. Setting progress fires onProgressChanged,
     * which recomputes seekPosition and the labels; seekTo itself is issued only from
     * onStopTrackingTouch.
     */
    private fun onRewindClick(view: View) {
        EventTracker.logEvent(this, "event_995")
        MediaPlayerManager2.getInstance()?.resumeService()
        binding.mediaPlayerSeekBar.progress = binding.mediaPlayerSeekBar.progress - 15 * 1000
    }

    /**
     * Mirrors the rewind step, adding 15000 ms of progress after calling pauseService on the
     * manager.
     */
    private fun onForwardClick(view: View) {
        EventTracker.logEvent(this, "event_994")
        MediaPlayerManager2.getInstance()?.pauseService()
        binding.mediaPlayerSeekBar.progress = binding.mediaPlayerSeekBar.progress + 15 * 1000
    }

    private fun onVipClick(view: View) {
        openVipPage()
    }

    /**
     * Gated by canPlayAudition. If already downloaded, only the label is refreshed. Otherwise the
     * label shows the current in-progress or idle state and download is called with a renderers
     * factory built with false.
     */
    private fun onOfflineClick(view: View) {
        //保护机制，如果付费则禁止缓存
        if (!MediaPlayerManager2.getInstance()!!.canPlayAudition(mediaInfo)) {
            CommonUtils.showShortToast("成为VIP即可离线此音频")
            return
        }
        // An already downloaded item returns early so no second download is requested.
        if (mDownloadTracker.isDownloaded(mediaInfo)) {
            binding.mediaOfflineText.text = CommonUtils.getString(R.string.menu_already_off_line)
            binding.mediaOfflineImage.setImageDrawable(CommonUtils.getDrawable(R.drawable.icon_player_download_complete))
            return
        }
        if (mDownloadTracker.isDownloading(mediaInfo)) {
            binding.mediaOfflineText.text = CommonUtils.getString(R.string.menu_off_lineing)
            binding.mediaOfflineImage.setImageResource(R.drawable.icon_player_download)
        } else {
            binding.mediaOfflineText.text = CommonUtils.getString(R.string.offline)
            binding.mediaOfflineImage.setImageResource(R.drawable.icon_player_download)
        }

        val renderersFactory = MediaCacheManager.createRenderersFactory(
            this, false
        )
        mDownloadTracker.download(mediaInfo, renderersFactory)
    }

    /**
     * Needs play permission. Request code 10065 is matched in onActivityResult together with
     * result code 10066 to update the comment count.
     */
    private fun onCommentClick(view: View) {
        EventTracker.logEvent(this, "event_991")
        if (!MediaPlayerManager2.getInstance()!!.checkPlayPermission(mediaInfo)) {
            return
        }
        val intent = Intent(this, AllCommentActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("objectId", audioId)
        intent.putExtra("title", detailTitle)
        intent.putExtra("isVipAudio", isVipAudio)
        startActivityForResult(intent, 10065)
    }

    /**
     * Clears needAnim first so the finish() calls below skip the exit animation. If the app
     * already has a detail page open for this article id, this screen just closes. Otherwise it
     * records the article as open and starts DetailActivity. A null mediaInfo yields article id
     * -1.
     */
    private fun onOpenDetailClick(v: View) {
        needAnim = false

        EventTracker.logEvent(this, "event_990")
        val tanke = TankeApplication.getInstance()
        val articleId = mediaInfo?.getArticleId() ?: -1
        if (tanke.isDetailOpen && tanke.openDetailId == articleId) {
            finish()
        } else {
            tanke.isDetailOpen = true

            tanke.openDetailId = articleId
            val intent = Intent(this, DetailActivity::class.java)
            intent.putExtra("articleId", articleId)
            intent.putExtra("rcmdSource", rcmdSource ?: "")
            intent.putExtra("articleType", mediaInfo?.getArticleType() ?: 1)
            intent.putExtra("appSceneType", 220)
            startActivity(intent)
            this.finish()
        }
    }

    /**
     * Gives the root a bottom padding equal to the system-bar inset and consumes the insets so
     * children do not apply them again.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        return insets.consumeSystemWindowInsets()
    }

    private fun onCoverAnimStart(currentPlayTime: Animation?) {
    }

    private fun onCoverAnimEnd(currentPlayTime: Animation?) {
    }

    private fun onTopPanelAnimUpdate(it: ValueAnimator) {
    }

    /**
     * Expects a ValueAnimator whose animatedValue is a Float; any other type fails the cast.
     */
    private fun updateTopPanelY(animator: ValueAnimator?) {
        binding.mediaPlayerCoverBg1View.y = animator?.animatedValue as Float
    }

    private fun onBottomPanelAnimUpdate(it: ValueAnimator) {
    }

    private fun updateBottomPanelY(animator: ValueAnimator?) {
        binding.mediaPlayerCoverBg2View.y = animator?.animatedValue as Float
    }

    /**
     * Runs 400 ms into the exit path of finish(). It hides the panels and animates substituteFrame
     * from the cover bounds back towards the source bounds over 300 ms. finishWithoutAnim is
     * scheduled 150 ms later, independent of that animation's end callback.
     */
    private fun onEnterAnimEnd() {
        binding.mediaPlayerCoverBg1View.visibility = View.INVISIBLE
        binding.mediaPlayerCoverBg2View.visibility = View.INVISIBLE
        CommonUtils.animateViewBounds(
            binding.substituteFrame,
            targetX.toFloat(),
            targetY.toFloat(),
            coverSize,
            coverSize,
            sourceImageX,
            sourceImageY,
            sourceImageHeight,
            sourceImageWidth,
            300,
            DecelerateInterpolator()
        ) { this.onAnimEndNoop() }
        CommonUtils.runDelayed(Runnable {
            this.finishWithoutAnim()
        }, 150)
    }

    private fun onAnimEndNoop() {
    }

    /**
     * Calls super.finish directly, bypassing this class's finish override and its animation
     * branch, so the close does not loop.
     */
    private fun finishWithoutAnim() {
        super.finish()
        overridePendingTransition(R.anim.media_player_out, R.anim.media_player_out)
    }

    /**
     * Applies day or night colours to every themed view. It ends with updateControlsState, which
     * for locked audio overwrites the offline and comment text colours set above with greyed ones,
     * so that call must stay after them.
     */
    private fun refreshTheme() {
        if (ThemeManager.isNightTheme) {
            binding.nightCoverView.visibility = View.VISIBLE
            binding.mediaVipNoticeText.setBackgroundColor(Color.parseColor("#191919"))
        } else {
            binding.nightCoverView.visibility = View.GONE
            binding.mediaVipNoticeText.setBackgroundColor(Color.parseColor("#f1f1f1"))
        }

        binding.mediaPlayerBottomLayout.setBackgroundColor(ThemeManager.pageBackgroundColor)
        binding.mediaArticleText.setTextColor(ThemeManager.menuTextColor)
        binding.mediaOfflineText.setTextColor(ThemeManager.menuTextColor)
        binding.mediaCommentText.setTextColor(ThemeManager.menuTextColor)
        binding.mediaPlayListText.setTextColor(ThemeManager.menuTextColor)

        binding.loadingProgressBar.setBackgroundColor(ThemeManager.loadingBackgroundColor)
        binding.audioTimerText.setTextColor(ContentTextHelper.getBorderColor())
        binding.audioTotalDurationText.setTextColor(ContentTextHelper.getBorderColor())
        binding.auditionTipsText.setTextColor(ContentTextHelper.getQuaternaryColor())
        binding.auditionLayout.setBackgroundColor(ContentTextHelper.getImageBgColor())

        binding.audioGotoVipText.background =
            ThemeManager.createRoundDrawable(Color.parseColor("#0EC2A7"), 0, 0, CommonUtils.dpToPxFloat(13.0f))
        binding.progressMarker.background = ThemeManager.createRoundDrawable(
            ContentTextHelper.getBorderColor(),
            0,
            0,
            CommonUtils.dpToPxFloat(1.5f)
        )

        binding.mediaPlayerTitleText.setTextColor(ThemeManager.titleTextColor)
        binding.mediaVipNoticeText.setTextColor(ThemeManager.vipNoticeTextColor)
        binding.goVipButton.setTextColor(ThemeManager.vipButtonTextColor)
        binding.goVipButton.background = ThemeManager.createRoundDrawable(
            ThemeManager.vipButtonColor,
            ThemeManager.vipButtonColor,
            0,
            CommonUtils.dpToPx(12.5f).toFloat()
        )
        binding.dropButtonImage.setImageDrawable(CommonUtils.getDrawable(R.drawable.icon_fab_down))
        binding.mediaPlayerCoverBg1View.background = ThemeManager.createCornerDrawable(
            Color.parseColor("#6b6664"),
            Color.parseColor("#6b6664"),
            0,
            CommonUtils.dpToPx(6.0f),
            CommonUtils.dpToPx(6.0f),
            0,
            0
        )
        binding.mediaPlayerCoverBg2View.background = ThemeManager.createCornerDrawable(
            Color.parseColor("#6b6664"),
            Color.parseColor("#6b6664"),
            0,
            CommonUtils.dpToPx(6.0f),
            CommonUtils.dpToPx(6.0f),
            0,
            0
        )

        updateControlsState()

        binding.coverLayout.setBackgroundColor(ThemeManager.pageBackgroundColor)

    }

    /**
     * Three-way label and icon update: downloaded, downloading, or neither.
     */
    override fun onDownloadsStateChanged() {
        Toast.makeText(this, "onDownloadsStateChanged", Toast.LENGTH_LONG)

        if (mDownloadTracker.isDownloaded(mediaInfo)) {
            binding.mediaOfflineText.text = CommonUtils.getString(R.string.menu_already_off_line)
            binding.mediaOfflineImage.setImageResource(R.drawable.icon_player_download_complete)
        } else if (mDownloadTracker.isDownloading(mediaInfo)) {
            binding.mediaOfflineText.text = CommonUtils.getString(R.string.menu_off_lineing)
            binding.mediaOfflineImage.setImageResource(R.drawable.icon_player_download)
        } else {
            binding.mediaOfflineText.text = CommonUtils.getString(R.string.offline)
            binding.mediaOfflineImage.setImageResource(R.drawable.icon_player_download)
        }

    }

    override fun onDownLoadStatusChange() {
    }

    /**
     * Only the label is reset; the icon keeps whatever it last showed.
     */
    override fun onDownLoadError(id: String?, failed: Boolean) {
        binding.mediaOfflineText.text = CommonUtils.getString(R.string.offline)
    }

    override fun onDownLoadPercentChange(id: String?, percent: Int) {
    }


    override fun onDownLoadSuccess(id: String?) {
        binding.mediaOfflineText.text = CommonUtils.getString(R.string.menu_already_off_line)
        binding.mediaOfflineImage.setImageDrawable(CommonUtils.getDrawable(R.drawable.icon_player_download_complete))
    }

    /**
     * Ignores updates while duration is 0 or less, and while the user is pressing the seek bar so
     * playback does not fight the drag. Position and duration are milliseconds cast to Int, for
     * example 600000 max with 150000 progress.
     */
    override fun onPlayerPercentChange(position: Long, duration: Long) {
        if (duration > 0) {
            if (!binding.mediaPlayerSeekBar.isPressed) {
                binding.mediaPlayerSeekBar.max = duration.toInt()
                binding.mediaPlayerSeekBar.progress = position.toInt()
                updateTimeDisplay(position, duration)
            }
        }

    }

    override fun onPlayerStatusChange(oldStatus: Int, newStatus: Int) {
        AppLog.error("jdoe", "---status changed--->" + newStatus)
        // The new status is stored before updatePlayerIcon reads it.
        this.playerStatus = newStatus
        updatePlayerIcon()
    }

    /**
     * The argument is ignored: loadMediaInfo rereads everything from the manager and only
     * refetches when the audio id changed.
     */
    override fun onMediaInfoChange(newInfo: MediaFileInfo?) {
        loadMediaInfo()
    }

    /**
     * Maps progress back to a player position in proportion to seek bar max. For example, duration
     * 600000 with max 600000 and progress 150000 gives 150000; with the default max of 100 and
     * progress 25 it gives 150000 too. The labels, however, show progress and max as raw ms.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        seekPosition = (MediaPlayerManager2.getInstance()?.getDuration() ?: 0L) * progress / (seekBar?.max ?: 100)
        updateTimeDisplay(progress.toLong(), (seekBar?.max ?: 100).toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        this.setCanBack(false)

    }

    /**
     * Seeks to the value computed during the drag, then refreshes the bar and labels at once
     * instead of waiting for the next position callback.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        MediaPlayerManager2.getInstance()?.seekTo(seekPosition)
        onPlayerPercentChange(seekPosition, MediaPlayerManager2.getInstance()?.getDuration() ?: 0L)
        this.setCanBack(false)
    }

    /**
     * Listener registration is paired with removal in onPause, so position callbacks only arrive
     * while the screen is in front.
     */
    override fun onResume() {
        super.onResume()
        MediaPlayerManager2.getInstance()!!.addListener(this)
        EventTracker.logEventWithParams("PV", HashMap<String, String>())
        if (themeChanged) {
            refreshTheme()
        }
        //如果此时正好显示的付费提示，需要去请求状态
        if (binding.mediaVipNoticeText.visibility == View.VISIBLE && MediaPlayerManager2.getInstance() != null && MediaPlayerManager2.getInstance()!!.checkPlayPermission(
                mediaInfo
            )
        ) {
            MediaPlayerManager2.getInstance()!!.notifyStatusChange()
        }
        refreshSettingIcons()
    }

    override fun onPause() {
        MediaPlayerManager2.getCurrent()?.removeListener(this)
        super.onPause()
    }

    /**
     * Non-null assertion on refreshReceiver relies on registerRefreshReceiver having run in
     * onCreate.
     */
    override fun onDestroy() {
        MediaPlayerManager2.getCurrent()?.removeListener(this)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver!!)
        super.onDestroy()

    }

    /**
     * Download listener is detached while stopped and re-added in onRestart; onCreate does the
     * first add.
     */
    override fun onStop() {
        super.onStop()
        mDownloadTracker.removeListener(this)
    }

    override fun onRestart() {
        super.onRestart()
        mDownloadTracker.addListener(this)
    }

    /**
     * Work runs only when the manager's audio id differs from the cached one. The actor line,
     * comment count and seek bar are filled at once from the manager's mediaInfo, while the
     * asynchronous details request later merges server fields into the same object. The player
     * status and icon are refreshed on every call.
     */
    fun loadMediaInfo() {
        if (MediaPlayerManager2.getInstance()?.getAudioId() != audioId) {
            audioId = MediaPlayerManager2.getInstance()?.getAudioId() ?: ""
            mediaInfo = MediaPlayerManager2.getInstance()?.getMediaInfo()
            AudioApi.INSTANCE.fetchAudioDetails(
                audioId,
                collectionId,
                object : ResponseCallback<String?>() {
                    override fun onResponse(response: Result<String?>?) {
                        if (response != null) {
                            val data = response.data
                            if (data != null) {
                                try {
                                    val jsonObject = JSON.parseObject(data)
                                    // The response must parse, have success true and contain an
                                    // audio object; otherwise nothing is applied.
                                    if (jsonObject.containsKey("success") && jsonObject.getBooleanValue("success") && jsonObject.containsKey(
                                            "audio"
                                        )
                                    ) {
                                        val newInfo =
                                            MediaFileInfo(jsonObject.getJSONObject("audio"))

                                        // A blank encode hides the share button. Otherwise the
                                        // encode is copied into mediaInfo, where it becomes the
                                        // share URL and the clipboard text.
                                        if (StringUtils.isBlank(newInfo.getEncode())) {
                                            binding.shareImage.visibility = View.GONE
                                        } else {
                                            mediaInfo?.setEncode(newInfo.getEncode())
                                        }

                                        // Brief is only filled when the local one is blank, so a
                                        // non-blank local brief wins.
                                        if (StringUtils.isBlank(mediaInfo?.getBrief())) {
                                            mediaInfo?.setBrief(newInfo.getBrief())
                                        }

                                        mediaInfo?.setCommentCount(newInfo.getCommentCount())
                                        if (mediaInfo != null) {
                                            val commentCount =
                                                mediaInfo?.getCommentCount() ?: 0
                                            if (commentCount > 0) {
                                                binding.mediaCommentText.text =
                                                    commentCount.toString()
                                            } else {
                                                binding.mediaCommentText.text = "评论"
                                            }
                                        }

                                        articleType = newInfo.getArticleType()

                                        // getIntValue yields 0 when the key is absent; the value
                                        // is handed to the manager as the next audio.
                                        val nextAudioId = jsonObject.getIntValue("nextAudioId")
                                        MediaPlayerManager2.getInstance()?.nextAudioId = nextAudioId

                                        // Collection data from the response is only adopted when
                                        // none arrived through the intent; a null model leaves
                                        // collectionId at -1.
                                        if (audioSetInfo == null) {
                                            if (jsonObject.containsKey("audioCollection")) {
                                                val s =
                                                    jsonObject.getString("audioCollection")
                                                audioSetInfo = JSON.parseObject(
                                                    s,
                                                    AudioSetInfoModel::class.java
                                                )
                                                collectionId =
                                                    audioSetInfo?.collectionId ?: -1
                                            }
                                        }
                                        MediaPlayerManager2.getInstance()?.collectionId = collectionId
                                        // In this file, loadCoverImage is reached only through
                                        // this successful-response path.
                                        loadCoverImage()
                                        if (audioSetInfo != null && collectionId > 0) {
                                            binding.loopImage.visibility =
                                                View.VISIBLE
                                            // Toggling persists the choice in AppPrefs, swaps the
                                            // icon and logs both the click and the new state.
                                            binding.loopImage.setOnClickListener { view ->
                                                isLoopPlay = !isLoopPlay
                                                binding.loopImage.setImageResource(if (isLoopPlay) R.drawable.icon_yousheng_xunhuan_y else R.drawable.icon_yousheng_xunhuan)
                                                AppPrefs.setPlayStatusLoop(isLoopPlay)
                                                CommonUtils.showShortToast(if (isLoopPlay) "已开启连续播放" else "已关闭连续播放")
                                                app.util.EventTracker.trackContinuClick()
                                                app.util.EventTracker.trackContinuStatus(isLoopPlay)
                                            }
                                        } else {
                                            binding.loopImage.visibility =
                                                View.GONE
                                        }
                                    }
                                } catch (tr: Exception) {
                                    tr.printStackTrace()
                                }
                            }
                        }
                    }

                    override fun onError(error: HttpException?, message: String?) {
                    }
                })
            // Builds the performer line from at most two names. The first name is followed by a
            // space, and a third actor adds "..." and stops. For example [A, B, C] gives the
            // prefix plus "A B...", and [A] gives the prefix plus "A ". A null nickname becomes a
            // single space.
            val spannableStringBuilder = SpannableStringBuilder("演播：")
            val actors = mediaInfo?.getActors() ?: emptyList()
            for ((index, value) in actors.withIndex()) {
                if (index >= 2) {
                    spannableStringBuilder.append("...")
                    break
                }

                spannableStringBuilder.append(value.getNickName() ?: " ")
                if (index == 0) {
                    spannableStringBuilder.append(" ")
                }
            }

            binding.mediaActorsText.text = SpanUtils.createIconText(
                spannableStringBuilder.toString(),
                CommonUtils.getDrawable(R.drawable.icon_more_next), 1,
                CommonUtils.dpToPx(6f), CommonUtils.dpToPx(10f)
            )
            if (mediaInfo != null) {
                val commentCount = mediaInfo?.getCommentCount() ?: 0
                if (commentCount > 0) {
                    binding.mediaCommentText.text = commentCount.toString()
                } else {
                    binding.mediaCommentText.text = "评论"
                }
            }


            // Seeds the buffered bar from the manager's buffer value as-is, whereas
            // onBufferingUpdate scales a percent by the duration.
            binding.mediaPlayerSeekBar.secondaryProgress =
                (MediaPlayerManager2.getInstance()?.getBufferPercent() ?: 0L).toInt()
            // Seeds the seek bar and labels from the manager's current position.
            onPlayerPercentChange(
                MediaPlayerManager2.getInstance()?.getPlayPosition() ?: 0L,
                MediaPlayerManager2.getInstance()?.getDuration() ?: 0L
            )
            updateControlsState()
        }

        // The player state is refreshed even when the audio id did not change.
        playerStatus = MediaPlayerManager2.getInstance()?.getPlayerState() ?: 0
        updatePlayerIcon()
    }

    /**
     * Builds the title from the stripped detail title and appends a two-digit 1-based episode
     * number when there is more than one media file: index 2 gives "03" and index 11 gives "12".
     * It also recomputes isVipAudio and renders the title with the VIP mark.
     */
    fun updateTitle() {
        val mediaIndex: Int = MediaPlayerManager2.getInstance()?.getMediaIndex() ?: 0

        var newTitle = CommonUtils.stripSeparator(mediaInfo?.getDetailTitle() ?: "", true)
        if (mediaInfo?.getMediaFiles() != null && (mediaInfo?.getMediaFiles()?.size
                ?: 0) > 1
        ) {
            newTitle =
                newTitle + if (mediaIndex + 1 < 10) "0" + (mediaIndex + 1) else mediaIndex + 1
        }
        detailTitle = newTitle

        isVipAudio = (mediaInfo?.getIsVip() == 1 || mediaInfo?.getHasVipIcon() == 1)

        binding.mediaPlayerTitleText.text = SpanUtils.createTitleWithVip(newTitle, isVipAudio)
    }

    /**
     * Actions 0, 1 and 2 are down, up and move. A move whose raw Y exceeds the down Y by more than
     * a third of coverPageHeight (integer division) calls finish(). Returning true consumes every
     * touch on coverLayout.
     */
    private fun onTouchSwipe(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == 0) {
            firstRawX = motionEvent.rawY
        } else if (motionEvent.action == 1) {
            firstRawX = 0.0f
        } else if (motionEvent.action == 2 && motionEvent.rawY - firstRawX > coverPageHeight / 3) {
            finish()
        }
        return true
    }

    private fun onShareButtonClick(view: View) {
        showShareDialog()
    }

    /**
     * Type 0 opens the dialog on the timer setting, and type 1 opens it on the speed setting.
     */
    private fun onTimerClick(v: View?) {
        showSettingDialog(0)

    }

    private fun onSpeedClick(v: View?) {
        showSettingDialog(1)
    }

    /**
     * Applies an animated Rect as position plus size: right is used as width and bottom as height,
     * and missing bounds give 0. requestLayout is called so the new size takes effect.
     */
    private fun updateCoverLayout(
        layoutParamsRef: Ref.ObjectRef<ViewGroup.MarginLayoutParams?>,
        animator: ValueAnimator?
    ) {
        if (animator == null) return
        val bounds = animator.animatedValue as Rect?
        layoutParamsRef.element?.height = (bounds?.bottom ?: 0)
        layoutParamsRef.element?.width = (bounds?.right ?: 0)
        binding.substituteFrame.requestLayout()
        binding.substituteFrame.x = (bounds?.left ?: 0).toFloat()
        binding.substituteFrame.y = (bounds?.top ?: 0).toFloat()
    }

    /**
     * Picks the cover URLs. Without a collection they come from mediaInfo's image attachment, the
     * small one at coverSizeDp and the large one at 394dp. With a collection, both are the
     * collection cover. If neither branch sets them, they keep their previous values. The small
     * URL is loaded into coverImageView with blurRadius dp corners, and the blurred background is
     * then requested.
     */
    fun loadCoverImage() {
        var url: String? = null
        if (audioSetInfo == null || collectionId <= 0) {
            if (mediaInfo != null && mediaInfo!!.getImageAttach() != null && mediaInfo!!.getImageAttach()
                    .getUrl() != null && mediaInfo!!.getImageAttach()
                    .getUrl()?.length ?: 0 > 0
            ) {
                smallCoverUrl =
                    mediaInfo?.getSmallAttachUrl(CommonUtils.dpToPx(coverSizeDp.toFloat()))
                largeCoverUrl =
                    mediaInfo?.getSmallAttachUrl(CommonUtils.dpToPx(394f)) ?: url
            }
        } else {
            smallCoverUrl = audioSetInfo?.cover
            largeCoverUrl = audioSetInfo?.cover
        }
        // An empty small URL shows the bundled default cover without a network load.
        if (smallCoverUrl != null && (smallCoverUrl?.length ?: 0) > 0) {
            Glide.with(TankeApplication.getInstance()).asBitmap().load(smallCoverUrl)
                .transform(
                    RoundedCornerTransform(
                        TankeApplication.getInstance(),
                        CommonUtils.dpToPxFloat(blurRadius.toFloat())
                    )
                ).error(R.drawable.img_default_player_cover).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        coverImageView?.setImageBitmap(resource)
                    }
                })
        } else {
            coverImageView?.setImageResource(R.drawable.img_default_player_cover)
        }
        // The argument is ignored; this always goes to setBlurImage(null), which chooses the
        // network or default blur.
        getBlurImageFromUtils("")
    }

    fun getBlurImageFromUtils(blurUrl: String) {
        setBlurImage(null)
    }

    fun cacheBlurBitmapFromGlide(bitmap: Bitmap, key: String) {}

    /**
     * Runs on the worker thread started by onImageLoadSuccess. It blurs with radius 50 and posts
     * the result to the main thread. Out-of-memory errors and exceptions are caught, leaving the
     * background unchanged.
     */
    private fun blurBitmapAsync(originalBitmap: Bitmap) {
        TankeApplication.getInstance().getBeforeMemory("fastBlur")
        try {
            val blurredBitmap = FastBlur.blur(originalBitmap, 50, false, true)

            if (blurredBitmap != null) {
                CommonUtils.runOnMainThread {
                    applyBlurBitmap(blurredBitmap)
                }

            }
        } catch (oom: OutOfMemoryError) {
            oom.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the blurred bitmap under a key derived from the large URL, then shows it.
     */
    private fun applyBlurBitmap(blurredBitmap: Bitmap) {
        cacheBlurBitmapFromGlide(blurredBitmap, "blur---$largeCoverUrl")
        binding.coverGasImage.setImageBitmap(blurredBitmap)
    }

    /**
     * Runs on the worker thread started by setBlurImage when there is no cover URL. It blurs the
     * bundled default cover's bitmap, caches it under placeholderCacheKey and shows it on the main
     * thread. The cast assumes the drawable is a BitmapDrawable; an exception is caught.
     */
    private fun loadDefaultBlur() {
        TankeApplication.getInstance().getBeforeMemory("fastBlur")
        try {
            val defaultDrawable =
                CommonUtils.getDrawable(R.drawable.img_default_player_cover) as BitmapDrawable
            val originalBitmap = defaultDrawable.bitmap
            val blurredBitmap =
                FastBlur.blur(originalBitmap, 50, false, true)
            cacheBlurBitmapFromGlide(blurredBitmap, placeholderCacheKey)
            CommonUtils.runOnMainThread {
                showDefaultBlurBitmap(blurredBitmap)
            }
        } catch (oom: OutOfMemoryError) {
            oom.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showBlurBitmap(bitmap: Bitmap) {
        binding.coverGasImage.setImageBitmap(bitmap)
    }

    private fun showDefaultBlurBitmap(bitmap: Bitmap) {
        binding.coverGasImage.setImageBitmap(bitmap)
    }

    /**
     * Loads the small cover into substituteImage with 6dp corners. It slides both background
     * panels up from +17dp to +3dp and +4dp of their current Y with overshoot over 400 ms, the
     * second one delayed 100 ms. It then switches coverSizeDp and blurRadius to the static-cover
     * values.
     */
    private fun showCoverAnim(currentPlayTime: Animation?) {
        Glide.with(TankeApplication.getInstance()).asBitmap().load(smallCoverUrl)
            .transform(
                RoundedCornerTransform(
                    TankeApplication.getInstance(),
                    CommonUtils.dpToPxFloat(6.0f)
                )
            ).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.substituteImage.setImageBitmap(resource)
                }
            })
        binding.mediaPlayerCoverBg1View.visibility = View.VISIBLE
        var f = binding.mediaPlayerCoverBg1View.y
        CommonUtils.animateFloat(
            binding.mediaPlayerCoverBg1View,
            f + CommonUtils.dpToPx(17.0f),
            f + CommonUtils.dpToPx(3.0f),
            OvershootInterpolator(),
            400,
            SlideUpdateListener,
            0
        )
        f = binding.mediaPlayerCoverBg2View.y
        CommonUtils.animateFloat(
            binding.mediaPlayerCoverBg2View,
            f + CommonUtils.dpToPx(17.0f),
            f + CommonUtils.dpToPx(4.0f),
            OvershootInterpolator(),
            400,
            ShowSlideUpdateListener,
            100
        )
        binding.coverBackImage.visibility = View.VISIBLE
        coverSizeDp = 230
        blurRadius = 6
    }

    /**
     * The audition layout shows when trialLimit is positive; the non-null assertion requires a
     * manager instance. Without play permission, the progress is zeroed, the offline and comment
     * entries are greyed and their layouts, the seek bar and the transport buttons become
     * unclickable. With permission, everything is re-enabled and the offline label reflects the
     * download state.
     */
    fun updateControlsState() {
        if (MediaPlayerManager2.getInstance()?.trialLimit!! > 0L) {
            binding.auditionLayout.visibility = View.VISIBLE
        } else {
            binding.auditionLayout.visibility = View.GONE
        }

        //是否付费资源
        if (MediaPlayerManager2.getInstance() != null && !MediaPlayerManager2.getInstance()!!.checkPlayPermission(
                mediaInfo
            )
        ) {
            binding.mediaPlayerSeekBar.progress = 0
            binding.mediaOfflineImage.setImageResource(ThemeManager.offlineDisabledIcon)
            binding.mediaCommentImage.setImageResource(ThemeManager.commentDisabledIcon)
            binding.mediaOfflineText.setTextColor(Color.parseColor(if (ThemeManager.isNightTheme) "#414141" else "#c5c5c5"))
            binding.mediaCommentText.setTextColor(Color.parseColor(if (ThemeManager.isNightTheme) "#414141" else "#c5c5c5"))
        } else {
            binding.mediaOfflineText.setTextColor(ThemeManager.menuTextColor)
            binding.mediaCommentText.setTextColor(ThemeManager.menuTextColor)
            binding.mediaCommentImage.setImageResource(R.drawable.icon_player_comment)

            val status = mDownloadTracker.isDownloaded(mediaInfo)
            binding.mediaOfflineText.text =
                CommonUtils.getString(if (status) R.string.menu_already_off_line else R.string.offline)
            binding.mediaOfflineImage.setImageResource(if (status) R.drawable.icon_player_download_complete else R.drawable.icon_player_download)

        }


        // Separate from the colour block above, but uses the same permission test to toggle the
        // VIP notice and clickability.
        if (MediaPlayerManager2.getInstance() != null && !MediaPlayerManager2.getInstance()!!.checkPlayPermission(
                mediaInfo
            )
        ) {
            binding.mediaVipNoticeText.visibility = View.VISIBLE
            binding.goVipButton.visibility = View.VISIBLE
            binding.mediaPlayerSeekBar.isEnabled = false
            binding.mediaCommentLayout.setClickable(false)
            binding.mediaOfflineLayout.setClickable(false)
            binding.mediaPlayButtonImage.setClickable(false)
            binding.mediaPlayerForwardImage.setClickable(false)
            binding.mediaPlayerBackwardImage.setClickable(false)
        } else {
            binding.mediaPlayerSeekBar.isEnabled = true
            binding.mediaCommentLayout.setClickable(true)
            binding.mediaOfflineLayout.setClickable(true)
            binding.mediaPlayButtonImage.setClickable(true)
            binding.mediaPlayerForwardImage.setClickable(true)
            binding.mediaPlayerBackwardImage.setClickable(true)
            binding.mediaVipNoticeText.visibility = View.GONE
            binding.goVipButton.visibility = View.GONE
        }
    }

    fun openAudioSet() {
        var intent: Intent = Intent(this, AudioSetActivity::class.java)
        intent.putExtra("collectionId", collectionId)
        startActivity(intent)
    }

    /**
     * Three paths. A given bitmap is shown on the main thread. A non-empty small URL triggers a
     * Glide load of the large URL, which goes through onImageLoadSuccess to be blurred off the
     * main thread. Otherwise the default cover is blurred on a new thread.
     */
    fun setBlurImage(bitmap: Bitmap?) {
        if (bitmap != null) {
            CommonUtils.runOnMainThread(Runnable {
                showBlurBitmap(
                    bitmap
                )
            })
        } else if (smallCoverUrl != null && smallCoverUrl!!.isNotEmpty()) {
            Glide.with(TankeApplication.getInstance()).asBitmap().load(largeCoverUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        onImageLoadSuccess(resource)
                    }
                })
        } else {
            Thread(Runnable { this.loadDefaultBlur() }).start()
        }
    }

    /**
     * Caches the values, then formats mm:ss. Integer division truncates to whole seconds before
     * Math.round, so rounding has no effect, and minutes are not wrapped into hours. For example,
     * 3725000 ms becomes 3725 s and "62:05". It also gives updateVipMarker its first chance to
     * place the marker.
     */
    fun updateTimeDisplay(currentPosition: Long, totalDuration: Long) {
        this.currentPosition = currentPosition
        this.totalDuration = totalDuration
        var currentTimeSecond = Math.round((currentPosition / 1000L).toFloat())
        var totalTimeSecond = Math.round((totalDuration / 1000L).toFloat())
        var currentTimeText =
            String.format("%02d:%02d", currentTimeSecond / 60, currentTimeSecond % 60)
        var totalTimeText = String.format("%02d:%02d", totalTimeSecond / 60, totalTimeSecond % 60)
        CommonUtils.getScreenWidth(this)

        binding.audioTimerText.text = currentTimeText
        binding.audioTotalDurationText.text = totalTimeText
        updateVipMarker(totalDuration)
    }

    private fun onShareResult(media: SHARE_MEDIA?) {
    }

    /**
     * Acts only with play permission: states 0 and 3 restart playback, 2 pauses, and 1 and unknown
     * codes do nothing. The state is reread afterwards and the icon refreshed in every case.
     */
    fun togglePlayback() {
        EventTracker.logEvent(this, "event_993")
        if (MediaPlayerManager2.getInstance() != null && MediaPlayerManager2.getInstance()!!
                .checkPlayPermission(mediaInfo)
        ) {
            playerStatus = MediaPlayerManager2.getInstance()?.getPlayerState() ?: 0
            when (playerStatus) {
                0 -> {
                    MediaPlayerManager2.getInstance()?.restartPlayback()
                    EventTracker.logEvent(this, "event_1080")
                }

                2 -> {
                    MediaPlayerManager2.getInstance()?.pausePlayback()
                }

                3 -> {
                    MediaPlayerManager2.getInstance()?.restartPlayback()
                    EventTracker.logEvent(this, "event_1080")
                }
            }
        }
        playerStatus = MediaPlayerManager2.getInstance()?.getPlayerState() ?: 0
        updatePlayerIcon()
    }

    /**
     * Also reruns updateTitle, so the title and VIP mark follow each status change. The loading
     * bar is hidden unless the status is 1, and in that state the play button keeps its previous
     * image.
     */
    fun updatePlayerIcon() {
        updateTitle()
        binding.loadingProgressBar.visibility = View.GONE
        when (playerStatus) {
            0 -> {
                binding.mediaPlayButtonImage.setImageDrawable(CommonUtils.getDrawable(ThemeManager.playIcon))
            }

            1 -> {
                binding.loadingProgressBar.visibility = View.VISIBLE
            }

            2 -> {
                binding.mediaPlayButtonImage.setImageDrawable(CommonUtils.getDrawable(ThemeManager.pauseIcon))
            }

            3 -> {
                binding.mediaPlayButtonImage.setImageDrawable(CommonUtils.getDrawable(ThemeManager.playIcon))
            }
        }
    }

    override fun onImageLoadStart() {
    }

    /**
     * A null bitmap is ignored. Otherwise blurring runs on a new thread so the main thread is not
     * blocked.
     */
    override fun onImageLoadSuccess(bitmap: Bitmap?) {
        if (bitmap != null) {
            Thread(Runnable { this.blurBitmapAsync(bitmap) }).start()
        }
    }

    override fun onImageLoadFail(e: Exception?, errorCode: Int) {
    }

    override fun onImageLoadCancel() {
    }

    /**
     * Reuses one dialog instance and makes it dismissible by touching outside.
     */
    private fun showShareDialog() {
        if (shareDialog == null) {
            shareDialog = ShareDialog(this)
        }
        shareDialog?.setShareListener(this)
        shareDialog?.show()
        shareDialog?.setCanceledOnTouchOutside(true)
    }

    override fun isShare(shared: Boolean) {

    }

    /**
     * The FACEBOOK entry copies the encode text to the clipboard and shows a toast instead of
     * sharing; every other platform goes to shareToPlatform. The dialog is dismissed for any
     * non-null platform.
     */
    override fun onShare(media: SHARE_MEDIA?) {
        if (media != null) {
            if (media.name == SHARE_MEDIA.FACEBOOK.name) {
                val manager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                if (mediaInfo != null) {
                    manager.setText(mediaInfo!!.getEncode())
                    CommonUtils.showShortToast(
                        CommonUtils.getString(
                            R.string.share_url
                        )
                    )
                }
            } else {
                shareToPlatform(media)
            }
            if (shareDialog != null) {
                shareDialog?.dismiss()
            }
        }
    }

    /**
     * Returns early without mediaInfo, and the performer line is used as the description. SINA
     * gets a text share. QQ and QZONE set the Tencent permission flag, send a web share and call
     * onShareResult straight away. All other platforms, including WEIXIN_CIRCLE, send the same web
     * share. The thumbnail falls back to the app logo when there is no small cover URL.
     */
    private fun shareToPlatform(media: SHARE_MEDIA?) {
        EventTracker.logEvent(this, "event_320")

        if (mediaInfo == null) {
            return
        }

        var brief = binding.mediaActorsText.text.toString()
        // media is asserted non-null; onShare only calls this with a non-null platform.
        if (media!!.name == SHARE_MEDIA.SINA.name) {
            ShareAction(this).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
                .withText("#好书推荐#" + mediaInfo!!.getEncode() + "   " + mediaInfo!!.getDetailTitle() + "   " + brief)
                .share()
            return
        } else if (media.name == SHARE_MEDIA.QQ.name || media.name == SHARE_MEDIA.QZONE.name) {
            Tencent.setIsPermissionGranted(true)
            webShareMedia = UMWeb(mediaInfo!!.getEncode())
            webShareMedia?.setThumb(
                if (CommonUtils.isEmpty(smallCoverUrl)) UMImage(
                    this,
                    R.drawable.icon_share_logo
                ) else UMImage(this, smallCoverUrl)
            )
            webShareMedia?.description = brief
            webShareMedia?.title = "最近发现一部挺好听的真人演播小说：" + mediaInfo!!.getDetailTitle()
            ShareAction(this).setPlatform(media).setCallback(shareListener)
                .withMedia(webShareMedia).share()
            onShareResult(SHARE_MEDIA.QQ)
            return
        } else if (media.name == SHARE_MEDIA.WEIXIN_CIRCLE.name) {
            webShareMedia = UMWeb(mediaInfo!!.getEncode())
            webShareMedia?.setThumb(
                if (CommonUtils.isEmpty(smallCoverUrl)) UMImage(
                    this,
                    R.drawable.icon_share_logo
                ) else UMImage(this, smallCoverUrl)
            )
            webShareMedia?.description = brief
            webShareMedia?.title = "最近发现一部挺好听的真人演播小说：" + mediaInfo!!.getDetailTitle()
            ShareAction(this).setPlatform(media).setCallback(shareListener)
                .withMedia(webShareMedia).share()
            return
        } else {
            webShareMedia = UMWeb(mediaInfo!!.getEncode())
            webShareMedia?.setThumb(
                if (CommonUtils.isEmpty(smallCoverUrl)) UMImage(
                    this,
                    R.drawable.icon_share_logo
                ) else UMImage(this, smallCoverUrl)
            )
            webShareMedia?.description = brief
            webShareMedia?.title = "最近发现一部挺好听的真人演播小说：" + mediaInfo!!.getDetailTitle()
            ShareAction(this).setPlatform(media).setCallback(shareListener)
                .withMedia(webShareMedia).share()
        }
    }

    /**
     * Sends analytics fields and the article context to the VIP page. The paid return is
     * recognised in onActivityResult by result code 10036 plus the isPaySuccess extra.
     */
    fun openVipPage() {
        EventTracker.logEvent(this, "event_996")
        val intent = Intent(this, VipPageActivity::class.java)
        val sourceMap: MutableMap<String?, String?> = HashMap()
        val mediaInfo: MediaFileInfo? = mediaInfo
        sourceMap["Soundid"] = mediaInfo?.getAudioId() ?: "0"
        sourceMap["SoundType"] = if (articleType == 1) "VIP短篇有声" else "VIP连载有声"
        sourceMap["source"] = "vip音频"
        intent.putExtra("sourceMap", sourceMap as Serializable)
        intent.putExtra("isFromMedia", true)
        intent.putExtra("articleId", if (mediaInfo == null) -1 else mediaInfo.getArticleId())
        intent.putExtra(
            "rcmdSource",
            mediaInfo?.getRcmdSource() ?: ""
        )
        startActivityForResult(intent, 10036)
    }

    /**
     * A positive collectionId opens the collection page; otherwise the media list opens in type 1
     * with the fade transition.
     */
    private fun onPlaylistClick(view: View) {
        if (collectionId > 0) openAudioSet() else {
            EventTracker.logEvent(this, "event_992")
            var intent = Intent(this, MediaListActivity::class.java)
            intent.putExtra("audioId", audioId)
            intent.putExtra("type", 1)
            CommonUtils.startActivitySafely(intent)
            this.overridePendingTransition(
                R.anim.activity_alpha_action_in,
                R.anim.detail_mask_alpha_out
            )
        }
    }

    /**
     * The share SDK is given every result first so its callbacks fire. The comment branch stores
     * the new count, persists mediaInfo through MediaCacheDao and updates the label. The payment
     * branch needs data, result code 10036, isPaySuccess true and a VIP user. It then clears
     * trialLimit, hides the trial marker and unlocks the controls.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10065 && resultCode == 10066) {
            if (data != null && data.hasExtra("commentNumberChange")) {
                // If the extra were missing its default would be the current count, but the branch
                // is only entered when the extra is present.
                val comment_number_change =
                    data.getIntExtra("commentNumberChange", mediaInfo?.getCommentCount() ?: 0)
                mediaInfo?.setCommentCount(comment_number_change)
                MediaCacheDao.getInstance().saveMediaFileInfo(mediaInfo)
                if (mediaInfo != null) {
                    val commentCount = mediaInfo?.getCommentCount() ?: 0
                    if (commentCount > 0) {
                        binding.mediaCommentText.text = commentCount.toString()
                    } else {
                        binding.mediaCommentText.text = "评论"
                    }
                }
            }
        }

        if (data == null || resultCode != 10036 || !data.getBooleanExtra(
                "isPaySuccess",
                false
            ) || !UserInfo.getInstance().checkIsVip()
        ) {
            return
        }
        MediaPlayerManager2.getInstance()!!.trialLimit = 0L
        binding.progressMarker.visibility = View.GONE
        updateControlsState()
    }

    /**
     * Converts a buffer percent into seek-bar units using the cached duration. For example, 600000
     * ms at 25% gives 150000. Before any duration is cached, 100 is used, so the percent maps to
     * itself.
     */
    override fun onBufferingUpdate(percent: Int) {
        AppLog.info("media", "buffer update $percent")
        binding.mediaPlayerSeekBar.secondaryProgress =
            (((totalDuration ?: 100) * percent) / 100).toInt()
    }

    /**
     * needAnim chooses the cover setup. Animating uses substituteImage at 38dp with no corner
     * rounding. Not animating reveals the cover frame and uses mediaPlayerCoverImage at 230dp with
     * 6dp corners.
     */
    fun readIntentExtras() {
        val intent = this.intent

        if (intent.hasExtra("needAnim")) {
            needAnim = intent.getBooleanExtra("needAnim", true)
        }

        if (intent.hasExtra("rcmdSource")) {
            rcmdSource = intent.getStringExtra("rcmdSource").toString()
        }
        if (needAnim) {
            this.coverImageView = binding.substituteImage
            this.coverSizeDp = 38
            this.blurRadius = 0
        } else {
            binding.mediaCoverFrame.visibility = View.VISIBLE
            binding.coverBackImage.visibility = View.VISIBLE
            this.coverImageView = binding.mediaPlayerCoverImage
            this.coverSizeDp = 230
            this.blurRadius = 6
        }
    }

    /**
     * Runs its body once. With a positive trial limit, the marker ratio is 360000 / duration,
     * capped at 1 when duration is 360000 or less; for example, duration 1200000 gives 0.3. Layout
     * is posted to the seek bar so its measured width is available. Only the sign of trialLimit is
     * used here, not its value.
     */
    fun updateVipMarker(duration: Long) {
        if (this.hasShownVipMarker) {
            return
        }
        this.hasShownVipMarker = true

        val trialLimit = MediaPlayerManager2.getInstance()?.trialLimit!!
        if (trialLimit > 0L) {
            val progressRatio =
                (if (360000L >= duration) 1.0f else 360000.0f / duration.toInt())
            val layoutParams = binding.progressMarker.layoutParams as FrameLayout.LayoutParams?

            binding.mediaPlayerSeekBar.post { this.layoutProgressMarker(layoutParams, progressRatio) }
        } else {
            binding.progressMarker.visibility = View.GONE
        }
    }

    /**
     * Left margin is 1.5dp plus the seek bar width times the ratio. For example, 900 px at 0.3
     * gives 270 px plus 1.5dp. The marker is made visible even when params is null.
     */
    private fun layoutProgressMarker(
        params: FrameLayout.LayoutParams?,
        progressRatio: Float
    ) {
        if (params != null) {
            params.setMargins(
                CommonUtils.dpToPx(1.5F) + (binding.mediaPlayerSeekBar.measuredWidth * progressRatio).toInt(), 0, 0, 0
            )
        }
        binding.progressMarker.layoutParams = params
        binding.progressMarker.visibility = View.VISIBLE
    }

    /**
     * With needAnim, the panels slide from +9 px to +50 px over 400 ms (the top one delayed 100
     * ms). onEnterAnimEnd is scheduled after 400 ms and eventually calls finishWithoutAnim, and
     * this call returns without finishing yet. Without needAnim, it finishes at once with the
     * slide transition. Exceptions are swallowed.
     */
    override fun finish() {
        try {
            if (this.needAnim) {
                binding.mediaPlayerCoverBg1View.visibility = View.VISIBLE
                binding.mediaPlayerCoverBg2View.visibility = View.VISIBLE
                var f = binding.mediaPlayerCoverBg1View.y
                CommonUtils.animateFloat(
                    binding.mediaPlayerCoverBg1View,
                    f + 9.0f,
                    f + 50.0f,
                    OvershootInterpolator(),
                    400,
                    { animator -> onTopPanelAnimUpdate(animator) },
                    100
                )
                f = binding.mediaPlayerCoverBg2View.y
                CommonUtils.animateFloat(
                    binding.mediaPlayerCoverBg2View,
                    f + 9.0f,
                    f + 50.0f,
                    OvershootInterpolator(),
                    400,
                    { animator -> onBottomPanelAnimUpdate(animator) },
                    0
                )
                CommonUtils.runDelayed(Runnable {
                    onEnterAnimEnd()
                }, 400)
                return
            }
            super.finish()
            overridePendingTransition(
                R.anim.base_slide_right_in,
                R.anim.media_player_out
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Acts as a toggle. A showing dialog is dismissed; otherwise a new one opens with the current
     * timer or speed value, and the selection is routed back with the same type.
     */
    fun showSettingDialog(type: Int) {
        if (settingDialog != null && settingDialog!!.isShowing) {
            settingDialog!!.dismiss()
            return
        }

        settingDialog = MediaSettingDialog(this)
        settingDialog!!.configure(type, if (type == 0) timerSetting else playSpeed)
            .setListener { value -> onSpeedOrTimerSelected(type, value) }.show()

    }

    /**
     * Only values that pass StringUtils.isFloat are applied. The timer is passed to the manager as
     * a Long and the speed as a Float, and the stored strings then drive the highlight icons.
     */
    private fun onSpeedOrTimerSelected(type: Int, value: String?) {
        if (StringUtils.isFloat(value)) {
            AppLog.error("jdoe", "--选中了--->$value")
            if (type == 0) {
                timerSetting = value
                MediaPlayerManager2.getInstance()?.setSleepTime(value!!.toLong())
            } else if (type == 1) {
                playSpeed = value
                MediaPlayerManager2.getInstance()?.setSpeed(value!!.toFloat())
            }
            refreshSettingIcons()
        }
    }

    /**
     * The highlighted timer icon shows for any value other than "-1", and the highlighted speed
     * icon for any value other than "1.0", both compared as exact text.
     */
    fun refreshSettingIcons() {
        if (TextUtils.equals("-1", timerSetting)) {
            binding.timerImage.setImageResource(R.drawable.icon_yousheng_dingshi)
        } else {
            binding.timerImage.setImageResource(R.drawable.icon_yousheng_dingshi_y)
        }
        if (TextUtils.equals("1.0", playSpeed)) {
            binding.speedImage.setImageResource(R.drawable.icon_yousheng_beisu)
        } else {
            binding.speedImage.setImageResource(R.drawable.icon_yousheng_beisu_y)
        }
    }

    /**
     * Listens on the local broadcast manager only. A broadcast just sets themeChanged, and the new
     * theme is applied on the next onResume.
     */
    fun registerRefreshReceiver() {
        refreshReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                if (refreshReceiver != null && context != null) {
                    themeChanged = true
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER")
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver!!, intentFilter)
    }
}
