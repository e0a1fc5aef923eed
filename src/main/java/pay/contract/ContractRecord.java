/*
 * One contract record read from a fastjson object: number, order number, amount, type, begin and
 * end day, creation time, info and vip code. Each setter runs only when its key is present, so
 * missing keys leave strings null and numbers 0. Nothing is caught, so any read failure reaches
 * the caller and no object is built.
 */
package pay.contract;

import app.util.StringUtils;
import com.alibaba.fastjson.JSONObject;

public class ContractRecord {
    public String num ;
    public String orderNumber;
    public long beginDay;
    public long endDay;
    public String amount;
    public String type;
    public long createTime;
    public String info;
    public String vipCode;
    public ContractRecord(JSONObject entity){
        // num, orderNumber, amount and type go through StringUtils.getStringOrEmpty, while info
        // and vipCode below use getString directly.
        if(entity.containsKey("num"))
            setNum(StringUtils.getStringOrEmpty(entity,"num"));
        if(entity.containsKey("orderNumber"))
            setOrderNumber(StringUtils.getStringOrEmpty(entity,"orderNumber"));
        if(entity.containsKey("amount"))
            setAmount(StringUtils.getStringOrEmpty(entity,"amount"));
        // getLong returns a boxed Long, so a present key with a null value throws
        // NullPointerException when it is unboxed into the long setter.
        if(entity.containsKey("beginDay"))
            setBeginDay(entity.getLong("beginDay"));
        if(entity.containsKey("endDay"))
            setEndDay(entity.getLong("endDay"));
        if(entity.containsKey("type"))
            setType(StringUtils.getStringOrEmpty(entity,"type"));
        if(entity.containsKey("createTime"))
            setCreateTime(entity.getLong("createTime"));
        // fastjson's getString turns a non-string value into its text and leaves a null value as
        // null.
        if(entity.containsKey("info"))
            setInfo(entity.getString("info"));
        if(entity.containsKey("vipCode"))
            setVipCode(entity.getString("vipCode"));
    }

    public String getAmount() {
        return this.amount;
    }

    public long getBeginDay() {
        return this.beginDay;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getEndDay() {
        return this.endDay;
    }

    public String getInfo() {
        return this.info;
    }

    public String getNum() {
        return this.num;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public String getType() {
        return this.type;
    }

    public String getVipCode() {
        return this.vipCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBeginDay(long beginDay) {
        this.beginDay = beginDay;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEndDay(long endDay) {
        this.endDay = endDay;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }
}
