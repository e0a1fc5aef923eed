/*
 * Serializable model of one topic tag with its cover data, counters, follow state,
 * writing-activity window and list-selection flags. Most members are plain accessors. The
 * exception is getCoverUrl, which decodes bgCover, a JSON array kept as raw text, into ImageAttach
 * items. bgCover and attach are separate stores for images, and setting one never fills the other.
 */
package com.talbezo.tanke.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so attach must hold a serializable list of serializable ImageAttach elements.
 * isSelected and isLastItem are not transient, so they travel with serialized copies.
 */
public class TopicDetailModel implements Serializable {

    private int type;
    private String bgCover;
    private String url;
    private int storyCount;
    /**
     * Held by reference: the setter stores the caller's list and the getter returns that same
     * list.
     */
    private List<ImageAttach> attach;
    private String brief;

    private boolean isSelected;

    private int hasNewStory;
    private String tagName;
    private int viewsCount;
    /**
     * createAt is a boxed Long and stays null until set, so unboxing it into a long throws
     * NullPointerException. waStartTime and waEndTime below behave the same way.
     */
    private Long createAt;
    private int tagId;
    /**
     * Starts true, so an object built without a follow value counts as followed.
     */
    private boolean isFollowed = true;

    private int isWritingActivity;// = 1 征文活动
    private int inActivity;
    /**
     * No check ties waStartTime to waEndTime, so any order, or a null on either side, is accepted.
     */
    private Long waStartTime, waEndTime;
    private int waId;
    private boolean isLastItem;

    public List<ImageAttach> getAttach() {
        return attach;
    }

    public String getBgCover() {
        return bgCover;
    }

    public String getBrief() {
        return brief;
    }

    /**
     * bgCover is parsed as a JSON array of ImageAttach on every call, and only the first element's
     * url is used. Returns null when bgCover is null or empty or the parsed list is empty.
     */
    public String getCoverUrl() {
        if (TextUtils.isEmpty(bgCover)) {
            return null;
        }
        // fastjson maps each array element to an ImageAttach. Malformed text makes this call
        // throw, and the exception reaches the caller. For a bgCover holding two objects with urls
        // a and b, the method returns a.
        List<ImageAttach> tempList = JSON.parseArray(bgCover, ImageAttach.class);
        if (tempList == null || tempList.isEmpty()) {
            return null;
        }
        return tempList.get(0).getUrl();
    }

    public Long getCreateAt() {
        return createAt;
    }

    public int getHasNewStory() {
        return hasNewStory;
    }

    public int getInActivity() {
        return inActivity;
    }

    public int getIsWritingActivity() {
        return isWritingActivity;
    }

    public int getStoryCount() {
        return storyCount;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public Long getWaEndTime() {
        return waEndTime;
    }

    public int getWaId() {
        return waId;
    }

    public Long getWaStartTime() {
        return waStartTime;
    }

    /**
     * isFollowed and setFollowed follow the JavaBean boolean pattern, so bean-based serializers
     * name this property followed rather than isFollowed; lastItem and selected work the same way.
     */
    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAttach(List<ImageAttach> attach) {
        this.attach = attach;
    }

    public void setBgCover(String bgCover) {
        this.bgCover = bgCover;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setHasNewStory(int hasNewStory) {
        this.hasNewStory = hasNewStory;
    }

    public void setInActivity(int inActivity) {
        this.inActivity = inActivity;
    }

    public void setIsWritingActivity(int isWritingActivity) {
        this.isWritingActivity = isWritingActivity;
    }

    public void setLastItem(boolean isLastItem) {
        this.isLastItem = isLastItem;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setStoryCount(int storyCount) {
        this.storyCount = storyCount;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewsCount(int viewsCount) {
        this.viewsCount = viewsCount;
    }

    public void setWaEndTime(Long waEndTime) {
        this.waEndTime = waEndTime;
    }

    public void setWaId(int waId) {
        this.waId = waId;
    }

    public void setWaStartTime(Long waStartTime) {
        this.waStartTime = waStartTime;
    }

}
