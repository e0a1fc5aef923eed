/*
 * Shows the user's shelf of followed and subscribed items as a list with swipe menus. When the
 * network is up it loads the shelf from ShelfApi, and otherwise it reads it from ShelfDbHelper.
 * onCreate sets up the views and receivers, then calls initData, which ends by showing the list,
 * showEmptyView or showLocalData; each load puts the most recent lastReadTime first. Removal goes
 * through FollowController: a swipe or the edit-mode delete sets selectedModel and sends one
 * request, and a success callback calls removeSelectedModel, which drops that item and starts on
 * the next checked one. Results from DetailActivity update or remove entries by name.
 */
package com.valdazo.tanke.ui.mypage.shelfpage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import api.Result
import api.ResponseCallback
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.ActivityShelfBinding
import com.talbezo.tanke.app.TankeApplication
import com.valdazo.tanke.ui.detailpage1.DetailActivity
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView
import app.database.migration.AccountManager
import app.follow.FollowController
import com.alibaba.fastjson.JSON
import org.apache.http.HttpException
import app.push2.PushActions
import app.config4.UserSession
import shelf.ShelfAdapter
import shelf.ShelfApi
import subscription.SubjectCallback
import subscription.SubscriptionCallback
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenu
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuItem
import toast.ToastUtils
import app.util.CommonUtils
import app.util.EventTracker
import app.util.ThemeManager
import app.util.ViewUtils

/**
 * The activity is its own click, item-click, swipe-menu and removal callback, so selectedModel is
 * the only link between a removal request and the callback that finishes it.
 */
class ShelfActivity : SwipeBackActivity(), View.OnClickListener, AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener, SubscriptionCallback, SubjectCallback {
    private lateinit var binding: ActivityShelfBinding

    /**
     * True while the edit toolbar is shown: item clicks toggle checks instead of opening details,
     * and setSelectMode turns off horizontal swiping.
     */
    private var selectMode = false
    /**
     * Decides whether the select button selects all or clears the selection, and which label it
     * shows next.
     */
    private var allSelected = false
    private var adapter: ShelfAdapter? = null
    private var header: ShelfHeader? = null
    private var emptyHeader: ShelfHeader? = null
    private var presenter: FollowController? = null
    /**
     * Holds the item most recently opened or sent for removal; openDetail reads its id and name,
     * and removeSelectedModel deletes it once the server confirms.
     */
    private var selectedModel: ShelfModel? = null
    /**
     * Set only when a non-empty list is bound; until then onClick ignores the edit, select and
     * delete buttons.
     */
    private var dataLoaded = false
    /**
     * True while a ShelfApi fetch is in flight, so a connectivity broadcast does not start a
     * second fetch.
     */
    private var loading = false
    private var inAnimation: Animation? = null
    private var outAnimation: Animation? = null
    private var themeReceiver: BroadcastReceiver? = null
    private var networkReceiver: BroadcastReceiver? = null
    /**
     * showLocalData replaces this reference with the database list, while the server path clears
     * and refills it in place.
     */
    var shelfModels: MutableList<ShelfModel>? = emptyList<ShelfModel>().toMutableList()
    private var firstRun = true
    /**
     * Taken from the launching intent; finish uses it to choose the result code.
     */
    private var fromNewUser = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 进入书架页，清除书架红点
        UserSession.getInstance().messageCounts?.bookshelfSub = 0
        // The cleared count is also sent as a local broadcast with isClearShelfRedPoint set to
        // true.
        val bookShelfIntent = Intent(PushActions.imNewMessageAction)
        bookShelfIntent.putExtra("isClearShelfRedPoint", true)
        LocalBroadcastManager.getInstance(this).sendBroadcast(bookShelfIntent)
        ThemeManager.applyActivityTheme(this)
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false)
        binding = ActivityShelfBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        inAnimation = AnimationUtils.loadAnimation(this, R.anim.readrecord_in)
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.readrecord_out)
        val intent = intent
        fromNewUser = intent?.getBooleanExtra("fromNewUser", false) ?: false
        // Order matters: initListView creates the header that refreshTheme styles, and initData
        // runs last so its callbacks find the views and receivers already set up.
        initNav()
        initClickListeners()
        initListView()
        refreshTheme()
        registerReceivers()
        initData()
        EventTracker.trackBookShelfClick(0)
    }
    
    private fun initNav() {
        binding.shelfNavigation.setLeftVisible(true)
        binding.shelfNavigation.setTitle(R.string.shelf)
        binding.shelfNavigation.setLeftClickListener { finish() }
        // The large elevation draws both text buttons above sibling views that have a lower
        // elevation.
        binding.navEditText.elevation = 999f
        binding.navSelectText.elevation = 999f
    }

    fun initClickListeners() {
        binding.navEditText.setOnClickListener(this)
        binding.navSelectText.setOnClickListener(this)
        binding.deleteText.setOnClickListener(this)
        // Logs the event, sets the application-wide isFromAccountPage flag and closes the shelf,
        // which goes through the finish override below.
        binding.emptyShelfButton.setOnClickListener {
            app.model2.EventTracker.logEvent(this, "event_968")
            TankeApplication.isFromAccountPage = true
            finish()
        }
    }
    
    private fun initListView() {
        header = ShelfHeader(this)
        binding.shelfListView.addHeaderView(header)
        // A plain view 44dp high, added as a gray spacer under the last row.
        val footer = View(this)
        footer.setBackgroundColor(ThemeManager.underBgGray)
        footer.minimumHeight = CommonUtils.dpToPx(44f)
        binding.shelfListView.addFooterView(footer)
        // Pull-to-refresh and load-more are both off; reloads come only from initData and the
        // network receiver.
        binding.shelfListView.setPullLoadEnable(false)
        binding.shelfListView.setPullRefreshEnable(false)
        SwipeMenuListView.setCanScrollVertical(false)
        binding.shelfListView.setOnMenuItemClickListener(this)
        binding.shelfListView.setOnItemClickListener(this)
    }
    
    private fun registerReceivers() {
        themeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // Any broadcast with the flash-theme action restyles the screen through
                // applyThemeIfNeeded(true).
                if (themeReceiver != null && context != null) {
                    applyThemeIfNeeded(true)
                }
            }
        }
        networkReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Refetches whenever connectivity reports a network and no fetch is running; it
                // clears and rebuilds the list each time.
                if (enabledNetwork() && !loading) {
                    initData()
                }
            }
        }
        val themeFilter = IntentFilter()
        themeFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER")
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver!!, themeFilter)
        val networkFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkReceiver, networkFilter)
    }
    
    /**
     * When needChange is false nothing happens; otherwise the views are restyled and firstRun is
     * cleared.
     */
    fun applyThemeIfNeeded(needChange: Boolean) {
        if (!needChange) {
            return
        }
        refreshTheme()
        firstRun = false
    }
    
    /**
     * With no network it goes straight to the local database; otherwise it fetches, and every
     * failure path falls back to showLocalData.
     */
    private fun initData() {
        if (enabledNetwork()) {
            loading = true
            ShelfApi.fetchShelf(object : ResponseCallback<String>() {
                override fun onResponse(responseInfo: Result<String>) {
                    loading = false
                    try {
                        val json = JSON.parseObject(responseInfo.data)
                        // A missing or false "success" field, an exception while parsing and
                        // onError all lead to showLocalData; only a successful reply with an empty
                        // or missing bookShelf array shows the empty view.
                        if (json != null && json.containsKey("success")) {
                            if (json.getBoolean("success")) {
                                val bookShelf = json.getJSONArray("bookShelf")
                                if (bookShelf != null && bookShelf.size > 0) {
                                    // Clearing first keeps a refetch from the network receiver
                                    // from adding duplicate rows.
                                    shelfModels?.clear()
                                    for (i in 0 until bookShelf.size) {
                                        val json1 = bookShelf.getJSONObject(i)
                                        val model = JSON.parseObject(json1.toString(), ShelfModel::class.java)
                                        model.save()
                                        shelfModels?.add(model)
                                    }
                                    // Sorts ascending and then reverses to get newest first; for
                                    // lastReadTime values 100, 300, 200 the sort gives 100, 200,
                                    // 300 and the reverse gives 300, 200, 100.
                                    if ((shelfModels?.size ?: 0) > 1) {
                                        shelfModels?.sortWith(compareBy { it.lastReadTime })
                                    }
                                    shelfModels?.reverse()
                                    adapter = ShelfAdapter(this@ShelfActivity, R.id.lvShelfList, shelfModels!!)
                                    dataLoaded = true
                                    binding.loadingLayout.visibility = View.GONE
                                    binding.emptyContainer.visibility = View.GONE
                                    binding.shelfListView.visibility = View.VISIBLE
                                    binding.shelfListView.adapter = adapter
                                    setupMenuCreator()
                                } else {
                                    showEmptyView()
                                }
                            } else {
                                showLocalData()
                            }
                        } else {
                            showLocalData()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLocalData()
                    }
                    
                    // Placed after the try/catch, so the loading indicator is dismissed on
                    // success, on the fallback paths and after a parse exception.
                    ToastUtils.dismissLoading(this@ShelfActivity)
                }
                
                override fun onError(exception: HttpException?, message: String?) {
                    loading = false
                    showLocalData()
                    ToastUtils.dismissLoading(this@ShelfActivity)
                }
            })
        } else {
            showLocalData()
        }
    }
    
    private fun showLocalData() {
        // Replaces the list reference, so the adapter built below is the only one bound to the new
        // list.
        shelfModels = ShelfDbHelper.getInstance().getSubscribed()
        
        if (shelfModels != null && shelfModels!!.size > 0) {
            if ((shelfModels?.size ?: 0) > 1) {
                shelfModels?.sortWith(compareBy { it.lastReadTime })
            }
            shelfModels?.reverse()
            adapter = ShelfAdapter(this, R.id.lvShelfList, shelfModels ?: emptyList<ShelfModel>().toMutableList())
            dataLoaded = true
            binding.shelfListView.adapter = adapter
            setupMenuCreator()
            binding.loadingLayout.visibility = View.GONE
        } else {
            showEmptyView()
        }
    }
    
    /**
     * Each row gets the same single red "remove" item 84dp wide, so the menu index passed to
     * onMenuItemClick is always 0; position is not used.
     */
    private fun buildSwipeMenu(menu: SwipeMenu, position: Int) {
        val deleteItem = SwipeMenuItem(applicationContext)
        deleteItem.setBackground(ColorDrawable(ThemeManager.redDelBtnColor))
        deleteItem.setWidth(CommonUtils.dpToPx(84f))
        deleteItem.setTitle(CommonUtils.getString(R.string.remove_from_shelf))
        deleteItem.setTitleSize(16)
        deleteItem.setTitleColor(ThemeManager.textColorFFtoA0)
        menu.addMenuItem(deleteItem)
    }
    
    fun showEmptyView() {
        binding.loadingLayout.visibility = View.GONE
        binding.shelfListView.visibility = View.GONE
        
        // The empty header is created once and reused, and its bottom part is hidden.
        if (emptyHeader == null) {
            emptyHeader = ShelfHeader(this)
            emptyHeader!!.hideBottomView()
        }
        binding.emptyContainer.visibility = View.VISIBLE
        
        // The header is inserted only while the container still has its three original children,
        // so calling this again does not add it a second time.
        if (binding.emptyContainer.childCount == 3) {
            binding.emptyContainer.addView(emptyHeader, 0)
        }
        
        // The top gap is 12% of the screen height; on a 2000px screen, 2000 / 100 * 12 gives
        // 240px.
        val blank = (CommonUtils.getScreenHeight(this) / 100f * 12f).toInt()
        val params = binding.emptyImageWrapper.layoutParams as LinearLayout.LayoutParams
        params.topMargin = blank
        binding.emptyImageWrapper.layoutParams = params
        
        binding.emptyText.setTextColor(ThemeManager.textColor89to66)
        binding.emptyShelfButton.background = ThemeManager.getRadius22Drawable()
    }
    
    private fun setupMenuCreator() {
        binding.shelfListView.setMenuCreator { menu, index -> buildSwipeMenu(menu, index) }
    }
    
    override fun onClick(v: View?) {
        // Before a non-empty list is bound there is nothing to edit, so all three buttons do
        // nothing.
        if (!dataLoaded) {
            return
        }
        if (v == binding.navEditText) {
            if (!selectMode) {
                app.model2.EventTracker.logEvent(this, "event_969")
                binding.navEditText.text = CommonUtils.getString(R.string.complete)
                binding.shelfNavigation.setLeftVisible(false)
                binding.navSelectText.visibility = View.VISIBLE
                binding.navSelectText.text = CommonUtils.getString(R.string.select_all)
                binding.deleteText.visibility = View.VISIBLE
                // The delete bar slides in and out with the readrecord animations loaded in
                // onCreate.
                binding.deleteText.animation = inAnimation
                adapter?.isSelectable = true
                beginEditing()
            } else {
                binding.navEditText.text = CommonUtils.getString(R.string.navigation_edit)
                binding.shelfNavigation.setLeftVisible(true)
                binding.navSelectText.visibility = View.GONE
                binding.deleteText.animation = outAnimation
                binding.deleteText.visibility = View.GONE
                adapter?.isSelectable = true
                endEditing()
            }
        } else if (v == binding.navSelectText) {
            // Selecting all or clearing the selection keeps edit mode on and only updates
            // allSelected and the button label.
            if (!allSelected) {
                binding.navSelectText.text = CommonUtils.getString(R.string.cancel_select_all)
                selectAll()
            } else {
                binding.navSelectText.text = CommonUtils.getString(R.string.select_all)
                deselectAll()
            }
        } else if (v == binding.deleteText) {
            app.model2.EventTracker.logEvent(this, "event_970")
            // Deleting with no network shows a toast and leaves edit mode and the checks as they
            // are.
            if (!enabledNetwork()) {
                ToastUtils.showToast(this, CommonUtils.getString(R.string.tip_network_not_connected))
                return
            }
            // This sends only the first removal request; the rest follow one at a time from the
            // success callbacks, after edit mode has already been left.
            removeCheckedItems()
            binding.navEditText.text = CommonUtils.getString(R.string.navigation_edit)
            binding.shelfNavigation.setLeftVisible(true)
            binding.navSelectText.visibility = View.GONE
            binding.deleteText.animation = outAnimation
            binding.deleteText.visibility = View.GONE
            endEditing()
        }
    }
    
    override fun onDestroy() {
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver!!)
        }
        // The network receiver is always registered in onCreate; the theme receiver is checked for
        // null before it is unregistered.
        unregisterReceiver(networkReceiver)
        super.onDestroy()
    }
    
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The first two list positions are header rows
        val index = position - 2
        if (index < 0) {
            return
        }
        // With a valid lastReadId the item resumes there, otherwise it opens firstArticleId; an id
        // of zero or less, including the -1 fallbacks, makes openDetail return without doing
        // anything.
        if (!selectMode) {
            app.model2.EventTracker.logEvent(this, "event_967")
            if (index >= 0 && index < (shelfModels?.size ?: 0)) {
                selectedModel = shelfModels?.get(index)
                val lastShelfItem = selectedModel
                if (lastShelfItem != null && lastShelfItem.lastReadId != -1) {
                    openDetail(lastShelfItem.lastReadId, lastShelfItem.type)
                } else {
                    openDetail(lastShelfItem?.firstArticleId ?: -1, lastShelfItem?.type ?: 1)
                }
            }
        } else {
            // In select mode the tap toggles that row's check at the index already shifted past
            // the header rows.
            adapter?.toggleCheck(index)
        }
    }
    
    /**
     * Returns true only when a removal request was sent; nothing is sent in select mode, with no
     * network, for an out-of-range position or for a type other than 1 or 2.
     */
    override fun onMenuItemClick(position: Int, menu: SwipeMenu?, index: Int): Boolean {
        var result = false
        if (selectMode) {
            return result
        }
        if (!enabledNetwork()) {
            ToastUtils.showToast(this, CommonUtils.getString(R.string.tip_network_not_connected))
            return false
        }
        app.model2.EventTracker.logEvent(this, "event_971")
        // The controller is created once, on first use, and reused for later removals.
        if (presenter == null) {
            presenter = FollowController(this, "")
        }
        // Here position is used as a direct index into shelfModels, with no header offset.
        if (position >= 0 && (shelfModels?.size ?: 0) > position) {
            selectedModel = shelfModels?.get(position)
            // Type 1 items are unfollowed and type 2 items are unsubscribed; either way the
            // activity receives the result through its callback methods.
            when (selectedModel?.type) {
                1 -> {
                    presenter?.removeFollow(selectedModel!!.id, true, this)
                    result = true
                }
                2 -> {
                    presenter?.removeSubscription(selectedModel!!.id, true, this)
                    result = true
                }
            }
        }
        return result
    }
    
    private fun selectAll() {
        adapter?.selectAll()
        setSelectMode(true)
        allSelected = true
    }
    
    fun deselectAll() {
        adapter?.deselectAll()
        setSelectMode(true)
        allSelected = false
    }
    
    fun beginEditing() {
        adapter?.enterEditMode()
        adapter?.deselectAll()
        setSelectMode(true)
        allSelected = false
    }
    
    fun endEditing() {
        adapter?.exitEditMode()
        setSelectMode(false)
        allSelected = false
    }
    
    /**
     * Horizontal swiping is on only outside select mode, so swipe menus cannot open while rows are
     * being checked.
     */
    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        SwipeMenuListView.setCanScrollHorizontal(!selectMode)
    }
    
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10060 is the request code openDetail uses, so only results from the shelf's own detail
        // launches are handled.
        if (requestCode == 10060 && data != null) {
            if (shelfModels != null && data.hasExtra("shelfItemName")) {
                val itemName = data.getStringExtra("shelfItemName")
                for (target in shelfModels!!) {
                    if (target.name == itemName) {
                        // If the item was read rather than removed, its last-read position is
                        // updated and lastReadTime is set to now, so after the re-sort below it
                        // moves to the top.
                        if (!data.getBooleanExtra("removeShelfItem", false)) {
                            target.lastReadId = data.getIntExtra("lastReadId", -1)
                            if (data.hasExtra("lastReadTitle")) {
                                target.lastReadTitle = data.getStringExtra("lastReadTitle")
                            }
                            target.lastReadTime = System.currentTimeMillis()
                            target.save()
                        } else {
                            ShelfDbHelper.getInstance().unsubscribe(itemName)
                            shelfModels?.remove(target)
                            // The loop must stop after remove: removing while a for-each loop
                            // keeps going over the same list would throw
                            // ConcurrentModificationException.
                            break
                        }
                    }
                }
                if (shelfModels!!.isEmpty()) {
                    showEmptyView()
                    return
                }
                // This reapplies the newest-first order from initData, then redraws and scrolls
                // back to the first row.
                if ((shelfModels?.size ?: 0) > 1) {
                    shelfModels?.sortWith(compareBy { it.lastReadTime })
                }
                shelfModels?.reverse()
                adapter?.notifyDataSetChanged()
                binding.shelfListView.setSelection(0)
            }
        }
    }
    
    fun openDetail(id: Int, type: Int) {
        // Ids of zero or less are ignored, which also covers the -1 defaults used by onItemClick.
        if (id <= 0) {
            return
        }
        // channelId is set even when the application-wide isDetailOpening flag then blocks the
        // launch.
        EventTracker.channelId = -3
        // While isDetailOpening is true, further taps do not start another DetailActivity.
        if (TankeApplication.getInstance().isDetailOpening) {
            return
        }
        TankeApplication.getInstance().isDetailOpening = true
        val intent = Intent()
        intent.setClass(this, DetailActivity::class.java)
        // The series id "sId" is passed for every type except 2.
        if (type != 2) {
            intent.putExtra("sId", selectedModel?.id ?: -1)
        }
        intent.putExtra("fromShelf", true)
        intent.putExtra("articleId", id)
        intent.putExtra("articleType", type)
        intent.putExtra("shelfItemName", selectedModel?.name)
        intent.putExtra("appSceneType", 208)
        intent.putExtra("rcmdSource", selectedModel?.rcmdSource)
        // The request code 10060 routes the result back to onActivityResult, which updates or
        // removes the entry named in shelfItemName.
        startActivityForResult(intent, 10060)

        if (selectedModel?.appScene == 234) {
            app.model2.EventTracker.logEventWithParams("shelf_book_click", null)
        }
    }
    
    fun refreshTheme() {
        binding.contentLayout.setBackgroundColor(ThemeManager.bgWhite)
        
        binding.emptyShelfButton.setTextColor(ThemeManager.textColorFFtoEE)
        binding.navEditText.setTextColor(ThemeManager.darkGreen)
        binding.navSelectText.setTextColor(ThemeManager.darkGreen)
        
        binding.deleteText.background = ThemeManager.createSelector()
        binding.shelfListView.setBackgroundColor(ThemeManager.underBgGray)
        
        binding.shelfListView.setDivider(ColorDrawable(ThemeManager.dividingLine))
        binding.emptyContainer.setBackgroundColor(ThemeManager.underBgGray)
        binding.loadingLayout.setBackgroundColor(ThemeManager.bgWhite)
        
        if (header != null) {
            header!!.applyTheme()
        }
        
        if (emptyHeader != null) {
            emptyHeader!!.applyTheme()
        }
        
        binding.shelfNavigation.refreshTheme()
    }
    
    /**
     * Finds the first checked item, makes it selectedModel, sends one removal request and returns;
     * with no checked item it does nothing.
     */
    fun removeCheckedItems() {
        if (shelfModels == null) {
            return
        }
        if (presenter == null) {
            presenter = FollowController(this, "")
        }
        for (item in shelfModels!!) {
            if (item.isCheck) {
                selectedModel = item
                if (item.type == 1) {
                    presenter?.removeFollow(item.id, true, this)
                } else if (item.type == 2) {
                    presenter?.removeSubscription(item.id, true, this)
                }
                // Only one request is sent per call; the next checked item is handled when
                // removeSelectedModel calls this method again.
                return
            }
        }
    }
    
    /**
     * Runs after a confirmed removal: it unsubscribes by name in the database, drops the row,
     * sends the next checked item's request and shows the empty view once the list is empty.
     */
    fun removeSelectedModel() {
        ShelfDbHelper.getInstance().unsubscribe(selectedModel?.name)
        shelfModels?.remove(selectedModel)
        removeCheckedItems()
        adapter?.notifyDataSetChanged()
        if (shelfModels != null && shelfModels!!.size == 0) {
            showEmptyView()
        }
    }
    
    /**
     * These callbacks are empty, so after a failed removal the item stays in the list and no
     * request is sent for the remaining checked items.
     */
    override fun onSubscriptionsError(id: Int, code: Int) {
    }
    
    override fun onSubscriptionsSuccess(id: Int, subNum: Int) {
    }

    override fun onDelSubscriptionsError(id: Int, code: Int) {
    }

    /**
     * Before the row is removed, the cached series page for the removed id, if there is one, is
     * marked unsubscribed and given the new subNum.
     */
    override fun onDelSubscriptionsSuccess(id: Int, subNum: Int) {
        val series = AccountManager.getInstance().getSeriesPageModel(selectedModel?.id ?: -1)
        if (series != null) {
            series.isSub = 0
            series.subNum = subNum
            AccountManager.getInstance().saveSeriesPage(series)
        }
        removeSelectedModel()
    }
    
    override fun onCancel() {
    }

    override fun onSubjectError(isSubscribe: Boolean, subNum: Int, id: Int) {
    }

    /**
     * Either success callback, this one or onDelSubscriptionsSuccess, finishes the current removal
     * and moves on to the next checked item.
     */
    override fun onSubjectSuccess(isSubscribe: Boolean) {
        removeSelectedModel()
    }

    /**
     * When launched with fromNewUser, result code 10070 is set before closing, whether the close
     * comes from the back arrow or the empty-shelf button.
     */
    override fun finish() {
        if (fromNewUser) {
            setResult(10070)
        }
        super.finish()
    }
}
