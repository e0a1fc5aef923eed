/*
 * Holds an article id, title, cover and tag list for the hot content dialog, and saves itself to
 * HotContentStore with the value 0.
 */
package com.valdazo.tanke.ui.mainchoice.newuser.bean

import com.talbezo.tanke.bean.HotTag
import com.talbezo.tanke.bean.ImageAttach
import com.valdazo.tanke.ui.mainchoice.newuser.HotContentStore

/**
 * 热门阅读内容dialog实体
 */
class HotDialogModel {
    var articleId: Int? = -1
    var title: String? = ""
    var attaches: List<ImageAttach> = listOf<ImageAttach>().toMutableList()
        set(value) {
            field = value
            if (field.size > 0) {
                coverLink = field[0].url
            }
        }
    /**
     * Unlike attaches, this list may be set to null.
     */
    var tagList: List<HotTag>? = listOf<HotTag>().toMutableList()
    var coverLink: String? = ""

    fun save() {
        HotContentStore.instance().save(this, 0)
    }

    override fun toString(): String {
        // Prints only the id, title and derived coverLink, leaving out attaches and tags.
        return "article: $articleId, " +
                "title: $title, " +
                "coverLink: $coverLink"
    }
}
