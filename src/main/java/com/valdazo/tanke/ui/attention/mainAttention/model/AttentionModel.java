/*
 * Holds one entry of a followed-object feed, built field by field from a fastjson JSONObject by
 * the two-argument constructor and then read through getters. The type string, set early in the
 * constructor, steers later steps: which list each "articles" element joins, whether the entry is
 * rebuilt as a RecommendArticle in seriesNew, and whether "comment" is read. The shown name
 * depends on type, on the static TankeApplication.isTraditionalLanguage flag (read both in
 * setObjectName and in getObjectName) and on the public isInsertDb flag. Constructor steps run in
 * a fixed order, and several later keys overwrite values set by earlier ones.
 */
package com.valdazo.tanke.ui.attention.mainAttention.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.DynamicDetailModel;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.VideoListItemModel;

import app.util.ChineseUtils;
import app.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Feed entry for a followed object, filled from a JSONObject map by the two-argument constructor. The
 * string in type decides which list holds the items; the values handled here are "1" to "7", "12"
 * and "16".
 */
public class AttentionModel implements Serializable {

    private String objectId = ""; // 关注对象的id
    private String head = ""; // 头像地址
    private List<ImageAttach> cover = new ArrayList<>(); // 封面
    private String type = ""; // 关注对象的类型
    private String objectName = ""; // 标题
    /**
     * Filled only by setObjectName while TankeApplication.isTraditionalLanguage is true, so it
     * keeps its earlier value (initially empty) if the flag was false at that call.
     */
    private String objectNameT = ""; // 繁体标题
    private String count = "";
    private String recommendSource; // 推荐源
    private long updateTime; // 更新时间
    private String isPush = "";
    private String isTop = ""; // 是否置顶
    private String brief = ""; // 简介
    private String categoryName = ""; // 分类名称
    private int vip;
    private int authorType;
    private String authorName = ""; // 作者
    private String authorId = ""; // 作者Id
    /**
     * Type "1" elements whose article type is not 0 end up here; type "1" elements with article
     * type 0 go to dialogs instead.
     */
    private List<AttentionArticleModel> articles = new ArrayList<>(); // 文章信息[文章类]
    private List<AttentionArticleModel> dialogs = new ArrayList<>(); // 文章信息[对话类]
    /**
     * Receives "articles" elements when type is "2" or "5"; a type "2" entry built with model
     * other than 1 already has type "12" by then, so its elements are not added here.
     */
    private List<AttentionArticleModel> series = new ArrayList<>(); // 文章信息[系列类]
    /**
     * Receives "articles" elements only when type is "4".
     */
    private List<AttentionArticleModel> players = new ArrayList<>(); // 文章信息[player类]
    /**
     * Receives "articles" elements when type is "6" or "7".
     */
    private List<AttentionArticleModel> forwards = new ArrayList<>();
    /**
     * Replaced as a whole by the parsed "videoInfoList" when that array is non-empty; otherwise
     * stays the empty list.
     */
    private List<VideoListItemModel> videos = new ArrayList<>();
    private String commentContent;
    private int transferUserId;
    private String transferNickName;
    private int isDel;
    private int trendId;
    private int trendStatus;
    private int reactionNum;
    private String tagName;
    private int tagId;
    private int commentCount;
    private int likeCount;
    private int isLike;
    private int commentId;
    private int articleId;
    private String paragraph;
    private String articleTitle;
    private String shareUrl;
    private String badgeUrl;
    private int isAudio;
    /**
     * Same rule as videos, taken from the "customUserTrends" array.
     */
    private List<DynamicDetailModel> dynamics = new ArrayList<>();
    public boolean isAddDecorate;
    /**
     * getObjectName returns objectName rather than objectNameT whenever this is true, even with
     * traditional display on.
     */
    public boolean isInsertDb;
    public boolean isOpen;
    /**
     * Holds the RecommendArticle that handleSeriesData builds from the whole JSON object, not from
     * one array element.
     */
    private List<RecommendArticle> seriesNew = new ArrayList<>(); // 文章信息[系列类_new]

    /**
     * Leaves every field at its declared default; type is empty, so getObjectName takes the
     * non-"1" path.
     */
    public AttentionModel() {
        super();

        isInsertDb = false;
        isOpen = false;
    }

    /**
     * model matters only for type "2": any value other than 1 routes the entry through
     * handleSeriesData. Each key is read only when present, so absent keys leave the field
     * defaults in place. A null object makes the first containsKey throw inside the try, giving a
     * model with only defaults.
     */
    public AttentionModel(JSONObject object, int model) {
        super();

        isInsertDb = false;
        isOpen = false;
        // Any exception from here on is swallowed, so a failure partway keeps the fields set
        // before it and defaults for every later one, and the caller gets no signal.
        try {
            if (object.containsKey("objectId")) {
                setObjectId(StringUtils.getStringOrEmpty(object, "objectId"));
            }

            if (object.containsKey("head")) {
                setHead(StringUtils.getStringOrEmpty(object, "head"));
            }

            if (object.containsKey("type")) {
                setType(StringUtils.getStringOrEmpty(object, "type"));

                // 连载数据（type 为 2）在 model 不为 1 时按新模型处理
                if (model != 1 && TextUtils.equals("2", type)) {
                    handleSeriesData(object);
                }
            }

            // Must follow setType, because setObjectName chooses between copying and converting
            // the name by the type current at the call.
            if (object.containsKey("objectName")) {
                setObjectName(StringUtils.getStringOrEmpty(object, "objectName"));
            }

            if (object.containsKey("rcmdSource")) {
                setRecommendSource(StringUtils.getStringOrEmpty(object, "rcmdSource"));
            }

            if (object.containsKey("count")) {
                setCount(StringUtils.getStringOrEmpty(object, "count"));
            }

            // Overwrites the time handleSeriesData took from finalizedtime whenever this key is
            // present; a type "2" entry carrying both ends up with the "updateTime" value.
            if (object.containsKey("updateTime")) {
                setUpdateTime(object.getLongValue("updateTime"));
            }

            if (object.containsKey("isPush")) {
                setIsPush(StringUtils.getStringOrEmpty(object, "isPush"));
            }

            if (object.containsKey("isTop")) {
                setIsTop(StringUtils.getStringOrEmpty(object, "isTop"));
            }

            if (object.containsKey("vip")) {
                setVip(object.getIntValue("vip"));
            }

            if (object.containsKey("authorType")) {
                setAuthorType(object.getIntValue("authorType"));
            }

            if (object.containsKey("brief")) {
                setBrief(StringUtils.getStringOrEmpty(object, "brief"));
            }

            if (object.containsKey("authorName")) {
                setAuthorName(StringUtils.getStringOrEmpty(object, "authorName"));
            }

            if (object.containsKey("categoryName")) {
                setCategoryName(StringUtils.getStringOrEmpty(object, "categoryName"));
            }

            if (object.containsKey("userId")) {
                setAuthorId(StringUtils.getStringOrEmpty(object, "userId"));
            }

            if (object.containsKey("commentContent")) {
                setCommentContent(StringUtils.getStringOrEmpty(object, "commentContent"));
            }

            // Placed after commentContent so that, for type "16" with both keys present, the
            // "comment" value replaces it.
            if (object.containsKey("comment") && TextUtils.equals(type, "16")) {
                setCommentContent(StringUtils.getStringOrEmpty(object, "comment"));
            }

            if (object.containsKey("transferUserId")) {
                setTransferUserId(object.getIntValue("transferUserId"));
            }

            if (object.containsKey("transferNickName")) {
                setTransferNickName(StringUtils.getStringOrEmpty(object, "transferNickName"));
            }

            if (object.containsKey("isDel")) {
                setIsDel(object.getIntValue("isDel"));
            }

            if (object.containsKey("trendId")) {
                setTrendId(object.getIntValue("trendId"));
            }

            if (object.containsKey("reactionNum")) {
                setReactionNum(object.getIntValue("reactionNum"));
            }

            if (object.containsKey("tagName")) {
                setTagName(StringUtils.getStringOrEmpty(object, "tagName"));
            }

            if (object.containsKey("tagId")) {
                setTagId(object.getIntValue("tagId"));
            }

            if (object.containsKey("commentCount")) {
                setCommentCount(object.getIntValue("commentCount"));
            }

            if (object.containsKey("likeCount")) {
                setLikeCount(object.getIntValue("likeCount"));
            }

            if (object.containsKey("isLike")) {
                setIsLike(object.getIntValue("isLike"));
            }

            if (object.containsKey("shareUrl")) {
                setShareUrl(StringUtils.getStringOrEmpty(object, "shareUrl"));
            }

            if (object.containsKey("trendStatus")) {
                setTrendStatus(object.getIntValue("trendStatus"));
            }

            if (object.containsKey("paragraph")) {
                setParagraph(StringUtils.getStringOrEmpty(object, "paragraph"));
            }

            if (object.containsKey("articleTitle")) {
                setArticleTitle(StringUtils.getStringOrEmpty(object, "articleTitle"));
            }

            if (object.containsKey("commentId")) {
                setCommentId(object.getIntValue("commentId"));
            }

            if (object.containsKey("articleId")) {
                setArticleId(object.getIntValue("articleId"));
            }

            if (object.containsKey("badgeUrl")) {
                setBadgeUrl(StringUtils.getStringOrEmpty(object, "badgeUrl"));
            }

            if (object.containsKey("cover")) {

                JSONArray array = object.getJSONArray("cover");
                JSONObject coverObject;
                ImageAttach coverAttach;
                // A null array adds nothing; each element is handed to ImageAttach as returned by
                // getJSONObject.
                if (array != null) {
                    for (int i = 0; i < array.size(); ++i) {
                        coverObject = array.getJSONObject(i);
                        coverAttach = new ImageAttach(coverObject);
                        getCover().add(coverAttach);
                    }
                }
            }

            if (object.containsKey("squareCover")) {

                JSONArray array = object.getJSONArray("squareCover");
                JSONObject coverObject;
                ImageAttach coverAttach;
                if (array != null) {
                    // A non-null "squareCover" array discards the entries taken from "cover", even
                    // when it is empty: three cover images plus an empty squareCover leave the
                    // list empty.
                    getCover().clear();
                    for (int i = 0; i < array.size(); ++i) {
                        coverObject = array.getJSONObject(i);
                        coverAttach = new ImageAttach(coverObject);
                        getCover().add(coverAttach);
                    }
                }
            }

            if (object.containsKey("articles")) {

                JSONArray array = object.getJSONArray("articles");
                AttentionArticleModel articleModel;
                JSONObject articleObject;
                // Captured before the loop because type can change to "3" inside it. For a type
                // "1" entry whose articles have article types 0 then 2, the first goes to dialogs
                // and type becomes "3", yet the second still takes the "1" branch and lands in
                // articles.
                String articlesType = type;
                if (array != null && array.size() > 0) {
                    for (int i = 0; i < array.size(); ++i) {
                        articleObject = array.getJSONObject(i);
                        if (articleObject != null) {
                            // Single shared field, so the last element carrying "isAudio" decides
                            // the value.
                            if (articleObject.containsKey("isAudio")) {
                                setIsAudio(articleObject.getIntValue("isAudio"));
                            }
                            if ("1".equals(articlesType)) {
                                articleModel = new AttentionArticleModel(articleObject);
                                // Article type 0 marks a dialog: the whole entry's type becomes
                                // "3" and the element goes to dialogs.
                                if (articleModel.getArticleType() == 0) {
                                    setType("3");
                                    dialogs.add(articleModel);
                                } else {
                                    articles.add(articleModel);
                                }
                            } else if ("2".equals(type)) {
                                articleModel = new AttentionArticleModel(articleObject);
                                series.add(articleModel);
                            } else if ("4".equals(type)) {
                                articleModel = new AttentionArticleModel(articleObject);
                                players.add(articleModel);
                            } else if ("5".equals(type)) {
                                articleModel = new AttentionArticleModel(articleObject);
                                series.add(articleModel);
                            } else if ("6".equals(type) || "7".equals(type)) {
                                articleModel = new AttentionArticleModel(articleObject);
                                forwards.add(articleModel);
                            }
                        }
                    }
                }
            }

            if (object.containsKey("videoInfoList")) {
                JSONArray videosArray = object.getJSONArray("videoInfoList");
                if (videosArray != null && videosArray.size() > 0) {
                    // Round-trips the array through a JSON string so fastjson maps each element
                    // onto VideoListItemModel fields by name.
                    videos = JSON.parseArray(JSON.toJSONString(videosArray), VideoListItemModel.class);
                }
            }

            if (object.containsKey("customUserTrends")) {
                JSONArray dynamicsArray = object.getJSONArray("customUserTrends");
                if (dynamicsArray != null && dynamicsArray.size() > 0) {
                    dynamics = JSON.parseArray(JSON.toJSONString(dynamicsArray), DynamicDetailModel.class);
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     * Called only from the constructor, for type "2" with model other than 1. The rewrite to "12"
     * happens here, and the update time comes from the article's finalizedtime until a later
     * "updateTime" key overrides it.
     */
    private void handleSeriesData(JSONObject object) {

        type = "12";
        RecommendArticle newArticleModel = new RecommendArticle(object);
        setUpdateTime(newArticleModel.finalizedtime);
        seriesNew.add(newArticleModel);
    }

    public int getArticleId() {

        return articleId;
    }

    public String getArticleTitle() {

        return articleTitle;
    }

    public List<AttentionArticleModel> getArticles() {

        // Replaces a null list, which setArticles can store, and keeps the new one so later adds
        // are not lost.
        if (articles == null) {
            articles = new ArrayList<AttentionArticleModel>();
        }
        return articles;
    }

    public String getAuthorId() {

        return authorId == null ? "" : authorId;
    }

    public String getAuthorName() {

        return authorName == null ? "" : authorName;
    }

    public int getAuthorType() {

        return authorType;
    }

    public String getBadgeUrl() {

        return badgeUrl;
    }

    public String getBrief() {

        return brief == null ? "" : brief;
    }

    public String getCategoryName() {

        return categoryName == null ? "" : categoryName;
    }

    public String getCommentContent() {

        return commentContent;
    }

    public int getCommentCount() {

        return commentCount;
    }

    public int getCommentId() {

        return commentId;
    }

    public String getCount() {

        return count;
    }

    public List<ImageAttach> getCover() {

        if (cover == null) {
            cover = new ArrayList<>();
        }
        return cover;
    }

    public List<AttentionArticleModel> getDialogs() {

        // Unlike getArticles, a null field yields a new list that is not stored, so items added to
        // the returned list are lost.
        return dialogs == null ? new ArrayList<AttentionArticleModel>() : dialogs;
    }

    /**
     * Returns null after setDynamics(null); getForwards, getSeriesNew and getVideos have no
     * fallback either.
     */
    public List<DynamicDetailModel> getDynamics() {
        return dynamics;
    }

    public List<AttentionArticleModel> getForwards() {
        return forwards;
    }

    public String getHead() {

        return head;
    }

    public int getIsAudio() {

        return isAudio;
    }

    public int getIsDel() {

        return isDel;
    }

    public int getIsLike() {

        return isLike;
    }

    public String getIsPush() {

        return isPush;
    }

    public String getIsTop() {

        return isTop;
    }

    public int getLikeCount() {

        return likeCount;
    }

    public String getObjectId() {

        return objectId;
    }

    /**
     * Type "1" always shows the stored objectName. For other types, traditional display returns
     * objectNameT unless isInsertDb is set, so objectNameT is empty if the flag was off when
     * setObjectName ran.
     */
    public String getObjectName() {
        if ("1".equals(type)) {
            return objectName;
        } else {
            // Both conditions are read at call time, so switching the language flag changes the
            // result without rebuilding the model.
            if (TankeApplication.isTraditionalLanguage && !isInsertDb) {
                return objectNameT;
            } else {
                return objectName;
            }
        }
    }

    public String getParagraph() {
        return paragraph;
    }

    public List<AttentionArticleModel> getPlayers() {
        if (players == null) {
            players = new ArrayList<>();
        }
        return players;
    }

    public int getReactionNum() {
        return reactionNum;
    }

    public String getRecommendSource() {

        return recommendSource == null ? "" : recommendSource;
    }

    public List<AttentionArticleModel> getSeries() {

        if (series == null) {
            series = new ArrayList<>();
        }
        return series;
    }

    public List<RecommendArticle> getSeriesNew() {
        return seriesNew;
    }

    public String getShareUrl() {

        return shareUrl;
    }

    public int getTagId() {

        return tagId;
    }

    public String getTagName() {

        return tagName;
    }

    public String getTransferNickName() {

        return transferNickName;
    }

    public int getTransferUserId() {

        return transferUserId;
    }

    public int getTrendId() {
        return trendId;
    }

    public int getTrendStatus() {
        return trendStatus;
    }

    public String getType() {

        return type;
    }

    public long getUpdateTime() {

        return updateTime;
    }

    public List<VideoListItemModel> getVideos() {

        return videos;
    }

    public int getVip() {

        return vip;
    }


    public void setArticleId(int articleId) {

        this.articleId = articleId;
    }

    public void setArticleTitle(String articleTitle) {

        this.articleTitle = articleTitle;
    }

    public void setArticles(List<AttentionArticleModel> articles) {

        this.articles = articles;
    }

    public void setAuthorId(String authorId) {

        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {

        this.authorName = authorName;
    }

    public void setAuthorType(int authorType) {

        this.authorType = authorType;
    }

    public void setBadgeUrl(String badgeUrl) {

        this.badgeUrl = badgeUrl;
    }

    public void setBrief(String brief) {

        this.brief = brief;
    }

    public void setCategoryName(String categoryName) {

        this.categoryName = categoryName;
    }

    public void setCommentContent(String commentContent) {

        this.commentContent = commentContent;
    }

    public void setCommentCount(int commentCount) {

        this.commentCount = commentCount;
    }

    public void setCommentId(int commentId) {

        this.commentId = commentId;
    }

    public void setCount(String count) {

        this.count = count;
    }

    public void setCover(List<ImageAttach> cover) {

        this.cover = cover;
    }

    public void setDynamics(List<DynamicDetailModel> dynamics) {
        this.dynamics = dynamics;
    }

    public void setForwards(List<AttentionArticleModel> forwards) {
        this.forwards = forwards;
    }

    public void setHead(String head) {

        this.head = head;
    }

    public void setIsAudio(int isAudio) {

        this.isAudio = isAudio;
    }

    public void setIsDel(int isDel) {

        this.isDel = isDel;
    }

    public void setIsLike(int isLike) {

        this.isLike = isLike;
    }

    public void setIsPush(String isPush) {

        this.isPush = isPush;
    }

    public void setIsTop(String isTop) {

        this.isTop = isTop;
    }

    public void setLikeCount(int likeCount) {

        this.likeCount = likeCount;
    }

    public void setObjectId(String objectId) {

        this.objectId = objectId;
    }

    /**
     * For type "1", objectNameT is a plain copy; for other types it is whatever
     * ChineseUtils.toTraditional returns. Because type is read here, a later setType does not redo
     * this choice.
     */
    public void setObjectName(String objectName) {
        this.objectName = objectName;
        if (TankeApplication.isTraditionalLanguage) {
            if ("1".equals(type)) {
                this.objectNameT = this.objectName;
            } else {
                this.objectNameT = ChineseUtils.toTraditional(objectName);
            }
        }
    }

    public void setParagraph(String paragraph) {
        this.paragraph = paragraph;
    }

    public void setPlayers(List<AttentionArticleModel> players) {
        this.players = players;
    }

    public void setReactionNum(int reactionNum) {
        this.reactionNum = reactionNum;
    }

    public void setRecommendSource(String recommendSource) {

        this.recommendSource = recommendSource;
    }

    public void setSeries(List<AttentionArticleModel> series) {

        this.series = series;
    }

    public void setSeriesNew(List<RecommendArticle> seriesNew) {
        this.seriesNew = seriesNew;
    }

    public void setShareUrl(String shareUrl) {

        this.shareUrl = shareUrl;
    }

    public void setTagId(int tagId) {

        this.tagId = tagId;
    }

    public void setTagName(String tagName) {

        this.tagName = tagName;
    }

    public void setTransferNickName(String transferNickName) {

        this.transferNickName = transferNickName;
    }

    public void setTransferUserId(int transferUserId) {

        this.transferUserId = transferUserId;
    }

    public void setTrendId(int trendId) {
        this.trendId = trendId;
    }

    public void setTrendStatus(int trendStatus) {
        this.trendStatus = trendStatus;
    }

    /**
     * Changing type neither refreshes objectNameT nor moves items between the article lists.
     */
    public void setType(String type) {

        this.type = type;
    }

    public void setUpdateTime(long updateTime) {

        this.updateTime = updateTime;
    }

    public void setVideos(List<VideoListItemModel> videos) {

        this.videos = videos;
    }

    public void setVip(int vip) {

        this.vip = vip;
    }

}
