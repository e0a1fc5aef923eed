/*
 * Holds one book entry that the JSON constructor fills from a fastjson object, reading most keys
 * only when present so that the defaults set first survive. Text fields go through setters that
 * store the given string and, when TankeApplication.isTraditionalLanguage is set at that moment,
 * also a copy converted by ChineseUtils.toTraditional. Getters return that converted copy only
 * when the flag is set and isInsertDb is false. The flag therefore needs the same value when a
 * field is set and when it is read; a flag turned on after setting leaves the converted copy null,
 * and that null is what the getter returns.
 */
package com.valdazo.tanke.ui.mainpage.series;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.RecommendArticleAttach;

import java.util.ArrayList;

import app.util.ChineseUtils;

public class UpdataItemBean {
    public ArrayList<RecommendArticleAttach> attaches;
    public int articleId;
    public int bookId;
    private String bookName;
    private String bookNameT;
    public String categoryId;
    private String categoryName;
    private String categoryNameT;
    public String clickNum;
    public String commentNum;
    public String reactionNum;
    private double discount;
    private int freeType;
    public long finalizedTime;
    public int id;
    public int isEnd;
    /**
     * When true, every text getter skips the converted copies and returns the stored originals,
     * whatever the language flag says.
     */
    public boolean isInsertDb;
    private int algId;
    private int bookType;
    public int lastChapterId;
    public String nickname;
    private String prefix;
    private String prefixT;
    private String subName;
    private String subNameT;
    private String titleT;
    private String title;
    private int type;
    public int userId;

    public boolean hasSetUpdataShow;
    private String rcmdSource;

    /**
     * Starts with the same defaults as the JSON constructor: an empty attach list, freeType -1 and
     * discount 1.0, which mark values the source did not supply.
     */
    public UpdataItemBean() {
        this.attaches = new ArrayList();
        this.isInsertDb = false;
        this.hasSetUpdataShow = false;
        this.freeType = -1;
        this.discount = 1.0d;
    }

    /**
     * All parsing sits in one try, so an exception at any step (a null jsonObject, for instance)
     * ends parsing quietly. Fields already read keep their values and the rest keep their
     * defaults, with no error reported to the caller.
     */
    public UpdataItemBean(JSONObject jsonObject) {
        this.attaches = new ArrayList();
        this.isInsertDb = false;
        this.hasSetUpdataShow = false;
        this.freeType = -1;
        this.discount = 1.0d;
        try {
            if (jsonObject.containsKey("bookId")) {
                this.bookId = jsonObject.getIntValue("bookId");
            }
            if (jsonObject.containsKey("userId")) {
                this.userId = jsonObject.getIntValue("userId");
            }
            // These two are read without a containsKey check, so a missing key hands the setter
            // null from getString.
            setBookName(jsonObject.getString("bookName"));
            setSubName(jsonObject.getString("subName"));
            // This runs after subName is set, so "brief" replaces "subName" whenever both keys are
            // present.
            if (jsonObject.containsKey("brief")) {
                setSubName(jsonObject.getString("brief"));
            }
            if (jsonObject.containsKey("nickname")) {
                this.nickname = jsonObject.getString("nickname");
            }
            // This is checked second, so "nickName" wins when both spellings are present.
            if(jsonObject.containsKey("nickName")){
                this.nickname = jsonObject.getString("nickName");
            }
            this.categoryId = jsonObject.getString("categoryId");
            if (jsonObject.containsKey("algId")) {
                this.algId = jsonObject.getIntValue("algId");
            }
            if (jsonObject.containsKey("rcmdSource")) {
                this.rcmdSource = jsonObject.getString("rcmdSource");
            }
            setCategoryName(jsonObject.getString("categoryName"));
            this.commentNum = jsonObject.getString("commentNum");
            this.reactionNum = jsonObject.getString("reactionNum");
            this.clickNum = jsonObject.getString("clickNum");
            // isEnd is read unconditionally; fastjson's getIntValue yields 0 for a missing key.
            this.isEnd = jsonObject.getIntValue("isEnd");
            if (jsonObject.containsKey("articleId")) {
                this.articleId = jsonObject.getIntValue("articleId");
            }
            if (jsonObject.containsKey("lastChapterId")) {
                this.lastChapterId = jsonObject.getIntValue("lastChapterId");
            }
            if (jsonObject.containsKey("bookType")) {
                this.bookType = jsonObject.getIntValue("bookType");
            }
            if (jsonObject.containsKey("type")) {
                setType(jsonObject.getIntValue("type"));
            }
            setTitle(jsonObject.getString("title"));
            setPrefix(jsonObject.getString("prefix"));
            // A separate try keeps a bad finalizedTime from stopping the outer parse: a null or
            // unreadable value leaves finalizedTime at 0 and parsing goes on.
            try {
                if (jsonObject.containsKey("finalizedTime")) {
                    this.finalizedTime = jsonObject.getLong("finalizedTime");
                }
            } catch (Exception ignored) {

            }
            // Each element of portraitCover becomes one attach, added in array order. crop is set
            // only when its key exists, while x, y, w and h fall back to 0 when missing.
            if (jsonObject.containsKey("portraitCover")) {
                JSONArray portraitCover = jsonObject.getJSONArray("portraitCover");
                if (portraitCover != null && portraitCover.size() > 0) {
                    for (int j = 0; j < portraitCover.size(); j++) {
                        JSONObject coverObject = portraitCover.getJSONObject(j);
                        RecommendArticleAttach attach = new RecommendArticleAttach();
                        attach.url = coverObject.getString("url");
                        if (coverObject.containsKey("crop")) {
                            attach.crop = coverObject.getBoolean("crop");
                        }
                        attach.x = coverObject.getIntValue("x");
                        attach.y = coverObject.getIntValue("y");
                        attach.w = coverObject.getIntValue("w");
                        attach.h = coverObject.getIntValue("h");
                        this.attaches.add(attach);
                    }
                }
            }
            // These keys are read last, so an exception anywhere earlier leaves freeType at -1 and
            // discount at 1.0.
            if (jsonObject.containsKey("freeType")) {
                this.freeType = jsonObject.getIntValue("freeType");
            }
            if (jsonObject.containsKey("discount")) {
                this.discount = jsonObject.getDouble("discount");
            }
        } catch (Exception ignored) {
        }
    }

    public int getAlgId() {
        return this.algId;
    }

    /**
     * Shared getter pattern: converted copy when traditional output is on and the entry is not
     * marked isInsertDb, otherwise the original string.
     */
    public String getBookName() {
        if (TankeApplication.isTraditionalLanguage && !this.isInsertDb) {
            return this.bookNameT;
        }
        return this.bookName;
    }

    public int getBookType(){
        return this.bookType;
    }

    public String getCategoryName() {
        if (TankeApplication.isTraditionalLanguage && !this.isInsertDb) {
            return this.categoryNameT;
        }
        return this.categoryName;
    }

    public double getDiscount(){
        return this.discount;
    }

    public int getFreeType(){
        return this.freeType;
    }

    public String getPrefix() {
        if (TankeApplication.isTraditionalLanguage && !this.isInsertDb) {
            return this.prefixT;
        }
        return this.prefix;
    }

    public String getRcmdSource() {
        return this.rcmdSource;
    }

    public String getSubName() {
        if (TankeApplication.isTraditionalLanguage && !this.isInsertDb) {
            return this.subNameT;
        }
        return this.subName;
    }

    public String getTitle() {
        if (TankeApplication.isTraditionalLanguage && !this.isInsertDb) {
            return this.titleT;
        }
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public void setAlgId(int algId) {
        this.algId = algId;
    }

    /**
     * Shared setter pattern: the original is always stored, and the converted copy is refreshed
     * only while the flag is on, so a copy made earlier can go stale once the flag is turned off.
     */
    public void setBookName(String bookName) {
        this.bookName = bookName;
        if (TankeApplication.isTraditionalLanguage) {
            this.bookNameT = ChineseUtils.toTraditional(bookName);
        }
    }

    public void setBookType(int bookType){
        this.bookType = bookType;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        if (TankeApplication.isTraditionalLanguage) {
            this.categoryNameT = ChineseUtils.toTraditional(categoryName);
        }
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        if (TankeApplication.isTraditionalLanguage) {
            this.prefixT = ChineseUtils.toTraditional(prefix);
        }
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public void setSubName(String subName) {
        this.subName = subName;
        if (TankeApplication.isTraditionalLanguage) {
            this.subNameT = ChineseUtils.toTraditional(subName);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (TankeApplication.isTraditionalLanguage) {
            this.titleT = ChineseUtils.toTraditional(title);
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
