/*
 * Lets an author rewrite parts of a published short piece or serial chapter, then submit the
 * changes or pass them on for publishing. The body comes either as plain text from the launching
 * intent or from loadArticle. Loaded text is parsed on a worker thread by HtmlParser and handed
 * back through htmlParseHandler, which creates the RewriteSpanHelper that every later edit goes
 * through. A selection in the title or body opens a CommentMenu, and its delete or rewrite choice
 * ends in applyRewriteResult, which replaces the range held in selectedItem and refreshes the
 * counters. Chapters submit through submitRewrite, while short pieces continue to
 * PublishInfoActivity.
 */
package com.valdazo.tanke.ui.mywritepage.rewrite

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.widget.PopupWindowCompat

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.JSON

import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.ActivityArticleRewriteBinding
import com.talbezo.tanke.app.TankeApplication
import com.valdazo.tanke.ui.AuthorArea.AuthorBrainPowerActivity
import com.valdazo.tanke.ui.mywritepage.HtmlParser
import com.valdazo.tanke.ui.mywritepage.publish.PublishInfoActivity
import com.valdazo.tanke.widget.UINavigationView
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity

import api.ResponseCallback
import api.Result

import app.api.ArticleApi3
import app.api.BookApi
import app.api.DislikeDataCallback
import app.model2.EventTracker
import app.util.AppLog
import app.util.AppPrefs
import app.util.CommonUtils
import app.util.ContentTextHelper
import app.util.StringUtils
import app.util.ThemeManager
import app.util.ViewUtils

import html.SpannedToHtml
import html.TagSpan

import dialog.DialogUtil

import menu.CommentMenu
import menu.MenuItem

import dialog.AlertDialogBuilder

import toast.ToastUtils

import org.apache.http.HttpException

class ArticleRewriteActivity : SwipeBackActivity() {
    lateinit var binding: ActivityArticleRewriteBinding
    var helpAction: UINavigationView.IconItem? = null
    var contentMenu: CommentMenu? = null
    /**
     * Article or chapter JSON stored by handleArticleResponse; it stays null when the text came
     * with the intent and nothing was loaded.
     */
    var article: JSONObject? = null
    /**
     * Timestamp passed to HtmlParser, read from "addTime" for articles and from "effectTime" for
     * chapters.
     */
    var addTime: Long = 0L
    /**
     * Selection shared by both menu listeners, RewriteClickableSpan and the dialog callback; each
     * handler writes it before the helper reads it.
     */
    var selectedItem: MenuItem? = null
    /**
     * parsedContent and htmlSpanHelper are set only in htmlParseHandler, so before the first parse
     * the helper calls fall back to "" or 0 and no edit is applied.
     */
    var parsedContent: android.text.SpannableStringBuilder? = null
    var htmlSpanHelper: RewriteSpanHelper? = null
    /**
     * Zero means no body edit was counted: submitRewrite then sends an empty body and
     * openPublishPage sends contentText instead.
     */
    var wordCount: Int = 0
    /**
     * Changed only by title edits in applyRewriteResult; while it is 0 the title is not sent by
     * submitRewrite.
     */
    var titleWordCount: Int = 0
    var isChapter: Boolean = false
    var titleMenu: CommentMenu? = null
    var titleBuilder: android.text.SpannableStringBuilder? = null
    var moreTipsPopup: PopupWindow? = null
    /**
     * The parse handler accepts only messages whose what equals this value, and onHtmlParsed sends
     * with it.
     */
    var htmlParseMessageId: Int = 0
    /**
     * Read once when the activity is built; counters above it turn red and onRewriteSpanSelected
     * refuses rewrites that would exceed it.
     */
    val wordLimit: Int = AppPrefs.getModifyArticleWordLimit()
    var pageFrom: String = "短篇"
    var titleText: String = ""
    var contentText: String = ""
    /**
     * Chapter position from the "index" extra; it is returned with result 40007 only when it is
     * zero or more.
     */
    var modifyIndex: Int = -1
    /**
     * Stays -1 until request 40009 returns a value; it is sent to both AuthorBrainPowerActivity
     * and the publish page.
     */
    var stashedPayCoinNum: Int = -1

    /**
     * Created with the no-argument Handler constructor during activity construction, so it runs on
     * the main thread; the parse result is moved here so views are touched only on the UI thread.
     */
    val htmlParseHandler: Handler = object : Handler() {
        public override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == htmlParseMessageId) {
                var spanned: android.text.SpannableStringBuilder = msg.obj as android.text.SpannableStringBuilder
                binding.tvArticleCopy.setText(spanned)
                binding.tvArticleCopy.requestFocus()
                parsedContent = spanned
                // The helper exists only from here on, so span edits become possible once a parse
                // has been delivered.
                htmlSpanHelper = RewriteSpanHelper()
                // contentText now holds the plain text of the parsed body, which openPublishPage
                // sends when no edit was counted.
                contentText = binding.tvArticleCopy.getText().toString()
            }
        }
    }

    private fun applyTheme() {
        getRootView()?.setBackgroundColor(ThemeManager.bgWhite)
        binding.tvWriteSaveNotice.setTextColor(ThemeManager.textBlack)
        binding.tvSubmitReview.setTextColor(ThemeManager.greenBtnColor)
        binding.tvSubmitReview.setBackground(ThemeManager.createGradientBgDrawable(22.0f))
        binding.tvTitle.setTextColor(ThemeManager.textBlack)
        binding.vArticleLine.setBackgroundColor(ThemeManager.dividingLine)
        binding.tvArticleCopy.setTextColor(ThemeManager.textBlack)
        binding.ivWriteNavShadow.setImageResource((if (ThemeManager.isNightTheme) R.drawable.all_dialogs_title else R.drawable.img_touying))
    }

    public fun onBackClick(v: View) {
        finish()
    }

    public fun onSubmitClick(v: View) {
        // trackNovelRevise logs only in chapter mode, so for short pieces this call records
        // nothing.
        trackNovelRevise("修改页的提交审核")
        showSubmitConfirmDialog()
    }

    private fun parseContent(content: String) {
        // Runs on the thread started by parseArticleContent; the result is not applied here but
        // forwarded to onHtmlParsed.
        HtmlParser.parseHtml(this, content, 320, addTime) { spanned -> onHtmlParsed(spanned) }
    }

    private fun onHtmlParsed(spanned: android.text.SpannableStringBuilder) {
        // Posting to the handler instead of setting text here keeps view changes off the parser's
        // thread.
        var message: Message = htmlParseHandler.obtainMessage(htmlParseMessageId)
        message.obj = spanned
        message.sendToTarget()
    }

    /**
     * The span works out its own range from start and text length when tapped; rawContent is kept
     * so a tap can reopen the dialog with the text that was replaced.
     */
    private fun createRewriteSpan(rawContent: String, isTitle: Boolean, start: Int, end: Int, text: String): TagSpan {
        var span = RewriteClickableSpan(this, start, text, isTitle)
        span.rawContent = rawContent
        return span
    }

    private fun onCommitSuccessConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Only chapter edits with a valid index report back; the caller receives result code 40007
        // and the "index" extra.
        if (isChapter && modifyIndex >= 0) {
            var intent = Intent()
            intent.putExtra("index", modifyIndex)
            setResult(40007, intent)
        }
        finish()
    }

    private fun onSubmitConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        submitRewrite()
        trackNovelRevise("二次确认的确认提交")
    }

    private fun onCancelDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    public fun openBrainPower(v: View) {
        moreTipsPopup?.dismiss()
        // Uses the loaded article's id first; if that is zero or less, for example because the
        // text came with the intent, the intent's int articleId is used.
        var articleId: Long = StringUtils.getLongOrZero(article, "articleId")
        if (articleId <= 0L) {
            var intent = getIntent()
            articleId = (intent?.getIntExtra("articleId", 0) ?: 0).toLong()
        }
        var intent = Intent(this, AuthorBrainPowerActivity::class.java)
        intent.putExtra("articlePayId", articleId)
        intent.putExtra("deferSaveToArticleSubmit", true)
        // The current stashed value goes along, and the screen's answer is read back under request
        // 40009 in onActivityResult.
        intent.putExtra("stashedPayCoinNum", stashedPayCoinNum)
        startActivityForResult(intent, 40009)
    }

    private fun initView() {
        ThemeManager.applyActivityTheme(this)
        ViewUtils.setStatusBar(this)
        CommonUtils.resetElevation(binding.uvArticleCopyNav)
        var intent = getIntent()
        // Only the exact value "连载" turns on chapter mode; a missing extra defaults to "短篇".
        pageFrom = intent?.getStringExtra("pageFrom") ?: "短篇"
        isChapter = TextUtils.equals("连载", pageFrom)
        binding.uvArticleCopyNav.clearActions()
        binding.uvArticleCopyNav.setLeftClickListener { onBackClick(it) }
        binding.uvArticleCopyNav.setActionPadding(CommonUtils.dpToPx(5.0f))

        // Help icon
        var helpIcon = if (ThemeManager.isNightTheme) R.drawable.icon_bianjiqi_zuojiazhinang_night else R.drawable.icon_bianjiqi_zuojiazhinang
        helpAction = object : UINavigationView.IconItem(helpIcon) {
            public override fun onItemClick(view: View) {
                showHelpDialog()
            }
        }

        // Next step (下一步) item — hidden for chapters
        var nextStepColor = resources.getColor(R.color.darkGreen)
        // Leads to openPublishPage; it is added below only for short pieces, since chapters submit
        // through tvSubmitReview.
        var nextStepItem = object : UINavigationView.TextItem("下一步", false, nextStepColor) {
            public override fun onItemClick(view: View) {
                openPublishPage()
            }
            public override fun getIconDrawable(): Drawable? {
                return null
            }
        }

        // More tips icon — hidden for chapters
        var moreTipsItem: UINavigationView.IconItem? = null
        if (!isChapter) {
            var moreIcon = if (ThemeManager.isNightTheme) R.drawable.icon_bianji_xiala_night else R.drawable.icon_bianji_xiala
            moreTipsItem = object : UINavigationView.IconItem(moreIcon) {
                public override fun onItemClick(view: View) {
                    toggleMoreTipsPopup()
                }
            }
        }

        // Assemble nav actions
        var actionList = UINavigationView.ActionList()
        // Actions appear in this order: next step for short pieces, then help, then more tips for
        // short pieces.
        if (!isChapter) {
            actionList.add(nextStepItem)
        }
        actionList.add(helpAction)
        moreTipsItem?.let { actionList.add(it) }
        binding.uvArticleCopyNav.setActions(actionList)

        // Content text selection menu
        binding.tvArticleCopy.setTextIsSelectable(false)
        // Native selection is off because CommentMenu handles selection; LinkMovementMethod lets
        // the inserted RewriteClickableSpans react to taps.
        binding.tvArticleCopy.setMovementMethod(LinkMovementMethod.getInstance())
        var articleCopyMenu = CommentMenu(binding.tvArticleCopy)
        contentMenu = articleCopyMenu
        articleCopyMenu.setMenuCallback(ContentMenuConfig())
        articleCopyMenu.setMenuActionListener(object : CommentMenu.MenuActionListener {
            override fun onMenuItemClick(index: Int, item: MenuItem?) {
                if (item == null) return
                // Index 0 is the first entry of ContentMenuConfig, delete, which is applied as a
                // rewrite with empty text; it uses selectedItem from the last onSelectionChanged,
                // not the clicked item.
                if (index == 0) {
                    var remaining = htmlSpanHelper?.replaceSpansInRange(parsedContent, selectedItem) ?: ""
                    if (remaining.length > 0) {
                        applyRewriteResult(remaining, "", false)
                    }
                } else {
                    // Any other index is the rewrite entry, which goes through the word-limit
                    // check.
                    onRewriteSpanSelected(item)
                }
            }

            override fun onSelectionChanged(item: MenuItem?) {
                // Each selection change previews the total the counter would show.
                item?.let { updateWordCountForSpan(it) }
            }

            override fun onMenuShowChanged(show: Boolean) {}
            override fun onClick() {}
            override fun onTouchEvent(event: MotionEvent): Boolean {
                return false
            }
        })

        binding.tvSubmitReview.setOnClickListener { onSubmitClick(it) }

        // Chapter mode hides the word counter and shows the series row and submit button, and the
        // short-piece flow does the reverse.
        if (isChapter) {
            binding.tvWriteSaveNotice.setVisibility(View.GONE)
            binding.tvWriteWordCount.setVisibility(View.GONE)
            binding.rlChapterTitle.setVisibility(View.VISIBLE)
            binding.tvSubmitReview.setVisibility(View.VISIBLE)
            var bookName = intent?.getStringExtra("bookName") ?: ""
            binding.tvSeriesTitle.setText(bookName)
            var prefix = intent?.getStringExtra("prefix") ?: ""
            binding.tvSeriesTitlePrefix.setText(prefix)
            var seriesIconRes = if (ThemeManager.isNightTheme) R.drawable.icon_lianzai_night else R.drawable.icon_lianzai
            binding.ivSeriesIcon.setImageResource(seriesIconRes)
            // Only chapter mode reads the index, so short pieces keep -1 and never return result
            // 40007.
            modifyIndex = intent?.getIntExtra("index", -1) ?: -1
        } else {
            binding.tvWriteSaveNotice.setVisibility(View.VISIBLE)
            binding.tvWriteWordCount.setVisibility(View.VISIBLE)
            binding.rlChapterTitle.setVisibility(View.GONE)
            binding.tvSubmitReview.setVisibility(View.GONE)
        }

        // Title text selection menu
        binding.tvTitle.setTextIsSelectable(false)
        binding.tvTitle.setMovementMethod(LinkMovementMethod.getInstance())
        var titleTextMenu = CommentMenu(binding.tvTitle)
        titleMenu = titleTextMenu
        titleTextMenu.setMenuCallback(TitleMenuConfig())
        titleTextMenu.setMenuActionListener(object : CommentMenu.MenuActionListener {
            override fun onMenuItemClick(index: Int, item: MenuItem?) {
                if (item == null) return
                if (index == 0) {
                    // Same delete path as the body, applied to titleBuilder and flagged as a title
                    // edit.
                    var remaining = htmlSpanHelper?.replaceSpansInRange(titleBuilder, selectedItem) ?: ""
                    if (remaining.length > 0) {
                        applyRewriteResult(remaining, "", true)
                    }
                } else {
                    // Title rewrites open the dialog without any word-limit check.
                    onTitleRewriteSelected(item)
                }
            }

            override fun onSelectionChanged(item: MenuItem?) {
                // For the title, a selection change only stores the item, since the title has no
                // live counter.
                item?.let { onTitleMenuItemSelected(it) }
            }

            override fun onMenuShowChanged(show: Boolean) {}
            override fun onClick() {}
            override fun onTouchEvent(event: MotionEvent): Boolean {
                return false
            }
        })

        var title = intent?.getStringExtra("title") ?: ""
        binding.tvTitle.setText(title)
        titleText = title
        // titleBuilder is the editable copy; titleText keeps the original for the publish fallback
        // and for the dialog's isSelectAllTitle flag.
        titleBuilder = android.text.SpannableStringBuilder(title)
        contentText = intent?.getStringExtra("article_text") ?: ""
        binding.tvArticleCopy.setText(contentText)
        // Text passed in the intent is shown as it is and not parsed; only blank text triggers
        // loading and parsing.
        if (StringUtils.isBlank(contentText)) {
            loadArticle()
        }
        // Before any parse this shows 0, because the helper is still null.
        refreshWordCount()
    }

    private fun onRewriteDialogResult(isTitle: Boolean, rawContent: String, rewriteContent: String) {
        applyRewriteResult(rawContent, rewriteContent, isTitle)
    }

    fun submitRewrite() {
        // Shadows the field: the body is sent as HTML only when wordCount is above zero, otherwise
        // as an empty string.
        var contentText = ""
        if (wordCount > 0) {
            // The helper's encoded copy of the body, not the view's plain text, is converted to
            // HTML.
            var spanned = htmlSpanHelper?.encodeSpansAsTags(parsedContent)
            contentText = SpannedToHtml(spanned).htmlString
        }
        var articleId: Long = StringUtils.getLongOrZero(article, "articleId")
        var authorId: Long = StringUtils.getLongOrZero(article, "userId")
        var intent = getIntent()
        var rcmdFlag: Int = intent?.getIntExtra("rcmdFlag", 0) ?: 0
        var titleString: String = if (titleWordCount > 0) titleBuilder.toString() else ""
        // Nothing is sent when both title and body strings are empty, for example when both
        // counters are zero.
        if (TextUtils.isEmpty(titleString) && TextUtils.isEmpty(contentText)) return
        ArticleApi3.modifyArticle(
            if (isChapter) 1 else 0, articleId, contentText, titleString, authorId, rcmdFlag,
            object : ResponseCallback<String>() {
                override fun onError(error: HttpException, msg: String?) {
                    ToastUtils.show(this@ArticleRewriteActivity, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear)
                }

                override fun onResponse(responseInfo: Result<String>) {
                    // An empty response body counts as a network error.
                    if (CommonUtils.isEmpty(responseInfo.data)) {
                        ToastUtils.show(this@ArticleRewriteActivity, CommonUtils.getString(R.string.network_error), ToastUtils.ToastType.Clear)
                        return
                    }
                    try {
                        var jsonObject = JSON.parseObject(responseInfo.data)
                        if (jsonObject != null) {
                            // Only a true "success" opens the success dialog and logs "提交成功"; a
                            // false one shows the network-error toast.
                            if (jsonObject.getBoolean("success")) {
                                showCommitSuccessDialog()
                                trackNovelRevise("提交成功")
                            } else {
                                ToastUtils.show(this@ArticleRewriteActivity, CommonUtils.getString(R.string.network_error), ToastUtils.ToastType.Clear)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.show(this@ArticleRewriteActivity, CommonUtils.getString(R.string.network_error), ToastUtils.ToastType.Clear)
                    }
                }
            }
        )
    }

    fun openPublishPage() {
        var intent = Intent(this, PublishInfoActivity::class.java)
        var params = HashMap<String, String>()
        // Unlike submitRewrite, this falls back to the plain contentText and the original
        // titleText when nothing was counted.
        var contentText = this.contentText
        if (wordCount > 0) {
            var spanned = htmlSpanHelper?.encodeSpansAsTags(parsedContent)
            contentText = SpannedToHtml(spanned).htmlString
        }
        var articleId: Long = StringUtils.getLongOrZero(article, "articleId")
        var authorId: Long = StringUtils.getLongOrZero(article, "userId")
        var rcmdFlag: Int = getIntent()?.getIntExtra("rcmdFlag", 0) ?: 0
        var titleString: String = this.titleText
        if (titleWordCount > 0) {
            titleString = titleBuilder.toString()
        }
        params.put("content", contentText)
        params.put("title", titleString)
        params.put("articleId", articleId.toString())
        params.put("authorId", authorId.toString())
        params.put("rcmdFlag", rcmdFlag.toString())
        // articleId goes both as a string in params and as an int extra, alongside the title and
        // body the publish page needs.
        intent.putExtra("articleId", articleId.toInt())
        intent.putExtra("params", params)
        intent.putExtra("isModify", true)
        intent.putExtra("canModifyCount", getIntent()?.getIntExtra("canModifyCount", 0) ?: 0)
        intent.putExtra("title", titleString)
        intent.putExtra("article_text", contentText)
        intent.putExtra("stashedPayCoinNum", stashedPayCoinNum)
        // Request 40008; if the page returns the "rewriteSuccess" flag, onActivityResult closes
        // this screen.
        startActivityForResult(intent, 40008)
    }

    fun onRewriteSpanSelected(selected: MenuItem) {
        selectedItem = selected
        var remaining = htmlSpanHelper?.replaceSpansInRange(parsedContent, selected) ?: ""
        if (remaining.length > 0) {
            // The total is the count outside the selection plus the selected text. With 150
            // outside, 30 selected and a limit of 200, the total is 180, so the dialog opens and
            // wordCount becomes 150; with a limit of 170 the alert is shown instead.
            var total = (htmlSpanHelper?.countCharsOutsideRange(parsedContent, selectedItem) ?: 0) + remaining.length
            if (total > wordLimit) {
                DialogUtil.showAlert(this, R.string.rewrite_out_of_range_error, 0, R.string.confirm, null, null, null)
            } else {
                wordCount = total - remaining.length
                showRewriteDialog(remaining, selectedItem, false)
            }
        } else {
            // An empty selection only recomputes the counter from the whole body.
            refreshWordCount()
        }
    }

    /**
     * A preview only: it colours the counter by the would-be total without changing wordCount.
     */
    fun updateWordCountForSpan(item: MenuItem) {
        selectedItem = item
        var remaining = htmlSpanHelper?.replaceSpansInRange(parsedContent, item) ?: ""
        var total = (htmlSpanHelper?.countCharsOutsideRange(parsedContent, selectedItem) ?: 0) + remaining.length
        binding.tvWriteWordCount.setText("${total}/${wordLimit}字")
        binding.tvWriteWordCount.setTextColor(if (total <= wordLimit) ThemeManager.darkGreen else ThemeManager.redDelBtnColor)
    }

    fun onTitleRewriteSelected(selected: MenuItem) {
        selectedItem = selected
        // The title path has no word-limit check and does nothing when the selection yields no
        // text.
        var remaining = htmlSpanHelper?.replaceSpansInRange(titleBuilder, selected) ?: ""
        if (remaining.length > 0) {
            showRewriteDialog(remaining, selected, true)
        }
    }

    fun onTitleMenuItemSelected(item: MenuItem) {
        selectedItem = item
    }

    fun parseArticleContent() {
        // Chapters keep their body under "content" and articles under "articleContent".
        var key = if (isChapter) "content" else "articleContent"
        var content = StringUtils.getStringOrEmpty(article, key)
        // Parsing runs on a plain new thread, and its result comes back through htmlParseHandler.
        Thread { parseContent(content) }.start()
    }

    fun refreshWordCount() {
        // The helper is asked with no range; while it is null the count is 0.
        wordCount = htmlSpanHelper?.countCharsOutsideRange(parsedContent, null) ?: 0
        binding.tvWriteWordCount.setText("${wordCount}/${wordLimit}字")
        binding.tvWriteWordCount.setTextColor(if (wordCount <= wordLimit) ThemeManager.darkGreen else ThemeManager.redDelBtnColor)
    }

    fun trackNovelRevise(event: String?) {
        // Events are logged only for chapters and only with a non-empty name.
        if (isChapter && !TextUtils.isEmpty(event)) {
            EventTracker.logEventWithParams("NovelRevise", NovelReviseEventMap(event))
        }
    }

    fun loadArticle() {
        var intent = getIntent()
        var articleId = intent?.getIntExtra("articleId", 0) ?: 0
        var type = if (isChapter) 2 else 1
        // Chapters are fetched from BookApi, whose result map carries the response under
        // "chapterJson"; both branches end in handleArticleResponse.
        if (isChapter) {
            BookApi.getChapter(articleId, object : DislikeDataCallback {
                override fun onDataSuccessGet(requestData: Map<Any, Any>) {
                    handleArticleResponse(requestData.get("chapterJson") as Result<String>)
                }

                override fun onFailed(errno: Int) {
                    ToastUtils.show(this@ArticleRewriteActivity, CommonUtils.getString(R.string.network_exception), ToastUtils.ToastType.Clear)
                }
            })
        } else {
            ArticleApi3.getArticleDetails(articleId, 0, 0, type, "", 4, "0", object : ResponseCallback<String>() {
                override fun onError(error: HttpException, msg: String) {
                    ToastUtils.show(this@ArticleRewriteActivity, CommonUtils.getString(R.string.network_exception), ToastUtils.ToastType.Clear)
                }

                override fun onResponse(responseInfo: Result<String>) {
                    handleArticleResponse(responseInfo)
                }
            })
        }
    }

    fun handleArticleResponse(result: Result<String>) {
        try {
            var jsonObject = JSON.parseObject(result.data)
            // On success, articles sit under articleDetail.article and chapters under chapter;
            // both then set addTime and start parsing.
            if (jsonObject != null && jsonObject.containsKey("success")) {
                if (jsonObject.getBoolean("success")) {
                    if (jsonObject.containsKey("articleDetail")) {
                        var articleDetail = jsonObject.getJSONObject("articleDetail")
                        if (articleDetail != null && articleDetail.containsKey("article")) {
                            article = articleDetail.getJSONObject("article")
                            if (article != null) {
                                addTime = StringUtils.getLongOrZero(article, "addTime")
                                parseArticleContent()
                            }
                        }
                    } else if (jsonObject.containsKey("chapter")) {
                        var chapterObj = jsonObject.getJSONObject("chapter")
                        if (chapterObj != null) {
                            article = chapterObj
                            addTime = StringUtils.getLongOrZero(chapterObj, "effectTime")
                            parseArticleContent()
                        }
                    }
                    // A successful response returns here even when neither expected key is
                    // present.
                    return
                }
            }
            // Reached when parsing failed or "success" is missing or false
            if (jsonObject.containsKey("error") && jsonObject.getJSONObject("error").containsKey("code")) {
                var errorCode = jsonObject.getJSONObject("error").getIntValue("code")
                // Code 5003 raises the logout alert, 5100 is ignored without a toast, and any
                // other code shows the network-error toast.
                when (errorCode) {
                    5003 -> TankeApplication.instance().logoutAlert(this)
                    5100 -> {}
                    else -> ToastUtils.show(this, CommonUtils.getString(R.string.network_error), ToastUtils.ToastType.Clear)
                }
            } else {
                ToastUtils.show(this, CommonUtils.getString(R.string.network_error), ToastUtils.ToastType.Clear)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.logExceptionCallback(e, result)
            ToastUtils.show(this, CommonUtils.getString(R.string.network_error), ToastUtils.ToastType.Clear)
        }
    }

    fun applyRewriteResult(rawContent: String, rewriteContent: String, isTitle: Boolean) {
        // Each piece of text the helper inserts gets a RewriteClickableSpan that remembers
        // rawContent, so tapping it later reopens the rewrite dialog.
        var factory = RewriteSpanHelper.SpanFactory { start, end, text ->
            run {
                createRewriteSpan(rawContent, isTitle, start, end, text)
            }
        }
        // Title edits update titleWordCount, and body edits go through refreshWordCount; delete
        // arrives here with an empty rewriteContent.
        if (isTitle) {
            htmlSpanHelper?.replaceRangeWithText(titleBuilder, selectedItem, rewriteContent, factory)
            binding.tvTitle.setText(titleBuilder)
            titleWordCount = htmlSpanHelper?.countCharsOutsideRange(titleBuilder, null) ?: 0
        } else {
            htmlSpanHelper?.replaceRangeWithText(parsedContent, selectedItem, rewriteContent, factory)
            binding.tvArticleCopy.setText(parsedContent)
            refreshWordCount()
        }
    }

    fun showCommitSuccessDialog() {
        if (!isChapter) {
            // Buckets the body count for analytics. For example, 7 gives "0~10字" and 37 gives
            // "10-50字", while any count above 100 is labelled "100-200字".
            var dataTag = if (wordCount in 0..10) "0~10字" else if (wordCount <= 50) "10-50字" else if (wordCount <= 100) "50-100字" else "100-200字"
            EventTracker.logEventWithParams("reviseclick", ReviseClickEventMap(dataTag))
        }
        var builder = AlertDialogBuilder.Builder(this)
        builder.applyDefaultStyle()
        builder.setMessage(CommonUtils.getString(R.string.rewrite_commit_success))
        builder.setPositiveButton(CommonUtils.getString(R.string.privacy_dialog_confirm_button)) { dialog, which ->
            onCommitSuccessConfirmed(dialog, which)
        }
        builder.create().show()
    }

    fun showSubmitConfirmDialog() {
        // When both counters are zero nothing has been edited, so a toast asks for a rewrite
        // instead of opening the confirm dialog.
        if (wordCount == 0 && titleWordCount == 0) {
            ToastUtils.show(this, CommonUtils.getString(R.string.please_rewrite), ToastUtils.ToastType.Clear)
        } else {
            var confirmText = CommonUtils.getString(R.string.need_think_about)
            var builder = AlertDialogBuilder.Builder(this)
            builder.applyDefaultStyle()
            // The confirmation text differs between chapter and short-piece mode; only the
            // positive button leads to submitRewrite.
            builder.setMessage(CommonUtils.getString(if (isChapter) R.string.rewrite_commit_tip_chapter else R.string.rewrite_commit_tip))
            builder.setPositiveButton(CommonUtils.getString(R.string.confirm_to_commit)) { dialog, which ->
                onSubmitConfirmed(dialog, which)
            }
            builder.setNegativeButton(confirmText) { dialog, which ->
                onCancelDialog(dialog, which)
            }
            builder.create().show()
        }
    }

    fun showHelpDialog() {
        var dialog = ArticleRewriteHelpDialog()
        var bundle = Bundle()
        bundle.putBoolean("isChapter", isChapter)
        dialog.setArguments(bundle)
        // The dialog gets only the mode flag and uses the platform fragment manager.
        dialog.show(getFragmentManager(), "rewrite_help_dialog")
    }

    fun positionMoreTipsPopup() {
        // Does nothing until toggleMoreTipsPopup has created the popup.
        var popup = moreTipsPopup ?: return

        // The popup is anchored at the nav bar's end edge and shifted left by its measured width
        // plus 8dp and up by 24dp; the width comes from the measure call in toggleMoreTipsPopup.
        var xOffset = -(popup.contentView.measuredWidth + CommonUtils.dpToPx(8.0f))
        var yOffset = -CommonUtils.dpToPx(24.0f)
        PopupWindowCompat.showAsDropDown(
            popup, binding.uvArticleCopyNav, xOffset, yOffset, Gravity.END
        )
    }

    fun toggleMoreTipsPopup() {
        var popup = moreTipsPopup
        // The popup is built once and then reused, and each tap toggles it between dismissed and
        // shown.
        if (popup != null) {
            if (popup.isShowing) {
                moreTipsPopup?.dismiss()
            } else {
                positionMoreTipsPopup()
            }
            return
        }
        var contentView = LayoutInflater.from(this).inflate(R.layout.view_writing_more_tips, null)
        // WRAP_CONTENT for both sides. The popup is not focusable, and outside touches are
        // enabled on the next line.
        moreTipsPopup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        // measure(0, 0) uses an unspecified measure spec, giving the content its natural size so
        // measuredWidth is known before the first showing.
        contentView.measure(0, 0)
        moreTipsPopup?.setOutsideTouchable(true)

        var tipsContainer = contentView.findViewById<LinearLayout>(R.id.ll_more_setting)!!
        tipsContainer.setBackground(
            ThemeManager.createSolidStrokeDrawable(
                ContentTextHelper.getWhiteColor(),
                0, 0,
                CommonUtils.dpToPx(6.0f)
            )
        )

        // The history entry of the shared layout is hidden here, leaving only the tips entry.
        contentView.findViewById<View>(R.id.tv_history_version)!!.setVisibility(View.GONE)
        var tipButton = contentView.findViewById<TextView>(R.id.tv_creation_strategy)!!
        tipButton.setTextColor(ContentTextHelper.getSecondaryTextColor())
        var arrow = contentView.findViewById<View>(R.id.arrow_more_setting)!!
        arrow.setBackgroundResource(if (ThemeManager.isNightTheme) R.drawable.arrow_22 else R.drawable.arrow_ff)

        var iconSize = CommonUtils.dpToPx(24.0f)
        var drawable = resources.getDrawable(if (ThemeManager.isNightTheme) R.drawable.icon_bianji_jili_night else R.drawable.icon_bianji_jili)
        // setCompoundDrawables uses the drawable's bounds as they are, so the icon is sized to
        // 24dp square first.
        drawable.setBounds(0, 0, iconSize, iconSize)
        tipButton.setCompoundDrawablePadding(CommonUtils.dpToPx(6.0f))
        tipButton.setCompoundDrawables(drawable, null, null, null)

        tipButton.setOnClickListener { openBrainPower(it) }

        positionMoreTipsPopup()
    }

    fun showRewriteDialog(rawContent: String, menuItem: MenuItem?, isTitle: Boolean) {
        var dialog = ArticleRewriteDialog()
        var bundle = Bundle()
        var text = menuItem?.text
        bundle.putSerializable("rawContent", rawContent)
        bundle.putSerializable("content", text ?: "")
        // True when the text being rewritten is exactly the original title from the intent.
        bundle.putBoolean("isSelectAllTitle", TextUtils.equals(rawContent, titleText))
        bundle.putBoolean("isTitle", isTitle)
        bundle.putBoolean("isChapter", isChapter)
        dialog.setArguments(bundle)
        // The dialog returns the raw text and its rewrite, and applyRewriteResult then replaces
        // selectedItem, so that item must still point at the range the dialog was opened for.
        dialog.setOnRewriteListener { rc, rewritten -> onRewriteDialogResult(isTitle, rc, rewritten) }
        dialog.show(getFragmentManager(), "income_dialog")
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            40008 -> {
                if (data != null && data.getBooleanExtra("rewriteSuccess", false)) {
                    // Same word-count buckets as showCommitSuccessDialog, logged only when the
                    // publish page reports success.
                    var dataTag = if (wordCount in 0..10) "0~10字" else if (wordCount <= 50) "10-50字" else if (wordCount <= 100) "50-100字" else "100-200字"
                    EventTracker.logEventWithParams("reviseclick", ReviseSuccessEventMap(dataTag))
                    finish()
                }
            }
            40009 -> {
                // Overwritten only when the screen returns the extra; otherwise the earlier value
                // is kept.
                if (data != null && data.hasExtra("stashedPayCoinNum")) {
                    stashedPayCoinNum = data.getIntExtra("stashedPayCoinNum", -1)
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArticleRewriteBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        // Theme colours are applied after initView has set up the views and the mode.
        applyTheme()
    }

    public override fun onDestroy() {
        // Only the body menu is released here.
        contentMenu?.release()
        super.onDestroy()
    }
}
