/*
 * String map allowing null keys and values, starting with one fixed position entry.
 */
package com.valdazo.tanke.ui.mywritepage.publish

class ShortStorySettingsParams : HashMap<String?, String?>() {

    init {
        put("position", "短篇作品设置页")
    }

}
