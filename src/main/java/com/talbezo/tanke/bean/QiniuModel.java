/*
 * Holds four strings, uptoken, key, url and json, behind plain getters and setters with no parsing
 * or checks. Each stays null until its setter is called.
 */
package com.talbezo.tanke.bean;

public class QiniuModel {
    private String uptoken;
    private String key;
    private String url;
    private String json;

    public String getJson() {
        return json;
    }

    public String getKey() {
        return key;
    }

    public String getUptoken() {
        return uptoken;
    }

    public String getUrl() {
        return url;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
