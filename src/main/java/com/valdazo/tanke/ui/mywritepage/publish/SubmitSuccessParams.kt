/*
 * String map preset with fixed function-name and article-type entries, sharing its article type
 * with PublishParams.
 */
package com.valdazo.tanke.ui.mywritepage.publish

class SubmitSuccessParams : HashMap<String, String>() {

    init {
        put("functionname", "投稿成功")
        put("articleType", "短篇")
    }

}
