/*
 * Maps one fastjson object describing a floor's content item onto public fields, reducing the
 * source "cover" array to a single URL and binding the "tagList" array to TopicModel beans. All
 * parsing runs inside one try block whose exception is discarded. A failure part way through
 * therefore leaves the earlier fields filled and the later ones at their defaults, and no error
 * reaches the caller. The no-argument constructor plus the setters build the same object by hand.
 */
package app.floor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.bean.TopicModel;

import java.util.List;

/**
 * 楼层内容实体类
 */

public class FloorObject {
    public int floorAId;
    public int floorId;
    public int objectId;
    public int type;
    public String markTag; // 标记
    public int weight;
    public long createTime;
    public String objectName;
    /**
     * Holds only the "url" of the first element of the source "cover" array; any further covers
     * are dropped.
     */
    public String coverUrl;
    public String brief;
    public int userId;
    public String nickName;
    public int categoryId;
    public String categoryName;
    public int clickCount;
    public int likeCount;
    /**
     * Null unless the source array is present and non-empty, so an empty "tagList" gives null
     * rather than an empty list.
     */
    public List<TopicModel> tagList;

    /**
     * Leaves every field at its default, for callers that fill the object through setters.
     */
    public FloorObject() {

    }

    /**
     * A null argument is not rejected up front: the first containsKey call throws inside the try,
     * the exception is swallowed, and the result is an object with all defaults.
     */
    public FloorObject(JSONObject object) {
        try {
            // Keys are read in this fixed order, which matters because of the catch below. If,
            // say, the cover step throws, objectName and the fields before it are already set,
            // while brief, userId and everything after stay 0 or null.
            if (object.containsKey("floorAId")) {
                this.floorAId = object.getIntValue("floorAId");
            }
            if (object.containsKey("floorId")) {
                this.floorId = object.getIntValue("floorId");
            }
            if (object.containsKey("objectId")) {
                this.objectId = object.getIntValue("objectId");
            }
            if (object.containsKey("type")) {
                this.type = object.getIntValue("type");
            }
            if (object.containsKey("markTag")) {
                this.markTag = object.getString("markTag");
            }
            if (object.containsKey("weight")) {
                this.weight = object.getIntValue("weight");
            }
            if (object.containsKey("createTime")) {
                this.createTime = object.getLongValue("createTime");
            }
            if (object.containsKey("objectName")) {
                this.objectName = object.getString("objectName");
            }
            // Example: {"cover":[{"url":"a"},{"url":"b"}]} sets coverUrl to "a". An empty array or
            // a null value leaves coverUrl null, and a null first element makes the getString call
            // throw, which ends parsing as described above.
            if (object.containsKey("cover")) {
                JSONArray covers = object.getJSONArray("cover");
                if (covers != null && covers.size() > 0) {
                    JSONObject cover = covers.getJSONObject(0);
                    this.coverUrl = cover.getString("url");
                }
            }
            if (object.containsKey("brief")) {
                this.brief = object.getString("brief");
            }
            if (object.containsKey("userId")) {
                this.userId = object.getIntValue("userId");
            }
            if (object.containsKey("nickName")) {
                this.nickName = object.getString("nickName");
            }
            if (object.containsKey("categoryId")) {
                this.categoryId = object.getIntValue("categoryId");
            }
            if (object.containsKey("categoryName")) {
                this.categoryName = object.getString("categoryName");
            }
            if (object.containsKey("clickCount")) {
                this.clickCount = object.getIntValue("clickCount");
            }
            if (object.containsKey("likeCount")) {
                this.likeCount = object.getIntValue("likeCount");
            }
            // The array is written back to a JSON string and parsed again so that fastjson binds
            // each element to TopicModel. If that binding throws, the exception is swallowed and
            // tagList stays null; no field depends on a later step.
            if(object.containsKey("tagList")){
                JSONArray tags = object.getJSONArray("tagList");
                if(tags != null && !tags.isEmpty()){
                    this.tagList = JSON.parseArray(tags.toJSONString(), TopicModel.class);
                }
            }

        } catch (Exception ignored) {

        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setTagList(List<TopicModel> tagList) {
        this.tagList = tagList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getBrief() {
        return brief;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getClickCount() {
        return clickCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFloorAId() {
        return floorAId;
    }

    public int getType() {
        return type;
    }

    public int getFloorId() {
        return floorId;
    }


    public int getLikeCount() {
        return likeCount;
    }

    public String getMarkTag() {
        return markTag;
    }

    public String getNickName() {
        return nickName;
    }

    public int getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    /**
     * Returns the stored list itself, so the caller shares it with this object; it may be null, as
     * noted on the field.
     */
    public List<TopicModel> getTagList() {
        return tagList;
    }

    public int getUserId() {
        return userId;
    }

    public int getWeight() {
        return weight;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFloorAId(int floorAId) {
        this.floorAId = floorAId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMarkTag(String markTag) {
        this.markTag = markTag;
    }
}
