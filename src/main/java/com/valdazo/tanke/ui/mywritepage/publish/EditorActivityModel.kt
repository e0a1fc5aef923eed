/*
 * Serializable holder of tag and activity fields, so it can be passed as a Serializable extra.
 * Every property is nullable and starts from a default: -1 for tagId and the times, empty strings,
 * false or 0.
 */
package com.valdazo.tanke.ui.mywritepage.publish

import java.io.Serializable

class EditorActivityModel : Serializable {
    var tagId: Int? = -1
    var tagName: String? = ""
    var brief: String? = ""
    var url: String? = ""
    var startTime: Long? = -1
    var endTime: Long? = -1
    var isSelect: Boolean? = false
    var createTime: Long? = 0L
    var waId: Int? = 0
    var articleFlag: Int? = 0
    var bookFlag: Int? = 0
    var subjectFlag: Int? = 0
    var type: Int? = 0
}
