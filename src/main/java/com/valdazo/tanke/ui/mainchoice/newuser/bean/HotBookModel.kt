/*
 * Holds one hot book entry and saves itself to HotContentStore with the value 2. Each of its two
 * cover lists feeds its own link field.
 */
package com.valdazo.tanke.ui.mainchoice.newuser.bean

import com.talbezo.tanke.bean.ImageAttach
import com.valdazo.tanke.ui.mainchoice.newuser.HotContentStore

/**
 * 热门阅读内容 书冊 实体
 */
class HotBookModel {
    var bookId: Int? = -1
    var bookName: String? = ""
    var userId: Int? = -1
    var nickname: String? = ""
    var brief: String? = ""
    var categoryId: Int? = -1
    var categoryName: String? = ""
    /**
     * Only a non-empty list updates coverLink, to the first item's url, so two covers yield the
     * first one's url. An empty list keeps the previous link.
     */
    var portraitCover: List<ImageAttach> = listOf<ImageAttach>().toMutableList()
        set(value) {
            field = value
            if (field.size > 0) {
                coverLink = field[0].url
            }
        }
    var landspaceCover: List<ImageAttach> = listOf<ImageAttach>().toMutableList()
        set(value) {
            field = value
            if (field.size > 0) {
                // Fills gasBgLink, not coverLink, so portraitCover and landspaceCover can be
                // assigned in either order and give the same two links.
                gasBgLink = field[0].url
            }
        }
    var lastChapterId: Int? = -1
    var lastTitle: String? = ""
    var clickNum: Int? = -1
    var isEnd: Int? = -1
    var isSub: Int? = -1
    var prefix: String? = ""
    var coverLink: String? = ""
    var gasBgLink: String? = ""

    fun save() {
        HotContentStore.instance().save(this, 2)
    }
}
