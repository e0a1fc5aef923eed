/*
 * A form row showing a title, a right-hand description and an arrow icon, with its state kept in
 * info, dropdownEnabled, infoHidden and dirty. setInfo sets the title and hands the description to
 * updateInfo, which stores it and picks the placeholder text, icon and icon size. setExpanded
 * rotates the arrow and hides or restores the description. refresh reapplies theme colors and uses
 * dropdownEnabled to choose the icon.
 */
package com.valdazo.tanke.ui.mywritepage.publish

import app.util.ContentTextHelper
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.util.AppLog
import app.util.CommonUtils
import app.util.StringUtils
import app.util.ThemeManager
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.LayoutPublishItemBinding

class PublishChooseItem : ConstraintLayout {
    constructor(context: Context) : super(context) {
        this.context = context
        this.initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        this.initBinding()
    }
    private var context: Context? = null
    var info: String? = null
    var dirty = false
    /**
     * In refresh this selects the expand icon over the gengduo icon, and updateInfo changes it
     * only when given a non-null hint.
     */
    var dropdownEnabled = false
    private var infoHidden = false
    lateinit var binding: LayoutPublishItemBinding

    fun hasInfo(): Boolean {
        // Returns false for both null and an empty string.
        return (info?.isNotEmpty()) == true
    }

    fun hideInfo() {
        // Keeps the description hidden even after setExpanded(false).
        infoHidden = true
        binding.tvPublishRightTitle.isVisible = false
    }

    fun hideDivider() {
        binding.vPublishInfoDivider.isVisible = false
    }

    fun initBinding() {
        // Attaches the inflated views directly to this layout. Because binding is lateinit, every
        // other method requires this to have run, which both constructors ensure.
        binding = LayoutPublishItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setExpanded(open: Boolean, desc: String?) {
        binding.apply {
            // Opening always hides the description, whether or not hideInfo was called.
            if (open) {
                tvPublishRightTitle.isVisible = false
                // The arrow turns from 0 to 180 degrees over 300 ms on open and from 180 to 360 on
                // close. 360 looks the same as 0, and each run sets its own start angle.
                val animator = ObjectAnimator.ofFloat(
                    ivPublishInfoGoto,
                    "rotation",
                    0f,
                    180f
                )
                animator.duration = 300
                animator.start()
            } else {
                if (!infoHidden) {
                    tvPublishRightTitle.isVisible = true
                    // If StringUtils.isBlank reports desc as blank, the please_input_tips
                    // placeholder is shown instead.
                    if (StringUtils.isBlank(desc)) {
                        tvPublishRightTitle.text = CommonUtils.getString(R.string.please_input_tips)
                    } else {
                        tvPublishRightTitle.text = desc
                    }
                }
                val animator = ObjectAnimator.ofFloat(
                    ivPublishInfoGoto,
                    "rotation",
                    180f,
                    360f
                )
                animator.duration = 300
                animator.start()
            }
        }
    }

    fun refresh() {
        binding.apply {
            tvPublishTitle.setTextColor(ThemeManager.textBlack)
            tvPublishRightTitle.setTextColor(
                if (ThemeManager.isNightTheme) Color.parseColor("#666666") else Color.parseColor(
                    "#CCCCCC"
                )
            )
            vPublishInfoDivider.setBackgroundColor(ThemeManager.dividingLine)

            // Only the icon image follows the theme here, and the icon size set by updateInfo is
            // left as it is.
            if (dropdownEnabled) {
                ivPublishInfoGoto.setImageResource(if (ThemeManager.isNightTheme) R.drawable.icon_tougao_expand_night else R.drawable.icon_tougao_expand)
            } else {
                ivPublishInfoGoto.setImageResource(
                    if (ThemeManager.isNightTheme) R.drawable.icon_tougao_gengduo_night else R.drawable.icon_tougao_gengduo
                )
            }
        }
    }

    fun updateInfo(
        desc: String?,
        dropdownHint: Boolean?,
        color: Int?
    ) {
        AppLog.info("draft", "choose info = " + desc)
        info = desc
        // A null hint leaves dropdownEnabled unchanged.
        dropdownHint?.run {
            dropdownEnabled = this
        }

        if (desc.isNullOrEmpty()) {
            binding.apply {
                val lp = ivPublishInfoGoto.layoutParams as LayoutParams
                // This tests the argument, not dropdownEnabled, so a null hint takes the
                // please_choose path even if the dropdown was enabled earlier.
                if (dropdownHint == true) {
                    tvPublishRightTitle.text = CommonUtils.getString(R.string.please_input_tips)
                    tvPublishRightTitle.maxLines = 1
                    tvPublishRightTitle.ellipsize = TextUtils.TruncateAt.END
                    ivPublishInfoGoto.setImageResource(if (ThemeManager.isNightTheme) R.drawable.icon_tougao_expand_night else R.drawable.icon_tougao_expand)
                    // The two branches swap the icon box: 13 by 7 dp for the expand icon and 7 by
                    // 13 dp for the gengduo icon.
                    lp.width = CommonUtils.dpToPx(13f)
                    lp.height = CommonUtils.dpToPx(7f)
                } else {
                    tvPublishRightTitle.text = CommonUtils.getString(R.string.please_choose)
                    ivPublishInfoGoto.setImageResource(
                        if (ThemeManager.isNightTheme) R.drawable.icon_tougao_gengduo_night else R.drawable.icon_tougao_gengduo
                    )
                    lp.width = CommonUtils.dpToPx(7f)
                    lp.height = CommonUtils.dpToPx(13f)
                }
            }
        } else {
            binding.apply {
                tvPublishRightTitle.text = desc
                tvPublishRightTitle.setTextColor(ThemeManager.subTextDarkGray)
                // A non-null color overrides the gray just set and also limits the text to one
                // ellipsized line. Without it, the line limit from earlier calls stays.
                color?.apply {
                    tvPublishRightTitle.setTextColor(this)
                    tvPublishRightTitle.maxLines = 1
                    tvPublishRightTitle.ellipsize = TextUtils.TruncateAt.END
                }
                // This is posted so that lineCount is read once the text has been laid out. Text
                // wrapping to two or more lines is start-aligned, and a single line is
                // end-aligned.
                tvPublishRightTitle.post {
                    if (tvPublishRightTitle.lineCount > 1) {
                        tvPublishRightTitle.gravity = Gravity.START
                    } else {
                        tvPublishRightTitle.gravity = Gravity.END
                    }
                }
            }
        }
    }

    fun setInfo(
        title: String,
        desc: String?,
        dropdownHint: Boolean?,
        color: Int?,
    ) {
        // Each setInfo clears dirty, and nothing in this class sets it to true.
        dirty = false
        // Titles containing * go to ContentTextHelper with keyword * and Color.RED, while empty or
        // plain titles are set as text directly.
        if (!TextUtils.isEmpty(title) && title.contains("*")) {
            ContentTextHelper.setClickableKeywords(getContext(), title, binding.tvPublishTitle, null, Color.RED, "*")
        } else {
            binding.tvPublishTitle.text = title
        }
        updateInfo(desc, dropdownHint, color)
    }

    fun setDescFontSize(size: Float) {
        // The size is given in sp units.
        binding.tvPublishRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }
}
