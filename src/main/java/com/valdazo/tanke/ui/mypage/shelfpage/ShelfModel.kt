/*
 * Holds one bookshelf entry and syncs it with local storage through save. Setters turn null
 * strings into empty ones and copy the first cover's URL into coverLink. save builds the display
 * title, hands the model to ShelfDbHelper and merges the stored fields back.
 */
package com.valdazo.tanke.ui.mypage.shelfpage

import com.talbezo.tanke.bean.ImageAttach

class ShelfModel {
    var id: Int = -1
    var name: String? = ""
        set(value) {
            var valueField = value
            if (value == null) valueField = ""
            field = valueField
        }
    var type = -1
    var title: String = ""
    var isSub: Int = 0
    var hasShowNotice: Int = -1
    var hasShowSeriesNotice = -1
    /**
     * Setting a cover list with at least one item overwrites coverLink with the first item's url;
     * an empty list leaves coverLink unchanged.
     */
    var cover: List<ImageAttach> = emptyList<ImageAttach>().toMutableList()
        set(value) {
            field = value
            if (field.size > 0 && field[0] != null) coverLink = field[0].url
        }

    var coverLink: String = ""
    var prefix: String = ""
    var firstArticleId = -1
    var firstArticleTitle: String = ""
    var appScene: Int = 0
    var isCheck: Boolean = false
    var createTime: Long = -1
    var latestTime: Long = -1
    var lastReadId = -1
    var lastReadTitle: String? = ""
        set(value) {
            var valueField = value
            if (value == null) valueField = ""
            field = valueField
        }
    var lastReadTime: Long = -1
    var bookType: Int = 0
    var hasReadCount: Int = 0
    var hasReadChapterId = ""
    var hasReadSubjectId = ""
    var rcmdSource: String? = ""
        set(value) {
            var valueField = value
            if (value == null) valueField = ""
            field = valueField
        }


    fun save() {
        // Type 2 joins prefix and title with a space, so prefix Vol and title One give Vol One;
        // the value is replaced by the stored one after saving.
        if (type == 2) {
            firstArticleTitle = "$prefix $title"
        } else {
            firstArticleTitle = title
        }
        val result = ShelfDbHelper.getInstance().saveModel(this)
        // A stored lastReadId of 0 or less keeps the local id and title.
        if (result.lastReadId > 0) {
            lastReadId = result.lastReadId
            lastReadTitle = result.lastReadTitle
        }
        lastReadTime = result.lastReadTime
        val collectLatestTime = lastReadTime
        firstArticleTitle = result.firstArticleTitle
        createTime = result.createTime
        coverLink = result.coverLink
        // A read time no later than creation is lifted to createTime; for example, -1 with
        // createTime 500 becomes 500.
        if (collectLatestTime <= createTime) {
            lastReadTime = createTime
        }
        // An empty read title falls back to the article title returned from storage.
        if (lastReadTitle != null && lastReadTitle!!.isEmpty()) {
            lastReadTitle = firstArticleTitle
        }
    }

    override fun toString(): String {
        return "ShelfModel(id=$id, name=$name, type=$type, title='$title', isSub=$isSub, hasShowNotice=$hasShowNotice, hasReadCount=$hasReadCount)"
    }
}
