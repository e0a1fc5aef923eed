/*
 * Shows one dislike option: an icon, a description and an action text. For items whose type is 3,
 * it also shows a wrapped cloud of selectable tags. bindDislikeItem either hides the view or fills
 * it from the DislikeItemModel, laying out tags through setTagsCloud and renderTags. Tag clicks
 * and the reset button change the shared selectedTags list and the selecting flag, then call
 * refreshState to bring the views in line. Submitting sends the chosen tag ids through DislikeApi;
 * whether the request fails or succeeds, the view shows a toast, broadcasts the article id locally
 * and asks the listener to hide it.
 */
package com.valdazo.tanke.widget

import app.config4.ActivityStack
import app.model2.EventTracker
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import api.ResponseCallback
import api.Result
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.LayoutDislikeBinding
import com.talbezo.tanke.app.TankeApplication
import com.talbezo.tanke.bean.HotTag
import com.valdazo.tanke.ui.mainpage.dislike.DislikeItemModel
import app.api.DislikeApi
import org.apache.http.HttpException
import app.util.CommonUtils
import app.util.ThemeManager
import app.util.ViewUtils

class DislikeLayout : ConstraintLayout {
    private lateinit var binding: LayoutDislikeBinding
    /**
     * Gets tagsSingleItemClick after every tag toggle or reset, and hideDislikeActivity once a
     * submit request has returned.
     */
    var listener: DislikeListener? = null

    var dislikeItemModel: DislikeItemModel? = null

    /**
     * Width in pixels a tag row may fill before renderTags wraps to the next row; initViews sets
     * it to screen width minus 64dp.
     */
    private var maxTagWidth = 0

    /**
     * Row that renderTags is currently filling; it is reset to 0 on each render, and each row adds
     * 36dp of top margin.
     */
    private var rowIndex = 0

    private var tags: List<HotTag>? = null
    /**
     * Set to true once the user touches a tag; getCurrentPushNetData returns null while it is
     * false.
     */
    private var selecting = false

    /**
     * Fallback value only; every constructor calls init, which replaces it with the context it was
     * given.
     */
    private var context: Context = ActivityStack.getCurrentActivity() ?: TankeApplication.getInstance()

    /**
     * Property initializers run before this body, including itemSpacing, tagPadding, selectedTags
     * and broadcastIntent declared further down, so init can already use them.
     */
    constructor(context: Context, dislikeItemModel: DislikeItemModel?) : super(context) {
        init(context, dislikeItemModel)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, null)
    }

    //横向间距
    private val itemSpacing = CommonUtils.dpToPx(10f)

    private val tagPadding = CommonUtils.dpToPx(10f)

    fun init(context: Context?, dislikeItemModel: DislikeItemModel?) {
        this.context = context ?: TankeApplication.getInstance()
        // A null model becomes an empty DislikeItemModel; unless its dislikeDescription is set,
        // bindDislikeItem then hides the whole layout.
        this.dislikeItemModel = dislikeItemModel ?: DislikeItemModel()
        initViews(this.context)
        bindDislikeItem()
    }

    private fun initViews(context: Context) {
        // Example: on a 1080px screen at density 3, 64dp is 192px, so each row holds 888px of
        // tags.
        maxTagWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(64f)
        binding = LayoutDislikeBinding.inflate(LayoutInflater.from(context), this, true)

        binding.tvDislikeTag.setTextColor(ThemeManager.defaultTextColor)
        binding.vDislikeDivider.setBackgroundColor(ThemeManager.dividingLine)
        binding.tvResetSetting.setTextColor(ThemeManager.darkGreen)

        binding.tvDislikeSubmit.setOnClickListener { submitDislikeTags(this, it) }
        binding.tvResetSetting.setOnClickListener { onClearClick(this, it) }

        // Runs after the colors set above, so the tag title ends up with textBlack rather than
        // defaultTextColor.
        applyTextColors()
    }

    fun applyTextColors() {
        val bgColor = if (ThemeManager.isNightTheme) "#2b2b2b" else "#ffffff"
        Color.parseColor(bgColor)

        binding.tvDislikeTag.setTextColor(ThemeManager.textBlack)
        binding.tvDislikeDesc.setTextColor(ThemeManager.subTextLightGray)
    }

    var articleId: Int? = -1
    var rcmdSource: String? = ""
    /**
     * Tags the user has picked, in click order; contains and remove in onTagClick depend on HotTag
     * equality.
     */
    private var selectedTags: MutableList<HotTag>? = emptyList<HotTag>().toMutableList()

    /**
     * Shared end of a submit, reached from both callback paths; the broadcast carries articleId so
     * a receiver can tell which article was disliked.
     */
    private fun notifyDislikeAndHide() {
        val toastStr = "将减少推荐类似内容”"
        CommonUtils.showShortToast(toastStr)

        broadcastIntent?.let {
            it.putExtra("articleId", articleId)
            LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(it)
        }

        listener?.hideDislikeActivity()
    }

    /**
     * Sent with LocalBroadcastManager, so only receivers registered in this app's process get it.
     */
    private var broadcastIntent: Intent? = Intent("dislikeRcmdArticle")

    /**
     * Holds the layout only so that both outcomes can run notifyDislikeAndHide; the response body
     * and the error are never read.
     */
    class HttpHideCallback(private val dislikeCardPage: DislikeLayout) :
        ResponseCallback<String>() {

        override fun onError(exception: HttpException?, message: String?) {
            dislikeCardPage.notifyDislikeAndHide()
        }

        override fun onResponse(result: Result<String>?) {
            dislikeCardPage.notifyDislikeAndHide()
        }
    }

    /**
     * For type 3 with withoutSelectTags set, returns before touching selecting or any view.
     * Otherwise the reset button follows selecting. For a type 3 item, when clearDislikeTag is set
     * or the selection is empty, the tags are redrawn in the unselected style, the selection is
     * cleared and the reset button is hidden. Other types only switch both texts to
     * subTextLightGray while selecting.
     */
    fun refreshState(selecting: Boolean, clearDislikeTag: Boolean, withoutSelectTags: Boolean) {
        dislikeItemModel?.let {
            if (it.type.toInt() == 3 && withoutSelectTags) {
                return
            }
        }

        this.selecting = selecting

        binding.tvResetSetting.visibility = if (selecting) View.VISIBLE else View.INVISIBLE

        if (dislikeItemModel?.type?.toInt() == 3) {
            // Example: deselecting the last chosen tag leaves selectedTags empty, so this branch
            // redraws the cloud and hides reset even though selecting stays true.
            if (clearDislikeTag || selectedTags?.size == 0) {
                binding.rlTagsContainer.removeAllViews()
                renderTags()
                selectedTags?.clear()
                binding.tvResetSetting.visibility = View.INVISIBLE
            }
        } else {
            binding.tvDislikeTag.setTextColor(
                if (selecting) ThemeManager.subTextLightGray else ThemeManager.textBlack
            )
            binding.tvDislikeDesc.setTextColor(
                if (selecting) ThemeManager.subTextLightGray else ThemeManager.textBlack
            )
        }
    }

    /**
     * Places tags by hand in a RelativeLayout. Each tag is measured, then given a left margin
     * equal to the width already used on its row and a top margin of rowIndex times 36dp.
     */
    fun renderTags() {
        binding.rlTagsContainer.removeAllViews()

        rowIndex = 0

        tags?.let { hotTags ->
            var totalWidth = 0

            for (tag in hotTags) {
                val tagName = tag.tagName ?: ""
                val tagTextView = TextView(context)

                // The view's tag holds the tag name, so a tag view can be looked up by its name.
                tagTextView.tag = tagName
                tagTextView.text = tagName
                tagTextView.textSize = 13f
                tagTextView.gravity = Gravity.CENTER
                tagTextView.height = CommonUtils.dpToPx(23f)

                tagTextView.setPadding(tagPadding, 0, tagPadding, 0)
                tagTextView.setTextColor(
                    ThemeManager.subTextDarkGray
                )

                val lp = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tagTextView.layoutParams = lp

                // Measured before the row check, so a tag that would overflow the current row
                // starts the next one instead.
                val tagWidth = ViewUtils.measureWidth(tagTextView)

                // Example with maxTagWidth 300 and itemSpacing 30px: tags 120 wide and 120 wide
                // sit at left 0 and left 150, leaving the total at 300. A third tag 80 wide gives
                // 380 > 300, so it goes to row 1 at left 0.
                if (totalWidth + tagWidth > maxTagWidth) {
                    rowIndex++
                    totalWidth = 0
                }

                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                lp.leftMargin = totalWidth
                lp.topMargin = rowIndex * CommonUtils.dpToPx(36f)
                tagTextView.layoutParams = lp

                tagTextView.setBackgroundDrawable(
                    ThemeManager.createSolidStrokeDrawable(
                        ThemeManager.zeroValue,
                        ThemeManager.dividingLine,
                        1,
                        CommonUtils.dpToPx(2f)
                    )
                )

                // The click captures this tag's model and view, so onTagClick restyles exactly
                // this view.
                tagTextView.setOnClickListener { onTagClick(this, tag, tagTextView, it) }
                binding.rlTagsContainer.addView(tagTextView)

                totalWidth += tagWidth + itemSpacing
            }
        }
    }

    /**
     * A null dislikeDescription hides the layout and stops binding. For type 3, an empty hotTags
     * list also hides it, while a null list still renders an empty cloud.
     */
    fun bindDislikeItem() {
        val dislikeDescription = dislikeItemModel?.dislikeDescription
        if (dislikeDescription == null) {
            this.visibility = GONE
            return
        }

        binding.ivIcon.setImageResource(
            dislikeItemModel?.iconRes ?: R.drawable.icon_dislike_no_duanpian_night
        )
        binding.tvDislikeTag.text = dislikeDescription
        binding.tvDislikeDesc.text = dislikeItemModel?.dislikeAction

        if (dislikeItemModel?.type?.toInt() == 3) {
            // Copies the layout's own visibility onto the tag container.
            binding.rlTagsContainer.visibility = this.visibility
            val hotTags = dislikeItemModel?.hotTags
            if (hotTags?.size == 0) {
                this.visibility = GONE
                return
            }
            setTagsCloud(hotTags ?: ArrayList())
        }
    }

    /**
     * Builds request entries from the current selection. Returns null when not selecting. For type
     * 3 it returns one map per selected tag, with itemId and type 3. For other types it returns a
     * single map with the model's itemId and type, each 0 when missing. A type 3 item whose tags
     * were all deselected yields an empty list.
     */
    fun getCurrentPushNetData(): List<HashMap<String, Int>>? {
        val dislikeItemIds = ArrayList<HashMap<String, Int>>()
        if (!selecting) {
            return null
        }

        if (dislikeItemModel?.type?.toInt() == 3) {
            selectedTags?.forEach { mTag ->
                val map = HashMap<String, Int>()

                map["itemId"] = mTag.tagId
                map["type"] = 3

                dislikeItemIds.add(map)
            }
        } else {
            val map = HashMap<String, Int>()

            map["itemId"] = dislikeItemModel?.itemId ?: 0
            map["type"] = dislikeItemModel?.type?.toInt() ?: 0
            dislikeItemIds.add(map)
        }

        return dislikeItemIds
    }

    fun isSelecting() = selecting

    /**
     * Changes only the flag; no view is updated until refreshState or renderTags runs.
     */
    fun setSelecting(selecting: Boolean) {
        this.selecting = selecting
    }

    /**
     * Replaces the tag list and redraws it; selectedTags is left as it was.
     */
    fun setTagsCloud(hotTags: List<HotTag>) {
        tags = hotTags
        renderTags()
    }

    companion object {
        /**
         * Toggles one tag. An already selected tag goes back to the divider stroke and primary
         * text colors and leaves selectedTags. Any other tag gets a darkGreen stroke and text and
         * joins the list. selecting is set to true first; refreshState then shows the reset button
         * or, if the list became empty, redraws the cloud.
         */
        private fun onTagClick(
            layout: DislikeLayout, hotTags: HotTag, tagTextView: TextView, it: View?
        ) {
            layout.selecting = true

            if (layout.selectedTags?.contains(hotTags) == true) {
                tagTextView.setBackgroundDrawable(
                    ThemeManager.createSolidStrokeDrawable(
                        ThemeManager.zeroValue,
                        ThemeManager.dividingLine,
                        1,
                        CommonUtils.dpToPx(2f)
                    )
                )
                tagTextView.setTextColor(
                    ThemeManager.createPrimaryColorList()
                )
                layout.selectedTags?.remove(hotTags)
            } else {
                tagTextView.setBackgroundDrawable(
                    ThemeManager.createSolidStrokeDrawable(
                        ThemeManager.zeroValue,
                        ThemeManager.darkGreen,
                        1,
                        CommonUtils.dpToPx(2f)
                    )
                )
                tagTextView.setTextColor(ThemeManager.darkGreen)
                layout.selectedTags?.add(hotTags)
            }

            layout.listener?.tagsSingleItemClick()

            layout.refreshState(layout.selecting, false, false)
        }

        /**
         * Does nothing when no tag is selected. Example: selected tag ids 5 and 12 are sent as
         * "5,12", and HttpHideCallback finishes the flow whatever the outcome.
         */
        private fun submitDislikeTags(layout: DislikeLayout, view: View?) {
            if (layout.selectedTags?.isNotEmpty() == true) {
                EventTracker.logEvent(layout.context, "event_1015")

                val textContent =
                    layout.selectedTags?.joinToString(",") { it.tagId.toString() } ?: ""
                val callback = HttpHideCallback(layout)

                DislikeApi.INSTANCE.submitDislikeTags(textContent, callback)
            }
        }

        /**
         * Leaves selecting mode and forces a clear: type 3 items redraw their tags and empty the
         * selection, while other types get textBlack texts back.
         */
        private fun onClearClick(layout: DislikeLayout, view: View?) {
            layout.refreshState(false, true, false)
            layout.listener?.tagsSingleItemClick()
        }
    }

    /**
     * Implemented by whichever host shows this layout.
     */
    interface DislikeListener {
        fun hideDislikeActivity()

        fun tagsSingleItemClick()
    }
}
