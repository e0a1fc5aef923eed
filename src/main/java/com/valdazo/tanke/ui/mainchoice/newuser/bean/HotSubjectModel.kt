/*
 * Holds one hot subject entry, defaulting numbers to -1 and text to empty, and saves itself to
 * HotContentStore with the value 1.
 */
package com.valdazo.tanke.ui.mainchoice.newuser.bean

import com.talbezo.tanke.bean.ImageAttach
import com.valdazo.tanke.ui.mainchoice.newuser.HotContentStore

/**
 * 热门阅读内容 专题 实体
 */
class HotSubjectModel {
    var sId: Int? = -1
    var subjectName: String? = ""
    /**
     * Copies the first cover url into coverLink. An empty list leaves coverLink as it was, so an
     * old link can remain.
     */
    var cover: List<ImageAttach> = listOf<ImageAttach>().toMutableList()
        set(value) {
            field = value
            if (field.size > 0) {
                coverLink = field[0].url
            }
        }
    var coverLink: String? = ""
    var isSubscribe: Int? = -1
    var kindName: String? = ""
    var kId: Int? = -1
    var authorId: Int? = -1
    var authorName: String? = ""
    var title: String? = ""
    var isEnd: Int? = -1
    var brief: String? = ""
    var clickCount: Int? = -1
    var isAudio: Int? = -1

    fun save() {
        HotContentStore.instance().save(this, 1)
    }
}
