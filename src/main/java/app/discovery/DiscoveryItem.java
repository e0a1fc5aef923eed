/*
 * Holds one recommended article as the discovery list shows it, filled either through its setters
 * or from a parsed JSON object. The JSON constructor copies only the keys that are present, so
 * absent keys leave ints at 0, strings at null and the attachment list empty. An exception during
 * parsing is printed and swallowed, so the item keeps whatever fields were set before it.
 */
package app.discovery;

import com.talbezo.tanke.bean.RecommendArticleAttach;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.util.StringUtils;

public class DiscoveryItem {
    public DiscoveryItem() {
        //Default empty constructor
    }
    
    /**
     * Keys are read in this order, and a throw at one key skips all later ones; a malformed
     * "attaches" entry still keeps every scalar field read above it.
     */
    public DiscoveryItem(JSONObject item) {
        try {
            if (item.containsKey("userId")) {
                setUserId(item.getIntValue("userId"));
            }
            if (item.containsKey("nickname")) {
                setNickname(StringUtils.getStringOrEmpty(item, "nickname"));
            }
            // The "head" key becomes the avatar.
            if (item.containsKey("head")) {
                setAvatar(StringUtils.getStringOrEmpty(item, "head"));
            }
            if (item.containsKey("articleId")) {
                setArticleId(item.getIntValue("articleId"));
            }
            if (item.containsKey("title")) {
                setTitle(StringUtils.getStringOrEmpty(item, "title"));
            }
            if (item.containsKey("brief")) {
                setBrief(StringUtils.getStringOrEmpty(item, "brief"));
            }
            if (item.containsKey("likeCount")) {
                setLikeCount(item.getIntValue("likeCount"));
            }
            // "isVip" stays an int; the holder treats only the value 1 as VIP, and missing keys
            // leave 0.
            if (item.containsKey("isVip")) {
                setVip(item.getIntValue("isVip"));
            }
            if (item.containsKey("categoryName")) {
                setCategoryName(StringUtils.getStringOrEmpty(item, "categoryName"));
            }
            if (item.containsKey("commentNum")) {
                setCommentNum(item.getIntValue("commentNum"));
            }
            if (item.containsKey("audioStatus")) {
                setAudioStatus(item.getIntValue("audioStatus"));
            }
            if (item.containsKey("rcmdSource")) {
                setRcmdSource(StringUtils.getStringOrEmpty(item, "rcmdSource"));
            }
            // Attachments are appended in array order; the list holder shows only the first one.
            if (item.containsKey("attaches")) {
                JSONArray attaches = item.getJSONArray("attaches");
                // A "attaches" key holding null or an empty array leaves the list empty.
                if (attaches != null) {
                    int length = attaches.size();
                    if (length > 0) {
                        for (int i = 0; i < length; i++) {
                            RecommendArticleAttach model = new RecommendArticleAttach();
                            JSONObject attach = attaches.getJSONObject(i);
                            model.url = StringUtils.getStringOrEmpty(attach, "url");
                            model.crop = attach.getBoolean("crop");
                            // Missing x, y, w or h read as 0, and a zero w or h makes the holder
                            // fall back to a fixed picture ratio.
                            model.x = attach.getIntValue("x");
                            model.y = attach.getIntValue("y");
                            model.w = attach.getIntValue("w");
                            model.h = attach.getIntValue("h");
                            getAttaches().add(model);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts empty; setAttaches may replace it with any list, including null.
     */
    public List<RecommendArticleAttach> attaches = new ArrayList<RecommendArticleAttach>();
    public String brief;
    public String categoryName;
    public String avatar;
    public String nickname;
    public String rcmdSource;
    public String title;
    public int articleId;
    public int commentNum;
    public int likeCount;
    public int vip;
    public int userId;
    public int audioStatus;

    public int getArticleId() {
        return articleId;
    }

    public List<RecommendArticleAttach> getAttaches() {
        // Replaces a null list with a new empty one, so callers such as the constructor can always
        // add to the result.
        if (attaches == null) {
            attaches = new ArrayList<RecommendArticleAttach>();
        }
        return attaches;
    }

    public int getAudioStatus() {
        return audioStatus;
    }

    public String getBrief() {
        return brief;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getVip() {
        return vip;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRcmdSource() {
        // The only getter that maps null to an empty string; the other string getters can return
        // null.
        return rcmdSource == null ? "" : rcmdSource;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setAttaches(List<RecommendArticleAttach> attaches) {
        this.attaches = attaches;
    }

    public void setAudioStatus(int audioStatus) {
        this.audioStatus = audioStatus;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
