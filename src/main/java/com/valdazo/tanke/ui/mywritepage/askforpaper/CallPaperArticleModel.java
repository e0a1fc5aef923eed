/*
 * Holds one article's id, date, title, brief and encode value. The string getters return an empty
 * string instead of null, so callers can use them without null checks.
 */
package com.valdazo.tanke.ui.mywritepage.askforpaper;

public class CallPaperArticleModel {
	private int id;
	private long date;
	private String title;
	private String brief;
	private String encode;

	public String getBrief() {
		if (brief == null) {
			return "";
		}
		return brief;
	}

	public long getDate() {
		return date;
	}

	public String getEncode() {
		if (encode == null) {
			return "";
		}
		return encode;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		if (title == null) {
			return "";
		}
		return title;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
