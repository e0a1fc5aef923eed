/*
 * Holds one article's summary fields and fills them either positionally or from a fastjson object.
 * Both paths turn the integer status into a DraftStatus through DraftStatus.fromCode, and
 * setStatus does the same afterward.
 */
package advert;

import com.alibaba.fastjson.JSONObject;

import app.page.type.DraftStatus;
import app.util.StringUtils;

/**
 * 文章摘要数据
 */

public class ArticleSummary {
    public String title;
    public long addTime;            //发布时间
    public long lastUpdateTime;     //编辑时间
    public String brief;
    public int articleId;
    public DraftStatus status;

    /**
     * The four counts are kept as strings and are only filled by the JSON constructor; the
     * positional constructor leaves them null.
     */
    public String clickCount;
    public String likeCount;
    public String commentCount;
    public String wordCount;

    public ArticleSummary() {

    }

    /**
     * Sets the six core fields; the parameter order differs from the field order, with articleId
     * before lastUpdateTime and status last as a raw code.
     */
    public ArticleSummary(String _title, long _addTime, String _brief, int _articleId, long _lastUpdateTime, int _status) {
        title = _title;
        addTime = _addTime;
        brief = _brief;
        articleId = _articleId;
        lastUpdateTime = _lastUpdateTime;
        status = DraftStatus.fromCode(_status);
    }

    /**
     * Each key is read only when present and in its own try block, so a missing or unreadable
     * value leaves that field at its default (null, 0 or a null status) while the remaining keys
     * are still read.
     */
    public ArticleSummary(JSONObject jsonObject) {
        if (jsonObject.containsKey("clickCount")) {
            try {
                clickCount = StringUtils.getStringOrEmpty(jsonObject, "clickCount");
            } catch (Exception e) {

            }
        }
        if (jsonObject.containsKey("likeCount")) {
            try {
                likeCount = StringUtils.getStringOrEmpty(jsonObject, "likeCount");
            } catch (Exception e) {

            }
        }
        if (jsonObject.containsKey("commentCount")) {
            try {
                commentCount = StringUtils.getStringOrEmpty(jsonObject, "commentCount");
            } catch (Exception e) {

            }
        }
        if (jsonObject.containsKey("wordCount")) {
            try {
                wordCount = StringUtils.getStringOrEmpty(jsonObject, "wordCount");
            } catch (Exception e) {

            }
        }
        if (jsonObject.containsKey("title")) {
            try {
                title = StringUtils.getStringOrEmpty(jsonObject, "title");
            } catch (Exception e) {

            }
        }
        if (jsonObject.containsKey("addTime")) {
            try {
                // addTime is read as an Integer and widened to long, whereas lastUpdateTime is
                // read directly as a long.
                addTime = jsonObject.getInteger("addTime").intValue();
            } catch (Exception e) {

            }
        }
        if (jsonObject.containsKey("brief")) {
            try {
                brief = StringUtils.getStringOrEmpty(jsonObject, "brief");
            } catch (Exception e) {

            }
        }
        // The id is looked up under the lowercase key articleid.
        if (jsonObject.containsKey("articleid")) {
            try {
                articleId = jsonObject.getInteger("articleid");
            } catch (Exception e) {

            }
        }
        if (jsonObject.containsKey("lastUpdateTime")) {
            try {
                lastUpdateTime = jsonObject.getLongValue("lastUpdateTime");
            } catch (Exception e) {

            }
        }
        if (jsonObject.containsKey("status")) {
            try {
                status = DraftStatus.fromCode(jsonObject.getInteger("status"));
            } catch (Exception e) {

            }
        }
    }

    public void setStatus(int code) {
        status = DraftStatus.fromCode(code);
    }
}
