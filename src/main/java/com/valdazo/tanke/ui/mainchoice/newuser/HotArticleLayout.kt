/*
 * Shows one hot article as a themed card: cover, title with an optional audio icon, brief, author
 * and category line, and comment and like counts. Every constructor goes through initContext,
 * which inflates layout_hot_article into this view before applyTheme styles the children, so they
 * exist when styled. setArticle then fills the card and sets the click that opens DetailActivity.
 * Each view property calls findViewById on every access, so it returns null before inflation and
 * nothing needs caching.
 */
package com.valdazo.tanke.ui.mainchoice.newuser

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.ixberel.ixberel.R
import app.model2.EventTracker
import app.util.ImageRequest
import app.util.ThemeManager
import app.util.CommonUtils
import com.valdazo.tanke.ui.detailpage1.DetailActivity
import com.valdazo.tanke.ui.mainchoice.newuser.bean.HotArticleModel
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdazo.tanke.widget.roundview.XRoundImageView

class HotArticleLayout : RelativeLayout {

    /**
     * Kept from the constructor for event logging, cover loading and the screen width lookup.
     */
    private var context: Context? = null

    // The views of layout_hot_article, under their ids
    private val cl_hot_article: ConstraintLayout? get() = findViewById(R.id.cl_hot_article)
    private val xv_hot_article_cover: XRoundImageView? get() = findViewById(R.id.xv_hot_article_cover)
    private val tv_hot_article_title: TextView? get() = findViewById(R.id.tv_hot_article_title)
    private val tv_hot_article_brief: TextView? get() = findViewById(R.id.tv_hot_article_brief)
    private val tv_hot_article_author_category: TextView? get() = findViewById(R.id.tv_hot_article_author_category)
    private val tv_hot_article_comment_count: TextView? get() = findViewById(R.id.tv_hot_article_comment_count)
    private val tv_hot_article_like_count: TextView? get() = findViewById(R.id.tv_hot_article_like_count)
    private val iv_hot_article_audio_icon: ImageView? get() = findViewById(R.id.iv_hot_article_audio_icon)
    private val iv_hot_article_shadow: ImageView? get() = findViewById(R.id.iv_hot_article_shadow)
    private val iv_hot_article_like_count: ImageView? get() = findViewById(R.id.iv_hot_article_like_count)
    private val iv_hot_article_comment_count: ImageView? get() = findViewById(R.id.iv_hot_article_comment_count)

    constructor(context: Context) : super(context) {
        initContext(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initContext(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initContext(context)
    }

    private fun initContext(ctx: Context) {
        context = ctx

        initViews(ctx)
        initListeners()
    }

    private fun initViews(context: Context) {
        // The children are attached to this layout itself, so the findViewById getters on the card
        // can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_hot_article, this)

        xv_hot_article_cover?.setType(3)
        xv_hot_article_cover?.setBorderRadius(10)

        applyTheme()

    }

    fun setArticle(article: HotArticleModel?) {
        // A null article returns at once and leaves the previous content and click listener in
        // place.
        article ?: return

        // This replaces any earlier listener, so a reused card opens the article it was last
        // given.
        setOnClickListener {
            EventTracker.logEvent(context, "event_1010")

            val it = Intent(getContext(), DetailActivity::class.java)
            // A missing id is sent as -1, and the article type is fixed at 1 for this card.
            it.putExtra("articleId", article.articleId ?: -1)
            it.putExtra("articleType", 1)
            CommonUtils.startActivity(it)
        }

        tv_hot_article_title?.text = article.title
        iv_hot_article_audio_icon?.visibility = if (article.audioStatus == 1) View.VISIBLE else View.GONE

        // Once laid out, limit the title width so it leaves room for the audio icon
        tv_hot_article_title?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the cap is set once per
                // setArticle call and not on every later layout.
                tv_hot_article_title?.viewTreeObserver?.removeGlobalOnLayoutListener(this)

                // This reserves 88 dp (16 + 48 + 10 + 14) of the screen width. On a 360 dp wide
                // screen, the title may span at most 272 dp.
                val maxTextWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dp2px(16f + 48 + 10 + 14)

                if (article.audioStatus == 1) {
                    tv_hot_article_title?.maxWidth = maxTextWidth
                } else {
                    // Without audio, Int.MAX_VALUE lifts the cap, which clears a limit left by an
                    // earlier article on a reused card.
                    tv_hot_article_title?.maxWidth = Int.MAX_VALUE
                }
            }
        })

        tv_hot_article_brief?.text = article.brief
        // The cover request is started only when the rounded image view was found, and it targets
        // that view.
        xv_hot_article_cover?.let {
            ImageRequest.Builder(context, article.coverLink)
                    .setTarget(it)
                    .start()
        }

        tv_hot_article_author_category?.text = CommonUtils.getString(R.string.category_author_placeholder, article.nickname, article.categoryName)

        tv_hot_article_comment_count?.text = CommonUtils.formatCount("${article.commentNum}")
        tv_hot_article_like_count?.text = CommonUtils.formatCount("${article.likeCount}")
    }


    private fun initListeners() {
    }


    /**
     * Colors are picked from ThemeManager.isNightMode at the time of the call. The card gets a
     * dark or white background with 10 dp corners, theme text colors, and the matching shadow,
     * like and comment icons. Calling it again restyles the existing views in place.
     */
    fun applyTheme() {
        val cardBgColor = Color.parseColor(if (ThemeManager.isNightMode) "#222222" else "#ffffff")
        cl_hot_article?.setBackgroundDrawable(ThemeManager.createRoundDrawable(cardBgColor, cardBgColor, 0, CommonUtils.dp2px(10f).toFloat()) as Drawable)
        tv_hot_article_title?.setTextColor(ThemeManager.primaryTextColor)
        tv_hot_article_brief?.setTextColor(ThemeManager.secondaryTextColor)
        tv_hot_article_author_category?.setTextColor(ThemeManager.tertiaryTextColor)
        tv_hot_article_comment_count?.setTextColor(ThemeManager.tertiaryTextColor)
        tv_hot_article_like_count?.setTextColor(ThemeManager.tertiaryTextColor)
        iv_hot_article_shadow?.setImageResource(if (ThemeManager.isNightMode) R.drawable.img_story_shadow_n else R.drawable.img_story_shadow)
        iv_hot_article_like_count?.setImageResource(ThemeManager.likeIconRes)
        iv_hot_article_comment_count?.setImageResource(ThemeManager.commentIconRes)
    }

}
