/*
 * Holds one article read from a fastjson object and can serve its title and brief in traditional
 * Chinese. While the global isTraditionalLanguage flag is on, setTitle and setBrief also keep a
 * copy converted through ChineseUtils.toTraditional. getTitle and getBrief check the same flag
 * again at read time to pick the copy or the original. The constructor routes title and brief
 * through those setters, so the copies are built during parsing.
 */
package app.model2;

import com.talbezo.tanke.app.TankeApplication;

import app.util.ChineseUtils;
import app.util.StringUtils;
import com.alibaba.fastjson.JSONObject;

public class Article {
    /**
     * @display 文章ID
     */
    public int articleId;
    /**
     * @display 文章介绍
     */
    public String brief;

    /**
     * Filled only by setBrief while the language flag is true; otherwise it stays null.
     */
    public String briefTraditional;

    /**
     * @display 添加时间
     */
    public long addTime = 0;
    /**
     * @display 文章类型
     */
    public int articleType;
    /**
     * @display 文章标题
     */
    public String title;

    public String titleTraditional;

    /**
     * 是否会员可见
     */
    public int isVip;

    /**
     * 是否有音频内容
     */
    public int audio;

    /**
     * 来源
     */
    public String rcmdSource;

    public Article() {
    }

    /**
     * item must not be null, since containsKey is called on it directly. Only keys that are
     * present are copied, so absent numeric keys keep 0 and absent strings keep null.
     */
    public Article(JSONObject item) {
        if (item.containsKey("title")) {
            setTitle(StringUtils.getStringOrEmpty(item, "title"));
        }
        if (item.containsKey("brief")) {
            setBrief(StringUtils.getStringOrEmpty(item, "brief"));
        }
        if (item.containsKey("addTime")) {
            setAddTime(item.getLongValue("addTime"));
        }
        if (item.containsKey("articleId")) {
            setArticleId(item.getIntValue("articleId"));
        }
        if (item.containsKey("articleType")) {
            setArticleType(item.getIntValue("articleType"));
        }
        if (item.containsKey("isVip")) {
            setIsVip(item.getIntValue("isVip"));
        }
        if (item.containsKey("audio")) {
            setAudio(item.getIntValue("audio"));
        }
        if (item.containsKey("rcmdSource")) {
            setRcmdSource(StringUtils.getStringOrEmpty(item, "rcmdSource"));
        }
    }

    public long getAddTime() {
        return addTime;
    }

    public int getArticleId() {
        return articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getAudio() {
        return audio;
    }

    public String getBrief() {
        // If the flag was false when setBrief ran and is true now, this returns null, because the
        // traditional copy was never built.
        if (TankeApplication.isTraditionalLanguage) {
            return briefTraditional;
        }
        return brief;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getRcmdSource() {
        return rcmdSource;
    }

    public String getTitle() {
        if (TankeApplication.isTraditionalLanguage) {
            return titleTraditional;
        }
        return title;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setAudio(int audio) {
        this.audio = audio;
    }

    public void setBrief(String brief) {
        this.brief = brief;
        if (TankeApplication.isTraditionalLanguage) {
            this.briefTraditional = ChineseUtils.toTraditional(this.brief);
        }
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    /**
     * The conversion runs on every call while the flag is on. With the flag off, an earlier
     * titleTraditional is left as it was.
     */
    public void setTitle(String title) {
        this.title = title;
        if (TankeApplication.isTraditionalLanguage) {
            this.titleTraditional = ChineseUtils.toTraditional(this.title);
        }
    }
}
