/*
 * One usage entry read from a fastjson object: object id and name, use type and use time. Absent
 * keys leave the name null and the numbers 0. Nothing is caught, so read failures reach the
 * caller.
 */
package pay.contract;

import com.alibaba.fastjson.JSONObject;

public class ContractUsage {
    public int objectId;
    public int useType;
    public long useTime;
    public String objectName;

    public ContractUsage(JSONObject entity){
        // getString leaves a null value as null; no empty-string fallback applies here.
        if(entity.containsKey("objectName"))
            setObjectName(entity.getString("objectName"));
        // A present useTime with a null value throws when the boxed Long is unboxed.
        if(entity.containsKey("useTime"))
            setUseTime(entity.getLong("useTime"));
        // getIntValue reads a null value as 0.
        if(entity.containsKey("objectId"))
            setObjectId(entity.getIntValue("objectId"));
        if(entity.containsKey("useType"))
            setUseType(entity.getIntValue("useType"));
    }

    public int getObjectId() {
        return this.objectId;
    }

    public String getObjectName() {
        return this.objectName;
    }

    public long getUseTime() {
        return this.useTime;
    }

    public int getUseType() {
        return this.useType;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }
}
