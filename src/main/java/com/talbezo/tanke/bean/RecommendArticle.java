/*
 * Holds one recommended feed item built from a fastjson JSONObject, keeping display text in
 * simplified form plus a traditional copy. The JSON constructor reads each key only when it is
 * present, falls back between alternative key names, and stops right after styleType when that
 * value is 7. Title, brief, book, sub and category names go through setters that also fill a
 * traditional copy while TankeApplication.isTraditionalLanguage is set, and their getters pick a
 * copy by that flag unless isInsertDb is true. Nested arrays become lists of attach, tag, subject,
 * actor, explain, topic and chapter models, and an audioId turns the whole item into a
 * MediaFileInfo.
 */
package com.talbezo.tanke.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mediaplayer.bean.ActorModel;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.ChineseUtils;
import app.util.StringUtils;

/**
 * Feed item filled from a JSONObject object in the constructor. Text fields start as "" so that missing
 * keys leave empty text rather than null.
 */
public class RecommendArticle implements Serializable {
	public int userId;
	public int articleId;
	public long finalizedtime;
	public int heat;
	public int hour;
	public String username = "";
	/**
	 * The JSON constructor never fills this list, so it stays empty unless a caller fills it.
	 */
	public ArrayList<RecommendArticleLikeUser> maxReactionUsers = new ArrayList<>();
	/**
	 * Holds the text read from the clickNum or clickCount key, while clickCount holds the int read
	 * from the same key.
	 */
	public String clickNum = "";
	public int clickCount;
	public String commentNum = "";
	public int commentCount;
	public String reactionNum = "";
	public int type;
	public String prefix = "";
	public int bookId;
	private String categoryName = "";
	private String categoryNameT = "";
	public int noAiAssist = 1;
	public int coinNum;
	public int payStatus;
	public String nickname = "";
	public String head = "";
	public String badgeUrl = "";
	private String title = "";
	private String titleT = "";

	private String brief = "";
	private String briefT = "";

	public ArrayList<RecommendArticleAttach> attaches = new ArrayList<>();
	/**
	 * Unlike the other lists this starts null, and the JSON constructor creates it only when a
	 * tags key exists, so readers must null-check it.
	 */
	public ArrayList<HotTag> tags;
	public ArrayList<SubjectBean> subjectArray = new ArrayList<SubjectBean>();
	public String recommendSource = "";

	private String bookName = "";
	private String bookNameT = "";
	/**
	 * When true, every text getter returns the simplified field even while the app is in
	 * traditional language.
	 */
	public boolean isInsertDb;
	public String isEnd = "";

	private String subName = "";
	private String subNameT = "";
	public int categoryId;

	public int id;
	public String rcmdId = "";
	/**
	 * No initializer, so this is null until a setter or the JSON constructor sets it, unlike
	 * recommendSource, which starts as an empty string.
	 */
	private String rcmdSource;

	private List<MustReadModel> mustReadList;

	/**
	 * Only the two explain lists need creating here; every other field keeps its initializer
	 * value, so tags, rcmdSource and the topic and chapter lists stay null.
	 */
	public RecommendArticle() {
		rcmdExplainsList = new ArrayList<>();
		rcmdExplainsListNew = new ArrayList<>();
	}

	private String seriesRcmdExplain; //系列推荐文案

	public int lastChapterId;

	public int isVip;
	public ArrayList<RecommendArticleAttach> portraitCover = new ArrayList<>();
	public String recommendDescriptionPrefix = "";
	public String recommendDescription = "";

	public ArrayList<ActorModel> audioActors = new ArrayList<ActorModel>();
	public ArrayList<String> rcmdExplainsList; // 推荐理由
	public ArrayList<RcmdExplainModel> rcmdExplainsListNew; // 推荐理由
	private boolean pastVipFlag;
	public int audioStatus = 0;
	private int contentType;//内容类型
	private MediaFileInfo mediaInfo;

	public int bookType;

	public int styleType = 1;


	//点赞状态
	private int likeStatus;

	public int likeCount;

	/**
	 * Stays -1 until set, including for style 7 items, whose position key is never read.
	 */
	private int position = -1;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getLikeStatus() {
		return likeStatus;
	}

	public void setLikeStatus(int likeStatus) {
		this.likeStatus = likeStatus;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * Returns subNameT only when traditional language is on and the item is not marked isInsertDb;
	 * otherwise it returns subName. A null in the chosen field is replaced by "" in place, so the
	 * getter never returns null.
	 */
	public String getSubName() {
		if ((TankeApplication.isTraditionalLanguage && !isInsertDb)) {
			if (subNameT == null) {
				subNameT = "";
			}
			return subNameT;
		} else {
			if (subName == null) {
				subName = "";
			}
			return subName;
		}
	}

	/**
	 * The traditional copy is computed only if the flag is on at call time; if it is off, subNameT
	 * keeps its earlier value, which a later switch to traditional would return.
	 */
	public void setSubName(String subName) {
		this.subName = subName;
		if (TankeApplication.isTraditionalLanguage) {
			this.subNameT = ChineseUtils.toTraditional(subName);
		}
	}

	/**
	 * Uses the same flag and isInsertDb selection as getSubName, with null turned into "" in
	 * place.
	 */
	public String getCategoryName() {
		if ((TankeApplication.isTraditionalLanguage && !isInsertDb)) {
			if (categoryNameT == null) {
				categoryNameT = "";
			}
			return categoryNameT;
		} else {
			if (categoryName == null) {
				categoryName = "";
			}
			return categoryName;
		}
	}

	/**
	 * Like setSubName, this fills categoryNameT only while traditional language is on.
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
		if (TankeApplication.isTraditionalLanguage) {
			this.categoryNameT = ChineseUtils.toTraditional(categoryName);
		}
	}


	/**
	 * Uses the same selection and null handling as the other text getters.
	 */
	public String getBookName() {
		if ((TankeApplication.isTraditionalLanguage && !isInsertDb)) {
			if (bookNameT == null) {
				bookNameT = "";
			}
			return bookNameT;
		} else {
			if (bookName == null) {
				bookName = "";
			}
			return bookName;
		}
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
		if (TankeApplication.isTraditionalLanguage) {
			this.bookNameT = ChineseUtils.toTraditional(bookName);
		}
	}

	/**
	 * Uses the same selection and null handling as the other text getters.
	 */
	public String getBrief() {
		if ((TankeApplication.isTraditionalLanguage && !isInsertDb)) {
			if (briefT == null) {
				briefT = "";
			}
			return briefT;
		} else {
			if (brief == null) {
				brief = "";
			}
			return brief;
		}
	}

	public void setBrief(String brief) {
		this.brief = brief;

		if (TankeApplication.isTraditionalLanguage) {
			this.briefT = ChineseUtils.toTraditional(brief);
		}
	}

	/**
	 * Uses the same selection and null handling as the other text getters.
	 */
	public String getTitle() {
		if ((TankeApplication.isTraditionalLanguage && !isInsertDb)) {
			if (titleT == null) {
				titleT = "";
			}
			return titleT;
		} else {
			if (title == null) {
				title = "";
			}
			return title;
		}
	}

	/**
	 * Stores the simplified title and, only while traditional language is on, a converted copy in
	 * titleT.
	 */
	public void setTitle(String title) {
		this.title = title;

		if (TankeApplication.isTraditionalLanguage) {
			this.titleT = ChineseUtils.toTraditional(title);
		}
	}


	private List<SeriesUpdateModel> chaptersInSeries;

	public List<SeriesUpdateModel> getChaptersInSeries() {
		return chaptersInSeries;
	}

	public void setChaptersInSeries(List<SeriesUpdateModel> chaptersInSeries) {
		this.chaptersInSeries = chaptersInSeries;
	}

	/**
	 * A null json leaves every field at its default, apart from the two fresh explain lists. Keys
	 * are read in this fixed order, so later blocks can override earlier ones: likeNum overrides
	 * likeCount, and the second rcmdSource read overrides the first.
	 */
	public RecommendArticle(JSONObject json) {
		rcmdExplainsList = new ArrayList<>();
		rcmdExplainsListNew = new ArrayList<>();
		if (json != null) {
			if (json.containsKey("userId")) {
				userId = json.getIntValue("userId");
			}
			if (json.containsKey("articleId")) {
				articleId = json.getIntValue("articleId");
			}

			if (json.containsKey("audioId")) {
				// Only the id is stored here; the matching MediaFileInfo is built near the end,
				// and only if parsing is not stopped for style 7.
				setAudioId(json.getIntValue("audioId"));
			}

			if (json.containsKey("heat")) {
				heat = json.getIntValue("heat");
			}
			if (json.containsKey("hour")) {
				hour = json.getIntValue("hour");
			}
			if (json.containsKey("finalizedtime")) {
				finalizedtime = json.getLongValue("finalizedtime");
			}

			if (json.containsKey("type")) {
				type = json.getIntValue("type");
			}
			if (json.containsKey("bookId")) {
				bookId = json.getIntValue("bookId");
			}
			if (json.containsKey("authType")) {
				authType = json.getIntValue("authType");
			}
			if (json.containsKey("noAiAssist")) {
				noAiAssist = json.getIntValue("noAiAssist");
			}
			if (json.containsKey("coinNum")) {
				coinNum = (int) json.getIntValue("coinNum");
			}
			if (json.containsKey("payStatus")) {
				payStatus = (int) json.getIntValue("payStatus");
			}
			// The first key that is present wins, even if its value is null, and the later names
			// are then ignored.
			if (json.containsKey("nickname")) {
				nickname = json.getString("nickname");
			} else if (json.containsKey("nickName")) {
				nickname = json.getString("nickName");
			} else if (json.containsKey("authorName")) {
				nickname = json.getString("authorName");
			}
			if (json.containsKey("head")) {
				head = json.getString("head");
			}
			if (json.containsKey("badgeUrl")) {
				badgeUrl = json.getString("badgeUrl");
			}
			if (json.containsKey("title")) {

				// Goes through the setter so the traditional copy is filled in the same step.
				setTitle(json.getString("title"));


			}
			if (json.containsKey("brief")) {
				setBrief(json.getString("brief"));
			}
			if (json.containsKey("categoryId")) {
				setCategoryId(json.getIntValue("categoryId"));
			}
			if (json.containsKey("bookName")) {

				setBookName(json.getString("bookName"));

			}
			if (json.containsKey("isEnd")) {
				isEnd = json.getString("isEnd");
			}
			if (json.containsKey("subName")) {
				setSubName(StringUtils.getStringOrEmpty(json, "subName"));
			}

			if (json.containsKey("categoryName")) {
				setCategoryName(StringUtils.getStringOrEmpty(json, "categoryName"));
			}

			if (json.containsKey("commentNum")) {
				commentNum = StringUtils.getStringOrEmpty(json, "commentNum");
			}
			if (json.containsKey("reactionNum")) {
				reactionNum = StringUtils.getStringOrEmpty(json, "reactionNum");
			}
			// clickNum takes priority over clickCount. Whichever key is used feeds both the text
			// field and the int field.
			if (json.containsKey("clickNum")) {
				clickNum = StringUtils.getStringOrEmpty(json, "clickNum");
				clickCount = StringUtils.getIntOrZero(json, "clickNum");
			} else if (json.containsKey("clickCount")) {
				clickNum = StringUtils.getStringOrEmpty(json, "clickCount");
				clickCount = StringUtils.getIntOrZero(json, "clickCount");
			}
			if (json.containsKey("prefix")) {
				prefix = StringUtils.getStringOrEmpty(json, "prefix");
			}

			// recommendSource fills both source fields. A non-empty rcmdSource then replaces both,
			// while an empty one leaves the recommendSource value in place.
			if (json.containsKey("recommendSource")) {
				recommendSource = StringUtils.getStringOrEmpty(json, "recommendSource");
				setRcmdSource(recommendSource);
			}

			if (json.containsKey("rcmdSource")) {
				String temp = StringUtils.getStringOrEmpty(json, "rcmdSource");
				if(!TextUtils.isEmpty(temp)){
					recommendSource = temp;
					setRcmdSource(temp);
				}

			}
			if (json.containsKey("rcmdId")) {
				rcmdId = StringUtils.getStringOrEmpty(json, "rcmdId");
			}
			// Stored as the series recommendation text before the style 7 cut, so style 7 items
			// keep it.
			if(json.containsKey("rcmdExplain")){
				setSeriesRcmdExplain(StringUtils.getStringOrEmpty(json, "rcmdExplain"));
			}

			if (json.containsKey("audioStatus")) {
				audioStatus = json.getIntValue("audioStatus");
			}
			if (json.containsKey("styleType")) {
				styleType = json.getIntValue("styleType");
				// 样式7不再解析其余字段
				if (styleType == 7) {
					return;
				}
			}

			if (json.containsKey("position")) {
				setPosition(json.getIntValue("position"));
			}

			if (json.containsKey("likeCount")) {
				likeCount = json.getIntValue("likeCount");
			}

			// Read after likeCount, so when both keys are present the likeNum value is kept.
			if (json.containsKey("likeNum")) {
				likeCount = json.getIntValue("likeNum");
			}

			if (json.containsKey("lastChapterId")) {
				lastChapterId = json.getIntValue("lastChapterId");
			}

			if (json.containsKey("isVip")) {
				isVip = (int) json.getIntValue("isVip");
			}

			// The default empty list is replaced only for a non-empty array. Null elements are
			// skipped, crop stays false without its key, and missing x, y, w or h read as 0.
			if (json.containsKey("attaches")) {
				JSONArray jsonArray = json.getJSONArray("attaches");
				if (jsonArray != null) {
					int size = jsonArray.size();
					if (size > 0) {
						this.attaches = new ArrayList<RecommendArticleAttach>();
						for (int i = 0; i < size; i++) {
							RecommendArticleAttach attach = new RecommendArticleAttach();
							JSONObject dictBtn = jsonArray.getJSONObject(i);
							if (dictBtn != null) {
								attach.url = StringUtils.getStringOrEmpty(dictBtn, "url");
								if (dictBtn.containsKey("crop")) {
									attach.crop = dictBtn.getBooleanValue("crop");
								}
								attach.x = dictBtn.getIntValue("x");
								attach.y = dictBtn.getIntValue("y");
								attach.w = dictBtn.getIntValue("w");
								attach.h = dictBtn.getIntValue("h");
								this.attaches.add(attach);
							}
						}
					}
				}
			}

			if (json.containsKey("tags")) {
				JSONArray jsonArray = json.getJSONArray("tags");
				// The list is created whenever the key exists, so a null or empty array still
				// leaves tags non-null but empty.
				tags = new ArrayList<>();
				if (jsonArray != null && jsonArray.size() > 0) {
					for (int i = 0; i < jsonArray.size(); i++) {
						HotTag tag = new HotTag(jsonArray.getJSONObject(i));
						tags.add(tag);
					}
				}
			}

			// Parsed the same way as attaches, but into portraitCover.
			if (json.containsKey("portraitCover")) {
				JSONArray jsonArray = json.getJSONArray("portraitCover");
				if (jsonArray != null) {
					int size = jsonArray.size();
					if (size > 0) {
						this.portraitCover = new ArrayList<RecommendArticleAttach>();
						for (int i = 0; i < size; i++) {
							RecommendArticleAttach attach = new RecommendArticleAttach();
							JSONObject dictBtn = jsonArray.getJSONObject(i);
							if (dictBtn != null) {
								attach.url = StringUtils.getStringOrEmpty(dictBtn, "url");
								if (dictBtn.containsKey("crop")) {
									attach.crop = dictBtn.getBooleanValue("crop");
								}
								attach.x = dictBtn.getIntValue("x");
								attach.y = dictBtn.getIntValue("y");
								attach.w = dictBtn.getIntValue("w");
								attach.h = dictBtn.getIntValue("h");
								this.portraitCover.add(attach);
							}
						}
					}
				}
			}

			if (json.containsKey("subjects")) {
				JSONArray jsonArray = json.getJSONArray("subjects");
				// subjectArray is replaced only for a non-empty array, and null entries are left
				// out.
				if (null != jsonArray && jsonArray.size() > 0) {
					subjectArray = new ArrayList<SubjectBean>();
					for (int i = 0; i < jsonArray.size(); ++i) {
						JSONObject item = jsonArray.getJSONObject(i);
						if (null != item) {
							SubjectBean subjectBean = new SubjectBean(item);
							subjectArray.add(subjectBean);
						}
					}
				}
			}

			if (json.containsKey("audioActors")) {
				JSONArray jsonArray = json.getJSONArray("audioActors");
				if (jsonArray != null) {
					int size = jsonArray.size();
					if (size > 0) {
						this.audioActors = new ArrayList<>();
						for (int i = 0; i < size; i++) {
							JSONObject dictBtn = jsonArray.getJSONObject(i);
							ActorModel mBookActorNetModel = new ActorModel(dictBtn);
							audioActors.add(mBookActorNetModel);
						}
					}
				}
			}

			// Tries the object form first, which replaces rcmdExplainsListNew on success. On any
			// exception the array is reread as strings into rcmdExplainsList, dropping nulls, so
			// only one of the two lists receives content.
			if (json.containsKey("rcmdExplains")) {
				JSONArray jsonArray = json.getJSONArray("rcmdExplains");
				if (jsonArray != null) {
					if (!jsonArray.isEmpty()) {
						try {
							rcmdExplainsListNew = (ArrayList<RcmdExplainModel>) JSON.parseArray(jsonArray.toJSONString(), RcmdExplainModel.class);
						} catch (Exception parseException) {
							// 无法解析为对象时按字符串列表读取
							rcmdExplainsList = new ArrayList<>();
							int size = jsonArray.size();
							if (size > 0) {
								for (int i = 0; i < size; i++) {
									String txt = jsonArray.getString(i);
									if (txt != null) {
										rcmdExplainsList.add(txt);
									}
								}
							}
						}
					}
				}
			}

			if (json.containsKey("audioId")) {
				// MediaFileInfo is built from the whole item JSON, not from a sub-object, and its
				// category id is then fixed to 23.
				MediaFileInfo mediaFileInfo = new MediaFileInfo(json);
				mediaFileInfo.setCategoryId(23);
				setMediaInfo(mediaFileInfo);
			}

			if (json.containsKey("contentType")) {
				setContentType(json.getIntValue("contentType"));
			}

			// Here rcmdSource takes the key's value even when it is empty, while recommendSource
			// keeps whatever the earlier blocks chose.
			if (json.containsKey("rcmdSource")) {
				rcmdSource = StringUtils.getStringOrEmpty(json, "rcmdSource");
				setRcmdSource(rcmdSource);
			}

			if(json.containsKey("discountInfo")){
				JSONObject jsonObject = json.getJSONObject("discountInfo");
				if(jsonObject != null){
					setDiscountInfo(new DiscountInfo(jsonObject));
				}
			}

			if (json.containsKey("videoId")) {
				videoId = StringUtils.getStringOrEmpty(json, "videoId");
			}

			if (json.containsKey("topic")) {
				// The array is written back to text so fastjson can map each element onto
				// TopicModel.
				JSON parser = json.getJSONArray("topic");
				if (parser != null) {
					topicList = JSON.parseArray(parser.toJSONString(), TopicModel.class);
				}
			}

			if (json.containsKey("chaptersInTopic")) {
				JSONArray jsonArray = json.getJSONArray("chaptersInTopic");
				if (jsonArray != null) {
					// Uses the same text round trip to map elements onto SeriesUpdateModel.
					chaptersInTopic = JSON.parseArray(jsonArray.toJSONString(), SeriesUpdateModel.class);
				}
			}

			if (json.containsKey("likeStatus")) {
				setLikeStatus(json.getIntValue("likeStatus"));
			}

			if (json.containsKey("freeType")) {
				setFreeType((int) json.getIntValue("freeType"));
			}
		}
	}

	public TopicModel getTopic() {
		return topic;
	}

	public void setTopic(TopicModel topic) {
		this.topic = topic;
	}

	/**
	 * Set only through setTopic; the JSON constructor fills topicList instead.
	 */
	private TopicModel topic;

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	private int duration;
	public boolean isShowVipText;
	private String videoId;
	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public List<TopicModel> getTopicList() {
		return topicList;
	}

	public void setTopicList(List<TopicModel> topicList) {
		this.topicList = topicList;
	}

	private List<TopicModel> topicList;


	public MediaFileInfo getMediaInfo() {
		return mediaInfo;
	}

	public void setMediaInfo(MediaFileInfo mediaInfo) {
		this.mediaInfo = mediaInfo;
	}

	public int getAudioId() {
		return audioId;
	}

	public void setAudioId(int audioId) {
		this.audioId = audioId;
	}

	/**
	 * Although it is declared after the constructor, this initializer runs before the constructor
	 * body, like every field initializer, so an audioId read from JSON is not reset to -1.
	 */
	private int audioId = -1;

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public int getAuthType() {
		return authType;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	private int authType;

	/**
	 * The fallback list is not stored, so anything added to it is lost when audioActors is null.
	 */
	public List<ActorModel> getActorList() {
		return audioActors != null ? audioActors : new ArrayList<ActorModel>();
	}

	public void setActorList(ArrayList<ActorModel> actors) {
		audioActors = actors;
	}

	public int getFreeType() {
		return freeType;
	}

	public void setFreeType(int freeType) {
		this.freeType = freeType;
	}

	private int freeType;//免费类型

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	private int progress;//进度

	public boolean isPastVipFlag() {
		return pastVipFlag;
	}

	public void setPastVipFlag(boolean pastVipFlag) {
		this.pastVipFlag = pastVipFlag;
	}

	public String getSeriesRcmdExplain() {
		return seriesRcmdExplain;
	}

	public void setSeriesRcmdExplain(String seriesRcmdExplain) {
		this.seriesRcmdExplain = seriesRcmdExplain;
	}

    public String getRcmdSource() {
        return rcmdSource;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

	public List<SeriesUpdateModel> getChaptersInTopic() {
		return chaptersInTopic;
	}

	public void setChaptersInTopic(List<SeriesUpdateModel> chaptersInTopic) {
		this.chaptersInTopic = chaptersInTopic;
	}

	private List<SeriesUpdateModel> chaptersInTopic;

	/**
	 * Filled only through the setter and null until then; the JSON constructor never reads it.
	 */
	public List<MustReadModel> getMustReadList() {
		return mustReadList;
	}

	public void setMustReadList(List<MustReadModel> mustReadList) {
		this.mustReadList = mustReadList;
	}

	public DiscountInfo getDiscountInfo() {
		return discountInfo;
	}

	public void setDiscountInfo(DiscountInfo discountInfo) {
		this.discountInfo = discountInfo;
	}

	/**
	 * Null unless the JSON carried a non-null discountInfo object or the setter was called.
	 */
	public DiscountInfo discountInfo;//优惠折扣信息
}
