/*
 * Serializable tag or category entry built from a fastjson object or through its setters. The JSON
 * constructor accepts both the tag keys and the category keys, and the category keys win when both
 * are present. Setting a name may also store a traditional-script copy when the app-wide language
 * flag is on, and the no-argument name getter picks between the two copies at read time.
 */
package com.valdazo.tanke.ui.discoverypage.search.searchview.tags;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;

import java.io.Serializable;

import app.util.ChineseUtils;
import app.util.StringUtils;

public class TagItemModel implements Serializable {
    private String categoryString;
    private int endStatus;
    private int id;
    private String tagName;
    private String tagNameT;
    private int updateStatus;

    public TagItemModel() {
    }

    /**
     * Keys are applied in order, so a payload that has both "tagId" and "categoryId" ends with the
     * category id, and the same holds for the names. Only the first element of "categoryStatus" is
     * read, and fastjson's getIntValue yields 0 for a missing key. Keys that are absent leave the
     * fields at 0 or null.
     */
    public TagItemModel(JSONObject jsonObject) {
        if (jsonObject.containsKey("tagId")) {
            setTagId(jsonObject.getInteger("tagId"));
        }
        if (jsonObject.containsKey("tagName")) {
            setTagName(StringUtils.getStringOrEmpty(jsonObject, "tagName"));
        }
        if (jsonObject.containsKey("categoryStatus")) {
            JSONArray statusArray = jsonObject.getJSONArray("categoryStatus");
            if (statusArray != null && statusArray.size() > 0) {
                JSONObject statusObject = statusArray.getJSONObject(0);
                if (statusObject != null) {
                    setUpdateStatus(statusObject.getIntValue("updateStatus"));
                    setEndStatus(statusObject.getIntValue("endStatus"));
                }
            }
        }
        if (jsonObject.containsKey("categoryId")) {
            setTagId(jsonObject.getInteger("categoryId"));
        }
        if (jsonObject.containsKey("categoryName")) {
            setTagName(StringUtils.getStringOrEmpty(jsonObject, "categoryName"));
        }
    }

    public String getCategoryString() {
        return this.categoryString == null ? "" : this.categoryString;
    }

    public int getEndStatus() {
        return this.endStatus;
    }

    /**
     * The traditional copy is filled only by setTagName while the language flag is on, so passing
     * true can return null.
     */
    public String getTagName(boolean traditional) {
        return traditional ? this.tagNameT : this.tagName;
    }

    public int getUpdateStatus() {
        return this.updateStatus;
    }

    public void setCategoryString(String categoryString) {
        this.categoryString = categoryString;
    }

    public void setEndStatus(int endStatus) {
        this.endStatus = endStatus;
    }

    public void setTagId(int id) {
        this.id = id;
    }

    /**
     * The converted copy follows the flag's value at the time of this call; it is not recomputed
     * later if the flag changes.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
        if (TankeApplication.isTraditionalLanguage) {
            this.tagNameT = ChineseUtils.toTraditional(tagName);
        }
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    /**
     * A null name is stored back as "" and returned, whatever the flag says. Otherwise the flag
     * decides between the converted copy and the original.
     */
    public String getTagName() {
        String name = this.tagName;
        if (name == null) {
            this.tagName = "";
            return "";
        }
        return TankeApplication.isTraditionalLanguage ? this.tagNameT : this.tagName;
    }

    public int getTagId() {
        return this.id;
    }
}
