/*
 * A HashMap of strings created holding a single "Location" entry.
 */
package com.valdazo.tanke.ui.mediaplayer.view

class LocationMap : HashMap<String, String>() {
    init {
        put("Location", "有声播放器")
    }
}
