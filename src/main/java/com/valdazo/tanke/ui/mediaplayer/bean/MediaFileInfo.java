/*
 * Models one playable audio item: metadata plus a list of SingleMediaFileInfo segments, built
 * either from a server JSON object or from a file name and size. The JSON constructors run
 * handleJson, which copies only the keys that are present into fields and turns the cover, actors,
 * tags and links strings into derived objects. It builds mediaFiles either from the "links" array
 * or as one segment made from the top-level fields. updateData then merges play and download state
 * from the record MediaCacheDao holds under the same audioId, deletes cached segments whose URL is
 * gone, stamps saveTime and saves this object. Several getters fall back to segment data or query
 * the cache, so their results can change as the cache changes.
 */
package com.valdazo.tanke.ui.mediaplayer.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.HotTag;
import com.talbezo.tanke.bean.ImageAttach;

import app.db2.MediaCacheDao;

import java.io.Serializable;
import java.util.ArrayList;

import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.StringUtils;

import com.alibaba.fastjson.JSON;

/**
 * 播放音乐的bean
 */

public class MediaFileInfo implements Serializable, CommonUtils.VipMedia {

    /**
     * Segments of this item; null until handleJson builds it or getMediaFiles loads it from the
     * cache by audioId.
     */
    private ArrayList<SingleMediaFileInfo> mediaFiles;

    private String fileName;
    /**
     * Stays -2 on the JSON path, so addOneFile copies -2 into the segment's file size, net size
     * and download part size.
     */
    private long fileSize = -2;

    /**
     * Filled from "audio", or by setLinkJsonString from the first link's URL; getURLInfo falls
     * back to the first segment when this is blank.
     */
    private String URLInfo;  // 音频地址
    /**
     * Also used as the segment title; with several links, untitled segments get it plus a 1-based
     * number.
     */
    private String detailTitle;//音频详情，每一段共用一个文章标题
    private int articleId;
    private int articleType = 1;
    private int categoryId=-1;
    private String authorName;
    private int authorId=-1;
    /**
     * Key for every MediaCacheDao lookup and save here; when the JSON has no "audioId" the lookups
     * use "0".
     */
    private String audioId="0";
    private String cover = "";
    private String netFileDuration="";   // 时长
    private String actorsJsonString="";
    private String producer="";
    private String netFileQhash="";  //网络文件hash值
    private String clickNum = "";
    private String brief = "";
    /**
     * -1 until set; getIsPause reports 0 for any value but 1 unless a segment is paused.
     */
    private int isPause = -1;

    private int isClickPause = 0; // 是否暂停播放

    private long saveTime ; // 最后一次保存时间

    /**
     * Derived from the first element of the cover JSON array; only replaced when setCover finds a
     * usable element, so a later empty cover leaves the old one.
     */
    private ImageAttach imageAttach;

    /**
     * Built by setActorsJsonString; stays null when no actor array was given.
     */
    private ArrayList<ActorModel> actors; // 歌手信息

    private int DownloadItemCount;

    private int type;

    private long bookId;
    private long playTime;
    private long endTime;

    private String encode; // 媒体文件编码格式

    private int audioVip;
    private String rcmdSource;
    /**
     * Latches to 1 once getHasPlayed finds a played segment in the cache; that getter never sets
     * it back to 0.
     */
    private int hasPlayed = 0;
    private String linkJsonString = "";
    private String tagJsonString = "";
    private int isAuditionStatus;
    private ArrayList<HotTag> tagList;

    /**
     * -1 means the JSON carried neither "isVIP" nor "isVip".
     */
    private int isVip = -1;

    private int commentCount = -1;

    private int collectionId;
    private String collectionTitle;
    private String collectionCover;

    private int hasVipIcon;

    private int playStatus = 0;


    public MediaFileInfo() {

    }

    /**
     * Constructing has a side effect: updateData writes this item into MediaCacheDao. With null
     * JSON, handleJson does nothing and the save still happens under audioId "0".
     */
    public MediaFileInfo(JSONObject jsonObject) {
        handleJson(jsonObject);
        updateData();
    }

    /**
     * The title is set before parsing so segment titles can use it; a "title" key in the JSON
     * overwrites it first.
     */
    public MediaFileInfo(JSONObject jsonObject,String articleTitle) {
        detailTitle=articleTitle;
        handleJson(jsonObject);
        updateData();
    }
    
    public int getIsAuditionStatus() {
        return isAuditionStatus;
    }

    public void setIsAuditionStatus(int isAuditionStatus) {
        this.isAuditionStatus = isAuditionStatus;
    }

    public void setNetFileDuration(String netFileDuration) {
        this.netFileDuration = netFileDuration;
    }

    /**
     * Null is turned into "" so callers can concatenate or compare without a check.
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

    public String getEncode() {
        return encode;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    /**
     * Neither parses JSON nor touches the cache; mediaFiles stays null until getMediaFiles loads
     * it by the default audioId.
     */
    public MediaFileInfo(String fileName, long fileSize) {
        super();
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    /**
     * Makes a single segment at index 0 from the top-level fields and appends it, creating the
     * list when needed. It is used when there is no "links" key, or when the links string parses
     * to no array or an empty one.
     */
    private void addOneFile() {

        if (mediaFiles == null) {
            mediaFiles = new ArrayList<>();
        }
        SingleMediaFileInfo singleMediaFile = new SingleMediaFileInfo();
        singleMediaFile.setAudioId(audioId);
        singleMediaFile.setUrl(URLInfo); // 地址
        singleMediaFile.setTitle(detailTitle); // 音频标题
        singleMediaFile.setDuration(netFileDuration); // 音频长度
        singleMediaFile.setFileIndex(0); // 音频索引

        singleMediaFile.setFileName(getFileName());
        singleMediaFile.setFileSize(getFileSize());
        singleMediaFile.setNetFileSize(getFileSize());
        singleMediaFile.setDownloadPartSize(getFileSize());
        mediaFiles.add(singleMediaFile);
    }

    /**
     * Each field is assigned only when its key exists, so defaults survive absent keys. audioId,
     * title, audio and duration are read before the links block because addOneFile and
     * setLinkJsonString copy them into segments. Fields read after that block are not seen by
     * segments.
     */
    private void handleJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        if (jsonObject.containsKey("articleId")) {
            articleId = jsonObject.getIntValue("articleId");
        }
        if (jsonObject.containsKey("audioId")) {
            audioId = jsonObject.getString("audioId");
        }
        if (jsonObject.containsKey("title")) {
            detailTitle = jsonObject.getString("title");
        }
        if (jsonObject.containsKey("audio")) {
            URLInfo = jsonObject.getString("audio");
        }
        if (jsonObject.containsKey("cover")) {
            setCover(jsonObject.getString("cover"));
        }
        if (jsonObject.containsKey("duration")) {
            netFileDuration = jsonObject.getString("duration");
        }
        if (jsonObject.containsKey("actors")) {
            setActorsJsonString(jsonObject.getString("actors"));
        }
        if (jsonObject.containsKey("producer")) {
            producer = jsonObject.getString("producer");
        }
        if (jsonObject.containsKey("qhash")) {
            netFileQhash = jsonObject.getString("qhash");
        }
        if (jsonObject.containsKey("authorId")) {
            authorId = jsonObject.getIntValue("authorId");
        }
        if (jsonObject.containsKey("clickNum")) {
            clickNum = jsonObject.getString("clickNum");
        }
        // Both spellings are accepted; when both are present, "isVip" wins because it is read
        // second.
        if (jsonObject.containsKey("isVIP")) {
            isVip = jsonObject.getIntValue("isVIP");
        }
        if (jsonObject.containsKey("isVip")) {
            isVip = jsonObject.getIntValue("isVip");
        }
        if (jsonObject.containsKey("commentCount")) {
            commentCount = jsonObject.getIntValue("commentCount");
        }
        if (jsonObject.containsKey("articleType")) {
            articleType = jsonObject.getIntValue("articleType");
        }
        if (jsonObject.containsKey("rcmdSource")) {
            rcmdSource = jsonObject.getString("rcmdSource");
        }
        if (jsonObject.containsKey("brief")) {
            brief = StringUtils.getStringOrEmpty(jsonObject,"brief");
        }
        if (jsonObject.containsKey("tags")) {
            setTagJsonString(StringUtils.getStringOrEmpty(jsonObject,"tags"));
        }
        // A "links" key whose value is empty creates no segment at all, because setLinkJsonString
        // skips empty strings and addOneFile is not reached.
        if (jsonObject.containsKey("links")) {
            setLinkJsonString(StringUtils.getStringOrEmpty(jsonObject,"links"),false);
        } else {
            addOneFile();
        }
        if (jsonObject.containsKey("audioVip")) {
            audioVip = jsonObject.getIntValue("audioVip");
        }
        if (jsonObject.containsKey("bookId")) {
            bookId = jsonObject.getLongValue("bookId");
        }
        // coinNum is declared further down; Java fields can be used before their declaration.
        if (jsonObject.containsKey("coinNum")) {
            coinNum = jsonObject.getIntValue("coinNum");
        }
        if (jsonObject.containsKey("endTime")) {
            endTime = jsonObject.getLongValue("endTime");
        }
        if (jsonObject.containsKey("playTime")) {
            playTime = jsonObject.getLongValue("playTime");
        }
        if (jsonObject.containsKey("collectionId")) {
            collectionId = jsonObject.getIntValue("collectionId");
        }

        if (jsonObject.containsKey("collectionTitle")) {
            collectionTitle = jsonObject.getString("collectionTitle");
        }

        if (jsonObject.containsKey("collectionCover")) {
            collectionCover = jsonObject.getString("collectionCover");
        }
        if (jsonObject.containsKey("type")) {
            type = jsonObject.getIntValue("type");
        }
        if (jsonObject.containsKey("encode")) {
            encode = jsonObject.getString("encode");
        }
        if (jsonObject.containsKey("isAuditionStatus")) {
            isAuditionStatus = jsonObject.getIntValue("isAuditionStatus");
        }
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    private int coinNum;

    public int getAudioVip() {
        return audioVip;
    }

    public void setAudioVip(int audioVip) {
        this.audioVip = audioVip;
    }

    public ArrayList<ActorModel> getActors() {
        return actors;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getClickNum() {
        return clickNum;
    }

    /**
     * A positive parsed own duration wins. Otherwise segment durations are summed, e.g. segments
     * "120" and "95" give "215". With no segments the result is "0". It reads the field, so it
     * never loads segments from the cache.
     */
    public String getNetFileDuration() {
        if (StringUtils.parseInt(netFileDuration)>0) {
            return netFileDuration;
        }
        if(mediaFiles !=null && mediaFiles.size() > 0){
            int duration = 0;
            for (SingleMediaFileInfo singleMediaFile:mediaFiles) {
                if(singleMediaFile != null){
                    // Null segments are skipped, and each duration goes through
                    // StringUtils.parseInt before being added.
                    duration+= StringUtils.parseInt(singleMediaFile.getDuration());
                }
            }
            return duration+"";
        }
        return "0";
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getBrief() {
        if (brief == null ) {
            return "";
        }
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public String getCover() {
        return cover;
    }

    /**
     * The raw string is always stored. Only a non-empty JSON array with a non-null first object
     * replaces imageAttach.
     */
    public void setCover(String cover) {
        this.cover = cover;
        if (!CommonUtils.isEmpty(cover)) {
            JSONArray imageAttachArray = JSON.parseArray(cover);
            if (imageAttachArray != null && imageAttachArray.size() > 0) {
                JSONObject imageAttachObj = imageAttachArray.getJSONObject(0);
                if (imageAttachObj != null) {
                    imageAttach = new ImageAttach(imageAttachObj);
                }
            }
        }
    }

    public String getActorsJsonString() {
        return actorsJsonString;
    }

    /**
     * The actors list is rebuilt only for a non-empty array. Parse errors are caught and printed,
     * which can leave actors partly filled or holding the previous list.
     */
    public void setActorsJsonString(String actorsJsonString) {
        this.actorsJsonString = actorsJsonString;
        if (!CommonUtils.isEmpty(actorsJsonString)) {
            try {
                JSONArray actorsJsonArray = JSON.parseArray(actorsJsonString);
                if (actorsJsonArray != null && actorsJsonArray.size() > 0) {
                    actors = new ArrayList<>();
                    for (int i = 0; i < actorsJsonArray.size(); i++) {
                        JSONObject actorObj = actorsJsonArray.getJSONObject(i);
                        if (actorObj != null) {
                            ActorModel actorModel = new ActorModel(actorObj);
                            actors.add(actorModel);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getSmallAttachBitmapPreLoad() {
        // Thumbnail width is 64dp converted to pixels; no request is made when there is no image
        // URL.
        String imgUrl = getSmallAttachUrl(CommonUtils.dpToPx(64.0F));
        if (!CommonUtils.isEmpty(imgUrl)) {
            Glide.with(TankeApplication.getInstance()).load(imgUrl).preload();
        }
    }

    /**
     * Returns "" when there is no attachment or it has no URL; otherwise
     * ImageUrls.thumbnailWidthUrl builds the sized URL.
     */
    public String getSmallAttachUrl(int width) {
        if (imageAttach != null) {
            String url = imageAttach.getUrl();
            if (!CommonUtils.isEmpty(url)) {
                return ImageUrls.thumbnailWidthUrl(url, width);
            }
        }
        return "";
    }

    /**
     * Reads the mediaFiles field directly, so it returns "" rather than loading segments from the
     * cache.
     */
    public String getURLInfo() {
        if (!StringUtils.isBlank(URLInfo)){
            return URLInfo;
        }
        if (mediaFiles != null && mediaFiles.size() > 0) {
            SingleMediaFileInfo singleMediaFileInfo = mediaFiles.get(0);
            if (singleMediaFileInfo != null) {
                return singleMediaFileInfo.getUrl();
            }
        }
        return "";
    }

    public void setURLInfo(String URLInfo) {
        this.URLInfo = URLInfo;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getCollectionCover() {
        return collectionCover;
    }

    public void setCollectionCover(String collectionCover) {
        this.collectionCover = collectionCover;
    }

    public String getCollectionTitle() {
        return collectionTitle;
    }

    public void setCollectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getTagJsonString() {
        if (tagJsonString == null) {
            return "";
        }
        return tagJsonString;
    }

    /**
     * Works like setActorsJsonString: the raw string is kept, and tagList is rebuilt only for a
     * non-empty array, with parse errors printed.
     */
    public void setTagJsonString(String tagJsonString) {
        this.tagJsonString = tagJsonString;
        if (!CommonUtils.isEmpty(tagJsonString)) {
            try {
                JSONArray tagJsonArray = JSON.parseArray(this.tagJsonString);
                if (tagJsonArray != null && tagJsonArray.size() > 0) {
                    this.tagList = new ArrayList<>();
                    for (int i = 0; i < tagJsonArray.size(); i++) {
                        JSONObject tagObj = tagJsonArray.getJSONObject(i);
                        if (tagObj != null) {
                            HotTag tagModel = new HotTag(tagObj);
                            this.tagList.add(tagModel);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getLinkJsonString() {
        if (linkJsonString== null) {
            return "";
        }
        return linkJsonString;
    }

    /**
     * With isLocal true, only the raw string is stored and mediaFiles is left as it is. Otherwise
     * a non-empty array replaces mediaFiles with a fresh list, and the first element's URL becomes
     * URLInfo.
     */
    public void setLinkJsonString(String linkJsonString,boolean isLocal) {
        this.linkJsonString = linkJsonString;
        if (isLocal) {
            return;
        }
        if (!CommonUtils.isEmpty(linkJsonString)) {
            try {
                JSONArray linkJsonArray = JSON.parseArray(linkJsonString);
                if (linkJsonArray != null && linkJsonArray.size() > 0) {
                    // The new list is assigned before the loop, so an exception partway leaves
                    // mediaFiles partly filled.
                    mediaFiles = new ArrayList<>();
                    for (int i = 0; i < linkJsonArray.size(); i++) {
                        JSONObject linkObj = linkJsonArray.getJSONObject(i);
                        if (linkObj != null) {
                            SingleMediaFileInfo singleMediaFileInfo = SingleMediaFileInfo.fromJson(linkObj);
                            // URLInfo is only taken from element 0; if that element is null,
                            // URLInfo keeps its earlier value.
                            if (i == 0) {
                                setURLInfo(singleMediaFileInfo.getUrl());
                            }
                            singleMediaFileInfo.setAudioId(audioId);
                            // Example: title "Lesson" and three links; an untitled second link
                            // becomes "Lesson( 2 )". With one link, the plain title is used.
                            if (StringUtils.isBlank(singleMediaFileInfo.getTitle())&&detailTitle!=null) {
                                if (linkJsonArray.size() > 1) {
                                    singleMediaFileInfo.setTitle(detailTitle + "( " + (i + 1) + " )");
                                } else {
                                    singleMediaFileInfo.setTitle(detailTitle);
                                }

                            }
                            // The index is the position in the JSON array, so a skipped null
                            // element still uses up a number; the next segment gets index 2, not
                            // 1.
                            singleMediaFileInfo.setFileIndex(i);
                            mediaFiles.add(singleMediaFileInfo);
                        }
                    }
                } else {
                    addOneFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 1 when this item or any segment is marked paused, else 0.
     */
    public int getIsPause() {
        if (isPause == 1) {
            return 1;
        }
        if (mediaFiles != null){
            for (SingleMediaFileInfo singleMediaFileInfo : mediaFiles) {
                if (singleMediaFileInfo.isPause() == 1) {
                    return 1;
                }
            }
        }
        return 0;
    }

    public void setIsPause(int isPause) {
        this.isPause = isPause;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public int getIsClickPause() {
        return isClickPause;
    }

    public void setIsClickPause(int isClickPause) {
        this.isClickPause = isClickPause;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public int getDownloadItemCount() {
        return DownloadItemCount;
    }

    public void setDownloadItemCount(int downloadItemCount) {
        DownloadItemCount = downloadItemCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Queries the cache on every call and returns 1 as soon as any cached segment for this audioId
     * is marked played.
     */
    public int getHasPlayed() {
        ArrayList<SingleMediaFileInfo> mediaFileInfoList = MediaCacheDao.getInstance().getSingleMediaFilesByAudioId(audioId);
        if (mediaFileInfoList != null && mediaFileInfoList.size() > 0) {

            for (int i = 0; i < mediaFileInfoList.size(); i++) {
                if(mediaFileInfoList.get(i).getHasPlayed() == 1){
                    hasPlayed = 1;
                    return hasPlayed ;
                }
            }
        }
        return hasPlayed;
    }

    public void setHasPlayed(int hasPlayed) {
        this.hasPlayed = hasPlayed;
    }

    /**
     * Returns the first matching position, or -1 when there is no list or no match; url must be
     * non-null, since equals is called on it.
     */
    public int getPlayIndexByUrl(String url){
        if (mediaFiles != null) {
            for (int i = 0; i < mediaFiles.size(); i++) {
                if (url.equals(mediaFiles.get(i).getUrl())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Loads from the cache only while the field is null. The empty list returned when nothing is
     * found is not stored, so adding to it does not change this item.
     */
    public ArrayList<SingleMediaFileInfo> getMediaFiles() {
        if (mediaFiles == null) {
            mediaFiles = MediaCacheDao.getInstance().getSingleMediaFilesByAudioId(audioId);
        }
        if (mediaFiles == null) {
            return new ArrayList<>();
        }
        return mediaFiles;
    }

    public void setMediaFiles(ArrayList<SingleMediaFileInfo> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public ArrayList<HotTag> getTagList() {
        if (tagList == null) {
            return new ArrayList<>();
        }
        return tagList;
    }

    public void setTagList(ArrayList<HotTag> tagList) {
        this.tagList = tagList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Example: actors A and B give the localized actor label, then "：", then "A/B". With no actors
     * the result is "".
     */
    public String getSingInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<ActorModel> actors = this.actors;
        if(actors != null && actors.size() > 0){
            for (int i = 0; i < actors.size(); i++) {
                ActorModel actorModel = actors.get(i);
                if (actorModel != null) {
                    if(i == 0){
                        stringBuilder.append(CommonUtils.getString(R.string.actor));
                        stringBuilder.append("：");
                    }
                    if(i > 0){
                        stringBuilder.append("/");
                    }
                    stringBuilder.append(actorModel.getNickName());
                }
            }
        }
        return stringBuilder.toString();
    }

    public int getHasVipIcon() {
        return hasVipIcon;
    }

    public void setHasVipIcon(int hasVipIcon) {
        this.hasVipIcon = hasVipIcon;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Declared after its accessors; placement has no effect on behaviour.
     */
    private int subjectId;




    public ImageAttach getImageAttach() {
        return imageAttach;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    private int serialId;

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    /**
     * Prints only part of the fields; segments, tags and collection fields are not included.
     */
    @Override
    public String toString() {
        return "MediaFileInfo{" +
                "fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", URLInfo='" + URLInfo + '\'' +
                ", title='" + detailTitle + '\'' +
                ", articleId=" + articleId +
                ", articleType=" + articleType +
                ", authorName='" + authorName + '\'' +
                ", audioId='" + audioId + '\'' +
                ", cover='" + cover + '\'' +
                ", netFileDuration='" + netFileDuration + '\'' +
                ", actorsJsonString='" + actorsJsonString + '\'' +
                ", producer='" + producer + '\'' +
                ", netFileQhash='" + netFileQhash + '\'' +
                ", clickNum='" + clickNum + '\'' +
                ", isPause=" + isPause +
                ", isClickPause=" + isClickPause +
                ", saveTime=" + saveTime +
                ", imageAttach=" + imageAttach +
                ", actors=" + actors +
                '}';
    }


    /**
     * Merges saved state into the current segments by URL, then persists this item. Example:
     * cached URLs a and b, current a and c. Current a receives a's played flag and sizes, b is
     * deleted from the cache, and c keeps what it had.
     */
    public void updateData() {
        MediaFileInfo latestMediaFileInfo = MediaCacheDao.getInstance().getMediaFileInfoByAudioId(audioId);

        if (latestMediaFileInfo != null) {
            // This call may itself load segments from the cache when the cached item's list is
            // null.
            ArrayList<SingleMediaFileInfo> list = latestMediaFileInfo.getMediaFiles();

            ArrayList<SingleMediaFileInfo> currentList = getMediaFiles();

            for (int i = 0; i < list.size(); i++) {
                boolean isContained = false;

                SingleMediaFileInfo oldMediaFileInfo = list.get(i);
                for (int j = 0; j < currentList.size(); j++) {
                    SingleMediaFileInfo mediaFileInfo = currentList.get(j);
                    // Null entries on either side are skipped.
                    if (mediaFileInfo != null && oldMediaFileInfo != null) {
                        String url = mediaFileInfo.getUrl();
                        // The inner loop does not stop at a match, so every current segment with
                        // that URL receives the cached state.
                        if (url != null && url.equals(oldMediaFileInfo.getUrl())) {
                            mediaFileInfo.setHasPlayed(oldMediaFileInfo.getHasPlayed());
                            mediaFileInfo.setFileSize(oldMediaFileInfo.getFileSize());
                            mediaFileInfo.setDownloadPartSize(oldMediaFileInfo.getDownloadPartSize());
                            isContained = true;
                        }
                    }
                }

                //如果不存在，则删除
                if (!isContained) {
                    // Cached segments no longer present in the current list are removed by URL.
                    MediaCacheDao.getInstance().deleteSingleMediaFileByUrl(list.get(i).getUrl());
                }
            }
        }

        // Stamped after the merge so the saved record carries both the merged state and the save
        // time.
        setSaveTime(System.currentTimeMillis());

        MediaCacheDao.getInstance().saveMediaFileInfo(this);
    }
}
