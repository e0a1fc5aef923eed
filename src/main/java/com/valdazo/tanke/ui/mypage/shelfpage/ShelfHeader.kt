/*
 * Builds the vertical header shown above the shelf list, holding three entries that open the
 * reading record, collection and download screens. Both constructors store the context and call
 * initView. initView inflates the layout into this view, sets titles and click handlers in
 * setupItems and then colors everything in applyTheme. Each click logs to two trackers and starts
 * its screen with a scene type extra through CommonUtils.startActivitySafely.
 */
package com.valdazo.tanke.ui.mypage.shelfpage

import app.model2.EventTracker
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.ShelfListHeaderLayoutBinding
import com.valdazo.tanke.ui.mypage.MyCollectionActivity
import com.valdazo.tanke.ui.mypage.ReadCordActivity
import com.valdazo.tanke.ui.mypage.download.DownloadActivity
import app.util.CommonUtils
import app.util.ThemeManager
class ShelfHeader : LinearLayout {

    /**
     * Shadows the View context inside this class; initView and the open methods read this field,
     * so it must be set before initView runs.
     */
    private var context: Context? = null
    lateinit var binding: ShelfListHeaderLayoutBinding

    constructor(context: Context) : super(context) {
        this.context = context
        // Both constructors end in initView, so each way of creating the header gets the same
        // inflated and themed content.
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        initView()
    }

    /**
     * Only the header text is hidden, with GONE so it also stops taking space; the three entries
     * stay visible.
     */
    fun hideBottomView() {
        binding.headerText.visibility = View.GONE
    }

    /**
     * Titles come from string resources, and each click handler passes the clicked view to a
     * private open method that does not use it.
     */
    fun setupItems() {
        binding.readRecordItem.mineSettingsTitle.text = CommonUtils.getString(R.string.read_record)
        binding.collectionItem.mineSettingsTitle.text = CommonUtils.getString(R.string.mine_favourite)
        binding.downloadItem.mineSettingsTitle.text = CommonUtils.getString(R.string.offline)

        binding.readRecordItem.mineSettingsItem.setOnClickListener { openReadRecord(it) }
        binding.collectionItem.mineSettingsItem.setOnClickListener { openMyCollection(it) }
        binding.downloadItem.mineSettingsItem.setOnClickListener { openDownloads(it) }
    }

    fun initView() {
        // Passing this as the parent attaches the inflated views directly to the header.
        binding = ShelfListHeaderLayoutBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        setupItems()
        // applyTheme comes after setupItems and sets only colors, icons and backgrounds, so it can
        // be called again later to restyle without touching titles or handlers.
        applyTheme()
    }

    fun applyTheme() {
        setBackgroundColor(ThemeManager.underBgGray)
        binding.readRecordItem.mineSettingsIcon.setBackgroundResource(R.drawable.icon_reading_record)
        binding.collectionItem.mineSettingsIcon.setBackgroundResource(R.drawable.icon_collection)
        binding.downloadItem.mineSettingsIcon.setBackgroundResource(R.drawable.icon_downloaded)

        // Each entry gets the result of a separate createSelector call.
        binding.readRecordItem.mineSettingsItem.background = ThemeManager.createSelector()
        binding.collectionItem.mineSettingsItem.background = ThemeManager.createSelector()
        binding.downloadItem.mineSettingsItem.background = ThemeManager.createSelector()

        binding.readRecordItem.mineSettingsTitle.setTextColor(ThemeManager.textBlack)
        binding.collectionItem.mineSettingsTitle.setTextColor(ThemeManager.textBlack)
        binding.downloadItem.mineSettingsTitle.setTextColor(ThemeManager.textBlack)

        binding.readRecordItem.ivGoto.setImageResource(ThemeManager.iconGoId)
        binding.collectionItem.ivGoto.setImageResource(ThemeManager.iconGoId)
        binding.downloadItem.ivGoto.setImageResource(ThemeManager.iconGoId)

        binding.divider1.setBackgroundColor(ThemeManager.dividingLine)
        binding.divider2.setBackgroundColor(ThemeManager.dividingLine)
    }

    /**
     * Each entry logs its own event and reports its position to app.util.EventTracker: 1 for reading
     * record, 2 for collection, 3 for downloads. It also passes its own appSceneType to the opened
     * screen (205, 206 or 207).
     */
    private fun openReadRecord(view: View) {
        EventTracker.logEvent(context, "event_964")
        app.util.EventTracker.trackBookShelfClick(1)
        val intent = Intent(context, ReadCordActivity::class.java)
        intent.putExtra("appSceneType", 205)
        CommonUtils.startActivitySafely(intent)
    }

    private fun openMyCollection(view: View) {
        EventTracker.logEvent(context, "event_965")
        app.util.EventTracker.trackBookShelfClick(2)
        val intent = Intent(context, MyCollectionActivity::class.java)
        intent.putExtra("appSceneType", 206)
        CommonUtils.startActivitySafely(intent)
    }

    private fun openDownloads(view: View) {
        EventTracker.logEvent(context, "event_966")
        app.util.EventTracker.trackBookShelfClick(3)
        val intent = Intent(context, DownloadActivity::class.java)
        intent.putExtra("appSceneType", 207)
        CommonUtils.startActivitySafely(intent)
    }
}
