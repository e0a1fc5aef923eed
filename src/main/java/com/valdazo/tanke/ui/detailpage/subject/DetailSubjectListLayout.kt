/*
 * Lists, under a header, the subjects an article belongs to, with one SubjectListItem per subject,
 * and lets each item follow or unfollow its subject. showSubjects rebuilds the children from
 * ArticleDetailData, keeps only subjects whose type is 1, and registers itself as each item's
 * shelf listener. A shelf tap records the tapped model in selectedModel and sends a follow or
 * remove request through a FollowController created on first use. onSubjectSuccess then flips that
 * model's sub flag, shows a toast, broadcasts a subscriptions change and refreshes the shelf state
 * of every item.
 */
package com.valdazo.tanke.ui.detailpage.subject

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.DetailSubjectLayoutBinding
import com.talbezo.tanke.app.TankeApplication
import com.valdazo.tanke.ui.detailpage.ArticleDetailData
import com.valdazo.tanke.ui.detailpage.DetailSubjectModel
import app.follow.FollowController
import app.util.CommonUtils
import app.util.ThemeManager
import subscription.SubjectCallback
import toast.ToastUtils
import shelf.SubjectShelfListener

class DetailSubjectListLayout : LinearLayout, SubjectCallback, SubjectShelfListener {
    private lateinit var binding: DetailSubjectLayoutBinding
    private var localModel: ArticleDetailData? = null
    private var subscribeHelper: FollowController? = null
    /**
     * The model whose shelf button was tapped last; onSubjectSuccess writes the new sub value into
     * it, so it has to stay set until the request answers.
     */
    private var selectedModel: DetailSubjectModel? = null
    /**
     * The item views in display order, kept so refreshTheme can reach them without walking the
     * children.
     */
    private var subjectItems = emptyList<SubjectListItem>().toMutableList()
    private var context: Context? = null

    constructor(context: Context) : super(context) {
        this.context = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        initView()
    }

    override fun onShelfClick(subjectId: Int) {
        // Looks the model up on the stored article data using the id the item passed in; if no
        // model is found, selectedModel is null and the else branch sends a remove.
        selectedModel = localModel?.getSubjectAt(subjectId)

        if (subscribeHelper == null) {
            // The controller is created on the first tap and reused afterwards; the view's context
            // is cast to Activity here.
            val activity = context as Activity
            subscribeHelper = FollowController(activity, "")
        }
        // sub 0 means the subject is not yet followed, so a follow is sent; any other value
        // removes the follow.
        if (selectedModel != null && selectedModel!!.sub == 0) {
            subscribeHelper?.followSubjectRequest(subjectId, 0, selectedModel?.subjectName ?: "", "", false, this)
        } else {
            subscribeHelper?.removeFollow(subjectId, false, this)
        }
    }

    private fun initView() {
        binding = DetailSubjectLayoutBinding.inflate(LayoutInflater.from(context), this)

        setOrientation(LinearLayout.VERTICAL)
        setPadding(0, 0, 0, CommonUtils.dpToPx(7f))
    }

    fun showSubjects(localModel: ArticleDetailData) {
        this.localModel = localModel

        binding.headText.text = "收录专辑"
        // removeAllViews also detaches the header inflated in initView, so the header is added
        // back first; calling showSubjects again therefore replaces the items rather than
        // appending to them.
        removeAllViews()
        subjectItems.clear()
        addView(binding.headText)

        val subjects = localModel.subjectList()

        val fallbackList = ArrayList<DetailSubjectModel>()
        // Only type 1 subjects are shown; for example, three subjects of types 1, 2 and 1 yield
        // two items.
        for (e in subjects) {
            if (e.type == 1) {
                fallbackList.add(e)
            }
        }
        for (e in fallbackList) {
            val listItem = SubjectListItem(context!!)
            listItem.setData(e)
            addView(listItem)
            subjectItems.add(listItem)
            listItem.listener = this
        }

        refreshTheme()
    }

    fun refreshTheme() {
        setBackgroundColor(ThemeManager.detailItemBgColor)
        binding.headText.setTextColor(ThemeManager.textBlack)
        binding.dividerView.setBackgroundColor(ThemeManager.underBgGray)

        // Each item recolors itself and redraws its shelf button from its own model's sub value.
        for (e in subjectItems) {
            e.refreshShelfState()
        }
    }

    override fun onCancel() {}

    override fun onSubjectError(flag: Boolean, code: Int, detail: Int) {}

    override fun onSubjectSuccess(subscribed: Boolean) {
        // Ignored until showSubjects has stored the article data.
        if (localModel == null) return
        if (subscribed) {
            selectedModel?.sub = 1
            ToastUtils.show(context, CommonUtils.getString(R.string.subscription_success), ToastUtils.ToastType.Clear)
        } else {
            selectedModel?.sub = 0
            ToastUtils.show(context, CommonUtils.getString(R.string.cannel_subscribe), ToastUtils.ToastType.Clear)
        }

        // The local broadcast lets receivers registered for this action react to the change;
        // refreshTheme then redraws the button that changed.
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(Intent("com.ixberel.subscriptions"))
        refreshTheme()
    }
}
