/*
 * Product read from a fastjson object: end day, present price, info text, product version and
 * type. Missing keys keep the defaults of 0 and an empty info string. Any exception while reading
 * is logged through AppLog and stops the remaining keys from being read, so the object can end up
 * only partly filled.
 */
package pay.contract;

import app.util.AppLog;
import app.util.StringUtils;
import com.alibaba.fastjson.JSONObject;

public class ContractProduct {
    public long endDay;
    public float presPrice;
    public int productVersion;
    public int productType;
    public String info =  "";

    public ContractProduct(JSONObject entity){
        try{
            // getLong and getFloat return boxed values, so a key present with a null value throws
            // NullPointerException when unboxed. The catch below logs it and skips the later keys.
            if(entity.containsKey("endDay"))
                setEndDay(entity.getLong("endDay"));
            if(entity.containsKey("presPrice"))
                setPresPrice(entity.getFloat("presPrice"));
            if(entity.containsKey("info"))
                setInfo(StringUtils.getStringOrEmpty(entity,"info"));
            // getIntValue returns a primitive, so a null value reads as 0 and does not throw.
            if(entity.containsKey("productVersion"))
                setProductVersion(entity.getIntValue("productVersion"));
            if(entity.containsKey("productType"))
                setProductType(entity.getIntValue("productType"));
        }catch(Exception ex){
            AppLog.logThrowable(ex);
        }
    }

    public long getEndDay() {
        return this.endDay;
    }

    public String getInfo() {
        return this.info;
    }

    public float getPresPrice() {
        return this.presPrice;
    }

    public int getProductType() {
        return this.productType;
    }

    public int getProductVersion() {
        return this.productVersion;
    }

    public void setEndDay(long endDay) {
        this.endDay = endDay;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPresPrice(float presPrice) {
        this.presPrice = presPrice;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProductVersion(int productVersion) {
        this.productVersion = productVersion;
    }
}
