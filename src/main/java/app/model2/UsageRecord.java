/*
 * Reads one usage entry from a fastjson JSONObject: the object id and name, the use type and time,
 * and the user id, nickname and head. The string getters return "" in place of null, so callers
 * need no null checks on objectName, nickName or head. The numeric getters return the stored
 * values as they are.
 */
package app.model2;

import com.alibaba.fastjson.JSONObject;

public class UsageRecord {
    public int objectId;
    public String objectName;
    public int useType;
    public long useTime;
    public long userId;
    public String nickName;
    public String head;

    /**
     * With a null json, the ints and longs stay 0 and the strings stay null, which the getters
     * turn into "". useTime and userId are read with getLongValue, the ints with getIntValue.
     */
    public UsageRecord(JSONObject json) {
        if (json != null) {
            // Absent keys give 0 from getIntValue and getLongValue and null from getString, so a
            // partial object still builds. A value that cannot be converted to a number makes the
            // constructor throw, unlike PaymentInfo, which catches failures field by field.
            this.setObjectId(json.getIntValue("objectId"));
            this.setObjectName(json.getString("objectName"));
            this.setUseType(json.getIntValue("useType"));
            this.setUseTime(json.getLongValue("useTime"));
            this.setHead(json.getString("head"));
            this.setNickName(json.getString("nickName"));
            this.setUserId(json.getLongValue("userId"));
        }
    }

    public int getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName == null ? "" : objectName;
    }

    public String getHead() {
        return head == null ? "" : head;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public long getUseTime() {
        return useTime;
    }

    public int getUseType() {
        return useType;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }
}
