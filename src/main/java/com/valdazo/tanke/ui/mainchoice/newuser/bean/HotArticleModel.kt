/*
 * Holds one hot article entry, with numeric fields defaulting to -1 and text to empty, and writes
 * itself to HotContentStore through save(). Assigning attaches also fills coverLink from the first
 * attachment.
 */
package com.valdazo.tanke.ui.mainchoice.newuser.bean

import com.talbezo.tanke.bean.ImageAttach
import com.valdazo.tanke.ui.mainchoice.newuser.HotContentStore

/**
 * 热门阅读内容 文章 实体
 */
class HotArticleModel {
    var userId: Int? = -1
    var nickname: String? = ""
    var head: String? = ""
    var finalizedtime: Long? = -1
    var articleId: Int? = -1
    var title: String? = ""
    var brief: String? = ""
    var likeCount: Int? = -1
    /**
     * The initial empty list is stored straight into the field, so this setter does not run at
     * construction. Assigning an empty list later leaves coverLink unchanged.
     */
    var attaches: List<ImageAttach> = listOf<ImageAttach>().toMutableList()
        set(value) {
            field = value
            if (field.size > 0) {
                coverLink = field[0].url
            }
        }
    var coverLink: String? = ""
    var lastGetHeatTime: String? = ""
    var authorType: Int? = -1
    var authType: Int? = -1
    var movieNum: Int? = -1
    var tvNum: Int? = -1
    var bookNum: Int? = -1
    var gameNum: Int? = -1
    var type: Int? = -1
    var categoryId: Int? = -1
    var categoryName : String? = ""
    var commentNum: Int? = -1
    var kId: Int? = -1
    var kindName : String? = ""
    var articleType : Int? = -1
    var heat : Int? = -1
    var audioStatus : Int? = -1
    var hour : Int? = -1

    fun save() {
        // Passes this object with the value 4; each model here passes a different value (0, 1, 2
        // or 4).
        HotContentStore.instance().save(this, 4)
    }
}
