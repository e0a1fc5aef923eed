/*
 * Holds one series record as plain fields with a getter and setter for each. The JSONObject
 * constructor maps the object through fastjson into a temporary instance and copies every field
 * across. The tag list is routed through setTagInfos so it is held in a fresh ArrayList. Two
 * getters give defaulted or derived values: getPortraitCover creates an empty cover on its first
 * call when none was set, and getTagsString joins the non-empty tag names. Serializable lets the
 * whole model be written with Java serialization.
 */
package com.valdazo.tanke.ui.mywritepage.seriespublish;

import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One series (book) of the author as the works APIs give it (/works/books, /v2/works/books/{id}):
 * name, cover, category, tags, writing activities, chapter count and the latest chapter
 * (prefix + title), state flags. Filled by fastjson from the "book" objects; the series pages
 * and SeriesPublisher read it.
 */
public class SeriesArticleModel implements Serializable {

    /**
     * Public fields, also reachable through the getters below.
     */
    public int bookId;
    /**
     * Text fields start as "" so that a model from the no-arg constructor or from a null
     * JSONObject has no null name, brief or category name, unless the parsed object sets them.
     */
    public String bookName = "";
    public String brief = "";
    public int categoryId;
    public String categoryName = "";
    public int chapterNum;
    public int effectNum;
    /** Latest chapter: its prefix ("第3章") and title. */
    public String prefix;
    public String title;
    public int status;
    public int rcmdFlag;
    public int wordCount;
    public long lastUpdateTime;

    /**
     * These have no public field, so JSON mapping and callers go through the setters and getters
     * below.
     */
    private ImageAttach portraitCover;
    private int isEnd;
    private boolean signed;
    private long maxEffectTime;
    private int bookApplyDay;
    private int bookApplySignStatus;
    private String applyTips;
    private int authorAdStatus;
    private int bookFreeType;
    private int bookOffTaskStatus;
    private int canOffTask;
    /**
     * Both lists start empty, not null, for a model built without JSON.
     */
    private List<TopicDetailModel> tagInfos = new ArrayList<>();
    private List<EditorActivityModel> writingActivities = new ArrayList<>();

    public SeriesArticleModel() {
    }

    /** From a "book" object of the works APIs; a null object gives an empty model. */
    public SeriesArticleModel(JSONObject json) {
        // Returning here leaves every field at its default: 0 for numbers, "" for the initialised
        // strings, null for prefix and title, and empty lists.
        if (json == null) {
            return;
        }
        // toJavaObject builds a separate instance through the no-arg constructor, so this
        // constructor does not recurse and its fields are copied into this one below. A field
        // added to the class must also be copied here, or it stays at its default in models built
        // from JSON.
        SeriesArticleModel m = json.toJavaObject(SeriesArticleModel.class);
        bookId = m.bookId;
        bookName = m.bookName;
        brief = m.brief;
        categoryId = m.categoryId;
        categoryName = m.categoryName;
        chapterNum = m.chapterNum;
        effectNum = m.effectNum;
        prefix = m.prefix;
        title = m.title;
        status = m.status;
        rcmdFlag = m.rcmdFlag;
        wordCount = m.wordCount;
        lastUpdateTime = m.lastUpdateTime;
        portraitCover = m.portraitCover;
        isEnd = m.isEnd;
        signed = m.signed;
        maxEffectTime = m.maxEffectTime;
        bookApplyDay = m.bookApplyDay;
        bookApplySignStatus = m.bookApplySignStatus;
        applyTips = m.applyTips;
        authorAdStatus = m.authorAdStatus;
        bookFreeType = m.bookFreeType;
        bookOffTaskStatus = m.bookOffTaskStatus;
        canOffTask = m.canOffTask;
        // Goes through the setter, so the list is copied into a new ArrayList and a null becomes
        // an empty list.
        setTagInfos(m.tagInfos);
        // Assigned as is, sharing the list object of the temporary instance.
        writingActivities = m.writingActivities;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public int getEffectNum() {
        return effectNum;
    }

    public void setEffectNum(int effectNum) {
        this.effectNum = effectNum;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRcmdFlag() {
        return rcmdFlag;
    }

    public void setRcmdFlag(int rcmdFlag) {
        this.rcmdFlag = rcmdFlag;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /** Never null: a series without a cover gives an empty attach (url null). */
    public ImageAttach getPortraitCover() {
        // The cover is created on first use and stored, so repeated calls return the same object
        // and changes made to it stay on this model.
        if (portraitCover == null) {
            portraitCover = new ImageAttach();
        }
        return portraitCover;
    }

    public void setPortraitCover(ImageAttach portraitCover) {
        this.portraitCover = portraitCover;
    }

    /** 1 = finished. */
    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public boolean getSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public long getMaxEffectTime() {
        return maxEffectTime;
    }

    public void setMaxEffectTime(long maxEffectTime) {
        this.maxEffectTime = maxEffectTime;
    }

    public int getBookApplyDay() {
        return bookApplyDay;
    }

    public void setBookApplyDay(int bookApplyDay) {
        this.bookApplyDay = bookApplyDay;
    }

    public int getBookApplySignStatus() {
        return bookApplySignStatus;
    }

    public void setBookApplySignStatus(int bookApplySignStatus) {
        this.bookApplySignStatus = bookApplySignStatus;
    }

    public String getApplyTips() {
        return applyTips;
    }

    public void setApplyTips(String applyTips) {
        this.applyTips = applyTips;
    }

    public int getAuthorAdStatus() {
        return authorAdStatus;
    }

    public void setAuthorAdStatus(int authorAdStatus) {
        this.authorAdStatus = authorAdStatus;
    }

    public int getBookFreeType() {
        return bookFreeType;
    }

    public void setBookFreeType(int bookFreeType) {
        this.bookFreeType = bookFreeType;
    }

    public int getBookOffTaskStatus() {
        return bookOffTaskStatus;
    }

    public void setBookOffTaskStatus(int bookOffTaskStatus) {
        this.bookOffTaskStatus = bookOffTaskStatus;
    }

    public int getCanOffTask() {
        return canOffTask;
    }

    public void setCanOffTask(int canOffTask) {
        this.canOffTask = canOffTask;
    }

    public List<TopicDetailModel> getTagInfos() {
        return tagInfos;
    }

    /** Kept as an ArrayList: the edit page casts the list back to ArrayList. */
    public void setTagInfos(List<TopicDetailModel> tagInfos) {
        // A copy is stored, so later changes to the caller's list do not reach this model and
        // changes here do not reach the caller; for example, null gives an empty list.
        this.tagInfos = tagInfos == null ? new ArrayList<TopicDetailModel>() : new ArrayList<>(tagInfos);
    }

    /** The tag names for display, joined by a space; "" when there are none. */
    public String getTagsString() {
        StringBuilder builder = new StringBuilder();
        if (tagInfos != null) {
            for (TopicDetailModel tag : tagInfos) {
                // Null entries and null or empty names are skipped, so no doubled or leading space
                // appears; for example, tags "A", "" and "B" give "A B".
                if (tag != null && tag.getTagName() != null && !tag.getTagName().isEmpty()) {
                    // The separator goes before every kept name except the first.
                    if (builder.length() > 0) {
                        builder.append(" ");
                    }
                    builder.append(tag.getTagName());
                }
            }
        }
        return builder.toString();
    }

    public List<EditorActivityModel> getWritingActivities() {
        return writingActivities;
    }

    public void setWritingActivities(List<EditorActivityModel> writingActivities) {
        // Stored as given, without the copy that setTagInfos makes.
        this.writingActivities = writingActivities;
    }
}
