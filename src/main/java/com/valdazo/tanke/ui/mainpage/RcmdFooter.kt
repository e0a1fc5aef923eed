/*
 * Renders the footer row under a recommended article card: author name and badge, category, a like
 * or click count, reason icons and a dislike button. setData drives everything: it fills the views
 * from a RecommendArticle and then calls hideForStyle and updateColors. updateColors reads the
 * useForRelated and likeStatus fields, and setData reads useForRelated as well, so markAsRelated
 * has to run before setData for the count to switch to clicks. The dislike button opens
 * DislikeActivity with the four items from buildDislikeItems, and the badge opens MedalActivity.
 */
package com.valdazo.tanke.ui.mainpage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.model2.EventTracker
import app.config4.ActivityStack
import app.util.CommonUtils
import app.util.ImageUrls
import app.util.Navigator
import app.util.StringUtils
import app.util.ThemeManager
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.LayoutRcmdFooterBinding
import com.talbezo.tanke.bean.RcmdExplainModel
import com.talbezo.tanke.bean.RecommendArticle
import com.valdazo.tanke.ui.mainpage.dislike.DislikeItemModel
import com.valdazo.tanke.ui.medal.MedalActivity
import com.valdazo.tanke.widget.BorderTextView
import com.bumptech.glide.Glide

class RcmdFooter : ConstraintLayout {
    private lateinit var binding: LayoutRcmdFooterBinding
    /**
     * Layout params of the author name, captured in initViews so that a 16dp start margin still
     * applies when the view it is constrained to at the start is GONE.
     */
    var tvLp: LayoutParams? = null
    /**
     * Set to true only by markAsRelated and never set back to false here. When true, the count
     * shows clickNum, the icon is the eye, and dislike stays hidden.
     */
    var useForRelated = false
    /**
     * Copied from the article in setData. A value above zero selects the filled "liked" thumb in
     * updateColors.
     */
    var likeStatus = 0
    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        this.mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
        initViews()
    }


    /**
     * Only style 5 hides the like count and icon. Any other style leaves their current visibility
     * untouched.
     */
    fun hideForStyle(style: Int) {
        if (style == 5) {
            binding.likeCount.visibility = GONE
            binding.like.visibility = GONE
        }
    }

    /**
     * Hands the author's id, nickname and head to MedalActivity, started from this view's context.
     */
    fun openMedalPage(article: RecommendArticle) {
        val intent = Intent(context, MedalActivity::class.java)
        intent.putExtra("medalUserId", article.userId)
        intent.putExtra("name", article.nickname)
        intent.putExtra("head", article.head)
        context.startActivity(intent)
    }

    fun hideContainer() {
        binding.dislike.visibility = GONE
    }

    /**
     * Inflating with this as parent attaches the layout directly. Both constructors call this
     * first, so binding is ready before any other method touches it.
     */
    fun initViews() {
        binding = LayoutRcmdFooterBinding.inflate(LayoutInflater.from(context), this)
        tvLp = binding.authorName.layoutParams as LayoutParams
        tvLp?.goneStartMargin = CommonUtils.dpToPx(16f)
        tvLp?.goneLeftMargin = CommonUtils.dpToPx(16f)
    }


    /**
     * Reads colors from ThemeManager at call time, so calling it again after a theme switch
     * recolors the footer. Icon choice: related uses the eye; otherwise likeStatus above zero uses
     * the "yes" thumb, with a night variant when isNightTheme; any other case uses
     * otherIconThumbId.
     */
    fun updateColors() {
        binding.authorName.setTextColor(ThemeManager.subTextLightGray)
        binding.category.setTextColor(ThemeManager.subTextLightGray)
        binding.likeCount.setTextColor(ThemeManager.subTextLightGray)
        val drawable = ThemeManager.createSolidStrokeDrawable(
            ThemeManager.subTextLightGray,
            Color.TRANSPARENT,
            0,
            CommonUtils.dpToPxFloat(1.5f)
        )
        binding.authorCategorySplit.background = drawable
        if (useForRelated) {
            binding.like.setImageResource(ThemeManager.iconEyeTId)
        } else {
            binding.like.setImageResource(
                if (likeStatus > 0) (if (ThemeManager.isNightTheme) R.drawable.icon_pinglun_dianzan_yes_night else R.drawable.icon_pinglun_dianzan_yes) else ThemeManager.otherIconThumbId
            )
        }
    }

    fun markAsRelated() {
        useForRelated = true
        binding.dislike.visibility = GONE
    }

    /**
     * Rebinding replaces the dislike click listener, so it always captures the latest article.
     */
    fun setData(article: RecommendArticle) {
        binding.dislike.setOnClickListener { view ->
            EventTracker.logEvent(context, "event_1016")
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val intent = Intent(context, DislikeActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelableArrayList("tags", buildDislikeItems(article))
            bundle.putInt("articleId", article.articleId)
            // positionY is the button's top relative to the area below the status bar. For
            // example, a button at 600px on screen with a 72px status bar gives 528.
            bundle.putInt("positionY", location[1] - CommonUtils.getStatusBarHeight())
            bundle.putString("rcmdSource", article.recommendSource)
            intent.putExtras(bundle)
            val activity = ActivityStack.getCurrentActivity()
            activity?.startActivity(intent)
            // The new screen enters with translate_up_current, and 0 means the outgoing screen
            // gets no exit animation.
            ActivityStack.getCurrentActivity()
                ?.overridePendingTransition(R.anim.translate_up_current, 0)
        }
        // Each code from "1" to "6" toggles exactly one icon. When the list is null, these icons
        // keep whatever visibility they had from a previous bind. endIcon is overwritten again
        // further down.
        if (article.rcmdExplainsList != null) {
            binding.hotIcon.visibility =
                if (article.rcmdExplainsList.contains("1")) VISIBLE else GONE
            binding.rcmdIcon.visibility =
                if (article.rcmdExplainsList.contains("2")) VISIBLE else GONE
            binding.endIcon.visibility =
                if (article.rcmdExplainsList.contains("3")) VISIBLE else GONE
            binding.newIcon.visibility =
                if (article.rcmdExplainsList.contains("4")) VISIBLE else GONE
            binding.followIcon.visibility =
                if (article.rcmdExplainsList.contains("5")) VISIBLE else GONE
            binding.rcmdIcon2.visibility =
                if (article.rcmdExplainsList.contains("6")) VISIBLE else GONE
        }
        // Icons are rebuilt on every setData, so old ones are cleared first to stop them piling
        // up or staying on an article that has none.
        binding.iconContainer.removeAllViews()
        if (article.rcmdExplainsListNew != null && !article.rcmdExplainsListNew
                .isEmpty()
        ) {
            for (i in article.rcmdExplainsListNew.indices) {
                val model: RcmdExplainModel? = article.rcmdExplainsListNew.get(i)
                // Entries without valid text are skipped and produce no icon.
                if (!StringUtils.isValidText(model?.getTxt())) continue
                val icon = BorderTextView(mContext)
                // Missing colors fall back to grey text, a white border and a fully transparent
                // fill ("00000000" is AARRGGBB). Color.parseColor accepts only #RRGGBB or
                // #AARRGGBB and throws IllegalArgumentException on anything else.
                val colorFg = if (TextUtils.isEmpty(model?.getFg())) "a0a0a0" else model?.getFg()
                val colorBorder =
                    if (TextUtils.isEmpty(model?.getBc())) "ffffff" else model?.getBc()
                val colorFill = if (TextUtils.isEmpty(model?.getBg())) "00000000" else model?.getBg()
                icon.setContent(model?.getTxt())
                    .setStrokeColor(Color.parseColor("#$colorBorder"))
                    .setFontColor(Color.parseColor("#$colorFg"))
                    .setFillColor(Color.parseColor("#$colorFill"))
                    .applyStyle()
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // A 4dp right margin spaces consecutive icons in the container.
                params.setMargins(0, 0, CommonUtils.dpToPx(4f), 0)
                icon.layoutParams = params
                val objId: Int? = model?.getObjId()
                // Only icons whose objId is above zero get a click target; the others are shown
                // but inert.
                if (objId != null && objId > 0) {
                    icon.setOnClickListener {
                        Navigator.openMediaVip(mContext, objId)
                    }
                    EventTracker.logEventWithParams(
                        "explanationclick", object : HashMap<String, String>() {
                            init {
                                put("functionname", "榜单解释")
                            }
                        }
                    )
                }
                binding.iconContainer.addView(icon)
            }
        }
        // Null names become empty text so that a reused view does not keep the previous article's
        // values.
        binding.category.text = if (article.categoryName != null) article.categoryName else ""
        binding.authorName.text = if (article.nickname != null) article.nickname else ""
        if (CommonUtils.isEmpty(article.badgeUrl)) {
            binding.authorBadge.visibility = GONE
        } else {
            binding.authorBadge.visibility = VISIBLE
            // The badge image is requested at the width it is shown at, 16dp.
            val url = ImageUrls.thumbnailWidthUrl(article.badgeUrl, CommonUtils.dpToPx(16f))
            Glide.with(context).load(url).into(binding.authorBadge)
            binding.authorBadge.setOnClickListener {
                openMedalPage(article)
            }
        }
        // Related cards show clickNum. Otherwise styleType 3 shows reactionNum, and every other
        // style shows likeCount.
        if (useForRelated) {
            binding.likeCount.text = CommonUtils.formatCompactCount(article.clickNum)
        } else {
            binding.likeCount.text = if (article.styleType == 3)
                CommonUtils.formatCompactCount(article.reactionNum) else CommonUtils.formatCompactCount(
                article.likeCount.toString()
            )
        }
        hideForStyle(article.styleType)
        // The end icon shows only when isEnd is "1" and this article is the book's last chapter.
        // This overrides the visibility that code "3" set above.
        if ("1" == article.isEnd && article.articleId == article.lastChapterId) {
            binding.endIcon.visibility = VISIBLE
        } else {
            binding.endIcon.visibility = GONE
        }
        // likeStatus must be stored before updateColors, which reads it to pick the thumb
        // drawable.
        this.likeStatus = article.likeStatus
        updateColors()
        // Match the dislike button height to the category label once it is laid out
        binding.category.post {
            val ch = binding.category.height
            val dislikeLp = binding.dislike.layoutParams as LayoutParams?
            dislikeLp?.height = ch
            // Vertical padding that centres 10dp of content in the row height. For example, a 60px
            // height with 10dp = 30px gives 15px above and below. A height under 10dp gives
            // negative padding.
            val vp = (ch - CommonUtils.dpToPx(10f)) / 2
            binding.dislike.setPadding(CommonUtils.dpToPx(10f), vp, CommonUtils.dpToPx(10f), vp)
        }
    }


    companion object {
        /**
         * Always returns four items in this order: the content item, the category (type 4), the
         * author (type 5) and the tags (type 3).
         */
        fun buildDislikeItems(article: RecommendArticle): ArrayList<DislikeItemModel> {
            val items = ArrayList<DislikeItemModel>()
            for (i in 0..3) {
                val item = DislikeItemModel()
                when (i) {
                    0 -> {
                        // For styleType values other than 0–3, 5, 8 or 9, no branch matches and
                        // the first item keeps its default fields.
                        when (article.styleType) {
                            in 0..2 -> {
                                item.type = 1
                                item.itemName = article.title
                                item.itemId = article.articleId
                            }

                            3, 8, 9 -> {
                                item.type = 2
                                item.itemName = article.bookName
                                item.itemId = article.bookId
                            }

                            5 -> {
                                item.type = 0
                                item.itemName = article.title
                                // Style 5 items carry the title but no id, so itemId is 0.
                                item.itemId = 0
                            }
                        }
                    }

                    1 -> {
                        item.type = 4
                        item.itemName = article.categoryName
                        item.itemId = article.categoryId
                    }

                    2 -> {
                        item.type = 5
                        item.itemName = article.nickname
                        item.itemId = article.userId
                    }

                    3 -> {
                        item.type = 3
                        item.hotTags = article.tags
                    }
                }
                items.add(item)
            }
            return items
        }
    }
}
