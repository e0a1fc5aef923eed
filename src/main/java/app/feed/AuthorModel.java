/*
 * Holds one author parsed from a fastjson object: id, nickname, the head value, author type and
 * the isTop and isPush flags, each copied only when its key is present. Unlike the article classes
 * it does not implement ListItem and keeps no traditional-script copies.
 */
package app.feed;

import java.util.ArrayList;

import com.alibaba.fastjson.JSONObject;
import app.util.StringUtils;

public class AuthorModel {
	public int userId;
	public String head;
	public int authorType;
	public int isTop;
	public int isPush;
	/**
	 * Never filled by the constructor; it stays null until setArticles supplies a list.
	 */
	public ArrayList<ArticleModel> articles;
	public String nickname;

	public AuthorModel() {
		
	}
	
	/**
	 * A null json returns at once and leaves every field at its default.
	 */
	public AuthorModel(JSONObject json) {
		if (json == null) {
			return;
		}
		if (json.containsKey("userId")) {
			setUserId(json.getInteger("userId"));
		}
		if (json.containsKey("nickname")) {
			setNickname(StringUtils.getStringOrEmpty(json, "nickname"));
		}
		if (json.containsKey("head")) {
			setHead(StringUtils.getStringOrEmpty(json, "head"));
		}
		if (json.containsKey("authorType")) {
			setAuthorType(json.getInteger("authorType"));
		}
		if (json.containsKey("isTop")) {
			setIsTop(json.getInteger("isTop"));
		}
		if (json.containsKey("isPush")) {
			setIsPush(json.getInteger("isPush"));
		}
	}

	public ArrayList<ArticleModel> getArticles() {
		return articles;
	}

	public int getAuthorType() {
		return authorType;
	}

	public String getHead() {
		return head;
	}

	public int getIsPush() {
		return isPush;
	}

	public int getIsTop() {
		return isTop;
	}

	public String getNickname() {
		return nickname;
	}

	public int getUserId() {
		return userId;
	}

	public void setArticles(ArrayList<ArticleModel> articles) {
		this.articles = articles;
	}

	public void setAuthorType(int authorType) {
		this.authorType = authorType;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setIsPush(int isPush) {
		this.isPush = isPush;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
