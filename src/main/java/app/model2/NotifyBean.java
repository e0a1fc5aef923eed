package app.model2;

import com.alibaba.fastjson.JSONObject;

/**
 * Notification flags and counts read from a JSONObject object. Every field keeps its default (0, or an
 * empty id) when the object is null or the key is missing.
 */
public class NotifyBean {

    /**
     * Starts as an empty string rather than null, and stays that way when lastNoticeId is absent
     * from the object.
     */
    public String lastNoticeId = "";
    //是否有更新的追更书籍 0没有，1有
    public int isHaveBookSub = 0;
    //是否有更新的小活动 0没有，1有
    public int isHaveSmallActivity = 0;
    // 首次显示推荐追更
    public int recommendFollowFirstShow = 0;
    //是否有推荐追更 0没有，1有
    public int isHaveRecommendFollow = 0;
    //未读通知消息
    public int noticeCount = 0;
    /**
     * Same 0/1 convention as the setter comments below: 0 no update, 1 has update.
     */
    public int isHaveFeedBack = 0;
    public int isHaveSub = 0;
    /**
     * A count, not a flag, so values above 1 are expected.
     */
    public int newFollowCount = 0;
    public int isHaveVipFeedBack = 0;
    //是否有更新的书架
    public int isBookshelfSub = 0;

    /** Unread messages in all ("count" of the count request). */
    public int count = 0;
    /**
     * Counts by message kind. favoriteTag names the favourites count the client holds:
     * UserSession takes a new favourites count only when the tag changes.
     */
    public String favoriteTag = "";
    public int favoriteCount = 0;
    public int commentCount = 0;
    public int mentionCount = 0;
    public int fansCount = 0;
    public int replyCount = 0;
    public int rewardCount = 0;
    public int systemCount = 0;
    public int likeCount = 0;
    public int attentionCount = 0;


    public NotifyBean() {
        super();
    }

    /**
     * Only keys that are present overwrite a field, so a partial object leaves the rest at their
     * defaults. isHaveRecommendFollow is never read here and changes only through its setter.
     */
    public NotifyBean(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (jsonObject.containsKey("isHaveBookSub")) {
                isHaveBookSub = jsonObject.getInteger("isHaveBookSub");
            }
            if (jsonObject.containsKey("isHaveSmallActivity")) {
                isHaveSmallActivity = jsonObject.getInteger("isHaveSmallActivity");
            }
            if (jsonObject.containsKey("recommendFollowFirstShow")) {
                recommendFollowFirstShow = jsonObject.getInteger("recommendFollowFirstShow");
            }
            if (jsonObject.containsKey("noticeCount")) {
                noticeCount = jsonObject.getInteger("noticeCount");
            }
            if (jsonObject.containsKey("isHaveFeedBack")) {
                isHaveFeedBack = jsonObject.getInteger("isHaveFeedBack");
            }
            if (jsonObject.containsKey("isHaveSub")) {
                isHaveSub = jsonObject.getInteger("isHaveSub");
            }

            if (jsonObject.containsKey("newFollowCount")) {
                // Read with getIntValue, while the other int fields in this constructor use getInteger.
                newFollowCount = jsonObject.getIntValue("newFollowCount");
            }

            if (jsonObject.containsKey("lastNoticeId")) {
                lastNoticeId = jsonObject.getString("lastNoticeId");
            }

            if (jsonObject.containsKey("isHaveVipFeedBack")) {
                isHaveVipFeedBack = jsonObject.getInteger("isHaveVipFeedBack");
            }

            if(jsonObject.containsKey("isBookshelfSub")){
                isBookshelfSub = jsonObject.getInteger("isBookshelfSub");
            }

            if (jsonObject.containsKey("count")) {
                count = jsonObject.getIntValue("count");
            }
            if (jsonObject.containsKey("favoriteTag")) {
                String tag = jsonObject.getString("favoriteTag");
                favoriteTag = tag == null ? "" : tag;
            }
            favoriteCount = intOr(jsonObject, "favoriteCount", favoriteCount);
            commentCount = intOr(jsonObject, "commentCount", commentCount);
            mentionCount = intOr(jsonObject, "mentionCount", mentionCount);
            fansCount = intOr(jsonObject, "fansCount", fansCount);
            replyCount = intOr(jsonObject, "replyCount", replyCount);
            rewardCount = intOr(jsonObject, "rewardCount", rewardCount);
            systemCount = intOr(jsonObject, "systemCount", systemCount);
            likeCount = intOr(jsonObject, "likeCount", likeCount);
            attentionCount = intOr(jsonObject, "attentionCount", attentionCount);

        }
    }


    /**
     * The getter and setter names drop the "is" of the field name isBookshelfSub.
     */
    public int getBookshelfSub(){
        return isBookshelfSub;
    }
    public int getIsHaveBookSub() {
        return isHaveBookSub;
    }

    public int getIsHaveFeedBack() {
        return isHaveFeedBack;
    }

    public int getIsHaveRecommendFollow() {
        return isHaveRecommendFollow;
    }

    public int getIsHaveSmallActivity() {
        return isHaveSmallActivity;
    }

    public int getIsHaveSub() {
        return isHaveSub;
    }

    public int getIsHaveVipFeedBack() {
        return isHaveVipFeedBack;
    }

    public String getLastNoticeId() {
        return lastNoticeId;
    }

    public int getNewFollowCount() {
        return newFollowCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public int getRecommendFollowFirstShow() {
        return recommendFollowFirstShow;
    }

    public void setBookshelfSub(int isBookshelfSub) {
        this.isBookshelfSub = isBookshelfSub;
    }
    public void setIsHaveBookSub(int isHaveBookSub) {
        this.isHaveBookSub = isHaveBookSub;
    }

    //0表示无更新1表示有更新
    public void setIsHaveFeedBack(int isHaveFeedBack) {
        this.isHaveFeedBack = isHaveFeedBack;
    }

    //0表示无更新1表示有更新
    public void setIsHaveRecommendFollow(int isHaveRecommendFollow) {
        this.isHaveRecommendFollow = isHaveRecommendFollow;
    }

    //0表示无更新1表示有更新
    public void setIsHaveSmallActivity(int isHaveSmallActivity) {
        this.isHaveSmallActivity = isHaveSmallActivity;
    }

    //0表示无更新1表示有更新
    public void setIsHaveSub(int isHaveSub) {
        this.isHaveSub = isHaveSub;
    }

    //0表示无更新1表示有更新
    public void setIsHaveVipFeedBack(int isHaveVipFeedBack) {
        this.isHaveVipFeedBack = isHaveVipFeedBack;
    }

    public void setLastNoticeId(String lastNoticeId) {
        this.lastNoticeId = lastNoticeId;
    }

    public void setNewFollowCount(int newFollowCount) {
        this.newFollowCount = newFollowCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public void setRecommendFollowFirstShow(int recommendFollowFirstShow) {
        this.recommendFollowFirstShow = recommendFollowFirstShow;
    }


    private static int intOr(JSONObject jsonObject, String key, int current) {
        return jsonObject.containsKey(key) ? jsonObject.getIntValue(key) : current;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFavoriteTag() {
        return favoriteTag;
    }

    public void setFavoriteTag(String favoriteTag) {
        this.favoriteTag = favoriteTag == null ? "" : favoriteTag;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getMentionCount() {
        return mentionCount;
    }

    public void setMentionCount(int mentionCount) {
        this.mentionCount = mentionCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    @Override
    public String toString() {
        return "NotifyBean{" +
                "lastNoticeId=" + lastNoticeId +
                ", isHaveBookSub=" + isHaveBookSub +
                ", isHaveSmallActivity=" + isHaveSmallActivity +
                ", recommendFollowFirstShow=" + recommendFollowFirstShow +
                ", isHaveRecommendFollow=" + isHaveRecommendFollow +
                ", isBookshelfSub=" + isBookshelfSub +
                ", noticeCount=" + noticeCount +
                ", isHaveFeedBack=" + isHaveFeedBack +
                ", isHaveSub=" + isHaveSub +
                ", newFollowCount=" + newFollowCount +
                '}';
    }


}
