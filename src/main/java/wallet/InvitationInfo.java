/*
 * Holds an invitation code, its use counts, the coins tied to it, a URL and the list of invited
 * users, all parsed from a fastjson object. The JSON constructor reads three optional sections:
 * records, invitationCode and url. A missing section leaves its fields at their default values.
 * The string getters and getRecords return empty values instead of null.
 */
package wallet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class InvitationInfo {
    public int icId;
    public long useId;
    public String code;
    public int count;
    public int usedCount;
    public List<Map<String, String>> records;
    public int coinNum;
    public String url;

    public InvitationInfo() {
    }

    /**
     * Always starts with an empty records list, even for a null argument, so after this
     * constructor getRecords never needs to create one.
     */
    public InvitationInfo(JSONObject jsonObject) {
        this.records = new ArrayList();
        if (jsonObject != null) {
            if (jsonObject.containsKey("records")) {
                JSONArray recordArray = jsonObject.getJSONArray("records");
                if (recordArray != null) {
                    for (int i = 0; i < recordArray.size(); i++) {
                        // Every element must be a JSONObject or the cast throws. Each record keeps only
                        // userId and head.
                        JSONObject recordObject = (JSONObject) recordArray.get(i);
                        HashMap hashMap = new HashMap();
                        hashMap.put("userId", StringUtils.getStringOrEmpty(recordObject, "userId"));
                        hashMap.put("head", StringUtils.getStringOrEmpty(recordObject, "head"));
                        this.records.add(hashMap);
                    }
                }
            }

            // A missing or null invitationCode object leaves the counts at 0 and code null, which
            // getCode turns into an empty string.
            if (jsonObject.containsKey("invitationCode")) {
                JSONObject codeObject = jsonObject.getJSONObject("invitationCode");
                if (codeObject != null) {
                    this.icId = codeObject.getIntValue("icId");
                    this.useId = codeObject.getLongValue("useId");
                    this.code = StringUtils.getStringOrEmpty(codeObject, "code");
                    this.count = codeObject.getIntValue("count");
                    this.usedCount = codeObject.getIntValue("usedCount");
                    this.coinNum = codeObject.getIntValue("coinNum");
                }
            }

            if (jsonObject.containsKey("url")) {
                this.url = StringUtils.getStringOrEmpty(jsonObject, "url");
            }
        }
    }

    public String getCode() {
        if (code == null) {
            return "";
        }
        return code;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public int getCount() {
        return count;
    }

    public int getIcId() {
        return icId;
    }

    /**
     * Creates and stores an empty list when records is null, as after the no-argument constructor
     * or setRecords(null). Later calls return that same list, so additions made through it
     * persist.
     */
    public List<Map<String, String>> getRecords() {
        if (records == null) {
            records = new ArrayList();
        }
        return records;
    }

    /**
     * Returns an empty string when url was never set, for example when the JSON had no url key.
     */
    public String getUrl() {
        if (url == null) {
            return "";
        }
        return url;
    }

    public long getUseId() {
        return useId;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIcId(int icId) {
        this.icId = icId;
    }

    public void setRecords(List< Map<String, String>> list) {
        this.records = list;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseId(long useId) {
        this.useId = useId;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }
}
