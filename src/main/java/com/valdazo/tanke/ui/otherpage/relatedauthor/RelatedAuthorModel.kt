/*
 * Holds one similar-author entry in mutable nullable fields, each starting from a non-null default
 * so nothing must be set at construction.
 */
package com.valdazo.tanke.ui.otherpage.relatedauthor

import app.page.type.FollowStatus

/**
 *@description: 相似作者数据类
 */
class RelatedAuthorModel {
    var userId: Int? = -1
    var nickName: String? = ""
    var totalWordCount: String? = ""
    var fansCount: String? = ""
    var head: String? = ""
    var rcmdSource: String? = ""
    var followStatus: FollowStatus? = FollowStatus.None
}
