/*
 * One block record with the two user ids, creation time, avatar and name, as plain getters and
 * setters. BlockInfoManager matches entries only by userId, and the entries it builds itself set
 * nothing else, so their other fields stay 0 or null.
 */
package com.talbezo.tanke.bean;

public class BlockUserInfoModel {
	/**
	 * Separate from userId; lookups in BlockInfoManager never read this field.
	 */
	private int blockedUserId;
	private int buId;
	private long createTime;
	private String head;
	private int userId;
	private String userName;

	public int getBlockedUserId() {
		return blockedUserId;
	}

	public int getBuId() {
		return buId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getHead() {
		return head;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setBlockedUserId(int blockedUserId) {
		this.blockedUserId = blockedUserId;
	}

	public void setBuId(int buId) {
		this.buId = buId;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
