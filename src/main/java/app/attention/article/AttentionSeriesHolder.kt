/*
 * Binds one followed-series entry into a card: the cover, a highlighted "更新至" line, a brief, topic
 * tags and, for type "5" items, a play button. setPosition picks the model from the list and fills
 * the views from the first article of its series, then applyThemeColors recolours them. hide
 * attaches the header listener and the cover click handler. A tap on play branches on audioVip: 2
 * asks ArticlePurchase for the paid article and carries on in onDataSuccessGet, 1 needs VIP or
 * shows a dialog, and any other value plays directly through playCurrent. The holder registers
 * itself as a player listener, so the player callbacks update the play icon, keyed on the audioId
 * in mediaFileInfo.
 */
package app.attention.article

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.MainAttentionSeriesBinding
import com.talbezo.tanke.bean.ImageAttach
import com.talbezo.tanke.bean.TopicModel
import com.talbezo.tanke.bean.UserInfo
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionArticleModel
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel
import com.valdazo.tanke.ui.detailpage.chapterpayment.ChapterPaymentActivity
import com.valdazo.tanke.ui.detailpage1.DetailActivity
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo
import com.valdazo.tanke.ui.vip.VipPageActivity
import app.report.PopupController
import app.mediabar.MediaPlayerManager2
import app.util.Analytics
import app.util.CommonUtils
import app.util.ContentTextHelper
import app.util.ImageUrls
import app.util.SpanUtils
import app.util.StringUtils
import app.util.ThemeManager
import app.download.PlayerListener
import dialog.AlertDialogBuilder
import toast.ToastUtils
import app.config4.ActivityStack
import app.config4.UserSession
import app.model2.EventTracker
import app.article3.ArticlePurchase
import wb.TripleStringListener
import app.api.DislikeDataCallback
import com.bumptech.glide.Glide

/**
 * models may be null, in which case setPosition never binds anything; listener is handed to the
 * header in hide.
 */
class AttentionSeriesHolder(
    private val context: Context,
    private val models: List<AttentionModel>?,
    private val listener: TripleStringListener?
) : AttentionBaseDialog(), PopupController, View.OnClickListener, DislikeDataCallback, PlayerListener {

    /**
     * objectId, authorId, isTop, isPush and type are copied from the current model in setPosition.
     */
    private var objectId: String? = null
    private var authorId: String? = null
    private var isTop: String? = null
    private var isPush: String? = null
    private var type: String? = null
    private var currentModel: AttentionModel? = null
    /**
     * The first entry of the current model's series, or null when the series is empty; the click,
     * VIP and purchase paths all read from it.
     */
    private var currentArticle: AttentionArticleModel? = null
    /**
     * Recomputed in applyThemeColors from UserSession for the current article id (0 when there is
     * none); when true, the info and description text are drawn in the lighter grey.
     */
    private var isSubscribed = false
    /**
     * The media last chosen for playback, set by the play-click branches or the purchase callback;
     * playCurrent does nothing while it is null, and icon updates compare its audioId with the
     * player's.
     */
    private var mediaFileInfo: MediaFileInfo? = null
    var fromPage: String? = null
    private var topicLayout: com.reyzarc.taglayout.TagAdapter<TopicModel>? = null
    /**
     * Fill and stroke colour of the cover-and-title block; recomputed in applyThemeColors so that
     * a theme switch takes effect.
     */
    private var lineColor = Color.parseColor(if (ThemeManager.isNightTheme) "#333333" else "#f8f8f8")

    /**
     * The unstyled update line last built in setPosition; the position of the prefix within it
     * gives the start of the highlight.
     */
    var updateText = ""

    /**
     * Reset to false on every setPosition and set true when the purchase callback returns 0, so
     * later taps on the same paid item play without another request.
     */
    private var purchased: Boolean? = false

    /**
     * Inflated once without a parent; getConvertView returns its root as the card view.
     */
    private val binding = MainAttentionSeriesBinding.inflate(LayoutInflater.from(context))

    /**
     * 显示vip连载有声弹窗
     */
    private fun showVipDialog() {

        // The VIP tip is reported only when an article is bound.
        currentArticle?.let {
            Analytics.reportVipTip(it.audioId, it.articleId)
        }

        val textTips = CommonUtils.getString(R.string.vip_tip_media)
        val btnOK = CommonUtils.getString(R.string.vip_to_open)
        val activity = ActivityStack.getCurrentActivity()
        val builder = AlertDialogBuilder.Builder(activity)
        builder.setCancelable(true)
        builder.setNoTitle()
        builder.setMessage(textTips)
        // The positive button dismisses the dialog and opens the VIP page; the negative button
        // only dismisses it.
        builder.setPositiveButton(btnOK) { dialog, which -> jumpToVipPage(dialog, which) }
        builder.setNegativeButton("") { dialog, which -> dismissDialog(dialog, which) }
        builder.create().show()
    }

    /**
     * 跳转到vip购买页
     */
    private fun jumpToVipPage(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val intent = Intent()
        val activity = ActivityStack.getCurrentActivity()
        // With no current activity nothing is started, although the dialog has already been
        // dismissed.
        if (activity != null) {
            intent.setClass(activity, VipPageActivity::class.java)

            val sourceMap = HashMap<String, String?>()
            // Falls back to "0" when no article is bound or it has no media info at index 0.
            val audioId = currentArticle?.getMediaFileInfo(0)?.audioId ?: "0"
            sourceMap["Soundid"] = audioId
            sourceMap["SoundType"] = "VIP连载有声"
            sourceMap["source"] = "vip音频"
            intent.putExtra("sourceMap", sourceMap)

            (ActivityStack.getCurrentActivity() as Activity).startActivityForResult(intent, 10037)
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun applyThemeColors() {
        lineColor = Color.parseColor(if (ThemeManager.isNightTheme) "#333333" else "#f8f8f8")
        // Passes 0 as the article id when no article is bound.
        isSubscribed = UserSession.getInstance().isLiked(currentArticle?.articleId ?: 0)
        binding.header.applyNightTheme()
        binding.footer.refreshTheme()
        binding.root.setBackgroundColor(ThemeManager.bgWhite)
        binding.infoText.setTextColor(if (isSubscribed) ThemeManager.subTextLightGray else ThemeManager.textBlack)
        binding.descText.setTextColor(if (isSubscribed) ThemeManager.subTextLightGray else ThemeManager.subTextMediumGray)
        binding.coverTitleLayout.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(lineColor, lineColor, 1, CommonUtils.dpToPx(1F)))
        // Topic tags are redrawn only while the tag layout is shown, so their colours follow the
        // theme.
        if (binding.tagLayout != null && binding.tagLayout.visibility == View.VISIBLE) {
            topicLayout?.notifyDataChanged()
        }
    }

    /**
     * The cover block becomes clickable only after this runs; the header is also exposed through
     * the base class's header field.
     */
    override fun hide() {
        binding.header.listener = listener
        binding.coverTitleLayout.setOnClickListener(this)
        header = binding.header
    }

    override fun setPosition(position: Int) {
        // A position past the end leaves the previous data on screen and skips applyThemeColors. Negative
        // positions are not checked here.
        if (models != null && position < models.size) {
            // Cleared first so purchase state from a previously bound position does not carry over
            // to this one.
            purchased = false
            currentModel = models[position]
            setModel(currentModel)
            currentModel?.let {
                authorId = it.authorId
                binding.header.bindModel(it, fromPage)
                if (it.series.isNotEmpty()) {
                    // Only the first series entry is shown; it takes the model's categoryName and
                    // the model's reactionNum as a string.
                    currentArticle = it.series[0]
                    currentArticle?.categoryName = it.categoryName
                    currentArticle?.reactionNum = it.reactionNum.toString()
                } else {
                    currentArticle = null
                }
                objectId = it.objectId
                isTop = it.isTop
                isPush = it.isPush
                type = it.type

                // Syncs the play icon with the value the player reports for the first series audio
                // id. Any exception, such as get(0) on an empty series, is swallowed so that
                // binding goes on.
                try {
                    val audioId = currentModel?.series?.get(0)?.audioId ?: "0"
                    onPlayerStatusChange(
                        0,
                        MediaPlayerManager2.getInstance().findIndexByAudioId(audioId)
                    )
                } catch (_: Exception) {
                }
                binding.footer.bindData(currentArticle, it.type)

                // For type "5" the cover is taken from the first series article whenever the
                // series has one.
                if ("5" == it.type) {
                    if (!it.series.isNullOrEmpty()) {
                        it.cover = it.series?.get(0)?.cover
                    }
                }

                // 替换cover
                var attach = ImageAttach()
                // Without a cover, an empty ImageAttach goes through fixAttachUrl and is then
                // passed to loadCover.
                if (!it.cover.isNullOrEmpty()) {
                    attach = it.cover[0]
                } else {
                    // 修复数据
                    CommonUtils.fixAttachUrl(attach)
                }
                loadCover(attach)

                currentArticle?.apply {
                    try {
                        // 对更新进行标记
                        updateText = if ("5" == it.type) {
                            "$bookName 更新至 $prefix $title"
                        } else {
                            it.objectName + " 更新至 $prefix $title"
                        }
                        // Example: bookName "A", prefix "第3章", title "开始" gives "A 更新至 第3章 开始", so
                        // start = 6 and end = 6 + 6 = 12, the end of the string. indexOf takes the
                        // first match, so the highlight lands earlier if the name itself contains
                        // the prefix.
                        val start = updateText.indexOf(prefix)
                        val end = start + ("$prefix $title").length
                        if ("5" == it.type) {
                            // Type "5" builds the line with appendVipIconsToText and shows the
                            // article's own brief. Other types use createTitleWithVip and the
                            // model's brief. In both cases newlines are removed from the brief.
                            binding.infoText.text = SpanUtils.appendVipIconsToText(
                                StringUtils.highlightRange(
                                    "$bookName 更新至 $prefix $title",
                                    ThemeManager.darkGreen,
                                    start,
                                    end
                                ).toString(),
                                audioVip == 1,
                                true,
                                18
                            )
                            binding.descText.text = brief.replace("\n", "")
                        } else {
                            binding.infoText.text = SpanUtils.createTitleWithVip(
                                StringUtils.highlightRange(
                                    it.objectName + " 更新至 $prefix $title",
                                    ThemeManager.darkGreen,
                                    start,
                                    end
                                ), audioVip == 1
                            )
                            binding.descText.text = it.brief.replace("\n", "")
                        }
                        // Tag mode is -1 when fromPage is empty and -2 otherwise. An exception
                        // anywhere in this block is swallowed and leaves the earlier texts in
                        // place.
                        topicLayout = ContentTextHelper.bindTopicTagLayout(
                            context,
                            topicList,
                            binding.tagLayout,
                            if (TextUtils.isEmpty(fromPage)) -1 else -2
                        )

                    } catch (e: Exception) {

                    }
                }

                // The play icon and its click handler exist only when the base class's
                // attentionModel has type "5".
                if ("5" == attentionModel?.type) {
                    binding.playIcon.visibility = View.VISIBLE
                    binding.playIcon.setOnClickListener(this)
                } else {
                    binding.playIcon.visibility = View.GONE
                }
            }
            // Runs after each bind within range, so the new content picks up the current theme and
            // subscription colours.
            applyThemeColors()
        }
    }

    override fun getConvertView(): View {
        return binding.root
    }

    /**
     * Returns early when there is no player instance or no mediaFileInfo. The holder is added as a
     * listener on every call. States 0, 3 and 4 start playback with reporting, state 2 (drawn with
     * the pause icon) pauses, and state 1 or any other state is ignored.
     */
    fun playCurrent() {
        val player = MediaPlayerManager2.getInstance() ?: return
        mediaFileInfo?.let {
            player.setMediaInfo(it)
            player.addListener(this)

            when (player.getPlayerState()) {
                0, 3, 4 -> {
                    EventTracker.logEvent(context, "event_610")
                    EventTracker.logEvent(context, "event_1080")
                    player.playWithReport()
                }

                2 -> {
                    EventTracker.logEvent(context, "event_611")
                    player.pausePlayback()
                }
            }
        }
    }

    /**
     * Crop attachments pass their x, y, w and h region to cropThumbnailWidthUrl; both URL builders
     * receive the same dp-converted value. An empty URL shows the cached placeholder drawable
     * instead of calling Glide.
     */
    fun loadCover(coverAttach: ImageAttach?) {
        if (null == coverAttach) return

        // 获取图片宽度
        val cornerRadius = CommonUtils.dpToPx(77F)
        val url = if (coverAttach.isCrop) {
            ImageUrls.cropThumbnailWidthUrl(
                coverAttach.url, coverAttach.x, coverAttach.y,
                coverAttach.w, coverAttach.h, cornerRadius
            )
        } else {
            ImageUrls.thumbnailWidthUrl(coverAttach.url, cornerRadius)
        }

        if (!CommonUtils.isEmpty(url)) {
            Glide.with(context)
                .load(url)
                .into(binding.coverImage)
        } else {
            binding.coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable())
        }
    }

    override fun onBufferingUpdate(percent: Int) {
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_attention_media_play_icon ->
                try {
                    // For a paid item the first tap fetches purchase data, and playback continues
                    // in onDataSuccessGet. A non-numeric audioId throws in toInt and is caught and
                    // printed below.
                    if (currentArticle?.audioVip == 2) {
                        if (purchased == true) {
                            playCurrent()
                        } else {
                            val audioId = currentModel?.series?.get(0)?.audioId ?: "0"
                            ArticlePurchase.fetchPaidArticle(audioId.toInt(), this)
                        }
                    } else if (currentArticle?.audioVip == 1) {
                        if (UserInfo.getInstance().checkIsVip()) {
                            mediaFileInfo = currentArticle?.getMediaFileInfo(1)
                            playCurrent()
                        } else {
                            showVipDialog()
                        }
                    } else {
                        // Free items always play the media info at index 0.
                        mediaFileInfo = currentArticle?.getMediaFileInfo(0)
                        playCurrent()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            // Opens the detail page; the article id falls back to 0 when no article is bound, and
            // fromPage is sent only when it is non-empty.
            R.id.ll_attention_cover_and_title -> {
                try {
                    onItemClick()
                    EventTracker.logEvent(context, "event_1074")
                    val intent = Intent()
                    intent.setClass(context, DetailActivity::class.java)
                    intent.putExtra("articleId", currentArticle?.articleId ?: 0)
                    intent.putExtra("articleType", 2)
                    if (!TextUtils.isEmpty(fromPage)) {
                        intent.putExtra("fromPage", fromPage)
                    }
                    intent.putExtra("appSceneType", 221)
                    intent.putExtra("rcmdSource", currentArticle?.rcmdSource ?: "")
                    CommonUtils.startActivitySafely(intent)
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Both casts require the keys to be present with those types; otherwise they throw here before
     * any charge is attempted. A null audioVip is treated as 1.
     */
    override fun onDataSuccessGet(requestData: Map<Any?, Any?>) {
        mediaFileInfo = requestData["MediaFileInfo"] as MediaFileInfo
        val audioAuto = requestData["audioAuto"] as Int
        val purchased = ArticlePurchase.chargeForArticle(
            mediaFileInfo?.audioVip ?: 1,
            requestData["audioPurchase"] == 1,
            1 == audioAuto,
            (mediaFileInfo?.audioId ?: "0").toInt(),
            mediaFileInfo?.bookId ?: 0L,
            this
        )
        // A result of 0 marks the item purchased, fills the display fields and plays. A result of
        // 1 opens the chapter payment page. Any other result does nothing.
        when (purchased) {
            0 -> {
                mediaFileInfo?.apply {
                    this@AttentionSeriesHolder.purchased = true
                    this.authorName = attentionModel?.authorName
                    // Example: bookName "A", prefix "第3章", title "开始" gives "A////第3章  开始", with
                    // two spaces before the title.
                    this.detailTitle =
                        currentArticle?.bookName + "////${currentArticle?.prefix}  ${currentArticle?.title}"
                    this.articleId = currentArticle?.articleId ?: 0
                    this.articleType = 2
                    playCurrent()
                }
            }

            1 -> {
                // Without a current activity the payment page is not opened.
                val activity = ActivityStack.getCurrentActivity() ?: return
                val intent = Intent(activity, ChapterPaymentActivity::class.java)
                intent.putExtra(
                    "INTENT_SERIES_AUDIO_ARTICLE_INT",
                    currentArticle?.articleId ?: 0
                )
                intent.putExtra(
                    "INTENT_SERIES_AUDIO_RCMD_SOURCE_STRING",
                    currentArticle?.articleId ?: 0
                )
                intent.putExtra("INTENT_SERIES_AUDIO_ID_INT", mediaFileInfo?.audioId?.toInt())

                intent.putExtra("INTENT_SERIES_MEDIA_MODEL_MediaFileInfo", mediaFileInfo)
                // bookId and coinNum must be Int entries in the response map, or the casts throw.
                intent.putExtra("INTENT_SERIES_BOOK_ID_INT", requestData["bookId"] as Int)
                intent.putExtra(
                    "INTENT_SERIES_COIN_COUNT_INT",
                    requestData["coinNum"] as Int
                )
                intent.putExtra("rcmdSource", currentArticle?.rcmdSource ?: "")

                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog)
            }

            else -> {

            }
        }
    }

    /**
     * Every failure status shows the same retry toast.
     */
    override fun onFailed(status: Int) {
        ToastUtils.show(context, "请稍后重试")
    }


    /**
     * When the player changes media, this card is told state 2 if the new audio is its own and 3
     * otherwise. onPlayerStatusChange still acts only when the player's audio id matches
     * mediaFileInfo.
     */
    override fun onMediaInfoChange(mediaInfo: MediaFileInfo?) {
        try {
            onPlayerStatusChange(
                0,
                if (mediaInfo?.audioId == mediaFileInfo?.audioId) 2 else 3
            )
        } catch (_: Exception) {
        }
    }

    override fun onPlayerPercentChange(percent: Long, cachedPercent: Long) {
    }

    /**
     * Only the card whose mediaFileInfo audioId equals the player's current id changes its icon,
     * so other cards keep theirs. Any running spin is cleared first; state 1 restarts it with the
     * loading image. A state outside 0 to 3 leaves the image as it was, without animation.
     */
    override fun onPlayerStatusChange(status: Int, playerState: Int) {
        try {
            val audioId = mediaFileInfo?.audioId ?: ""
            if (audioId == MediaPlayerManager2.getInstance().getAudioId()) {
                binding.playIcon.clearAnimation()
                when (playerState) {
                    0 ->
                        binding.playIcon.setImageResource(R.drawable.icon_guanzhu_xilie_bofang)

                    1 -> {
                        // 加载中
                        binding.playIcon.setImageResource(R.drawable.icon_suspend_loading_t)
                        binding.playIcon.startAnimation(rotateAnimation)
                    }

                    2 ->
                        binding.playIcon.setImageResource(R.drawable.icon_guanzhu_xilie_zanting)

                    3 ->
                        binding.playIcon.setImageResource(R.drawable.icon_guanzhu_xilie_bofang)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Loaded once when the holder is built and reused for every loading state.
     */
    private var rotateAnimation: Animation? =
        AnimationUtils.loadAnimation(context, R.anim.media_rotate)
}
