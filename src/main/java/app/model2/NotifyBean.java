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
                // Read with k0, while the other int fields in this constructor use l0.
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
