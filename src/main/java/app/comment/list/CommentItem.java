/*
 * Builds a comment record from a fastjson object by copying each key that is present into a public
 * field, so absent keys keep the field defaults. Several keys feed the same field, and the later
 * check wins. createAt replaces createTime, and time replaces both. acId replaces replyId, and
 * nickName replaces the postusername value in username. An explicit isDelete value replaces the
 * deletion state inferred from the text.
 */
package app.comment.list;

import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.util.StringUtils;

public class CommentItem {

    public String username;
    public String content;
    public SpannableStringBuilder styledContent;
    public long createTime;
    public int userId;
    public int vip;
    public String headUrl;
    public int authorType;
    public int replyId;
    // 0为未删除，-1为已删除
    public int deleteState = 0;
    /**
     * Starts at 2 and keeps that value unless the JSON has a status key.
     */
    public int status = 2;
    public long time;
    public String nickName;
    public int parentId;

    /**
     * Leaves every field at its default, so status is 2 and deleteState is 0.
     */
    public CommentItem() {}

    public CommentItem(JSONObject commentJson)
    {
        if (commentJson.containsKey("postusername")) {
            username = StringUtils.getStringOrEmpty(commentJson, "postusername");
        }
        // The assignment inside the condition fills content before the comparison. A comment whose
        // text is exactly the fixed deletion notice is marked -1 without an isDelete key.
        if (commentJson.containsKey("content") && StringUtils.isValidText(content = StringUtils.getStringOrEmpty(commentJson, "content"))
                && content.equals("抱歉，此回复已被回复者删除。")) {
            deleteState = -1;
        }
        // content 也可能是 JSON 字符串，解析失败时忽略
        if (commentJson.containsKey("content")) {
            try {
                // When the text parses to an object that has its own content key, the field is
                // overwritten with the inner text. The deletion-notice check then runs again on
                // that inner value.
                JSONObject jsonObj = JSON.parseObject(commentJson.getString("content"));
                if (jsonObj != null && jsonObj.containsKey("content")) {
                    if (StringUtils.isValidText(content = StringUtils.getStringOrEmpty(jsonObj, "content")) && content.equals("抱歉，此回复已被回复者删除。")) {
                        deleteState = -1;
                    }
                }
            } catch (Exception e) {
            }
        }
        if (commentJson.containsKey("createTime")) {
            createTime = commentJson.getLongValue("createTime");
        }
        if (commentJson.containsKey("createAt")) {
            // Checked after createTime, so when both keys exist createAt decides the value.
            createTime = commentJson.getLongValue("createAt");
        }
        if (commentJson.containsKey("userId")) {
            userId = commentJson.getIntValue("userId");
        }
        if (commentJson.containsKey("vip")) {
            vip = commentJson.getIntValue("vip");
        }
        if (commentJson.containsKey("head")) {
            headUrl = StringUtils.getStringOrEmpty(commentJson, "head");
        }
        if (commentJson.containsKey("authorType")) {
            authorType = commentJson.getIntValue("authorType");
        }
        if (commentJson.containsKey("replyId")) {
            replyId = commentJson.getIntValue("replyId");
        }
        if (commentJson.containsKey("acId")) {
            // acId is checked after replyId, so for example replyId 5 with acId 9 leaves replyId
            // at 9.
            replyId = commentJson.getIntValue("acId");
        }
        if (commentJson.containsKey("isDelete")) {
            // Overrides the text-based detection in both directions: matching notice text with
            // isDelete 0 ends as 0.
            deleteState = commentJson.getIntValue("isDelete");
        }
        if (commentJson.containsKey("status")) {
            status = commentJson.getIntValue("status");
        }
        if (commentJson.containsKey("time")) {
            time = commentJson.getLongValue("time");
            // The time key wins over both createTime and createAt because it is applied last.
            createTime = time;
        }
        if (commentJson.containsKey("nickName")) {
            nickName = commentJson.getString("nickName");
            // A nickName replaces any username taken from postusername.
            username = nickName;
        }
        if (commentJson.containsKey("parentId")) {
            parentId = commentJson.getIntValue("parentId");
        }
    }
}
