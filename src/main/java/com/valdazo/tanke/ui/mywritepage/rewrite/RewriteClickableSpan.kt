/*
 * Marks text inserted by a rewrite. It is drawn in the theme's dark green without an underline and
 * remembers where it starts, its own text and the text it replaced. A tap reopens the rewrite
 * dialog for that span.
 */
package com.valdazo.tanke.ui.mywritepage.rewrite

import android.text.TextPaint
import android.view.View

import html.TagSpan

import app.util.ThemeManager
class RewriteClickableSpan(activity: ArticleRewriteActivity, start: Int, content: String, isTitle: Boolean) : TagSpan() {
    private val activity: ArticleRewriteActivity
    private val start: Int
    private val content: String
    private val isTitle: Boolean

    init {
        this.activity = activity
        this.start = start
        this.content = content
        this.isTitle = isTitle
    }

    public override fun onClick(widget: View) {
        activity.selectedItem?.start = start
        // The span's range is rebuilt from its own data; for example, start 12 and a 4-character
        // text give end 16, so the next rewrite replaces exactly this span.
        activity.selectedItem?.end = start + content.length
        activity.selectedItem?.text = content
        activity.showRewriteDialog(rawContent, activity.selectedItem, isTitle)
    }

    public override fun updateDrawState(ds: TextPaint) {
        ds.setColor(ThemeManager.darkGreen)
        ds.setUnderlineText(false)
    }
}
