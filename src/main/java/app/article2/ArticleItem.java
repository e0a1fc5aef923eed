/*
 * Parses one announcement from a fastjson JSONObject into title, brief, content and startTime, and
 * exposes them through getters and setters. Each field is read only when its key is present, and a
 * read that throws is ignored. Either way the field keeps its default of null or 0, and a null
 * object leaves every field at its default.
 */
package app.article2;

import com.alibaba.fastjson.JSONObject;

public class ArticleItem {

    public String title;
    public String brief;
    public long startTime;
    public String content;

    /**
     * Each key is read in its own try block, so a failed read affects only that field and parsing
     * continues with the next key.
     */
    public ArticleItem(JSONObject json) {
        if (json == null) {
            return;
        }
        if (json.containsKey("title")) {
            try {
                title = json.getString("title");
            } catch (Exception e) {

            }
        }
        // brief is read from the key spelled "breif"; that exact spelling is the one looked up.
        if (json.containsKey("breif")) {
            try {
                brief = json.getString("breif");
            } catch (Exception e) {

            }
        }
        if (json.containsKey("content")) {
            try {
                content = json.getString("content");
            } catch (Exception e) {

            }
        }
        // startTime stays 0 when the key is absent or unreadable, and AnnouncementViewHolder then
        // shows an empty time.
        if (json.containsKey("startTime")) {
            try {
                startTime = json.getLong("startTime");
            } catch (Exception e) {

            }
        }
    }


    public String getBrief() {
        return brief;
    }



    public String getContent() {
        return content;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }



    public void setContent(String content) {
        this.content = content;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
