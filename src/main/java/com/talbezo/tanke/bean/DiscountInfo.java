/*
 * Holds a discount rate with its start and end times, filled either from a fastjson object or from
 * a Parcel. It is written back to a Parcel in the order discount, startTime, endTime, which the
 * Parcel constructor reads in the same order. The fields are public, so they can be set directly
 * as well as through the setters.
 */
package com.talbezo.tanke.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

public class DiscountInfo implements Parcelable {

	//  折扣
	public double discount;

	//  开始时间
	public double startTime;

	//  结束时间
	public double endTime;

	public DiscountInfo() {
	}

	/**
	 * Copies only the keys that are present, so a missing key leaves that field at 0.0; the
	 * jsonObject itself must not be null, since containsKey is called on it right away.
	 */
	public DiscountInfo(JSONObject jsonObject) {
		if (jsonObject.containsKey("discount")) {
			setDiscount(jsonObject.getDoubleValue("discount"));
		}
		if (jsonObject.containsKey("startTime")) {
			setStartTime(jsonObject.getDoubleValue("startTime"));
		}
		if (jsonObject.containsKey("endTime")) {
			setEndTime(jsonObject.getDoubleValue("endTime"));
		}
	}

	/**
	 * Reads the three doubles in the order writeToParcel writes them; swapping any two would
	 * silently exchange their values.
	 */
	public DiscountInfo(Parcel in) {
		discount = in.readDouble();
		startTime = in.readDouble();
		endTime = in.readDouble();
	}

	public static final Creator<DiscountInfo> CREATOR = new Creator<DiscountInfo>() {
		@Override
		public DiscountInfo createFromParcel(Parcel in) {
			return new DiscountInfo(in);
		}

		@Override
		public DiscountInfo[] newArray(int size) {
			return new DiscountInfo[size];
		}
	};

	public double getDiscount() {
		return discount;
	}

	public double getEndTime() {
		return endTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public double getStartTime() {
		return startTime;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setEndTime(double endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(double startTime) {
		this.startTime = startTime;
	}


	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeDouble(discount);
		parcel.writeDouble(startTime);
		parcel.writeDouble(endTime);
	}
}
