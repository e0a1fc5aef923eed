/*
 * Holds one advertisement slot's settings as plain fields with getters and setters; nothing is
 * checked or derived, so each getter returns exactly what was last set.
 */
package com.talbezo.tanke.bean;

public class AdInfoModel {

 	/**
 	 * Starts at 2 rather than the int default, so a model whose setAdvertisementPlatform is never
 	 * called still reports 2; the other int fields start at 0 and advertisementID at null.
 	 */
 	private int advertisementPlatform = 2;

	private int adId;        //广告表id
	private int advertisementPos;    //广告位置
	private int platformType;    //平台类型
	private String advertisementID;    //广告id
	private int status;                    //状态

	public int getAdId() {
		return adId;
	}

	public String getAdvertisementID() {
		return advertisementID;
	}

	public int getAdvertisementPlatform() {
		return advertisementPlatform;
	}

	public int getAdvertisementPos() {
		return advertisementPos;
	}

	public int getPlatformType() {
		return platformType;
	}

	public int getStatus() {
		return status;
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}

	public void setAdvertisementID(String advertisementID) {
		this.advertisementID = advertisementID;
	}

	public void setAdvertisementPlatform(int advertisementPlatform) {
		this.advertisementPlatform = advertisementPlatform;
	}

	public void setAdvertisementPos(int advertisementPos) {
		this.advertisementPos = advertisementPos;
	}

	public void setPlatformType(int platformType) {
		this.platformType = platformType;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
