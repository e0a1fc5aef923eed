/*
 * Holds one show-order entry: module name and type, status, weight and two time values typed
 * Object. Equality and hash codes depend only on nickName, so collections that use equals or
 * hashCode treat two entries with the same nickName as one entry.
 */
package com.talbezo.tanke.bean;

public class VipAreaShowOrderModel {
    private Object createTime;
    private Object endTime;
    private String moduleName;
    private int moduleType;
    private String nickName;
    private int status;
    private int type;
    private int weight;

    /**
     * Two entries are equal when they have exactly the same class and the same nickName, and two
     * null nicknames also count as equal. All other fields are ignored: an entry with weight 1 and
     * one with weight 5, both with nickName "x", are equal, and a HashSet keeps only one of them.
     */
    @Override
    public boolean equals(Object obj) {
        if(getClass()!= obj.getClass()){
            return false;
        } else {
            VipAreaShowOrderModel model = (VipAreaShowOrderModel)obj;
            return nickName == null ? model.nickName == null : nickName.equals(model.nickName);
        }
    }

    public Object getCreateTime() {
        return createTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Follows the same rule as equals, with 0 for a null nickName. Changing nickName while the
     * entry sits in a hash-based collection changes its hash code, so the collection may then fail
     * to find it.
     */
    @Override
    public int hashCode() {
        return nickName == null ? 0 : nickName.hashCode();
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
