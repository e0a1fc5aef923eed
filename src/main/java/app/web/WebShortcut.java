/*
 * Holds one shortcut entry read from a fastjson `JSONObject`. The constructor copies each key that
 * is present. Absent keys leave the int fields at 0 and the strings at null, and a null object
 * leaves every field at those defaults.
 */
package app.web;

import com.alibaba.fastjson.JSONObject;

import app.util.StringUtils;

/**
 * 快捷入口数据（saId/weight/clickNum/title/url/icon），从 JSON 对象解析。
 */
public class WebShortcut {
    public int saId;
    public int clickNum, weight;
    public String url;
    public String title;
    public String icon;

    public WebShortcut(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // The `containsKey` checks keep absent keys at their defaults. Title, url and icon
                // go through `getStringOrEmpty` when the key exists.
                if(jsonObject.containsKey("saId"))
                    this.saId = jsonObject.getIntValue("saId");
                if (jsonObject.containsKey("weight"))
                    this.weight = jsonObject.getIntValue("weight");
                if (jsonObject.containsKey("clickNum"))
                    this.clickNum = jsonObject.getIntValue("clickNum");
                if (jsonObject.containsKey("title"))
                    this.title = StringUtils.getStringOrEmpty(jsonObject, "title");
                if (jsonObject.containsKey("url"))
                    this.url = StringUtils.getStringOrEmpty(jsonObject, "url");
                if (jsonObject.containsKey("icon"))
                    this.icon = StringUtils.getStringOrEmpty(jsonObject, "icon");
            } catch (Exception e) {
                return;
            }
        }
    }

    public int getSaId() {
        return saId;
    }

    public void setSaId(int saId) {
        this.saId = saId;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
