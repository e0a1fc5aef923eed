/*
 * Builds one card in an audio feed from an inflated view binding and fills it from a media entry:
 * actors, title, VIP badge, intro, tags, file count, cover, theme colours and play icon. mediaInfo
 * is the shared state that every bind step and click handler reads. It is taken from the article
 * at construction and replaced by bindArticle, so new data shows only after the next setPosition.
 * hide() wires the taps: the card either opens the player screen, resumes playback, or loads this
 * entry into the shared player, and the actor row opens a profile or a list page. playState keeps
 * the last state pushed to updatePlayIcon.
 */
package app.fenraro

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import com.bumptech.glide.Glide
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.ItemFenraRoBinding
import com.talbezo.tanke.ActivityBase
import com.talbezo.tanke.bean.RecommendArticle
import com.talbezo.tanke.bean.RecommendArticleLikeUser
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem
import com.valdazo.tanke.ui.mediaplayer.bean.ActorModel
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo
import com.valdazo.tanke.ui.mediaplayer.view.MediaActivity
import com.valdazo.tanke.ui.mediaplayer.view.listpage.MediaListActivity
import com.valdazo.tanke.ui.otherpage.OtherActivity2
import com.valdazo.tanke.ui.vip.VipPageActivity
import app.config4.ActivityStack
import app.imageload.RoundedCornerTransform
import app.mediabar.MediaFloatingBar
import app.mediabar.MediaPlayerManager2
import app.model2.EventTracker
import app.report.PopupController
import app.util.Analytics
import app.util.CommonUtils
import app.util.SpanUtils
import app.util.ThemeManager
import app.util.TimeUtils
import dialog.AlertDialogBuilder

/**
 * 音频信息流中的卡片 item。
 */
class FenraRoItem(
    var article: RecommendArticle?,
    val context: Context?,
    val refreshListener: ArticleReflashItem.OnRefreshListener,
) : PopupController {

    /**
     * Snapshot taken from the article at construction; assigning article directly does not refresh
     * it, only bindArticle replaces both.
     */
    private var mediaInfo: MediaFileInfo? = article?.mediaInfo
    /**
     * Last value given to updatePlayIcon: 0 hides the icon, 2 shows the animated icon, and any
     * other value shows the static pause icon.
     */
    var playState: Int = 0
    private lateinit var binding: ItemFenraRoBinding
    /**
     * Holds the layout's own title limit so a non-VIP bind can restore it after a VIP bind has
     * narrowed the title.
     */
    private var defaultTitleMaxWidth: Int = Int.MAX_VALUE

    init {
        binding = ItemFenraRoBinding.inflate(LayoutInflater.from(context))
        // Read here, before any layout listener has changed maxWidth.
        defaultTitleMaxWidth = binding.title.maxWidth
        binding.cover.setBorderRadius(3)
        binding.cover.setType(1)
    }

    override fun applyThemeColors() {
        binding.root.background = ThemeManager.createSelector()
        binding.playerPrefix.setTextColor(ThemeManager.textBlack)
        binding.title.setTextColor(ThemeManager.textBlack)
        binding.intro.setTextColor(ThemeManager.textColor70to66)
        binding.playerHead.applyTheme()
        binding.count.setTextColor(ThemeManager.textColorFFtoEE)
        binding.tagCloud.updateTextColors(false)

        // The stacked cover layers appear only for more than one media file; a null entry or file
        // list counts as 0, so the layers are GONE. At night both layers use one colour with alpha
        // 0.9 and 0.4; by day they use two greys at full opacity.
        if ((mediaInfo?.getMediaFiles()?.size ?: 0) > 1) {
            binding.coverBg1.visibility = View.VISIBLE
            binding.coverBg2.visibility = View.VISIBLE
            if (ThemeManager.isNightTheme) {
                binding.coverBg1.background = ThemeManager.createCornerDrawable(
                    Color.parseColor("#6b6664"), Color.parseColor("#6b6664"), 0,
                    CommonUtils.dpToPx(6f), CommonUtils.dpToPx(6f), 0, 0
                )
                binding.coverBg2.background = ThemeManager.createCornerDrawable(
                    Color.parseColor("#6b6664"), Color.parseColor("#6b6664"), 0,
                    CommonUtils.dpToPx(6f), CommonUtils.dpToPx(6f), 0, 0
                )
                binding.coverBg1.alpha = 0.9f
                binding.coverBg2.alpha = 0.4f
            } else {
                binding.coverBg1.background = ThemeManager.createCornerDrawable(
                    Color.parseColor("#dfdfdf"), Color.parseColor("#dfdfdf"), 0,
                    CommonUtils.dpToPx(6f), CommonUtils.dpToPx(6f), 0, 0
                )
                binding.coverBg2.background = ThemeManager.createCornerDrawable(
                    Color.parseColor("#f1f1f1"), Color.parseColor("#f1f1f1"), 0,
                    CommonUtils.dpToPx(6f), CommonUtils.dpToPx(6f), 0, 0
                )
                binding.coverBg1.alpha = 1f
                binding.coverBg2.alpha = 1f
            }
        } else {
            binding.coverBg1.visibility = View.GONE
            binding.coverBg2.visibility = View.GONE
        }

        // 分隔线
        binding.divideLine.setBackgroundColor(ThemeManager.dividingLine)

        binding.refreshItem.applyTheme()
    }

    override fun hide() {
        // A tap on the card compares this entry's audioId with the one loaded in the shared player
        // to choose between opening the player screen, resuming, and switching tracks.
        binding.root.setOnClickListener {
            val audioId = MediaPlayerManager2.getInstance()?.audioId
            if (audioId == mediaInfo?.audioId) {
                // The same audio in player state 2 opens the full player screen rather than
                // restarting it. The cast below throws ClassCastException unless context is an
                // ActivityBase.
                if (MediaPlayerManager2.getInstance()?.playerState == 2 && context != null) {
                    val intent = Intent(context, MediaActivity::class.java).apply {
                        putExtra("needAnim", true)
                        // Passes the 46 x 48 dp source image size, which the player screen reads
                        // together with needAnim.
                        putExtra("sourceImageWidth", CommonUtils.dpToPx(46f))
                        putExtra("sourceImageHeight", CommonUtils.dpToPx(48f))
                        putExtra("rcmdSource", mediaInfo?.rcmdSource)
                    }
                    CommonUtils.startActivitySafely(intent)
                    (context as ActivityBase).overridePendingTransition(R.anim.media_player_in, 0)
                } else {
                    EventTracker.logEvent(context, "event_1080")
                    MediaPlayerManager2.getInstance()?.playWithReport()
                    MediaFloatingBar.getInstance().slideIn()
                }
            } else {
                // For a different audio, both events are logged, then this entry is loaded before
                // playWithReport so that playback starts on this track and not on the previous
                // one.
                EventTracker.logEvent(context, "event_1080")
                EventTracker.logEvent(context, "event_981")
                MediaPlayerManager2.getInstance()?.setMediaInfo(mediaInfo)
                MediaPlayerManager2.getInstance()?.playWithReport()
                MediaFloatingBar.getInstance().slideIn()
            }
        }

        // Exactly one actor opens that actor's profile. Zero actors, several actors or a null list
        // fall through to the list page, which is keyed by audioId or by "" when it is missing.
        binding.playerHead.setOnClickListener {
            val actors = mediaInfo?.getActors()
            if (actors?.size == 1) {
                if (context != null) {
                    val actor: ActorModel? = mediaInfo?.getActors()?.get(0)
                    val intent = Intent(context, OtherActivity2::class.java).apply {
                        putExtra("otherUserId", actor?.actorId)
                        putExtra("name", actor?.nickName)
                        putExtra("needFirstShowMedia", true)
                    }
                    CommonUtils.startActivitySafely(intent)
                }
                return@setOnClickListener
            }

            if (context != null) {
                val intent = Intent(context, MediaListActivity::class.java).apply {
                    putExtra("audioId", mediaInfo?.audioId ?: "")
                    putExtra("type", 0)
                }
                CommonUtils.startActivitySafely(intent)
                (context as ActivityBase).overridePendingTransition(R.anim.activity_alpha_action_in, R.anim.detail_mask_alpha_out)
            }
        }

        // Giving the tag cloud its own listener makes it consume the tap, so a tap on the tags
        // does not reach the root listener and start playback.
        binding.tagCloud.setOnClickListener {
            // 拦截点击，不做处理
        }
    }

    override fun setPosition(position: Int) {
        // The actor row shows at most two 20 dp icons with text size 0 and a 5 dp text margin.
        binding.playerHead.setIconWidth(CommonUtils.dpToPx(20f))
        binding.playerHead.setTextSize(0)
        binding.playerHead.setMaxUserIcon(2)
        binding.playerHead.finishLoading()
        binding.playerHead.setTextMargin(CommonUtils.dpToPx(5f))
        // Null actors become an empty list, so updateContent always receives a list.
        val actors: List<ActorModel?> = mediaInfo?.getActors() ?: emptyList()
        val list = toLikeUsers(actors)
        val drawable = CommonUtils.getDrawable(ThemeManager.iconAnchorMoreId)
        val moreIcon = SpanUtils.createIconText(
            "", drawable, ImageSpan.ALIGN_BASELINE, CommonUtils.dpToPx(13f), CommonUtils.dpToPx(3f)
        )
        binding.playerHead.updateContent(list, moreIcon)

        val title = mediaInfo?.detailTitle ?: ""
        binding.title.text = title

        binding.vipLogo.visibility = if (mediaInfo?.getIsVip() == 1) View.VISIBLE else View.GONE
        // 显示 VIP 标识时限制标题的最大宽度
        val vto = binding.title.viewTreeObserver
        // Root width is only known after layout, so the limit is set in a one-shot listener that
        // removes itself on its first call. For a VIP entry at density 3 with a 1080 px root,
        // maxWidth = 1080 - 522 = 558 px.
        vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val observer = binding.title.viewTreeObserver
                observer?.removeGlobalOnLayoutListener(this)
                val maxWidth = binding.root.width - CommonUtils.dpToPx(174f)
                if (mediaInfo?.getIsVip() == 1) {
                    binding.title.maxWidth = maxWidth
                } else {
                    binding.title.maxWidth = defaultTitleMaxWidth
                }
            }
        })

        // A null or empty brief both give an empty intro.
        val intro = mediaInfo?.brief?.let {
            if (it.isNotEmpty()) it else ""
        } ?: ""
        binding.intro.text = intro

        val tagList = mediaInfo?.getTagList()
        if (tagList != null) {
            val clickNum = mediaInfo?.getClickNum()
            val durationStr = mediaInfo?.getNetFileDuration() ?: ""
            // The tag cloud receives at most the first three tags, the click count, and the
            // duration formatted after a safe parse. A null tag list leaves the cloud with its
            // earlier data.
            if (tagList.size > 3) {
                binding.tagCloud.setData(
                    tagList.subList(0, 3), clickNum, TimeUtils.formatDurationCompact(CommonUtils.parseLongSafe(durationStr))
                )
            } else {
                binding.tagCloud.setData(
                    tagList, clickNum, TimeUtils.formatDurationCompact(CommonUtils.parseLongSafe(durationStr))
                )
            }
        }

        val mediaFiles = mediaInfo?.getMediaFiles()
        // The count label is shown only for more than one file; a null file list leaves its
        // visibility as the last bind set it.
        if (mediaFiles != null) {
            if (mediaFiles.size > 1) {
                binding.count.visibility = View.VISIBLE
                binding.count.text = CommonUtils.getStringFormat(R.string.audio_count, mediaFiles.size)
            } else {
                binding.count.visibility = View.GONE
            }
        }

        // The cover loads from a URL sized for 100 dp with 6 dp rounded corners. This needs a
        // non-empty attach URL and a context; otherwise the default cover is used.
        if (mediaInfo?.getImageAttach()?.url?.isNotEmpty() == true && context != null) {
            Glide.with(context).load(
                mediaInfo?.getSmallAttachUrl(CommonUtils.dpToPx(100f))
            ).transform(RoundedCornerTransform(context, CommonUtils.dpToPxFloat(6f))).into(binding.cover)
        } else {
            binding.cover.setImageResource(R.drawable.img_default_player_cover)
        }

        // Theme colours are applied after the data is bound, so the cover-layer check uses the
        // current mediaInfo. The play icon is then refreshed at once, without delay.
        applyThemeColors()
        refreshPlayState(false)
        bindPlayButton(position)
    }

    override fun getConvertView(): View = binding.root

    /**
     * Produces one user for each actor, null entries included. A null actor gives userId -1 and an
     * empty head, and a null list gives an empty result.
     */
    fun toLikeUsers(actors: List<ActorModel?>?): List<RecommendArticleLikeUser> {
        val users = mutableListOf<RecommendArticleLikeUser>()
        if (actors != null) {
            for (actor in actors) {
                users.add(RecommendArticleLikeUser().apply {
                    userId = actor?.actorId ?: -1
                    head = actor?.headUrl ?: ""
                })
            }
        }
        return users
    }

    private fun bindPlayButton(position: Int) {
        binding.refreshItem.bindRefreshState(position, refreshListener, 23)
    }

    /**
     * Analytics is reported only when mediaInfo exists. The dialog falls back to the current
     * activity when context is null, and its positive button leads to openVipPage.
     */
    private fun showVipDialog() {
        mediaInfo?.let {
            val articleId = it.getArticleId()
            Analytics.reportVipTip(mediaInfo?.getAudioId(), articleId)
        }
        val title = CommonUtils.getString(R.string.vip_tip_media)
        val options = CommonUtils.getString(R.string.vip_to_open)
        val builder = AlertDialogBuilder.Builder(context ?: ActivityStack.getCurrentActivity())
        builder.setCancelable(true)
        builder.setNoTitle()
        builder.setMessage(title)
        builder.setPositiveButton(options) { dialog, _ ->
            dialog.dismiss()
            openVipPage()
        }
        builder.setNegativeButton("") { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * Starts the VIP page for result 10037 from the top activity rather than from context, and
     * does nothing when context is null. Soundid falls back to "0" and articleId to -1.
     */
    fun openVipPage() {
        if (context != null) {
            val intent = Intent(context, VipPageActivity::class.java)
            val sourceMap = HashMap<String, String>()
            sourceMap["Soundid"] = mediaInfo?.getAudioId() ?: "0"
            sourceMap["SoundType"] = "VIP短篇有声"
            sourceMap["source"] = "vip音频"
            intent.putExtra("sourceMap", sourceMap)
            try {
                intent.putExtra("articleId", mediaInfo?.getArticleId() ?: -1)
                intent.putExtra("rcmdSource", mediaInfo?.getRcmdSource() ?: "")
            } catch (e: Exception) {
            }
            val activity = ActivityStack.getCurrentActivity()
            activity?.startActivityForResult(intent, 10037)
        }
    }

    /**
     * The state is whatever findIndexByAudioId returns for this audio, or 0 when the manager
     * instance is null. With delay, the query runs 500 ms later, so it reflects the player at that
     * moment.
     */
    fun refreshPlayState(delay: Boolean) {
        val audioId = mediaInfo?.getAudioId() ?: ""
        if (delay) {
            CommonUtils.runDelayed({
                val idx = MediaPlayerManager2.getInstance()?.findIndexByAudioId(audioId) ?: 0
                updatePlayIcon(idx)
            }, 500)
        } else {
            updatePlayIcon(MediaPlayerManager2.getInstance()?.findIndexByAudioId(audioId) ?: 0)
        }
    }

    /**
     * Swaps the data only; the views keep their old content until setPosition runs again.
     */
    fun bindArticle(model: RecommendArticle) {
        this.article = model
        mediaInfo = model.getMediaInfo()
    }

    /**
     * Visibility is set even when no activity is on the stack; in that case Glide is skipped and
     * the icon keeps its previous image.
     */
    fun updatePlayIcon(state: Int) {
        playState = state
        if (state == 0) {
            binding.playStatus.visibility = View.GONE
        } else {
            binding.playStatus.visibility = View.VISIBLE
        }
        if (playState == 2) {
            val activity = ActivityStack.getCurrentActivity()
            if (activity != null) {
                Glide.with(activity).asGif().load(R.drawable.icon_voice_feed_play).into(binding.playStatus)
            }
        } else {
            val activity = ActivityStack.getCurrentActivity()
            if (activity != null) {
                Glide.with(activity).load(ThemeManager.iconVoiceFeedPauseId).into(binding.playStatus)
            }
        }
    }
}
