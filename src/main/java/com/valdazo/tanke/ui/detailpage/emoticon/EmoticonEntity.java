/*
 * Holds one emoticon: a numeric id, a display name, a sort weight, and either bundled resource ids
 * or a remote image URL. It is built either from resource ids or from a fastjson object, where any
 * missing key leaves its field at the Java default. getNameContent gives the bracketed token that
 * EmoticonTextView matches in text. getUrl and getBigUrl return thumbnail URLs sized to 22 dp and
 * 36 dp, or null when no URL is set.
 */
package com.valdazo.tanke.ui.detailpage.emoticon;

import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.StringUtils;

import com.alibaba.fastjson.JSONObject;

public class EmoticonEntity {

    private int eId;
    private String name;
    private int weight;
    private String url;
    private int resId;
    private int bigResId;
    private String resName;

    /**
     * The appResId argument is stored as the large-image resource id.
     */
    public EmoticonEntity(int eId, int weight, int resId, int appResId, String name, String resName) {
        this.eId = eId;
        this.weight = weight;
        this.resId = resId;
        this.bigResId = appResId;
        this.name = name;
        this.resName = resName;
    }

    public EmoticonEntity(JSONObject resObj) {
        if (resObj.containsKey("eId")) {
            this.eId = resObj.getIntValue("eId");
        }

        if (resObj.containsKey("name")) {
            this.name = resObj.getString("name");
        }

        if (resObj.containsKey("url")) {
            this.url = resObj.getString("url");
        }

        if (resObj.containsKey("weight")) {
            this.weight = resObj.getIntValue("weight");
        }

        if (resObj.containsKey("resId")) {
            this.resId = resObj.getIntValue("resId");
        }

        if (resObj.containsKey("bigResId")) {
            this.bigResId = resObj.getIntValue("bigResId");
        }

        if (resObj.containsKey("resName")) {
            this.resName = resObj.getString("resName");
        }
    }

    public int getBigResId() {
        return bigResId;
    }

    /**
     * Returns null for a blank url so callers can tell that no remote image exists.
     */
    public String getBigUrl() {
        return StringUtils.isBlank(url) ? null : ImageUrls.thumbnailWidthUrl(this.url, CommonUtils.dpToPx(36.0F));
    }

    public String getName() {
        return name;
    }

    /**
     * Example: name "smile" gives "[smile]", and a blank name gives "", which no text token can
     * match.
     */
    public String getNameContent() {
        if (StringUtils.isBlank(name)) {
            return "";
        } else {
            return "[" + name + "]";
        }
    }

    public int getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public String getUrl() {
        return StringUtils.isBlank(url) ? null : ImageUrls.thumbnailWidthUrl(url, CommonUtils.dpToPx(22.0F));
    }

    public int getWeight() {
        return weight;
    }

    public void setBigResId(int bigResId) {
        this.bigResId = bigResId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    /**
     * Copies only the id, weight and url; the name and resource ids keep this entity's own values.
     */
    public void updateEmoticon(EmoticonEntity entity) {
        this.eId = entity.eId;
        this.weight = entity.weight;
        this.url = entity.url;
    }
}
