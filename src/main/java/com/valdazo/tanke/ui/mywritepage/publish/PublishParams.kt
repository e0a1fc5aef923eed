/*
 * String map that starts with fixed function-name and article-type entries; callers may add or
 * overwrite keys.
 */
package com.valdazo.tanke.ui.mywritepage.publish

class PublishParams : HashMap<String, String>() {

    init {
        put("functionname", "发布")
        put("articleType", "短篇")
    }

}
