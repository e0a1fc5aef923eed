/*
 * An AppCompatTextView whose onCreateContextMenu override does nothing, with one constructor for
 * code and one for XML attributes.
 */
package com.valdazo.tanke.ui.mywritepage.publish

import android.content.Context
import android.util.AttributeSet
import android.view.ContextMenu
import androidx.appcompat.widget.AppCompatTextView

/**
 * 不添加系统上下文菜单项
 */
class CopyTextView : AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onCreateContextMenu(menu: ContextMenu?) {
    }

}
