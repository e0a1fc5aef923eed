/*
 * Same two entries, logged when the publish page reports success.
 */
package com.valdazo.tanke.ui.mywritepage.rewrite

internal class ReviseSuccessEventMap(dataTag: String) : HashMap<String, String>() {
    init {
        put("FunctionName", "成功提交")
        put("WordsNumFrequency", dataTag)
    }
}
