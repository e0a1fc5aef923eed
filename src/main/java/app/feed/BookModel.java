/*
 * Parses a book entry from a fastjson object: id, name, isTop and isPush flags, an update note and
 * its landscape covers. The name keeps a traditional copy, converted on set while
 * TankeApplication.isTraditionalLanguage is true, and getBookName picks between the copies by that
 * flag at read time. Chapters are not parsed and arrive only through setChapters.
 */
package app.feed;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.util.ChineseUtils;
import app.util.StringUtils;

public class BookModel {
	public int bookId;
	public String bookName;
	public String bookNameTraditional;
	public int isTop;
	public int isPush;
	/**
	 * Starts as an empty list so the constructor can append through getCovers; setCovers replaces
	 * the list wholesale.
	 */
	public List<ImageAttach> covers = new ArrayList<ImageAttach>();
	/**
	 * Empty rather than null when the JSON has no updateDesc key.
	 */
	public String updateDesc = "";
	public ArrayList<ArticleStats> chapters;
	
	public BookModel() {
		
	}
	
	public BookModel(JSONObject json) {
		if (json == null) {
			return;
		}
		if (json.containsKey("bookId")) {
			setBookId(json.getInteger("bookId"));
		}
		if (json.containsKey("bookName")) {
			setBookName(StringUtils.getStringOrEmpty(json, "bookName"));
		}
		if (json.containsKey("isTop")) {
			setIsTop(json.getInteger("isTop"));
		}
		if (json.containsKey("isPush")) {
			setIsPush(json.getInteger("isPush"));
		}
		if (json.containsKey("updateDesc")) {
			setUpdateDesc(StringUtils.getStringOrEmpty(json, "updateDesc"));
		}
		// Unlike ArticleModel, every cover is kept, appended in array order from the
		// landscapeCover key; a null array adds nothing.
		if (json.containsKey("landscapeCover")) {
			JSONArray coversJsonArray = json.getJSONArray("landscapeCover");
			if (coversJsonArray != null) {
				for (int i=0; i<coversJsonArray.size(); i++) {
					JSONObject coversJson = coversJsonArray.getJSONObject(i);
					ImageAttach cover = new ImageAttach(coversJson);
					getCovers().add(cover);
				}
			}
		}
	}

	public int getBookId() {
		return bookId;
	}

	public String getBookName() {
		if (TankeApplication.isTraditionalLanguage)
			return bookNameTraditional;
		else
			return bookName;
	}

	public ArrayList<ArticleStats> getChapters() {
		return chapters;
	}

	public int getIsPush() {
		return isPush;
	}

	public int getIsTop() {
		return isTop;
	}

	public List<ImageAttach> getCovers() {
		return covers;
	}

	public String getUpdateDesc() {
		return updateDesc;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
		if (TankeApplication.isTraditionalLanguage)
			this.bookNameTraditional = ChineseUtils.toTraditional(bookName);
	}

	public void setChapters(ArrayList<ArticleStats> chapters) {
		this.chapters = chapters;
	}

	public void setIsPush(int isPush) {
		this.isPush = isPush;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public void setCovers(List<ImageAttach> covers) {
		this.covers = covers;
	}

	public void setUpdateDesc(String updateDesc) {
		this.updateDesc = updateDesc;
	}
}
