/*
 * Flattens one ranked entry from a JSON object into public fields. The constructor checks keys in
 * a fixed order, and where several keys feed one field, a later present key overwrites an earlier
 * one. The caller's rank type, source and flagged values are stored alongside the parsed data.
 * Name, category and brief also keep a Traditional Chinese copy, made by ChineseUtils when
 * TankeApplication.isTraditionalLanguage is set at the moment the setter runs. Their getters
 * choose between the two copies by the same flag at read time. Keys that are missing leave Java
 * defaults: 0, false or null.
 */
package rank;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;

import app.util.ChineseUtils;
import app.util.StringUtils;

public class RankItem {

    /**
     * vip is true only when the JSON "vip" value equals 1, while isVip stores the raw "isVip"
     * integer; they come from separate keys and are never derived from each other.
     */
    public boolean vip;
    public int isVip;

    public String name;
    /**
     * Traditional copies are written only by the setters while the language flag is on; otherwise
     * they stay null.
     */
    public String nameTraditional;
    public String category;
    public String categoryTraditional;
    public String brief;
    public String briefTraditional;
    public String nickName;
    public String source;
    public String head;
    public String subjectName;
    public String rcmdSource;

    /**
     * Holds a single image: when a cover array has several elements, the last one parsed wins.
     */
    public ImageAttach cover;
    public long endTime;
    public long duration;
    public int userId;
    public int bookType;
    public int orderId;
    public int rankType;
    public int sId;
    public int readCount;
    public int ticketCount;
    public int clubId;
    public int subCount;
    public int likeCount;
    public int isAudio;
    public int objectCount;
    public int clickNum;
    public int count;
    public int objectId;
    public int commentCount;
    /**
     * Supplied by the constructor's caller, not read from the JSON.
     */
    public boolean flagged;
    public int acceptDonation;

    /**
     * A null data object leaves every field at its default, including rankType, source and
     * flagged, because those are assigned inside the null check.
     */
    public RankItem(JSONObject data, int rankType, String source, boolean flagged) {
        if (data != null) {
            try {
                this.rankType = rankType;
                this.flagged = flagged;
                this.source = source;
                if (data.containsKey("clid")) {
                    setClubId(data.getIntValue("clid"));
                }
                // objectId is filled from bookId, then objectId, then articleId; each present key
                // overwrites the previous one, so {"bookId":5,"articleId":9} yields 9.
                if (data.containsKey("bookId")) {
                    setObjectId(data.getIntValue("bookId"));
                }
                if (data.containsKey("objectId")) {
                    setObjectId(data.getIntValue("objectId"));
                }
                if (data.containsKey("articleId")) {
                    setObjectId(data.getIntValue("articleId"));
                }
                if (data.containsKey("userId")) {
                    setUserId(data.getIntValue("userId"));
                }
                if (data.containsKey("orderId")) {
                    setOrderId(data.getIntValue("orderId"));
                }
                if (data.containsKey("sId")) {
                    setSId(data.getIntValue("sId"));
                }
                // commentCount takes commentNum, then commentCount when both are present.
                if (data.containsKey("commentNum")) {
                    setCommentCount(data.getIntValue("commentNum"));
                }
                if (data.containsKey("commentCount")) {
                    setCommentCount(data.getIntValue("commentCount"));
                }
                // readCount comes from readNum or, overriding it, clickCount; the separate
                // clickNum key goes to the clickNum field further down.
                if (data.containsKey("readNum")) {
                    setReadCount(data.getIntValue("readNum"));
                }
                if (data.containsKey("clickCount")) {
                    setReadCount(data.getIntValue("clickCount"));
                }
                // likeCount overrides likeNum in the same way.
                if (data.containsKey("likeNum")) {
                    setLikeCount(data.getIntValue("likeNum"));
                }
                if (data.containsKey("likeCount")) {
                    setLikeCount(data.getIntValue("likeCount"));
                }
                if (data.containsKey("subNum")) {
                    setSubCount(data.getIntValue("subNum"));
                }
                // title overrides bookName when both are present; setName also makes the
                // Traditional copy when the flag is on.
                if (data.containsKey("bookName")) {
                    setName(StringUtils.getStringOrEmpty(data, "bookName"));
                }
                if (data.containsKey("title")) {
                    setName(StringUtils.getStringOrEmpty(data, "title"));
                }
                if (data.containsKey("nickName")) {
                    setNickName(StringUtils.getStringOrEmpty(data, "nickName"));
                }
                if (data.containsKey("categoryName")) {
                    setCategory(StringUtils.getStringOrEmpty(data, "categoryName"));
                }
                if (data.containsKey("brief")) {
                    setBrief(StringUtils.getStringOrEmpty(data, "brief"));
                }
                if (data.containsKey("rcmdSource")) {
                    setRcmdSource(StringUtils.getStringOrEmpty(data, "rcmdSource"));
                }
                // Each array element replaces cover, and "cover" is read after "portraitCover", so
                // {"portraitCover":[a,b],"cover":[c]} leaves c; an empty or null array leaves
                // cover unchanged.
                if (data.containsKey("portraitCover")) {
                    JSONArray arrCover = data.getJSONArray("portraitCover");
                    if (arrCover != null) {
                        for (int i = 0; i < arrCover.size(); i++) {
                            JSONObject coverJson = arrCover.getJSONObject(i);
                            setCover(new ImageAttach(coverJson));
                        }
                    }
                }
                if (data.containsKey("cover")) {
                    JSONArray arrCover = data.getJSONArray("cover");
                    if (arrCover != null) {
                        for (int i = 0; i < arrCover.size(); i++) {
                            JSONObject coverJson = arrCover.getJSONObject(i);
                            setCover(new ImageAttach(coverJson));
                        }
                    }
                }
                if (data.containsKey("clickNum")) {
                    setClickNum(data.getIntValue("clickNum"));
                }
                if (data.containsKey("isAudio")) {
                    setIsAudio(data.getIntValue("isAudio"));
                }
                if (data.containsKey("duration")) {
                    setDuration(data.getLongValue("duration"));
                }
                if (data.containsKey("ticketCount")) {
                    setTicketCount(data.getIntValue("ticketCount"));
                }
                if (data.containsKey("head")) {
                    // head is read with getString directly rather than through
                    // StringUtils.getStringOrEmpty, unlike nickName, brief and the other text
                    // keys.
                    setHead(data.getString("head"));
                }
                if (data.containsKey("objectCount")) {
                    setObjectCount(data.getIntValue("objectCount"));
                }

                if (data.containsKey("vip")) {
                    // Any value other than 1, for example 0 or 2, gives false.
                    setVip(data.getIntValue("vip") == 1);
                }
                if (data.containsKey("isVip")) {
                    setIsVip(data.getIntValue("isVip"));
                }
                if (data.containsKey("endTime")) {
                    setEndTime(data.getLongValue("endTime"));
                }
                if (data.containsKey("subjectName")) {
                    setSubjectName(StringUtils.getStringOrEmpty(data, "subjectName"));
                }
                // count and acceptDonation are assigned directly; they have getters but no
                // setters.
                if (data.containsKey("count")) {
                    this.count = data.getIntValue("count");
                }
                if (data.containsKey("acceptDonation")) {
                    this.acceptDonation = data.getIntValue("acceptDonation");
                }
                if (data.containsKey("bookType")) {
                    setBookType(data.getIntValue("bookType"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public int getAcceptDonation() {
        return acceptDonation;
    }

    /**
     * The constructor may call this up to three times, once per id alias present.
     */
    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getObjectId() {
        return objectId;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHead() {
        return head;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public int getClubId() {
        return clubId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setSId(int sId) {
        this.sId = sId;
    }

    public int getSId() {
        return sId;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getBookType() {
        return bookType;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public int getClickNum() {
        return clickNum;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getObjectCount() {
        return objectCount;
    }

    public void setObjectCount(int objectCount) {
        this.objectCount = objectCount;
    }

    public int getCount() {
        return count;
    }

    public void setIsAudio(int isAudio) {
        this.isAudio = isAudio;
    }

    public int getIsAudio() {
        return isAudio;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    /**
     * Returns an empty string in place of null, so callers can use the result without a null
     * check.
     */
    public String getRcmdSource() {
        return rcmdSource == null ? "" : rcmdSource;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subNum) {
        this.subCount = subNum;
    }

    /**
     * Same null-to-empty rule as getRcmdSource.
     */
    public String getSubjectName() {
        return subjectName == null ? "" : subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    /**
     * The conversion happens here, once; if isTraditionalLanguage is false at this point,
     * categoryTraditional keeps its previous value.
     */
    public void setCategory(String category) {
        this.category = category;
        if (TankeApplication.isTraditionalLanguage) {
            this.categoryTraditional = ChineseUtils.toTraditional(category);
        }
    }

    /**
     * The flag is read again at call time, so if it became true after setCategory ran with it
     * false, this returns categoryTraditional, which may be null.
     */
    public String getCategory() {
        if (TankeApplication.isTraditionalLanguage) {
            return this.categoryTraditional;
        } else {
            return category;
        }
    }

    public void setBrief(String brief) {
        this.brief = brief;
        if (TankeApplication.isTraditionalLanguage) {
            this.briefTraditional = ChineseUtils.toTraditional(brief);
        }
    }

    /**
     * Same flag rule as getCategory.
     */
    public String getBrief() {
        if (TankeApplication.isTraditionalLanguage) {
            return this.briefTraditional;
        } else {
            return brief;
        }
    }

    public void setName(String name) {
        this.name = name;
        if (TankeApplication.isTraditionalLanguage) {
            this.nameTraditional = ChineseUtils.toTraditional(name);
        }
    }

    /**
     * Same flag rule as getCategory.
     */
    public String getName() {
        if (TankeApplication.isTraditionalLanguage) {
            return this.nameTraditional;
        } else {
            return name;
        }
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }


    public boolean isVip() {
        return vip;
    }

    /**
     * Only this setter and the constructor's "vip" check change vip; isVip is unaffected.
     */
    public void setVip(boolean isvip) {
        this.vip = isvip;
    }

    /**
     * Replaces any earlier cover; the constructor calls it once per array element.
     */
    public void setCover(ImageAttach cover) {
        this.cover = cover;
    }

    public ImageAttach getCover() {
        return cover;
    }

}
