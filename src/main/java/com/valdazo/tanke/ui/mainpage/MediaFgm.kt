/*
 * Shows the audio home tab: a navigation bar titled 有声 with a search icon, above a container
 * holding an FgmRecommendArticleList for category 23. createView builds the bar and wires search.
 * refresh swaps a new list fragment into the container and then reapplies the theme, which picks
 * the search icon and hides the nav shadow at night.
 */
package com.valdazo.tanke.ui.mainpage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.CommonUtils
import app.util.ThemeManager
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.FgmHomeMediaBinding
import com.talbezo.tanke.fragment.FgmFather

/**
 * 有声首页
 **/
class MediaFgm : FgmFather() {
    private lateinit var binding: FgmHomeMediaBinding
    /**
     * Null until refresh runs, and refreshTheme then skips the list.
     */
    private var recommendFragment: FgmRecommendArticleList? = null

    override fun clearState() {
    }

    override fun showError(error: String?) {
    }

    override fun initListeners() {
    }

    override fun showEmpty() {
    }

    fun refreshTheme() {
        binding.navHomeMedia.updateTheme()
        recommendFragment?.applyTheme()
        binding.mediaSearchImage.setImageResource(if (ThemeManager.isNightTheme) R.drawable.icon_nav_search_night else R.drawable.icon_nav_search)
        binding.navShadowImage.visibility = if (ThemeManager.isNightTheme) View.GONE else View.VISIBLE
    }

    override fun showMessage(msg: String?) {
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FgmHomeMediaBinding.inflate(inflater, container, false)

        binding.navHomeMedia.setTitle("有声")
        binding.navHomeMedia.setLeftVisible(false)
        CommonUtils.resetElevation(binding.navHomeMedia)

        // Opens the search-only SearchActivity; without a host activity the tap does nothing.
        binding.mediaSearchImage.setOnClickListener {
            hostActivity?.let {
                CommonUtils.startActivitySafely(Intent(it, SearchActivity::class.java).apply {
                    putExtra("onlySearchView", true)
                })
                it.overridePendingTransition(R.anim.search_alpha_out, 0)
            }
        }
        return binding.root
    }

    override fun refresh() {
        // Each call puts in a new list fragment instead of reloading the old one.
        recommendFragment = FgmRecommendArticleList().apply {
            arguments = Bundle().apply {
                putString("categoryId", "23")
                putString("categoryName", "有声")
            }
        }
        fragmentManager?.beginTransaction()?.replace(R.id.fl_home_media_container, recommendFragment!!)?.commitAllowingStateLoss()
        refreshTheme()
    }
}
