/*
 * Payment plan read from a fastjson object: count, original, present and initial prices as
 * strings, vip key, info, message and pay type. Defaults are count 1, type and mode 0, and empty
 * price and key strings; info and msg stay null if their keys are absent. The payType key feeds
 * both payType and payMode. Any exception stops parsing silently and leaves later keys at their
 * defaults.
 */
package pay.contract;

import app.util.StringUtils;
import com.alibaba.fastjson.JSONObject;

public class PayPlan {
    public int payType = 0;
    public String presPrice = "";  //销售金额
    public String origPrice = "";  //原始金额
    public String vipKey = "";
    public String initialPrice = "";
    /**
     * Stays 1 when the num key is absent, but getIntValue turns a present null value into 0.
     */
    public int num = 1;
    public String info;
    public int payMode = 0;
    public String msg; //说明

    public PayPlan(JSONObject entity){
        // Keys are read in this order; an exception at one key skips all keys after it, and
        // nothing is logged.
        try{
            if(entity.containsKey("num"))
                setNum(entity.getIntValue("num"));
            if(entity.containsKey("origPrice"))
                setOrigPrice(StringUtils.getStringOrEmpty(entity,"origPrice"));
            if(entity.containsKey("presPrice"))
                setPresPrice(StringUtils.getStringOrEmpty(entity,"presPrice"));
            if(entity.containsKey("initialPrice"))
                setInitialPrice(StringUtils.getStringOrEmpty(entity,"initialPrice"));
            if(entity.containsKey("vipKey"))
                setVipKey(StringUtils.getStringOrEmpty(entity,"vipKey"));
            if(entity.containsKey("info"))
                setInfo(StringUtils.getStringOrEmpty(entity,"info"));
            if(entity.containsKey("msg"))
                setMsg(StringUtils.getStringOrEmpty(entity,"msg"));
            if(entity.containsKey("payType"))
                setPayType(entity.getIntValue("payType"));
            // payMode has no key of its own and copies payType whenever that key exists.
            if(entity.containsKey("payType"))
                setPayMode(entity.getIntValue("payType"));
        }catch(Exception ex){}
    }

    public int getPayType() {
        return this.payType;
    }

    public String getInfo() {
        return this.info;
    }

    public String getInitialPrice() {
        return this.initialPrice;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getNum() {
        return this.num;
    }

    public String getOrigPrice() {
        return this.origPrice;
    }

    public int getPayMode() {
        return this.payMode;
    }

    public String getPresPrice() {
        return this.presPrice;
    }

    public String getVipKey() {
        return this.vipKey;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInitialPrice(String initialPrice) {
        this.initialPrice = initialPrice;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrigPrice(String origPrice) {
        this.origPrice = origPrice;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public void setPresPrice(String presPrice) {
        this.presPrice = presPrice;
    }

    public void setVipKey(String vipKey) {
        this.vipKey = vipKey;
    }
}
