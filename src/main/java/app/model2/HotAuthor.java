/*
 * Holds one author row with plain accessors and two conversions. setTier turns an int into a
 * FollowStatus through FollowStatus.fromValue, and setMemo stores a traditional-script copy of the
 * memo when the global traditional-language flag is on. getMemo reads the same flag to pick which
 * copy to return.
 */
package app.model2;

import com.talbezo.tanke.app.TankeApplication;

import app.page.type.FollowStatus;
import app.util.ChineseUtils;

public class HotAuthor {

    public int rank;
    public int userId;
    public String nickName;
    public int authorType;

    public int fansCount;
    public FollowStatus tier;

    public int likeCount;

    public String memo;
    public String head;

    public String traditionalMemo;


    public int getRank() {
        return rank;
    }

    public int getAuthorType() {
        return authorType;
    }

    public int getFansCount() {
        return fansCount;
    }

    public FollowStatus getTier() {
        return tier;
    }


    public String getHead() {
        return head;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getMemo() {
        // Returns traditionalMemo only while the flag is on. That field is filled only if the flag
        // was also on when setMemo ran; otherwise it holds null on a fresh object, or a value from
        // an earlier call.
        return TankeApplication.isTraditionalLanguage ? traditionalMemo : memo;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserId() {
        return userId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    /**
     * The setter takes the raw int while getTier returns the converted FollowStatus, so the value
     * goes in as an int and comes out as an enum.
     */
    public void setTier(int tier) {
        this.tier = FollowStatus.fromValue(tier);
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMemo(String memo) {
        this.memo = memo;
        if (TankeApplication.isTraditionalLanguage) {
            this.traditionalMemo = ChineseUtils.toTraditional(memo);
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The label reads "HotAuthors", and rank, tier and traditionalMemo are left out of the
        // text.
        return "HotAuthors [userId=" + userId + ", nickName=" + nickName + ", authorType=" + authorType
                + ", fansCount=" + fansCount + ", likeCount=" + likeCount + ", memo=" + memo + ", head=" + head
                + "]";
    }

}
