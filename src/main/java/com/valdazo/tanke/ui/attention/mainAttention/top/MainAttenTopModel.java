/*
 * Holds one entry of the main attention list, filled either field by field through setters or from
 * a fastjson object, including its cover images. The display name can be shown in traditional
 * Chinese when TankeApplication.isTraditionalLanguage is set. That form is cached in objectNameT,
 * computed either when the name is set or lazily on first read. Entries with type "1" always keep
 * the name exactly as given. The type must be known before the name is set, because setObjectName
 * checks it.
 */
package com.valdazo.tanke.ui.attention.mainAttention.top;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;

import java.util.ArrayList;
import java.util.List;

import app.util.ChineseUtils;
import app.util.StringUtils;

public class MainAttenTopModel {

    private int count;
    private String head;
    private String objectId;
    private String objectName;
    private String objectNameT;
    private long changeTime;
    private String type;
    private List<ImageAttach> cover = new ArrayList<>();
    /**
     * When true, getObjectName returns the stored name unchanged even in traditional mode, so the
     * converted form is never produced or used.
     */
    public boolean isInsertDb = false;

    /**
     * Stays -1 until setCountDelete is called; nothing in this class reads it except its getter.
     */
    private int countDelete = -1;

    public MainAttenTopModel() {

    }

    /**
     * Each key is read only if present, so a missing key leaves that field at its default. Type is
     * read before objectName because setObjectName checks type; with type "1" the traditional
     * cache takes the raw name. Any exception ends parsing at that point and keeps the fields set
     * so far.
     */
    public MainAttenTopModel(JSONObject jsonObject) {
        try {
            if (jsonObject.containsKey("objectId"))
                setObjectId(StringUtils.getStringOrEmpty(jsonObject, "objectId"));
            if (jsonObject.containsKey("head"))
                setHead(StringUtils.getStringOrEmpty(jsonObject, "head"));
            if (jsonObject.containsKey("type"))
                setType(StringUtils.getStringOrEmpty(jsonObject, "type"));
            if (jsonObject.containsKey("objectName"))
                setObjectName(StringUtils.getStringOrEmpty(jsonObject, "objectName"));
            if (jsonObject.containsKey("count"))
                setCount(jsonObject.getIntValue("count"));
            if (jsonObject.containsKey("changeTime"))
                setChangeTime(jsonObject.getLongValue("changeTime"));
            if (jsonObject.containsKey("cover")) {
                // Each cover element becomes an ImageAttach appended to the list from getCover, so
                // the list is never null when items are added.
                JSONArray jsonArray = jsonObject.getJSONArray("cover");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject tempJsonObject = jsonArray.getJSONObject(i);
                        ImageAttach info = new ImageAttach(tempJsonObject);
                        getCover().add(info);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public long getChangeTime() {
        return changeTime;
    }

    public int getCount() {
        return count;
    }

    public int getCountDelete() {
        return countDelete;
    }

    /**
     * Recreates the list if setCover was given null, so callers can always add to the result.
     */
    public List<ImageAttach> getCover() {
        if (cover == null)
            cover = new ArrayList<>();
        return cover;
    }

    public String getHead() {
        return head;
    }

    public String getObjectId() {
        return objectId;
    }

    /**
     * Type "1" gets the raw name. Otherwise, in traditional mode and when not marked isInsertDb,
     * the converted name is returned. For example, after a name arrives with a null cache, the
     * first call converts it and later calls reuse the result.
     */
    public String getObjectName() {
        if ("1".equals(type))
            return objectName;
        else {
            if (TankeApplication.isTraditionalLanguage) {
                if (!isInsertDb) {
                    // Converts only once: the cached value is reused until setObjectName replaces
                    // it.
                    if (objectNameT == null && objectName != null)
                        objectNameT = ChineseUtils.toTraditional(objectName);
                    return objectNameT;
                }
            }
            return objectName;
        }
    }

    public String getType() {
        return type;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountDelete(int countDelete) {
        this.countDelete = countDelete;
    }

    public void setCover(List<ImageAttach> cover) {
        this.cover = cover;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * In traditional mode the cache is refreshed at once, so it matches the new name. If setType
     * is called afterwards, the cache keeps the choice made under the earlier type.
     */
    public void setObjectName(String objectName) {
        this.objectName = objectName;

        if (TankeApplication.isTraditionalLanguage) {
            if ("1".equals(type))
                objectNameT = objectName;
            else
                objectNameT = ChineseUtils.toTraditional(objectName);
        }
    }

    public void setType(String type) {
        this.type = type;
    }
}
