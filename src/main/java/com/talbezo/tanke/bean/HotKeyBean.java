/*
 * Holds a list item with title, author, ids, type, category and cover images, built either from a
 * fastjson object or passed between Android components as a Parcelable. The JSON constructor goes
 * through the setters, so setTitle also builds the highlighted lightTagName, and cover entries
 * become ImageAttach objects. Parceling carries eleven fields, written and read in one fixed
 * order. lightTagName, noAiAssist and coverImages are left out and come back as null, 1 and an
 * empty list.
 */
package com.talbezo.tanke.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.CommonUtils;

public class HotKeyBean implements Parcelable {
    public String categoryName;
    public String nickname;
    public String title;
    public SpannableStringBuilder lightTagName;
    public long userId;
    public int objectId;
    public int bookId;
    public int type;
    public String head;
    public String brief;
    /**
     * Defaults to 1 and keeps that value when the JSON has no "noAiAssist" key. The Parcel
     * constructor does not read it either, so an unparceled copy always has 1.
     */
    public int noAiAssist = 1;
    public String articleContent;
    /**
     * Initialized here so the JSON constructor can add to it directly. There is no setter, so it
     * is never null.
     */
    public List<ImageAttach> coverImages = new ArrayList<>();
    public int categoryId;

    public static final Creator<HotKeyBean> CREATOR = new Creator<HotKeyBean>() {
        @Override
        public HotKeyBean createFromParcel(Parcel in) {
            return new HotKeyBean(in);
        }

        @Override
        public HotKeyBean[] newArray(int size) {
            return new HotKeyBean[size];
        }
    };

    public HotKeyBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: five strings, a long, three ints, a
     * string, then an int. Moving one field in either method shifts every later read. The title is
     * assigned directly rather than through setTitle, so lightTagName stays null on this path.
     */
    public HotKeyBean(Parcel in) {
        this.categoryName = in.readString();
        this.nickname = in.readString();
        this.title = in.readString();
        this.head = in.readString();
        this.brief = in.readString();
        this.userId = in.readLong();
        this.objectId = in.readInt();
        this.type = in.readInt();
        this.categoryId = in.readInt();
        this.articleContent = in.readString();
        this.bookId = in.readInt();
    }

    public HotKeyBean(JSONObject jsonObject) {
        if (jsonObject.containsKey("categoryName")) {
            this.setCategoryName(StringUtils.getStringOrEmpty(jsonObject, "categoryName"));
        }
        if (jsonObject.containsKey("nickname")) {
            this.setNickname(StringUtils.getStringOrEmpty(jsonObject, "nickname"));
        }
        if (jsonObject.containsKey("title")) {
            this.setTitle(StringUtils.getStringOrEmpty(jsonObject, "title"));
        }
        if (jsonObject.containsKey("head")) {
            this.setHead(StringUtils.getStringOrEmpty(jsonObject, "head"));
        }
        if (jsonObject.containsKey("brief")) {
            this.setBrief(StringUtils.getStringOrEmpty(jsonObject, "brief"));
        }
        if (jsonObject.containsKey("articleContent")) {
            this.setArticleContent(StringUtils.getStringOrEmpty(jsonObject, "articleContent"));
        }
        if (jsonObject.containsKey("userId")) {
            // getLongValue and getIntValue give 0 for a key present with a JSON null. Such keys
            // overwrite the defaults with 0, including noAiAssist's default of 1.
            this.setUserId(jsonObject.getLongValue("userId"));
        }
        if (jsonObject.containsKey("objectId")) {
            this.setObjectId(jsonObject.getIntValue("objectId"));
        }
        if (jsonObject.containsKey("bookId")) {
            this.setBookId(jsonObject.getIntValue("bookId"));
        }
        if (jsonObject.containsKey("noAiAssist")){
            this.setNoAiAssist(jsonObject.getIntValue("noAiAssist"));
        }
        if (jsonObject.containsKey("type")) {
            this.setType(jsonObject.getIntValue("type"));
        }
        if (jsonObject.containsKey("categoryId")) {
            this.setCategoryId(jsonObject.getIntValue("categoryId"));
        }
        // A missing, null or empty "cover" array leaves coverImages empty. Otherwise each element
        // is wrapped in an ImageAttach and added in array order.
        if (jsonObject.containsKey("cover")) {
            JSONArray coverArray = jsonObject.getJSONArray("cover");
            if (coverArray != null && coverArray.size() > 0) {
                for (int i = 0; i < coverArray.size(); i++) {
                    JSONObject object = coverArray.getJSONObject(i);
                    ImageAttach imageAttach = new ImageAttach(object);
                    coverImages.add(imageAttach);
                }
            }
        }
    }

    public String getArticleContent() {
        return articleContent;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBrief() {
        return brief;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getHead() {
        return head;
    }

    public List<ImageAttach> getCoverImages() {
        // Returns the field itself, so callers that add or remove entries change this bean's list.
        return coverImages;
    }

    public int getType() {
        return type;
    }

    public SpannableStringBuilder getLightTagName() {
        return lightTagName;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNoAiAssist() {
        return noAiAssist;
    }

    public int getObjectId() {
        return objectId;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNoAiAssist(int noAiAssist) {
        this.noAiAssist = noAiAssist;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setTitle(String title) {
        // Rebuilt on every title change from the raw title with the "hl" tag and the darkGreen
        // color, so lightTagName always follows the latest setTitle call.
        this.title = title;
        this.lightTagName = CommonUtils.toHtmlSpannable(this.title, "hl", ThemeManager.darkGreen);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence in step with the Parcel constructor. noAiAssist, coverImages and
        // lightTagName are not written.
        dest.writeString(this.categoryName);
        dest.writeString(this.nickname);
        dest.writeString(this.title);
        dest.writeString(this.head);
        dest.writeString(this.brief);
        dest.writeLong(this.userId);
        dest.writeInt(this.objectId);
        dest.writeInt(this.type);
        dest.writeInt(this.categoryId);
        dest.writeString(this.articleContent);
        dest.writeInt(this.bookId);
    }

}
