/*
 * Describes one book or series entry with counters, text and a cover url. It can be filled in two
 * ways: field by field through the setters, or in one step by the JSONObject constructor, which
 * copies the known keys into fields. When several JSON keys feed the same field, the key read
 * later in the constructor wins. Getters only return stored values; nothing is computed when they
 * are read.
 */
package com.talbezo.tanke.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Filled either through setters or from a JSONObject. The JSON constructor never throws; a bad
 * read only leaves fields unset.
 */
public class VipAreaBookInfoModel {

    private int userId;
    private int subjectId;
    private String subjectName;
    private String rcmdSource;
    private int objectId;
    private int seriesId;
    private int type;
    private String bookName;
    private String title;
    private int bookType;
    private int freeType;
    private int algId;
    private String coverUrl;
    private long updateTime;
    private String authorName;
    /**
     * A String here, while the other models keep categoryId as an int; the JSON constructor never
     * sets it, so only setCategoryId gives it a value.
     */
    private String categoryId;
    private String categoryName;
    private int totalLike;
    private int totalComment;
    private int totalWatcher;
    private String desc;
    /**
     * Like categoryId, the JSON constructor never reads this field; it stays 0 until setArticleId
     * is called.
     */
    private int articleId;

    public VipAreaBookInfoModel() {

    }

    // Later keys override earlier ones when several are present
    public VipAreaBookInfoModel(JSONObject jsonObject) {
        // One try block covers every read, so the first read that throws stops all later reads.
        // Fields assigned before it keep their values, and fields after it keep their defaults: 0
        // for numbers and null for strings.
        try {
            if (jsonObject.containsKey("userId")) {
                // fastjson's getIntValue gives 0 when the key is present but its value is null, so
                // a null in the JSON still overwrites the field with 0.
                userId = jsonObject.getIntValue("userId");
            }
            if (jsonObject.containsKey("sId")) {
                // The JSON key sId feeds subjectId; the names differ between the JSON and this
                // class.
                subjectId = jsonObject.getIntValue("sId");
            }

            if (jsonObject.containsKey("subjectName")) {
                subjectName = jsonObject.getString("subjectName");
            }
            if (jsonObject.containsKey("rcmdSource")) {
                rcmdSource = jsonObject.getString("rcmdSource");
            }
            if (jsonObject.containsKey("objectId")) {
                objectId = jsonObject.getIntValue("objectId");
            }
            if (jsonObject.containsKey("bookId")) {
                // The JSON key bookId is stored as seriesId.
                seriesId = jsonObject.getIntValue("bookId");
            }
            if (jsonObject.containsKey("type")) {
                type = jsonObject.getIntValue("type");
            }
            if (jsonObject.containsKey("subjectName")) {
                subjectName = jsonObject.getString("subjectName");
            }
            if (jsonObject.containsKey("bookName")) {
                bookName = jsonObject.getString("bookName");
            }
            if (jsonObject.containsKey("title")) {
                title = jsonObject.getString("title");
            }
            if (jsonObject.containsKey("bookType")) {
                bookType = jsonObject.getIntValue("bookType");
            }

            if (jsonObject.containsKey("freeType")) {
                freeType = jsonObject.getIntValue("freeType");
            }
            if (jsonObject.containsKey("updateTime")) {
                // Read as a long through getLongValue; a null value present under the key gives 0.
                updateTime = jsonObject.getLongValue("updateTime");
            }
            if (jsonObject.containsKey("slogan")) {
                // desc is filled by three keys in turn, each overwriting the one before, so
                // rcmdExplain beats updateTitle and updateTitle beats slogan. For example,
                // {slogan:"A", updateTitle:"B"} gives desc "B". A key that is present with a null
                // value also overwrites: {slogan:"A", updateTitle:null} gives null.
                desc = jsonObject.getString("slogan");
            }
            if (jsonObject.containsKey("updateTitle")) {
                desc = jsonObject.getString("updateTitle");
            }
            if (jsonObject.containsKey("rcmdExplain")) {
                desc = jsonObject.getString("rcmdExplain");
            }
            if (jsonObject.containsKey("authorName")) {
                authorName = jsonObject.getString("authorName");
            }
            if (jsonObject.containsKey("nickName")) {
                // nickName is read after authorName, so when both keys are present, authorName
                // ends up with the nickName value.
                authorName = jsonObject.getString("nickName");
            }
            if (jsonObject.containsKey("categoryName")) {
                categoryName = jsonObject.getString("categoryName");
            }
            if (jsonObject.containsKey("clickNum")) {
                // Two keys feed totalWatcher. clickCount is read second and wins; for example,
                // {clickNum:5, clickCount:9} gives 9.
                totalWatcher = jsonObject.getIntValue("clickNum");
            }
            if (jsonObject.containsKey("clickCount")) {
                totalWatcher = jsonObject.getIntValue("clickCount");
            }
            if (jsonObject.containsKey("likeCount")) {
                totalLike = jsonObject.getIntValue("likeCount");
            }

            if (jsonObject.containsKey("commentNum")) {
                totalComment = jsonObject.getIntValue("commentNum");
            }
            if (jsonObject.containsKey("algId")) {
                algId = jsonObject.getIntValue("algId");
            }


            // The cover url comes from the first element of the array only; later elements are
            // ignored. An empty or null array leaves coverUrl as it was.
            if (jsonObject.containsKey("portraitCover")) {
                JSONArray jsonArray = jsonObject.getJSONArray("portraitCover");
                if (jsonArray != null && jsonArray.size() > 0) {
                    // If the first element is not a JSON object, this read throws; the catch block
                    // then skips the cover key as well, along with every read not yet done.
                    coverUrl = jsonArray.getJSONObject(0).getString("url");
                }
            }
            // The cover key is read after portraitCover, so when both arrays have a first element,
            // cover's url is the one kept.
            if (jsonObject.containsKey("cover")) {
                JSONArray jsonArray = jsonObject.getJSONArray("cover");
                if (jsonArray != null && jsonArray.size() > 0) {
                    coverUrl = jsonArray.getJSONObject(0).getString("url");
                }
            }
        } catch (Exception e) {

        }
    }

    public int getAlgId() {
        return algId;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBookName() {
        return bookName;
    }

    public int getBookType() {
        return bookType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDesc() {
        return desc;
    }

    public int getFreeType() {
        return freeType;
    }

    public int getObjectId() {
        return objectId;
    }

    public String getRcmdSource() {
        return rcmdSource;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalComment() {
        return totalComment;
    }

    public int getTotalLike() {
        return totalLike;
    }

    public int getTotalWatcher() {
        return totalWatcher;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setAlgId(int algId) {
        this.algId = algId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
    }

    public void setTotalWatcher(int totalWatcher) {
        this.totalWatcher = totalWatcher;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
