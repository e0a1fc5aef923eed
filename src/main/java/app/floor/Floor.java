/*
 * Builds a floor record from a fastjson object by copying each scalar key that is present and
 * handing each element of the "floorObjectList" array to FloorObject's JSON constructor. A key
 * that is absent leaves its field at the Java default (0 or null), so callers cannot tell a
 * missing key from a zero value. The remaining methods are plain accessors over the public fields.
 */
package app.floor;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层实体
 */

public class Floor {
    public int floorId;
    public String name;
    public int weight;
    public int type;
    public int articleCount;
    public long createTime;
    public int objectId;
    /**
     * Stays null unless the source held a non-null "floorObjectList" array; an empty array gives
     * an empty list, so callers must check for null before iterating.
     */
    public List<FloorObject> floorObjectList;

    /**
     * A null argument leaves every field at its default and does not throw.
     */
    public Floor(JSONObject object) {
        if (null != object) {
            if (object.containsKey("floorId")) {
                this.floorId = object.getIntValue("floorId");
            }
            if (object.containsKey("name")) {
                this.name = object.getString("name");
            }
            if (object.containsKey("weight")) {
                this.weight = object.getIntValue("weight");
            }
            if (object.containsKey("type")) {
                this.type = object.getIntValue("type");
            }
            if (object.containsKey("articleCount")) {
                this.articleCount = object.getIntValue("articleCount");
            }
            if (object.containsKey("createTime")) {
                this.createTime = object.getLongValue("createTime");
            }
            if (object.containsKey("objectId")) {
                this.objectId = object.getIntValue("objectId");
            }
            // Elements are converted in array order, so list index i matches source index i. A
            // null element still adds a FloorObject, with all fields at their defaults, because
            // that constructor swallows the exception its first key check raises.
            if (object.containsKey("floorObjectList")) {
                JSONArray floorObjectList = object.getJSONArray("floorObjectList");
                if (floorObjectList != null) {
                    this.floorObjectList=new ArrayList<>();
                    for(int i=0;i<floorObjectList.size();i++){
                        JSONObject fo =floorObjectList.getJSONObject(i);
                        FloorObject floorObject = new FloorObject(fo);
                        this.floorObjectList.add(floorObject);
                    }
                }
            }
        }
    }

    public int getArticleCount() {
        return articleCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFloorId() {
        return floorId;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this Floor.
     */
    public List<FloorObject> getFloorObjectList() {
        return floorObjectList;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getObjectId() {
        return objectId;
    }

    public int getWeight() {
        return weight;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    /**
     * Stores the reference as given; passing null brings back the "no list" state that the
     * constructor leaves for a missing key.
     */
    public void setFloorObjectList(List<FloorObject> floorObjectList) {
        this.floorObjectList = floorObjectList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
