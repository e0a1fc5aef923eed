/*
 * Builds one article record from a fastjson object and can turn its media data into a
 * MediaFileInfo for the player. The JSON constructor reads attach and cover image arrays, copies
 * scalar fields through their setters, turns each "links" entry into a per-file media info, and
 * parses "tags" into topic models. Title and prefix setters also keep a traditional-script copy
 * while the app-wide traditional flag is on, and their getters return that copy unless isInsertDb
 * is set. Several getters swap a null for an empty string or a new list on read.
 */
package com.valdazo.tanke.ui.attention.mainAttention.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.bean.SingleMediaFileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.ChineseUtils;
import app.util.StringUtils;

public class AttentionArticleModel implements Serializable {
    private int articleId,audioVip,type,isVip,rcmdShowType,isAudio;
    private long duration;
    private String title,prefix,bookName,coverString,nickName, qhash,brief,actors,audioId,videoId,sizeFile,rcmdSource;
    private List<ImageAttach> attaches=new ArrayList<>();
    private List<ImageAttach> cover=new ArrayList<>();
    private String prefixT="",titleT="";
    /**
     * Starts at -1 rather than 0, so a record built from JSON without an "articleType" key keeps
     * -1.
     */
    private int  articleType=-1;
    private String categoryName = "", commentCount= "",reactionNum= "", clickNum="",audio="";
    private List<TopicModel> topicList = new ArrayList<>();

    /**
     * When true, getTitle and getPrefix return the stored originals even while the app shows
     * traditional script.
     */
    public boolean isInsertDb=false;
    /**
     * Starts null; getSingleMediaFileInfos creates the list on first call, and the constructor
     * calls it for each parsed link.
     */
    private ArrayList<SingleMediaFileInfo> singleMediaFileInfos;

    public AttentionArticleModel(){}

    /**
     * Every key is optional and read only if present, so missing keys keep the field defaults. The
     * whole body sits in one try, so the first exception ends parsing: fields read before it keep
     * their values and later ones stay at defaults. A null argument fails on the first containsKey
     * and leaves an all-default record.
     */
    public AttentionArticleModel(JSONObject jsonObject) {
        try {
            if (jsonObject.containsKey("attaches")) {
                JSONArray attachesArray = jsonObject.getJSONArray("attaches");
                if (attachesArray != null) {
                    for (int i = 0; i < attachesArray.size(); i++) {
                        JSONObject imageAttachJson = attachesArray.getJSONObject(i);
                        ImageAttach attach = new ImageAttach(imageAttachJson);
                        getAttaches().add(attach);
                    }
                }
            }
            if (jsonObject.containsKey("cover")) {

                // Holds the value's string form whether "cover" is a plain string or an array, so
                // callers get a usable cover text in either case.
                coverString=jsonObject.getString("cover");
                JSONArray attachesArray = null;
                try {
                    attachesArray = jsonObject.getJSONArray("cover");
                } catch (Exception e) {
                    // A plain string cover carries no attach list; only coverString is kept.
                }
                if (attachesArray != null) {
                    for (int i = 0; i < attachesArray.size(); i++) {
                        JSONObject imageAttachJson = attachesArray.getJSONObject(i);
                        ImageAttach attach = new ImageAttach(imageAttachJson);
                        getCover().add(attach);
                    }
                }
            }
            if (jsonObject.containsKey("title")) {
                // Goes through the setter rather than the field so the traditional-script copy is
                // computed at the same time.
                setTitle(StringUtils.getStringOrEmpty(jsonObject, "title"));
            }
            if (jsonObject.containsKey("bookName")) {
                setBookName(StringUtils.getStringOrEmpty(jsonObject, "bookName"));
            }
            if (jsonObject.containsKey("articleId")) {
                setArticleId(jsonObject.getIntValue("articleId"));
            }
            if (jsonObject.containsKey("type")) {
                setType(jsonObject.getIntValue("type"));
            }
            if (jsonObject.containsKey("audioVip")) {
                setAudioVip(jsonObject.getIntValue("audioVip"));
            }
            if (jsonObject.containsKey("articleType")) {
                setArticleType(jsonObject.getIntValue("articleType"));
            }
            if (jsonObject.containsKey("isAudio")) {
                setIsAudio(jsonObject.getIntValue("isAudio"));
            }
            if (jsonObject.containsKey("categoryName")) {
                setCategoryName(StringUtils.getStringOrEmpty(jsonObject, "categoryName"));
            }
            if (jsonObject.containsKey("commentCount")) {
                setCommentCount(StringUtils.getStringOrEmpty(jsonObject, "commentCount"));
            }
            if (jsonObject.containsKey("reactionNum")) {
                setReactionNum(StringUtils.getStringOrEmpty(jsonObject, "reactionNum"));
            }
            if (jsonObject.containsKey("isVip")) {
                setIsVip(jsonObject.getIntValue("isVip"));
            }
            if (jsonObject.containsKey("duration")) {
                setDuration(jsonObject.getLongValue("duration"));
            }
            if (jsonObject.containsKey("clickNum")) {
                setClickNum(StringUtils.getStringOrEmpty(jsonObject, "clickNum"));
            }
            if (jsonObject.containsKey("audio")) {
                setAudio(StringUtils.getStringOrEmpty(jsonObject, "audio"));
            }
            if (jsonObject.containsKey("nickName")) {
                setNickName(StringUtils.getStringOrEmpty(jsonObject, "nickName"));
            }
            if (jsonObject.containsKey("prefix")) {
                setPrefix(StringUtils.getStringOrEmpty(jsonObject, "prefix"));
            }
            if (jsonObject.containsKey("rcmdShowType")) {
                setRcmdShowType(jsonObject.getIntValue("rcmdShowType"));
            }
            if (jsonObject.containsKey("brief")) {
                setBrief(StringUtils.getStringOrEmpty(jsonObject, "brief"));
            }
            if (jsonObject.containsKey("actors")) {
                setActors(StringUtils.getStringOrEmpty(jsonObject, "actors"));
            }
            if (jsonObject.containsKey("audioId")) {
                // Read with getString, so a key present with a null value stores null here. It
                // must be set before "links" is parsed, because each link copies getAudioId().
                setAudioId(jsonObject.getString("audioId"));
            }

            // Each non-null link becomes a SingleMediaFileInfo tagged with this article's audio id
            // and its array position.
            if (jsonObject.containsKey("links")) {
                JSONArray array = jsonObject.getJSONArray("links");
                if (array!=null){
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject imageAttachJson = array.getJSONObject(i);
                        if (imageAttachJson != null) {
                            SingleMediaFileInfo singleMediaFileInfo=SingleMediaFileInfo.fromJson(imageAttachJson);
                            singleMediaFileInfo.setAudioId(getAudioId());
                            // The index is the array position, counting skipped null entries, so
                            // links [a, null, b] give file indexes 0 and 2.
                            singleMediaFileInfo.setFileIndex(i);
                            getSingleMediaFileInfos().add(singleMediaFileInfo);
                        }
                    }
                }
            }

            if (jsonObject.containsKey("rcmdSource")) {
                setRcmdSource(StringUtils.getStringOrEmpty(jsonObject, "rcmdSource"));
            }
            if (jsonObject.containsKey("tags")) {
                // The tag array is serialized back to JSON text and re-parsed as TopicModel
                // objects, replacing the default empty list.
                JSON tagsJson = jsonObject.getJSONArray("tags");
                if (tagsJson != null) {
                    setTopicList(JSON.parseArray(tagsJson.toJSONString(), TopicModel.class));
                }
            }
        }catch (Exception e){

        }
    }

    public String getActors() {
        return actors;
    }

    public int getArticleId() {
        return articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    /**
     * Recreates the list if setAttaches(null) cleared it, so callers can add to the result
     * directly.
     */
    public List<ImageAttach> getAttaches() {
        if(attaches==null){
            attaches=new ArrayList<>();
        }
        return attaches;
    }

    public String getAudio() {
        return audio;
    }

    public String getAudioId() {
        return audioId;
    }

    public int getAudioVip() {
        return audioVip;
    }

    public String getBookName() {
        // Returns "" for null without storing it, unlike getCommentCount, which writes the empty
        // string back into the field.
        return bookName==null?"":bookName;
    }

    public String getBrief() {
        return brief==null?"":brief;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getCommentCount() {
        // The empty string is stored so later reads of the field also see "".
        if (commentCount == null) {
            commentCount = "";
        }
        return commentCount;
    }

    /**
     * Same lazy re-creation as getAttaches, for the cover image list.
     */
    public List<ImageAttach> getCover() {
        if(cover==null){
            cover=new ArrayList<>();
        }
        return cover;
    }

    public String getCoverString() {
        return coverString==null?"":coverString;
    }

    public long getDuration() {
        return duration;
    }

    public int getIsAudio() {
        return isAudio;
    }

    public int getIsVip() {
        return isVip;
    }
    /**
     * Reads fields directly, not through the getters, so the traditional-script copies are
     * bypassed and singleMediaFileInfos is passed as the same list, or null if no link was parsed
     * and the getter never ran. The article type is always 2 whatever articleType holds. With
     * bookName "B", prefix "P" and title "T" the detail title is "B //// P   T".
     */
    public MediaFileInfo getMediaFileInfo(int hasVipIcon){
        MediaFileInfo mediaFileInfo=new MediaFileInfo();
        mediaFileInfo.setAudioId(audioId);
        mediaFileInfo.setArticleId(articleId);
        mediaFileInfo.setMediaFiles(singleMediaFileInfos);
        mediaFileInfo.setAudioVip(audioVip);
        mediaFileInfo.setArticleType(2);
        mediaFileInfo.setActorsJsonString(actors);
        mediaFileInfo.setDetailTitle(bookName+" //// "+prefix+"   "+title);
        mediaFileInfo.setHasVipIcon(hasVipIcon);
        return mediaFileInfo;
    }
    public String getNickName() {
        return nickName;
    }

    public String getPrefix() {
        // In traditional mode the converted copy is returned, or "" if none was ever made, unless
        // this record is marked for database insertion.
        if(TankeApplication.isTraditionalLanguage&&!isInsertDb) {
            if (prefixT == null) {
                prefixT = "";
            }
            return prefixT;
        }
        if (prefix == null) {
            prefix = "";
        }
        return prefix;
    }

    public String getQhash() {
        return qhash;
    }

    public int getRcmdShowType() {
        return rcmdShowType;
    }

    public String getRcmdSource() {
        return rcmdSource;
    }

    public String getReactionNum() {
        if (reactionNum == null) {
            reactionNum = "";
        }
        return reactionNum;
    }

    /**
     * Creates the list on first use so the constructor and callers can add to it without a null
     * check.
     */
    public ArrayList<SingleMediaFileInfo> getSingleMediaFileInfos() {
        if(singleMediaFileInfos==null){
            singleMediaFileInfos=new ArrayList<>();
        }
        return singleMediaFileInfos;
    }

    public String getSizeFile() {
        return sizeFile;
    }

    public String getTitle() {
        // Same choice as getPrefix: the converted title in traditional mode, the original title
        // otherwise or when isInsertDb is set.
        if(TankeApplication.isTraditionalLanguage&&!isInsertDb){
            if(titleT==null){
                titleT="";
            }
            return titleT;
        }
        if(title==null){
            title ="";
        }
        return title;
    }

    /**
     * May return null after setTopicList(null), since no empty-list fallback is applied here.
     */
    public List<TopicModel> getTopicList() {
        return topicList;
    }
    public int getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setAttaches(List<ImageAttach> attaches) {
        this.attaches = attaches;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setAudioVip(int audioVip) {
        this.audioVip = audioVip;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCover(List<ImageAttach> cover) {
        this.cover = cover;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setIsAudio(int isAudio) {
        this.isAudio = isAudio;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPrefix(String prefix) {
        // The conversion happens only if the traditional flag is on at set time. If it is off when
        // set and on when read, getPrefix returns the initial "" instead of a converted prefix.
        this.prefix = prefix;
        if (TankeApplication.isTraditionalLanguage) {
            this.prefixT = ChineseUtils.toTraditional(prefix);
        }
    }

    public void setQhash(String qhash) {
        this.qhash = qhash;
    }

    public void setRcmdShowType(int rcmdShowType) {
        this.rcmdShowType = rcmdShowType;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public void setReactionNum(String reactionNum) {
        this.reactionNum = reactionNum;
    }

    /**
     * Replaces the list outright; getMediaFileInfo will pass whatever list, or null, is stored
     * here.
     */
    public void setSingleMediaFileInfos(ArrayList<SingleMediaFileInfo> singleMediaFileInfos) {
        this.singleMediaFileInfos = singleMediaFileInfos;
    }

    public void setSizeFile(String sizeFile) {
        this.sizeFile = sizeFile;
    }

    /**
     * Same rule as setPrefix: titleT is refreshed only while the traditional flag is on, otherwise
     * it keeps its previous value.
     */
    public void setTitle(String title) {
        this.title = title;
        if (TankeApplication.isTraditionalLanguage) {
            this.titleT = ChineseUtils.toTraditional(title);
        }
    }

    /**
     * Replaces the list outright, so a null argument makes getTopicList return null.
     */
    public void setTopicList(List<TopicModel> topicList) {
        this.topicList = topicList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
