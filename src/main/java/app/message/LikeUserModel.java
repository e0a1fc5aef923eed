/*
 * Holds one user from a like or follow list, built from a JSON object. Each key is read only when
 * present and inside its own empty catch, so a missing or badly typed value leaves that field at
 * false, null or 0 while the others still load.
 */
package app.message;

import com.alibaba.fastjson.JSONObject;

import app.util.StringUtils;

/**
 * 点赞用户
 */
public class LikeUserModel {
	/** 是否已读 **/
	public boolean isRead;
	/** 用户头像 **/
	public String head;
	/** 用户Id **/
	public int userId;
	/** 用户昵称 **/
	public String nickName;
	/** 点赞时间 **/
	public long likeTime;

	public LikeUserModel(JSONObject json) {
		if (json.containsKey("isRead")) {
			try {
				this.isRead = json.getBoolean("isRead");
			} catch (Exception e) {
			}
		}
		if (json.containsKey("head")) {
			try {
				this.head = StringUtils.getStringOrEmpty(json, "head");
			} catch (Exception e) {
			}
		}
		if (json.containsKey("userId")) {
			try {
				// getInteger returns an Integer; a null value fails on unboxing and the catch
				// leaves userId at 0.
				this.userId = json.getInteger("userId");
			} catch (Exception e) {
			}
		}
		if (json.containsKey("nickName")) {
			try {
				this.nickName = StringUtils.getStringOrEmpty(json, "nickName");
			} catch (Exception e) {
			}
		}
		if (json.containsKey("likeTime")) {
			try {
				this.likeTime = json.getLong("likeTime");
			} catch (Exception e) {
			}
		}
	}
}
