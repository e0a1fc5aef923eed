/*
 * Serializable holder for a wallet record's type id, scene and name, read from JSON. Keys that are
 * absent keep the field defaults, 0 or null, and getName turns a null name into an empty string.
 */
package app.wallet;

import java.io.Serializable;

import com.alibaba.fastjson.JSONObject;

import app.util.StringUtils;

public class WalletRecordExtra implements Serializable {

    public int wpId; // 钱包明细类型id
    public int scence; // 描述场景
    public String name;

    public WalletRecordExtra(JSONObject jsonObject) {
        if (jsonObject.containsKey("wpId")) {
            this.wpId = jsonObject.getIntValue("wpId");
        }
        if (jsonObject.containsKey("scence")) {
            this.scence = jsonObject.getIntValue("scence");
        }
        if (jsonObject.containsKey("name")) {
            this.name = StringUtils.getStringOrEmpty(jsonObject, "name");
        }
    }
    public String getName() {
        return name==null?"":name;
    }

    public int getScence() {
        return scence;
    }

    public int getWpId() {
        return wpId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScence(int scence) {
        this.scence = scence;
    }

    public void setWpId(int wpId) {
        this.wpId = wpId;
    }
}
