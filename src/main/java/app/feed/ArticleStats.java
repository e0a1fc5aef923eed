/*
 * Parses per-article statistics (reactions, comments, clicks, finalization time) from a fastjson
 * object into a list entry of type 2, setting only the fields whose key is present. When
 * finalizedTime is read, the constructor also derives a short day string and a four-digit year
 * from it, so those two strings stay null when the key is absent. Title and prefix keep a
 * simplified copy and, if TankeApplication.isTraditionalLanguage is true when they are set, a
 * converted traditional copy that the getters return while the flag is true.
 */
package app.feed;

import com.talbezo.tanke.app.TankeApplication;

import java.util.Date;

import com.alibaba.fastjson.JSONObject;
import app.util.ChineseUtils;
import app.util.AppLog;
import app.util.StringUtils;
import app.util.TimeUtils;

public class ArticleStats implements ListItem {
	public String title;
	public String titleTraditional;
	public String prefix;
	public String prefixTraditional;
	public int articleId;
	public long finalizedTime;
	/**
	 * Never filled from JSON; it stays 0 until setViewCount is called.
	 */
	public int viewCount = 0;
	public int reactionNum;
	public int commentNum;
	public int clickNum;
	public String finalizedDate;
	public String finalizedYear;
	/**
	 * Selection state held for the list; the constructor leaves it false.
	 */
	public boolean selected;
	
	public ArticleStats() {
		
	}
	
	public ArticleStats(JSONObject json) {
		if (json == null) {
			return;
		}
		if (json.containsKey("articleId")) {
			setArticleId(json.getInteger("articleId"));
		}
		if (json.containsKey("reactionNum")) {
			setReactionNum(json.getInteger("reactionNum"));
		}
		if (json.containsKey("commentNum")) {
			setCommentNum(json.getInteger("commentNum"));
		}
		if (json.containsKey("clickNum")) {
			setClickNum(json.getInteger("clickNum"));
		}
		if (json.containsKey("finalizedTime")) {
			long t = json.getLongValue("finalizedTime");
			setFinalizedTime(t);
			this.finalizedDate = TimeUtils.formatShortDay(t);
			// Date.getYear counts years since 1900 in the default time zone, hence the +1900: a
			// time in 2019 gives 119 and then the string 2019.
			this.finalizedYear = String.valueOf(new Date(t).getYear()+1900);
		}
		if (json.containsKey("title")) {
			String t = StringUtils.getStringOrEmpty(json, "title");
			setTitle(t);
			if (t.contains("幻听")) {
				AppLog.i("", "");
			}
		}
		if (json.containsKey("prefix")) {
			setPrefix(StringUtils.getStringOrEmpty(json, "prefix"));
		}
	}
	
	@Override
	public int getModelType() {
		return 2;
	}

	public int getArticleId() {
		return articleId;
	}

	public int getClickNum() {
		return clickNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public int getViewCount() {
		return viewCount;
	}

	public long getFinalizedTime() {
		return finalizedTime;
	}

	public String getPrefix() {
		if (TankeApplication.isTraditionalLanguage)
			return prefixTraditional;
		else
			return prefix;
	}

	public int getReactionNum() {
		return reactionNum;
	}

	public String getFinalizedDate() {
		return finalizedDate;
	}
	
	public String getFinalizedYear() {
		return finalizedYear;
	}

	public String getTitle() {
		if (TankeApplication.isTraditionalLanguage)
			return titleTraditional;
		else
			return title;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	public void setClickNum(int clickNum) {
		this.clickNum = clickNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public void setFinalizedTime(long finalizedTime) {
		this.finalizedTime = finalizedTime;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
		if (TankeApplication.isTraditionalLanguage) {
			this.prefixTraditional = ChineseUtils.toTraditional(prefix);
		}
	}

	public void setReactionNum(int reactionNum) {
		this.reactionNum = reactionNum;
	}

	/**
	 * Sets the date string alone and touches neither finalizedTime nor finalizedYear, so callers
	 * keep the three in step themselves.
	 */
	public void setFinalizedDate(String finalizedDate) {
		this.finalizedDate = finalizedDate;
	}
	
	public void setFinalizedYear(String finalizedYear) {
		this.finalizedYear = finalizedYear;
	}

	public void setTitle(String title) {
		this.title = title;
		if (TankeApplication.isTraditionalLanguage) {
			this.titleTraditional = ChineseUtils.toTraditional(title);
		}
	}
}
