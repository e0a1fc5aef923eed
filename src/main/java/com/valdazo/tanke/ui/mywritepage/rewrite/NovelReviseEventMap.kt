/*
 * Single-entry analytics map putting the given tag under "FunctionName".
 */
package com.valdazo.tanke.ui.mywritepage.rewrite

internal class NovelReviseEventMap(tag: String?) : HashMap<String?, String?>() {
    init {
        put("FunctionName", tag)
    }
}
