/*
 * Models one search-suggestion or search-history entry built from a server JSON object. The
 * constructor copies the known keys into fields and passes the display text through setRecord.
 * setRecord keeps the raw text, keeps a Traditional Chinese copy when
 * TankeApplication.isTraditionalLanguage is set, and builds a spannable from the displayed form.
 * getRecord serves the UI and getRecordSave serves storage, and both depend on setRecord having
 * run after the language flag was set.
 */
package com.talbezo.tanke.bean;

import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;

import app.util.ChineseUtils;
import app.util.ThemeManager;
import app.util.CommonUtils;

public class SearchRecord {
    private String record = "";
    private String recordT = "";
    public Long addtime;

    private boolean isFromHistory = false;//标记是否来自搜索历史的记录

    private String objectId;
    private int objectType;
    private boolean audio;
    private String rcmdSource = "";

    private int isSignAuthor;
    private int isFollow;
    private String objectName;
    public int type;

    private SpannableStringBuilder lightTagName;

    /**
     * A null object leaves every field at its default, including type 0 and a null addtime. The
     * object key wins over text when both exist, and audio is true only for the exact string 1.
     * addtime records the moment of parsing in epoch milliseconds.
     */
    public SearchRecord(JSONObject object, int type) {
        super();
        if (object != null) {
            if (object.containsKey("objectId")) {
                this.objectId = object.getString("objectId");
            }
            if (object.containsKey("object")) {
                this.setRecord(object.getString("object"));
            } else if (object.containsKey("text")) {
                this.setRecord(object.getString("text"));
            }
            if (object.containsKey("audio")) {
                this.audio = "1".equals(object.getString("audio"));
            }
            if (object.containsKey("objectName")) {
                this.objectName = object.getString("objectName");
            }
            if (object.containsKey("rcmdSource")) {
                this.rcmdSource = object.getString("rcmdSource");
            }
            if (object.containsKey("type")) {
                objectType = object.getIntValue("type");
            }
            if (object.containsKey("isSignAuthor")) {
                isSignAuthor = object.getIntValue("isSignAuthor");
            }
            if (object.containsKey("isFollow")) {
                isFollow = object.getIntValue("isFollow");
            }
            this.type = type;
            addtime = System.currentTimeMillis();
        }
    }

    /**
     * Leaves record and recordT empty, and lightTagName and addtime null, until they are set.
     */
    public SearchRecord() {
    }

    public boolean getAudio() {
        return audio;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsSignAuthor() {
        return isSignAuthor;
    }

    public void setIsSignAuthor(int isSignAuthor) {
        this.isSignAuthor = isSignAuthor;
    }

    public SpannableStringBuilder getLightTagName() {
        return lightTagName;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public int getObjectType() {
        return objectType;
    }

    public String getRcmdSource() {
        return rcmdSource == null ? "" : rcmdSource;
    }

    /**
     * 获取用于保存的搜索记录内容
     */
    public String getRecordSave() {
        // Returns the spannable's text, so with the Traditional flag on it saves the converted
        // form rather than record. record is used when lightTagName is null, as after the no-arg
        // or the null-object constructor.
        if (lightTagName != null) {
            return lightTagName.toString();
        }
        return record;
    }

    /**
     * 获取UI展示所需的搜索内容
     */
    public String getRecord() {
        if (TankeApplication.isTraditionalLanguage) {
            return recordT;
        }
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
        // recordT is written only here and only while the flag is on; otherwise it keeps its
        // previous value, which is empty for a new object.
        if (TankeApplication.isTraditionalLanguage) {
            recordT = ChineseUtils.toTraditional(this.record);
        }
        // Built from getRecord, so it must come after the recordT update above; the text is passed
        // with the hl tag name and the theme's dark green colour.
        lightTagName = CommonUtils.toHtmlSpannable(getRecord(), "hl", ThemeManager.darkGreen);
    }

    /**
     * 是否来自搜索历史
     */
    public boolean isFromHistory() {
        return isFromHistory;
    }

    /**
     * 标记这条搜索记录是否来自搜索历史
     */
    public void setFromHistory(boolean isFromHistory) {
        this.isFromHistory = isFromHistory;
    }

    /**
     * Uses the raw record, not the Traditional copy.
     */
    public String toStringInfo() {
        return "record:" + record + " addtime:" + addtime;
    }
}
