/*
 * A list-row header view for a followed item. It inflates its layout into itself and fills the
 * avatar, name, relative time, badge and flag icons from an AttentionModel in bindModel. It then
 * routes taps. Avatar and name taps open the author profile screen, the badge tap opens the medal
 * screen, and the dot tap reports to listener. authorId and pushFlag are written only by
 * bindModel, so taps before binding pass null: the profile screen gets user id 0 and the medal
 * screen does not open.
 */
package com.valdazo.tanke.ui.attention.mainAttention.item

import app.model2.EventTracker
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import wb.TripleStringListener
import com.bumptech.glide.Glide
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.LayoutAttentionHeaderBinding
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel
import com.valdazo.tanke.ui.medal.MedalActivity
import com.valdazo.tanke.ui.otherpage.OtherActivity2
import app.config4.UserSession
import app.util.CommonUtils
import app.util.ContentTextHelper
import app.util.ImageUrls
import app.util.ThemeManager
import app.util.TimeUtils

class AttentionItemHeader : ConstraintLayout {

    /**
     * Set by both constructors and used for inflating, Glide loads and starting activities.
     */
    private var context: Context? = null
    private lateinit var binding: LayoutAttentionHeaderBinding
    /**
     * These public handles to the dot, avatar and name views are null until initBinding assigns
     * them.
     */
    var iv_attention_point_view: View? = null
    var iv_attention_head_view: View? = null
    var tv_attention_author: View? = null
    /**
     * Values from the last bindModel call, read later by the click handlers.
     */
    private var authorId: String? = null
    private var pushFlag: String? = null

    /**
     * Receives authorId, pushFlag and the literal "1" when the dot is tapped; with no listener the
     * tap does nothing.
     */
    var listener: TripleStringListener? = null

    constructor(context: Context) : super(context) {
        this.context = context
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        initBinding()
    }


    private fun onAvatarClick(view: View) {
        openAuthorPage()
    }

    private fun onAuthorClick(view: View) {
        openAuthorPage()
    }

    private fun onBadgeClick(view: View) {
        openMedalPage()
    }

    private fun onAttentionClick(view: View) {
        listener?.accept(authorId, pushFlag, "1")
    }

    private fun openMedalPage() {
        authorId?.let {
            context?.let { ctx ->
                val intent = Intent(ctx, MedalActivity::class.java)
                // The medal screen gets the author id as an Int, the name currently shown in the
                // header and an empty head value.
                intent.putExtra("medalUserId", it.toInt())
                intent.putExtra("name", binding.authorName.text.toString())
                intent.putExtra("head", "")
                ctx.startActivity(intent)
            }
        }
    }

    fun initBinding() {
        // The view inflates into itself as parent and wires the avatar, name and dot clicks once
        // here; the badge click is attached later, in bindModel.
        binding = LayoutAttentionHeaderBinding.inflate(
            LayoutInflater.from(context),
            this
        )

        binding.authorHead.setOnClickListener { view: View -> this.onAvatarClick(view) }
        binding.authorName.setOnClickListener { view: View -> this.onAuthorClick(view) }

        iv_attention_point_view = binding.point
        iv_attention_head_view = binding.authorHead
        tv_attention_author = binding.authorName
        binding.point.setOnClickListener { view: View -> this.onAttentionClick(view) }
    }

    /**
     * Colors are read from ThemeManager at call time, so this must run again after a theme switch;
     * the dot drawable follows isNightTheme.
     */
    fun applyNightTheme() {
        binding.authorName.setTextColor(ThemeManager.textColorPrimary)
        binding.time.setTextColor(ContentTextHelper.getMinorTextColor())
        binding.point.setImageResource(if (ThemeManager.isNightTheme) R.drawable.icon_guanzhu_dian_night else R.drawable.icon_guanzhu_dian)
    }

    /**
     * A null entity leaves every view as it was. The authorName argument only decides the
     * author-type icon: when empty, the icon shows for any authorType except 0; when non-empty,
     * the icon is hidden.
     */
    fun bindModel(entity: AttentionModel?, authorName: String?) {
        entity?.let {
            // Type "2" entries point at the author rather than the followed object
            authorId = if (it.type == "2") entity.authorId else entity.objectId
            pushFlag = entity.isPush
            binding.time.text = TimeUtils.relativeTimeAgo(entity.updateTime)

            // With no objectName the name is cleared and all four markers are hidden, but the
            // avatar below is still bound.
            if (CommonUtils.isEmpty(it.objectName)) {
                binding.authorName.text = ""
                binding.badge.visibility = View.GONE
                binding.notice.visibility = View.GONE
                binding.authorOffice.visibility = View.GONE
                binding.authorType.visibility = View.GONE
            } else {
                binding.authorName.text =
                    if (entity.type == "2") entity.authorName else entity.objectName
                // The official-user lookup uses objectId, not the chosen authorId; a null objectId
                // counts as not official.
                val isOffice = it.objectId?.let { objectId ->
                    UserSession.getInstance().isOfficialUser(objectId)
                } ?: false

                if (TextUtils.isEmpty(authorName)) {
                    if (entity.authorType == 0) {
                        binding.authorType.visibility = View.GONE
                    } else {
                        binding.authorType.visibility = View.VISIBLE
                        binding.authorType.setImageDrawable(
                            CommonUtils.getDrawable(
                                R.drawable.icon_zuozhebiaoshi
                            )
                        )
                    }
                } else {
                    binding.authorType.visibility = View.GONE
                }

                if (TextUtils.isEmpty(entity.badgeUrl)) {
                    binding.badge.visibility = View.GONE
                } else {
                    binding.badge.visibility = View.VISIBLE
                    // The badge URL is requested at a width of 22dp converted to pixels.
                    val thumb = ImageUrls.thumbnailWidthUrl(
                        entity.badgeUrl,
                        CommonUtils.dpToPx(22f)
                    )
                    context?.let { ctx ->
                        Glide.with(ctx)
                            .load(thumb)
                            .into(binding.badge)
                    }
                    binding.badge.setOnClickListener { view: View -> this.onBadgeClick(view) }
                }

                binding.authorOffice.visibility = if (isOffice) View.VISIBLE else View.GONE
                // The notice only shows when isPush is exactly "1".
                binding.notice.visibility = if ("1" == entity.isPush) View.VISIBLE else View.GONE
            }

            // VIP state and avatar are set whether or not objectName was empty; an empty head uses
            // the theme's default photo, which also serves as Glide's placeholder and error image.
            binding.authorHead.setUserIsVip(entity.vip == 1)
            if (CommonUtils.isEmpty(entity.head)) {
                binding.authorHead.setImageResource(ThemeManager.imgMePhotoId)
            } else {
                context?.let { ctx ->
                    Glide.with(ctx)
                        .load(entity.head)
                        .placeholder(ThemeManager.imgMePhotoId)
                        .error(ThemeManager.imgMePhotoId)
                        .into(binding.authorHead)
                }
            }
        }
    }

    fun openAuthorPage() {
        context?.let {
            EventTracker.logEvent(it, "event_1076")
            // The tracking event is logged before navigation, and a null authorId sends user id 0.
            val userId = authorId?.toInt() ?: 0
            val intent = Intent()
            intent.setClass(context!!, OtherActivity2::class.java)
            intent.putExtra("otherUserId", userId)
            CommonUtils.startActivitySafely(intent)
        }
    }
}
