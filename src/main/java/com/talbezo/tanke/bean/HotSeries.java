/*
 * Parses a series entry from fastjson objects that may use different key names for the same value.
 * For each value it tries the aliases in a fixed order and takes the first key that is present.
 * Names go through setBookName, which keeps a traditional-script copy when
 * TankeApplication.isTraditionalLanguage is on and builds the highlighted lightTagName from
 * whichever copy getBookName returns. Cover images and tags become ImageAttach and TagItemModel
 * lists, and the string getters replace null with an empty string. fastPackage calls an int or
 * String setter by JSON key name through reflection.
 */
package com.talbezo.tanke.bean;

import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.util.ChineseUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.CommonUtils;

public class HotSeries {
    private String rcmdSource;
    private String categoryName;
    private String nickname;
    private String bookName;
    private String bookNameT;
    private SpannableStringBuilder lightTagName;
    private int bookId;
    private int clickNum;
    private int reactionNum;
    private int itemType;
    private int bookType;
    private int isNew;
    private int isHot;
    private String prefix;
    private String brief;
    private long updateTime;
    private int isEnd;
    /**
     * Stays null when the JSON has no "tags" key, but becomes an empty list when the key is
     * present with a null value, so callers must handle both.
     */
    private List<TagItemModel> tags;
    private int subNum;
    private int activityId;
    /**
     * Starts empty and is filled by the constructor through getPortraitCoverList.
     * setPortraitCoverList can swap in another list, including null.
     */
    private List<ImageAttach> portraitCoverList = new ArrayList<>();

    public HotSeries() {
    }

    public HotSeries(JSONObject seriesObject) {
        this(seriesObject, "");
    }

    public HotSeries(JSONObject seriesObject, String rcmdSource) {
        // A null object leaves every field at its default: zero numbers, null strings, null tags
        // and an empty cover list.
        if (seriesObject != null) {
            // 活动的专属字段
            if (seriesObject.containsKey("activityId")) {
                setActivityId(seriesObject.getIntValue("activityId"));
            }

            // The choice depends on whether the key is present, not on its value. For example,
            // {"bookId": null, "id": 5} gives bookId 0, because "id" is never consulted. The same
            // first-present-wins rule applies to the name, nickname, click count and cover keys
            // below.
            if (seriesObject.containsKey("bookId")) {
                setBookId(seriesObject.getIntValue("bookId"));
            } else if (seriesObject.containsKey("id")) {
                setBookId(seriesObject.getIntValue("id"));
            }
            if (seriesObject.containsKey("bookName")) {
                setBookName(StringUtils.getStringOrEmpty(seriesObject, "bookName"));
            } else if (seriesObject.containsKey("title")) {
                setBookName(StringUtils.getStringOrEmpty(seriesObject, "title"));
            }
            if (seriesObject.containsKey("nickname")) {
                setNickname(StringUtils.getStringOrEmpty(seriesObject, "nickname"));
            } else if (seriesObject.containsKey("nickName")) {
                setNickname(StringUtils.getStringOrEmpty(seriesObject, "nickName"));
            } else if (seriesObject.containsKey("authorName")) {
                setNickname(StringUtils.getStringOrEmpty(seriesObject, "authorName"));
            }
            if (seriesObject.containsKey("clickNum")) {
                setClickNum(seriesObject.getIntValue("clickNum"));
            } else if (seriesObject.containsKey("clickCount")) {
                setClickNum(seriesObject.getIntValue("clickCount"));
            }
            if (seriesObject.containsKey("isHot")) {
                setIsHot(seriesObject.getIntValue("isHot"));
            }
            if (seriesObject.containsKey("isNew")) {
                setIsNew(seriesObject.getIntValue("isNew"));
            }
            if (seriesObject.containsKey("bookType")) {
                setBookType(seriesObject.getIntValue("bookType"));
            }
            if (seriesObject.containsKey("updateTime")) {
                setUpdateTime(seriesObject.getLongValue("updateTime"));
            }
            if (seriesObject.containsKey("isEnd")) {
                setIsEnd(seriesObject.getIntValue("isEnd"));
            }

            if (seriesObject.containsKey("prefix")) {
                setPrefix(StringUtils.getStringOrEmpty(seriesObject, "prefix"));
            }
            // "portraitCover" wins over "cover". If the chosen key holds null, no covers are added
            // even when the other key has data.
            JSONArray portraitCoverArray = null;
            if (seriesObject.containsKey("portraitCover")) {
                portraitCoverArray = seriesObject.getJSONArray("portraitCover");
            } else if (seriesObject.containsKey("cover")) {
                portraitCoverArray = seriesObject.getJSONArray("cover");
            }

            if (portraitCoverArray != null) {
                for (int i = 0; i < portraitCoverArray.size(); i++) {
                    JSONObject item = portraitCoverArray.getJSONObject(i);
                    ImageAttach imageAttach = new ImageAttach(item);
                    this.getPortraitCoverList().add(imageAttach);
                }
            }

            if (seriesObject.containsKey("brief")) {
                setBrief(StringUtils.getStringOrEmpty(seriesObject, "brief"));
            }
            if (seriesObject.containsKey("categoryName")) {
                setCategoryName(StringUtils.getStringOrEmpty(seriesObject, "categoryName"));
            }

            if (seriesObject.containsKey("tags")) {
                JSONArray topicTagArray = seriesObject.getJSONArray("tags");
                this.tags = new ArrayList<>();
                // Elements go into a separate list, which replaces the empty one only when the
                // array is non-null. That is what gives the null-value case its empty list.
                List<TagItemModel> models = new ArrayList<>();
                if (topicTagArray != null) {
                    for (int i = 0; i < topicTagArray.size(); i++) {
                        JSONObject item = topicTagArray.getJSONObject(i);
                        TagItemModel tagItemModel = new TagItemModel(item);
                        models.add(tagItemModel);
                    }
                    this.tags = models;
                }
            }
            if (seriesObject.containsKey("reactionNum")) {
                setReactionNum(seriesObject.getIntValue("reactionNum"));
            }
            if (seriesObject.containsKey("subNum")) {
                setSubNum(seriesObject.getIntValue("subNum"));
            }
            if (seriesObject.containsKey("rcmdSource")) {
                setRcmdSource(StringUtils.getStringOrEmpty(seriesObject, "rcmdSource"));
            }

        }
    }

    public String getRcmdSource() {
        return rcmdSource;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        // bookNameT is filled only if the flag was on when setBookName ran, so switching the flag
        // on afterwards makes this return null.
        return TankeApplication.isTraditionalLanguage ? this.bookNameT : this.bookName;
    }

    public int getBookType() {
        return bookType;
    }

    public String getBrief() {
        return this.brief == null ? "" : this.brief;
    }

    public String getCategoryName() {
        return this.categoryName == null ? "" : this.categoryName;
    }

    public int getClickNum() {
        return clickNum;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsNew() {
        return isNew;
    }

    /**
     * Never filled from JSON. It changes only through setItemType and otherwise stays 0.
     */
    public int getItemType() {
        return this.itemType;
    }

    public SpannableStringBuilder getLightTagName() {
        return lightTagName;
    }

    public String getNickname() {
        return this.nickname == null ? "" : this.nickname;
    }

    public List<ImageAttach> getPortraitCoverList() {
        return portraitCoverList;
    }

    public String getPrefix() {
        return this.prefix == null ? "" : this.prefix;
    }

    public int getReactionNum() {
        return reactionNum;
    }

    public int getSubNum() {
        return subNum;
    }

    public List<TagItemModel> getTags() {
        return tags;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        // bookNameT must be assigned before the spannable is built, because getBookName reads it.
        // With the flag on, the highlight is made from the converted traditional text rather than
        // the raw name.
        this.bookName = bookName;
        if (TankeApplication.isTraditionalLanguage) {
            this.bookNameT = ChineseUtils.toTraditional(bookName);
        }
        this.lightTagName = CommonUtils.toHtmlSpannable(getBookName(), "hl", ThemeManager.darkGreen);
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortraitCoverList(List<ImageAttach> portraitCoverList) {
        this.portraitCoverList = portraitCoverList;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setReactionNum(int reactionNum) {
        this.reactionNum = reactionNum;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public void setSubNum(int subNum) {
        this.subNum = subNum;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    // Sets a field via its reflected setter, chosen by the type of the sample value
    public void fastPackage(Object type, JSONObject jsonObject, String tag) {
        if (!jsonObject.containsKey(tag)) return;
        // Capitalizes only the first letter of the tag: "clickNum" gives "setClickNum" and "isHot"
        // gives "setIsHot".
        String func = "set" + tag.substring(0, 1).toUpperCase() + tag.substring(1);
        // Only the runtime class of the sample value matters. An Integer picks the int-parameter
        // setter, a String picks the String one, and any other type does nothing.
        if (type instanceof Integer) {
            try {
                // getDeclaredMethod searches only the runtime class's own declarations. It throws
                // NoSuchMethodException instead of returning null, so a missing setter, or a
                // subclass that does not declare it, ends in the catch with nothing set.
                Method setMethod = getClass().getDeclaredMethod(func, new Class[]{int.class});
                // getInteger returns a boxed value, so a JSON null fails on unboxing and is caught
                // before the setter is called.
                int value = jsonObject.getInteger(tag);
                if (setMethod != null) setMethod.invoke(this, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type instanceof String) {
            try {
                Method setMethod = getClass().getDeclaredMethod(func, new Class[]{String.class});
                // Going through the setter means a "bookName" tag also refreshes bookNameT and
                // lightTagName.
                String value = StringUtils.getStringOrEmpty(jsonObject, tag);
                if (setMethod != null) setMethod.invoke(this, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
