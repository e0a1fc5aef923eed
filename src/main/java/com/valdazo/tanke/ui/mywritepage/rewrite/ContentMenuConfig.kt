/*
 * Configures the body text's CommentMenu with its colours, text size and two entries, delete and
 * rewrite. ArticleRewriteActivity's listener treats index 0 as delete and any other index as
 * rewrite.
 */
package com.valdazo.tanke.ui.mywritepage.rewrite

import android.graphics.Color

import com.ixberel.ixberel.R

import app.util.CommonUtils
import app.util.ThemeManager
import menu.CommentMenu

class ContentMenuConfig : CommentMenu.MenuCallback {
    fun hasIcons(): Boolean {
        return false
    }

    public override fun isSelectAll(): Boolean {
        return false
    }

    public override fun getCursorColor(): Int {
        return ThemeManager.darkGreen
    }

    /**
     * Delete must stay first; swapping the two entries would swap their actions in the activity's
     * listener.
     */
    public override fun getMenuItems(): MutableList<String?> {
        var items = ArrayList<String?>()
        items.add(CommonUtils.getString(R.string.delete))
        items.add(CommonUtils.getString(R.string.rewrite))
        return items
    }

    public override fun getMenuTextSize(): Float {
        return 20.0f
    }

    public override fun getSelectionColor(): Int {
        return Color.parseColor("#330ec2a7")
    }
}
