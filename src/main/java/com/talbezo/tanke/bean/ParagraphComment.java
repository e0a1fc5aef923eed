/*
 * Carries a paragraph's comment count and status, keyed by pId. It can be built empty with
 * defaults, from a fastjson JSONObject, or from an Android Parcel, and it writes itself back to a
 * Parcel so it can pass between Android components.
 */
package com.talbezo.tanke.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import app.util.StringUtils;

public class ParagraphComment implements Parcelable {
    public int count;
    public int status;
    public String pId;//段落id

    public ParagraphComment() {
        pId = "0";
        count = 0;
        status = 0;
    }

    /**
     * Sets only the keys that are present. A missing key leaves its field at the Java default, so
     * pId stays null here rather than the "0" the no-arg constructor gives. A null jsonObject
     * throws NullPointerException at containsKey.
     */
    public ParagraphComment(JSONObject jsonObject) {
        if (jsonObject.containsKey("pId")) {
            setPId(StringUtils.getStringOrEmpty(jsonObject, "pId"));
        }
        if (jsonObject.containsKey("count")) {
            setCount(jsonObject.getIntValue("count"));
        }
        if (jsonObject.containsKey("status")) {
            setStatus(jsonObject.getIntValue("status"));
        }
    }

    /**
     * Reads pId, count and status in the same order writeToParcel writes them. Changing either
     * order makes every field read the wrong value.
     */
    public ParagraphComment(Parcel in) {
        pId = in.readString();
        count = in.readInt();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pId);
        dest.writeInt(count);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParagraphComment> CREATOR = new Creator<ParagraphComment>() {
        @Override
        public ParagraphComment createFromParcel(Parcel in) {
            return new ParagraphComment(in);
        }

        @Override
        public ParagraphComment[] newArray(int size) {
            return new ParagraphComment[size];
        }
    };

    public String getPId() {
        return pId;
    }

    public int getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }
}
