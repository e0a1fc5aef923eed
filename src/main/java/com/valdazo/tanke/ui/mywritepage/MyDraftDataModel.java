/*
 * A serializable record of one draft or published work, filled either from a server JSON object by
 * the JSON constructor or field by field through setters. The constructor reads each key only when
 * it is present, so a missing key leaves the field's declared default. Status is held twice, as
 * the raw int `status` and the enum `myDraftStatus`. Only the constructor sets both, from the same
 * key, while `setStatus` and `setStatusByInt` each update one. The `tags` list is turned into
 * three string forms: names of id-0 tags, comma-joined positive ids, and the full JSON that
 * `setTagListByJson` reads back.
 */
package com.valdazo.tanke.ui.mywritepage;

import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.TopicDetailModel;

import java.io.Serializable;
import java.util.ArrayList;

import app.channel.ChannelManager;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.page.type.DraftStatus;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.StringUtils;

public class MyDraftDataModel implements Serializable {
    public String title = "";
    public String articleContent = "";
    public long addTime = 0;
    public int articleid = 0;
    public int articleType = 1;
    public String brief = "";
    public long lastUpdateTime = 0;
    public int userId = 0;
    public String username = "";
    /**
     * Enum view of the status, read by getStatusByInt and copied by syncOnlineDraft;
     * getMyDraftStatus ignores it and converts the raw `status` instead, so the two can differ
     * after setStatusByInt or setStatus.
     */
    public DraftStatus myDraftStatus = DraftStatus.None;
    public int rcmdFlag = 0;

    /**
     * These three start at -1 and keep it until a setter runs or, for the first two, the
     * constructor finds "sId" or "subNum".
     */
    private int subjectId = -1;
    private int storyNum = -1;
    private int selectedIndex = -1;
    public boolean canDel = false;
    public boolean canModify = false;
    public int modifyStatus = 0;
    private int advertStatus;
    public String activityName; /* 活动标签 */
    public int activityTagId; /* 活动id */
    public int activityWaId; /* 活动id */

    /**
     * Starts empty and is replaced wholesale by setTagListByJson; the two comma-joined tag strings
     * skip null entries.
     */
    public ArrayList<TopicDetailModel> tags = new ArrayList<>();
    private String lastEditTimeString;
    /**
     * Filled from the JSON key "subjectId", while the private subjectId field comes from "sId".
     */
    public int subId;
    public String subName;
    private boolean isRemovedFromSubject;

    private boolean isOpinionExpand;   // 是否是展开的
    private int canOffTask; // 是否可以下架
    private int bookOffTaskStatus; // 下架状态
    public int indexInSubject; // 文章在小说中的排序位置
    private long chapterNum;
    public int wordCount; // 作品字数
    public String seriesName;
    public boolean isEnd;

    private int canModifyCount;

    private String authorTells;
    public int status;

    // 小说字段
    public int bookId;
    private String opinion;

    //  云稿件版本
    public int v;
    public int cv;

    //  创投
    public int isVip;
    public long endTime;
    public long startTime;
    /** When a chapter set to publish later goes live, in milliseconds. */
    public long effectTime;
    public int coinNum;
    public int payStatus;

    public int categoryId;
    public String categoryName;

    public int noAiAssist;

    private String cover;
    public String content;
    private String isChannel;
    public String prefix;
    public ImageAttach imageAttach;
    public String coverInfo;
    public String coverLink;
    private int bookFreeType;

    // constructor

    public MyDraftDataModel() {

    }

    /**
     * `json` must not be null, because the first containsKey call would throw
     * NullPointerException.
     */
    public MyDraftDataModel(JSONObject json
    ) {
        if (json.containsKey("title")) {
            this.title = StringUtils.getStringOrEmpty(json, "title");
        }

        if (json.containsKey("articleContent")) {
            this.articleContent = StringUtils.getStringOrEmpty(json, "articleContent");
        }

        if (json.containsKey("addTime")) {
            this.addTime = json.getLongValue("addTime");
        }
        // "createAt" is read after "addTime", so when both keys exist "createAt" wins.
        if (json.containsKey("createAt")) {
            this.addTime = json.getLongValue("createAt");
        }

        // The two id spellings are read separately: a nonzero "articleid" wins, otherwise a
        // nonzero "articleId" is used, otherwise the field stays 0; e.g. articleid 0 and articleId
        // 42 give 42.
        int articleId = 0;
        if (json.containsKey("articleid")) {
            articleId = json.getIntValue("articleid");
        }

        int camelCaseArticleId = 0;
        if (json.containsKey("articleId")) {
            camelCaseArticleId = json.getIntValue("articleId");
        }

        if (articleId != 0) {
            this.articleid = articleId;
        } else if (camelCaseArticleId != 0) {
            this.articleid = camelCaseArticleId;
        }

        if (json.containsKey("canDel")) {
            this.canDel = json.getBooleanValue("canDel");
        }

        if (json.containsKey("canModify")) {
            this.canModify = json.getBooleanValue("canModify");
        }

        if (json.containsKey("modifyStatus")) {
            this.modifyStatus = json.getIntValue("modifyStatus");
        }

        if (json.containsKey("isEnd")) {
            this.isEnd = json.getBooleanValue("isEnd");
        }

        if (json.containsKey("articleType")) {
            this.articleType = json.getIntValue("articleType");
        }

        if (json.containsKey("brief")) {
            this.brief = StringUtils.getStringOrEmpty(json, "brief");
        }

        if (json.containsKey("lastUpdateTime")) {
            this.lastUpdateTime = json.getLongValue("lastUpdateTime");
        }

        if (json.containsKey("effectTime")) {
            this.effectTime = json.getLongValue("effectTime");
        }

        if (json.containsKey("userId")) {
            this.userId = json.getIntValue("userId");
        }

        if (json.containsKey("username")) {
            this.username = StringUtils.getStringOrEmpty(json, "username");
        }

        // The same key feeds both the raw code and the enum, so right after construction
        // getMyDraftStatus and getStatusByInt agree.
        if (json.containsKey("status")) {
            this.status = json.getInteger("status");
            this.myDraftStatus = DraftStatus.fromValue(json.getIntValue("status"));
        }

        if (json.containsKey("v")) {
            this.v = json.getIntValue("v");
        }

        if (json.containsKey("cv")) {
            this.cv = json.getIntValue("cv");
        }

        if (json.containsKey("rcmdFlag")) {
            this.rcmdFlag = json.getIntValue("rcmdFlag");
        }

        if (json.containsKey("isVip")) {
            isVip = json.getIntValue("isVip");
        }

        if (json.containsKey("endTime")) {
            endTime = json.getLongValue("endTime");
        }

        if (json.containsKey("startTime")) {
            startTime = json.getLongValue("startTime");
        }

        if (json.containsKey("coinNum")) {
            coinNum = json.getIntValue("coinNum");
        }

        if (json.containsKey("payStatus")) {
            payStatus = json.getIntValue("payStatus");
        }

        if (json.containsKey("noAiAssist")) {
            noAiAssist = json.getIntValue("noAiAssist");
        }

        if (json.containsKey("opinion")) {
            setOpinion(json.getString("opinion"));
        }

        if (json.containsKey("categoryId")) {
            categoryId = json.getIntValue("categoryId");
            // The name is looked up only when "categoryId" is present; without the key
            // categoryName stays null.
            categoryName = ChannelManager.getNameById(categoryId);
        }

        if (json.containsKey("subjectId")) {
            subId = json.getIntValue("subjectId");
        }

        if (json.containsKey("advertStatus")) {
            this.advertStatus = json.getIntValue("advertStatus");
        }

        // A missing key or a null value gives "", otherwise ".jpg" is appended, e.g. "img/a1"
        // becomes "img/a1.jpg".
        if (json.containsKey("homePageImage") && json.get("homePageImage") != null) {
            coverLink = StringUtils.getStringOrEmpty(json, "homePageImage") + ".jpg";
        } else {
            coverLink = "";
        }

        if (json.containsKey("sId")) {
            this.subjectId = json.getIntValue("sId");
        }

        if (json.containsKey("subNum")) {
            this.storyNum = json.getIntValue("subNum");
        }

        if (json.containsKey("canModifyCount")) {
            this.canModifyCount = json.getIntValue("canModifyCount");
        }

        // Only the first attachment is used, and every ".jpg" in its url is removed; w=100, h=50,
        // url "x.jpg" gives {"w": 100,"h": 50,"url":"x"}. Without attachments coverInfo stays
        // null.
        if (json.containsKey("attaches")) {
            JSONArray arr = json.getJSONArray("attaches");
            if (arr != null && arr.size() > 0) {
                JSONObject attach = arr.getJSONObject(0);
                if (attach != null) {
                    coverInfo = "{" +
                            "\"w\": " + attach.getIntValue("w") +
                            ",\"h\": " + attach.getIntValue("h") +
                            ",\"url\":\""
                            + StringUtils.getStringOrEmpty(attach, "url").replace(".jpg", "")
                            + "\"}";
                }
            }
        }

    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIsChannel() {
        return isChannel;
    }

    public void setIsChannel(String isChannel) {
        this.isChannel = isChannel;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only entries whose tag id is exactly 0 give their names, joined by commas; tags (0,"a"),
     * (5,"b"), (0,"c") give "a,c". Null or empty tags give "".
     */
    public String getCustomizeTagString() {
        if (tags == null || tags.isEmpty()) return "";
        StringBuilder tagBuilder = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            TopicDetailModel model = tags.get(i);
            if (model != null && model.getTagId() == 0) {
                if (tagBuilder.length() > 0) tagBuilder.append(",");
                tagBuilder.append(model.getTagName());
            }
        }
        AppLog.error("devtag", "CustomizeTagString = " + tagBuilder.toString());
        return tagBuilder.toString();
    }

    public int getModifyStatus() {
        return modifyStatus;
    }

    public boolean getIsEnd(){
        return isEnd;
    }

    public void setModifyStatus(int modifyStatus) {
        this.modifyStatus = modifyStatus;
    }

    /**
     * 是否可以继续编辑
     */
    public boolean getItCanEdit() {
       // Editing is refused when the mapped raw status is 1 or 2 and allowed for any other value;
       // myDraftStatus is not consulted.
       return !(CommonUtils.mapStatusCode(status) == 2||CommonUtils.mapStatusCode(status) == 1);
    }

    public int getStoryNum() {
        return storyNum;
    }

    public void setStoryNum(int storyNum) {
        this.storyNum = storyNum;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getPrefix() {
        return prefix == null ? "" : prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getLastEditTimeString() {
        return lastEditTimeString == null ? "" : lastEditTimeString;
    }

    public void setLastEditTimeString(String lastEditTimeString) {
        this.lastEditTimeString = lastEditTimeString;
    }

    /**
     * Derived from the raw `status` on every call, so it reflects setStatus but not
     * setStatusByInt.
     */
    public DraftStatus getMyDraftStatus() {
        return DraftStatus.fromValue(status);
    }

    public int getStatusByInt() {
        // A null enum is replaced by None and kept, so later calls return None's value.
        if (myDraftStatus == null) {
            myDraftStatus = DraftStatus.None;
        }
        return myDraftStatus.getValue();
    }

    /**
     * Updates only the enum, leaving getItCanEdit and getMyDraftStatus on the old raw status.
     */
    public void setStatusByInt(int status) {
        this.myDraftStatus = DraftStatus.fromValue(status);
    }

    /**
     * Sets the raw status only, the code getMyDraftStatus and getItCanEdit read.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    /**
     * A draft whose id is still 0 can always be deleted, whatever canDel holds; the same rule
     * applies to getCanModify below.
     */
    public boolean getCanDel() {
        if (articleid == 0) {
            return true;
        }
        return canDel;
    }

    public boolean getCanModify() {
        if (articleid == 0) {
            return true;
        }
        return canModify;
    }

    public void setCanModify(boolean canModify) {
        this.canModify = canModify;
    }

    public int getCanModifyCount() {
        return canModifyCount;
    }

    public void setCanModifyCount(int canModifyCount) {
        this.canModifyCount = canModifyCount;
    }

    public int getCanOffTask() {
        return canOffTask;
    }

    public void setCanOffTask(int canOffTask) {
        this.canOffTask = canOffTask;
    }

    public int getBookOffTaskStatus() {
        return bookOffTaskStatus;
    }

    public void setBookOffTaskStatus(int bookOffTaskStatus) {
        this.bookOffTaskStatus = bookOffTaskStatus;
    }

    public int getIndexInSubject() {
        return indexInSubject;
    }

    public void setIndexInSubject(int indexInSubject) {
        this.indexInSubject = indexInSubject;
    }


    public long getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(long chapterNum) {
        this.chapterNum = chapterNum;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public String getSeriesName() {
        return seriesName == null ? "" : seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }


    public int getAdvertStatus() {
        return advertStatus;
    }

    public void setAdvertStatus(int advertStatus) {
        this.advertStatus = advertStatus;
    }

    /**
     * Joins only positive tag ids, so for tags (0,"a"), (5,"b"), (7,"c") the result is "5,7"; an
     * empty list gives "".
     */
    public String getSaveTagString() {
        StringBuilder tagBuilder = new StringBuilder("");
        for (int i = 0; i < tags.size(); i++) {
            TopicDetailModel model = tags.get(i);
            if (model != null && model.getTagId() > 0) {
                if (tagBuilder.length() > 0) tagBuilder.append(",");
                tagBuilder.append(model.getTagId());
            }
        }
        AppLog.info("draft", "tagString = " + tagBuilder.toString());
        return tagBuilder.toString();
    }

    /**
     * Blank input and any parse exception both leave the current tags unchanged; otherwise the
     * array is serialized again and parsed into TopicDetailModel objects, replacing the list.
     */
    public void setTagListByJson(String tagsJson) {
        if (!StringUtils.isBlank(tagsJson)) {
            try {
                JSON json = JSON.parseArray(tagsJson);
                if (json != null) {
                    tags = (ArrayList<TopicDetailModel>) JSON.parseArray(json.toJSONString(), TopicDetailModel.class);
                }
            } catch (Exception exc) {

            }
        }
    }

    public boolean isOpinionExpand() {
        return isOpinionExpand;
    }

    public void setOpinionExpand(boolean isOpinionExpand) {
        this.isOpinionExpand = isOpinionExpand;
    }

    public String getAuthorTells() {
        return authorTells == null ? "" : authorTells;
    }

    public void setAuthorTells(String authorTells) {
        this.authorTells = authorTells;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getOpinion() {
        return opinion == null ? "" : opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public boolean isRemovedFromSubject() {
        return isRemovedFromSubject;
    }

    public void setRemovedFromSubject(boolean isRemovedFromSubject) {
        this.isRemovedFromSubject = isRemovedFromSubject;
    }

    public int getBookFreeType() {
        return bookFreeType;
    }

    public void setBookFreeType(int bookFreeType) {
        this.bookFreeType = bookFreeType;
    }

    /**
     * Null or empty tags give "", otherwise the full tag objects as a JSON array, the form
     * setTagListByJson accepts.
     */
    public String getTagString() {
        if (tags == null || tags.size() <= 0) return "";
        return JSON.toJSONString(tags);
    }

    /**
     * The array has one slot per tag in list order, including id-0 tags, so its length always
     * equals tags.size().
     */
    public int[] getTagIds() {
        int[] tagIds = new int[tags.size()];
        if (!tags.isEmpty()) {
            for (int i = 0; i < tags.size(); i++) {
                tagIds[i] = tags.get(i).getTagId();
            }
        }
        return tagIds;
    }

    /**
     * 手动同步稿件状态
     */
    public void syncOnlineDraft(MyDraftDataModel localDraft) {
        this.addTime = localDraft.addTime;
        this.articleContent = localDraft.articleContent;
        this.articleid = localDraft.articleid;
        this.articleType = localDraft.articleType;
        this.brief = localDraft.brief;
        this.lastUpdateTime = localDraft.lastUpdateTime;
        this.myDraftStatus = localDraft.myDraftStatus;
        this.title = localDraft.title;
        this.coverLink = localDraft.coverLink;
    }

    @Override
    public String toString() {
        // Tags are shown through getSaveTagString, so each call also writes a log line, and the
        // whole articleContent is included.
        return "MyDraftDataModel{" +
                "title='" + title + '\'' +
                ", addTime=" + addTime +
                ", lastUpdateTime=" + lastUpdateTime +
                ", articleid=" + articleid +
                ", brief='" + brief + '\'' +
                ", userId=" + userId +
                ", username='" + username + '\'' +
                ", subId=" + subId +
                ", subName='" + subName + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryId=" + categoryId +
                ", activityName='" + activityName + '\'' +
                ", activityTagId=" + activityTagId +
                ", activityWaId=" + activityWaId +
                ", coverInfo='" + coverInfo + '\'' +
                ", coverLink='" + coverLink + '\'' +
                ", tags='" + getSaveTagString() + '\'' +
                ", articleContent='" + articleContent + '\'' +
                '}';
    }

}
