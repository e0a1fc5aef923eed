/*
 * Shows a sheet of dislike options for one article and submits the ones the user picks. onCreate
 * reads the intent extras, then builds one DislikeLayout per DislikeItemModel and keeps them in
 * layouts. Every later step reads the selection back from that list through collectSelectedData. A
 * row click or the tagsSingleItemClick callback relabels the submit button. Submitting with
 * nothing chosen just closes; otherwise the choices go to DislikeApi as JSON, and on success the
 * activity shows a toast, broadcasts the article id locally under dislikeRcmdArticle, and closes.
 */
package com.valdazo.tanke.ui.mainpage

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import app.api.DislikeApi
import app.api.DislikeDataCallback
import app.model2.EventTracker
import app.util.Analytics
import app.util.CommonUtils
import app.util.ThemeManager
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.ActivityDislikeBinding
import com.talbezo.tanke.ActivityBase
import com.talbezo.tanke.app.TankeApplication
import com.talbezo.tanke.bean.HotTag
import com.valdazo.tanke.ui.mainpage.dislike.DislikeItemModel
import com.valdazo.tanke.widget.DislikeLayout
import toast.ToastUtils

class DislikeActivity : ActivityBase(), DislikeLayout.DislikeListener {
    private lateinit var binding: ActivityDislikeBinding
    private var positionY = 0
    private var itemCount = 0

    private val layoutHeight = CommonUtils.dpToPx(49f)

    private val cornerRadius = CommonUtils.dpToPx(10f)

    private var tags: List<HotTag>? = ArrayList()

    private var articleId: Int? = -1
    private var rcmdSource: String? = ""

    private var dislikeItems: List<DislikeItemModel>? = ArrayList()
    private var layouts: ArrayList<DislikeLayout>? = ArrayList()
    /**
     * One intent is kept for every successful submit; the article id extra is put on it just
     * before sending, so receivers registered for this action through LocalBroadcastManager get
     * it.
     */
    private var broadcastIntent: Intent? =
        Intent("dislikeRcmdArticle")

    /**
     * initData must run before initDisplayData, because the display loop reads dislikeItems,
     * articleId and the fresh layouts list that initData sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDislikeBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initData()
        initDisplayData()
        // Tapping the empty area outside the sheet closes it without submitting.
        binding.blankBackground.setOnClickListener {
            finish()
        }
    }

    /**
     * Every close path comes through here, so each one hides the blank background and slides out
     * with translate_down.
     */
    override fun finish() {
        binding.blankBackground.visibility = View.GONE
        super.finish()
        overridePendingTransition(0, R.anim.translate_down)
    }

    //功能类：初始化界面相关的数据
    private fun initData() {
        try {
            // Missing number extras read as 0 and a missing rcmdSource as an empty string; a
            // missing tags list leaves dislikeItems null, so no rows are added.
            positionY = intent?.extras?.getInt("positionY") ?: 0
            articleId = intent?.extras?.getInt("articleId") ?: 0
            rcmdSource = intent?.extras?.getString("rcmdSource") ?: ""
            val tagArray = intent?.extras?.getParcelableArrayList<DislikeItemModel>(
                "tags"
            )
            dislikeItems = tagArray
            layouts = ArrayList()

            binding.submitText.setOnClickListener {
                pushDislikeData()
            }

            binding.submitText.setTextColor(ThemeManager.textBlack)
            // The dark fill is for night theme and white for day; fill and stroke share the colour
            // with stroke width 0 and 10 dp corners, on both the button and the sheet.
            val color =
                if (ThemeManager.isNightTheme) Color.parseColor("#2b2b2b") else Color.parseColor(
                    "#ffffff"
                )
            binding.submitText.background = ThemeManager.createSolidStrokeDrawable(
                color,
                color,
                0,
                CommonUtils.dpToPx(10f)
            )
            binding.dislikeLayout.background = ThemeManager.createSolidStrokeDrawable(
                color,
                color,
                0,
                CommonUtils.dpToPx(10f)
            )

        } catch (e: Exception) {

        }
    }

    //界面类：初始化显示出来的控件内容
    fun initDisplayData() {
        if (dislikeItems != null) {
            for (item in dislikeItems!!) {
                val layout: DislikeLayout = DislikeLayout(this, item)

                binding.dislikeLayout.addView(layout)

                layouts?.add(layout)
                layout.listener = this
                layout.articleId = articleId

                // Rows of type 3 ignore this click; other rows update their state and then
                // recompute the button label.
                layout.setOnClickListener {
                    if (item.getType() != 3) {
                        layout.refreshState(true, false, true)
                        updateConfirmButton()
                    }
                }
            }
        }
    }

    override fun hideDislikeActivity() {
        finish()
    }

    override fun tagsSingleItemClick() {
        updateConfirmButton()
    }

    /**
     * The label reads confirm once any row reports data and cancel when none does, matching
     * pushDislikeData, which just closes on an empty selection.
     */
    fun updateConfirmButton() {
        val selectedData = collectSelectedData().size
        if (selectedData > 0) {
            binding.submitText.setText(R.string.confirm)
        } else {
            binding.submitText.setText(R.string.cancel)
        }
    }

    fun pushDislikeData() {
        val requestData: ArrayList<Map<String, Int>> = collectSelectedData()

        if (requestData.size == 0) {
            finish()
            return
        }

        // The selection goes out as a JSON array of string-to-int maps. On success, event 1106 is
        // reported with a path built from the extras, for example articleId 42 and rcmdSource feed
        // give /articles,42,feed. On failure only a toast shows, and the sheet stays open.
        DislikeApi.INSTANCE.submitDislikeText(JSON.toJSONString(requestData), object : DislikeDataCallback {
            override fun onDataSuccessGet(requestData: Map<Any, Any>) {

                EventTracker.logEvent(
                    this@DislikeActivity,
                    "event_1014"
                )

                Analytics.reportEvent(
                    "1106",
                    "/articles," + articleId + "," + rcmdSource
                )

                notifyDislikeSubmitted()

            }

            override fun onFailed(errorCode: Int) {
                ToastUtils.showToast(this@DislikeActivity, "提交失败，请稍后重试")
            }

        })
    }

    fun notifyDislikeSubmitted() {
        CommonUtils.showShortToast("将减少推荐类似内容")
        val broadcast = broadcastIntent
        if (broadcast != null) {
            broadcast.putExtra("articleId", articleId)
            LocalBroadcastManager.getInstance(TankeApplication.instance())
                .sendBroadcast(broadcast)
        }
        hideDislikeActivity()
    }

    /**
     * Joins each row's getCurrentPushNetData in row order; rows that return null add nothing, so
     * an empty result means nothing to submit.
     */
    fun collectSelectedData(): ArrayList<Map<String, Int>> {
        val items = ArrayList<Map<String, Int>>()

        if (layouts != null) {
            for (layout in layouts!!) {
                val data = layout.getCurrentPushNetData()

                if (data != null) {
                    items.addAll(data)
                }
            }
        }
        return items
    }
}
