/*
 * Turns the string key/value map carried by a push message into typed fields that PushHandler
 * reads to choose and fill the page to open. Keys other than the five it matches are ignored. A
 * null map, or one missing a key, leaves the matching field at its default: type null and each
 * number 0.
 */
package app.push;

import androidx.annotation.NonNull;

import java.util.Map;

import app.page.type.PageType;
import app.util.StringUtils;

/**
 * Description: 推送数据对象
 */

public class PushData {
    public PageType type;
    public int      objectId;
    public int      parentId;
    public int      jumpToBreakPoint;
    public int      tagScene;           // topic 中的tab值
    /**
     * Only the no-argument constructor sets this explicitly, and the map constructor never reads a
     * key for it, so both leave it false.
     */
    public boolean  needShowMediaView;

    public PushData() {
        needShowMediaView = false;
    }


    public PushData(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key   = entry.getKey();
                String value = entry.getValue();

                //页面跳转类型
                if ("tag".equals(key)) {
                    // The value goes through parseIntOrDefault with 5 as its fallback before
                    // PageType.fromCode; type stays null when no "tag" key is present.
                    type = PageType.fromCode(StringUtils.parseIntOrDefault(value, 5));
                }

                if ("parentId".equals(key)) {
                    parentId = StringUtils.parseInt(value);
                }

                if ("objectId".equals(key)) {
                    objectId = StringUtils.parseInt(value);
                }

                if ("jumpToBreakPoint".equals(key)) {
                    jumpToBreakPoint = StringUtils.parseInt(value);
                }

                if ("tag_scene".equals(key)) {
                    tagScene = StringUtils.parseInt(value);
                }
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Reads type.getCode() when type is set; a null type is shown as "null".
        return "推送数据------>跳转类型：" + (type == null ? "null" : String.valueOf(type.getCode())) + "id:" + objectId;
    }
}
