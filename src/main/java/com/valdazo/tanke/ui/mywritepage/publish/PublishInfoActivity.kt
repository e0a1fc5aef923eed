/*
 * Runs the screen where a writer sets channel, series, topics, cover, summary and author's note
 * before publishing a draft, or before submitting changes to an already published article. In
 * new-draft mode the draft comes from the local DraftManager keyed by an add time, and publishing
 * passes a channel check, an author-agreement check, a confirm dialog and a contact check before
 * DraftSubmitter sends it. DraftSubmitter reports back through onSuccess or onError. In modify
 * mode the article is fetched with ArticleApi3.getArticleInfo, and submitModify posts the edited
 * fields together with reviseParams. Child pages (pickers, camera, cropper, mobile verify) return
 * through onActivityResult, which writes into the shared draftModel and then calls
 * refreshPublishButton.
 */
package com.valdazo.tanke.ui.mywritepage.publish

import app.util.ContentTextHelper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import advert.ImageUtils
import advert.TagCategory
import advert.TopicSubject
import advert.DraftSubmitter
import advert.ForumInfoLoader

import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.ActivityPublishInfoBinding
import com.talbezo.tanke.bean.ArticlePublishInfo
import com.talbezo.tanke.bean.TopicDetailModel
import com.talbezo.tanke.bean.UserInfo
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsActivity
import com.valdazo.tanke.ui.loginpage.MobileVerifyActivity
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel
import com.valdazo.tanke.ui.mywritepage.UseCameraActivity
import com.valdazo.tanke.ui.mywritepage.DraftManager
import com.valdazo.tanke.ui.mywritepage.subject.SelectSubjectActivity
import com.valdazo.tanke.widget.clipimage.ClipImageActivity
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity

import api.ResponseCallback
import api.Result

import app.model2.EventTracker

import toast.ToastUtils

import app.api.ArticleApi3
import app.api.CallbackContracts

import app.util.AppPrefs
import app.util.Callbacks
import app.util.PageActions
import app.util.StringUtils
import app.util.ThemeManager
import app.util.FileUtils
import app.util.CommonUtils
import app.util.ViewUtils
import app.util.BitmapTools

import app.page.type.MobileVerifyType

import keyboard.KeyboardListener

import screen.ScreenUtils

import dialog.ActionSheet

import dialog.AlertDialogBuilder

import app.tags.TagGroup

import org.apache.http.HttpException

import java.util.ArrayList
import java.util.HashMap
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide

/**
 * Receives DraftSubmitter results through the triple callback, cover upload results through the
 * uploader listener, action sheet picks, and soft keyboard show/hide events.
 */
class PublishInfoActivity : SwipeBackActivity(), ActionSheet.OnItemClickListener,
    CallbackContracts.TripleResultCallback<MyDraftDataModel, ArrayList<String>, Int>,
    QiniuImageUploader.UploadListener, KeyboardListener {
    private lateinit var binding: ActivityPublishInfoBinding
    /**
     * Draft being edited; every picker result and text field is written into it. In modify mode it
     * is a fresh model filled from the server, otherwise it is read from store.
     */
    var draftModel: MyDraftDataModel? = null
    /**
     * Only initData creates the store, so in modify mode it stays null and every store?. call
     * (saveDraftLocally, onSuccess) does nothing.
     */
    var store: DraftManager? = null
    /**
     * Set just before DraftSubmitter.submit and cleared by onSuccess, onError and onFailure.
     * submitArticle returns early while it is true, which blocks a second submit.
     */
    private var isUploading: Boolean = false
    /**
     * Created only when the author agreement has not yet been accepted; null otherwise, so callers
     * use null checks before toggling it.
     */
    private var protocolView: PublishProtocolView? = null
    /**
     * Whether the author agreement is accepted; decides if publishWithProtocolCheck goes straight
     * to the confirm dialog.
     */
    private var isAgreeCheck = false
    /**
     * The authorVipType value from the forum info load; submitArticle's analytics branch on it
     * being greater than 0.
     */
    private var isVip = 0
    private var topicModel: TopicDetailModel? = null
    /**
     * From the "isModify" intent extra; switches between editing a published article and
     * publishing a local draft.
     */
    private var isModify = false
    /**
     * Article to fetch and modify; submitModify does nothing unless it is positive.
     */
    private var articleId = 0
    private var categoryModels: ArrayList<TagCategory>? = null
    private var subjectModels: ArrayList<TopicSubject>? = null
    private var activityModels: ArrayList<EditorActivityModel>? = null
    private var tagModels: ArrayList<TopicDetailModel>? = null
    var actionSheet: ActionSheet? = null
    /**
     * Chosen channel. The tag picker result clears it and adds one item, and fillDraftFields adds
     * the draft's saved channel. An empty list blocks publishing and greys the button.
     */
    var mSelectCategory: ArrayList<TagItemModel> = ArrayList<TagItemModel>()
    /**
     * Selected topics. In new-draft mode initData points it at the draft's own tags list, so
     * inserting the activity topic also changes draftModel.tags.
     */
    private var topics: ArrayList<TopicDetailModel>? = ArrayList<TopicDetailModel>()
    /**
     * Modify request body; it starts from the "params" intent extra when present, and submitModify
     * adds the edited fields on top.
     */
    private var params = HashMap<String, String>()
    /**
     * Price change carried in from the intent; -1 means none. Any other value adds "coinNum" to
     * the modify request and changes the dialog and toast texts.
     */
    private var stashedPayCoinNum = -1
    // 修改文章时上报哪些字段有改动，"1" 为已修改
    private var reviseParams: HashMap<String, String> = hashMapOf(
        "channel" to "0", "tags" to "0", "cover" to "0",
        "brief" to "0", "authortells" to "0"
    )
    /**
     * Channel groups passed to TagsActivity; filled once per successful forum info load.
     */
    private var tagGroups = ArrayList<TagGroup>()

    /**
     * Success path of DraftSubmitter. A null draft is ignored and also leaves isUploading set.
     */
    override fun onSuccess(data: MyDraftDataModel?, strings: ArrayList<String>, integer: Int?) {
        if (data == null) {
            return
        }
        if (binding.viewPublishToAd.getIsOpen()) {
            EventTracker.logEventWithParams("pageadselect", HashMap<String, String>())
        }
        EventTracker.logEventWithParams("editorclick", HashMap<String, String>())

        // Re-enables submitArticle for later attempts.
        isUploading = false
        // The add time is read before syncOnlineDraft copies the server draft in, so the local row
        // removed below is the one keyed by the pre-sync time. The synced draft is then saved as a
        // new row.
        val addTime = draftModel?.addTime ?: 0L
        draftModel?.syncOnlineDraft(data)
        store?.deleteDraftByAddTime(addTime)
        // 保存在线的草稿到数据库
        store?.saveDraft(data, null, null)
        // Clears the remembered series edit once publishing succeeds.
        AppPrefs.clearLastSeriesEdit()

        // The dialog's only action finishes the screen with the publish-success result.
        AlertDialogBuilder.createDialog(this, R.string.mywrite_publish_success_title, R.string.mywrite_publish_success_content, R.string.confirm,
            { finishAfterPublish() }, null, null).show()
    }

    /**
     * Failure path of DraftSubmitter; only clears the upload guard so the user can retry.
     */
    override fun onError(i: Int) {
        isUploading = false
    }

    private fun openCamera() {
        val intent = Intent(this, UseCameraActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_CAMERA)
    }

    /**
     * 0.5235602 is 300/573, the same proportions as the 573x300 bitmap that is later uploaded as
     * the cover.
     */
    private fun openImageCropper(path: String?, uri: Uri?) {
        ClipImageActivity.startActivity(this, path, uri, REQUEST_CODE_CROP_IMAGE, 0.5235602f)
    }


    /**
     * Opened when the account has neither a phone nor an email. The REQUEST_CODE_MOBILE_VERIFY
     * branch of onActivityResult checks again and submits only if one of them is now set.
     */
    private fun openMobileVerify() {
        val intent = Intent()
        intent.setClass(this@PublishInfoActivity, MobileVerifyActivity::class.java)
        intent.putExtra("title", this@PublishInfoActivity.getResources().getString(R.string.mywrite_binding_title))
        intent.putExtra("mobileVerifyFor", MobileVerifyType.ForBindingMobilePhoneOrEmailViewController.getValue())
        intent.putExtra("nextStepBtnTitle", this@PublishInfoActivity.getResources().getString(R.string.confirm))
        intent.putExtra("isForPublishDraft", true)
        intent.putExtra("isFromChangePhoneEmail", true)
        this@PublishInfoActivity.startActivityForResult(intent, REQUEST_CODE_MOBILE_VERIFY)
    }

    /**
     * Focus listener for the author's note box: hides the soft keyboard through the blurred view's
     * window token.
     */
    private fun hideKeyboardOnAuthorTalkBlur(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Passes the title and article text this screen was started with on to ArticleCopyActivity.
     * Its result comes back under RESULT_CODE_ARTICLE_COPY and replaces the summary.
     */
    private fun openArticleCopy(view: View) {
        val intent = Intent(this@PublishInfoActivity, ArticleCopyActivity::class.java)
        intent.putExtra("title", this@PublishInfoActivity.getIntent()?.getStringExtra("title"))
        intent.putExtra("article_text", this@PublishInfoActivity.getIntent()?.getStringExtra("article_text"))
        this@PublishInfoActivity.startActivityForResult(intent, REQUEST_CODE_ARTICLE_COPY)
    }

    /**
     * Same keyboard hiding as hideKeyboardOnAuthorTalkBlur, but it always uses the author's note
     * box's window token, whichever view lost focus.
     */
    private fun hideKeyboardOnFocusLost(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val imm = this@PublishInfoActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                this@PublishInfoActivity.binding.etAuthorTalkDescInput
                    .windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Called when the VIP/share panel changes. If either option is selected, scrolling waits 16 ms
     * so the newly shown rows are laid out before fullScroll runs. The publish button is refreshed
     * in both cases.
     */
    private fun scrollToBottomIfNeeded() {
        if (!binding.viewPublishToVip.isVipSelected() && !binding.viewPublishToVip.isShareSelected()) {
            refreshPublishButton()
        } else {
            CommonUtils.runDelayed(Runnable {
                this@PublishInfoActivity.scrollToBottom()
            }, 16)

            refreshPublishButton()
        }
    }

    private fun scrollToBottom() {
        this@PublishInfoActivity.binding.svPublishRootView
            .fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Publish button handler: a channel is required, then the two text boxes are compared with the
     * draft to set the revise flags before they are copied into it.
     */
    private fun onPublishClick(view: View) {
        if (mSelectCategory.isEmpty()) {
            CommonUtils.showShortToast("请选择作品频道")
        } else {
            val descContent = this@PublishInfoActivity.binding.etPublishDescInput.getText().toString()
            val authorTalkContent = this@PublishInfoActivity.binding.etAuthorTalkDescInput.getText().toString()
            // TextUtils.equals treats null and a string as different, so a null saved brief
            // against an empty box counts as changed ("1").
            reviseParams["brief"] = if (TextUtils.equals(draftModel?.brief, descContent)) "0" else "1"
            reviseParams["authortells"] = if (TextUtils.equals(draftModel?.getAuthorTells(), authorTalkContent)) "0" else "1"
            draftModel?.brief = descContent
            draftModel?.setAuthorTells(authorTalkContent)
            // Modify mode goes through the confirm dialog to submitModify; new drafts are saved
            // locally first so the latest text survives even if publishing stops at a later check.
            if (isModify) {
                showModifyConfirmDialog()
            } else {
                saveDraftLocally()
                publishWithProtocolCheck()
            }
        }
    }

    /**
     * Opens the series picker with the loaded series list and the current series id. The answer is
     * recognised by RESULT_CODE_SELECT_SUBJECT rather than by request code.
     */
    private fun openSubjectSelect(view: View?) {
        val intent = Intent(this@PublishInfoActivity, SelectSubjectActivity::class.java)
        intent.putExtra("content_type", 0)
        intent.putExtra("subject_info", subjectModels)
        intent.putExtra("select_subject_id", draftModel?.subId)
        this@PublishInfoActivity.startActivityForResult(intent, REQUEST_CODE_SELECT_SUBJECT)
        this@PublishInfoActivity.overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog)
    }

    /**
     * Opens the tag picker with the channel groups and the current choice; onActivityResult keeps
     * only the first item returned.
     */
    private fun openTagSelect(view: View?) {
        val intent = Intent(this@PublishInfoActivity, TagsActivity::class.java)
        intent.putExtra("TagsItemModels", tagGroups)
        intent.putExtra("AlreadySelelctTagsItemModels", mSelectCategory)
        intent.putExtra("TagsPagesTitle", "")
        this@PublishInfoActivity.startActivityForResult(intent, REQUEST_CODE_SELECT_CATEGORY)
        this@PublishInfoActivity.overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog)
    }

    /**
     * Asks for album permission first; when the request finishes, the listener opens the
     * camera/album action sheet.
     */
    private fun onAlbumClick(view: View) {
        // 获得相册权限后弹出选择封面来源的菜单
        this.setPermissionListener(object : Callbacks.Callback2 {
            override fun onStart() {
            }

            override fun onFinish() {
                initActionSheet()
            }
        })
        this.methodRequiresAlbumPermission()
    }

    private fun hideKeyboardOnDescBlur(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Collapsing hands the typed summary to the row so it can show it; expanding clears that text
     * and focuses the input.
     */
    private fun toggleDescriptionEditor(view: View) {
        if (binding.elPublishDesc.isExpanded()) {
            binding.elPublishDesc.collapse()
            binding.itemPublishDesc.setExpanded(false, binding.etPublishDescInput.getEditableText()?.toString())
        } else {
            binding.elPublishDesc.expand()
            binding.itemPublishDesc.setExpanded(true, null)
            binding.etPublishDescInput.requestFocus()
        }
    }

    private fun toggleAuthorTalkEditor(view: View) {
        if (binding.elAuthorTalkDesc.isExpanded()) {
            binding.elAuthorTalkDesc.collapse()
            binding.itemAuthorTalkDesc.setExpanded(false, binding.etAuthorTalkDescInput.getEditableText()?.toString())
        } else {
            binding.elAuthorTalkDesc.expand()
            binding.itemAuthorTalkDesc.setExpanded(true, null)
            binding.etAuthorTalkDescInput.requestFocus()
        }
    }

    /**
     * Expands or collapses the more-settings block; unlike the two text rows, no text is passed to
     * the row.
     */
    private fun toggleSwitchRow(view: View) {
        if (binding.elMoreSetting.isExpanded()) {
            binding.elMoreSetting.collapse()
            binding.itemMoreSetting.setExpanded(false, null)
        } else {
            binding.elMoreSetting.expand()
            binding.itemMoreSetting.setExpanded(true, null)
        }
    }

    /**
     * Fetches channel, series, activity and topic lists plus the limits for the VIP panel. It runs
     * from both initData and loadModifyData, and its callback fills tagGroups and the topic view.
     */
    fun loadTopicsAndTags() {
        ForumInfoLoader().loadForumInfo(0, 0, object : ForumInfoLoader.ForumInfoCallback {
            override fun onFailed(errorCode: Int) {
                // On failure the VIP panel still gets fixed defaults, so it has data even without
                // the server values.
                binding.viewPublishToVip.setData(0, -1, 0, 50, -1, 0, null, null, 0)
            }

            override fun onSuccess(
                editorCategoryModels: ArrayList<TagCategory>,
                editorSubjectModels: ArrayList<TopicSubject>,
                editorActivityModels: ArrayList<EditorActivityModel>,
                editorTagModels: ArrayList<TopicDetailModel>,
                titleNum: Int, contentNum: Int,
                summaryNum: Int, coverNum: Int,
                authorSpeakNum: Int, keyBoardHeight: Int,
                authorVipType: Int,
                classicsVipDescribe: String, vipDescribe: String,
                payText: Int
            ) {
                // Lists are kept for the series picker (subjectModels) and the topic view
                // (tagModels).
                categoryModels = editorCategoryModels
                subjectModels = editorSubjectModels
                activityModels = editorActivityModels
                tagModels = editorTagModels
                // The series row is shown only for new drafts; onCreate hides it in modify mode.
                if (!isModify) {
                    binding.itemPublishSubject.visibility = View.VISIBLE
                }

                // 作品频道
                if (categoryModels != null) {
                    // Each category becomes a TagItemModel in one TagGroup. Each successful load
                    // appends another group, so tagGroups only grows.
                    if (!categoryModels.isNullOrEmpty()) {
                        val group = TagGroup()
                        val items = categoryModels?.map { it.toTagItemModel() }
                        group.setItems(items)
                        group.setSelectedIndex(1)
                        tagGroups.add(group)
                    }
                }

                // Binds the draft, current topics and topic list to the topic view; tapping it
                // opens SelectTopicActivity.
                binding.stivPublishTopic.setTopicData(draftModel, topics, tagModels)
                    .setArticleType("")
                    .setSelectListener { openTopicSelect() }
                    .refresh()
                this@PublishInfoActivity.isVip = authorVipType

                binding.viewPublishToVip.setData(contentNum, titleNum, coverNum, authorSpeakNum, keyBoardHeight, authorVipType, classicsVipDescribe, vipDescribe, payText)
            }
        })
    }

    /**
     * Sends the current topics (when not empty) and the activity topic (when set). A RESULT_OK
     * reply replaces topics and the draft's tags.
     */
    fun openTopicSelect() {
        val intent = Intent(this@PublishInfoActivity, SelectTopicActivity::class.java)
        if (topics != null && !topics!!.isEmpty()) {
            intent.putExtra("selected_topic_list", topics)
        }
        if (topicModel != null) {
            intent.putExtra("selected_activity_topic", topicModel)
        }
        intent.putExtra("fromPage", "")
        this@PublishInfoActivity.startActivityForResult(intent, REQUEST_CODE_SELECT_TOPIC)
    }

    /**
     * Asks whether the author agreement is already accepted, then lays out the agreement view to
     * match.
     */
    fun loadProtocolView() {
        PublishProtocolView.checkAuthorAgreement { isAgree ->
            adjustProtocolLayout(isAgree)
        }
    }

    /**
     * Not yet agreed: an agreement view is added to the root ConstraintLayout, pinned above
     * publishBtn with a 7 dp gap, and the fading cover view's bottom margin grows to 39 dp.
     * Agreed: that margin is 0.
     */
    private fun adjustProtocolLayout(isAgree: Boolean) {
        isAgreeCheck = isAgree
        if (!isAgree) {
            protocolView = PublishProtocolView(this@PublishInfoActivity)
            val rootView: ConstraintLayout = (this@PublishInfoActivity.getRootView() as ConstraintLayout)
            rootView.addView(protocolView)

            val layoutParams = protocolView!!.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.bottomToTop = R.id.publishBtn
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomMargin = CommonUtils.dpToPx(7f)

            val noticeTransformConvalueLayoutParams = (binding.vNoticeTransformCover
                .getLayoutParams() as ConstraintLayout.LayoutParams)
            noticeTransformConvalueLayoutParams.bottomMargin = CommonUtils.dpToPx(39f)
        } else {
            val noticeTransformConvalueLayoutParams = (binding.vNoticeTransformCover
                .getLayoutParams() as ConstraintLayout.LayoutParams)
            noticeTransformConvalueLayoutParams.bottomMargin = CommonUtils.dpToPx(0f)
        }
    }

    /**
     * Accepted: go straight to the confirm dialog. Not accepted: the user must tick the agreement
     * view, and then the agreement request's answer decides the next step.
     */
    private fun publishWithProtocolCheck() {
        if (isAgreeCheck) {
            showPublishConfirmDialog()
        } else {
            if (protocolView == null || !protocolView!!.isAgreedState()) {
                CommonUtils.showToastRes(R.string.publish_need_choose_protocol)
            } else {
                PublishProtocolView.requestAgreement { isAgree ->
                    onProtocolAccepted(isAgree)
                }
            }
        }
    }

    /**
     * A refusal leaves isAgreeCheck false, so the next publish tap asks again.
     */
    private fun onProtocolAccepted(isAgree: Boolean) {
        isAgreeCheck = isAgree
        if (isAgree) {
            showPublishConfirmDialog()
        } else {
            ToastUtils.showToast(this@PublishInfoActivity, "")
        }
    }

    /**
     * 发布成功后收尾
     */
    private fun finishAfterPublish() {
        // Used by the publish-success dialog's confirm button.
        finishWithPublishSuccess()
    }

    /**
     * 根据当前主题刷新所有依赖颜色的 UI
     */
    private fun refreshTheme() {
        // The root view's background follows the theme page colour.
        getRootView()?.setBackgroundColor(ThemeManager.pageBackgroundColor)
        binding.vAuthorTalkDivider
            .setBackgroundColor(Color.parseColor(if (ThemeManager.isNightMode) "" else ""))
        binding.vMoreSettingDivider
            .setBackgroundColor(Color.parseColor(if (ThemeManager.isNightMode) "" else ""))
        // Shared by both text boxes' rounded backgrounds and the cover placeholder's background.
        val bgColor = Color.parseColor(if (ThemeManager.isNightMode) "" else "")
        binding.itemPublishSubject.refresh()
        binding.itemPublishCategory.refresh()
        binding.itemPublishDesc.refresh()
        binding.itemAuthorTalkDesc.refresh()
        binding.itemMoreSetting.refresh()
        binding.elPublishDesc.setBackgroundColor(ThemeManager.pageBackgroundColor)
        binding.elAuthorTalkDesc.setBackgroundColor(ThemeManager.pageBackgroundColor)
        binding.tvAuthorTips.setTextColor(ThemeManager.titleTextColor)
        binding.tvModifyTips.setTextColor(ThemeManager.tipsTextColor)
        binding.etPublishDescInput
            .setBackground(
                ThemeManager.createRoundDrawable(
                    bgColor, ContentTextHelper.getBorderColor(), 1, CommonUtils.dpToPxFloat(1f)
                )
            )
        binding.etAuthorTalkDescInput
            .setBackground(
                ThemeManager.createRoundDrawable(
                    bgColor, ContentTextHelper.getBorderColor(), 1, CommonUtils.dpToPxFloat(1f)
                )
            )
        binding.tvAuthorTalkDescCount.setTextColor(ThemeManager.hintTextColor)
        binding.tvPublishDescTips.setTextColor(ThemeManager.hintTextColor)
        binding.vPublishDescDivider.setBackgroundColor(ThemeManager.dividerColor)
        binding.vPublishCoverDivider.setBackgroundColor(ThemeManager.dividerColor)
        binding.vSubjectDivider.setBackgroundColor(ThemeManager.dividerColor)
        binding.ivPublishCover.setBackgroundColor(bgColor)
        binding.ivPublishCoverCenter
            .setBackgroundResource(if (ThemeManager.isNightMode) R.drawable.icon_tougao_tianjia_night else R.drawable.icon_tougao_tianjia)
        binding.tvPublishDescCount.setTextColor(ThemeManager.hintTextColor)
        binding.tvPublishCoverSubtitle.setTextColor(ThemeManager.subtitleTextColor)
        binding.viewPublishToVip.applyTheme()
        binding.viewPublishToAd.applyTheme()
        binding.viewPublishToAiDeclare.applyTheme()
        binding.viewPublishToPay.applyTheme()
        // Runs only when the agreement view exists, i.e. the agreement was not accepted when the
        // screen loaded.
        protocolView?.refreshAgreeIcon()
        binding.vNoticeTransformCover
            .setBackground(
                ThemeManager.createGradientDrawable(
                    Color.parseColor(if (ThemeManager.isNightMode) "" else ""),
                    0, 0f, GradientDrawable.Orientation.BOTTOM_TOP
                )
            )

        binding.viewPublishToAd.applyTheme()

        binding.stivPublishTopic.applyTheme()
    }

    /**
     * Confirm-dialog action; next comes the phone/email check.
     */
    private fun onPublishConfirmed() {
        checkContactAndPublish()
    }


    /**
     * Sends the draft online. It stops when there is no draft or an upload is already running.
     * Without network the draft is only kept locally and a toast says so.
     */
    fun submitArticle() {
        EventTracker.logEvent(this, "event_2044")
        // 草稿不存在 或者 过程中存在上传动作
        if (draftModel == null || isUploading) {
            return
        }
        // Analytics only: the map is filled in its initializer from the VIP level and the VIP
        // panel's share and VIP choices.
        EventTracker.logEventWithParams("VIPSubmitClick", object : HashMap<String, String>() {
            init {
                if (isVip > 0) {
                    put("authortype", "")
                    if (binding.viewPublishToVip.isShareChosen()) {
                        put("functionname", "")
                    }
                } else {
                    put("authortype", "")
                }
                if (binding.viewPublishToVip.isVipSelected()) {
                    put("functionname", "")
                }
            }
        })

        EventTracker.logEvent(this, "event_2039")
        if (enabledNetwork()) {
            // Set before submit so repeated taps are ignored until onSuccess or onError clears it.
            isUploading = true
            val authorType = UserInfo.getInstance().authorType
            ToastUtils.showLoadingToast(
                this@PublishInfoActivity,
                CommonUtils.getString(R.string.mywrite_saveing)
            )
            // The VIP, subscription, ad, share and AI-declaration switches are read from the
            // panels at this moment. The ad and AI switches are sent as 1 or 0, and the activity
            // itself is the result callback.
            val submitter = DraftSubmitter(this)
            submitter.submit(
                draftModel, true, true, true, true,
                0.0, 0.0,
                0.0, authorType, this,
                binding.viewPublishToVip.isVipSelected(), binding.viewPublishToVip.isSubChecked(),
                if (binding.viewPublishToAd.getIsOpen()) 1 else 0,
                binding.viewPublishToVip.isShareChosen(),
                -1, if (binding.viewPublishToAiDeclare.isChecked()) 1 else 0
            )
        } else {
            // The draft was already saved locally by onPublishClick before this point.
            ToastUtils.showToast(this@PublishInfoActivity, "已保存到本地")
        }
    }

    /**
     * 统一结束并回传发布成功结果
     */
    fun finishWithPublishSuccess() {
        // Tells the caller that publishing succeeded ("publishSuccess", type 0) and closes the
        // screen.
        val result = Intent()
        result.putExtra("publishSuccess", true)
        result.putExtra("type", 0)
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Posts the edited cover, tags, channel, author's note and summary on top of the params from
     * the intent. Nothing is sent when articleId is 0 or below.
     */
    fun submitModify() {
        if (articleId <= 0) {
            return
        }
        params["homePageImage"] = draftModel?.coverInfo ?: ""
        params["tags"] = draftModel?.saveTagString ?: ""
        params["tagNames"] = draftModel?.customizeTagString ?: ""
        params["categoryId"] = draftModel?.categoryId.toString()
        params["authorTells"] = draftModel?.getAuthorTells() ?: ""
        params["brief"] = draftModel?.brief ?: ""
        // The price change rides along with the edit only when one was stashed; -1 means none.
        if (stashedPayCoinNum != -1) {
            params["coinNum"] = stashedPayCoinNum.toString()
        }
        // A network error shows the server message. A response without "success" or with success
        // false does nothing, and the screen stays open.
        ArticleApi3.modifyArticleV2(params, object : ResponseCallback<String>() {
            override fun onError(error: HttpException, msg: String) {
                CommonUtils.showShortToast(msg)
            }

            override fun onResponse(responseInfo: Result<String>) {
                // The body is parsed with fastjson; only a true "success" key counts as done.
                val result = JSON.parseObject(responseInfo.data)
                if (result != null && result.containsKey("success")) {
                    if (result.getBoolean("success")) {
                        // A stashed price change gets the longer "under review" message, which
                        // says requests are handled within two working days.
                        if (stashedPayCoinNum != -1) {
                            CommonUtils.showShortToast("您的改价与修改申请已提交审核，我们将在2个工作日内处理。请您耐心等待")
                        } else {
                            CommonUtils.showShortToast("")
                        }

                        // Reports which fields changed, using the "0"/"1" flags collected while
                        // editing.
                        EventTracker.logEventWithParams("reviseterm", reviseParams)

                        val intent = Intent()
                        intent.putExtra("rewriteSuccess", true)
                        intent.putExtra("type", 0)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        })
    }

    /**
     * 加载修改数据
     */
    fun loadModifyData() {
        // An empty draft is created at once so text listeners and later steps have a model before
        // the server answer arrives.
        draftModel = MyDraftDataModel()
        // Errors are ignored, which leaves the form with the empty draft.
        ArticleApi3.getArticleInfo(articleId, object : ResponseCallback<String>() {
            override fun onError(error: HttpException, msg: String) {
            }

            override fun onResponse(responseInfo: Result<String>) {
                val result = JSON.parseObject(responseInfo.data)
                if (result != null && result.containsKey("success")) {
                    if (result.getBoolean("success")) {
                        val articleObject = result.getJSONObject("articleInfo")
                        // The "articleInfo" object is re-serialised and parsed into
                        // ArticlePublishInfo.
                        val articleInfo = JSON.parseObject(articleObject.toJSONString(), ArticlePublishInfo::class.java)

                        if (articleInfo != null) {
                            draftModel?.setAuthorTells(articleInfo.getAuthorTells())
                            draftModel?.brief = articleInfo.getBrief()
                            draftModel?.categoryName = articleInfo.getCategoryName()
                            draftModel?.categoryId = articleInfo.getCategoryId()
                            draftModel?.coverInfo = articleInfo.getAttachesStr()
                            if (articleInfo.getAttaches() != null) {
                                if (!articleInfo.getAttaches().isEmpty()) {
                                    // 取第一个作为封面
                                    val cover = articleInfo.getAttaches()[0]
                                    // Only the first attachment's URL becomes the cover link;
                                    // coverInfo keeps the full attachment string.
                                    draftModel?.coverLink = cover?.getUrl()
                                }
                            }

                            // 标签信息
                            draftModel?.tags = articleInfo.getTags() as ArrayList<TopicDetailModel>?
                            topics = articleInfo.getTags() as ArrayList<TopicDetailModel>?

                            val coverLink = draftModel?.coverLink
                            // A non-empty cover link hides the add-cover icon and loads the image
                            // with Glide.
                            if (coverLink != null && coverLink.length > 0) {
                                binding.ivPublishCoverCenter.setVisibility(View.GONE)
                                Glide.with(this@PublishInfoActivity).load(coverLink)
                                    .into(binding.ivPublishCover)
                            }

                            // The form is filled only after the server data has been copied in,
                            // unlike new drafts, which are filled in onCreate.
                            fillDraftFields()
                        }
                    }
                }
            }
        })

        // These run right away, before the article request returns, so the button is first drawn
        // from the empty draft.
        loadTopicsAndTags()
        refreshPublishButton()
    }

    /**
     * Applies the sheet theme, then offers two items, camera at position 0 and album at position
     * 1, which onItemClick maps.
     */
    fun initActionSheet() {
        this.setTheme(R.style.ActionSheetStyleIOS7)
        val sheet = ActionSheet(this)
        actionSheet = sheet
        sheet.setCancelButtonTitle(R.string.cache)
        actionSheet?.addItems(
            R.string.take_a_picture_from_camera,
            R.string.take_a_picture_from_files
        )
        actionSheet?.setItemClickListener(this)
        actionSheet?.show()
    }

    /**
     * Camera opens directly. Album first clears the permission listener set by onAlbumClick, which
     * would otherwise show this sheet again, and then asks for permission once more.
     */
    override fun onItemClick(position: Int) {
        when (position) {
            0 -> openCamera()
            1 -> {
                setPermissionListener(null)
                methodRequiresAlbumPermission()
            }
        }
    }

    /**
     * Picks an image from external media; the answer is handled under REQUEST_CODE_PICK_IMAGE.
     */
    override fun openAlbum() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Passes a fresh temp image file as the "output" extra.
        intent.putExtra("output", ImageUtils.getTempImageFile(this, ImageUtils.createTempImagePath()))
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
    }

    /**
     * Two checks follow. The first uses result codes, for the series picker and the copy page. The
     * second is an if/else chain on request codes. Both are checked for every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 选择系列与复制简介通过 resultCode 区分
        if (resultCode == RESULT_CODE_SELECT_SUBJECT) {
            // A missing extra gives series id 0 and an empty name. An empty name shows a blank
            // series row.
            val subjectId = data?.getIntExtra("subject_id", 0) ?: 0
            val model = draftModel
            if (model != null) {
                model.subId = subjectId
                model.subName = data?.getStringExtra("subject_name") ?: ""
            }
            val subName = draftModel?.subName
            if (subName != null && subName.length > 0) {
                binding.itemPublishSubject.updateInfo(draftModel?.subName ?: "", false, null)
            } else {
                binding.itemPublishSubject.updateInfo("", false, null)
            }
            refreshPublishButton()
        } else if (resultCode == RESULT_CODE_ARTICLE_COPY) {
            // The copied text always counts as a changed summary, even if it matches the old one.
            reviseParams["brief"] = "1"
            binding.etPublishDescInput.getEditableText()?.clear()
            if (draftModel != null) {
                draftModel!!.brief = data?.getStringExtra("desc_content") ?: ""
            }
            // Clearing and then appending fires the text watcher, so the counter is also updated
            // there; the direct call below repeats it.
            binding.etPublishDescInput.getEditableText()?.append(draftModel?.brief)
            updateDescCounter(binding.tvPublishDescCount, draftModel?.brief?.length ?: 0, 40)
            refreshPublishButton()
        }
        // A cropped image is decoded from its file path. It is shown right away and uploaded
        // scaled to 573x300, and onUploadSuccess then writes coverInfo. A failed decode leaves the
        // cover unchanged.
        if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            if (data != null) {
                val cropImagePath = data.getStringExtra("crop_image")
                val bitmap = BitmapFactory.decodeFile(cropImagePath)
                if (bitmap != null) {
                    reviseParams["cover"] = "1"
                    binding.ivPublishCoverCenter.setVisibility(View.GONE)
                    binding.ivPublishCover.setImageBitmap(bitmap)

                    QiniuImageUploader.uploadBitmap(BitmapTools.scaleBitmap(bitmap, 573, 300), this)
                } else {
                    ToastUtils.showToast(this@PublishInfoActivity, "")
                }
            }
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (data != null) {
                // Album and camera results both go through the cropper. The album gives a content
                // Uri, turned into a path here; the camera gives an "image_path" extra plus its
                // Uri.
                val imagePath = FileUtils.getPathFromUri(this, data.data)
                openImageCropper(imagePath, data.data)
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            if (data != null) {
                val imagePath = data.getStringExtra("image_path")
                val uri = data.data
                openImageCropper(imagePath, uri)
            }
        } else if (requestCode == REQUEST_CODE_SELECT_CATEGORY) {
            // Only the first returned tag is used as the channel. It counts as changed unless its
            // id matches the draft's categoryId.
            val selectCategoryList =
                data?.getSerializableExtra("userSelectTagItems") as ArrayList<TagItemModel>?
            if (selectCategoryList != null && !selectCategoryList.isEmpty()) {
                val selectTag = selectCategoryList[0]
                val model = draftModel
                reviseParams["channel"] = if (model != null && selectTag.getTagId() == model.categoryId) "0" else "1"
                draftModel?.categoryId = selectTag.getTagId()
                draftModel?.categoryName = selectTag.getTagName()
                // Cleared before adding, so the list holds one channel.
                mSelectCategory.clear()
                mSelectCategory.add(selectTag)
                binding.itemPublishCategory.updateInfo(selectTag.getTagName(), false, null)
                refreshPublishButton()
            }
        } else if (requestCode == REQUEST_CODE_SELECT_TOPIC) {
            // Only RESULT_OK counts. Any reply marks topics as changed, even the same set.
            if (resultCode == RESULT_OK) {
                reviseParams["tags"] = "1"

                topics = data?.getSerializableExtra("selected_topic_list") as ArrayList<TopicDetailModel>?
                draftModel?.tags = topics
                refreshPublishButton()
                // A null reply clears the draft's tags, but the topic view still gets an empty
                // list rather than null.
                if (topics == null) {
                    topics = ArrayList<TopicDetailModel>()
                }
                binding.stivPublishTopic.setRecommendTopics(topics).refresh()
            }
        } else if (requestCode == REQUEST_CODE_MOBILE_VERIFY) {
            // Publishing resumes only if the verify page left a non-blank phone or email;
            // otherwise the user stays here.
            val userInfo = UserInfo.getInstance()

            if (!(userInfo.getMobilePhone().trim { it <= ' ' }.isEmpty() && userInfo.getEmail().trim { it <= ' ' }.isEmpty())) {
                submitArticle()
            }
        } else if (requestCode == REQUEST_CODE_PROMPT) {
            // Closes with the publish-success result when the prompt page returns; it does not
            // check the result code.
            finishWithPublishSuccess()
        }
    }

    /**
     * Modify mode or new draft is chosen from intent extras before anything that reads draftModel
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setStatusBar(this)
        binding = ActivityPublishInfoBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.getRoot())
        // Tapping outside an input closes the keyboard, handled by the base activity through this
        // flag.
        openTouchSpaceToCloseKeyboard = true

        // Minimum height is the screen height minus a 44 dp nav bar and the status bar, so the
        // form fills the screen even when short.
        binding.clPublishContainer.setMinHeight(CommonUtils.getScreenHeight(this) - CommonUtils.dpToPx(44f) - CommonUtils.getStatusBarHeightOf(this))

        isModify = getIntent().getBooleanExtra("isModify", false)
        if (getIntent().hasExtra("params")) {
            params = getIntent().getSerializableExtra("params") as HashMap<String, String>
        }
        articleId = getIntent().getIntExtra("articleId", 0)
        // -1 when the caller passes no price change.
        stashedPayCoinNum = getIntent().getIntExtra("stashedPayCoinNum", -1)
        if (isModify) {
            loadModifyData()
        } else {
            initData()
        }

        initNav()
        // Uses the draft's article id, or 0 when there is no draft.
        binding.viewPublishToPay.loadCoinOptions((draftModel?.articleid ?: 0).toLong())

        // Modify mode swaps the view groups, hides the series row and makes the divider 1 px. New
        // drafts show the series row, fill the form now and use an 8 dp divider.
        if (isModify) {
            binding.gpModifyHide.setVisibility(View.GONE)
            binding.gpModifyShow.setVisibility(View.VISIBLE)
            binding.publishBtn.setText("")
            binding.itemPublishSubject.setVisibility(View.GONE)
            val layoutParams: ViewGroup.LayoutParams? = binding.vAuthorTalkDivider.getLayoutParams()
            layoutParams?.height = 1
        } else {
            binding.gpModifyHide.setVisibility(View.VISIBLE)
            binding.gpModifyShow.setVisibility(View.GONE)
            binding.publishBtn.setText("")

            binding.itemPublishSubject.setVisibility(View.VISIBLE)
            binding.itemPublishSubject.setInfo("", draftModel?.subName, false, null)
            // New drafts are filled here from the locally loaded draft; modify mode waits for the
            // server answer.
            fillDraftFields()
            val layoutParams: ViewGroup.LayoutParams? = binding.vAuthorTalkDivider.getLayoutParams()
            layoutParams?.height = CommonUtils.dpToPx(8f)
        }

        binding.etPublishDescInput.clearFocus()
        // The cover is 37% of the screen width with 573:300 proportions. For example, 1080 px wide
        // gives 399 px, and 399 / 573 * 300 = 208.9, truncated to 208 px high.
        val widthForPreferSixScreen = (CommonUtils.getScreenWidth(this) * 0.37).toInt()
        val heightForPreferSixScreen = (widthForPreferSixScreen / 573f * 300f).toInt()

        val layoutParams = binding.ivPublishCover.getLayoutParams() as ConstraintLayout.LayoutParams?
        layoutParams?.width = widthForPreferSixScreen
        layoutParams?.height = heightForPreferSixScreen
        // The theme is applied before the listeners are attached, and it reads protocolView, which
        // is still null here.
        refreshTheme()

        initListener()

        // 初始化键盘监听
        ScreenUtils.getInstance().registerKeyboardListener(this)

        // Runs last: the agreement view is added to the root once the agreement check answers.
        loadProtocolView()
    }

    /**
     * Network failure from the triple callback; it only clears the upload guard.
     */
    override fun onFailure(error: HttpException, msg: String) {
        isUploading = false
    }

    /**
     * Removes the keyboard listener registered in onCreate before the screen is destroyed.
     */
    override fun onDestroy() {
        // 移除键盘监听
        ScreenUtils.getInstance().unregisterKeyboardListener(this)

        super.onDestroy()
    }

    /**
     * While the keyboard is up, the agreement view and the publish button group are hidden so they
     * don't sit above the keyboard; onKeyBoardHidden shows them again.
     */
    override fun onKeyBoardShow(keyboardHeight: Int) {
        if (protocolView != null) {
            protocolView!!.setVisibility(View.GONE)
        }
        binding.gpPublish.setVisibility(View.GONE)
    }

    override fun onKeyBoardHidden() {
        if (protocolView != null) {
            protocolView!!.setVisibility(View.VISIBLE)
        }
        binding.gpPublish.setVisibility(View.VISIBLE)
    }

    /**
     * Stores the cover as a small JSON string with fixed 573x300 size and the uploaded URL, e.g.
     * {"w": 573,"h": 300,"url":"..."}.
     */
    override fun onUploadSuccess(bitmap: Bitmap, url: String, json: String) {
        draftModel?.coverInfo = "{\"w\": 573," + "\"h\": 300," + "\"url\":\"" + url + "\"}"

        refreshPublishButton()
    }


    /**
     * A blank phone and a blank email (after trimming spaces and control characters) send the user
     * to verify first; otherwise the article is submitted.
     */
    fun checkContactAndPublish() {
        val userInfo = UserInfo.getInstance()

        if (userInfo.getMobilePhone().trim { it <= ' ' }.isEmpty() && userInfo.getEmail().trim { it <= ' ' }.isEmpty()) {
            openMobileVerify()
        } else {
            submitArticle()
        }
    }

    /**
     * 填充草稿字段
     */
    fun fillDraftFields() {
        // A saved channel name becomes the selected channel, with its id or 0. Each call adds
        // another entry, so it is called once per screen.
        val model = draftModel
        if (model != null) {
            val categoryName = model.categoryName
            if (categoryName != null && categoryName.length != 0) {
                val tagItemModel = TagItemModel()
                tagItemModel.setTagName(draftModel?.categoryName)
                tagItemModel.setTagId(draftModel?.categoryId ?: 0)
                mSelectCategory.add(tagItemModel)
            }
        }
        // The channel row shows the draft's channel name, which may be null.
        binding.itemPublishCategory.setInfo("", draftModel?.categoryName, false, null)

        // Both text rows start collapsed, showing the saved text. Appending it to the inputs fires
        // their watchers, which also update the counters.
        binding.itemPublishDesc.setInfo("", null, true, null)
        binding.itemPublishDesc.setExpanded(false, draftModel?.brief)
        binding.etPublishDescInput.getEditableText()?.append(draftModel?.brief ?: "")
        updateDescCounter(binding.tvPublishDescCount, draftModel?.brief?.length ?: 0, 40)
        binding.itemPublishDesc.hideDivider()

        binding.itemAuthorTalkDesc.setInfo("", null, true, null)
        binding.itemAuthorTalkDesc.setExpanded(false, draftModel?.getAuthorTells())
        binding.etAuthorTalkDescInput.getEditableText()?.append(draftModel?.getAuthorTells() ?: "")
        updateDescCounter(binding.tvAuthorTalkDescCount, draftModel?.getAuthorTells()?.length ?: 0, 90)
        binding.itemAuthorTalkDesc.hideDivider()

        // 初始化开关布局
        binding.itemMoreSetting.setInfo("", null, true, null)
        binding.itemMoreSetting.hideDivider()
        // The more-settings row shows no info text, only the expandable block.
        binding.itemMoreSetting.hideInfo()
    }

    /**
     * Draws the publish button for the current state. Modify mode only sets its text. Otherwise it
     * is greyed without a channel and active with one.
     */
    fun refreshPublishButton() {
        // Later steps never reach modify mode, so its button keeps the modify text and never turns
        // grey.
        if (isModify) {
            binding.publishBtn.setText("")
            return
        }
        binding.publishBtn.setText(R.string.general_publish)

        // 无作品频道选择时按钮置灰
        if (mSelectCategory.isEmpty()) {
            // Greyed but still clickable; onPublishClick shows the "choose a channel" toast
            // instead.
            binding.publishBtn.setBackgroundDrawable(ThemeManager.createDefaultDrawable())
            binding.publishBtn.setTextColor(ThemeManager.disabledTextColor)
            return
        } else {
            binding.publishBtn.setBackgroundDrawable(ThemeManager.createPrimaryDrawable())
            binding.publishBtn.setTextColor(ThemeManager.buttonTextColor)
        }

        // 任一项已填写时保持【发布】，否则显示【跳过并发布】
        if (binding.itemPublishSubject.hasInfo()) {
            // Each check below returns early and keeps the plain publish label as soon as any
            // field holds something. Only when all are empty does the label change to
            // skip-and-publish.
            return
        }
        if (binding.itemPublishCategory.hasInfo()) {
            return
        }
        if (topics != null && !topics!!.isEmpty()) {
            return
        }
        if (binding.itemPublishDesc.hasInfo()) {
            return
        }
        if (binding.itemAuthorTalkDesc.hasInfo()) {
            return
        }
        if (StringUtils.isValidText(binding.etPublishDescInput.getText()?.toString())) {
            return
        }
        if (StringUtils.isValidText(binding.etAuthorTalkDescInput.getText()?.toString())) {
            return
        }
        val model = draftModel
        // A cover counts only through coverLink; a newly uploaded cover sets coverInfo, not
        // coverLink.
        if (model?.coverLink != null && model.coverLink.length > 0) {
            return
        }

        // Selecting VIP also counts as filled in.
        if (binding.viewPublishToVip.isVipSelected()) {
            return
        }

        binding.publishBtn.setText(R.string.skip_and_publish)
    }


    /**
     * Writes the formatted "count/limit" counter. Above the limit, the part before the first "/"
     * is coloured and a too-long toast appears. For example, length 45 with limit 40 colours the
     * count and shows the toast, while 40 of 40 does not. It ends by refreshing the publish
     * button.
     */
    fun updateDescCounter(textView: TextView, length: Int, maxLength: Int) {
        val text = SpannableString(
            CommonUtils
                .getStringFormat(
                    R.string.select_words_bumber,
                    length,
                    maxLength
                )
        )
        // Marks the end of the coloured span.
        val index = text.indexOf("/")
        if (length > maxLength) {
            text.setSpan(
                ForegroundColorSpan(Color.parseColor("")),
                0,
                index,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            CommonUtils.showShortToast(getString(R.string.over_max_string_size))
        }
        // The text is set whether or not the limit was exceeded; over-long text is not cut.
        textView.text = text
        refreshPublishButton()
    }

    /**
     * 保存草稿
     */
    fun saveDraftLocally() {
        // Replaces the stored row for this add time with the current draft. It does nothing when
        // there is no draft or no store, as in modify mode.
        val model = draftModel
        if (model != null) {
            store?.deleteDraftByAddTime(model.addTime)
            store?.saveDraft(draftModel, null, null)
        }
    }

    /**
     * The confirm button calls onPublishConfirmed; cancel only closes the dialog.
     */
    fun showPublishConfirmDialog() {
        EventTracker.logEventWithParams("editorclick", HashMap<String, String>())
        AlertDialogBuilder.createDialog(
            this,
            R.string.confirm_to_publish, 0,
            R.string.cancle, null,
            intArrayOf(R.string.confirm),
            arrayOf<AlertDialogBuilder.OnButtonClickListener>(AlertDialogBuilder.OnButtonClickListener { onPublishConfirmed() })
        ).show()
    }

    /**
     * 确认提交修改
     */
    fun showModifyConfirmDialog() {
        // The number of edits still allowed comes from the intent (0 if missing) and is formatted
        // into the confirm message.
        val canModifyCount = this.intent?.getIntExtra("canModifyCount", 0) ?: 0
        var message = getString(R.string.modify_article_confirm_title)
        message = String.format(message, canModifyCount)
        // Adds a line saying the price change is submitted with this edit.
        if (stashedPayCoinNum != -1) {
            message += "\n改价将随本次修改一并提交"
        }

        // The positive button submits the modify request and then closes the dialog; the negative
        // one only closes it.
        val builder = AlertDialogBuilder.Builder(this)
        builder.setNoTitle()
        builder.setMessage(message).setMessageColor(ContentTextHelper.getSecondaryTextColor()).setPositiveButton("") { di, _ ->
            this@PublishInfoActivity.submitModify()
            di.dismiss()
        }.setNegativeButton("") { di, _ ->
            di.dismiss()
        }.create().show()
    }


    /**
     * New-draft setup: load the draft by the add time from the intent, add the current
     * writing-activity topic if there is one, start the forum info load and show any saved cover.
     */
    private fun initData() {
        store = DraftManager(this)

        // 0 when the intent has no add time; the lookup then depends on what DraftManager returns
        // for 0.
        val addTime = this.intent?.getLongExtra("article_add_time", 0L) ?: 0L
        val model = store?.getDraftByAddTime(addTime)
        draftModel = model
        if (model != null) {
            // Shares the draft's list instead of copying it, so topic edits below also show in
            // draftModel.tags.
            topics = model.tags
        }

        // The activity topic is added only when PageActions holds an editor model with a valid tag
        // name; its ids and name are copied into the draft.
        if (StringUtils.isValidText(PageActions.getEditorModel()?.tagName)) {
            draftModel?.activityWaId = PageActions.getEditorModel()?.waId ?: 0
            draftModel?.activityTagId = PageActions.getEditorModel()?.tagId ?: 0
            draftModel?.activityName = PageActions.getEditorModel()?.tagName ?: ""

            // 判断活动话题是否已存在
            var exist = false
            // The activity topic already exists when a topic has both the same waId and the same
            // tagId as the draft's activity fields.
            val currentTopics = topics
            if (currentTopics != null && !currentTopics.isEmpty()) {
                for (tm in currentTopics) {
                    val draft = draftModel
                    if (draft != null && tm.getWaId() == draft.activityWaId) {
                        val current = draftModel
                        if (current != null && tm.getTagId() == current.activityTagId) {
                            exist = true
                            break
                        }
                    }
                }
            }
            // A missing activity topic is built from the draft's activity fields, marked as a
            // writing-activity topic, and inserted first.
            if (!exist) {
                // 不存在则添加到首位
                val newTag = TopicDetailModel()
                newTag.setTagId(draftModel?.activityTagId!!)
                newTag.setWaId(draftModel?.activityWaId!!)
                newTag.setTagName(draftModel?.activityName)
                newTag.setIsWritingActivity(1)
                newTag.setInActivity(1)

                topics?.add(0, newTag)
            }
        }

        // Started before the cover and button setup; its callback fills the topic view and VIP
        // panel later.
        loadTopicsAndTags()

        // 初始化题图
        val coverLink = draftModel?.coverLink
        // A saved cover link hides the add icon and loads the image, just as in loadModifyData.
        if (coverLink != null && coverLink.length > 0) {
            binding.ivPublishCoverCenter.setVisibility(View.GONE)
            Glide.with(this).load(coverLink)
                .into(binding.ivPublishCover)
        }

        // 刷新发布按钮
        refreshPublishButton()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // Wires each row and input to its handler. Both text watchers recount from the input's
        // current text on every change, with limits of 40 for the summary and 90 for the author's
        // note.
        binding.itemPublishSubject.setOnClickListener { view: View -> this@PublishInfoActivity.openSubjectSelect(view) }
        binding.itemPublishCategory.setOnClickListener { view: View -> this@PublishInfoActivity.openTagSelect(view) }
        binding.ivPublishCover.setOnClickListener(View.OnClickListener { view: View -> this@PublishInfoActivity.onAlbumClick(view) })
        binding.etPublishDescInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = this@PublishInfoActivity.binding.etPublishDescInput.getEditableText()
                    ?.toString()?.length ?: 0
                updateDescCounter(this@PublishInfoActivity.binding.tvPublishDescCount, length, 40)
            }
        })
        // The summary loses focus → keyboard hidden through the summary's window token.
        binding.etPublishDescInput.setOnFocusChangeListener(View.OnFocusChangeListener { view: View, hasFocus: Boolean -> this@PublishInfoActivity.hideKeyboardOnDescBlur(view, hasFocus) })
        binding.itemPublishDesc.setOnClickListener(View.OnClickListener { view: View -> this@PublishInfoActivity.toggleDescriptionEditor(view) })
        binding.itemAuthorTalkDesc.setOnClickListener(View.OnClickListener { view: View -> this@PublishInfoActivity.toggleAuthorTalkEditor(view) })
        binding.itemMoreSetting.setOnClickListener(View.OnClickListener { view: View -> this@PublishInfoActivity.toggleSwitchRow(view) })
        binding.etAuthorTalkDescInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = this@PublishInfoActivity.binding.etAuthorTalkDescInput.getEditableText()
                    ?.toString()?.length ?: 0
                updateDescCounter(this@PublishInfoActivity.binding.tvAuthorTalkDescCount, length, 90)
            }
        })
        // A view holds only one focus listener, so the hideKeyboardOnFocusLost listener set two
        // lines below is the one that runs for the author's note box.
        binding.etAuthorTalkDescInput.setOnFocusChangeListener(View.OnFocusChangeListener { view: View, hasFocus: Boolean -> this@PublishInfoActivity.hideKeyboardOnAuthorTalkBlur(view, hasFocus) })
        binding.tvPublishDescTips.setOnClickListener { view: View -> this@PublishInfoActivity.openArticleCopy(view) }
        binding.etAuthorTalkDescInput.setOnFocusChangeListener(View.OnFocusChangeListener { view: View, hasFocus: Boolean -> this@PublishInfoActivity.hideKeyboardOnFocusLost(view, hasFocus) })
        // Any change in the VIP panel runs scrollToBottomIfNeeded.
        binding.viewPublishToVip.setListener { this@PublishInfoActivity.scrollToBottomIfNeeded() }
        binding.publishBtn.setOnClickListener(View.OnClickListener { view: View -> this@PublishInfoActivity.onPublishClick(view) })
    }

    /**
     * 初始化导航栏
     */
    private fun initNav() {
        // Sets the title and routes the back arrow to onBackClick.
        binding.uvPublishInfoNav.setTitle(R.string.publish_create_story)
        val activity: PublishInfoActivity = this
        binding.uvPublishInfoNav.setLeftClickListener { view: View -> this@PublishInfoActivity.onBackClick(activity, view) }
    }

    /**
     * Back arrow: new drafts are saved locally and the add time is returned as "new_add_time" with
     * RESULT_OK. Modify mode closes without setting a result.
     */
    private fun onBackClick(activity: PublishInfoActivity, view: View) {
        if (!activity.isModify) {
            // 保存草稿
            activity.saveDraftLocally()
            val backIntent = Intent()
            backIntent.putExtra("new_add_time", activity.draftModel?.addTime)
            activity.setResult(RESULT_OK, backIntent)
        }
        activity.finish()
    }

    /**
     * Request codes for startActivityForResult. The two RESULT_CODE values are result codes the
     * series picker and the copy page answer with, checked apart from the request codes.
     */
    companion object {
        private const val REQUEST_CODE_CAMERA = 0x02
        private const val REQUEST_CODE_PICK_IMAGE = 0x01
        private const val REQUEST_CODE_CROP_IMAGE = 0x03
        private const val REQUEST_CODE_SELECT_SUBJECT = 10077
        private const val REQUEST_CODE_SELECT_CATEGORY = 10085
        private const val REQUEST_CODE_ARTICLE_COPY = 10081
        private const val REQUEST_CODE_MOBILE_VERIFY = 10089
        private const val REQUEST_CODE_SELECT_TOPIC = 10083
        private const val REQUEST_CODE_PROMPT = 10091
        /**
         * Each result code is one above its request code: 10078 for 10077 and 10082 for 10081.
         */
        private const val RESULT_CODE_SELECT_SUBJECT = 10078
        private const val RESULT_CODE_ARTICLE_COPY = 10082
    }
}
