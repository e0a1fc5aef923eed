/*
 * Builds a rich feed entry from a fastjson object, covering article data, author data, a ticket,
 * attachments, tags and recommendation values. The constructor reads keys in a fixed order.
 * Several fields are written twice, first through setters that also make traditional copies and
 * later by direct assignment, and the article id comes in two key spellings. Derived values come
 * from the input: showDate from createTime, and articleIdCompat from either id key. Getters for
 * tags and ticket never return null, since they create empty objects on first access, and
 * getModelType returns a field that defaults to 3 but can be changed with setModelType.
 */
package app.feed;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.user.TicketModel;
import app.util.ChineseUtils;
import app.util.StringUtils;
import app.util.TimeUtils;

public class SubjectPageInfo implements ListItem{
	public int articleId;
	/**
	 * Starts as a copy of articleId and is then overwritten by the lowercase articleid key if
	 * present: {"articleId":5,"articleid":7} ends with articleId 5 and articleIdCompat 7.
	 */
	public int articleIdCompat;
	/**
	 * -1 marks that no articleType key was seen, as voteStatus -1 marks that no vote key was seen.
	 */
	public int articleType = -1;
	public String title;
	public String titleTraditional;
	public String brief;
	public String briefTraditional;
	public String categoryName;
	public String categoryNameTraditional;
	public int commentCount;
	public int reactionNum;
	public long createTime;
	public int audioStatus = 0;
	public int isVip;
	public int ticketFlag;
	public int voteStatus = -1;
	public TicketModel ticket;
	/**
	 * Starts empty and, once a non-null attaches array is parsed, ends as the very same list
	 * object as attaches.
	 */
	public List<ImageAttach> attachesList = new ArrayList<ImageAttach>();
	/**
	 * Stays null unless the JSON has an attaches key, in which case it becomes a new list, empty
	 * if the value is null.
	 */
	public List<ImageAttach> attaches;
	
	public String nickname;
	public String logoUrl;
	public String head;
	public int userId;
	public int followStatus;

	public int commentNum;// 评论数
	public int authType;// 作者认证类型
	public int authorType;//作者身份
	public int audioExist;// 是否有音频
	public ArrayList<TagItemModel> tags;
	public int kId;//标签id
	public String kindName;//标签名字
	public int rcmdWeight;//推荐权重
	public String rcmdSource;//推荐来源
	public String showDate;
	/**
	 * Defaults to 3 and is what getModelType returns; setModelType can move an entry to another
	 * list type.
	 */
	public int modelType = 3;
	/**
	 * needShowDate and highlighted are never read from JSON; only their setters change them.
	 */
	public boolean needShowDate;
	public boolean highlighted;
	public SubjectPageInfo() {

	}
	
	/**
	 * Steps run in order, and later ones overwrite earlier ones. A null json leaves all defaults.
	 */
	public SubjectPageInfo(JSONObject json) {
		if (json == null) {
			return;
		}
		if (json.containsKey("articleId")) {
			// getIntValue turns a null value into 0, where getInteger would return null.
			setArticleId(json.getIntValue("articleId"));
			setArticleIdCompat(articleId);
		}
		if(json.containsKey("articleType")) {
			setArticleType(json.getIntValue("articleType"));
		}
		if (json.containsKey("reactionNum")) {
			setReactionNum(json.getIntValue("reactionNum"));
		}
		if (json.containsKey("commentCount")) {
			setCommentCount(json.getIntValue("commentCount"));
		}
		// Needs a non-null value as well as the key, then derives showDate from the same time via
		// TimeUtils.formatRelativeDay.
		if (json.containsKey("createTime") && json.get("createTime") != null) {
			long t = json.getLongValue("createTime");
			setCreateTime(t);
			this.showDate = TimeUtils.formatRelativeDay(t);
		}
		if (json.containsKey("title")) {
			setTitle(StringUtils.getStringOrEmpty(json, "title"));
		}
		// A parsed ticket is marked enabled before it is stored; a null ticket object leaves the
		// field null, and getTicket later supplies an empty TicketModel.
		if (json.containsKey("ticket")) {
			JSONObject ticketJson = json.getJSONObject("ticket");
			if (ticketJson != null) {
				ticket = new TicketModel(ticketJson);
				ticket.setEnabled(true);
				setTicket(ticket);
			}
		}
		// The flag and the vote status come from the keys ticket_flag and vote, not from the field
		// names.
		if (json.containsKey("ticket_flag")) {
			setTicketFlag(json.getIntValue("ticket_flag"));
		}
		if (json.containsKey("vote")) {
			setVoteStatus(json.getIntValue("vote"));
		}
		if (json.containsKey("brief")) {
			setBrief(StringUtils.getStringOrEmpty(json, "brief"));
		}
		if (json.containsKey("nickname")) {
			setNickname(StringUtils.getStringOrEmpty(json, "nickname"));
		}
		if (json.containsKey("categoryName")) {
			setCategoryName(StringUtils.getStringOrEmpty(json, "categoryName"));
		}
		if (json.containsKey("audioStatus")) {
			setAudioStatus(json.getIntValue("audioStatus"));
		}
		// First pass: one ImageAttach per element is appended to the initial attachesList. The
		// second pass below replaces attachesList with a new list, so two elements end as two
		// entries, not four.
		if (json.containsKey("attaches")) {
			JSONArray attachesArray = json.getJSONArray("attaches");
			if (attachesArray != null) {
				for (int i=0; i<attachesArray.size(); i++) {
					JSONObject attachJson = attachesArray.getJSONObject(i);
					ImageAttach attach = new ImageAttach(attachJson);
					getAttachesList().add(attach);
				}
			}
		}
		if (json.containsKey("isVip")) {
			this.isVip = json.getIntValue("isVip");
		}
		if (json.containsKey("articleid")) {
			this.articleIdCompat = json.getIntValue("articleid");
		}
		if (json.containsKey("nickname")) {
			this.nickname = StringUtils.getStringOrEmpty(json, "nickname");
		}
		if (json.containsKey("logoUrl")) {
			this.logoUrl = StringUtils.getStringOrEmpty(json, "logoUrl");
		}
		if (json.containsKey("head")) {
			this.head = StringUtils.getStringOrEmpty(json, "head");
		}
		// The author id comes from the lowercase key userid.
		if (json.containsKey("userid")) {
			this.userId = json.getIntValue("userid");
		}
		if (json.containsKey("followStatus")) {
			this.followStatus = json.getIntValue("followStatus");
		}
		// Builds attaches afresh and, when the array is non-null, points attachesList at it; a
		// null array leaves attaches empty and attachesList as the untouched initial empty list.
		if (json.containsKey("attaches")) {
			this.attaches = new ArrayList<>();
			JSONArray attachesArray = json.getJSONArray("attaches");
			if (attachesArray != null) {
				for (int i = 0; i < attachesArray.size(); i++) {
					JSONObject attachesJson = attachesArray.getJSONObject(i);
					this.attaches.add(new ImageAttach(attachesJson));
				}
				setAttachesList(attaches);
			}
		}
		if (json.containsKey("commentNum")) {
			this.commentNum = json.getIntValue("commentNum");
		}
		if (json.containsKey("authType")) {
			this.authType = json.getIntValue("authType");
		}
		if (json.containsKey("authorType")) {
			this.authorType = json.getIntValue("authorType");
		}
		if (json.containsKey("audioExist")) {
			this.audioExist = json.getIntValue("audioExist");
		}
		if (json.containsKey("isVip")) {
			this.isVip = json.getIntValue("isVip");
		}
		// Null elements are skipped and a null array yields an empty list, so tags is non-null
		// whenever the key exists.
		if (json.containsKey("tags")) {
			JSONArray array = json.getJSONArray("tags");
			ArrayList<TagItemModel> mTags = new ArrayList<TagItemModel>();
			for (int i = 0; array != null && i < array.size(); i ++) {
				JSONObject tagJson = array.getJSONObject(i);
				if(tagJson != null)
					mTags.add(new TagItemModel(tagJson));
			}
			this.tags = mTags;
		}
		if (json.containsKey("kId")) {
			this.kId = json.getIntValue("kId");
		}
		if (json.containsKey("kindName")) {
			this.kindName = StringUtils.getStringOrEmpty(json, "kindName");
		}
		if (json.containsKey("rcmdWeight")) {
			this.rcmdWeight = json.getIntValue("rcmdWeight");
		}
		if (json.containsKey("brief")) {
			this.brief = StringUtils.getStringOrEmpty(json, "brief");
		}
		// Direct assignment bypasses setTitle, so titleTraditional keeps the value made by the
		// earlier setTitle call on the same key; the same holds for brief just above.
		if (json.containsKey("title")) {
			this.title = StringUtils.getStringOrEmpty(json, "title");
		}
		if (json.containsKey("rcmdSource")) {
			this.rcmdSource = StringUtils.getStringOrEmpty(json, "rcmdSource");
			setRcmdSource(this.rcmdSource);
		}
	}

	/**
	 * Creates and keeps an empty list on first access if none was parsed, so callers never get
	 * null; setTags likewise swaps null for an empty list.
	 */
	public ArrayList<TagItemModel> getTags() {
		if(tags == null)
			tags = new ArrayList<TagItemModel>();
		return tags;
	}

	/**
	 * Stores an empty TicketModel when none was parsed, so later calls return that same object.
	 */
	public TicketModel getTicket() {
		if (ticket == null) {
			ticket = new TicketModel();
		}
		return ticket;
	}

	public int getTicketFlag() {
		return ticketFlag;
	}

	public String getTitle() {
		if (TankeApplication.isTraditionalLanguage)
			return titleTraditional;
		else
			return title;
	}

	public String getTitleTraditional() {
		return titleTraditional;
	}

	public int getUserId() {
		return userId;
	}

	public int getVoteStatus() {
		return voteStatus;
	}


	public int getKId() {
		return kId;
	}

	public boolean isNeedShowDate() {
		return needShowDate;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	public void setArticleType(int articleType) {
		this.articleType = articleType;
	}

	public void setArticleIdCompat(int articleIdCompat) {
		this.articleIdCompat = articleIdCompat;
	}

	public void setAttaches(List<ImageAttach> attaches) {
		this.attaches = attaches;
	}

	public void setAttachesList(List<ImageAttach> attachesList) {
		this.attachesList = attachesList;
	}

	public void setAudioExist(int audioExist) {
		this.audioExist = audioExist;
	}

	public void setAudioStatus(int audioStatus) {
		this.audioStatus = audioStatus;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public void setAuthorType(int authorType) {
		this.authorType = authorType;
	}

	public void setBrief(String brief) {
		this.brief = brief;
		if (TankeApplication.isTraditionalLanguage)
			this.briefTraditional = ChineseUtils.toTraditional(brief);
	}

	public void setBriefTraditional(String briefTraditional) {
		this.briefTraditional = briefTraditional;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
		if (TankeApplication.isTraditionalLanguage)
			this.categoryNameTraditional = ChineseUtils.toTraditional(categoryName);
	}

	public void setCategoryNameTraditional(String categoryNameTraditional) {
		this.categoryNameTraditional = categoryNameTraditional;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setFollowStatus(int followStatus) {
		this.followStatus = followStatus;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}

	public void setKindName(String kindName) {
		this.kindName = kindName;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setModelType(int modelType) {
		this.modelType = modelType;
	}

	public void setNeedShowDate(boolean needShowDate) {
		this.needShowDate = needShowDate;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setRcmdSource(String rcmdSource) {
		this.rcmdSource = rcmdSource;
	}

	public void setRcmdWeight(int rcmdWeight) {
		this.rcmdWeight = rcmdWeight;
	}

	public void setReactionNum(int reactionNum) {
		this.reactionNum = reactionNum;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public void setTags(ArrayList<TagItemModel> tags) {
		this.tags = tags == null ? new ArrayList<TagItemModel>() : tags;
	}

	public void setTicket(TicketModel ticket) {
		this.ticket = ticket;
	}

	public void setTicketFlag(int ticketFlag) {
		this.ticketFlag = ticketFlag;
	}

	/**
	 * Converts only while the flag is true; otherwise titleTraditional keeps whatever it held
	 * before.
	 */
	public void setTitle(String title) {
		this.title = title;
		if (TankeApplication.isTraditionalLanguage)
			this.titleTraditional = ChineseUtils.toTraditional(title);
	}

	public void setTitleTraditional(String titleTraditional) {
		this.titleTraditional = titleTraditional;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setVoteStatus(int voteStatus) {
		this.voteStatus = voteStatus;
	}

	public void setKId(int kId) {
		this.kId = kId;
	}

	@Override
	public int getModelType() {
		return modelType;
	}

	@Override
	public String toString() {
		// Prints the simplified title, brief and category fields, not the traditional copies the
		// getters may return.
		return "SubjectPageInfoListModel{" +
				"modelType=" + modelType +
				", articleId=" + articleId +
				", title='" + title + '\'' +
				", brief='" + brief + '\'' +
				", nickname='" + nickname + '\'' +
				", categoryName='" + categoryName + '\'' +
				", createTime=" + createTime +
				", reactionNum=" + reactionNum +
				", commentCount=" + commentCount +
				", audioStatus=" + audioStatus +
				", attachesList=" + attachesList +
				", showDate='" + showDate + '\'' +
				", needShowDate=" + needShowDate +
				'}';
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getRcmdSource() {
		return rcmdSource;
	}

	public int getRcmdWeight() {
		return rcmdWeight;
	}

	public int getReactionNum() {
		return reactionNum;
	}

	public String getShowDate() {
		return showDate;
	}

	public int getArticleId() {
		return articleId;
	}

	public int getArticleType() {
		return articleType;
	}

	public int getArticleIdCompat() {
		return articleIdCompat;
	}

	/**
	 * Null if the JSON had no attaches key; after a non-null attaches array it is the same list
	 * object getAttachesList returns.
	 */
	public List<ImageAttach> getAttaches() {
		return attaches;
	}

	public List<ImageAttach> getAttachesList() {
		return attachesList;
	}

	public int getAudioExist() {
		return audioExist;
	}

	public int getAudioStatus() {
		return audioStatus;
	}

	public int getAuthType() {
		return authType;
	}

	public int getAuthorType() {
		return authorType;
	}

	/**
	 * Returns briefTraditional while the flag is true; that copy is filled only by setBrief called
	 * under the flag or by setBriefTraditional.
	 */
	public String getBrief() {
		if (TankeApplication.isTraditionalLanguage)
			return briefTraditional;
		else
			return brief;
	}

	public String getBriefTraditional() {
		return briefTraditional;
	}

	public String getCategoryName() {
		if (TankeApplication.isTraditionalLanguage)
			return categoryNameTraditional;
		else
			return categoryName;
	}

	public String getCategoryNameTraditional() {
		return categoryNameTraditional;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getFollowStatus() {
		return followStatus;
	}

	public String getHead() {
		return head;
	}

	public int getIsVip() {
		return isVip;
	}

	public String getKindName() {
		return kindName;
	}
}
