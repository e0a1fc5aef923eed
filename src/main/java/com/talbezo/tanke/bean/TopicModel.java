/*
 * Parcelable tag model that can travel in a Parcel. The Parcel constructor and writeToParcel form
 * one protocol and must handle the same five values in the same order. tagId and viewsCount are
 * boxed so they can be null, unlike the int flags.
 */
package com.talbezo.tanke.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicModel implements Parcelable {
	private String tagName;
	private Integer tagId;
	private Integer viewsCount;
	private int isSelected;
	private int inActivity;

	public TopicModel() {
		super();
	}

	/**
	 * Leaves viewsCount null.
	 */
	public TopicModel(int tagId, String tagName) {
		super();
		this.tagId = tagId;
		this.tagName = tagName;
	}

	public int getInActivity() {
		return inActivity;
	}

	public int getIsSelected() {
		return isSelected;
	}

	/**
	 * Returns null for an object from the no-arg constructor, and unboxing that into an int
	 * throws.
	 */
	public Integer getTagId() {
		return tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public Integer getViewsCount() {
		return viewsCount;
	}

	public void setInActivity(int inActivity) {
		this.inActivity = inActivity;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	public void setTagId(Integer tagId) {
		this.tagId = tagId;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setViewsCount(Integer viewsCount) {
		this.viewsCount = viewsCount;
	}

	public TopicModel(Parcel in) { // 用于接收数据，顺序必须和writeToParcel中的写入顺序一致
		tagName = in.readString();
		tagId = (Integer) in.readValue(Integer.class.getClassLoader());
		viewsCount = (Integer) in.readValue(Integer.class.getClassLoader());
		// inActivity and isSelected are both ints, so swapping their order on only one side would
		// silently exchange their values rather than fail.
		inActivity = in.readInt();
		isSelected = in.readInt();
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(tagName);
		// tagId and viewsCount are Integer and may be null, so they are written with writeValue.
		// Read-back restores null values.
		out.writeValue(tagId);
		out.writeValue(viewsCount);
		out.writeInt(inActivity);
		out.writeInt(isSelected);
	}

	/**
	 * 重建对象的静态类
	 */
	public static final Creator<TopicModel> CREATOR = new Creator<TopicModel>() {

		// Android finds this creator through the public static field named exactly CREATOR; this
		// method rebuilds one object through the Parcel constructor.
		@Override
		public TopicModel createFromParcel(Parcel source) {
			return new TopicModel(source);
		}

		@Override
		public TopicModel[] newArray(int size) {
			return new TopicModel[size];
		}

	};

}
