/*
 * Holds one subject's display and statistics fields and fills them from a fastjson JSONObject. The
 * constructors route the JSON through two parsers: asynSubjectListJson turns the "articles" array
 * into SubjectPageInfo entries, and asynSubjectDetailJson copies each scalar, image list and tag
 * list that is present, leaving absent keys at their defaults. The name setters also store a
 * traditional-script copy when TankeApplication.isTraditionalLanguage is set, and the matching
 * getters return that copy while the flag is on. Subscribe status lives in the shared ItemCache
 * under subjectId, so the id has to be set before the status is written or read.
 */
package com.valdazo.tanke.ui.attention.subject;

import app.feed.SubjectPageInfo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import galleryview.GalleryItem;

import app.util.ChineseUtils;
import app.util.StringUtils;

import app.model2.ItemCache;

public class SubjectModel implements GalleryItem, Serializable {

	/**
	 * Public flag set only by the boolean-argument constructor; neither parser touches it.
	 */
	public boolean showUpdateLatestView;

	private int articleCount;
	private String authorHead;
	private String authorId;
	private String authorName;
	private String authorNameT;
	private String badgeUrl;
	private int categoryId;
	private String categoryName;
	private long clickCount;
	private long commentCount;
	private int count;
	private long createTime;
	private String encode;
	private long finalizedTime;
	private int isEnd;
	private int isHot;
	private int isNew;
	private int isPush;
	private int isSubscribe;
	private int isTop;
	private int kId;
	private String kindName;
	private String kindNameT;
	/**
	 * Holds only the first element of the "portraitCover" array. The whole array may also land in
	 * picList when neither "cover" nor "picList" is present.
	 */
	private ImageAttach portraitCover;
	private String rcmdSource;
	private long reactionNum;
	private String subName;
	private String subNameT;
	private int subNum;

	/**
	 * 专辑Id
	 */
	private int subjectId;

	/**
	 * 专辑名称
	 */
	private String subjectName;
	private String subjectNameT;

	private ArrayList<SubjectPageInfo> subjectPageModelList;
	private int subscribeCount;
	/**
	 * Written by setSubscribeStatus but never returned; getSubscribeStatus reads ItemCache
	 * instead.
	 */
	private int subscribeStatus;
	private List<TagItemModel> tags;
	private String title;
	private int type;
	private long updateTime;
	private long wordCount;
	/**
	 * These start as empty lists so the parser can append without null checks. getPicList repairs
	 * a later setPicList(null) lazily; getBgCover has no such repair.
	 */
	private List<ImageAttach> picList = new ArrayList<ImageAttach>();
	private List<ImageAttach> bgCover = new ArrayList<ImageAttach>();
	/**
	 * Returned to GalleryItem callers through getItemType; it is 0 unless setItemType changes it.
	 */
	private int itemType = 0;
	private String totalKeyWord;

	public SubjectModel() {

	}

	public SubjectModel(boolean showUpdateLatestView) {
		this.showUpdateLatestView = showUpdateLatestView;
	}

	public SubjectModel(JSONObject jsonObject,String totalKeyWord) {
		// totalKeyWord is stored before parsing. Both parsers then run, articles first and the
		// detail fields second.
		this.totalKeyWord = totalKeyWord;
		asynSubjectListJson(jsonObject);
		asynSubjectDetailJson(jsonObject);
	}

	/**
	 * @param list       true asynSubjectListJson false:asynSubjectDetailJson
	 */
	public SubjectModel(JSONObject jsonObject, boolean list) {
		// With list true, only "articles" is read, so subjectId stays 0 and getSubscribeStatus
		// looks up rank 0 in ItemCache. With list false, subjectPageModelList stays null.
		if (list) {
			asynSubjectListJson(jsonObject);
		} else {
			asynSubjectDetailJson(jsonObject);
		}

	}


	public SubjectModel(JSONObject jsonObject) {
		asynSubjectListJson(jsonObject);
		asynSubjectDetailJson(jsonObject);
	}

	private void asynSubjectDetailJson(JSONObject jsonObject) {
		// Each field is written only when its key is present. A missing key keeps the field's
		// default (0, null or the initial empty list) rather than clearing it.
		if (jsonObject != null) {
			// 专辑id：sId 或 id
			if (jsonObject.containsKey("sId")) {
				// "sId" wins over "id": for example, {"sId":7,"id":9} gives subjectId 7.
				// getInteger returns an Integer, so a key present with a null value throws
				// NullPointerException when unboxed into the setter. The getIntValue calls yield 0
				// for the same input.
				setSubjectId(jsonObject.getInteger("sId"));
			} else if (jsonObject.containsKey("id")) {
				setSubjectId(jsonObject.getInteger("id"));
			}

			// 专辑名称：subjectName 或 title
			if (jsonObject.containsKey("subjectName")) {
				setSubjectName(StringUtils.getStringOrEmpty(jsonObject, "subjectName"));
			} else if (jsonObject.containsKey("title")){
				setSubjectName(StringUtils.getStringOrEmpty(jsonObject, "title"));
			}

			if (jsonObject.containsKey("subName")) {
				setSubName(StringUtils.getStringOrEmpty(jsonObject, "subName"));
			}

			if (jsonObject.containsKey("subNum")) {
				// "subNum" feeds subscribeCount here and the subNum field again below; "count"
				// likewise feeds both articleCount and count.
				setSubscribeCount(jsonObject.getInteger("subNum"));
			}

			if (jsonObject.containsKey("count")) {
				setArticleCount(jsonObject.getInteger("count"));
			}

			// Must follow the subjectId assignment above. setSubscribeStatus stores the value in
			// ItemCache under the current subjectId, so moving this earlier would file it under 0.
			if (jsonObject.containsKey("isSubscribe")) {
				setSubscribeStatus(jsonObject.getInteger("isSubscribe"));
			}
			if (jsonObject.containsKey("isEnd")) {
				isEnd = jsonObject.getIntValue("isEnd");
			}

			// 图片列表：cover、picList 或 portraitCover
			if (jsonObject.containsKey("cover")) {
				JSONArray jsonArray = jsonObject.getJSONArray("cover");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject imageJson = jsonArray.getJSONObject(i);
						ImageAttach imageItemModel = new ImageAttach(imageJson);
						getPicList().add(imageItemModel);
					}
				}
			} else if (jsonObject.containsKey("picList")) {
				JSONArray jsonArray = jsonObject.getJSONArray("picList");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject imageJson = jsonArray.getJSONObject(i);
						ImageAttach imageItemModel = new ImageAttach(imageJson);
						getPicList().add(imageItemModel);
					}
				}
			} else if (jsonObject.containsKey("portraitCover")) {
				JSONArray jsonArray = jsonObject.getJSONArray("portraitCover");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject imageJson = jsonArray.getJSONObject(i);
						ImageAttach imageItemModel = new ImageAttach(imageJson);
						getPicList().add(imageItemModel);
					}
				}
			}

			// 背景图
			if (jsonObject.containsKey("bgCover")) {
				// Filled independently of picList; getFirstBgCover returns its first entry.
				JSONArray jsonArray = jsonObject.getJSONArray("bgCover");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject imageJson = jsonArray.getJSONObject(i);
						ImageAttach imageItemModel = new ImageAttach(imageJson);
						getBgCover().add(imageItemModel);
					}
				}
			}
			if (jsonObject.containsKey("isTop")) {
				setIsTop(jsonObject.getInteger("isTop"));
			}
			if (jsonObject.containsKey("isPush")) {
				setIsPush(jsonObject.getInteger("isPush"));
			}
			if (jsonObject.containsKey("subNum")) {
				subNum = jsonObject.getIntValue("subNum");
			}
			if (jsonObject.containsKey("count")) {
				count = jsonObject.getIntValue("count");
			}
			if (jsonObject.containsKey("isSubscribe")) {
				isSubscribe = jsonObject.getIntValue("isSubscribe");
			}
			if (jsonObject.containsKey("type")) {
				type = jsonObject.getIntValue("type");
			}
			if (jsonObject.containsKey("kId")) {
				kId = jsonObject.getIntValue("kId");
			}
			if (jsonObject.containsKey("subName")) {
				setSubName(StringUtils.getStringOrEmpty(jsonObject, "subName"));
			}

			if (jsonObject.containsKey("kindName")) {
				setKindName(StringUtils.getStringOrEmpty(jsonObject, "kindName"));
			}
			if (jsonObject.containsKey("categoryName")) {
				setCategoryName(StringUtils.getStringOrEmpty(jsonObject, "categoryName"));
			}

			// 作者id
			if (jsonObject.containsKey("authorId")) {
				authorId = StringUtils.getStringOrEmpty(jsonObject, "authorId");
			}


			if (jsonObject.containsKey("tags")) {
				JSONArray jsonArray = jsonObject.getJSONArray("tags");
				// tags becomes an empty list whenever the key exists, so {"tags":null} yields an
				// empty list rather than null. A non-null array replaces it with the parsed
				// entries.
				tags = new ArrayList<TagItemModel>();
				List<TagItemModel> tagsItemModels = new ArrayList<TagItemModel>();
				if (jsonArray != null) {
					for (int h = 0; h < jsonArray.size(); h++) {
						JSONObject tagJson = jsonArray.getJSONObject(h);
						TagItemModel tagsItemModel = new TagItemModel(tagJson);
						tagsItemModels.add(tagsItemModel);
					}
					tags = tagsItemModels;
				}
			}

			// 作者name
			if (jsonObject.containsKey("authorName")) {
				setAuthorName(StringUtils.getStringOrEmpty(jsonObject, "authorName"));
			}

			// 认证标识
			if (jsonObject.containsKey("badgeUrl")) {
				setBadgeUrl(StringUtils.getStringOrEmpty(jsonObject, "badgeUrl"));
			}

			// 作者头像
			if (jsonObject.containsKey("authorHead")) {
				setAuthorHead(StringUtils.getStringOrEmpty(jsonObject, "authorHead"));
			}

			// portraitCover 的第一张图
			if (jsonObject.containsKey("portraitCover")) {
				JSONArray jsonArray = jsonObject.getJSONArray("portraitCover");
				// Read even when the same array already filled picList above. The size check
				// leaves portraitCover null for an empty array.
				if (jsonArray != null && jsonArray.size() > 0) {
					JSONObject coverJson = jsonArray.getJSONObject(0);
					if (coverJson != null) {
						portraitCover = new ImageAttach(coverJson);
					}
				}
			}

			// 标题
			if (jsonObject.containsKey("title")) {
				// getString may store null here; getTitle turns that into an empty string.
				setTitle(jsonObject.getString("title"));
			}

			if (jsonObject.containsKey("finalizedTime")) {
				setFinalizedTime(jsonObject.getLongValue("finalizedTime"));
			}

			// 创建时间
			if (jsonObject.containsKey("createTime")) {
				setCreateTime(jsonObject.getLongValue("createTime"));
			}

			if (jsonObject.containsKey("isHot")) {
				setIsHot(jsonObject.getIntValue("isHot"));
			}

			if (jsonObject.containsKey("isNew")) {
				setIsNew(jsonObject.getIntValue("isNew"));
			}

			// 更新时间
			if (jsonObject.containsKey("updateTime")) {
				setUpdateTime(jsonObject.getLongValue("updateTime"));
			}

			if (jsonObject.containsKey("encode")) {
				setEncode(StringUtils.getStringOrEmpty(jsonObject, "encode"));
			}

			// 字数
			if (jsonObject.containsKey("wordCount")) {
				setWordCount(jsonObject.getLongValue("wordCount"));
			}

			// 点赞数
			if (jsonObject.containsKey("reactionNum")) {
				setReactionNum(jsonObject.getLongValue("reactionNum"));
			}

			// 评论数
			if (jsonObject.containsKey("commentCount")) {
				setCommentCount(jsonObject.getLongValue("commentCount"));
			}

			// 点击数
			if (jsonObject.containsKey("clickCount")) {
				setClickCount(jsonObject.getLongValue("clickCount"));
			}

			// 分类id
			if (jsonObject.containsKey("categoryId")) {
				setCategoryId(jsonObject.getIntValue("categoryId"));
			}

			// rcmdSource
			if (jsonObject.containsKey("rcmdSource")) {
				setRcmdSource(StringUtils.getStringOrEmpty(jsonObject, "rcmdSource"));
			}

		}
	}

	private void asynSubjectListJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			if (jsonObject.containsKey("articles")) {
				JSONArray articles = jsonObject.getJSONArray("articles");
				// subjectPageModelList is assigned only when "articles" has at least one element,
				// so an empty or missing array leaves it null. Null elements are skipped.
				ArrayList<SubjectPageInfo> subjectPageModelList = new ArrayList<SubjectPageInfo>();
				if (articles != null && articles.size() > 0) {
					for (int i = 0; i < articles.size(); i++) {
						JSONObject articleJson = articles.getJSONObject(i);
						if (articleJson != null) {
							SubjectPageInfo subjectPageInfo = new SubjectPageInfo(articleJson);
							// Every article parsed here is tagged with model type 4.
							subjectPageInfo.setModelType(4);
							subjectPageModelList.add(subjectPageInfo);
						}
					}
					setSubjectPageModelList(subjectPageModelList);
				}
			}
		}
	}

	public int getArticleCount() {
		return articleCount;
	}

	public String getAuthorHead() {
		if (authorHead == null) {
			return "";
		}
		return authorHead;
	}

	/**
	 * Writes "0" into the field on the first read when no author id was set, so later reads and
	 * serialized copies also see "0".
	 */
	public String getAuthorId() {
		if (authorId == null) {
			authorId = "0";
		}
		return authorId;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getBadgeUrl() {
		return badgeUrl;
	}

	public List<ImageAttach> getBgCover() {
		return bgCover;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		if (categoryName == null) {
			return "";
		}
		return categoryName;
	}

	public long getClickCount() {
		return clickCount;
	}

	public long getCommentCount() {
		return commentCount;
	}

	public int getCount() {
		return count;
	}

	public long getCreateTime() {
		return createTime;
	}


	public String getEncode() {
		if (encode == null) {
			return "";
		}
		return encode;
	}


	public long getFinalizedTime() {
		return finalizedTime;
	}

	/**
	 * 获取专辑背景图第一张
	 */
	public ImageAttach getFirstBgCover() {
		// Returns null when the background list is null or empty.
		if (bgCover != null && bgCover.size() > 0) {
			return bgCover.get(0);
		}
		return null;
	}

	public int getIsEnd() {
		return isEnd;
	}

	public int getIsHot() {
		return isHot;
	}

	public int getIsNew() {
		return isNew;
	}

	public int getIsPush() {
		return isPush;
	}

	public int getIsSubscribe() {
		return isSubscribe;
	}

	public int getIsTop() {
		return isTop;
	}

	@Override
	public int getItemType() {
		return itemType;
	}

	public String getKindName() {
		// Returns kindNameT while the flag is on. That copy is filled only if the flag was already
		// on when setKindName ran. For example, setting the name with the flag off and then
		// switching the flag on makes this return null.
		if (TankeApplication.isTraditionalLanguage) {
			return kindNameT;
		}

		return kindName;
	}

	public List<ImageAttach> getPicList() {
		// Recreates an empty list if setPicList(null) was called, so callers never get null.
		if (picList == null) {
			picList = new ArrayList<ImageAttach>();
		}
		return picList;
	}

	public ImageAttach getPortraitCover() {
		return portraitCover;
	}

	public String getRcmdSource() {
		return rcmdSource;
	}

	public long getReactionNum() {
		return reactionNum;
	}

	public String getSubName() {
		// Follows the same flag rule as getKindName, reading subNameT, which setSubName fills only
		// while the flag is on.
		if (TankeApplication.isTraditionalLanguage) {
			return subNameT;
		}

		return subName;
	}

	public String getSubNameT() {
		return subNameT;
	}

	public int getSubNum() {
		return subNum;
	}

	public int getSubjectId() {
		return subjectId;
	}

	public String getSubjectName() {
		// Follows the same flag rule: subjectNameT is filled by setSubjectName only while the flag
		// is on, otherwise it keeps any earlier value or null.
		if (TankeApplication.isTraditionalLanguage) {
			return subjectNameT;
		}

		return subjectName;
	}

	public String getSubjectNameT() {
		return subjectNameT;
	}

	public ArrayList<SubjectPageInfo> getSubjectPageModelList() {
		return subjectPageModelList;
	}

	public int getSubscribeCount() {
		return subscribeCount;
	}

	public int getSubscribeStatus() {
		// Returns the rank cached for subjectId, not the subscribeStatus field. Every model with
		// the same id therefore shares one value, and a model with no id reads the entry for 0.
		return ItemCache.getInstance().getRank(subjectId);
	}

	public List<TagItemModel> getTags() {
		return tags;
	}

	public String getTitle() {
		if (title == null) {
			return "";
		}
		return title;
	}

	public String getTotalKeyWord() {
		return totalKeyWord;
	}

	public int getType() {
		return type;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public long getWordCount() {
		return wordCount;
	}

	public int getkId() {
		return kId;
	}

	public void setArticleCount(int articleCount) {
		this.articleCount = articleCount;
	}

	public void setAuthorHead(String authorHead) {
		this.authorHead = authorHead;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setBadgeUrl(String badgeUrl) {
		this.badgeUrl = badgeUrl;
	}

	public void setBgCover(List<ImageAttach> bgCover) {
		this.bgCover = bgCover;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setClickCount(long clickCount) {
		this.clickCount = clickCount;
	}

	public void setCommentCount(long commentCount) {
		this.commentCount = commentCount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}

	public void setFinalizedTime(long finalizedTime) {
		this.finalizedTime = finalizedTime;
	}

	public void setIsEnd(int isEnd) {
		this.isEnd = isEnd;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setIsPush(int isPush) {
		this.isPush = isPush;
	}

	public void setIsSubscribe(int isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setKindName(String kindName) {
		this.kindName = kindName;

		// The traditional copy is refreshed only while the flag is on; with the flag off,
		// kindNameT keeps any earlier value.
		if (TankeApplication.isTraditionalLanguage) {
			this.kindNameT = ChineseUtils.toTraditional(kindName);
		}
	}

	public void setPicList(List<ImageAttach> picList) {
		this.picList = picList;
	}

	public void setPortraitCover(ImageAttach portraitCover) {
		this.portraitCover = portraitCover;
	}

	public void setRcmdSource(String rcmdSource) {
		this.rcmdSource = rcmdSource;
	}

	public void setReactionNum(long reactionNum) {
		this.reactionNum = reactionNum;
	}

	public void setSubName(String subName) {
		this.subName = subName;

		// subNameT is refreshed only while the flag is on, so switching the flag later leaves it
		// stale or null.
		if (TankeApplication.isTraditionalLanguage) {
			this.subNameT = ChineseUtils.toTraditional(subName);
		}
	}

	public void setSubNameT(String subNameT) {
		this.subNameT = subNameT;
	}

	public void setSubNum(int subNum) {
		this.subNum = subNum;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;

		// subjectNameT is refreshed only while the flag is on, so switching the flag later leaves
		// it stale or null.
		if (TankeApplication.isTraditionalLanguage) {
			this.subjectNameT = ChineseUtils.toTraditional(subjectName);
		}
	}

	public void setSubjectNameT(String subjectNameT) {
		this.subjectNameT = subjectNameT;
	}

	public void setSubjectPageModelList(ArrayList<SubjectPageInfo> subjectPageModelList) {
		this.subjectPageModelList = subjectPageModelList;
	}

	public void setSubscribeCount(int subscribeCount) {
		this.subscribeCount = subscribeCount;
	}

	public void setSubscribeStatus(int subscribeStatus) {
		// Writes the cache before the field, keyed by the current subjectId, so setSubjectId must
		// be called first.
		ItemCache.getInstance().putRank(subjectId, subscribeStatus);
		this.subscribeStatus = subscribeStatus;
	}

	public void setTags(List<TagItemModel> tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalKeyWord(String totalKeyWord) {
		this.totalKeyWord = totalKeyWord;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setWordCount(long wordCount) {
		this.wordCount = wordCount;
	}

	public void setkId(int kId) {
		this.kId = kId;
	}

}
