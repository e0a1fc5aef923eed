package com.valdazo.tanke.ui.detailpage1.bottom;

/**
 * The ad settings that come with the first page of related articles ("advertInfo"): how many ads,
 * the ad position code, where the first ad goes and how many articles lie between two ads.
 */
public class RelatedAdInfoModel {

    private int advertNum;
    private String advertId;
    private int startIndex;
    private int advertInterval;

    public int getAdvertNum() {
        return advertNum;
    }

    public void setAdvertNum(int advertNum) {
        this.advertNum = advertNum;
    }

    public String getAdvertId() {
        return advertId;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getAdvertInterval() {
        return advertInterval;
    }

    public void setAdvertInterval(int advertInterval) {
        this.advertInterval = advertInterval;
    }
}
