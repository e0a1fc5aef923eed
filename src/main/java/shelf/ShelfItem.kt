/*
 * Builds and binds one shelf row. The view binding is inflated at construction, and the adapter
 * takes its root view from getConvertView. The adapter then calls setPosition on each bind, which
 * sizes and loads the cover, sets the title, red point, status text and check box, and applies
 * theme colors. Status text binding can write a new lastReadTime back to the model and save it.
 * The isEditing and isChecked setters change the views directly, outside of setPosition.
 */
package shelf

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.ixberel.ixberel.databinding.ShelfItemBinding
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfModel
import com.ixberel.ixberel.R
import app.imageload.RoundedCornerTransform
import app.report.PopupController
import app.util.CommonUtils
import app.util.ImageUrls
import app.util.ThemeManager
import app.util.TimeUtils

class ShelfItem(var model: ShelfModel?, val mContext: Context) : PopupController {
    private lateinit var binding: ShelfItemBinding

    // Shows or hides the check box with a slide animation and shifts the texts beside it.
    var isEditing: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.checkBox.visibility = View.VISIBLE
                binding.checkBox.startAnimation(slideInAnimation)
                // 56dp leaves room for the visible check box on the right; 16dp is the margin
                // without it.
                setRightMarginDp(binding.pointView, 56)
                setRightMarginDp(binding.readStatusText, 56)
                setRightMarginDp(binding.titleText, 56)
            } else {
                binding.checkBox.startAnimation(slideOutAnimation)
                binding.checkBox.visibility = View.GONE
                setRightMarginDp(binding.pointView, 16)
                setRightMarginDp(binding.readStatusText, 16)
                setRightMarginDp(binding.titleText, 16)
            }
        }

    var isChecked: Boolean = false
        set(value) {
            field = value
            // Setting isChecked shows the check box whatever the edit mode.
            binding.checkBox.visibility = View.VISIBLE
            binding.checkBox.isChecked = value
        }

    /**
     * Captured once when the item is created, so a row kept alive past that day still compares
     * against that day's start.
     */
    private val todayStart: Long = CommonUtils.getTodayStartMillis()

    private val slideOutAnimation: Animation =
        AnimationUtils.loadAnimation(mContext, com.ixberel.ixberel.R.anim.slide_right_out)
    private val slideInAnimation: Animation =
        AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in)

    init {
        val layoutInflater = LayoutInflater.from(mContext)
        binding = ShelfItemBinding.inflate(layoutInflater)
    }

    override fun getConvertView(): View {
        return binding.root
    }

    override fun setPosition(position: Int) {
        val layoutParams = binding.coverImage.layoutParams as RelativeLayout.LayoutParams
        // Type 2 rows get a taller 77dp cover; all others get 56dp.
        if (model?.type == 2) {
            layoutParams.height = CommonUtils.dpToPx(77f)
        } else {
            layoutParams.height = CommonUtils.dpToPx(56f)
        }

        // A null or empty link shows the themed placeholder drawable instead of loading anything.
        if (model?.coverLink != null && model?.coverLink!!.isNotEmpty()) {
            loadCover(model?.coverLink)
        } else {
            binding.coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable())
        }

        if (model?.type == 2) {
            val bt = model?.bookType ?: 0
            val name = model?.name ?: ""
            binding.titleText.text = CommonUtils.toSpannable(bt, name)
        } else {
            binding.titleText.text = model?.name ?: ""
        }

        // For example, lastReadTime 1000 and latestTime 2000 shows the point. A null model gives
        // -1 on both sides and hides it.
        val showPoint = (model?.lastReadTime ?: -1L) < (model?.latestTime ?: -1L)

        binding.pointView.visibility = if (showPoint) View.VISIBLE else View.GONE

        // A creation time not older than the last read time is shown and stored as the last read time.
        if (model != null && model!!.lastReadId > 0) {
            if (model!!.createTime >= model!!.lastReadTime) {
                setStatusText(model!!.createTime, model!!.lastReadTitle ?: "")
                model!!.lastReadTime = model!!.createTime
                model?.save()
            } else {
                setStatusText(model!!.lastReadTime, model!!.lastReadTitle ?: "")
            }
        } else {
            // For example, createTime 5000 and lastReadTime 3000 shows 5000 with the first article
            // title and stores 5000 as lastReadTime.
            if ((model?.createTime ?: -1L) >= (model?.lastReadTime ?: -1L)) {
                setStatusText(model?.createTime ?: -1L, model?.firstArticleTitle ?: "")
                model?.lastReadTime = model?.createTime ?: -1L
                model?.save()
            } else if ((model?.lastReadTime ?: -1L) > (model?.createTime ?: -1L)) {
                // The first article title is used here even though lastReadTime is newer than
                // createTime.
                setStatusText(model?.lastReadTime ?: -1L, model?.firstArticleTitle ?: "")
            } else {
                binding.readStatusText.text = ""
            }
        }

        // Restores the check box from the model, so a recycled row does not keep the previous
        // model's state.
        binding.checkBox.isChecked = model?.isCheck ?: false

        applyThemeColors()
    }

    override fun applyThemeColors() {
        binding.rootLayoutAlias.setBackgroundDrawable(ThemeManager.createSelector())
        binding.titleText.setTextColor(ThemeManager.textBlack)
        binding.readStatusText.setTextColor(ThemeManager.textColor89to66)
        binding.pointView.setBackgroundDrawable(ThemeManager.createRedDrawable())
        binding.dividerView.setBackgroundColor(ThemeManager.dividingLine)
    }

    override fun hide() {}

    // Times from today use the relative format, older ones the coarse one.
    fun setStatusText(time: Long, title: String) {
        if (time >= todayStart) {
            binding.readStatusText.text =
                CommonUtils.getStringFormat(
                    com.ixberel.ixberel.R.string.shelf_status_placeholder,
                    TimeUtils.relativeTimeAgo(time), title
                )
        } else {
            binding.readStatusText.text =
                CommonUtils.getStringFormat(
                    com.ixberel.ixberel.R.string.shelf_status_placeholder,
                    TimeUtils.coarseTimeAgo(time), title
                )
        }
    }

    fun loadCover(coverLink: String?) {
        if (coverLink == null) return
        // The thumbnail is requested at 84dp converted to pixels and drawn with 6dp rounded
        // corners.
        val url = ImageUrls.thumbnailWidthUrl(coverLink, CommonUtils.dpToPx(84f))
        val transform = RoundedCornerTransform(mContext, CommonUtils.dpToPxFloat(6f))
        val texture = Glide.with(mContext)
            .load(url)
            .transform(transform)
        texture.into(binding.coverImage)
    }

    fun setRightMarginDp(view: View?, marginDp: Int) {
        if (view == null) return
        val layoutParams = view.layoutParams
        // Only LinearLayout and RelativeLayout params get the margin; any other params are left
        // unchanged.
        when (layoutParams) {
            is LinearLayout.LayoutParams -> {
                layoutParams.rightMargin = CommonUtils.dpToPx(marginDp.toFloat())
            }

            is RelativeLayout.LayoutParams -> {
                layoutParams.rightMargin = CommonUtils.dpToPx(marginDp.toFloat())
            }
        }
        // Assigning the params back makes the view take the new margin on its next layout.
        view.layoutParams = layoutParams
    }

}
