/*
 * Shows an article title and body from intent extras in a text view that has a CommentMenu
 * selection menu configured by ArticleCopyMenuConfig. Picking the first menu entry only shows a
 * toast. Any other entry returns the item's text to the caller as a result and closes the screen.
 * The menu is built in onCreate and released in onDestroy.
 */
package com.valdazo.tanke.ui.mywritepage.publish

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import com.ixberel.ixberel.databinding.ActivityArticleCopyBinding
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity
import app.util.CommonUtils
import app.util.ThemeManager
import app.util.ViewUtils
import menu.CommentMenu
import menu.MenuItem

class ArticleCopyActivity : SwipeBackActivity() {
    private var selectionHelper: CommentMenu? = null

    private lateinit var binding: ActivityArticleCopyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArticleCopyBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)
        ViewUtils.setStatusBar(this)

        binding.uvArticleCopyNav.setLeftClickListener {
            finish()
        }

        // A null intent or a missing extra yields an empty string, so the views show blank text
        // instead of failing.
        val title = intent?.getStringExtra("title") ?: ""
        binding.tvTitle.text = title

        val content = intent?.getStringExtra("article_text") ?: ""
        // Every occurrence of this character is stripped from the body before it is displayed.
        binding.tvArticleCopy.text = content.replace("\u270e", "")
        selectionHelper = CommentMenu(binding.tvArticleCopy).apply {
            setMenuCallback(ArticleCopyMenuConfig())
            setMenuActionListener(object : CommentMenu.MenuActionListener {
                override fun onTouchEvent(event: MotionEvent?): Boolean {
                    return false
                }

                override fun onSelectionChanged(item: MenuItem?) {

                }

                override fun onMenuShowChanged(isVisible: Boolean) {

                }

                override fun onMenuItemClick(position: Int, item: MenuItem?) {
                    // Positions follow the order of ArticleCopyMenuConfig.getMenuItems, so 0 is
                    // the copy entry, and here it only shows a toast.
                    if (position == 0) {
                        CommonUtils.showShortToast("复制成功")
                    } else {
                        // Any other position puts the item's text (null when item is null) under
                        // desc_content, sets result code 10082, then finishes.
                        val intent = Intent().apply {
                            var content = item?.text
                            putExtra("desc_content", content)
                        }
                        setResult(10082, intent)
                        finish()
                    }
                }

                override fun onClick() {

                }
            })
        }

        val rootView = getRootView() ?: return
        rootView.setBackgroundColor(ThemeManager.bgWhite)
    }

    override fun onDestroy() {
        selectionHelper?.release()
        super.onDestroy()
    }
}
