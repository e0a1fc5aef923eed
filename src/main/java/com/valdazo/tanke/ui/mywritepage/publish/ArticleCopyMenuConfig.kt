/*
 * Configures the CommentMenu used by ArticleCopyActivity with two entries, copy and then 设为摘要. The
 * activity relies on this order because it treats position 0 as copy. Outside touches don't
 * dismiss the menu, select-all is off, and the menu text size is 20f.
 */
package com.valdazo.tanke.ui.mywritepage.publish

import android.graphics.Color
import app.util.CommonUtils
import app.util.ThemeManager
import com.ixberel.ixberel.R
import menu.CommentMenu

class ArticleCopyMenuConfig : CommentMenu.MenuCallback {
    override fun getMenuItems(): MutableList<String> {
        return mutableListOf(CommonUtils.getString(R.string.copy), "设为摘要")
    }

    override fun getCursorColor(): Int {
        return ThemeManager.darkGreen
    }

    override fun getMenuTextSize(): Float {
        return 20f
    }

    override fun getSelectionColor(): Int {
        return Color.parseColor("#330ec2a7")
    }

    override fun isDismissOnOutsideTouch(): Boolean {
        return false
    }

    override fun isSelectAll(): Boolean {
        return false
    }
}
