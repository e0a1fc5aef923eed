/*
 * Holds the state of one article's detail page: server values set field by field, JSON strings
 * parsed into lists and per-user maps, and the text the reader pages show. Content comes in
 * through setPlainContent, which also keeps a traditional-script copy and an encrypted copy.
 * getDisplayContent picks one copy, and parseContentElements wraps it into an HTML document,
 * parses it with jsoup and gives each paragraph a marker carrying its paragraph-comment count.
 * splitContent then groups those paragraphs into screen-sized pages. updateButtonState,
 * isVipAccessible and checkCanPreview work out what the reader may do from the pay fields, the
 * article's isVip mark and the user the UserInfo singleton reports. Most list getters create their
 * list on first use, and the JSON getters and parse methods turn lists and maps into text and
 * back, swallowing errors.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.HotTag;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.ParagraphComment;
import com.talbezo.tanke.bean.RecommendArticleLikeUser;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage.relatedreading.RelatedReadingDataModel;
import com.valdazo.tanke.ui.mediaplayer.bean.ActorModel;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;

import app.config4.AppConfig;
import app.page.type.FollowStatus;
import app.model.HotKeyModel;
import app.model2.ItemCache;
import app.model2.PaymentInfo;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ChineseUtils;
import app.util.DesCipher;
import app.util.StringUtils;
import app.user.TicketModel;
import app.user.VipInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ArticleDetailData {

	/**
	 * Cache window in seconds. isCacheValid writes the same span as 20000 ms rather than reading
	 * this constant, so the two numbers must change together.
	 */
	public static final long CACHE_SECONDS = 20L;
	public String pageTitle;
	public List<String> contentPages;
	public ArrayList<CommentDataModel> comments;
	public VipInfo vipInfo;
	public ArrayList<String> tagNames;
	public ArrayList<HotTag> hotTags;
	public ArrayList<String> extraTexts;
	/**
	 * Per-user maps keyed by user id, used by this field and the flag and like maps below. The
	 * setCurrentUser and isCurrentUser methods touch only the entry of whoever UserInfo reports as
	 * signed in at the moment of the call.
	 */
	public ArrayMap<Integer, String> userTextMap;
	public ArrayList<RecommendArticleLikeUser> recommendLikeUsers;
	public ArrayMap<Integer, Boolean> userFlagMap;
	public ArrayList<RelatedReadingDataModel> relatedReadings;
	public FollowStatus followStatus;
	public ArrayList<ParagraphComment> paragraphComments;
	public ArrayMap<Integer, Boolean> userLikeMap;
	public ImageAttach briefImage;
	public boolean favorite;
	public boolean playing;
	public int contentType;
	public int version;
	public String articleKey;
	public PaymentInfo paymentInfo;
	public String vipLabel;
	public int commentPage;
	public int pageNum;
	public int splitThreshold;
	public int splitIndex;
	public int listenCount;
	public List<Integer> subjectIds;
	public int layoutMode;
	/**
	 * -1 marks an id that has not been set yet; getId returns it unchanged.
	 */
	public int articleId = -1;
	public int sourceIndex = -1;
	public int columnIndex = -1;
	public int typeIndex = -1;
	public int status = 0;
	public String title = "";
	/**
	 * When true, getDisplayContent and getDisplayRawContent return the simplified text even while
	 * the app runs in traditional script.
	 */
	public boolean forceSimplified = false;
	public int authorId = -1;
	public String description = "";
	public String briefText = "";
	public String addText = "";
	/**
	 * Millisecond time the data was cached. With the -1 default, isCacheValid compares the clock
	 * against 19999 ms, so it is false for any real current time.
	 */
	public long cacheTimestamp = -1L;
	public int commentCount = -1;
	public int replyCount = -1;
	public int likeCount = -1;
	public int favoriteCount = -1;
	public int viewCount = -1;
	public int lastReadPos = -1;
	public int readProgress = -1;
	public String tagLine = "";
	public int rankValue = -1;
	public String contentBody = "";
	public long publishTime = -1L;
	public String lineText = "";
	public String authorName = "";
	public int priority = -1;
	public int position = -1;
	public int rowIndex = -1;
	public double score = 0.0;
	public int deleteCount = 0;
	public int refreshState = -1;
	public String sharePicUrl = "";
	public int collapseRange = -1;
	public int lastIndex = -1;
	public int playIndex = -1;
	public String articleIdList = "";
	public int displayMode = 1;
	public int pageLimit = -1;
	public boolean canPreview = true;
	/**
	 * Holds the output of DesCipher.encryptBase64 on the plain content, written by
	 * setPlainContent. It is not the markup that parseContentElements builds.
	 */
	public String contentHtml = "";
	public String plainContent = "";
	/**
	 * Filled only when setPlainContent runs while TankeApplication.isTraditionalLanguage is on;
	 * otherwise it keeps its previous value.
	 */
	public String traditionalPlainContent = "";
	public String rawContent = "";
	public String traditionalRawContent = "";
	public boolean isPaid = false;
	public String summaryPrefix = "";
	public int readLimit = -1;
	public int detailType = -1;
	public int subjectId = -1;
	public String headline = "";
	public String subtitle = "";
	public int payModeValue = 0;
	public int audioId = -1;
	public int shareType = -1;
	public int likeLimit = -1;
	public int commentLimit = -1;
	public int pageSize = -1;
	public String shareHeadline = "";
	public String shareSummary = "";
	public String shareDesc = "";
	public String shareSubtitle = "";
	public String storyLabel = "";
	public String footerText = "";
	public int totalPages = -1;
	public long durationMs = -1L;
	public long sessionEnd = -1L;
	public int refreshChannelFlags = 0;
	public int fontSizeLevel = 0;
	/**
	 * Starts at 1 and is what getPageNumber returns; pageNum is a separate field.
	 */
	public int pageIndex = 1;
	public ArrayList<String> imageUrls = new ArrayList<>();
	public String audioTitle = "";
	public int sourceCount = 0;
	/**
	 * Created eagerly so updateButtonState can ask for its actors before any media JSON has been
	 * set.
	 */
	public MediaFileInfo mediaFileInfo = new MediaFileInfo();
	public String mediaInfoJson = "";
	public String subjectLabel = "";
	public int playState = 0;
	public int shareCount = 0;
	public int audioIndex = -1;
	public long playbackStart = 0L;
	public long playDuration = 0L;
	public TicketModel ticketModel = new TicketModel();
	public int buttonState = -1;
	public long viewTime = 0L;
	public long sessionStart = 0L;
	public int splitLines = -1;
	public int displayLevel = 1;
	public int subjectCount = 0;
	public ArrayList<DetailSubjectModel> subjects = new ArrayList<>();
	public int rowLimit = -1;
	public int vipState = 0;
	public int columnCount = 0;
	public int vipCount = 0;
	public int listIndex = -1;
	public int lineCount = -1;
	public double ratio = 1.0;
	public boolean visibleFlag = false;
	public String vipFromLabel = "";
	public int splitTotal = 0;
	public int stage = 0;
	public int playbackRate = 1;

	public String getHeadline() {
		return this.headline;
	}

	public String getSummaryPrefix() {
		return this.summaryPrefix;
	}

	public void setPlaybackRate(int rate) {
		this.playbackRate = rate;
	}

	/**
	 * Records the like for the user signed in now. Under another user id, isCurrentUserLiked finds
	 * no entry and returns false.
	 */
	public void setCurrentUserLike(boolean like) {
		int userId = UserInfo.getInstance().userId;
		if (userLikeMap == null) {
			userLikeMap = new ArrayMap();
		}

		userLikeMap.put(userId, like);
	}

	public int getTotalPages() {
		return this.totalPages;
	}

	public String getSubjectLabel() {
		return this.subjectLabel;
	}

	/**
	 * Both the traditional copy and the encrypted contentHtml are derived here. A direct write to
	 * the public plainContent field skips both and leaves them stale.
	 */
	public void setPlainContent(String content) {
		this.plainContent = content;
		if (TankeApplication.isTraditionalLanguage) {
			this.traditionalPlainContent = ChineseUtils.toTraditional(content);
		}

		this.encryptContentHtml(content);
	}

	/**
	 * On success the whole map is replaced by the parsed object. Blank input keeps the current
	 * map, created empty if it was null, and a parse failure is swallowed, leaving the map as it
	 * was.
	 */
	public void parseUserLikeMap(String json) {
		if (this.userLikeMap == null) {
			this.userLikeMap = new ArrayMap();
		}

		if (!StringUtils.isBlank(json)) {
			try {
				this.userLikeMap = JSON.parseObject(json, ArrayMap.class);
			} catch (Exception e) {
			}
		}

	}

	public int getCommentPage() {
		return this.commentPage;
	}

	public int getShareCount() {
		return this.shareCount;
	}

	public void setRecommendLikeUsers(ArrayList<RecommendArticleLikeUser> list) {
		this.recommendLikeUsers = list;
	}

	public void setCommentLimit(int limit) {
		this.commentLimit = limit;
	}

	/**
	 * Only null falls back to the string resource. The default empty string is returned as is, so
	 * the fallback needs an explicit setVipFromLabel(null).
	 */
	public String getVipFromLabel() {
		return this.vipFromLabel == null
			? CommonUtils.getResString(com.ixberel.ixberel.R.string.vip_from_bring_new)
			: this.vipFromLabel;
	}

	public int getPlayState() {
		return this.playState;
	}

	/**
	 * Appends to the existing list instead of replacing it, so parsing the same JSON twice doubles
	 * the entries. Each element is re-serialized and bound to RecommendArticleLikeUser, and a
	 * failure partway through keeps the items already added.
	 */
	public void parseRecommendLikeUsers(String json) {
		if (!StringUtils.isBlank(json)) {
			try {
				JSONArray array = JSON.parseArray(json);
				if (array != null) {
					for (int i = 0; i < array.size(); ++i) {
						String data = array.getJSONObject(i).toString();
						this.getRecommendLikeUsers().add(JSON.parseObject(data, RecommendArticleLikeUser.class));
					}
				}
			} catch (Exception e) {
			}
		}

	}

	public void setMediaFileInfo(MediaFileInfo info) {
		this.mediaFileInfo = info;
	}

	public int getPlayIndex() {
		return this.playIndex;
	}

	/**
	 * Returns "" both when no map exists and when the current user has no entry, so a stored empty
	 * text looks the same as none.
	 */
	public String getCurrentUserText() {
		if (this.userTextMap != null) {
			Integer userId = UserInfo.getInstance().userId;
			if (this.userTextMap.containsKey(userId)) {
				return this.userTextMap.get(userId);
			}
		}

		return "";
	}

	public void setPayModeValue(int value) {
		this.payModeValue = value;
	}

	/**
	 * Headline, summary prefix, raw content and authorId must be set first: the MediaFileInfo is
	 * built from getMediaDescription and then given authorId. Unlike the parse methods, no try
	 * block surrounds the parse, so malformed JSON throws to the caller.
	 */
	public void setMediaInfoJson(String json) {
		this.mediaInfoJson = json;
		JSONObject object = JSON.parseObject(json);
		if (object != null) {
			MediaFileInfo mediaFileInfo = new MediaFileInfo(object, this.getMediaDescription());
			this.setMediaFileInfo(mediaFileInfo);
			this.setAudioTitle(mediaFileInfo.getAudioId());
			// A value of -1 means the media carries no VIP mark of its own, so it takes the
			// article's isVip.
			if (mediaFileInfo.getIsVip() == -1) {
				mediaFileInfo.setIsVip(this.isVip);
			}

			mediaFileInfo.setAuthorId(this.authorId);
		}

	}

	public String getArticleIdList() {
		return this.articleIdList == null ? "" : this.articleIdList;
	}

	public ArrayMap<Integer, String> getUserTextMap() {
		if (this.userTextMap == null) {
			this.userTextMap = new ArrayMap();
		}

		return this.userTextMap;
	}

	/**
	 * A null status is ignored. The status is also put into the shared ItemCache under authorId,
	 * so authorId must be set first. getFollowStatusFromCache reads that entry and sees writes
	 * from any instance with the same author.
	 */
	public void setFollowStatus(FollowStatus status) {
		if (status != null) {
			this.followStatus = status;
			ItemCache.getInstance().putItem(this.authorId, status);
		}
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	public int getPageLimit() {
		return this.pageLimit;
	}

	/**
	 * Unlike the list serializers, an empty map still produces text ({}); only a null map gives
	 * "".
	 */
	public String getUserTextJson() {
		if (this.userTextMap != null) {
			return JSON.toJSONString(this.userTextMap);
		}

		return "";
	}

	/**
	 * Blank input or a parse failure leaves the current follow status untouched.
	 */
	public void setFollowStatusJson(String json) {
		if (!StringUtils.isBlank(json)) {
			try {
				this.setFollowStatus(this.followStatus = JSON.parseObject(json, FollowStatus.class));
			} catch (Exception e) {
			}
		}

	}

	public void setLikeLimit(int limit) {
		this.likeLimit = limit;
	}

	/**
	 * False when there is no map or no entry for the current user.
	 */
	public boolean isCurrentUserFlagged() {
		if (this.userFlagMap != null) {
			Integer userId = UserInfo.getInstance().userId;
			if (this.userFlagMap.containsKey(userId)) {
				return this.userFlagMap.get(userId).booleanValue();
			}
		}

		return false;
	}

	public ArrayList<RelatedReadingDataModel> getRelatedReadings() {
		if (this.relatedReadings == null) {
			this.relatedReadings = new ArrayList();
		}

		return this.relatedReadings;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setPageNum(int num) {
		this.pageNum = num;
	}

	public ArrayMap<Integer, Boolean> getUserFlagMap() {
		if (this.userFlagMap == null) {
			this.userFlagMap = new ArrayMap();
		}

		return this.userFlagMap;
	}

	/**
	 * Returns "" for a null or empty list and also when serialization throws, so an empty result
	 * is the only sign of failure. The other list serializers below follow the same rule.
	 */
	public String getRelatedReadingsJson() {
		if (this.relatedReadings != null && this.relatedReadings.size() > 0) {
			try {
				return JSON.toJSONString(this.relatedReadings);
			} catch (Exception e) {
			}
		}

		return "";
	}

	/**
	 * Null is ignored and the previous title is kept.
	 */
	public void setAudioTitle(String title) {
		if (title != null) {
			this.audioTitle = title;
		}

	}

	public void setParagraphComments(ArrayList<ParagraphComment> list) {
		this.paragraphComments = list;
	}

	public String getUserFlagMapJson() {
		if (this.userFlagMap != null) {
			return JSON.toJSONString(this.userFlagMap);
		}

		return "";
	}

	public String getAuthorName() {
		return this.authorName;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	/**
	 * Appends in the same way as parseRecommendLikeUsers. The counts it loads feed the paragraph
	 * markers built in parseContentElements.
	 */
	public void parseParagraphComments(String json) {
		if (!StringUtils.isBlank(json)) {
			try {
				JSONArray array = JSON.parseArray(json);
				if (array != null) {
					for (int i = 0; i < array.size(); ++i) {
						String data = array.getJSONObject(i).toString();
						this.getParagraphComments().add(JSON.parseObject(data, ParagraphComment.class));
					}
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Creates the list on first call so callers can add to it directly; getCommentList returns the
	 * field without this step.
	 */
	public ArrayList<CommentDataModel> getComments() {
		if (this.comments == null) {
			this.comments = new ArrayList();
		}

		return this.comments;
	}

	/**
	 * Builds a new list of the subjects whose type is 1. When subjects is null, an empty list is
	 * stored in its place and an empty result returned.
	 */
	public ArrayList<DetailSubjectModel> getTypeOneSubjects() {
		ArrayList<DetailSubjectModel> subjectList = new ArrayList();
		ArrayList<DetailSubjectModel> array = this.subjects;
		if (array == null) {
			this.subjects = new ArrayList();
		} else {
			Iterator<DetailSubjectModel> iterator = array.iterator();

			while (iterator.hasNext()) {
				DetailSubjectModel model = iterator.next();
				if (model.getType() == 1) {
					subjectList.add(model);
				}
			}
		}

		return subjectList;
	}

	public void setVersion(int value) {
		this.version = value;
	}

	public void setPaymentInfo(PaymentInfo info) {
		this.paymentInfo = info;
	}

	public String getCommentsJson() {
		if (this.comments != null && this.comments.size() > 0) {
			try {
				return JSON.toJSONString(this.comments);
			} catch (Exception e) {
			}
		}

		return "";
	}

	public String getShareHeadline() {
		return this.shareHeadline;
	}

	public void setSplitTotal(int total) {
		this.splitTotal = total;
	}

	/**
	 * Blank input or any parse failure keeps the previous paymentInfo.
	 */
	public void parsePaymentInfo(String json) {
		if (!StringUtils.isBlank(json)) {
			try {
				JSONObject object = JSON.parseObject(json);
				this.paymentInfo = new PaymentInfo(object);
			} catch (Exception e) {
			}
		}

	}

	public int getListenCount() {
		return this.listenCount;
	}

	public String getContentBody() {
		return this.contentBody;
	}

	public void setArticleKey(String key) {
		this.articleKey = key;
	}

	public void setBriefImage(ImageAttach image) {
		this.briefImage = image;
	}

	public String getContentHtml() {
		return this.contentHtml;
	}

	/**
	 * Gives 0 when StringUtils.parseInt throws on contentBody.
	 */
	public int getContentBodyInt() {
		int i = 0;

		try {
			i = StringUtils.parseInt(this.contentBody);
		} catch (Exception e) {
		}

		return i;
	}

	public void setAudioIndex(int index) {
		this.audioIndex = index;
	}

	/**
	 * Call setRawContent first, because the share headline is built from the raw content present
	 * now. For example, prefix "Ch.3" and raw "Rain" give "Ch.3 Rain".
	 */
	public void setSummaryPrefix(String prefix) {
		this.summaryPrefix = prefix;
		this.setShareHeadline(prefix + " " + this.rawContent);
	}

	public void setSubjectLabel(String label) {
		this.subjectLabel = label;
	}

	public String getPageTitle() {
		return this.pageTitle;
	}

	public int getSubjectCount() {
		return this.subjectCount;
	}

	public void setDetailType(int type) {
		this.detailType = type;
	}

	public int getPageSize() {
		return this.pageSize;
	}

	public String getShareSummary() {
		return this.shareSummary;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public void setShareCount(int count) {
		this.shareCount = count;
	}

	public double getRatio() {
		return this.ratio;
	}

	public long getViewTime() {
		return this.viewTime;
	}

	public void setTotalPages(int total) {
		this.totalPages = total;
	}

	public void setPlayState(int state) {
		this.playState = state;
	}

	public int getColumnCount() {
		return this.columnCount;
	}

	public String getShareDesc() {
		return this.shareDesc;
	}

	public void setCommentPage(int page) {
		this.commentPage = page;
	}

	/**
	 * Stores the text under the user signed in at this moment, creating the map if needed.
	 */
	public void setCurrentUserText(String text) {
		int userId = UserInfo.getInstance().userId;
		if (this.userTextMap == null) {
			this.userTextMap = new ArrayMap();
		}

		this.userTextMap.put(userId, text);
	}

	public long getDurationMs() {
		return this.durationMs;
	}

	/**
	 * Looks up the subject whose id equals subjectId; findSubject describes the no-match case.
	 */
	public DetailSubjectModel getCurrentSubject() {
		return findSubject(this.subjectId);
	}

	public void setVipFromLabel(String label) {
		this.vipFromLabel = label;
	}

	/**
	 * Same replace-on-success rule as parseUserLikeMap.
	 */
	public void parseUserTextMap(String json) {
		if (this.userTextMap == null) {
			this.userTextMap = new ArrayMap();
		}

		if (!StringUtils.isBlank(json)) {
			try {
				this.userTextMap = JSON.parseObject(json, ArrayMap.class);
			} catch (Exception e) {
			}
		}

	}

	public long getSessionStart() {
		return this.sessionStart;
	}

	/**
	 * Scans subjects in order for the first non-null entry with a matching id. When nothing
	 * matches it returns a new empty DetailSubjectModel, so callers never get null. The list must
	 * not be null; its initializer, getSubjects and parseSubjects supply one.
	 */
	public DetailSubjectModel findSubject(int subjectId) {
		Iterator<DetailSubjectModel> iterator = this.subjects.iterator();

		DetailSubjectModel subjectModel;
		do {
			if (!iterator.hasNext()) {
				return new DetailSubjectModel();
			}

			subjectModel = iterator.next();
		} while (subjectModel == null || subjectModel.getsId() != subjectId);

		return subjectModel;
	}

	public void setPageIndex(int index) {
		this.pageIndex = index;
	}

	public void setRelatedReadings(ArrayList<RelatedReadingDataModel> list) {
		this.relatedReadings = list;
	}

	// The detail answer marks a cut (trial) text as "isCut", which DetailLoader keeps in isCut.
	public int getRowLimit() {
		return this.isCut;
	}

	public ArrayList<DetailSubjectModel> getSubjects() {
		if (this.subjects == null) {
			this.subjects = new ArrayList();
		}

		return this.subjects;
	}

	public void setPlayIndex(int index) {
		this.playIndex = index;
	}

	/**
	 * Appends related readings in the same way as the other list parsers.
	 */
	public void parseRelatedReadings(String json) {
		if (!StringUtils.isBlank(json)) {
			try {
				JSONArray array = JSON.parseArray(json);
				if (array != null) {
					for (int i = 0; i < array.size(); ++i) {
						String data = array.getJSONObject(i).toString();
						this.getRelatedReadings().add(JSON.parseObject(data, RelatedReadingDataModel.class));
					}
				}
			} catch (Exception e) {
			}
		}

	}

	public int getRefreshChannelFlags() {
		return this.refreshChannelFlags;
	}

	public String getSubjectsJson() {
		if (this.subjects != null && this.subjects.size() > 0) {
			try {
				return JSON.toJSONString(this.subjects);
			} catch (Exception e) {
			}
		}

		return "";
	}

	public void setArticleIdList(String idList) {
		this.articleIdList = idList;
	}

	public void setAuthorName(String name) {
		this.authorName = name;
	}

	public int getLayoutMode() {
		return this.layoutMode;
	}

	/**
	 * Maps every subject to a hot-key model with type 55, the subject id as object id and its name
	 * as text. A null or empty list gives an empty result.
	 */
	public List<HotKeyModel> buildSubjectKeys() {
		List<HotKeyModel> list = new ArrayList();
		if (this.subjects != null && subjects.size() > 0) {
			Iterator<DetailSubjectModel> iterator = this.subjects.iterator();
			while (iterator.hasNext()) {
				DetailSubjectModel model = iterator.next();
				HotKeyModel keyModel = new HotKeyModel();
				keyModel.setType(55);
				keyModel.setObjectId(model.getsId());
				keyModel.setText(model.getSubjectName());
				list.add(keyModel);
			}
		}

		return list;
	}

	public void setPageLimit(int limit) {
		this.pageLimit = limit;
	}

	public void setShareHeadline(String headline) {
		this.shareHeadline = headline;
	}

	public long getSessionEnd() {
		return this.sessionEnd;
	}

	public String getSubtitle() {
		return this.subtitle == null ? "" : this.subtitle;
	}

	public void setCurrentUserFlag(boolean flag) {
		int userId = UserInfo.getInstance().userId;
		if (this.userFlagMap == null) {
			this.userFlagMap = new ArrayMap();
		}

		this.userFlagMap.put(userId, flag);
	}

	public void setContentBody(String body) {
		this.contentBody = body;
	}

	public int getLineCount() {
		return this.lineCount;
	}

	public ArrayList<String> getTagNames() {
		if (this.tagNames == null) {
			this.tagNames = new ArrayList();
		}

		return this.tagNames;
	}

	/**
	 * Same replace-on-success rule as parseUserLikeMap.
	 */
	public void parseUserFlagMap(String json) {
		if (this.userFlagMap == null) {
			this.userFlagMap = new ArrayMap();
		}

		if (!StringUtils.isBlank(json)) {
			try {
				this.userFlagMap = JSON.parseObject(json, ArrayMap.class);
			} catch (Exception e) {
			}
		}

	}

	public void setSubjectCount(int count) {
		this.subjectCount = count;
	}

	public ArrayList<HotTag> getHotTags() {
		if (this.hotTags == null) {
			this.hotTags = new ArrayList();
		}

		return this.hotTags;
	}

	public String getTagNamesJson() {
		if (this.tagNames != null && this.tagNames.size() > 0) {
			try {
				return JSON.toJSONString(this.tagNames);
			} catch (Exception e) {
			}
		}

		return "";
	}

	public void setComments(ArrayList<CommentDataModel> list) {
		this.comments = list;
	}

	public void setShareSummary(String summary) {
		this.shareSummary = summary;
	}

	/**
	 * Increments the first entry with this paragraph id, or appends a new one with count 1 and
	 * status 0. getParagraphComments in the loop header creates the list, so the final add never
	 * meets null.
	 */
	public void addParagraphComment(String paragraphId) {
		for (int i = 0; i < this.getParagraphComments().size(); ++i) {
			ParagraphComment paragraphComment = this.paragraphComments.get(i);
			if (paragraphComment.getPId().equals(paragraphId)) {
				paragraphComment.setCount(paragraphComment.getCount() + 1);
				return;
			}
		}

		ParagraphComment comment = new ParagraphComment();
		comment.setPId(paragraphId);
		comment.setCount(1);
		comment.setStatus(0);
		this.paragraphComments.add(comment);
	}

	public String getHotTagsJson() {
		if (this.hotTags != null && this.hotTags.size() > 0) {
			try {
				return JSON.toJSONString(this.hotTags);
			} catch (Exception e) {
			}
		}

		return "";
	}

	/**
	 * A null label falls back to a fixed default text; an empty string is returned as is.
	 */
	public String getVipLabel() {
		return this.vipLabel == null ? "成为VIP" : this.vipLabel;
	}

	/**
	 * Appends comments in the same way as the other list parsers.
	 */
	public void parseComments(String json) {
		if (!StringUtils.isBlank(json)) {
			try {
				JSONArray array = JSON.parseArray(json);
				if (array != null) {
					for (int i = 0; i < array.size(); ++i) {
						String data = array.getJSONObject(i).toString();
						this.getComments().add(JSON.parseObject(data, CommentDataModel.class));
					}
				}
			} catch (Exception e) {
			}
		}

	}

	public void setViewTime(long time) {
		this.viewTime = time;
	}

	/**
	 * Valid while now is under cacheTimestamp plus 20 s. For example, data cached at 1,000,000 ms
	 * stays valid until just before 1,020,000 ms.
	 */
	public boolean isCacheValid() {
		return System.currentTimeMillis() < this.cacheTimestamp + 20000L;
	}

	public ArrayList<String> getImageUrls() {
		return this.imageUrls;
	}

	public int getDisplayLevel() {
		return this.displayLevel;
	}

	public void setListenCount(int count) {
		this.listenCount = count;
	}

	/**
	 * Each element is cast to String. A non-string element throws, which is swallowed, keeping the
	 * tags read before it.
	 */
	public void parseTagNames(String json) {
		if (!StringUtils.isBlank(json)) {
			try {
				JSONArray array = JSON.parseArray(json);
				if (array != null) {
					for (int i = 0; i < array.size(); ++i) {
						String tag = (String) array.get(i);
						this.getTagNames().add(tag);
					}
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Decides VIP access from the article's isVip, vipState and the current user. For a signed-out
	 * reader both user flags stay false.
	 */
	public boolean isVipAccessible() {
		if (this.isVip == 1) {
			boolean isVip = false;
			boolean isOwner = false;
			UserInfo userInfo = UserInfo.getInstance();
			if (userInfo.isLogin()) {
				isVip = userInfo.getVip() == 1;
				isOwner = userInfo.userId == this.authorId;
			}

			// For a signed-in VIP the result is vipState == 1. Otherwise, vipState 1 lets in only
			// the author, and any other vipState lets in everyone but the author. A signed-out
			// reader with vipState 0 therefore gets true.
			boolean vipEnable;
			if (isVip) {
				vipEnable = this.vipState == 1;
			} else if (this.vipState == 1) {
				vipEnable = isOwner;
			} else {
				vipEnable = !isOwner;
			}

			return vipEnable;
		} else {
			return this.isVip == -1 && this.vipState == 1;
		}
	}

	public int getVipState() {
		return this.vipState;
	}

	public TicketModel getTicketModel() {
		if (this.ticketModel == null) {
			this.ticketModel = new TicketModel();
		}

		return this.ticketModel;
	}

	/**
	 * Stores DesCipher.encryptBase64 of the text with AppConfig's desKey into contentHtml.
	 * setPlainContent calls this after each content change.
	 */
	public void encryptContentHtml(String content) {
		this.contentHtml = DesCipher.encryptBase64(content, AppConfig.getInstance().desKey);
	}

	public void setShareDesc(String desc) {
		this.shareDesc = desc;
	}

	// Picks the purchase/unlock button shown for the article from the pay mode, the payment options and the user.
	public void updateButtonState() {
		// Without a stored vipInfo this is a snapshot of the signed-in user. Calling getVipInfo
		// earlier stores an empty VipInfo instead, and that is what gets read here.
		VipInfo info = this.getVipInfoOrDefault();
		int vip = info != null && info.vip == 1 ? 1 : 0;
		int ownerId = this.authorId;
		UserInfo userInfo = UserInfo.getInstance();
		int userId;
		// A signed-out reader gets id 0, which the author test excludes explicitly.
		if (userInfo.isLogin()) {
			userId = userInfo.userId;
		} else {
			userId = 0;
		}

		boolean author = userId != 0 && userId == ownerId;
		// A matching actor sets isActor, which then counts like authorship under pay mode 1.
		List<ActorModel> actors = this.mediaFileInfo.getActors();
		int isActor = 0;
		if (actors != null) {
			Iterator<ActorModel> iterator = actors.iterator();

			while (iterator.hasNext()) {
				ActorModel model = iterator.next();
				if (model != null && userId == model.getActorId()) {
					AppLog.info("media", "currentUserIsAuthor = true");
					isActor = 1;
					break;
				}
			}
		}

		// Checked first and overrides every other rule: a VIP-marked article in layout mode 1
		// always gets 9 for a non-VIP reader.
		if (this.isVip == 1 && this.layoutMode == 1 && vip == 0) {
			this.buttonState = 9;
			return;
		}

		// Pay mode value 2 with paymentInfo: the vipPayment/coinPayment pair picks the state. 0/0
		// goes by type, 1/0 gives 6, 0/1 goes by ratio and isCut, and 1/1 gives 8. Other pairs,
		// and type 2 for a non-VIP with 0/0, leave buttonState unchanged.
		if (this.getPayModeValue() == 2) {
			PaymentInfo payment = this.getPaymentInfo();
			if (payment != null) {
				if (payment.getVipPayment() == 0 && payment.getCoinPayment() == 0) {
					if (this.getType() == 2) {
						if (vip != 0) {
							this.buttonState = 7;
						}
					} else {
						this.buttonState = 0;
					}
				} else if (payment.getVipPayment() == 1 && payment.getCoinPayment() == 0) {
					this.buttonState = 6;
				} else if (payment.getVipPayment() == 0 && payment.getCoinPayment() == 1) {
					if (this.getRatio() == 0.0D) {
						this.buttonState = 0;
					} else if (this.getRowLimit() > 0) {
						this.buttonState = 5;
					} else {
						this.buttonState = 0;
					}
				} else if (payment.getVipPayment() == 1 && payment.getCoinPayment() == 1) {
					this.buttonState = 8;
				}

				return;
			}

			// Without paymentInfo the content type decides. A type other than 0, 1 or 2 falls
			// through to the general rules below.
			if (this.getType() == 2) {
				if (vip != 0) {
					this.buttonState = 7;
				} else {
					this.buttonState = 6;
				}
				return;
			}

			if (this.getType() == 1) {
				if (this.getRatio() == 0.0D) {
					this.buttonState = 0;
				} else if (this.getRowLimit() > 0) {
					this.buttonState = 5;
				} else {
					this.buttonState = 0;
				}
				return;
			}

			if (this.getType() == 0) {
				this.buttonState = 0;
				return;
			}
		}

		// A cut text gives 5, or 0 when ratio is 0. Otherwise isVip 1 gives 2 for a VIP, 1 for
		// other readers and 4 for the author or an actor, isVip -1 gives 3, and anything else
		// gives 0. For example, payModeValue 0, isCut 0, isVip 1 and a non-VIP reader who is not
		// the author give 1.
		if (this.getRowLimit() > 0) {
			if (this.getRatio() == 0.0D) {
				this.buttonState = 0;
			} else {
				this.buttonState = 5;
			}
		} else if (this.getPayMode() == 1) {
			if (vip != 0) {
				this.buttonState = 2;
			} else if (!author && isActor == 0) {
				this.buttonState = 1;
			} else {
				this.buttonState = 4;
			}
		} else if (this.getPayMode() == -1) {
			this.buttonState = 3;
		} else {
			this.buttonState = 0;
		}

	}

	public int getFontSizeLevel() {
		return this.fontSizeLevel;
	}

	public String getTicketModelJson() {
		if (this.ticketModel != null) {
			return JSON.toJSONString(this.ticketModel);
		}

		return "";
	}

	public void setPageTitle(String title) {
		this.pageTitle = title;
	}

	public void setSubjects(ArrayList<DetailSubjectModel> list) {
		this.subjects = list;
	}

	// Splits the paragraphs into at most pageCount parts by estimating the rendered line count of each one.
	public int splitContent(int pageCount, Context context, DetailConfig config) {
		// contentPages is reset on every call, so earlier pages are dropped even when parsing
		// fails and 1 is returned with no page stored.
		this.contentPages = new ArrayList();
		Elements elements = this.parseContentElements();
		if (elements == null) {
			return 1;
		} else if (pageCount > 1 && elements.size() != 0) {
			// The value the config returns for Desc serves both as text size in sp and, added to
			// DescSpa, as line height in dp.
			int descSize = config.getLayoutId(DetailConfig.DetailItemType.Desc);
			int lineHeight = CommonUtils.dpToPx(config.getLayoutId(DetailConfig.DetailItemType.DescSpa) + descSize);
			float availableHeight = CommonUtils.getScreenHeight(context) - CommonUtils.dpToPx(90.0F);
			float lineHeightF = lineHeight;
			// Example: a 1920 px screen at density 3 leaves 1920 - 270 = 1650 px. With Desc 16 and
			// DescSpa 8 a line is 72 px, so round(22.9) = 23 lines fit.
			int linesPerScreen = Math.round(availableHeight / lineHeightF);
			// Integer division. For example, a 1080 px width less 96 px is 984, and 984 over 48 px
			// per 16 sp character gives 20 characters per line.
			int charsPerLine = (CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32.0F)) / CommonUtils.spToPxApp(descSize);
			Elements[] pages = new Elements[pageCount];

			for (int i = 0; i < pageCount; ++i) {
				pages[i] = new Elements();
			}

			int lineSum = 0;
			int page = 0;

			for (int index = 0; index < elements.size(); ++index) {
				Element element = elements.get(index);
				String text = element.ownText();
				// ownText ignores text inside child tags. A paragraph whose words all sit in a
				// span or link therefore counts as empty, and only its images add lines.
				if (text.length() == 0) {
					Elements images = element.getElementsByTag("img");
					if (images != null && images.size() > 0) {
						for (int k = 0; k < images.size(); ++k) {
							Map<String, String> data = images.get(k).dataset();

							int imageLines;
							try {
								float width = Float.parseFloat(data.get("width"));
								float height = Float.parseFloat(data.get("height"));
								if (height > 0.0F && width > 0.0F) {
									// Scales the image to content width and converts its height to
									// whole lines, truncating. For example, data-width 600 and
									// data-height 400 give 984 / 600 * 400 / 72 = 9 lines. Missing
									// or unparsable sizes count as 0.
									imageLines = (int) ((CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32.0F)) / width * height / lineHeightF);
								} else {
									imageLines = 0;
								}
							} catch (Exception e) {
								imageLines = 0;
							}

							lineSum += imageLines;
						}
					}
				} else {
					// Adds one extra line per paragraph. For example, 45 characters at 20 per line
					// give ceil(2.25) + 1 = 4.
					lineSum += (int) Math.ceil((float) text.length() / charsPerLine) + 1;
				}

				// The element joins the current page before the check, so a page ends with the
				// element that pushed it past the limit.
				pages[page].add(element);
				// A page closes once it exceeds three screens of lines (69 in the example). The
				// last page takes everything left, so no paragraph is dropped.
				if (page < pageCount - 1 && lineSum > linesPerScreen * 3) {
					page++;
					lineSum = 0;
				}
			}

			// Empty pages are skipped, so the count returned can be below pageCount; a few short
			// paragraphs with pageCount 4 may give 2.
			for (int i = 0; i < pageCount; ++i) {
				if (pages[i].size() > 0) {
					this.contentPages.add(pages[i].toString());
				}
			}

			return this.contentPages.size();
		} else {
			// With pageCount of 1 or less, or no paragraphs at all, every paragraph goes into a
			// single page.
			this.contentPages.add(elements.toString());
			return 1;
		}
	}

	public int getSourceCount() {
		return this.sourceCount;
	}

	/**
	 * Same language rule as getDisplayContent, applied to the raw text.
	 */
	public String getDisplayRawContent() {
		return TankeApplication.isTraditionalLanguage && !this.forceSimplified
			? this.traditionalRawContent : this.rawContent;
	}

	public void setPageSize(int size) {
		this.pageSize = size;
	}

	/**
	 * Appends subjects in the same way as the other list parsers.
	 */
	public void parseSubjects(String json) {
		if (!StringUtils.isBlank(json)) {
			try {
				JSONArray array = JSON.parseArray(json);
				if (array != null) {
					for (int i = 0; i < array.size(); ++i) {
						JSON object = array.getJSONObject(i);
						this.getSubjects().add(JSON.parseObject(object.toString(), DetailSubjectModel.class));
					}
				}
			} catch (Exception e) {
			}
		}

	}

	public int getStage() {
		return this.stage;
	}

	public int getSplitIndex() {
		return this.splitIndex;
	}

	public String getRawContent() {
		return this.rawContent;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public int getPlaybackRate() {
		return this.playbackRate;
	}

	public int getReadLimit() {
		return this.readLimit;
	}

	public String getFooterText() {
		return this.footerText;
	}

	public void setColumnCount(int count) {
		this.columnCount = count;
	}

	public void setTagNames(ArrayList<String> list) {
		this.tagNames = list;
	}

	public int getType() {
		return this.contentType;
	}

	/**
	 * Picks the traditional copy only when the app is in traditional script and forceSimplified is
	 * off. That copy may still hold an earlier value if setPlainContent ran before the switch.
	 */
	public String getDisplayContent() {
		return TankeApplication.isTraditionalLanguage && !this.forceSimplified ? this.traditionalPlainContent
			: this.plainContent;
	}

	// The pay mode is the article's VIP mark: the detail answer's articleVip "isVip", which
	// DetailLoader keeps in isVip.
	public int getPayMode() {
		return this.isVip;
	}

	public String getShareSubtitle() {
		return this.shareSubtitle;
	}

	public void setDurationMs(long durationMs) {
		this.durationMs = durationMs;
	}

	/**
	 * Each object goes through the HotTag JSON constructor and is appended.
	 */
	public void parseHotTags(String json) {
		if (!StringUtils.isBlank(json)) {
			try {
				JSONArray array = JSON.parseArray(json);
				if (array != null) {
					for (int i = 0; i < array.size(); ++i) {
						JSONObject object = array.getJSONObject(i);
						HotTag tag = new HotTag(object);
						this.getHotTags().add(tag);
					}
				}
			} catch (Exception e) {
			}
		}

	}

	// Parses the content as HTML, tags every paragraph marker with its id and comment count and keeps image links.
	public final Elements parseContentElements() {
		// Places a <dp>0</dp> marker before every literal lower-case </p>, so each such paragraph
		// ends with one marker. The replace is case-sensitive.
		String html = this.getDisplayContent().replace("</p>", "<dp>0</dp></p>");
		// Fragments containing neither <html nor <body are wrapped in a full HTML document before
		// parsing.
		if (!html.contains("<html") && !html.contains("<body")) {
			StringBuilder htmlBuilder = new StringBuilder();
			htmlBuilder
				.append(
					"<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html40/strict.dtd\">\n");
			htmlBuilder.append("<html>\n");
			htmlBuilder.append("<head>\n");
			htmlBuilder.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n");
			htmlBuilder.append("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\" />\n");
			htmlBuilder.append("<meta name=\"Generator\" content=\"HTMLWriteSimple\" />\n");
			htmlBuilder.append("</head>\n");
			htmlBuilder.append("<body>\n");
			htmlBuilder.append(html);
			htmlBuilder.append("</body>\n");
			htmlBuilder.append("</html>\n");
			html = htmlBuilder.toString();
		}

		Document document = Jsoup.parse(html);
		if (document != null) {
			Elements paragraphs = document.getElementsByTag("p");
			Elements markers = document.getElementsByTag("dp");
			// Markers are paired with paragraphs by index only when the two counts match. If a
			// paragraph lacks a literal </p>, the counts differ and no marker gets an id or count.
			if (paragraphs != null && markers != null && paragraphs.size() == markers.size()) {
				for (int i = 0; i < paragraphs.size(); ++i) {
					Element paragraph = paragraphs.get(i);
					Element marker = markers.get(i);
					// dataset() holds the data- attributes without their prefix, so this reads
					// data-pid. A missing or empty value becomes "0".
					String paragraphId = paragraph.dataset().get("pid");
					if (paragraphId == null || paragraphId.length() == 0) {
						paragraphId = "0";
					}

					marker.attr("id", paragraphId);

					// Every matching comment entry writes its count and status, so with duplicate
					// ids the last entry wins.
					for (int k = 0; k < this.getParagraphComments().size(); ++k) {
						ParagraphComment comment = this.paragraphComments.get(k);
						if (comment.getPId().equals(paragraphId)) {
							marker.attr("count", "" + comment.getCount());
							marker.attr("status", "" + comment.getStatus());
						}
					}
				}
			}

			Elements images = document.getElementsByTag("img");
			if (images != null && images.size() > 0) {
				for (int i = 0; i < images.size(); ++i) {
					Element image = images.get(i);
					Element parent = image.parent();
					// An image wrapped in <a href> gets that link copied onto it as a link
					// attribute.
					if (parent.tagName().equals("a") && parent.hasAttr("href")) {
						image.attr("link", parent.attributes().get("href"));
					}

					image.append("\n");
				}
			}

			// Returns paragraphs that live in the parsed document, so the marker and image changes
			// show in their toString.
			return paragraphs;
		} else {
			return null;
		}
	}

	public String getCoverImageJson() {
		String json = "";

		try {
			if (this.portraitCover != null) {
				json = JSON.toJSONString(this.portraitCover);
			}
		} catch (Exception e) {
		}

		return json;
	}

	public String getStoryLabel() {
		return this.storyLabel;
	}

	public void setSessionStart(long time) {
		this.sessionStart = time;
	}

	public void setVipLabel(String label) {
		this.vipLabel = label;
	}

	/**
	 * Null for an index past the end or before any split. A negative index is not checked, and get
	 * then throws.
	 */
	public String getContentPage(int index) {
		return this.contentPages != null && this.contentPages.size() > index ? this.contentPages.get(index)
			: null;
	}

	// The cover is the book's portrait cover (the detail answer's book "portraitCover", which
	// DetailLoader keeps in portraitCover); null when it has none.
	public ImageAttach getCoverImage() {
		return this.portraitCover;
	}

	/**
	 * Same value as getPlayState.
	 */
	public int getPlayStateValue() {
		return this.playState;
	}

	/**
	 * Stores rowLimit. getRowLimit reads isCut instead, so updateButtonState follows setIsCut, not
	 * this setter.
	 */
	public void setRowLimit(int limit) {
		this.rowLimit = limit;
	}

	public void setDisplayLevel(int level) {
		this.displayLevel = level;
	}

	public String getPlainContent() {
		return this.plainContent;
	}

	public int getAudioId() {
		return this.audioId;
	}

	/**
	 * Returns the field as is, possibly null, unlike getComments.
	 */
	public ArrayList<CommentDataModel> getCommentList() {
		return this.comments;
	}

	public void setRefreshChannelFlags(int flags) {
		this.refreshChannelFlags = flags;
	}

	public void setTicketModel(TicketModel model) {
		this.ticketModel = model;
	}

	/**
	 * Reparses the content on every call and serializes only the paragraphs.
	 */
	public String getParsedContentHtml() {
		return this.parseContentElements().toString();
	}

	public boolean isCurrentUserLiked() {
		if (this.userLikeMap != null) {
			Integer userId = UserInfo.getInstance().userId;
			if (this.userLikeMap.containsKey(userId)) {
				return this.userLikeMap.get(userId).booleanValue();
			}
		}

		return false;
	}

	public long getPlayDuration() {
		return this.playDuration;
	}

	public void setLayoutMode(int mode) {
		this.layoutMode = mode;
	}

	/**
	 * As with setPlainContent, the traditional copy is made only while the app is in traditional
	 * script.
	 */
	public void setRawContent(String content) {
		this.rawContent = content;
		if (TankeApplication.isTraditionalLanguage) {
			this.traditionalRawContent = ChineseUtils.toTraditional(content);
		}

	}

	/**
	 * A blank headline gives just the raw text. Otherwise, for example, headline "Ep 2", prefix
	 * "Ch.3" and raw "Rain" give "Ep 2////Ch.3 Rain".
	 */
	public String getMediaDescription() {
		return StringUtils.isBlank(this.getHeadline())
			? this.getDisplayRawContent()
			: this.getHeadline() + "////" + this.getSummaryPrefix() + " " + this.getDisplayRawContent();
	}

	public ArrayMap<Integer, Boolean> getUserLikeMap() {
		if (this.userLikeMap == null) {
			this.userLikeMap = new ArrayMap();
		}

		return this.userLikeMap;
	}

	/**
	 * Creates and keeps an empty VipInfo when none is stored. From then on that empty object
	 * replaces the user snapshot getVipInfoOrDefault would build.
	 */
	public VipInfo getVipInfo() {
		if (this.vipInfo == null) {
			this.vipInfo = new VipInfo();
		}

		return this.vipInfo;
	}

	public void setSessionEnd(long time) {
		this.sessionEnd = time;
	}

	public void setFooterText(String text) {
		this.footerText = text;
	}

	public ArrayList<RecommendArticleLikeUser> getRecommendLikeUsers() {
		if (this.recommendLikeUsers == null) {
			this.recommendLikeUsers = new ArrayList();
		}

		return this.recommendLikeUsers;
	}

	public String getUserLikeMapJson() {
		if (this.userLikeMap != null) {
			return JSON.toJSONString(this.userLikeMap);
		}

		return "";
	}

	// Without a stored VipInfo, a snapshot of the current user is returned but not kept.
	public VipInfo getVipInfoOrDefault() {
		VipInfo current = this.vipInfo;
		if (current == null) {
			UserInfo userInfo = UserInfo.getInstance();
			current = new VipInfo();
			current.userId = userInfo.userId;
			current.vip = userInfo.getVip();
			current.ticketCount = userInfo.getTicketCount();
			current.endDay = userInfo.getEndDay();
			current.ticketEndDay = userInfo.getTicketEndDay();
			current.isMonthly = userInfo.getIsMonthly();
			current.monthlyType = userInfo.getMonthlyType();
			current.coinNum = userInfo.getCoinNum();
		}

		return current;
	}

	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}

	public void setShareSubtitle(String subtitle) {
		this.shareSubtitle = subtitle;
	}

	public String getRecommendLikeUsersJson() {
		if (this.recommendLikeUsers != null && this.recommendLikeUsers.size() > 0) {
			try {
				return JSON.toJSONString(this.recommendLikeUsers);
			} catch (Exception e) {
			}
		}

		return "";
	}

	public int getCommentLimit() {
		return this.commentLimit;
	}

	public long getPlaybackStart() {
		return this.playbackStart;
	}

	public void setVisibleFlag(boolean visible) {
		this.visibleFlag = visible;
	}

	public void setStoryLabel(String label) {
		this.storyLabel = label;
	}

	public int getButtonState() {
		return this.buttonState;
	}

	public MediaFileInfo getMediaFileInfo() {
		if (this.mediaFileInfo == null) {
			this.mediaFileInfo = new MediaFileInfo();
		}

		return this.mediaFileInfo;
	}

	public int getSplitThreshold() {
		return this.splitThreshold;
	}

	public void setHotTags(ArrayList<HotTag> list) {
		this.hotTags = list;
	}

	public void setContentType(int type) {
		this.contentType = type;
	}

	public int getPayModeValue() {
		return this.payModeValue;
	}

	public String getMediaInfoJson() {
		return this.mediaInfoJson;
	}

	public int getSplitLines() {
		return this.splitLines;
	}

	public void setImageUrls(ArrayList<String> urls) {
		this.imageUrls = urls;
	}

	public void setPlayDuration(long duration) {
		this.playDuration = duration;
	}

	/**
	 * Reads the shared cache entry under authorId, which any instance with the same author may
	 * have written.
	 */
	public FollowStatus getFollowStatusFromCache() {
		return ItemCache.getInstance().getItem(this.authorId);
	}

	public int getShareType() {
		return this.shareType;
	}

	public List<Integer> getSubjectIds() {
		return this.subjectIds;
	}

	public void setVipState(int state) {
		this.vipState = state;
	}

	public void setVipInfo(VipInfo info) {
		this.vipInfo = info;
	}

	public FollowStatus getFollowStatus() {
		return this.followStatus;
	}

	public int getLikeLimit() {
		return this.likeLimit;
	}

	public int getSubjectId() {
		return this.subjectId;
	}

	public void setFontSizeLevel(int level) {
		this.fontSizeLevel = level;
	}

	public void setPlaybackStart(long start) {
		this.playbackStart = start;
	}

	public String getFollowStatusJson() {
		if (this.followStatus != null) {
			return JSON.toJSONString(this.followStatus);
		}

		return "";
	}

	public int getPageNum() {
		return this.pageNum;
	}

	public boolean isFavorite() {
		return this.favorite;
	}

	public void setSourceCount(int count) {
		this.sourceCount = count;
	}

	public void setSplitThreshold(int threshold) {
		this.splitThreshold = threshold;
	}

	public String getAudioTitle() {
		return this.audioTitle;
	}

	public ArrayList<ParagraphComment> getParagraphComments() {
		if (this.paragraphComments == null) {
			this.paragraphComments = new ArrayList();
		}

		return this.paragraphComments;
	}

	public boolean isPlaying() {
		return this.playing;
	}

	public void setSplitIndex(int index) {
		this.splitIndex = index;
	}

	public void setSplitLines(int lines) {
		this.splitLines = lines;
	}

	public int getVersion() {
		return this.version;
	}

	public String getParagraphCommentsJson() {
		if (this.paragraphComments != null && this.paragraphComments.size() > 0) {
			try {
				return JSON.toJSONString(this.paragraphComments);
			} catch (Exception e) {
			}
		}

		return "";
	}

	/**
	 * Reads pageIndex, which defaults to 1, not pageNum.
	 */
	public int getPageNumber() {
		return this.pageIndex;
	}

	public void setReadLimit(int limit) {
		this.readLimit = limit;
	}

	public void setSubjectIds(List<Integer> ids) {
		this.subjectIds = ids;
	}

	public int getSplitTotal() {
		return this.splitTotal;
	}

	/**
	 * Builds the same wrapped document as parseContentElements and returns the own text of the
	 * first paragraph whose data-pid equals the id. Returns "" when none matches; no markers are
	 * filled here.
	 */
	public String getParagraphText(String paragraphId) {
		String html = this.getDisplayContent().replace("</p>", "<dp>0</dp></p>");
		if (!html.contains("<html") && !html.contains("<body")) {
			StringBuilder htmlBuilder = new StringBuilder();
			htmlBuilder
				.append(
					"<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html40/strict.dtd\">\n");
			htmlBuilder.append("<html>\n");
			htmlBuilder.append("<head>\n");
			htmlBuilder.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n");
			htmlBuilder.append("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\" />\n");
			htmlBuilder.append("<meta name=\"Generator\" content=\"HTMLWriteSimple\" />\n");
			htmlBuilder.append("</head>\n");
			htmlBuilder.append("<body>\n");
			htmlBuilder.append(html);
			htmlBuilder.append("</body>\n");
			htmlBuilder.append("</html>\n");
			html = htmlBuilder.toString();
		}

		Document document = Jsoup.parse(html);
		if (document != null) {
			Elements paragraphs = document.getElementsByTag("p");

			for (int i = 0; i < paragraphs.size(); ++i) {
				Element paragraph = paragraphs.get(i);
				String pid = paragraph.dataset().get("pid");
				if (pid != null && pid.equals(paragraphId)) {
					return paragraph.ownText();
				}
			}
		}

		return "";
	}

	/**
	 * splitLines 1 clears canPreview for good. With vipInfo stored and preview still allowed, the
	 * answer is whether ticketCount is above 0, and canPreview is left as it is. Without vipInfo
	 * the answer is canPreview itself. For example, ticketCount 0 and splitLines 3 give false, yet
	 * canPreview stays true.
	 */
	public boolean checkCanPreview() {
		if (this.splitLines == 1) {
			this.canPreview = false;
		}

		VipInfo info = this.vipInfo;
		if (info != null) {
			if (this.canPreview) {
				if (this.splitLines == 1) {
					this.canPreview = false;
					return false;
				}

				if (info.ticketCount > 0) {
					return true;
				}

				return false;
			}
		}

		return this.canPreview;
	}

	/**
	 * Writes isVip, the field getPayMode and setIsVip share.
	 */
	public void setPayMode(int mode) {
		this.isVip = mode;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public String getArticleKey() {
		String key = this.articleKey;
		return key == null ? "" : key;
	}

	public PaymentInfo getPaymentInfo() {
		return this.paymentInfo;
	}

	public boolean isVisibleFlag() {
		return this.visibleFlag;
	}

	/**
	 * An empty string clears the cover; a parse failure keeps the current one.
	 */
	public void setCoverImageJson(String json) {
		if (!CommonUtils.isEmpty(json)) {
			try {
				new JSONObject();
				JSONObject object = JSON.parseObject(json);
				this.setCoverImage(new ImageAttach(object));
			} catch (Exception e) {
			}
		} else {
			setCoverImage(null);
		}

	}

	/**
	 * Walks the list as it stands, so paragraphComments must already exist. Only the first match
	 * drops by one, never below 0, and an unknown id changes nothing.
	 */
	public void decrementParagraphCount(String paragraphId) {
		for (int i = 0; i < this.paragraphComments.size(); ++i) {
			ParagraphComment comment = this.paragraphComments.get(i);
			if (comment.getPId().equals(paragraphId)) {
				comment.setCount(Math.max(0, comment.getCount() - 1));
				break;
			}
		}

	}

	public int getAudioIndex() {
		return this.audioIndex;
	}

	public String getPaymentInfoJson() {
		return this.paymentInfo != null ? JSON.toJSONString(this.paymentInfo) : "";
	}

	/**
	 * Skips null entries; false for a null or empty list.
	 */
	public boolean hasTypeTwoSubject() {
		ArrayList<DetailSubjectModel> list = this.subjects;
		if (list != null) {
			Iterator<DetailSubjectModel> iterator = list.iterator();

			while (iterator.hasNext()) {
				DetailSubjectModel model = iterator.next();
				if (model != null && model.getType() == 2) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Writes portraitCover, the same field setPortraitCover and getCoverImage use.
	 */
	public void setCoverImage(ImageAttach image) {
		this.portraitCover = image;
	}

	public int getDetailType() {
		return this.detailType;
	}

	public ImageAttach getBriefImage() {
		return this.briefImage;
	}

	public void setStage(int level) {
		this.stage = level;
	}

	public void setAudioId(int id) {
		this.audioId = id;
	}

	// Values DetailLoader sets from the detail answer and the reading screens read back, under
	// the names those files use.
	public int advertLimit;
	public int advertPosition;
	public String articleContent;
	public int articleType;
	public int attentionMessage;
	public ArrayList<DetailSubjectModel> attributions;
	public boolean audioAuto;
	public String audioJson;
	public boolean audioPurchase;
	public int authorAdStatus;
	public long authorLikeCount;
	public String authorTells;
	public int authorVip;
	public long authorWordCount;
	public boolean autoPlay;
	public int bookId;
	public String bookName;
	public int bookType;
	public String brief;
	public int bringNew;
	public String bringNewText;
	public int buyState;
	public int categoryId;
	public String categoryName;
	public int chapterNum;
	public String clickNum;
	/**
	 * Price that getNeedBuy returns while hasPurchased is false.
	 */
	public int coinNum;
	public String commentDraft;
	public String commentInfo;
	public String commentNum;
	public String cooperation;
	public int dailyLimit;
	public String detailId;
	public double discount;
	public int downloadState;
	public long effectTime;
	public int errorCode;
	public int errorType;
	public int experienceVip;
	public int followState;
	public long freeTime;
	public int freeType;
	/**
	 * Shared by setHasPurchased and setPaid, and read by isPaid and getNeedBuy. The isPaid field
	 * near the top is a separate value.
	 */
	public boolean hasPurchased;
	/**
	 * Read by getRowLimit, so a positive value is what updateButtonState treats as a cut text.
	 */
	public int isCut;
	public int isEnd;
	public int isPush;
	/**
	 * Written by setIsVip and setPayMode and read by getPayMode, isVipAccessible and
	 * updateButtonState, where 1 and -1 take their own branches.
	 */
	public int isVip;
	public ImageAttach landscapeCover;
	public int lastId;
	public ArrayList<RecommendArticleLikeUser> likeUsers;
	public int liked;
	public int lockState;
	public int nextId;
	public int orderNum;
	public int paragraphCommentCount;
	public int payType;
	public String paymentType;
	public ImageAttach portraitCover;
	public String prefix;
	public String rcmdSource;
	public int reaction;
	public int reactionCount;
	public String reactionNum;
	public int selectedTag;
	public String shareNum;
	public int shelfState;
	public int showType;
	public String source;
	public String squareCover;
	public int sub;
	public String subName;
	public String subjectName;
	public String subjectTitle;
	public int subscribeStatus;
	public int subscribed;
	public String tags;
	public String textForVipSales;
	public long ticketEndTime;
	public int ticketFlag;
	public long ticketStartTime;
	public int ticketStatus;
	public int ticketVoted;
	public VipInfo userVipModel;
	public int vipCommentOpenStatus;
	public long vipEndTime;
	public long vipStartTime;
	public int vote;
	public List<Integer> voteList;

	public void setAdvertLimit(int advertLimit) {
		this.advertLimit = advertLimit;
	}

	public void setAdvertPosition(int advertPosition) {
		this.advertPosition = advertPosition;
	}

	/**
	 * Also runs setPlainContent, so the traditional and encrypted copies follow every new text.
	 */
	public void setArticleContent(String articleContent) {
		this.articleContent = articleContent;
		// The pages show the text as the plain content (getDisplayContent).
		this.setPlainContent(articleContent);
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	public void setArticleType(int articleType) {
		this.articleType = articleType;
	}

	public int getArticleType() {
		return this.articleType;
	}

	public void setAttentionMessage(int attentionMessage) {
		this.attentionMessage = attentionMessage;
	}

	public void setAttributions(ArrayList<DetailSubjectModel> attributions) {
		this.attributions = attributions;
	}

	public void setAudioAuto(boolean audioAuto) {
		this.audioAuto = audioAuto;
	}

	public void setAudioJson(String audioJson) {
		this.audioJson = audioJson;
	}

	public void setAudioPurchase(boolean audioPurchase) {
		this.audioPurchase = audioPurchase;
	}

	public void setAuthorAdStatus(int authorAdStatus) {
		this.authorAdStatus = authorAdStatus;
	}

	public void setAuthorLikeCount(long authorLikeCount) {
		this.authorLikeCount = authorLikeCount;
	}

	public void setAuthorTells(String authorTells) {
		this.authorTells = authorTells;
	}

	public void setAuthorVip(int authorVip) {
		this.authorVip = authorVip;
	}

	public void setAuthorWordCount(long authorWordCount) {
		this.authorWordCount = authorWordCount;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public int getBookId() {
		return this.bookId;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getBookName() {
		return this.bookName;
	}

	public void setBookType(int bookType) {
		this.bookType = bookType;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setBringNew(int bringNew) {
		this.bringNew = bringNew;
	}

	public void setBringNewText(String bringNewText) {
		this.bringNewText = bringNewText;
	}

	public void setBuyState(int buyState) {
		this.buyState = buyState;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getCategoryId() {
		return this.categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryName() {
		return this.categoryName;
	}

	public void setChapterNum(int chapterNum) {
		this.chapterNum = chapterNum;
	}

	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
	}

	public String getClickNum() {
		return this.clickNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	/**
	 * Uses the same favorite field as setFavorite and setFavorited.
	 */
	public void setCollected(boolean collected) {
		this.favorite = collected;
	}

	public boolean isCollected() {
		return this.favorite;
	}

	public void setCommentDraft(String commentDraft) {
		this.commentDraft = commentDraft;
	}

	public void setCommentInfo(String commentInfo) {
		this.commentInfo = commentInfo;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public void setCooperation(String cooperation) {
		this.cooperation = cooperation;
	}

	public void setDailyLimit(int dailyLimit) {
		this.dailyLimit = dailyLimit;
	}

	public int getDailyLimit() {
		return this.dailyLimit;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public double getDiscount() {
		return this.discount;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	public int getDownloadState() {
		return this.downloadState;
	}

	public void setEffectTime(long effectTime) {
		this.effectTime = effectTime;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}

	public void setExperienceVip(int experienceVip) {
		this.experienceVip = experienceVip;
	}

	public void setFavorited(boolean favorited) {
		this.favorite = favorited;
	}

	public void setFollowState(int followState) {
		this.followState = followState;
	}

	public void setFreeTime(long freeTime) {
		this.freeTime = freeTime;
	}

	public void setFreeType(int freeType) {
		this.freeType = freeType;
	}

	public void setHasPurchased(boolean hasPurchased) {
		this.hasPurchased = hasPurchased;
	}

	public void setIsCut(int isCut) {
		this.isCut = isCut;
	}

	public void setIsEnd(int isEnd) {
		this.isEnd = isEnd;
	}

	public void setIsPush(int isPush) {
		this.isPush = isPush;
	}

	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}

	public void setLandscapeCover(ImageAttach landscapeCover) {
		this.landscapeCover = landscapeCover;
	}

	public void setLastId(int lastId) {
		this.lastId = lastId;
	}

	public void setLikeUsers(ArrayList<RecommendArticleLikeUser> likeUsers) {
		this.likeUsers = likeUsers;
	}

	/**
	 * Returns likeUsers as stored, possibly null; it is a separate list from recommendLikeUsers.
	 */
	public ArrayList<RecommendArticleLikeUser> getLikeUsers() {
		return this.likeUsers;
	}

	public void setLiked(int liked) {
		this.liked = liked;
	}

	/**
	 * Returns the liked value as an int. The per-user like map is separate.
	 */
	public int isLiked() {
		return this.liked;
	}

	public void setLockState(int lockState) {
		this.lockState = lockState;
	}

	public int getLockState() {
		return this.lockState;
	}

	public void setMediaInfo(MediaFileInfo mediaInfo) {
		this.mediaFileInfo = mediaInfo;
	}

	/**
	 * Same field as getMediaFileInfo, but it does not create one, so it can return null.
	 */
	public MediaFileInfo getMediaInfo() {
		return this.mediaFileInfo;
	}

	public void setNextId(int nextId) {
		this.nextId = nextId;
	}

	public int getNextId() {
		return this.nextId;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	// Paid for: the detail answer's "hasPurchased", which DetailLoader keeps in hasPurchased.
	public void setPaid(boolean paid) {
		this.hasPurchased = paid;
	}

	/**
	 * Reads hasPurchased; the isPaid field declared near the top is not involved.
	 */
	public boolean isPaid() {
		return this.hasPurchased;
	}

	public void setParagraphCommentCount(int paragraphCommentCount) {
		this.paragraphCommentCount = paragraphCommentCount;
	}

	public int getParagraphCommentCount() {
		return this.paragraphCommentCount;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public int getPayType() {
		return this.payType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getPaymentType() {
		return this.paymentType;
	}

	public void setPortraitCover(ImageAttach portraitCover) {
		this.portraitCover = portraitCover;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return this.prefix;
	}

	public void setRcmdSource(String rcmdSource) {
		this.rcmdSource = rcmdSource;
	}

	public String getRcmdSource() {
		return this.rcmdSource;
	}

	public void setReaction(int reaction) {
		this.reaction = reaction;
	}

	// the detail answer's like count: the one the like button shows and counts on
	public void setReactionCount(int reactionCount) {
		// Also writes likeCount, so getLikeCount follows the reaction count.
		this.reactionCount = this.likeCount = reactionCount;
	}

	public void setReactionNum(String reactionNum) {
		this.reactionNum = reactionNum;
	}

	public String getReactionNum() {
		return this.reactionNum;
	}

	public void setSelectedTag(int selectedTag) {
		this.selectedTag = selectedTag;
	}

	public void setShareNum(String shareNum) {
		this.shareNum = shareNum;
	}

	public void setShelfState(int shelfState) {
		this.shelfState = shelfState;
	}

	public int getShelfState() {
		return this.shelfState;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return this.source;
	}

	public void setSquareCover(String squareCover) {
		this.squareCover = squareCover;
	}

	public void setSub(int sub) {
		this.sub = sub;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getSubjectName() {
		return this.subjectName;
	}

	public void setSubjectTitle(String subjectTitle) {
		this.subjectTitle = subjectTitle;
	}

	public String getSubjectTitle() {
		return this.subjectTitle;
	}

	public void setSubscribeStatus(int subscribeStatus) {
		this.subscribeStatus = subscribeStatus;
	}

	public void setSubscribed(int subscribed) {
		this.subscribed = subscribed;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTextForVipSales(String textForVipSales) {
		this.textForVipSales = textForVipSales;
	}

	public void setTicket(TicketModel ticket) {
		this.ticketModel = ticket;
	}

	/**
	 * Same field as getTicketModel, but it may return null because it does not create a model.
	 */
	public TicketModel getTicket() {
		return this.ticketModel;
	}

	public void setTicketEndTime(long ticketEndTime) {
		this.ticketEndTime = ticketEndTime;
	}

	public void setTicketFlag(int ticketFlag) {
		this.ticketFlag = ticketFlag;
	}

	public int getTicketFlag() {
		return this.ticketFlag;
	}

	public void setTicketStartTime(long ticketStartTime) {
		this.ticketStartTime = ticketStartTime;
	}

	public void setTicketStatus(int ticketStatus) {
		this.ticketStatus = ticketStatus;
	}

	public int getTicketStatus() {
		return this.ticketStatus;
	}

	public void setTicketVoted(int ticketVoted) {
		this.ticketVoted = ticketVoted;
	}

	public int getTicketVoted() {
		return this.ticketVoted;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	/**
	 * Writes contentType, which getType and getContentType read; articleType is separate.
	 */
	public void setType(int type) {
		this.contentType = type;
	}

	public void setUserVipModel(VipInfo userVipModel) {
		this.userVipModel = userVipModel;
	}

	public void setVipCommentOpenStatus(int vipCommentOpenStatus) {
		this.vipCommentOpenStatus = vipCommentOpenStatus;
	}

	public void setVipEndTime(long vipEndTime) {
		this.vipEndTime = vipEndTime;
	}

	public void setVipStartTime(long vipStartTime) {
		this.vipStartTime = vipStartTime;
	}

	public void setVote(int vote) {
		this.vote = vote;
	}

	public void setVoteList(List<Integer> voteList) {
		this.voteList = voteList;
	}

	// Values DetailLoader assigns from the detail answer directly.
	public String encode;
	public String briefIcon;
	public int authorType;
	public String badgeUrl;
	public int v;
	public int cv;
	public long finalizedTime;
	public int clickCount;
	public String responsible;
	public String responsibleMail;
	public int wordCount;
	public int acceptDonation;
	public String donationMsg;
	public int donationNum;
	public boolean canVote;
	/**
	 * Initialized so getTagList and getDonationUsers return a list unless a caller assigns null.
	 */
	public ArrayList<String> tagList = new ArrayList<>();
	public ArrayList<RecommendArticleLikeUser> donationUsers = new ArrayList<>();

	// Reading state the detail page keeps on the article it shows: the saved record and its
	// reader, and the page-mode start and bookmark percents.
	/** 1 keeps the article out of the reading history; the detail answer holds no such flag (0). */
	public int hideHistory;
	/** The extra information rows (a JSON array of title/value pairs); the detail answer holds none. */
	public String extraInfoJson;
	/** The server's message for a failed load (the error's msg, which DetailLoader keeps). */
	public String errorMessage;

	public int getHideHistory() {
		return hideHistory;
	}

	public String getExtraInfoJson() {
		return extraInfoJson;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public double readRecord;
	public int readUserId;
	public double startPercent;
	public double readPercent;

	public ArrayList<String> getTagList() {
		return this.tagList;
	}

	public ArrayList<RecommendArticleLikeUser> getDonationUsers() {
		return this.donationUsers;
	}

	/**
	 * Delegates to getRelatedReadings, creating the list when needed.
	 */
	public ArrayList<RelatedReadingDataModel> getRelatedReads() {
		return getRelatedReadings();
	}

	// Values the reading screens read under other names than the fields above hold them.
	public int getLikeCount() {
		return this.likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getContentType() {
		return this.contentType;
	}

	public int getCommentCount() {
		return this.commentCount;
	}

	public int getAuthorId() {
		return this.authorId;
	}

	/**
	 * Returns -1 until setArticleId runs.
	 */
	public int getId() {
		return this.articleId;
	}

	public String getArticleTitle() {
		return this.title;
	}

	public ArrayList<DetailSubjectModel> getSubjectList() {
		return getSubjects();
	}

	/**
	 * Another name for getSubjects, with the same lazy creation.
	 */
	public ArrayList<DetailSubjectModel> subjects() {
		return getSubjects();
	}

	// Values the reader's parts (bottom bar, page fragment, headers, pay tips) read under their
	// own names.
	/** Link the share sheet sends: the detail answer's encode (DetailLoader), empty without one. */
	public String shareUrl = "";
	/** 1 hides the page seek bar; the detail answer holds no such flag, so the bar shows (0). */
	public int hideSeekBar;
	/** 1 hides picture sharing; the detail answer holds no such flag (0). */
	public int hidePicShare;

	public int getHideSeekBar() {
		return this.hideSeekBar;
	}

	public int getHidePicShare() {
		return this.hidePicShare;
	}

	/** 1 once the reader has marked this article as disliked (DetailExpand sets it). */
	public int dislikeState;

	public int getDislikeState() {
		return this.dislikeState;
	}

	/** Coins the chapter still costs: its price (coinNum) unless hasPurchased is set. */
	public int getNeedBuy() {
		return this.hasPurchased ? 0 : this.coinNum;
	}

	/** Where the detail answer places the ad ("advertPosition"). */
	public int getAdMode() {
		return this.advertPosition;
	}

	/** The text the pages show (plain or traditional, as getDisplayContent picks). */
	public String getContent() {
		return getDisplayContent();
	}
}
