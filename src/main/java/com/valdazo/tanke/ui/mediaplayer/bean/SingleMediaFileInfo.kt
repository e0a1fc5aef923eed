package com.valdazo.tanke.ui.mediaplayer.bean

import com.alibaba.fastjson.JSONObject
import app.util.StringUtils
import java.io.Serializable

/**
 * 适配服务端返回的单个音频文件对象(网络)
 */
class SingleMediaFileInfo : Serializable {

    /**
     * 音频 url
     */
    var url: String? = ""

    /**
     * 音频 id
     */
    var audioId: String? = ""

    /**
     * 音频文件序号
     */
    var fileIndex = -1

    /**
     * 音频标题
     */
    var title: String? = ""

    /**
     * 音频文件名字
     */
    var fileName: String? = ""

    /**
     * 本地文件大小
     */
    var fileSize = -1L

    /**
     * 文件存放到本地的地址
     */
    var filePath: String? = ""

    /**
     * 网络文件大小
     */
    var netFileSize = -1L

    /**
     * 音频时长
     */
    var duration: String? = ""

    /**
     * 音频 hash
     */
    var qhash: String? = ""

    /**
     * 播放状态标志
     */
    var hasPlayed = -1

    /**
     * 已下载部分的大小
     */
    var downloadPartSize = -1L

    /**
     * 购买状态
     */
    var audioPurchase = false

    var audioAuto = false

    /**
     * 暂停状态
     */
    var isPause = -1;

    /**
     * 是否点击暂停
     */
    var isClickPause = -1;

    /**
     * String fields default to "" and numeric fields to -1 until they are filled. This is the
     * class's only constructor: fastjson reads a Kotlin class through its no-argument constructor
     * only when it has no other (the feed's cached rows carry their media files).
     */
    constructor()

    companion object {
        /**
         * Only keys present in the JSON overwrite the defaults; audioId, title and the local file
         * and play fields are never set here.
         */
        @JvmStatic
        fun fromJson(jsonObject: JSONObject): SingleMediaFileInfo = SingleMediaFileInfo().apply { jsonObject.apply {
            if (containsKey("url")) {
                url = StringUtils.getStringOrEmpty(this, "url")
            }
            if (containsKey("qhash")) {
                qhash = StringUtils.getStringOrEmpty(this, "qhash")
            }
            if (containsKey("size")) {
                // The server's "size" goes to netFileSize, kept apart from the local fileSize.
                netFileSize = getLongValue("size")
            }
            if (containsKey("duration")) {
                duration = StringUtils.getStringOrEmpty(this, "duration")
            }
        } }
    }

    override fun toString(): String {
        return "url = $url \n audioId = $audioId" +
                "title = $title \n" +
                "fileName = $fileName\n" +
                "duration = $duration \n" +
                "downloadPartSize = $downloadPartSize \n" +
                "netFileSize = $netFileSize \n" +
                "fileSize = $fileSize \n" +
                "fileIndex = $fileIndex \n" +
                "pause = $isPause"
    }
}
