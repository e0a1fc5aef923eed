/*
 * Builds one comment from a JSON object whose key names differ between endpoints, mapping each
 * known variant onto one set of public fields. Each key is read in its own try block, so a value
 * of the wrong type only leaves that field at its default while the rest still parse. Where
 * several keys feed one field, the key read last wins when present, and status, read after
 * deleteFlag, can override deleteFlag. A null object leaves every field at its initial value, as
 * does the no-argument constructor for callers that fill fields by hand.
 */
package com.valdazo.tanke.ui.detailpage.comment;

import android.text.SpannableStringBuilder;

import app.comment.list.CommentItem;
import app.util.StringUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class CommentDataModel {
    public int authorType = 0;
    public long time;
    public String head;
    public String badgeUrl = "";
    public String postusername;
    public int postuserid;
    public String comment;
    public int likeCount;
    public boolean isLike;
    public int replyCount;
    public int objectId;
    public int commentid;
    public long postTime;
    public int type;
    public String nickName;
    public int like;
    /**
     * Starts empty and is refilled by whichever reply key is present, so it is non-null after
     * either constructor.
     */
    public ArrayList<CommentItem> replyInfos = new ArrayList<>();
    public boolean userIsVip = false; // 是否为VIP
    public int commentType = 0;
    public int isHot = 0;
    public int isNew = 0;
    public int deleteFlag = 0;
    /**
     * Not set by this class; it stays null until other code assigns it.
     */
    public SpannableStringBuilder commentStringBuilder;
    /**
     * Defaults to 2, which the status mapping pairs with deleteFlag 0; a parsed status may
     * overwrite deleteFlag, as in the constructor.
     */
    public int status = 2 ; // 状态，同时决定 deleteFlag
    public CommentDataModel() {

    }

    /**
     * nameKey is the caller's key for the poster's name; aObjectId becomes objectId whatever the
     * JSON holds.
     */
    public CommentDataModel(JSONObject infoObject, String nameKey, int aObjectId) {
        if (infoObject == null) {
            return;
        }

        try {
            if (infoObject.containsKey("authorType")) {
                authorType = infoObject.getIntValue("authorType");
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("type")) {
                type = infoObject.getIntValue("type");
            }
        } catch (Exception e) {
        }

        // time also seeds postTime, so a comment with only time still has a post time; postTime
        // and createTime are read later and override it.
        try {
            if (infoObject.containsKey("time")) {
                time = infoObject.getLongValue("time");
                postTime = time;
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("head")) {
                head = StringUtils.optString(infoObject,"head");
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("badgeUrl")) {
                badgeUrl = StringUtils.optString(infoObject,"badgeUrl");
            }
        } catch (Exception e) {
        }

        // Three key spellings feed postuserid; because of the read order, postUserId wins over
        // userId, which wins over postuserid.
        try {
            if (infoObject.containsKey("postuserid")) {
                postuserid = infoObject.getIntValue("postuserid");
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("userId")) {
                postuserid = infoObject.getIntValue("userId");
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("postUserId")) {
                postuserid = infoObject.getIntValue("postUserId");
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey(nameKey)) {
                postusername = StringUtils.optString(infoObject,nameKey);
            }
        } catch (Exception e) {
        }

        // nickName, when present, replaces the name read through nameKey and is also kept in
        // nickName.
        try {
            if (infoObject.containsKey("nickName")) {
                postusername = StringUtils.optString(infoObject,"nickName");
                nickName = postusername;
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("comment")) {
                comment = StringUtils.optString(infoObject,"comment");
            }
        } catch (Exception e) {
        }

        // content holds a JSON string that is parsed again, and its inner content field replaces
        // comment; a string that fails to parse leaves the earlier comment in place.
        try {
            if (infoObject.containsKey("content")) {
                JSONObject jsonObject = JSON.parseObject(infoObject.getString("content"));
                if (jsonObject != null && jsonObject.containsKey("content")) {
                    comment = StringUtils.optString(jsonObject,"content");
                }
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("postTime")) {
                postTime = infoObject.getLongValue("postTime");
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("createTime")) {
                postTime = infoObject.getLongValue("createTime");
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("isLike")) {
                isLike = infoObject.getBooleanValue("isLike");
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("likeCount")) {
                likeCount = infoObject.getIntValue("likeCount");
            }
        } catch (Exception e) {
        }

        // A like key overrides isLike: 1 means liked and any other value means not liked.
        try {
            if (infoObject.containsKey("like")) {
                like = infoObject.getIntValue("like");
                isLike = like == 1;
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("replyCount")) {
                replyCount = infoObject.getIntValue("replyCount");
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("articleID")) {
                objectId = infoObject.getIntValue("articleID");
            }
        } catch (Exception e) {
        }
        try {
            if (infoObject.containsKey("objectId")) {
                objectId = infoObject.getIntValue("objectId");
            }
        } catch (Exception e) {
        }

        // The argument replaces whatever articleID or objectId supplied above.
        objectId = aObjectId;

        // Three id spellings feed commentid; commentId wins over acId, which wins over commentid.
        try {
            if (infoObject.containsKey("commentid")) {
                commentid = infoObject.getIntValue("commentid");
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("acId")) {
                commentid = infoObject.getIntValue("acId");
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("commentId")) {
                commentid = infoObject.getIntValue("commentId");
            }
        } catch (Exception e) {
        }

        try {
            if (infoObject.containsKey("deleteFlag")) {
                deleteFlag = infoObject.getIntValue("deleteFlag");
            }
        } catch (Exception ignored) {
        }

        // Status maps onto deleteFlag and overrides the deleteFlag key: 2 gives 0, 0 gives 2, and
        // 1, -1 and -2 give -1. Any other status, such as 3, keeps the deleteFlag read above. For
        // example, status 0 with deleteFlag 0 in the JSON ends with deleteFlag 2.
        try {
            if (infoObject.containsKey("status")) {
                status = infoObject.getIntValue("status");
                switch (status) {
                    case 2:
                        deleteFlag = 0;
                        break;
                    case 1:
                        deleteFlag = -1;
                        break;
                    case 0:
                        deleteFlag = 2;
                        break;
                    case -1:
                        deleteFlag = -1;
                        break;
                    case -2:
                        deleteFlag = -1;
                        break;
                }
            }
        } catch (Exception ignored) {
        }


        //回复列表，不同接口使用的键名不同
        try {
            // Each reply key that is present clears the list before filling it, so with several
            // present the later key (replies, then replys) wins instead of merging; null entries
            // are skipped.
            if (infoObject.containsKey("replyInfos")) {
                JSONArray replyInfoArray = infoObject.getJSONArray("replyInfos");
                if (replyInfoArray != null) {
                    if (replyInfos == null) {
                        replyInfos = new ArrayList<>();
                    } else {
                        replyInfos.clear();
                    }
                    for (int i = 0; i < replyInfoArray.size(); i++) {
                        JSONObject jsonObject = replyInfoArray.getJSONObject(i);
                        if (jsonObject != null) {
                            CommentItem commentItem = new CommentItem(jsonObject);
                            replyInfos.add(commentItem);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Same fill as replyInfos; when present it replaces that list.
        try {
            if (infoObject.containsKey("replies")) {
                JSONArray replyInfoArray = infoObject.getJSONArray("replies");
                if (replyInfoArray != null) {
                    if (replyInfos == null) {
                        replyInfos = new ArrayList<>();
                    } else {
                        replyInfos.clear();
                    }
                    for (int i = 0; i < replyInfoArray.size(); i++) {
                        JSONObject jsonObject = replyInfoArray.getJSONObject(i);
                        if (jsonObject != null) {
                            CommentItem commentItem = new CommentItem(jsonObject);
                            replyInfos.add(commentItem);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        // Read last, so when present this list is the one kept.
        try {
            if (infoObject.containsKey("replys")) {
                JSONArray replyInfoArray = infoObject.getJSONArray("replys");
                if (replyInfoArray != null) {
                    if (replyInfos == null) {
                        replyInfos = new ArrayList<>();
                    } else {
                        replyInfos.clear();
                    }
                    for (int i = 0; i < replyInfoArray.size(); i++) {
                        JSONObject jsonObject = replyInfoArray.getJSONObject(i);
                        if (jsonObject != null) {
                            CommentItem commentItem = new CommentItem(jsonObject);
                            replyInfos.add(commentItem);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        // Only vip 1 marks the user as VIP; any other value clears the flag.
        try {
            if (infoObject.containsKey("vip")) {
                int vip = infoObject.getIntValue("vip");
                userIsVip = vip == 1;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public String toString() {
        // Covers only part of the fields; head, user id, times and replies are left out.
        return "CommentDataModel{" +
                "comment='" + comment + '\'' +
                ", likeCount=" + likeCount +
                ", replyCount=" + replyCount +
                ", objectId=" + objectId +
                ", commentid=" + commentid +
                ", type=" + type +
                ", nickName='" + nickName + '\'' +
                ", like=" + like +
                ", commentType=" + commentType +
                ", status=" + status +
                '}';
    }
}
