/*
 * Holds one user's profile for the attention and follow list. It can be built empty, as a section
 * title, from explicit values, from a JSONObject or from a database Cursor. The empty flag starts
 * true and is cleared only by setUserId, setHead, setNickName and setSignature, so isEmpty reports
 * whether any of these was ever called. Follow status is written into the process-wide ItemCache
 * under the current userId, and getFollowStatus reads it back from there, so userId must be set
 * before setFollowStatus. Nicknames taken from JSON also fill tag, firstSpell and pinyin through
 * TextSplitUtils.
 */
package app.group;

import android.database.Cursor;

import app.model2.ItemCache;
import app.page.type.FollowStatus;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.TextSplitUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * 关注用户信息
 */

public class AttentionUserInfo {

    public int userId;

    public String head;

    public String nickName;

    public String signature;

    public int authorType;

    /**
     * toString prints this field, while getFollowStatus reads ItemCache, so the two can disagree
     * when another instance has cached a different status for the same userId.
     */
    public FollowStatus followStatus = FollowStatus.None;

    public String pinyin;

    public String firstSpell;

    public int vip = 0;

    public String tag;

    /**
     * Set only by the title constructor; every other instance keeps "".
     */
    public String specialTitleTag = "";

    /**
     * True until one of the four identity setters runs.
     */
    public boolean empty = true;

    public AttentionUserInfo() {
        empty = true;
    }

    /**
     * A title entry has no userId or profile, so it stays empty and its tag equals the title.
     */
    public AttentionUserInfo(String specialTitleTag) {
        empty = true;
        this.specialTitleTag = specialTitleTag;
        this.tag = specialTitleTag;
    }

    /**
     * The fields are assigned directly rather than through their setters, so empty stays true
     * here. userId is set before setFollowStatus so the status is cached under the right id.
     */
    public AttentionUserInfo(int followStatus, int userId, String head, String nickName,
                             String signature) {
        empty = true;
        this.userId = userId;
        setFollowStatus(FollowStatus.fromValue(followStatus));
        this.head = head;
        this.nickName = nickName;
        this.signature = signature;
    }

    public AttentionUserInfo(JSONObject jsonObject, boolean hasTag) {

        // "userid" is read first, and "userId" is used only if userId is still 0. For example,
        // {"userid":5,"userId":7} gives 5, and {"userid":0,"userId":7} gives 7.
        if (jsonObject.containsKey("userid")) {
            try {
                // getInteger returns null for a JSON null, and unboxing that null into the int
                // parameter throws; the catch swallows it and leaves userId unchanged.
                setUserId(jsonObject.getInteger("userid"));
            } catch (Exception e) {

            }
        }
        if (jsonObject.containsKey("userId")) {
            try {
                if (getUserId() == 0) {
                    setUserId(jsonObject.getInteger("userId"));
                }
            } catch (Exception e) {

            }
        }
        if (jsonObject.containsKey("authorType")) {
            try {
                setAuthorType(jsonObject.getInteger("authorType"));
            } catch (Exception e) {

            }
        }
        if (jsonObject.containsKey("head")) {
            try {
                setHead(StringUtils.getStringOrEmpty(jsonObject, "head"));
            } catch (Exception e) {

            }
        }
        if (jsonObject.containsKey("nickName")) {
            try {
                setNickName(StringUtils.getStringOrEmpty(jsonObject, "nickName"));
                // An empty nickname gets the "#" tag and blank spellings instead of running the
                // TextSplitUtils conversions.
                if (CommonUtils.isEmpty(getNickName())) {
                    setTag("#");
                    setFirstSpell("");
                    setPinyin("");
                } else {
                    setTag(TextSplitUtils.toTag(getNickName()));
                    setFirstSpell(TextSplitUtils.toFirstSpell(getNickName()));
                    setPinyin(TextSplitUtils.toPinyin(getNickName()));
                }
            } catch (Exception e) {

            }
        }
        // The lowercase key is handled after "nickName", so when both keys are present this one
        // overwrites the name and all three derived values.
        if (jsonObject.containsKey("nickname")) {
            try {
                setNickName(StringUtils.getStringOrEmpty(jsonObject, "nickname"));
                if (CommonUtils.isEmpty(getNickName())) {
                    setTag("#");
                    setFirstSpell("");
                    setPinyin("");
                } else {
                    setTag(TextSplitUtils.toTag(getNickName()));
                    setFirstSpell(TextSplitUtils.toFirstSpell(getNickName()));
                    setPinyin(TextSplitUtils.toPinyin(getNickName()));
                }
            } catch (Exception e) {

            }
        }
        if (jsonObject.containsKey("signature")) {
            try {
                setSignature(StringUtils.getStringOrEmpty(jsonObject, "signature"));
            } catch (Exception e) {
            }
        }
        // When hasTag is true, "follow" is ignored: the field stays None and ItemCache is not
        // written, so getFollowStatus returns whatever was already cached for this userId.
        if (!hasTag) {
            if (jsonObject.containsKey("follow")) {
                try {
                    setFollowStatus(FollowStatus.fromValue(jsonObject.getInteger("follow")));
                } catch (Exception e) {
                }
            }
        }
        if(jsonObject.containsKey("vip")){
            try {
                setVip(jsonObject.getInteger("vip"));
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null cursor leaves every field at its default and empty true. The cursor must already sit
     * on a row, and unlike the JSON constructor nothing here catches failures.
     */
    public AttentionUserInfo(Cursor cursor) {
        if (cursor != null) {
            setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            setHead(cursor.getString(cursor.getColumnIndex("head")));
            setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
            setSignature(cursor.getString(cursor.getColumnIndex("signature")));
            setAuthorType(cursor.getInt(cursor.getColumnIndex("authorType")));
            // userId is read first, so the status read here is cached under that id.
            setFollowStatus(FollowStatus.fromValue(cursor.getInt(cursor.getColumnIndex("followStatus"))));
            setTag(cursor.getString(cursor.getColumnIndex("tag")));
            setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
            // The column is read under the capitalised name "FirstSpell".
            setFirstSpell(cursor.getString(cursor.getColumnIndex("FirstSpell")));
            setVip(cursor.getInt(cursor.getColumnIndex("vip")));

        }
    }

    public int getAuthorType() {
        return authorType;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public FollowStatus getFollowStatus() {
        // The result depends on ItemCache and the current userId, not on the followStatus field.
        return ItemCache.getInstance().getItem(userId);
    }

    public void setFollowStatus(FollowStatus inFollowStatus) {
        // The cache entry is keyed by the userId at call time; changing userId later leaves this
        // entry under the old id.
        ItemCache.getInstance().putItem(userId, inFollowStatus);
        followStatus = inFollowStatus;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
        empty = false;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        empty = false;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
        empty = false;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String PinYin) {
        this.pinyin = PinYin;
    }

    public String getFirstSpell() {
        return firstSpell;
    }

    public void setFirstSpell(String FirstSpell) {
        this.firstSpell = FirstSpell;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
        empty = false;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getSpecialTitleTag() {
        return specialTitleTag;
    }

    @Override
    public String toString() {
        return "AttentionUserInfoData [userId=" + userId + ", head=" + head + ", nickName="
                + nickName + ", signature=" + signature + ", authorType=" + authorType
                + ", followStatus=" + followStatus + ", tag=" + tag + ", PinYin=" + pinyin
                + ", FirstSpell=" + firstSpell + ", specialTitleTag=" + specialTitleTag
                + ", isEmpty=" + empty + "]";
    }

    public boolean isEmpty() {
        return empty;
    }
}
