/*
 * Holds a VIP order's current and original price, a count, two text fields and a key, parsed from
 * a fastjson object. Each key is read only when present, so a missing key leaves its field at 0.0
 * or null. The getters return those values unchanged.
 */
package wallet;

import app.util.StringUtils;

import com.alibaba.fastjson.JSONObject;

public class VipOrderInfo {
    public double presPrice;
    public double origPrice;
    public double num;
    public String info;
    public String msg;
    public String vipKey;


    public VipOrderInfo() {
    }

    /**
     * A null object yields the same all-default result as the no-argument constructor. Strings
     * come through StringUtils.getStringOrEmpty and numbers through getDoubleValue, and every
     * value is stored through its setter.
     */
    public VipOrderInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (jsonObject.containsKey("vipKey")){
                this.setVipKey(StringUtils.getStringOrEmpty(jsonObject,"vipKey"));
            }
            if (jsonObject.containsKey("presPrice")) {
                this.setPresPrice(jsonObject.getDoubleValue("presPrice"));
            }
            if (jsonObject.containsKey("origPrice")) {
                this.setOrigPrice(jsonObject.getDoubleValue("origPrice"));
            }
            if (jsonObject.containsKey("num")) {
                this.setNum(jsonObject.getDoubleValue("num"));
            }
            if (jsonObject.containsKey("info")) {
                this.setInfo(StringUtils.getStringOrEmpty(jsonObject, "info"));
            }
            if (jsonObject.containsKey("msg")) {
                this.setMsg(StringUtils.getStringOrEmpty(jsonObject, "msg"));
            }
        }
    }

    public String getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public double getNum() {
        return num;
    }

    public double getOrigPrice() {
        return origPrice;
    }

    public double getPresPrice() {
        return presPrice;
    }

    public String getVipKey() {
        return vipKey;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public void setOrigPrice(double origPrice) {
        this.origPrice = origPrice;
    }

    public void setPresPrice(double presPrice) {
        this.presPrice = presPrice;
    }

    public void setVipKey(String vipKey) {
        this.vipKey = vipKey;
    }
}
