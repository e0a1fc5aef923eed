/*
 * Shows a ticket-history ranking filtered by month, with a horizontal strip of month tabs read
 * from AppPrefs above a child FgmRanksDetailList fragment that does the loading. onViewCreated
 * builds the tabs, attaches the child list and registers this fragment as its callback.
 * loadTicketList then stores the query parameters and asks the list to load, and a tab click
 * reloads with those stored parameters and the chosen month. Item clicks from the list go to an
 * outer listener, while scroll events only flip scrolledUp.
 */
package com.valdazo.tanke.ui.rankspage.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.rank.RankItem
import app.util.Analytics
import app.util.AppPrefs
import app.util.CommonUtils
import app.util.ThemeManager
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.FragmentRankTicketHistoryBinding
import com.talbezo.tanke.fragment.FgmFather
import com.valdazo.tanke.ui.rankspage.RanksCatalogLoader

class FgmTicketHistoryRank : FgmFather(),
    FgmRanksDetailList.Callback2 {

    var scrolledUp = false
    var listener: FgmRanksDetailList.Callback2? = null
    /**
     * Limits onDataLoaded to a single rebuild of the month tabs.
     */
    private var hasLoaded = false
    private var adapter: RanksCatalogLoader? = null
    private var rankType = -3
    private var category: RankItem? = null
    private var dayNum = ""
    private var subType = -2
    private var selectedMonth = ""
    private var pageIndex = 1
    private var ascending = false

    // 添加成员变量来存储已添加的 TextView
    private val monthViews = mutableListOf<TextView>()
    /**
     * Resets every tab to gray before highlighting the clicked one. It reloads with the stored
     * dayNum, rankType, pageIndex and sort flag. It does nothing if
     * detailList is null.
     */
    private fun onMonthClicked(textView: TextView, month: String, view: View) {
        monthViews.forEach { textView ->
            textView.setTextColor(ThemeManager.subTextLightGray)
        }
        textView.setTextColor(ThemeManager.darkGreen)

        binding.monthScroll.smoothScrollBy(calcScrollOffset(textView), 0)

        selectedMonth = month
        detailList?.loadList(dayNum, rankType, pageIndex, month, ascending)
    }


    override fun getTabData(): RankItem? = category

    /**
     * Maps a two-digit month code to its Chinese name, and any other input such as "1" or "13"
     * falls back to January's name.
     */
    fun monthToChinese(number: String): String {
        return when (number) {
            "01" -> "一月"
            "02" -> "二月"
            "03" -> "三月"
            "04" -> "四月"
            "05" -> "五月"
            "06" -> "六月"
            "07" -> "七月"
            "08" -> "八月"
            "09" -> "九月"
            "10" -> "十月"
            "11" -> "十一月"
            "12" -> "十二月"
            else -> "一月"
        }
    }

    /**
     * Set by both onCreateView and createView, and reading it before either has run throws, since
     * it is lateinit.
     */
    private lateinit var binding: FragmentRankTicketHistoryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRankTicketHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initListeners() {

    }



    /**
     * Holds the list last read by buildMonthTabs, and loadTicketList falls back to its first entry
     * when no tab has been clicked.
     */
    private var months: List<String>? = null

    // 构建月份标签栏，请注意它是依赖xml中的父容器模板的，因此需要保证父容器已经创建好
    fun buildMonthTabs() {
        months = AppPrefs.getMonthRankList()

        // Clearing the views, the list and the selection lets the tabs be rebuilt repeatedly
        // without duplicates, and the next load goes back to the first month.
        monthViews.clear()
        selectedMonth = ""
        binding.monthContainer.removeAllViews() // 清空现有的 TextView

        if (months.isNullOrEmpty()) {
            binding.monthScroll.visibility = View.GONE
            binding.monthDivider.visibility = View.GONE
        } else {
            binding.monthScroll.visibility = View.VISIBLE
            binding.monthDivider.visibility = View.VISIBLE
            // Entries shorter than six characters are skipped because the first four are read as
            // the year and the next two as the month, so "202403" shows 2024 above 三月.
            months?.filter { it.length >= 6 }?.forEach { month ->
                val mText = TextView(activity).apply {
                    val year = month.substring(0, 4) // 截取前4位作为年份
                    val monthNumber = month.substring(4, 6) // 截取第5-6位作为月份数字
                    text = "$year\n${monthToChinese(monthNumber)}" // 将月份数字转换为中文月份
                    textSize = 12f
                    setPadding(0, 0, CommonUtils.dpToPx(39f), 0)
                    gravity = Gravity.CENTER
                    setTextColor(ThemeManager.subTextLightGray)
                    // The tab, its raw month string and the clicked view are handed to
                    // onMonthClicked.
                    setOnClickListener {
                        onMonthClicked(this, month, it)
                    }
                }

                // 将每个 TextView 添加到列表中
                monthViews.add(mText)
                binding.monthContainer.addView(
                    mText,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
            // 默认选中第一个标签
            if (monthViews.isNotEmpty()) {
                // Only the color changes here, and selectedMonth stays unset, so loadTicketList
                // falls back to the first entry of months.
                monthViews[0].setTextColor(ThemeManager.darkGreen)
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentRankTicketHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildMonthTabs()
        // The list is created only here, so a loadTicketList call or tab click before
        // onViewCreated loads nothing, because detailList is still null.
        detailList = FgmRanksDetailList(activity)
        childFragmentManager.beginTransaction().replace(R.id.fl_rank_month_list, detailList!!)?.commit()
        detailList?.setListener(this)
        resetView()
    }

    private var detailList: FgmRanksDetailList? = null

    override fun onDataLoaded() {
        // Only the first data callback rebuilds the tabs from AppPrefs, and later callbacks keep
        // the current tabs and selection.
        if (!hasLoaded) {
            buildMonthTabs()
            hasLoaded = true
        }
    }

    fun resetView() {
        detailList?.applyTheme()
        binding.monthScroll.setBackgroundColor(ThemeManager.detailItemBgColor)
    }

    fun loadTicketList(category: RankItem, dayNum: String, rankType: Int, pageIndex: Int, asc: Boolean) {
        if (adapter == null) {
            adapter = RanksCatalogLoader(activity)
        }

        this.rankType = rankType
        this.dayNum = dayNum
        this.pageIndex = pageIndex
        this.ascending = asc
        this.category = category

        Analytics.trackRank(rankType, dayNum)
        // Uses the clicked month first, then the first stored month, and an empty string if there
        // are neither.
        detailList?.loadList(dayNum, rankType, pageIndex, selectedMonth.ifEmpty { months?.firstOrNull() ?: "" }, asc)
    }

    fun calcScrollOffset(target: View): Int {
        val parentWidth = CommonUtils.getScreenWidth(context)
        // Half the scroll view width is subtracted from the full screen width. With a 1080px
        // screen and a 1000px scroll view this gives 580.
        val leftLimit = parentWidth - binding.monthScroll.width / 2

        val pos = IntArray(2)
        target.getLocationOnScreen(pos)
        val targetCenter = pos[0] + target.width / 2
        // With a target centered at x=700 and a limit of 580, the result is 120 and the strip
        // scrolls right by 120px, while a negative result scrolls left.
        val scrollX = targetCenter - leftLimit

        return scrollX
    }

    /**
     * scrolledUp only records the scroll direction and is not forwarded to listener.
     */
    override fun onScrollUp() {
        if (!scrolledUp) {
            scrolledUp = true
        }
    }

    /**
     * Clears the flag set by onScrollUp, and like it forwards nothing.
     */
    override fun onScrollDown() {
        if (scrolledUp) {
            scrolledUp = false
        }
    }

    /**
     * Article, book, user and vote clicks from the month list are passed to listener and dropped
     * when it is null.
     */
    override fun onArticleClick(position: Int) {
        listener?.onArticleClick(position)
    }

    override fun onBookClick(position: Int) {
        listener?.onBookClick(position)
    }

    fun onLoadFailed() {

    }

    override fun onUserClick(position: Int) {
        listener?.onUserClick(position)
    }

    override fun onVote(position: Int) {
        listener?.onVote(position)
    }

    fun onTitleChanged(title: String?) {

    }

    fun onAuthorChanged(author: String?) {

    }

    fun onLoadStart() {

    }

    fun onLoadFinished() {

    }
}
