/*
 * Turns one notice JSON object into a flat record for message-list rows. The constructor checks
 * each key with containsKey and reads it inside its own empty catch, so an absent or badly typed
 * key leaves its field at the Java default while the rest still load. Several keys feed the same
 * field, and since they are read in order, the later key wins when both exist. loadTrendDetail
 * fills more fields from a second object after construction, with the case chosen by noticeType.
 */
package app.message;

import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.page.type.MessageType;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageDataModel {

	public ArrayList<LikeUserModel> likeList;
	public String title;
	public int likeCount;
	public int articleId;
	public int followCount;
	public boolean isPush;
	public boolean isRead;
	public long noticeTime;
	public MessageType noticeType;
	public int objectId;
	public int objectType;
	public int parentId;
	public int receiveUserId;
	public int sendUserId;
	public String noticeContent;
	public String memo;
	public String objectTitle;
	public String head;
	public String sendUserName;
	public ArrayList<LikeUserModel> fowList;
	public int bookId;
	public int version;
	public int clientVersion;
	public int articleType;
	public String opinion;
	public String paragraph;
	public int pId;
	public String authorName;
	public String articleTitle;
	public String content;
	public AttentionModel trend;
	public ParagraphCommentModel trendComment;

	public int replyId;
	public int commentId;
	public int trendId;

	/**
	 * These three have no keys of their own: the constructor copies parentId into ticketCount and
	 * objectTitle into both strings.
	 */
	public int ticketCount;
	public String vipTime;
	public String ticketTime;

	/**
	 * Remaps some incoming codes: a code found as a key, such as 101, is replaced by its value, 1,
	 * before noticeType is stored. Codes not in the map pass through unchanged.
	 */
	@SuppressWarnings("serial")
	public static final Map<Integer, Integer> noticeTypeMap = new HashMap<Integer, Integer>() {
		{
			put(100, 0);
			put(101, 1);
			put(103, 3);
			put(105, 5);
		}
	};

	public MessageDataModel(JSONObject json) {
		// With both title and bookName present, bookName is read second and wins.
		if (json.containsKey("title"))
			try {
				this.title = StringUtils.getStringOrEmpty(json, "title");
			} catch (Exception e) {
			}
		if (json.containsKey("bookName"))
			try {
				this.title = StringUtils.getStringOrEmpty(json, "bookName");
			} catch (Exception e) {
			}
		// subCount, read second, overrides likeCount when both keys exist.
		if (json.containsKey("likeCount"))
			try {
				this.likeCount = json.getInteger("likeCount");
			} catch (Exception e) {
			}
		if (json.containsKey("subCount"))
			try {
				this.likeCount = json.getInteger("subCount");
			} catch (Exception e) {
			}

		if (json.containsKey("articleId"))
			try {
				this.articleId = json.getInteger("articleId");
			} catch (Exception e) {
			}
		if (json.containsKey("bookId"))
			try {
				this.bookId = json.getInteger("bookId");
			} catch (Exception e) {
			}
		if (json.containsKey("followCount"))
			try {
				this.followCount = json.getInteger("followCount");
			} catch (Exception e) {
			}
		if (json.containsKey("isPush"))
			try {
				this.isPush = json.getBoolean("isPush");
			} catch (Exception e) {
			}
		if (json.containsKey("isRead"))
			try {
				this.isRead = json.getBoolean("isRead");
			} catch (Exception e) {
			}
		if (json.containsKey("noticeTime"))
			try {
				this.noticeTime = json.getLong("noticeTime");
			} catch (Exception e) {
			}
		// Resolves the raw code, then swaps in the type for the mapped code when that type's value
		// is a key of noticeTypeMap. If fromValue yields null, getValue throws inside the try and
		// noticeType stays null.
		if (json.containsKey("noticeType"))
			try {
				int typeCode = json.getInteger("noticeType");
				this.noticeType = MessageType.fromValue(typeCode);
				if (noticeTypeMap.containsKey(noticeType.getValue())
						&& noticeTypeMap.get(typeCode) != null) {
					this.noticeType = MessageType.fromValue(noticeTypeMap.get(typeCode));
				}

			} catch (Exception e) {
			}
		if (json.containsKey("objectID"))
			try {
				this.objectId = json.getInteger("objectID");
			} catch (Exception e) {
			}
		if (json.containsKey("objectType"))
			try {
				this.objectType = json.getInteger("objectType");
			} catch (Exception e) {
			}
		if (json.containsKey("parentId"))
			try {
				this.parentId = json.getInteger("parentId");
				this.ticketCount = json.getInteger("parentId");
			} catch (Exception e) {
			}
		// The keys are matched with their exact casing (receiveUserid, sendUserid, objectID,
		// noticecontent, sendusername), which differs from the field names.
		if (json.containsKey("receiveUserid"))
			try {
				this.receiveUserId = json.getInteger("receiveUserid");
			} catch (Exception e) {
			}
		if (json.containsKey("sendUserid"))
			try {
				this.sendUserId = json.getInteger("sendUserid");
			} catch (Exception e) {
			}
		if (json.containsKey("noticecontent"))
			try {
				this.noticeContent = StringUtils
						.getStringOrEmpty(json, "noticecontent");
			} catch (Exception e) {
			}
		if (json.containsKey("memo"))
			try {
				this.memo = StringUtils.getStringOrEmpty(json, "memo");
			} catch (Exception e) {
			}
		if (json.containsKey("objectTitle"))
			try {
				this.objectTitle = StringUtils.getStringOrEmpty(json,
						"objectTitle");
				this.ticketTime = StringUtils
						.getStringOrEmpty(json, "objectTitle");
				this.vipTime = StringUtils.getStringOrEmpty(json, "objectTitle");
			} catch (Exception e) {
			}
		if (json.containsKey("head"))
			try {
				this.head = StringUtils.getStringOrEmpty(json, "head");
			} catch (Exception e) {
			}
		if (json.containsKey("sendusername"))
			try {
				this.sendUserName = StringUtils.getStringOrEmpty(json,
						"sendusername");
			} catch (Exception e) {
			}
		// The list is replaced with a new empty one before reading, so a present key whose value
		// is null or not an array leaves an empty list rather than null; items parsed before a
		// failing element are kept.
		if (json.containsKey("likeList"))
			try {
				this.likeList = new ArrayList<LikeUserModel>();
				JSONArray tmp = json.getJSONArray("likeList");
				if (tmp != null) {
					for (int i = 0; i < tmp.size(); ++i) {
						LikeUserModel item = new LikeUserModel(tmp.getJSONObject(i));
						this.likeList.add(item);
					}
				}
			} catch (Exception e) {
			}
		// subList, read after likeList, replaces it entirely when both are present.
		if (json.containsKey("subList"))
			try {
				this.likeList = new ArrayList<LikeUserModel>();
				JSONArray tmp = json.getJSONArray("subList");
				if (tmp != null) {
					for (int i = 0; i < tmp.size(); ++i) {
						LikeUserModel item = new LikeUserModel(tmp.getJSONObject(i));
						this.likeList.add(item);
					}
				}
			} catch (Exception e) {
			}
		if (json.containsKey("fowList"))
			try {
				this.fowList = new ArrayList<LikeUserModel>();
				JSONArray tmp = json.getJSONArray("fowList");
				if (tmp != null) {
					for (int i = 0; i < tmp.size(); ++i) {
						LikeUserModel item = new LikeUserModel(tmp.getJSONObject(i));
						this.fowList.add(item);
					}
				}
			} catch (Exception e) {
			}
		if (json.containsKey("objectType")) {
			try {
				this.objectType = json.getInteger("objectType");
			} catch (Exception e) {

			}
		}
		if (json.containsKey("v")) {
			try {
				this.version = json.getInteger("v");
			} catch (Exception e) {

			}
		}
		if (json.containsKey("cv")) {
			try {
				this.clientVersion = json.getInteger("cv");
			} catch (Exception e) {

			}
		}
		if (json.containsKey("articleType")) {
			try {
				// getIntValue gives 0 for a null value instead of throwing, unlike getInteger
				// above.
				this.articleType = json.getIntValue("articleType");
			} catch (Exception e) {

			}
		}
		if (json.containsKey("opinion")) {
			try {
				this.opinion = StringUtils.getStringOrEmpty(json, "opinion");
			} catch (Exception e) {

			}
		}
		if (json.containsKey("paragraph")) {
			try {
				this.paragraph = StringUtils.getStringOrEmpty(json, "paragraph");
			} catch (Exception e) {

			}
		}
		if (json.containsKey("pId")) {
			try {
				this.pId = json.getIntValue("pId");
			} catch (Exception e) {

			}
		}
		if (json.containsKey("authorName")) {
			try {
				this.authorName = StringUtils
						.getStringOrEmpty(json, "authorName");
			} catch (Exception e) {

			}
		}
		if (json.containsKey("articleTitle")) {
			try {
				this.articleTitle = StringUtils.getStringOrEmpty(json,
						"articleTitle");
			} catch (Exception e) {

			}
		}
		if (json.containsKey("content")) {
			try {
				this.content = StringUtils.getStringOrEmpty(json, "content");
			} catch (Exception e) {

			}
		}
		// comment is read after content and replaces it when both keys are present.
		if (json.containsKey("comment")) {
			try {
				this.content = StringUtils.getStringOrEmpty(json, "comment");
			} catch (Exception e) {

			}
		}
		if (json.containsKey("replyId")) {
			try {
				this.replyId = json.getIntValue("replyId");
			} catch (Exception e) {

			}
		}
		if (json.containsKey("commentId")) {
			try {
				this.commentId = json.getIntValue("commentId");
			} catch (Exception e) {

			}
		}
		// These nested models are not wrapped in try, unlike the fields above. An exception from
		// getJSONObject or a model constructor propagates out of this constructor.
		if (json.containsKey("trend")) {
			JSONObject tempJson = json.getJSONObject("trend");
			if (tempJson != null) {
				this.trend = new AttentionModel(tempJson, 1);
			}
		}

		if (json.containsKey("trend")) {
			JSONObject tempJson = json.getJSONObject("trend");
			if (tempJson != null) {
				this.trend = new AttentionModel(tempJson, 1);
			}
		}
		if (json.containsKey("trendComment")) {
			JSONObject tempJson = json.getJSONObject("trendComment");
			if (tempJson != null) {
				this.trendComment = new ParagraphCommentModel(tempJson, 0,
						ParagraphCommentModel.DynamicMode.DYNAMIC);
			}
		}
	}

	/**
	 * Fills trend-related fields from a detail object after construction. noticeType must be set,
	 * since its value selects the case; a null type throws NullPointerException. trendId is always
	 * overwritten and becomes 0 when the key is absent.
	 */
	public final void loadTrendDetail(JSONObject json){
		trendId = json.getIntValue("trendId");
		switch (noticeType.getValue()){
			// The author comes from objectName and the title from the first customUserTrends
			// entry's content with HTML stripped; title keeps its old value when the array is
			// missing or empty.
			case 67:
				authorName = json.getString("objectName");
				JSONArray commentArray = json.getJSONArray("customUserTrends");
				if (commentArray != null && !commentArray.isEmpty()){
					JSONObject content = commentArray.getJSONObject(0);
					if (content!=null){
						String value = content.getString("content");
						title =  StringUtils.stripHtml(value);
					}
				}
				// The JSONObject local named content is scoped to the if block above, so this clears the
				// field.
				content = "";
				break;
			case 68:
				// getString stores null here when comment is absent.
				content = json.getString("comment");
				break;
			case 69:
				authorName = json.getString("objectName");
				// commentArray is the variable declared under case 67; switch cases share one
				// scope, so it is just reassigned here.
				commentArray = json.getJSONArray("customUserTrends");
				if (commentArray != null && !commentArray.isEmpty()){
					JSONObject content = commentArray.getJSONObject(0);
					if (content!=null){
						String value = content.getString("content");
						title =  StringUtils.stripHtml(value);
					}
				}
				noticeContent = "";
				content = "";
				break;
			case 70:
				content = json.getString("comment");
				break;
			case 71:
				// Takes replyContent from the first reply; with no replies, content keeps its
				// previous value. this.content is needed because the local JSONObject named
				// content hides the field.
				JSONArray replyArray = json.getJSONArray("replies");
				if (replyArray!=null && !replyArray.isEmpty()){
					JSONObject content = replyArray.getJSONObject(0);
					if (content!=null){
						this.content = content.getString("replyContent");
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public String toString() {
		// Labels several fields by their JSON key names, not the field names, and leaves out
		// fields such as trend, content and articleType.
		return "MessageDataModel{" +
				"likeList=" + likeList +
				", title='" + title + '\'' +
				", likeCount=" + likeCount +
				", articleId=" + articleId +
				", fowList=" + fowList +
				", followCount=" + followCount +
				", isPush=" + isPush +
				", isRead=" + isRead +
				", noticeTime=" + noticeTime +
				", noticeType=" + noticeType +
				", objectID=" + objectId +
				", objectType=" + objectType +
				", parentId=" + parentId +
				", receiveUserid=" + receiveUserId +
				", sendUserid=" + sendUserId +
				", noticecontent='" + noticeContent + '\'' +
				", memo='" + memo + '\'' +
				", objectTitle='" + objectTitle + '\'' +
				", head='" + head + '\'' +
				", sendusername='" + sendUserName + '\'' +
				", bookId=" + bookId +
				", v=" + version +
				", cv=" + clientVersion +
				", ticketCount=" + ticketCount +
				", vipTime='" + vipTime + '\'' +
				", ticketTime='" + ticketTime + '\'' +
				'}';
	}
}
