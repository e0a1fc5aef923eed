/*
 * Tag entry read from JSON, which supplies only tagId and tagName, or restored from a Parcel. A
 * traditional-script copy of the name is kept when TankeApplication.isTraditionalLanguage is on.
 * setTagName fills both names and builds the highlighted lightTagName, and getTagName picks a name
 * by the same flag.
 */
package com.talbezo.tanke.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;

import app.util.ChineseUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.CommonUtils;

public class HotTag implements Parcelable {
    private int inActivity;
    private int tagId;
    /**
     * Not parceled, so a copy restored from a Parcel has null here until setTagName runs.
     */
    private SpannableStringBuilder lightTagName;
    private String tagName;
    private String tagNameT;
    private int type;
    private int aid;
    public static final Parcelable.Creator<HotTag> CREATOR = new Parcelable.Creator<HotTag>() {
        @Override
        public HotTag createFromParcel(Parcel in) {
            return new HotTag(in);
        }

        @Override
        public HotTag[] newArray(int size) {
            return new HotTag[size];
        }
    };

    public HotTag() {
    }

    /**
     * Order must match writeToParcel: tagId, tagName, tagNameT, type, aid, inActivity. tagNameT is
     * carried as is, so a copy made with the flag off keeps null even if the receiving side has it
     * on.
     */
    public HotTag(Parcel in) {
        this.tagId = in.readInt();
        this.tagName = in.readString();
        this.tagNameT = in.readString();
        this.type = in.readInt();
        this.aid = in.readInt();
        this.inActivity = in.readInt();
    }

    public HotTag(JSONObject jsonObject) {
        if (jsonObject.containsKey("tagId")) {
            this.setTagId(jsonObject.getIntValue("tagId"));
        }
        if (jsonObject.containsKey("tagName")) {
            this.setTagName(StringUtils.getStringOrEmpty(jsonObject, "tagName"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAid() {
        return aid;
    }

    public int getInActivity() {
        return inActivity;
    }


    public SpannableStringBuilder getLightTagName() {
        return lightTagName;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        // Returns null when the flag is on but tagNameT was never filled, as happens after
        // setTagName ran with the flag off.
        return TankeApplication.isTraditionalLanguage ? this.tagNameT : this.tagName;
    }

    public int getType() {
        return type;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setInActivity(int inActivity) {
        this.inActivity = inActivity;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
        if (TankeApplication.isTraditionalLanguage) {
            this.tagNameT = ChineseUtils.toTraditional(tagName);
        }
        // Made from the simplified tagName, not the traditional copy, whatever the flag says.
        this.lightTagName = CommonUtils.toHtmlSpannable(tagName, "hl", ThemeManager.darkGreen);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "HotTag{" +
               "tagId=" + tagId +
               ", lightTagName='" + lightTagName + '\'' +
               ", tagName='" + tagName + '\'' +
               ", tagNameT='" + tagNameT + '\'' +
               ", type=" + type +
               ", aid=" + aid +
               '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tagId);
        dest.writeString(this.tagName);
        dest.writeString(this.tagNameT);
        dest.writeInt(this.type);
        dest.writeInt(this.aid);
        dest.writeInt(this.inActivity);
    }

}
