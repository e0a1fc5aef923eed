/*
 * Parcelable record of one user who reacted to an article, holding the article id, user id, head
 * text and an extra int. It can be built from a fastjson object or rebuilt from a Parcel, and
 * writeToParcel writes the fields in the order that the Parcel constructor reads them back.
 */
package com.talbezo.tanke.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import app.util.StringUtils;

public class RecommendArticleLikeUser implements Parcelable {
    public int articleId;
    public int userId;
    public int extraValue;
    public String head;

    public RecommendArticleLikeUser() {
    }

    /**
     * json must be non-null because containsKey runs outside the try blocks. Any failure while
     * reading a value is swallowed, so a null articleId, which throws when the (int) cast unboxes
     * it, leaves the field at 0. extraValue is never read here.
     */
    public RecommendArticleLikeUser(JSONObject json) {
        if (json.containsKey("articleId")) {
            try {
                articleId = (int) json.getInteger("articleId");
            } catch (Exception e) {
            }
        }
        if (json.containsKey("head")) {
            try {
                head = StringUtils.getStringOrEmpty(json, "head");
            } catch (Exception e) {
            }
        }
        if (json.containsKey("userId")) {
            try {
                userId = (int) json.getInteger("userId");
            } catch (Exception e) {
            }
        }
    }

    /**
     * The read order articleId, userId, head, extraValue must match writeToParcel exactly, or the
     * values land in the wrong fields.
     */
    public RecommendArticleLikeUser(Parcel in) {
        articleId = in.readInt();
        userId = in.readInt();
        head = in.readString();
        extraValue = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(articleId);
        dest.writeInt(userId);
        dest.writeString(head);
        dest.writeInt(extraValue);
    }

    public static final Creator<RecommendArticleLikeUser> CREATOR = new Creator<RecommendArticleLikeUser>() {
        @Override
        public RecommendArticleLikeUser createFromParcel(Parcel in) {
            return new RecommendArticleLikeUser(in);
        }

        @Override
        public RecommendArticleLikeUser[] newArray(int size) {
            return new RecommendArticleLikeUser[size];
        }
    };
}
