/*
 * Configures the title's CommentMenu with the same colours and entries as the body menu. Delete
 * stays at index 0 because the activity's title listener treats that index as delete.
 */
package com.valdazo.tanke.ui.mywritepage.rewrite

import android.graphics.Color

import com.ixberel.ixberel.R

import app.util.CommonUtils
import app.util.ThemeManager
import menu.CommentMenu

class TitleMenuConfig : CommentMenu.MenuCallback {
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
     * The order must match the title listener: index 0 deletes and any other index opens the
     * rewrite dialog.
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
