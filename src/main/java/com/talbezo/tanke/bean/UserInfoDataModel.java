/*
 * Turns one server JSONObject into a model for a user, book, article or audio item, copying each
 * key only when it is present so absent keys keep the field defaults. The parsing constructor
 * first builds a MediaFileInfo from the same JSON, then reads keys in a fixed order, pushing
 * author name, category, title, article id, URL and total duration into that MediaFileInfo. It
 * ends with setAllMediaTimeAndUrl. Follow status is written through to the shared ItemCache under
 * the current userid, so userid must be set before setFollowStatus. Title, subtitle, book name and
 * brief getters return the Traditional copies when TankeApplication.isTraditionalLanguage is set,
 * and only the setters fill those copies.
 */
package com.talbezo.tanke.bean;

import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.model2.ItemCache;
import app.channel.ChannelManager;
import app.page.type.DraftStatus;
import app.page.type.FollowStatus;
import app.util.ChineseUtils;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;

import java.util.ArrayList;

public class UserInfoDataModel {

    private String recommendSource;
    private String src;
    public String title;
    private int type;
    private String giftTitle;
    private long time;
    private int giftNum;
    /**
     * Defaults to 1 and keeps that value when the payload has no "articleType" key.
     */
    public int articleType = 1;
    private int freeType;
    private int bookType;
    private int audioClickNum;
    /**
     * Starts at 1.0 and is replaced only when the payload carries "discount".
     */
    private double discount = 1.0;
    public int contentType;

    /**
     * 用户信息
     */
    public int userid;
    public String head;
    public String nickname;
    public String signature;
    /**
     * Raw int from "follow" or "followStatus". The second key is read later, so it wins when both
     * are present.
     */
    public int followStatus2;
    public int articleid;

    /**
     * 图书信息
     */
    public int bookId;
    public String bookName;
    public String subName;

    public String likeNum;
    private String rcmdSource;

    /**
     * The JSON constructor always assigns this, using DraftStatus.None when "status" is missing.
     * The other two constructors leave it null.
     */
    public DraftStatus status;
    public long lastUpdateTime;
    public long useTime;

    private int updateStatus;

    public String commentCount;
    public String reactionNum;
    public String clickCount;
    public String likeCount;
    public String wordCount;

    public String gameNum;
    public String movieNum;
    public String tvNum;
    public String bookNum;
    public String wordNum;
    public String shareNum;
    public String clickNum;
    public String commentNum;
    public String chapterNum;

    public String totalWordCount;// 字数
    public String totalLikeCount;// 喜欢数
    public String isEnd;
    public String bookStatus;
    public String lastPrefix;
    public String lastTitle;
    public String subNum;
    public int lastChapterId;

    /**
     * 用户信息
     */
    public String sex;
    public String bg;

    public int isTop;
    public int isPush;

    public float amount;
    public long paidTime;
    public int authorType;

    public int isAudio;
    public int vip = 0;

    public int audio;

    public long duration;

    public String articleContent = "";

    public int isVip;
    public int audioId;

    private MediaFileInfo mediaFileInfo;

    /**
     * Nickname rendered through CommonUtils.toHtmlSpannable with the "hl" tag in
     * ThemeManager.darkGreen. It stays null until a "nickname" or "nickName" key is parsed.
     */
    private SpannableStringBuilder lightTagName;

    public String badgeUrl = "";

    private boolean needShowLight = false;

    private SubjectModel subjectModel;

    /**
     * Filled from both "portraitCover" and "cover" arrays, with portrait entries added first.
     */
    public ArrayList<RecommendArticleAttach> attaches = new ArrayList<>();

    // Traditional Chinese variants, filled only when the app runs in traditional language
    public String bookNameT = "";
    public String subNameT = "";
    public String titleT = "";
    public String briefT = "";

    public UserInfoDataModel() {
    }

    public UserInfoDataModel(JSONObject json) {
        this(json, "");
    }

    /**
     * Each block below runs only when its key exists. Where two spellings of one field are
     * checked, the later one overwrites the earlier, and the field-specific comments below give
     * the winners.
     */
    public UserInfoDataModel(JSONObject json, String name) {
        // Created first so the later branches can overwrite parts of it. The null checks on it
        // below are defensive, since it is assigned here.
        mediaFileInfo = new MediaFileInfo(json);
        // "title" feeds giftTitle here and title again further down, so both fields hold the same
        // text.
        if (json.containsKey("title")) {
            setGiftTitle(StringUtils.getStringOrEmpty(json, "title"));
        }
        if (json.containsKey("recommendSource")) {
            // Sets both source fields. A later "rcmdSource" key overwrites recommendSource, so
            // with {"recommendSource":"a","rcmdSource":"b"} both getters return "b".
            setRecommendSource(StringUtils.getStringOrEmpty(json,
                    "recommendSource"));
            setRcmdSource(StringUtils.getStringOrEmpty(json, "recommendSource"));
        }
        if (json.containsKey("src")) {
            setSrc(StringUtils.getStringOrEmpty(json, "src"));
        }
        if (json.containsKey("giftNum")) {
            setGiftNum(json.getIntValue("giftNum"));
        }
        if (json.containsKey("audioClickNum")) {
            setAudioClickNum(json.getIntValue("audioClickNum"));
        }
        if (json.containsKey("bookType")) {
            setBookType(json.getIntValue("bookType"));
        }
        if (json.containsKey("freeType")) {
            setFreeType(json.getIntValue("freeType"));
        }
        if (json.containsKey("discount")) {
            setDiscount(json.getDouble("discount"));
        }
        if (json.containsKey("time")) {
            setTime(json.getLong("time"));
        }

        // A zero id is skipped so it cannot overwrite an id from the other spelling. "userId" is
        // read second and wins when both are non-zero; {"userid":5,"userId":0} leaves userid at 5.
        if (json.containsKey("userid") && json.getIntValue("userid") != 0) {
            userid = json.getIntValue("userid");
        }
        if (json.containsKey("userId") && json.getIntValue("userId") != 0) {
            userid = json.getIntValue("userId");
        }
        if (json.containsKey("audioId") && json.getIntValue("audioId") != 0) {
            audioId = json.getIntValue("audioId");
        }
        if (json.containsKey("isAudio")) {
            isAudio = json.getIntValue("isAudio");
        }
        if (json.containsKey("audio")) {
            audio = json.getIntValue("audio");
        }
        if (json.containsKey("isVip")) {
            isVip = json.getIntValue("isVip");
        }
        // A zero duration is ignored, so the field keeps its default of 0 either way.
        if (json.containsKey("duration") && 0 != json.getLong("duration")) {
            duration = json.getLong("duration");
        }
        if (json.containsKey("authorType")) {
            authorType = json.getIntValue("authorType");
        }
        if (json.containsKey("head")) {
            head = StringUtils.getStringOrEmpty(json, "head");
        }
        if (json.containsKey("nickname")) {
            nickname = StringUtils.getStringOrEmpty(json, "nickname");
            if (mediaFileInfo != null) {
                mediaFileInfo.setAuthorName(nickname);
            }
            this.lightTagName = CommonUtils.toHtmlSpannable(nickname, "hl",
                    ThemeManager.darkGreen);

        }
        // The "nickName" spelling is read after "nickname", so its value replaces the name, the
        // author name and the highlighted tag when both keys exist.
        if (json.containsKey("nickName")) {
            nickname = StringUtils.getStringOrEmpty(json, "nickName");
            if (mediaFileInfo != null) {
                mediaFileInfo.setAuthorName(nickname);
            }
            this.lightTagName = CommonUtils.toHtmlSpannable(nickname, "hl",
                    ThemeManager.darkGreen);
        }
        if (json.containsKey("signature")) {
            signature = StringUtils.getStringOrEmpty(json, "signature");
        }
        if (json.containsKey("totalWordCount")) {
            totalWordCount = StringUtils.getStringOrEmpty(json,
                    "totalWordCount");
        }
        if (json.containsKey("totalLikeCount")) {
            totalLikeCount = StringUtils.getStringOrEmpty(json,
                    "totalLikeCount");
        }
        if (json.containsKey("sex")) {
            sex = StringUtils.getStringOrEmpty(json, "sex");
        }
        if (json.containsKey("bg")) {
            bg = StringUtils.getStringOrEmpty(json, "bg");
        }
        // userid has already been parsed above, so the cache entry written by setFollowStatus
        // lands under the right id.
        if (json.containsKey("follow")) {
            setFollowStatus(FollowStatus.fromValue(json.getIntValue("follow")));
            followStatus2 = json.getIntValue("follow");
        }
        if (json.containsKey("followStatus")) {
            setFollowStatus(FollowStatus.fromValue(json.getIntValue("followStatus")));
            followStatus2 = json.getIntValue("followStatus");
        }
        if (json.containsKey("bookId")) {
            bookId = json.getIntValue("bookId");
        }
        if (json.containsKey("bookName")) {
            // Any exception from reading the value or from the Traditional conversion in
            // setBookName is dropped. bookName may already hold the plain value when that happens.
            try {
                bookName = StringUtils.getStringOrEmpty(json, "bookName");
                setBookName(bookName);
            } catch (Exception e) {
            }

        }
        if (json.containsKey("categoryName")) {
            categoryName = StringUtils.getStringOrEmpty(json, "categoryName");
            // Translates the category name into a channel id with ChannelManager.getIdByName.
            if (mediaFileInfo != null) {
                mediaFileInfo.setCategoryId(ChannelManager
                        .getIdByName(categoryName));
            }

        }
        if (json.containsKey("lastChapterId")) {
            lastChapterId = json.getIntValue("lastChapterId");
        }
        if (json.containsKey("lastPrefix")) {
            lastPrefix = StringUtils.getStringOrEmpty(json, "lastPrefix");
        }
        if (json.containsKey("lastTitle")) {
            lastTitle = StringUtils.getStringOrEmpty(json, "lastTitle");
        }
        if (json.containsKey("subNum")) {
            subNum = StringUtils.getStringOrEmpty(json, "subNum");
        }
        if (json.containsKey("subName")) {
            subName = StringUtils.getStringOrEmpty(json, "subName");
            setSubName(subName);

        }


        if (json.containsKey("commentNum")) {
            commentNum = StringUtils.getStringOrEmpty(json, "commentNum");
        }

        if (json.containsKey("wordNum")) {
            wordNum = StringUtils.getStringOrEmpty(json, "wordNum");
        }

        if (json.containsKey("clickNum")) {
            clickNum = StringUtils.getStringOrEmpty(json, "clickNum");
        }

        if (json.containsKey("shareNum")) {
            shareNum = StringUtils.getStringOrEmpty(json, "shareNum");
        }

        if (json.containsKey("isEnd")) {
            isEnd = StringUtils.getStringOrEmpty(json, "isEnd");
        }
        if (json.containsKey("bookStatus")) {
            bookStatus = StringUtils.getStringOrEmpty(json, "bookStatus");
        }
        // Overrides the recommendSource value taken from the "recommendSource" key earlier.
        if (json.containsKey("rcmdSource")) {
            rcmdSource = StringUtils.getStringOrEmpty(json, "rcmdSource");
            setRecommendSource(rcmdSource);

        }
        if (json.containsKey("articleType")) {
            articleType = json.getIntValue("articleType");
        }
        if (json.containsKey("chapterNum")) {
            chapterNum = StringUtils.getStringOrEmpty(json, "chapterNum");
        }
        if (json.containsKey("likeNum")) {
            likeNum = StringUtils.getStringOrEmpty(json, "likeNum");
        }
        if (json.containsKey("portraitCover")) {
            // Each element becomes one RecommendArticleAttach holding its URL, crop flag and the
            // x, y, w, h rectangle.
            JSONArray attachs = json.getJSONArray("portraitCover");
            for (int i = 0; i < attachs.size(); i++) {

                JSONObject attachJson = attachs.getJSONObject(i);
                RecommendArticleAttach newitem = new RecommendArticleAttach();
                newitem.url = attachJson.getString("url");
                newitem.crop = attachJson.getBoolean("crop");
                newitem.x = attachJson.getIntValue("x");
                newitem.y = attachJson.getIntValue("y");
                newitem.w = attachJson.getIntValue("w");
                newitem.h = attachJson.getIntValue("h");
                attaches.add(newitem);
            }

        }
        if (json.containsKey("cover")) {
            JSONArray attachs = json.getJSONArray("cover");
            for (int i = 0; i < attachs.size(); i++) {

                JSONObject attachJson = attachs.getJSONObject(i);
                RecommendArticleAttach newitem = new RecommendArticleAttach();
                newitem.url = attachJson.getString("url");
                newitem.crop = attachJson.getBoolean("crop");
                newitem.x = attachJson.getIntValue("x");
                newitem.y = attachJson.getIntValue("y");
                newitem.w = attachJson.getIntValue("w");
                newitem.h = attachJson.getIntValue("h");
                attaches.add(newitem);
            }

        }
        if (json.containsKey("clickCount")) {
            clickCount = StringUtils.getStringOrEmpty(json, "clickCount");
        }
        if (json.containsKey("reactionNum")) {
            reactionNum = StringUtils.getStringOrEmpty(json, "reactionNum");
        }
        if (json.containsKey("likeCount")) {
            likeCount = StringUtils.getStringOrEmpty(json, "likeCount");
        }
        if (json.containsKey("commentCount")) {
            commentCount = StringUtils.getStringOrEmpty(json, "commentCount");
        }
        if (json.containsKey("wordCount")) {
            wordCount = StringUtils.getStringOrEmpty(json, "wordCount");
        }
        // Goes through setTitle so titleT is filled in Traditional mode, and mirrors the plain
        // title into the media detail title.
        if (json.containsKey("title")) {
            title = StringUtils.getStringOrEmpty(json, "title");
            setTitle(title);
            if (mediaFileInfo != null) {
                mediaFileInfo.setDetailTitle(title);
            }
        }
        if (json.containsKey("brief")) {
            brief = StringUtils.getStringOrEmpty(json, "brief");
            setBrief(brief);
        }
        if (json.containsKey("articleid")) {
            articleid = json.getIntValue("articleid");
            if (mediaFileInfo != null) {
                mediaFileInfo.setArticleId(articleid);
            }
        }
        // "articleId" is read after "articleid" and wins when both appear. The same id is passed
        // to MediaFileInfo.
        if (json.containsKey("articleId")) {
            articleid = json.getIntValue("articleId");
            if (mediaFileInfo != null) {
                mediaFileInfo.setArticleId(articleid);
            }
        }
        if (json.containsKey("lastUpdateTime")) {
            lastUpdateTime = json.getLong("lastUpdateTime");
        }
        if (json.containsKey("status")) {
            status = DraftStatus.fromValue(json.getIntValue("status"));
        } else {
            status = DraftStatus.None;
        }
        if (json.containsKey("gameNum")) {
            gameNum = StringUtils.getStringOrEmpty(json, "gameNum");
        }
        if (json.containsKey("movieNum")) {
            movieNum = StringUtils.getStringOrEmpty(json, "movieNum");
        }
        if (json.containsKey("tvNum")) {
            tvNum = StringUtils.getStringOrEmpty(json, "tvNum");
        }
        if (json.containsKey("bookNum")) {
            bookNum = StringUtils.getStringOrEmpty(json, "bookNum");
        }
        if (json.containsKey("amount")) {
            amount = json.getFloat("amount");
        }
        if (json.containsKey("paidTime")) {
            paidTime = json.getLong("paidTime");
        }
        if (json.containsKey("isTop")) {
            isTop = json.getIntValue("isTop");
        }
        if (json.containsKey("isPush")) {
            isPush = json.getIntValue("isPush");
        }
        if (json.containsKey("vip")) {
            vip = json.getIntValue("vip");
        }
        if (json.containsKey("badgeUrl")) {
            badgeUrl = StringUtils.getStringOrEmpty(json, "badgeUrl");
        }
        if (json.containsKey("contentType")) {
            contentType = json.getIntValue("contentType");
        }
        if (json.containsKey("type")) {
            setType(json.getIntValue("type"));
        }
        if (json.containsKey("updateStatus")) {
            updateStatus = json.getIntValue("updateStatus");
        }
        // Runs last, so the URL and summed duration from "links" replace whatever MediaFileInfo
        // took from the JSON when it was built.
        setAllMediaTimeAndUrl(json);
    }


    public UserInfoDataModel(int followStatus, int userid, String head,
                             String nickname, String signature) {
        this.userid = userid;
        // The status is cached by user id, so the id has to be set first
        setFollowStatus(FollowStatus.fromValue(followStatus));
        this.head = head;
        this.nickname = nickname;
        this.signature = signature;
    }

    /**
     * Sets the MediaFileInfo URL from the first link only, and stores the sum of every link's
     * "duration" as a decimal string. For links
     * [{"url":"a","duration":30},{"url":"b","duration":45}], the URL becomes "a" and the duration
     * "75". A null first entry means no URL is set. Any exception is printed and dropped, leaving
     * whatever was set before it.
     */
    public void setAllMediaTimeAndUrl(JSONObject mediaJson) {
        try {
            if (mediaJson != null) {
                if (mediaJson.containsKey("links")) {
                    JSONArray links = mediaJson.getJSONArray("links");
                    if (links != null) {
                        // If no entry carries "duration", the stored duration is "0" rather than
                        // left unchanged.
                        long allTime = 0;
                        for (int i = 0; i < links.size(); i++) {
                            JSONObject info = links.getJSONObject(i);
                            if (info != null) {
                                if (i == 0) {
                                    if (mediaFileInfo != null) {
                                        mediaFileInfo.setURLInfo(info.getString("url"));
                                    }
                                }
                                if (info.containsKey("duration")) {
                                    allTime += info.getLong("duration");
                                }
                            }
                        }
                        if (mediaFileInfo != null) {
                            mediaFileInfo.setNetFileDuration(String.valueOf(allTime));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getAudioClickNum() {
        return audioClickNum;
    }

    public void setAudioClickNum(int audioClickNum) {
        this.audioClickNum = audioClickNum;
    }

    /**
     * Returns "" instead of null when the field was never set.
     */
    public String getRecommendSource() {
        if (recommendSource == null) {
            return "";
        }
        return recommendSource;
    }

    public void setRecommendSource(String recommendSource) {
        this.recommendSource = recommendSource;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    /**
     * Like getRecommendSource, null is mapped to "".
     */
    public String getRcmdSource() {
        if (rcmdSource == null) {
            return "";
        }
        return rcmdSource;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public boolean isUnRead() {
        return unRead;
    }

    public void setUnRead(boolean unRead) {
        this.unRead = unRead;
    }

    /**
     * Only the setter changes this; none of the constructors touches it.
     */
    private boolean unRead = false;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Holds the last status set, but getFollowStatus reads ItemCache instead, so this field is
     * only seen in toString.
     */
    private FollowStatus followStatus = FollowStatus.None;

    @Override
    public String toString() {
        return "UserInfoDataModel [followStatus=" + followStatus + ", userid="
                + userid + ", head=" + head + ", nickname=" + nickname
                + ", signature=" + signature + ", totalWordCount="
                + totalWordCount + ", totalLikeCount=" + totalLikeCount
                + ", sex=" + sex + ", bg=" + bg + "]";
    }

    /**
     * Writes to the process-wide cache under the current userid before updating the field. Models
     * sharing a userid therefore share one status.
     */
    public void setFollowStatus(FollowStatus followStatus) {
        ItemCache.getInstance().putItem(userid, followStatus);
        this.followStatus = followStatus;
    }

    // Read from the shared cache by user id rather than the local field
    public FollowStatus getFollowStatus() {
        return ItemCache.getInstance().getItem(userid);
    }

    /**
     * In Traditional mode this returns titleT, which setTitle fills only while the flag is on. A
     * title set before the flag was on still yields the field default.
     */
    public String getTitle() {
        if (TankeApplication.isTraditionalLanguage) {
            return titleT;
        } else {
            return title;
        }
    }

    /**
     * The plain title is always stored. titleT is converted only when the language flag is set at
     * call time.
     */
    public void setTitle(String title) {
        this.title = title;
        if (TankeApplication.isTraditionalLanguage) {
            titleT = ChineseUtils.toTraditional(title);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public SpannableStringBuilder getLightTagName() {
        return lightTagName;
    }

    public boolean isNeedShowLight() {
        return needShowLight;
    }

    public void setNeedShowLight(boolean needShowLight) {
        this.needShowLight = needShowLight;
    }

    /**
     * Created lazily on first access, so this getter never returns null.
     */
    public SubjectModel getSubjectModel() {
        if (subjectModel == null) {
            subjectModel = new SubjectModel();
        }
        return subjectModel;
    }

    public void setSubjectModel(SubjectModel subjectModel) {
        this.subjectModel = subjectModel;
    }
    public MediaFileInfo getMediaFileInfo() {
        return mediaFileInfo;
    }

    public String getSubName() {
        if (TankeApplication.isTraditionalLanguage) {
            return subNameT;
        } else {
            return subName;
        }
    }

    /**
     * Same pattern as setTitle: the plain value is always kept, and the Traditional copy is only
     * produced in Traditional mode.
     */
    public void setSubName(String subName) {
        this.subName = subName;
        if (TankeApplication.isTraditionalLanguage) {
            subNameT = ChineseUtils.toTraditional(subName);
        }
    }

    public String getBookName() {
        if (TankeApplication.isTraditionalLanguage) {
            return bookNameT;
        } else {
            return bookName;
        }
    }

    /**
     * Called from the JSON constructor inside a try block, so a failure during conversion there
     * does not stop parsing.
     */
    public void setBookName(String bookName) {
        this.bookName = bookName;
        if (TankeApplication.isTraditionalLanguage) {
            bookNameT = ChineseUtils.toTraditional(bookName);
        }
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public int getUserid() {
        return userid;
    }

    /**
     * Changing the id does not move any cached follow status. getFollowStatus then reads the entry
     * for the new id.
     */
    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getBrief() {
        if (TankeApplication.isTraditionalLanguage) {
            return briefT;
        } else {
            return brief;
        }
    }

    /**
     * Keeps the plain brief and fills briefT in Traditional mode, matching the other
     * language-aware setters.
     */
    public void setBrief(String brief) {
        this.brief = brief;
        if (TankeApplication.isTraditionalLanguage) {
            briefT = ChineseUtils.toTraditional(brief);
        }
    }

    public String brief;
    public String categoryName;
}
