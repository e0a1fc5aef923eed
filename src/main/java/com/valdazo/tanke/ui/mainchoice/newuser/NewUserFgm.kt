/*
 * Shows a new-user feed inside a pull-to-refresh scroll view: a dialog card switcher, a cover-flow
 * pager of subjects, a horizontal book list and six article slots. Each refresh calls loadData,
 * which sends two independent requests. Each response is parsed as JSON, every model is saved, the
 * matching list field is refilled and that section is rebuilt. A false success flag, a parse error
 * or a network error instead loads the lists from HotContentStore. The list fields are shared by
 * the loaders, the section builders and onActivityResult, which writes subscription flags back
 * into the same models after a detail or shelf screen returns. Because every view lookup goes
 * through rootView, the builders and listener setup do nothing until createView has stored it.
 */
package com.valdazo.tanke.ui.mainchoice.newuser

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixberel.ixberel.R
import com.talbezo.tanke.app.TankeApplication
import app.model2.EventTracker
import com.talbezo.tanke.fragment.FgmFather
import app.util.AppPrefs
import app.util.AppLog
import app.util.ThemeManager
import app.util.CommonUtils
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshScrollView
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity
import com.valdazo.tanke.ui.mainchoice.MediaVipActivity
import com.valdazo.tanke.ui.mainchoice.newuser.bean.HotArticleModel
import com.valdazo.tanke.ui.mainchoice.newuser.bean.HotBookModel
import com.valdazo.tanke.ui.mainchoice.newuser.bean.HotDialogModel
import com.valdazo.tanke.ui.mainchoice.newuser.bean.HotSubjectModel
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfActivity
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfDbHelper
import com.valdazo.tanke.ui.classify.ClassifyActivity
import com.valdazo.tanke.widget.NewUserBigTitle
import com.valdazo.tanke.widget.SwitchCardView
import com.valdazo.tanke.widget.coverflow.core.PagerContainer

import coverflow.CoverFlowEffect
import logging.ErrorLogger
import app.api.MiscApi
import api.ResponseCallback
import api.Result

import org.apache.http.HttpException

/**
 * The fragment passes itself as the listener to the scroll view (refresh, border and switch
 * callbacks), to every SubjectItemView and to the BookAdapter, so all user actions in the feed
 * arrive at the overrides below.
 */
class NewUserFgm : FgmFather(), PullToRefreshScrollView.OnSwitchFgmListener,
    PullToRefreshBase.OnRefreshListener<ScrollView>,
    PullToRefreshBase.OnBorderListener, SubjectItemView.SubjectItemListener,
    BookAdapter.BookItemListener {
    /**
     * The three adapters are created again on every rebuild of their section, so a reference held
     * from before a reload points at a stale adapter.
     */
    private var dialogAdapter: DialogCardAdapter? = null
    private var subjectAdapter: SubjectPagerAdapter? = null
    private var bookAdapter: BookAdapter? = null
    /**
     * Assigned by the host. When it is null, a "more" click still sends its broadcast but does not
     * navigate.
     */
    var mainPageListener: OnGotoMainPageListener? = null
    /**
     * This is the inner ViewPager of PagerContainer pc_subject_pager. It is sized and given the
     * cover-flow effect in createView, and setupSubjectPager sets its adapter.
     */
    private var subjectPager: ViewPager? = null
    /**
     * The three "more" intents are built once in initListeners and sent again on every click. The
     * let in each click handler skips the broadcast while they are still null.
     */
    private var subjectMoreIntent: Intent? = null
    private var bookMoreIntent: Intent? = null
    private var articleMoreIntent: Intent? = null
    /**
     * Set to true when the network fills any section, including books, subjects and articles, not
     * only the dialogs.
     */
    var dialogsLoaded = false
    /**
     * When true, createView limits pulling to the start edge, and onScrolledToBorder never shows
     * the pull-up toast.
     */
    var pickTipShown = false

    var rootView: View? = null
    /**
     * Saved in onAttach. The builders only run, through ifNotNull, while it is non-null.
     */
    var hostContext: Context? = null

    /**
     * A network load clears and refills the same list instance. The cache loaders replace the
     * whole list with whatever HotContentStore returns.
     */
    var dialogs: MutableList<HotDialogModel>? = null
    var books: MutableList<HotBookModel>? = null
    var subjects: MutableList<HotSubjectModel>? = null
    var articles: MutableList<HotArticleModel>? = null

    /**
     * Holds one view for each non-null subject, in subject order. onActivityResult indexes it by
     * subject position, so the two lists only line up when every subject is non-null.
     */
    private val subjectViews: MutableList<SubjectItemView> = mutableListOf()
    /**
     * Holds the six article slots in display order. An entry is null when its id is not found in
     * the inflated layout.
     */
    private val articleLayouts: MutableList<HotArticleLayout?> = mutableListOf()


    init {
        dialogs = mutableListOf()
        books = mutableListOf()
        subjects = mutableListOf()
        articles = mutableListOf()
    }

    override fun onAttach(context: Context) {
        // The context is stored before super.onAttach runs, so hostContext is already set for
        // anything that super triggers.
        hostContext = context
        super.onAttach(context)
    }

    /**
     * Inflates the layout and configures the scroll view: refresh mode, footer labels and
     * listeners. It then sizes the subject pager and its shadow to the screen width, attaches the
     * cover flow and collects the article slots.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        AppLog.debug("newUser", "NewUserFgm.initView()")
        rootView = inflater.inflate(R.layout.fgm_new_user, container, false)
        // In BOTH mode a pull from the bottom edge also fires onRefresh, which reloads the feed.
        // Once pickTipShown is set, only a pull from the top remains.
        rootView?.findViewById<PullToRefreshScrollView?>(R.id.sv_new_user)?.setMode(
            if (pickTipShown) PullToRefreshBase.Mode.PULL_FROM_START else PullToRefreshBase.Mode.BOTH
        )
        rootView?.findViewById<PullToRefreshScrollView>(R.id.sv_new_user)?.setNewUser(true)
        // getLoadingLayoutProxy(false, true) returns only the end (pull-up) loading layout. Its
        // pull, refreshing and release states all show the same text.
        rootView?.findViewById<PullToRefreshScrollView>(R.id.sv_new_user)
            ?.getLoadingLayoutProxy(false, true)?.let {
                it.setPullLabel(CommonUtils.getString(R.string.pull_up_to_pick))
                it.setRefreshingLabel(CommonUtils.getString(R.string.pull_up_to_pick))
                it.setReleaseLabel(CommonUtils.getString(R.string.pull_up_to_pick))
            }

        rootView?.findViewById<PullToRefreshScrollView>(R.id.sv_new_user)?.setOnRefreshListener(this)
        rootView?.findViewById<PullToRefreshScrollView>(R.id.sv_new_user)?.setOnSwitchFgmListener(this)

        rootView?.findViewById<ImageView>(R.id.iv_classify_logo)?.setImageResource(R.drawable.icon_new_classify)
        rootView?.findViewById<ImageView>(R.id.iv_rank_logo)?.setImageResource(R.drawable.icon_new_list)
        rootView?.findViewById<PullToRefreshScrollView>(R.id.sv_new_user)?.setOnBorderListener(this)

        subjectPager = rootView?.findViewById<PagerContainer>(R.id.pc_subject_pager)?.viewPager

        (subjectPager?.layoutParams as FrameLayout.LayoutParams?)?.let {
            it.width = (CommonUtils.getScreenWidth(context) * 0.69).toInt()
            it.height = (it.width * 1.5f).toInt()
        }
        (rootView?.findViewById<ImageView>(R.id.iv_hot_subject_shadow)?.layoutParams as ConstraintLayout.LayoutParams?)?.let {
            it.width = (CommonUtils.getScreenWidth(context) * 0.8).toInt()
            it.height = (it.width * 1.17f).toInt()
        }

        // Sets 20 dp between pages and a scale of 0.1, with no extra spacing and no Y rotation.
        // The built object is not stored.
        CoverFlowEffect.Builder()
            .withPager(subjectPager)
            .pagerMargin(CommonUtils.dpToPx(20f))
            .scale(0.1f)
            .spaceSize(0f)
            .rotationY(0f)
            .build()

        // The list is cleared first so that a second createView does not append another six
        // entries that still point at the old views.
        articleLayouts.run {
            clear()
            add(rootView?.findViewById(R.id.first_article_layout))
            add(rootView?.findViewById(R.id.second_article_layout))
            add(rootView?.findViewById(R.id.third_article_layout))
            add(rootView?.findViewById(R.id.forth_article_layout))
            add(rootView?.findViewById(R.id.fifth_article_layout))
            add(rootView?.findViewById(R.id.sixth_article_layout))
        }
        // rootView was assigned by the inflate call above, so the non-null assertion holds here.
        return rootView!!
    }

    /**
     * Logs the event, applies colours and records that the page was shown. setRefreshing then
     * starts the pull-to-refresh state, and the library reports that state to onRefresh, so the
     * first loadData call comes from there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // track
        EventTracker.logEvent(context, "event_1001")
        super.onViewCreated(view, savedInstanceState)

        applyTheme()
        AppPrefs.markNewUserPageShown()
        // loadData is not called directly from this method. This call is what triggers the first
        // load.
        rootView?.findViewById<PullToRefreshScrollView?>(R.id.sv_new_user)?.setRefreshing()
    }

    override fun initListeners() {
        // Keeps three pages on each side of the current one attached, so neighbouring covers stay
        // visible in the cover flow.
        subjectPager?.offscreenPageLimit = 3
        subjectPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }

            // The shadow is hidden while the user drags and shown again when the pager goes idle.
            // In the SETTLING state its visibility is left unchanged.
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        rootView?.findViewById<ImageView>(R.id.iv_hot_subject_shadow)?.visibility = View.VISIBLE
                    }
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        rootView?.findViewById<ImageView>(R.id.iv_hot_subject_shadow)?.visibility = View.INVISIBLE
                    }
                }
            }

        })
        // The dialog section's "more" button only logs an event and sends no broadcast.
        rootView?.findViewById<NewUserBigTitle>(R.id.new_user_dialog_title)?.setOnMoreClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventTracker.logEvent(context, "event_1009")
            }
        })
        bookMoreIntent = Intent("clickSeriesmore")
        subjectMoreIntent = Intent("clickSubjectsMore")
        articleMoreIntent = Intent("clickMoreArticle")
        // The broadcast goes through LocalBroadcastManager on the application instance, so only
        // receivers in this process get it. mainPageListener is called after the broadcast has
        // been sent.
        rootView?.findViewById<NewUserBigTitle>(R.id.new_user_subject_title)?.setOnMoreClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventTracker.logEvent(context, "event_1004")
                subjectMoreIntent?.let {
                    LocalBroadcastManager.getInstance(TankeApplication.instance())
                        .sendBroadcast(it)
                    mainPageListener?.gotoMainPage()
                }
            }
        })
        rootView?.findViewById<NewUserBigTitle>(R.id.new_user_book_title)?.setOnMoreClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventTracker.logEvent(context, "event_1006")
                bookMoreIntent?.let {
                    LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(it)
                    mainPageListener?.gotoMainPage()
                }
            }
        })
        rootView?.findViewById<NewUserBigTitle>(R.id.new_user_article_title)?.setOnMoreClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventTracker.logEvent(context, "event_1008")
                articleMoreIntent?.let {
                    LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(it)
                    mainPageListener?.gotoMainPage()
                }
            }
        })


        rootView?.findViewById<View>(R.id.v_classify_click)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventTracker.logEvent(context, "event_1002")
                CommonUtils.startActivity(ClassifyActivity::class.java)
            }
        })
        // Opens MediaVipActivity with fgmType 1 through CommonUtils instead of the fragment, so no
        // result comes back to onActivityResult.
        rootView?.findViewById<View>(R.id.v_rank_click)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventTracker.logEvent(context, "event_1003")

                val mIntent = Intent(context, MediaVipActivity::class.java)
                mIntent.putExtra("fgmType", 1)
                CommonUtils.startActivity(mIntent)
            }
        })
    }

    /**
     * Sends the dialog request and the zones request independently, and their callbacks may arrive
     * in either order. Only the zones callback ends the pull-to-refresh animation.
     */
    override fun loadData() {
        MiscApi.instance.getPickDialogs(object : ResponseCallback<String>() {
            override fun onResponse(response: Result<String>?) {
                try {
                    // fastjson returns null for null text, so a response without data takes the
                    // cached path below.
                    val json: JSONObject? = JSONObject.parseObject(response?.data)

                    // 检查是否有数据
                    if (json != null && json.containsKey("success")) {
                        if (json.getBoolean("success")) {
                            val dialogArray: JSONArray? = json.getJSONArray("dialogs")

                            // An empty or missing array calls showEmptyDialogs and leaves the
                            // current dialogs untouched. The cache is used only on a false flag, a
                            // parse error or a network error.
                            if (dialogArray != null && dialogArray.size > 0) {
                                // The list is cleared only after a non-empty array is confirmed,
                                // so a bad response keeps the dialogs that were shown before.
                                dialogs?.clear()
                                for (i in 0 until dialogArray.size) {
                                    val newModel = JSONObject.parseObject(
                                        dialogArray.getJSONObject(i).toString(),
                                        HotDialogModel::class.java
                                    )
                                    newModel.save()
                                    dialogs?.add(newModel)
                                }

                                dialogsLoaded = true
                                setupDialogCards()
                            } else {
                                showEmptyDialogs()
                            }
                        } else {
                            loadCachedDialogs()
                        }
                    } else {
                        loadCachedDialogs()
                    }

                } catch (e: Exception) {
                    ErrorLogger.log(e)
                    loadCachedDialogs()
                }
            }

            override fun onError(e: HttpException?, s: String?) {
                loadCachedDialogs()
            }
        })

        // The books, subjects and articles keys are handled one after another and independently. A
        // missing or empty key leaves that section's list and views as they were.
        MiscApi.instance.getNewUserZones(object : ResponseCallback<String>() {
            override fun onResponse(response: Result<String>?) {
                try {
                    val json: JSONObject? = JSONObject.parseObject(response?.data)

                    // 检查是否有数据
                    if (json != null && json.containsKey("success")) {
                        if (json.getBoolean("success")) {
                            if (json.containsKey("books")) {
                                val booksArray = json.getJSONArray("books")

                                if (booksArray != null && booksArray.size > 0) {
                                    books?.clear()
                                    for (i in 0 until booksArray.size) {
                                        val value = booksArray.getJSONObject(i)
                                        if (value != null) {
                                            val newModel = JSONObject.parseObject(
                                                value.toString(),
                                                HotBookModel::class.java
                                            )
                                            // These flags are read again with getIntValue, which
                                            // gives 0 for an absent key, and overwrite whatever
                                            // bean parsing produced.
                                            newModel.isSub = value.getIntValue("isSub")
                                            newModel.isEnd = value.getIntValue("isEnd")
                                            newModel.save()
                                            books?.add(newModel)
                                        }
                                    }

                                    dialogsLoaded = true
                                    setupBookList()
                                }
                            }

                            if (json.containsKey("subjects")) {
                                val subjectsArray = json.getJSONArray("subjects")
                                if (subjectsArray != null && subjectsArray.size > 0) {
                                    subjects?.clear()
                                    for (i in 0 until subjectsArray.size) {
                                        val value = subjectsArray.getJSONObject(i)
                                        if (value != null) {
                                            val newModel = JSONObject.parseObject(
                                                value.toString(),
                                                HotSubjectModel::class.java
                                            )
                                            // As with books, absent flags become 0. The
                                            // subscription state shown in the pager comes from
                                            // isSubscribe.
                                            newModel.isEnd = value.getIntValue("isEnd")
                                            newModel.isAudio = value.getIntValue("isAudio")
                                            newModel.isSubscribe = value.getIntValue("isSubscribe")
                                            newModel.save()
                                            subjects?.add(newModel)
                                        }
                                    }

                                    dialogsLoaded = true
                                    setupSubjectPager()
                                }
                            }

                            if (json.containsKey("articles")) {
                                val articlesArray = json.getJSONArray("articles")
                                if (articlesArray != null && articlesArray.size > 0) {
                                    articles?.clear()
                                    for (i in 0 until articlesArray.size) {
                                        val value = articlesArray.getJSONObject(i)
                                        if (value != null) {
                                            val newModel = JSONObject.parseObject(
                                                value.toString(),
                                                HotArticleModel::class.java
                                            )
                                            newModel.save()
                                            articles?.add(newModel)
                                        }
                                    }

                                    dialogsLoaded = true
                                    bindArticles()
                                }
                            }
                        } else {
                            // A false success flag rebuilds all three sections from the store, not
                            // only the ones present in the response.
                            loadCachedData()
                        }
                    } else {
                        loadCachedData()
                    }
                    // Ends the refresh animation after all sections are rebuilt. The catch block
                    // and onError end it as well, so the pull indicator is cleared in every
                    // outcome.
                    rootView?.findViewById<PullToRefreshScrollView>(R.id.sv_new_user)?.onRefreshComplete()
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                    rootView?.findViewById<PullToRefreshScrollView>(R.id.sv_new_user)?.onRefreshComplete()
                    loadCachedData()
                }
            }

            override fun onError(e: HttpException?, s: String?) {
                rootView?.findViewById<PullToRefreshScrollView>(R.id.sv_new_user)?.onRefreshComplete()
                loadCachedData()
            }
        })
    }

    /**
     * Builds a fresh adapter and passes it the whole dialogs list with 0 and true. Nothing happens
     * if dialogs or hostContext is null.
     */
    fun  setupDialogCards() {
        ifNotNull(dialogs, hostContext) { dialogs, context ->
            dialogAdapter = DialogCardAdapter(context)
            dialogAdapter?.update(dialogs, 0, true)
            rootView?.findViewById<SwitchCardView?>(R.id.dialog_switch_card_view)
                ?.setAdapter(dialogAdapter)
        }
    }

    fun  setupSubjectPager() {
        // The shadow is made visible even when subjects or hostContext is null and no pager is
        // built.
        rootView?.findViewById<ImageView?>(R.id.iv_hot_subject_shadow)?.visibility = View.VISIBLE

        ifNotNull(subjects, hostContext) { subjects, context ->
            subjectViews.clear()
            // Null subjects are skipped. For example, subjects [a, null, c] give two views, which
            // then sit at indices 0 and 1.
            for (subject in subjects) {
                if (subject != null) {
                    val subjectItem = SubjectItemView(context)
                    subjectItem.setSubject(subject)
                    subjectItem.setListener(this)
                    subjectViews.add(subjectItem)
                }
            }

            // A new adapter is attached and notified on every rebuild, so the pager shows the
            // current subjectViews list.
            subjectAdapter = SubjectPagerAdapter(context, subjectViews)
            subjectPager?.adapter = subjectAdapter
            subjectAdapter?.notifyDataSetChanged()
        }
    }


    fun  setupBookList() {
        // The horizontal layout manager is set on every call, even when books or hostContext is
        // null and no adapter is attached.
        rootView?.findViewById<NewUserBookRecyclerView?>(R.id.rl_new_user_book)?.setLayoutManager(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        )
        ifNotNull(books, hostContext) { books, context ->
            bookAdapter = BookAdapter(context, books, this)
            bookAdapter?.setListener(this)
            rootView?.findViewById<NewUserBookRecyclerView?>(R.id.rl_new_user_book)
                ?.setAdapter(bookAdapter)
        }
    }

    /**
     * Fills slots by index. With four articles, slots 0 to 3 become visible and are filled, and
     * slots 4 and 5 are hidden. When articles is null, no slot changes. Articles beyond the sixth
     * are not shown.
     */
    fun  bindArticles() {
        articleLayouts.forEachIndexed { index, layout ->
            articles?.let { articles ->
                if (index >= articles.size) {
                    layout?.visibility = View.GONE
                } else {
                    layout?.visibility = View.VISIBLE
                    layout?.setArticle(articles[index])
                }
            }
        }
    }

    fun showEmptyDialogs() {
        return
    }

    fun  loadCachedDialogs() {
        // Replaces the list with the store's dialogs. If the store returns null, setupDialogCards
        // skips the rebuild and the old adapter stays.
        dialogs = HotContentStore.getInstance().getDialogs()
        setupDialogCards()
    }

    /**
     * All three lists are replaced before any section is rebuilt. The articles, subjects and books
     * are then rebound in that order.
     */
    fun  loadCachedData() {
        articles = HotContentStore.getInstance().getArticles()
        subjects = HotContentStore.getInstance().getSubjects()
        books = HotContentStore.getInstance().getBooks()
        bindArticles()
        setupSubjectPager()
        setupBookList()
    }

    /**
     * Picks colours from ThemeManager. bookAdapter, subjectViews and articleLayouts are themed
     * only if they already exist when this method runs.
     */
    fun  applyTheme() {
        rootView?.findViewById<ConstraintLayout?>(R.id.cl_new_user_container)
            ?.setBackgroundColor(Color.parseColor(if (ThemeManager.isNightMode) "#191919" else "#ffffff"))
        rootView?.findViewById<NewUserBigTitle>(R.id.new_user_dialog_title)?.applyColors()
        rootView?.findViewById<NewUserBigTitle>(R.id.new_user_subject_title)?.applyColors()
        rootView?.findViewById<NewUserBigTitle>(R.id.new_user_book_title)?.applyColors()
        rootView?.findViewById<NewUserBigTitle>(R.id.new_user_article_title)?.applyColors()

        rootView?.findViewById<TextView?>(R.id.tv_classify)?.setTextColor(ThemeManager.primaryTextColor)
        rootView?.findViewById<TextView?>(R.id.tv_classify_desc)?.setTextColor(ThemeManager.secondaryTextColor)
        rootView?.findViewById<TextView?>(R.id.tv_rank)?.setTextColor(ThemeManager.primaryTextColor)
        rootView?.findViewById<TextView?>(R.id.tv_rank_desc)?.setTextColor(ThemeManager.secondaryTextColor)

        rootView?.findViewById<View?>(R.id.v_top_divide_line)?.setBackgroundColor(Color.parseColor(if (ThemeManager.isNightMode) "#222222" else "#dcdcdc"))
        rootView?.findViewById<View?>(R.id.v_bottom_divide_line)?.setBackgroundColor(Color.parseColor(if (ThemeManager.isNightMode) "#222222" else "#dcdcdc"))

        rootView?.findViewById<SwitchCardView>(R.id.dialog_switch_card_view)?.applyTheme()
        bookAdapter?.applyTheme()
        subjectViews?.forEach { it?.applyTheme() }
        articleLayouts.forEach { it?.applyTheme() }
        rootView?.findViewById<TextView>(R.id.tv_new_user_add_shelf)?.setTextColor(ThemeManager.tipTextColor)
    }

    /**
     * Opens the shelf with the fromNewUser flag and request code 10069. onActivityResult
     * dispatches only on resultCode, so the request code does not affect how the result is
     * handled.
     */
    fun  openShelf() {
        Intent(context, ShelfActivity::class.java).also {
            it.putExtra("fromNewUser", true)
            startActivityForResult(it, 10069)
        }
    }

    /**
     * Shows the pull-up toast the first time the scroll reaches a border, then turns the
     * preference off so the toast does not appear again.
     */
    override fun onScrolledToBorder() {
        if (AppPrefs.isPullUpTipEnabled() && !pickTipShown) {
            CommonUtils.showToast(CommonUtils.getString(R.string.pull_up_to_pick))
            AppPrefs.setPullUpTipEnabled(false)
        }
    }

    /**
     * A pull from either edge reloads the whole feed.
     */
    override fun onRefresh(refreshView: PullToRefreshBase<ScrollView>?) {
        loadData()
    }

    override fun onSwitchFgm() {
    }

    override fun onLoadFailed() {
    }

    override fun onLoadStart() {
    }

    override fun onLoadSuccess(s: String?) {
    }

    override fun onLoadProgress(s: String?) {
    }

    override fun onLoadEnd() {
    }

    override fun onLoadCancelled() {
    }

    /**
     * A null bitmap leaves the book list background unchanged.
     */
    override fun onBackgroundReady(bitmap: Bitmap?) {
        bitmap?.let { rootView?.findViewById<NewUserBookRecyclerView>(R.id.rl_new_user_book)?.setBackground(BitmapDrawable(CommonUtils.getResources(), it)) }
    }

    /**
     * Type 0 opens a subject page and type 1 opens a series page; other types are ignored. Both
     * screens use request code 10067 and pass fromNewUser.
     */
    override fun onItemClick(type: Int, objectId: Int) {
        when (type) {
            0 -> {
                Intent(context, SubjectInfoPageActivity::class.java).apply {
                    putExtra("subjectInfoPageObjectId", objectId)
                    putExtra("fromNewUser", true)
                    startActivityForResult(this, 10067)
                }
            }
            1 -> {
                Intent(context, SeriesPageActivity::class.java).apply {
                    putExtra("bookId", objectId)
                    putExtra("fromNewUser", true)
                    startActivityForResult(this, 10067)
                }
            }
        }
    }

    /**
     * The tip hides itself after 4000 ms and is recorded as shown as soon as it appears.
     */
    override fun showAddShelfTip() {
        rootView?.findViewById<RelativeLayout>(R.id.rl_new_user_add_shelf_tip)?.visibility = View.VISIBLE
        CommonUtils.runDelayed({ rootView?.findViewById<RelativeLayout>(R.id.rl_new_user_add_shelf_tip)?.visibility = View.GONE }, 4000L)
        AppPrefs.markAddShelfTipShown()
    }

    /**
     * The branch is chosen by resultCode alone. 10068 updates one item from the extras, and 10070
     * resyncs every subject and book against the shelf database.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 10068) {
            data?.let {
                // The defaults are -1 for objectId and isSub, and 0 for type, so a result without
                // a type is treated as a subject.
                val objectId = it.getIntExtra("objectId", -1)
                val isSub = it.getIntExtra("isSub", -1)
                val type = it.getIntExtra("type", 0)
                when (type) {
                    0 -> {
                        subjects?.let { subs ->
                            subs.forEachIndexed { index, model ->
                                if (model?.sId == objectId) {
                                    model?.apply {
                                        isSubscribe = isSub
                                    }
                                    // Uses the subject's index into subjectViews, which relies on
                                    // the index alignment described at that field.
                                    subjectViews[index]?.setSubject(model)
                                }
                            }
                        }
                    }
                    1 -> {
                        books?.let { allBooks ->
                            for (book in allBooks) {
                                if (book?.bookId == objectId) {
                                    book?.apply {
                                        this.isSub = isSub
                                    }
                                    // The adapter is refreshed once for each matching book rather
                                    // than once at the end.
                                    bookAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
        } else if (resultCode == 10070) {
            // Shelf entries with type 1 are matched against subject sId, and entries with type 2
            // against book bookId. For example, if the shelf holds subject id 7, the subject with
            // sId 7 gets isSubscribe 1 and every other subject gets 0.
            val shelfModels = ShelfDbHelper.getInstance().getSubscribed()
            val subShelfModels = shelfModels.filter { it.type == 1 }
            val bookShelfModels = shelfModels.filter { it.type == 2 }
            subjects?.let { subs ->
                subs.forEachIndexed { index, model ->
                    var isSub = false
                    for (subShelfModel in subShelfModels) {
                        if (model?.sId == subShelfModel?.id) {
                            isSub = true
                            break
                        }
                    }
                    // Every subject is reset from the shelf, so one that was subscribed but is no
                    // longer on the shelf drops to 0.
                    model?.isSubscribe = if (isSub) 1 else 0
                    subjectViews[index]?.setSubject(model)
                }
            }
            books?.let { allBooks ->
                allBooks.forEach { book ->
                    var isSub = false
                    for (bookShelfModel in bookShelfModels) {
                        if (book?.bookId == bookShelfModel?.id) {
                            isSub = true
                            break
                        }
                    }
                    book?.isSub = if (isSub) 1 else 0
                }
                // Books are only re-flagged in the loop, and the adapter is notified once after
                // all of them are updated.
                bookAdapter?.notifyDataSetChanged()
            }
        }
    }

    // Runs the block only when both values are present
    fun <T1, T2> ifNotNull(first: T1?, second: T2?, bothNotNull: (T1, T2) -> Unit) {
        // Inside the block both values are typed as non-null T1 and T2, so callers can use them
        // without safe calls.
        if (first != null && second != null) {
            bothNotNull(first, second)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host so that a "more" click can switch to the main page after the
     * broadcast has been sent.
     */
    interface OnGotoMainPageListener {
        fun gotoMainPage()
    }

}
