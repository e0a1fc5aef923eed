/*
 * Lets the user pick from a list passed in the intent and sends the choice back to the caller.
 * onCreate reads the extras and picks subject mode or one of two activity modes from
 * "content_type". It then sets the title and data, and builds a CommonListAdapter with this screen
 * as its JoinListener. In subject mode, row taps keep at most one subject selected and the confirm
 * action returns it. In activity modes, row taps open the item's url and join taps reach clickJoin
 * or unClickJoin, which return the activity, open the editor, or open CallPaperInfoActivity.
 */
package com.valdazo.tanke.ui.mywritepage.publish.commonlist

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import advert.TopicSubject

import app.config4.ActivityStack
import app.holder.ModelHolder
import app.model2.UrlRoute
import app.util.CommonUtils
import app.util.ThemeManager
import app.util.ViewUtils

import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.ActivitySimpleListBinding
import com.talbezo.tanke.bean.UserInfo
import com.valdazo.tanke.ui.loginpage.MyLoginActivity
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity
import com.valdazo.tanke.ui.mywritepage.askforpaper.CallPaperInfoActivity
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel
import com.valdazo.tanke.ui.mywritepage.publish.PublishInfoActivity
import com.valdazo.tanke.ui.mywritepage.series.CreateSeriesActivity
import com.valdazo.tanke.widget.UINavigationView
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity

class CommonListActivity : SwipeBackActivity(), PublishActivityHolder.JoinListener {

    private lateinit var binding: ActivitySimpleListBinding
    /**
     * Compared with the "content_type" extra to choose subject mode; activityType and
     * seriesAskPaperType choose the two activity modes.
     */
    var subjectType: Int = 0
        private set
    val activityType: Int = 1
    val seriesAskPaperType: Int = 2
    var mAdapter: CommonListAdapter? = null
    var mSelectActivity: EditorActivityModel? = null
    var subjectList: List<TopicSubject>? = null
    var activityList: List<EditorActivityModel>? = null
    var dataList: List<*>? = null
    /**
     * Read from the "submitType" extra; in clickJoin 0 returns the activity, 1 opens the editor
     * and 2 opens the info form, and onActivityResult resets it to 0.
     */
    var submitType: Int = 0
    /**
     * Last model passed to clickJoin; it is forwarded to the info form and reused when that form
     * answers.
     */
    var currentClickModel: EditorActivityModel? = null

    /**
     * Stays -1 and "" if the user confirms without tapping a row; deselecting a row sets them to 0
     * and "".
     */
    var mSelectSubjectId = -1
    var mSelectSubjectName = ""

    val selectActivity: EditorActivityModel?
        get() {
            return mSelectActivity
        }

    /**
     * Forwarded unchanged to CallPaperInfoActivity as "INTENT_ENTERTYPE_INT".
     */
    var mSelectCallPaperType = 2
    val selectCallPaperType: Int
        get() {
            return mSelectCallPaperType
        }

    /**
     * When false, the title drops the "select" wording and the adapter hides every row's join
     * button.
     */
    var mAllowRedirect: Boolean = true

    /**
     * Passed through unchanged to CallPaperInfoActivity.
     */
    var filterData: String? = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        ViewUtils.setStatusBar(this)

        binding.navigationView.setLeftClickListener {
            // Back closes with code 10080 and hands back the intent this screen was started with.
            setResult(10080, intent)
            finish()
        }
        binding.navigationView.showCloseIcon()
        binding.navigationView.setTitleBold()

        // The adapter preselects the row whose id matches this; it stays -1 if content_type
        // matches no mode.
        var selectId = -1

        val contentType = intent?.getIntExtra("content_type", 0) ?: 0

        submitType = intent?.getIntExtra("submitType", 0) ?: 0

        mSelectCallPaperType = intent?.getIntExtra("mSelectCallPaperType", 2) ?: 0

        mAllowRedirect = intent?.getBooleanExtra("allowRedirect", true) ?: true

        filterData = intent?.getStringExtra("filterData") ?: ""

        if (contentType == subjectType) { //系列文
            // The extra is cast without a check, so in subject mode the caller must supply a list
            // of TopicSubject under this key.
            subjectList = intent.getSerializableExtra("subject_info") as List<TopicSubject>

            selectId = intent?.getIntExtra("select_subject_id", 0) ?: 0

            binding.navigationView.setTitle("选择系列文")

            val confirm = resources.getString(R.string.confirm)
            // Confirm returns the current subject id and name with code 10078.
            binding.navigationView.addAction(object : UINavigationView.TextItem(confirm, true) {
                override fun onItemClick(v: View) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("subject_id", mSelectSubjectId)
                    resultIntent.putExtra("subject_name", mSelectSubjectName)
                    setResult(10078, resultIntent)
                    finish()
                }

                override fun getIconDrawable(): Drawable? {
                    return null
                }

            })
            dataList = subjectList
        } else if (contentType == activityType) { //征文活动
            activityList = intent.getSerializableExtra("activity_info") as List<EditorActivityModel>

            selectId = intent?.getIntExtra("select_activity_wa_id", 0) ?: 0

            if (mAllowRedirect) {
                binding.navigationView.setTitle("选择征文活动")
            } else {
                binding.navigationView.setTitle("征文活动")
            }

            dataList = activityList
        } else if (contentType == seriesAskPaperType) {//系列文列表-投稿征文
            // Reads its own list key and selected-id key, but otherwise behaves like the activity
            // mode.
            activityList = intent.getSerializableExtra("series_info") as List<EditorActivityModel>

            selectId = intent?.getIntExtra("select_series_id", 0) ?: 0

            if (mAllowRedirect) {
                binding.navigationView.setTitle("选择征文活动")
            } else {
                binding.navigationView.setTitle("征文活动")
            }

            dataList = activityList
        }

        binding.commonList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // If content_type matched no mode, dataList is null, no adapter is set and the list stays
        // empty.
        dataList?.let {
            mAdapter = CommonListAdapter(this, it, this, selectId, !mAllowRedirect)
            mAdapter?.itemClickListener = object : CommonListAdapter.OnItemClickListener {
                override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                    if (contentType == subjectType) {//系列文
                        val model = it[position] as TopicSubject
                        // Toggling, then clearing every row, keeps at most one subject selected.
                        // Tapping an unselected row selects only it and records its id and name.
                        // Tapping the selected row clears it and resets the id to 0.
                        model.isSelected = !model.isSelected

                        if (model.isSelected) {
                            for (e in it) {
                                (e as TopicSubject).isSelected = false
                            }

                            model.isSelected = true
                            mSelectSubjectId = (it[position] as TopicSubject).subjectId
                            mSelectSubjectName = (it[position] as TopicSubject).rawSubject
                        } else {
                            mSelectSubjectId = 0
                            mSelectSubjectName = ""
                        }

                        // A full refresh is needed because rows other than the tapped one may have
                        // been deselected.
                        mAdapter?.notifyDataSetChanged()
                    } else {//征文活动，打开链接
                        // Both activity modes open the tapped item's url, using 218 as the request
                        // code.
                        val url = (it[position] as EditorActivityModel).url
                        UrlRoute(url).navigate(this@CommonListActivity, 218)
                    }
                }

            }

            binding.commonList.adapter = mAdapter
        }

        refreshTheme()
    }

    public fun refreshTheme() {
        binding.contentLayout.setBackgroundColor(ThemeManager.navBg)
    }

    /**
     * The slide-down exit animation applies to every path that closes this screen.
     */
    public override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.translate_down)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The info form started in clickJoin uses 20005. With submitType reset to 0, the replayed
        // clickJoin takes branch 0 and returns the activity with code 10080.
        if (resultCode == 20005) {
            this.submitType = 0
            // Falls back to the shared holder's model when this instance has no remembered model.
            val model = currentClickModel ?: ModelHolder.editorModel
            clickJoin(model)
        }
    }

    override fun clickJoin(model: EditorActivityModel) {
        // Without a login, the login screen opens and nothing is stored or returned.
        if (!UserInfo.getInstance().isLogin) {//未登录
            CommonUtils.startActivityOf(MyLoginActivity::class.java)
            return
        }
        // The model is kept in three places: the shared holder for onActivityResult's fallback,
        // mSelectActivity for the returned extras, and currentClickModel for the info form.
        ModelHolder.editorModel = model
        mSelectActivity = model
        currentClickModel = model

        var submit_param = this.submitType
        // For type 0 the passed submitType is remapped. Example: submitType 2 with neither
        // CreateSeriesActivity nor PublishInfoActivity on the stack gives 1 and opens the editor.
        // Any other case gives 0 and returns the activity. Other types use submitType as it is.
        if (model.type == 0) {
            submit_param = if (submitType == 2 && !ActivityStack.hasAnyActivityType(CreateSeriesActivity::class.java, PublishInfoActivity::class.java)) {
                1
            } else {
                0
            }
        }

        // Values outside 0 to 2 do nothing.
        when (submit_param) {
            0 -> { //仅选择征文活动，关闭弹窗
                val result = Intent()
                result.putExtra("activity", mSelectActivity)
                setResult(10080, result)
                finish()
            }
            1 -> {  //跳转到编辑页
                val writeIntent = Intent()
                writeIntent.setClass(this, MyWriteActivity::class.java)
                // The editor opens on top, and this screen stays open without setting a result.
                startActivity(writeIntent)
            }
            2 -> { //跳转到填写信息页
                val writeIntent = Intent()
                writeIntent.setClass(this, CallPaperInfoActivity::class.java)
                // The title falls back to "" and the id to -1 when the selected model lacks them.
                val title = mSelectActivity?.tagName ?: ""
                writeIntent.putExtra("INTENT_PUBLISH_TITLE", title)
                val id = mSelectActivity?.tagId ?: -1
                writeIntent.putExtra("INTENT_PUBLISH_ID", id)
                writeIntent.putExtra("INTENT_PUBLISH_FILTER_LIST", filterData)
                writeIntent.putExtra("INTENT_PUBLISH_AUTHORAREA_MODEL", currentClickModel)
                writeIntent.putExtra("INTENT_ENTERTYPE_INT", mSelectCallPaperType)
                // Started for result so that onActivityResult can replay the join once the form
                // answers 20005.
                startActivityForResult(writeIntent, 20005)
            }
        }
    }

    /**
     * Clears the selected activity. It closes with an empty 10080 result in the same cases where
     * clickJoin would return instead of navigate: for type 0 unless submitType is 2 with no editor
     * screen stacked, and for other types only when submitType is 0.
     */
    override fun unClickJoin(model: EditorActivityModel) {
        mSelectActivity = null
        val shouldClose = if (model.type == 0) {
            submitType != 2 || ActivityStack.hasAnyActivityType(CreateSeriesActivity::class.java, PublishInfoActivity::class.java)
        } else {
            submitType == 0
        }
        if (shouldClose) {
            setResult(10080, Intent())
            finish()
        }
    }
}
