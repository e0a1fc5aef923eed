/*
 * Analytics map pairing a fixed function name with the word-count bucket.
 */
package com.valdazo.tanke.ui.mywritepage.rewrite

internal class ReviseClickEventMap(dataTag: String) : HashMap<String, String>() {
    init {
        put("FunctionName", "成功提交")
        put("WordsNumFrequency", dataTag)
    }
}
