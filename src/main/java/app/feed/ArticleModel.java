/*
 * Turns a fastjson object into one feed article entry, copying a key into its field only when the
 * key is present, so absent keys keep the field defaults (zero, null, or the 0 given to
 * audioStatus and isVip). Title, brief and category name are stored as given. When
 * TankeApplication.isTraditionalLanguage is true at the moment the setter runs, each is also
 * converted by ChineseUtils.toTraditional into a parallel field. The matching getters check the
 * same flag again at read time and return the traditional copy while it is true, so if the flag
 * turns true only after parsing, those getters return null. The entry reports list type 1.
 */
package app.feed;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.util.ChineseUtils;
import app.util.StringUtils;

public class ArticleModel implements ListItem{
	public String title;
	public String titleTraditional;
	/**
	 * Holds one image only; when the JSON carries several attachments the constructor keeps just
	 * the last one.
	 */
	public ImageAttach attach;
	public String brief;
	public String briefTraditional;
	public String categoryName;
	public String categoryNameTraditional;
	public int articleId;
	public int articleType;
	public int reactionNum;
	public int commentCount;
	public long finalizedTime;
	public int audioStatus = 0;
	public int isVip = 0;
	
	public ArticleModel() {
		
	}
	
	public ArticleModel(JSONObject json) {
		if (json == null) {
			return;
		}
		if (json.containsKey("articleId")) {
			setArticleId(json.getInteger("articleId"));
		}
		if (json.containsKey("reactionNum")) {
			setReactionNum(json.getInteger("reactionNum"));
		}
		if (json.containsKey("commentCount")) {
			setCommentCount(json.getInteger("commentCount"));
		}
		// The key is read as all-lowercase finalizedtime, not the camel case of the field;
		// getLongValue yields 0 if the value is null.
		if (json.containsKey("finalizedtime")) {
			setFinalizedTime(json.getLongValue("finalizedtime"));
		}
		if (json.containsKey("title")) {
			setTitle(StringUtils.getStringOrEmpty(json, "title"));
		}
		if (json.containsKey("brief")) {
			setBrief(StringUtils.getStringOrEmpty(json, "brief"));
		}
		if (json.containsKey("categoryName")) {
			setCategoryName(StringUtils.getStringOrEmpty(json, "categoryName"));
		}
		if (json.containsKey("audioStatus")) {
			setAudioStatus(json.getInteger("audioStatus"));
		}
		if (json.containsKey("isVip")) {
			setIsVip(json.getInteger("isVip"));
		}
		if (json.containsKey("articleType")) {
			setArticleType(json.getInteger("articleType"));
		}
		// Each element overwrites attach, so only the last survives: three elements leave the
		// third, while an empty or null array leaves attach null.
		if (json.containsKey("attaches")) {
			JSONArray attachesJsonArray = json.getJSONArray("attaches");
			if (attachesJsonArray != null) {
				for (int i=0; i<attachesJsonArray.size(); i++) {
					JSONObject attachJson = attachesJsonArray.getJSONObject(i);
					setAttach(new ImageAttach(attachJson));
				}
			}
		}
	}
	
	@Override
	public int getModelType() {
		// Type code 1 separates these entries from ArticleStats (2) and SubjectPageInfo (3 by
		// default).
		return 1;
	}
	
	public int getArticleId() {
		return articleId;
	}
	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}
	public int getArticleType() {
		return articleType;
	}
	public void setArticleType(int articleType) {
		this.articleType = articleType;
	}
	public ImageAttach getAttach() {
		return attach;
	}
	public void setAttach(ImageAttach attach) {
		this.attach = attach;
	}
	public int getAudioStatus() {
		return audioStatus;
	}
	public void setAudioStatus(int audioStatus) {
		this.audioStatus = audioStatus;
	}
	/**
	 * Chooses between the two copies at read time; the traditional one exists only if setBrief ran
	 * while the flag was true.
	 */
	public String getBrief() {
		if (TankeApplication.isTraditionalLanguage)
			return briefTraditional;
		else
			return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
		if (TankeApplication.isTraditionalLanguage)
			this.briefTraditional = ChineseUtils.toTraditional(brief);
	}
	public String getCategoryName() {
		if (TankeApplication.isTraditionalLanguage)
			return categoryNameTraditional;
		else
			return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
		if (TankeApplication.isTraditionalLanguage)
			this.categoryNameTraditional = ChineseUtils.toTraditional(categoryName);
	}
	public int getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public long getFinalizedTime() {
		return finalizedTime;
	}
	public void setFinalizedTime(long finalizedTime) {
		this.finalizedTime = finalizedTime;
	}
	public int getIsVip() {
		return isVip;
	}
	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}
	public int getReactionNum() {
		return reactionNum;
	}
	public void setReactionNum(int reactionNum) {
		this.reactionNum = reactionNum;
	}
	public String getTitle() {
		if(TankeApplication.isTraditionalLanguage) {
			return titleTraditional;
		}
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
		if (TankeApplication.isTraditionalLanguage) {
			this.titleTraditional = ChineseUtils.toTraditional(title);
		}
	}
}
