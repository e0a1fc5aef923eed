/*
 * Holds one article entry of the attention feed, built either empty or from a fastjson object
 * whose keys are each read only when present. Image lists, title, counts, audio fields and a list
 * of MainattenSublm entries from the "subjects" array are filled through the setters, so the
 * conversion in setTitle also runs during parsing. getTitle picks between title and titleT using
 * the global TankeApplication.isTraditionalLanguage flag and the public isInsertDb field. Several
 * getters replace a null field with an empty string or list and store it back before returning it.
 */
package com.valdazo.tanke.ui.attention.mainAttention.model;

import app.util.ChineseUtils;
import app.util.StringUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;

import java.util.ArrayList;
import java.util.List;

public class MainAuthorAndSubjectModel {

    private List<ImageAttach> attaches;
    private List<ImageAttach> cover;
    private String title;
    /**
     * Filled by setTitle with ChineseUtils.toTraditional(title) only while
     * TankeApplication.isTraditionalLanguage is true; otherwise it keeps what it held before, the
     * empty string after construction.
     */
    private String titleT;
    private int articleId;
    private int isAudio;
    private String categoryName;
    private String commentCount;
    private String reactionNum;
    private int isVip;
    private long duration;
    private String clickNum;
    private String audio;
    private String actors;
    private String nickName;

    /**
     * sizeFile, qhash and audioId are never read from JSON here and stay null until their setters
     * run; their getters return them as they are, null included.
     */
    private String sizeFile;
    private String qhash;
    private String audioId;
    private List<MainattenSublm> subattemlist;
    /**
     * When true, getTitle returns title even while the traditional-language flag is set; both
     * constructors start it false.
     */
    public boolean isInsertDb;

    /**
     * Gives every field the same starting value the JSON constructor gives it, so both
     * constructors start from the same empty state; nickName and actors also stay null here.
     */
    public MainAuthorAndSubjectModel() {
        attaches = new ArrayList<ImageAttach>();
        cover = new ArrayList<ImageAttach>();
        title = "";
        titleT = "";
        categoryName = "";
        commentCount = "";
        reactionNum = "";
        clickNum = "";
        audio = "";
        subattemlist = new ArrayList<>();
        isInsertDb = false;
    }

    /**
     * Each key is read only when present, so an absent key keeps the default set just above. A
     * present numeric key with a null value becomes 0 through getIntValue or getLongValue.
     */
    public MainAuthorAndSubjectModel(JSONObject jsonObject) {
        attaches = new ArrayList<ImageAttach>();
        cover = new ArrayList<ImageAttach>();

        title = "";
        titleT = "";
        categoryName = "";
        commentCount = "";
        reactionNum = "";
        clickNum = "";
        audio = "";

        subattemlist = new ArrayList<>();
        isInsertDb = false;
        // Any exception stops parsing at that point and is caught silently: keys handled earlier
        // keep their values and the rest keep their defaults, so a partly read object is returned
        // without any signal.
        try {
            if (jsonObject.containsKey("attaches")) {
                JSONArray jsonArray = jsonObject.getJSONArray("attaches");

                // A key present with a null value gives a null array here, which is skipped; each
                // element becomes one ImageAttach, in array order.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject imageJson = jsonArray.getJSONObject(i);
                        ImageAttach imageAttach = new ImageAttach(imageJson);
                        this.getAttaches().add(imageAttach);
                    }
                }
            }
            if (jsonObject.containsKey("cover")) {
                JSONArray jsonArray = jsonObject.getJSONArray("cover");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject imageJson = jsonArray.getJSONObject(i);
                        ImageAttach imageAttach = new ImageAttach(imageJson);
                        this.getCover().add(imageAttach);
                    }
                }
            }
            // Goes through setTitle so that titleT is derived from the same text whenever the
            // traditional flag is set.
            if (jsonObject.containsKey("title")) {
                this.setTitle(StringUtils.getString(jsonObject, "title"));
            }
            if (jsonObject.containsKey("articleId")) {
                this.setArticleId(jsonObject.getIntValue("articleId"));
            }
            if (jsonObject.containsKey("isAudio")) {
                this.setIsAudio(jsonObject.getIntValue("isAudio"));
            }
            if (jsonObject.containsKey("categoryName")) {
                this.setCategoryName(StringUtils.getString(jsonObject, "categoryName"));
            }
            if (jsonObject.containsKey("commentCount")) {
                this.setCommentCount(StringUtils.getString(jsonObject, "commentCount"));
            }
            if (jsonObject.containsKey("reactionNum")) {
                this.setReactionNum(StringUtils.getString(jsonObject, "reactionNum"));
            }
            if (jsonObject.containsKey("isVip")) {
                this.setIsVip(jsonObject.getIntValue("isVip"));
            }
            if (jsonObject.containsKey("duration")) {
                this.setDuration(jsonObject.getLongValue("duration"));
            }

            if (jsonObject.containsKey("clickNum")) {
                this.setClickNum(StringUtils.getString(jsonObject, "clickNum"));
            }
            if (jsonObject.containsKey("audio")) {
                this.setAudio(StringUtils.getString(jsonObject, "audio"));
            }
            if (jsonObject.containsKey("nickName")) {
                this.setNickName(StringUtils.getString(jsonObject, "nickName"));
            }
            if (jsonObject.containsKey("actors")) {
                this.setActors(StringUtils.getString(jsonObject, "actors"));
            }
            if (jsonObject.containsKey("subjects")) {
                JSONArray subArr = jsonObject.getJSONArray("subjects");
                // Null entries inside "subjects" are skipped, so subattemlist can be shorter than
                // the array: three entries with one null give two MainattenSublm items.
                if (null != subArr && subArr.size() > 0) {
                    for (int i = 0; i < subArr.size(); i++) {
                        JSONObject subObj = subArr.getJSONObject(i);
                        if (null != subObj) {
                            MainattenSublm subLm = new MainattenSublm(subObj);
                            subattemlist.add(subLm);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * A null list, which setAttaches(null) can leave, is replaced by a new empty one, so callers
     * can add to the result without a null check; the field itself is returned, so changes to it
     * change this model.
     */
    public List<ImageAttach> getAttaches() {
        if (null == attaches) {
            attaches = new ArrayList<ImageAttach>();
        }
        return attaches;
    }

    public List<ImageAttach> getCover() {
        if (null == cover) {
            cover = new ArrayList<ImageAttach>();
        }
        return cover;
    }

    /**
     * titleT is chosen only when TankeApplication.isTraditionalLanguage is true and isInsertDb is
     * false; with the flag on and isInsertDb true, the stored title is returned unchanged. A null
     * in the chosen field becomes the empty string and is stored back.
     */
    public String getTitle() {
        String shownTitle = "";
        if (TankeApplication.isTraditionalLanguage && !isInsertDb) {
            if (null == titleT) {
                titleT = "";
            }
            shownTitle = titleT;
        } else {
            if (null == title) {
                title = "";
            }
            shownTitle = title;
        }
        return shownTitle;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getArticleId() {
        return articleId;
    }

    /**
     * Unlike getCommentCount and getReactionNum there is no null substitution, so
     * setCategoryName(null) makes this return null.
     */
    public String getCategoryName() {
        return categoryName;
    }

    public String getCommentCount() {
        if (null == commentCount) {
            commentCount = "";
        }
        return commentCount;
    }

    public String getReactionNum() {
        if (null == reactionNum) {
            reactionNum = "";
        }
        return reactionNum;
    }

    public void setAttaches(List<ImageAttach> attaches) {
        this.attaches = attaches;
    }

    public void setCover(List<ImageAttach> cover) {
        this.cover = cover;
    }

    /**
     * titleT is recomputed only while the flag is on; if the flag turns on after this call,
     * getTitle returns the older titleT, so the flag has to be set before titles are assigned.
     */
    public void setTitle(String title) {
        this.title = title;
        if (TankeApplication.isTraditionalLanguage) {
            titleT = ChineseUtils.toTraditional(title);
        }
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSizeFile(String sizeFile) {
        this.sizeFile = sizeFile;
    }

    public void setQhash(String qhash) {
        this.qhash = qhash;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getIsAudio() {
        return isAudio;
    }

    public void setIsAudio(int isAudio) {
        this.isAudio = isAudio;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setReactionNum(String reactionNum) {
        this.reactionNum = reactionNum;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setSubattemlist(List<MainattenSublm> subattemlist) {
        this.subattemlist = subattemlist;
    }

    public long getDuration() {
        return duration;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getAudio() {
        return audio;
    }

    public String getActors() {
        return actors;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSizeFile() {
        return sizeFile;
    }

    public String getQhash() {
        return qhash;
    }

    public String getAudioId() {
        return audioId;
    }

    /**
     * Same rule as getAttaches: a null list becomes a new empty list that is stored and returned.
     */
    public List<MainattenSublm> getSubattemlist() {
        if (null == subattemlist) {
            subattemlist = new ArrayList<>();
        }
        return subattemlist;
    }
}
