/*
 * Plain data holder for one banner: picture, slogan, title and a target url, plus a url type and a
 * weight. Setters store values as given and getters return them unchanged; unlike
 * VideoListItemModel, it does not implement Serializable.
 */
package com.talbezo.tanke.bean;

public class VipAreaBannerModel {
    private int cId;
    private String pic;
    private String rcmdSource;
    private String slogan;
    private String title;
    private String url;
    /**
     * Kept as a raw int; nothing in this class interprets it or picks a behavior from it.
     */
    private int urlType;
    /**
     * Nothing here sorts or compares banners by this value; any ordering happens in the code that
     * reads it.
     */
    private int weight;

    public int getCId() {
        return cId;
    }

    public String getPic() {
        return pic;
    }

    public String getRcmdSource() {
        return rcmdSource;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getUrlType() {
        return urlType;
    }

    public int getWeight() {
        return weight;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
