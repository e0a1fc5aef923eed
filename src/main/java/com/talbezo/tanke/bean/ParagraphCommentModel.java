/*
 * Builds one comment model, and its nested replies, from JSON objects in several response shapes,
 * and carries it between Android components as a Parcelable. The constructors record authorId (and
 * pId where given) first and then hand the JSON to one of three parsers. Each parser tests keys in
 * a fixed order, so when several alias keys are present the last one checked wins. Reply arrays
 * are parsed recursively into child models, then tagged relative to the parent comment's poster
 * and authorId. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.talbezo.tanke.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论Model
 */

public class ParagraphCommentModel implements Parcelable {

    /**
     * 内容数据
     */
    private String comment;
    /**
     * 评论id
     */
    private int commentId;
    /**
     * 评论状态 0 表示正常评论 1 表示已经删除
     */
    private int deleteFlag;
    /**
     * 点赞数
     */
    private int likeCount;
    /**
     * 回复数
     */
    private int replyCount;
    /**
     * 评论时间
     */
    private long time;
    /**
     * 用户ID
     */
    private int postUserId;
    /**
     * nick
     */
    private String nickName;
    /**
     * 头像的地址
     */
    private String head;
    /**
     * 认证类型
     */
    private int authorType;
    /**
     * 是否点赞 自带 0 否 1 是
     */
    private int like;
    /**
     * 是否会员
     */
    private int vip;
    /**
     * 回复id
     */
    private int replyId;
    /**
     * 作者ID
     */
    private int authorId;
    /**
     * 是否是作者 自带
     */
    private boolean isAuthor;
    /**
     * 楼层Id
     */
    private int pId;
    /**
     * 是否是楼主
     */
    private boolean isOriginPoster;

    /**
     * 礼物类型的时候，会直接返回一个里面包含字段content
     */
    private String giftComment;
    /**
     * 是否是热评
     */
    private boolean isHot;
    /**
     * 是否是根评论
     */
    private boolean isRoot = true;
    /**
     * 根评论的人是谁
     */
    private int rootCommentUserId;

    /**
     * Stays null unless a parser finds a non-empty reply array; each element is another
     * ParagraphCommentModel built by the same parsers.
     */
    private List<ParagraphCommentModel> replies;

    /**
     * 评论类型  0默认评论  2 礼物
     */
    private int type;

    /**
     * Filled only from the "commentType" key in handleData; it is kept apart from type, which is
     * what triggers gift handling.
     */
    private int commentType;

    /**
     * 1表示置顶
     */
    private int isTop;

    /**
     * Starts as "" so getBadgeUrl returns an empty string rather than null when no "badgeUrl" key
     * is present.
     */
    private String badgeUrl = "";

    /**
     * No parser reads this; it is set only through setVoteInfoJson or restored from a Parcel.
     */
    private String voteInfoJson;

    /**
     * All fields keep their defaults here: isRoot true, badgeUrl "", numbers 0 and other strings
     * null.
     */
    public ParagraphCommentModel() {
    }

    /**
     * 按 DynamicMode 区分解析内容
     */
    public ParagraphCommentModel(JSONObject jsonObject, int authorId, DynamicMode mode) {
        // Assigned before parsing because setPostUserId, called inside the parsers, compares
        // against authorId, and reply tagging reads this.authorId.
        this.authorId = authorId;
        // DYNAMIC keeps at most 2 replies and DYNAMIC_ALL passes Integer.MAX_VALUE, so Math.min
        // yields the full array size. A null mode makes the enum switch throw
        // NullPointerException.
        switch (mode) {
            case DYNAMIC:
                handleDynamicData(jsonObject, 2);
                break;
            case DYNAMIC_REPLY:
                handDynamicReply(jsonObject);
                break;
            case DYNAMIC_ALL:
                handleDynamicData(jsonObject, Integer.MAX_VALUE);
                break;
        }
        // Recomputed after parsing so isAuthor holds even when no user-id key was present. In that
        // case postUserId stays 0, and isAuthor is true only if authorId is also 0.
        setAuthor(authorId == postUserId);
    }

    /**
     * Uses the handleData shape without a pId, so children built from "replies" get pId 0.
     */
    public ParagraphCommentModel(JSONObject msgData, int authorId) {
        this.authorId = authorId;

        handleData(msgData);
        setAuthor(authorId == postUserId);
    }

    public ParagraphCommentModel(JSONObject msgData, int authorId, int pId) {
        this.authorId = authorId;
        // pId must be set before handleData, because children under "replies" copy it with setPid
        // while parsing.
        this.pId = pId;
        handleData(msgData);
        setAuthor(authorId == postUserId);

    }

    /**
     * authorId stays 0 here, so isAuthor ends up true only when postUserId is 0. The parent
     * parsers then overwrite isAuthor on each child they build with this constructor.
     */
    public ParagraphCommentModel(JSONObject data) {
        handleData(data);
    }

    /**
     * Later keys overwrite earlier ones. With both "content" and "comment", the text from
     * "comment" is kept. With userId 5 and commentPostUserId 9, postUserId ends as 9.
     */
    private void handleDynamicData(JSONObject jsonObject, int howMuchRepliesToShow) {
        if (jsonObject.containsKey("commentId")) {
            setCommentId(jsonObject.getIntValue("commentId"));
        }
        if (jsonObject.containsKey("commentDeleteFlag")) {
            setDeleteFlag(jsonObject.getIntValue("commentDeleteFlag"));
        }
        if (jsonObject.containsKey("content")) {
            String content = StringUtils.getStringOrEmpty(jsonObject, "content");
            setComment(content);
        }
        if (jsonObject.containsKey("comment")) {
            String comment = StringUtils.getStringOrEmpty(jsonObject, "comment");
            setComment(comment);
        }
        if (jsonObject.containsKey("commentLikeCount")) {
            setLikeCount(jsonObject.getIntValue("commentLikeCount"));
        }
        if (jsonObject.containsKey("replyCount")) {
            setReplyCount(jsonObject.getIntValue("replyCount"));
        }
        if (jsonObject.containsKey("userId")) {
            setPostUserId(jsonObject.getIntValue("userId"));
        }
        if (jsonObject.containsKey("postUserId")) {
            setPostUserId(jsonObject.getIntValue("postUserId"));
        }
        if (jsonObject.containsKey("commentPostUserId")) {
            setPostUserId(jsonObject.getIntValue("commentPostUserId"));
        }
        if (jsonObject.containsKey("commentAuthorName")) {
            setNickName(jsonObject.getString("commentAuthorName"));
        }
        if (jsonObject.containsKey("commentAuthorType")) {
            setAuthorType(jsonObject.getIntValue("commentAuthorType"));
        }
        if (jsonObject.containsKey("commentUserHead")) {
            String userHead = StringUtils.getStringOrEmpty(jsonObject, "commentUserHead");
            setHead(userHead);
        }
        if (jsonObject.containsKey("badgeUrl")) {
            String badgeUrl = StringUtils.getStringOrEmpty(jsonObject, "badgeUrl");
            setBadgeUrl(badgeUrl);
        }
        if (jsonObject.containsKey("commentPostTime")) {
            setTime(jsonObject.getLongValue("commentPostTime"));
        }
        if (jsonObject.containsKey("isLikeComment")) {
            setLike(jsonObject.getIntValue("isLikeComment"));
        }
        if (jsonObject.containsKey("isCommentUserVip")) {
            setVip(jsonObject.getIntValue("isCommentUserVip"));
        }
        if (jsonObject.containsKey("isHotComment")) {
            int isHot = jsonObject.getIntValue("isHotComment");
            setHot(isHot == 1);//1是热评，0不是
        }
        if (jsonObject.containsKey("replies")) {
            // A failure while reading the array is caught and dropped, so the comment itself still
            // loads. setReplies runs only after the loop ends, so replies then keep their earlier
            // value.
            try {
                JSONArray array = jsonObject.getJSONArray("replies");
                if (array != null && array.size() > 0) {
                    List<ParagraphCommentModel> comments = new ArrayList<>();
                    // The bound is the smaller of the cap and the array size. With 5 replies in
                    // DYNAMIC mode, only indices 0 and 1 are parsed.
                    for (int i = 0; i < Math.min(howMuchRepliesToShow, array.size()); i++) {
                        JSONObject replyJson = array.getJSONObject(i);
                        if (replyJson != null) {
                            // Each reply is parsed in DYNAMIC_REPLY mode with the parent's
                            // authorId. It is then marked as origin poster when its poster equals
                            // this comment's poster, and its root user is set to that poster.
                            ParagraphCommentModel commentModel = new ParagraphCommentModel(replyJson,
                                    this.authorId, DynamicMode.DYNAMIC_REPLY);
                            int id = commentModel.getPostUserId();
                            int belongTo = this.getPostUserId();
                            commentModel.setOriginPoster(id == belongTo);
                            commentModel.setAuthor(id == this.authorId);
                            commentModel.setRootCommentUserId(belongTo);
                            comments.add(commentModel);
                        }
                    }
                    // Reached only for a non-empty array, so an empty or null "replies" leaves
                    // replies as it was.
                    setReplies(comments);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads only the reply-prefixed keys plus the shared replyCount and badgeUrl. It never sets
     * replies, type or the hot flag, so models built this way have no nested replies.
     */
    public void handDynamicReply(JSONObject replyInfoData) {
        if (replyInfoData.containsKey("commentId")) {
            setCommentId(replyInfoData.getIntValue("commentId"));
        }
        if (replyInfoData.containsKey("replyId")) {
            setReplyId(replyInfoData.getIntValue("replyId"));
        }
        if (replyInfoData.containsKey("replyDeleteFlag")) {
            setDeleteFlag(replyInfoData.getIntValue("replyDeleteFlag"));
        }
        if (replyInfoData.containsKey("replyContent")) {
            String content = StringUtils.getStringOrEmpty(replyInfoData, "replyContent");
            setComment(content);
        }
        if (replyInfoData.containsKey("replyLikeCount")) {
            setLikeCount(replyInfoData.getIntValue("replyLikeCount"));
        }
        if (replyInfoData.containsKey("replyCount")) {
            setReplyCount(replyInfoData.getIntValue("replyCount"));
        }
        if (replyInfoData.containsKey("replyUserId")) {
            // Goes through setPostUserId, which re-evaluates isAuthor against the authorId already
            // stored.
            setPostUserId(replyInfoData.getIntValue("replyUserId"));
        }
        if (replyInfoData.containsKey("replyUserName")) {
            setNickName(replyInfoData.getString("replyUserName"));
        }
        if (replyInfoData.containsKey("replyAuthorType")) {
            setAuthorType(replyInfoData.getIntValue("replyAuthorType"));
        }
        if (replyInfoData.containsKey("replyHead")) {
            String replyHead = StringUtils.getStringOrEmpty(replyInfoData, "replyHead");
            setHead(replyHead);
        }
        if (replyInfoData.containsKey("badgeUrl")) {
            String badgeUrl = StringUtils.getStringOrEmpty(replyInfoData, "badgeUrl");
            setBadgeUrl(badgeUrl);
        }
        if (replyInfoData.containsKey("replyPostTime")) {
            setTime(replyInfoData.getLongValue("replyPostTime"));
        }
        if (replyInfoData.containsKey("isReplyLike")) {
            setLike(replyInfoData.getIntValue("isReplyLike"));
        }
        if (replyInfoData.containsKey("isReplyUserVip")) {
            setVip(replyInfoData.getIntValue("isReplyUserVip"));
        }
    }

    /**
     * The broadest parser, accepting several alias keys per field; the alias checked last wins.
     * With both "time" and "createTime" present, time holds createTime.
     */
    private void handleData(JSONObject data) {
        /**
         * 段评拿的是acId，动态拿的是 commentid
         */
        if (data.containsKey("commentId")) {
            setCommentId(data.getIntValue("commentId"));
        }
        if (data.containsKey("commentid")) {
            // The lowercase key overrides "commentId", and "acId" further down overrides both.
            setCommentId(data.getIntValue("commentid"));
        }
        if (data.containsKey("deleteFlag")) {
            setDeleteFlag(data.getIntValue("deleteFlag"));
        }
        if (data.containsKey("isDelete")) {
            // "isDelete" is checked after "deleteFlag", so it wins when both are present.
            setDeleteFlag(data.getIntValue("isDelete"));
        }

        if (data.containsKey("type")) {
            setType(data.getIntValue("type"));
        }
        if (data.containsKey("comment")) {
            setComment(StringUtils.getStringOrEmpty(data, "comment"));
        }

        if (data.containsKey("likeCount")) {
            setLikeCount(data.getIntValue("likeCount"));
        }
        if (data.containsKey("replyLikeCount")) {
            // "replyLikeCount" overrides "likeCount" when both appear.
            setLikeCount(data.getIntValue("replyLikeCount"));
        }
        if (data.containsKey("replyCount")) {
            setReplyCount(data.getIntValue("replyCount"));
        }
        if (data.containsKey("time")) {
            setTime(data.getLongValue("time"));
        }
        if (data.containsKey("createAt")) {
            setTime(data.getLongValue("createAt"));
        }
        if (data.containsKey("postTime")) {
            setTime(data.getLongValue("postTime"));
        }
        if (data.containsKey("createTime")) {
            setTime(data.getLongValue("createTime"));
        }
        if (data.containsKey("postUserId")) {
            setPostUserId(data.getIntValue("postUserId"));
        }
        if (data.containsKey("postuserid")) {
            setPostUserId(data.getIntValue("postuserid"));
        }
        if (data.containsKey("userId")) {
            // "userId" is checked last of the three poster-id keys. Each call also re-evaluates
            // isAuthor.
            setPostUserId(data.getIntValue("userId"));
        }
        if (data.containsKey("nickName")) {
            setNickName(data.getString("nickName"));
        }
        if (data.containsKey("nickname")) {
            setNickName(data.getString("nickname"));
        }
        if (data.containsKey("postusername")) {
            // "postusername" is checked last, so it overrides "nickName" and "nickname".
            setNickName(data.getString("postusername"));
        }
        if (data.containsKey("head")) {
            setHead(StringUtils.getStringOrEmpty(data, "head"));
        }
        if (data.containsKey("replyUserHead")) {
            setHead(StringUtils.getStringOrEmpty(data, "replyUserHead"));
        }

        if (data.containsKey("badgeUrl")) {
            setBadgeUrl(StringUtils.getStringOrEmpty(data, "badgeUrl"));
        }

        if (data.containsKey("authorType")) {
            setAuthorType(data.getIntValue("authorType"));
        }
        if (data.containsKey("like")) {
            setLike(data.getIntValue("like"));
        }
        if (data.containsKey("isLike")) {
            setLike(data.getIntValue("isLike"));
        }
        if (data.containsKey("vip")) {
            setVip(data.getIntValue("vip"));
        }
        if (data.containsKey("isVip")) {
            setVip(data.getIntValue("isVip"));
        }

        if (data.containsKey("replyId")) {
            setReplyId(data.getIntValue("replyId"));
        }

        // Overwrites any text taken from "comment" above. The acId branch below may overwrite it
        // again.
        if (data.containsKey("content")) {
            String content = StringUtils.getStringOrEmpty(data, "content");
            setComment(content);
        }

        if (data.containsKey("isHot")) {
            int isHot = data.getIntValue("isHot");
            setHot(isHot == 1);//1是热评，0不是
        }
        if (data.containsKey("commentType")) {
            setCommentType(data.getIntValue("commentType"));
        }

        if (data.containsKey("isTop")) {
            setIsTop(data.getIntValue("isTop"));
        }

        // With "acId" present, the id comes from acId and the text from a JSON object nested
        // inside "content". For example, content {"content":"hi"} gives comment "hi". An empty
        // content gives "".
        if (data.containsKey("acId")) {
            setCommentId(data.getIntValue("acId"));

            String content = StringUtils.getStringOrEmpty(data, "content");
            String text = "";
            if (!TextUtils.isEmpty(content)) {
                // This parse sits outside any try, so a content string that fastjson cannot read
                // as an object raises an exception out of the constructor.
                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject != null) {
                    text = StringUtils.getStringOrEmpty(jsonObject, "content");
                }
            }
            setComment(text);
        }

        if (data.containsKey("replies")) {
            try {
                JSONArray array = data.getJSONArray("replies");
                if (array != null && array.size() > 0) {
                    List<ParagraphCommentModel> comments = new ArrayList<>();
                    //段评固定显示2条
                    for (int i = 0; i < Math.min(2, array.size()); i++) {
                        JSONObject replyJson = array.getJSONObject(i);
                        if (replyJson != null) {
                            ParagraphCommentModel commentModel = new ParagraphCommentModel(replyJson);
                            //回复会有用数据，所以直接传入
                            commentModel.setCommentId(this.commentId);
                            commentModel.setPid(pId);

                            int id = commentModel.getPostUserId();
                            int belongTo = this.getPostUserId();
                            commentModel.setOriginPoster(id == belongTo);
                            commentModel.setAuthor(id == this.authorId);

                            commentModel.setRootCommentUserId(belongTo);
                            comments.add(commentModel);
                        }
                    }
                    setReplies(comments);
                }
            } catch (Exception e) {
            }
        }

        // Unlike the other two reply keys, "replyInfos" has no cap and does not pass pId down.
        if (data.containsKey("replyInfos")) {
            try {
                JSONArray array = data.getJSONArray("replyInfos");
                if (array != null && array.size() > 0) {
                    List<ParagraphCommentModel> comments = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject replyJson = array.getJSONObject(i);
                        if (replyJson != null) {
                            ParagraphCommentModel commentModel = new ParagraphCommentModel(replyJson);
                            //回复会有用数据，所以直接传入
                            commentModel.setCommentId(this.commentId);
                            int id = commentModel.getPostUserId();
                            int belongTo = this.getPostUserId();
                            commentModel.setOriginPoster(id == belongTo);
                            commentModel.setAuthor(id == this.authorId);
                            commentModel.setRootCommentUserId(belongTo);
                            comments.add(commentModel);
                        }
                    }
                    setReplies(comments);
                }
            } catch (Exception e) {
            }
        }
        // Checked after "replies" and "replyInfos". If several are non-empty, the last one
        // replaces the earlier list.
        if (data.containsKey("replys")) {
            try {
                JSONArray array = data.getJSONArray("replys");
                if (array != null && array.size() > 0) {
                    List<ParagraphCommentModel> comments = new ArrayList<>();
                    //段评固定显示2条
                    for (int i = 0; i < Math.min(2, array.size()); i++) {
                        JSONObject replyJson = array.getJSONObject(i);
                        if (replyJson != null) {
                            ParagraphCommentModel commentModel = new ParagraphCommentModel(replyJson);
                            //回复会有用数据，所以直接传入
                            commentModel.setCommentId(this.commentId);
                            // The child's own acId was set as its commentId during its parse, then
                            // overwritten with the parent's id above. Copying it into replyId
                            // keeps it.
                            commentModel.setReplyId(replyJson.getIntValue("acId"));

                            int id = commentModel.getPostUserId();
                            int belongTo = this.getPostUserId();
                            commentModel.setOriginPoster(id == belongTo);
                            commentModel.setAuthor(id == this.authorId);
                            commentModel.setRootCommentUserId(belongTo);
                            comments.add(commentModel);
                        }
                    }
                    setReplies(comments);
                }
            } catch (Exception e) {
            }
        }
        // Runs after every key is read, because comment and type are final only at this point.
        // Only non-deleted comments of type 2 are unwrapped.
        if (deleteFlag == 0 && type == 2) {
            handleGiftComment();
        }
    }

    /**
     * Keeps the raw text in giftComment. If comment is a JSON object with a "content" key, comment
     * becomes that inner text; otherwise comment is left as is. For {"content":"roses"}, comment
     * becomes "roses". A second call would store "roses" as giftComment.
     */
    public void handleGiftComment() {
        if (!TextUtils.isEmpty(comment)) {
            this.giftComment = comment;
            JSONObject json = JSON.isValidObject(comment) ? JSON.parseObject(comment) : null;
            if (json != null) {
                if (json.containsKey("content")) {
                    comment = StringUtils.getStringOrEmpty(json, "content");
                }
            }
        }
    }

    public int getAuthorId() {
        return authorId;
    }

    public int getAuthorType() {
        return authorType;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getComment() {
        return comment;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public String getGiftComment() {
        return giftComment;
    }

    public String getHead() {
        return head;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getLike() {
        return like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPid() {
        return pId;
    }

    public int getPostUserId() {
        return postUserId;
    }

    public List<ParagraphCommentModel> getReplies() {
        return replies;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getRootCommentUserId() {
        return rootCommentUserId;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public int getVip() {
        return vip;
    }

    public String getVoteInfoJson() {
        return voteInfoJson;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isOriginPoster() {
        return isOriginPoster;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public void setAuthor(boolean author) {
        // Sets the flag directly with no check; the reply parsers rely on this to override the
        // value computed from authorId.
        isAuthor = author;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
        // Re-evaluates isAuthor so the flag stays consistent with the new authorId.
        setAuthor(authorId == postUserId);
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setGiftComment(String giftComment) {
        this.giftComment = giftComment;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOriginPoster(boolean originPoster) {
        isOriginPoster = originPoster;
    }

    public void setPid(int pId) {
        this.pId = pId;
    }

    public void setPostUserId(int postUserId) {
        this.postUserId = postUserId;
        // Each poster change re-evaluates isAuthor. This is why the constructors store authorId
        // before parsing.
        setAuthor(authorId == postUserId);
    }

    public void setReplies(List<ParagraphCommentModel> replies) {
        this.replies = replies;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setRoot(boolean root) {
        // No parser calls this, so parsed replies still report isRoot as true unless a caller
        // changes it.
        isRoot = root;
    }

    public void setRootCommentUserId(int rootCommentUserId) {
        this.rootCommentUserId = rootCommentUserId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVoteInfoJson(String voteInfoJson) {
        this.voteInfoJson = voteInfoJson;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.commentId);
        dest.writeInt(this.deleteFlag);
        dest.writeInt(this.type);
        dest.writeString(this.comment);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.replyCount);
        dest.writeLong(this.time);
        dest.writeInt(this.postUserId);
        dest.writeString(this.nickName);
        dest.writeString(this.head);
        dest.writeInt(this.authorType);
        dest.writeInt(this.like);
        dest.writeInt(this.vip);
        // Nested replies are written through this same method, one per child; writeTypedList also
        // records a null list.
        dest.writeTypedList(this.replies);
        dest.writeInt(this.replyId);
        dest.writeInt(this.authorId);
        dest.writeByte(this.isAuthor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOriginPoster ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rootCommentUserId);
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRoot ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pId);
        dest.writeString(this.giftComment);
        dest.writeInt(this.commentType);
        dest.writeInt(this.isTop);
        dest.writeString(this.voteInfoJson);
        dest.writeString(this.badgeUrl);
    }

    /**
     * Reads in the same order writeToParcel writes. createTypedArrayList restores a null replies
     * list as null.
     */
    public ParagraphCommentModel(Parcel in) {
        this.commentId = in.readInt();
        this.deleteFlag = in.readInt();
        this.type = in.readInt();
        this.comment = in.readString();
        this.likeCount = in.readInt();
        this.replyCount = in.readInt();
        this.time = in.readLong();
        this.postUserId = in.readInt();
        this.nickName = in.readString();
        this.head = in.readString();
        this.authorType = in.readInt();
        this.like = in.readInt();
        this.vip = in.readInt();
        this.replies = in.createTypedArrayList(ParagraphCommentModel.CREATOR);
        this.replyId = in.readInt();
        this.authorId = in.readInt();
        this.isAuthor = in.readByte() != 0;
        this.isOriginPoster = in.readByte() != 0;
        this.rootCommentUserId = in.readInt();
        this.isHot = in.readByte() != 0;
        this.isRoot = in.readByte() != 0;
        this.pId = in.readInt();
        this.giftComment = in.readString();
        this.commentType = in.readInt();
        this.isTop = in.readInt();
        this.voteInfoJson = in.readString();
        this.badgeUrl = in.readString();
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances, including the nested
     * replies read through createTypedArrayList.
     */
    public static final Parcelable.Creator<ParagraphCommentModel> CREATOR = new Parcelable.Creator<ParagraphCommentModel>() {
        @Override
        public ParagraphCommentModel createFromParcel(Parcel source) {
            return new ParagraphCommentModel(source);
        }

        @Override
        public ParagraphCommentModel[] newArray(int size) {
            return new ParagraphCommentModel[size];
        }
    };

    /**
     * Chooses the parser in the three-argument constructor. DYNAMIC and DYNAMIC_ALL differ only in
     * the reply cap.
     */
    public enum DynamicMode {
        DYNAMIC, DYNAMIC_REPLY, DYNAMIC_ALL;

        DynamicMode() {
        }
    }
}
