/*
 * Holds the fields of one article summary parsed from a fastjson object. The two constructors read
 * two JSON shapes. The first takes a single cover object and the key "categoryname", while the
 * second also accepts "id" for the article id, reads "categoryName" and takes the first entry of a
 * cover array. A key that is absent leaves its field at 0 or null, and a null object leaves every
 * field unset. The string and cover getters turn null into an empty value, except getRcmdSource.
 */
package app.article;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.bean.ImageAttach;

public class ArticleSummary {
    public int articleId;
    public String title;
    public String brief;
    public String categoryName;
    public int clickCount;
    public ImageAttach cover;
    public int contentType;
    public String rcmdSource;

    /**
     * Integer keys are read through getIntValue, which gives 0 when the key holds null.
     */
    public ArticleSummary(JSONObject json) {
        if (json != null) {
            if (json.containsKey("articleId")) {
                this.setArticleId(json.getIntValue("articleId"));
            }

            if (json.containsKey("clickCount")) {
                this.setClickCount(json.getIntValue("clickCount"));
            }

            if (json.containsKey("title")) {
                this.setTitle(json.getString("title"));
            }

            if (json.containsKey("brief")) {
                this.setBrief(json.getString("brief"));
            }

            // This shape uses a lowercase key, while the second constructor reads "categoryName".
            if (json.containsKey("categoryname")) {
                this.setCategoryName(json.getString("categoryname"));
            }

            if (json.containsKey("cover")) {
                this.setCover(new ImageAttach(json.getJSONObject("cover")));
            }

            if (json.containsKey("contentType")) {
                this.setContentType(json.getIntValue("contentType"));
            }

            if (json.containsKey("rcmdSource")) {
                this.setRcmdSource(json.getString("rcmdSource"));
            }
        }

    }

    /**
     * Reads the second JSON shape.
     */
    public ArticleSummary(JSONObject json, boolean coverAsList) {
        if (json != null) {
            if (json.containsKey("articleId")) {
                this.setArticleId(json.getIntValue("articleId"));
            } else if (json.containsKey("id")) {
                this.setArticleId((int)json.getInteger("id"));
            }

            if (json.containsKey("clickCount")) {
                this.setClickCount(json.getIntValue("clickCount"));
            }

            if (json.containsKey("title")) {
                this.setTitle(json.getString("title"));
            }

            if (json.containsKey("brief")) {
                this.setBrief(json.getString("brief"));
            }

            if (json.containsKey("categoryName")) {
                this.setCategoryName(json.getString("categoryName"));
            }

            if (json.containsKey("cover")) {
                // Here the cover comes as a list; only the first entry is used
                JSONArray covers = json.getJSONArray("cover");
                // An empty array leaves cover null, and getCover then returns a blank ImageAttach.
                if (covers.size() > 0) {
                    this.setCover(new ImageAttach(covers.getJSONObject(0)));
                }
            }

            if (json.containsKey("contentType")) {
                this.setContentType(json.getIntValue("contentType"));
            }

            if (json.containsKey("rcmdSource")) {
                this.setRcmdSource(json.getString("rcmdSource"));
            }
        }

    }

    public int getArticleId() {
        return this.articleId;
    }

    public String getBrief() {
        // Null becomes an empty string here and in getCategoryName and getTitle, so callers can
        // use the result directly.
        return this.brief == null ? "" : this.brief;
    }

    public String getCategoryName() {
        return this.categoryName == null ? "" : this.categoryName;
    }

    public int getClickCount() {
        return this.clickCount;
    }

    public int getContentType() {
        return this.contentType;
    }

    public ImageAttach getCover() {
        // A missing cover gives a fresh ImageAttach on each call, so changes made to it are not
        // kept.
        return this.cover == null ? new ImageAttach() : this.cover;
    }

    public String getRcmdSource() {
        // Unlike the other string getters, this returns null when the key was absent.
        return this.rcmdSource;
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCover(ImageAttach cover) {
        this.cover = cover;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
