/*
 * Holds one book entry, filled either through setters or from a fastjson JSONObject whose keys are
 * copied only when present, so absent keys leave Java defaults or the field initializers. Display
 * strings go through setters that also store a traditional-Chinese copy made by
 * ChineseUtils.toTraditional, but only while TankeApplication.isTraditionalLanguage is true. The
 * getters for book name, category name, prefix, sub name and title return that copy when the flag
 * is on and simplifiedOnly is false. The flag is read both at set time and at get time, so a
 * traditional copy exists only if the flag was already on when the setter ran.
 */
package app.bookinfo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;

import java.util.ArrayList;
import java.util.List;

import app.util.ChineseUtils;
import app.util.StringUtils;

public class BookInfo {
    public int bookId;
    public String bookName;
    public int userId;
    public int kId;
    public int subNum;
    public String nickName;
    public String categoryId;
    public String clickNum;
    public String reactionNum;
    public String commentNum;
    public String rcmdSource;
    /**
     * Null until set; the JSON constructor sets it to a list, possibly empty, whenever the "tags"
     * key is present.
     */
    public List<TagItemModel> tags;
    public int articleId;
    public long updateTime;
    public int kind;
    public ImageAttach portraitCover;
    public String categoryName;
    public String kindName;
    public String subName;
    /**
     * Separate from nickName: filled from the "nickname" key through setNickname, which keeps no
     * traditional copy, and read back through getNicknameValue.
     */
    public String nickname;
    public String title;
    public String prefix;
    /**
     * Starts as an empty list, so getRecommendArticles returns a non-null list until
     * setRecommendArticles replaces it.
     */
    public ArrayList<RecommendArticleAttach> recommendArticles = new ArrayList<>();
    public int pageCount;
    public long timestamp;
    /**
     * When true, the language-aware getters return the stored simplified text even while the
     * traditional language flag is on.
     */
    public boolean simplifiedOnly = false;
    /**
     * Each traditional copy is written by the matching setter only while
     * TankeApplication.isTraditionalLanguage is true; otherwise it stays null.
     */
    public String bookNameTraditional;
    public String categoryNameTraditional;
    public String kindNameTraditional;
    public String subNameTraditional;
    public String nickNameTraditional;
    public String titleTraditional;
    public String prefixTraditional;
    public boolean hidden = false;
    public String extraInfo;

    public BookInfo() {
    }

    public int getUserId() {
        return userId;
    }

    public int getKId() {
        return kId;
    }

    public boolean isSimplifiedOnly() {
        return simplifiedOnly;
    }

    /**
     * Copies each known key only when containsKey finds it, so a partial object fills only those
     * fields, and a null object gives the same state as the no-argument constructor. Display
     * strings go through the setters, so their traditional copies are built here too.
     */
    public BookInfo(JSONObject jsonObject) {
        super();
        if (jsonObject != null) {
            if (jsonObject.containsKey("bookId")) {
                this.bookId = jsonObject.getIntValue("bookId");
            }
            if (jsonObject.containsKey("bookName")) {
                this.setBookName(StringUtils.getStringOrEmpty(jsonObject, "bookName"));
            }
            if (jsonObject.containsKey("userId")) {
                // userId is read as text and converted with StringUtils.parseInt instead of
                // getIntValue.
                this.userId = StringUtils.parseInt(StringUtils.getStringOrEmpty(jsonObject, "userId"));
            }
            if (jsonObject.containsKey("subNum")) {
                this.subNum = jsonObject.getIntValue("subNum");
            }
            if (jsonObject.containsKey("nickName")) {
                // Assigned directly rather than through setNickName, so nickNameTraditional is not
                // filled from JSON.
                this.nickName = StringUtils.getStringOrEmpty(jsonObject, "nickName");
            }
            if (jsonObject.containsKey("categoryId")) {
                // This field and the count fields below store integers as decimal strings. For
                // example, a categoryId of 12 becomes "12". A key that is present with a null
                // value becomes "0", because getIntValue returns 0 for null.
                this.categoryId = jsonObject.getIntValue("categoryId") + "";
            }
            if (jsonObject.containsKey("kId")) {
                this.kId = jsonObject.getIntValue("kId");
            }
            if (jsonObject.containsKey("clickNum")) {
                this.clickNum = jsonObject.getIntValue("clickNum") + "";
            }
            if (jsonObject.containsKey("reactionNum")) {
                this.reactionNum = jsonObject.getIntValue("reactionNum") + "";
            }
            if (jsonObject.containsKey("commentNum")) {
                this.commentNum = jsonObject.getIntValue("commentNum") + "";
            }
            if (jsonObject.containsKey("tags")) {
                JSONArray array = jsonObject.getJSONArray("tags");
                // tags becomes a fresh list whenever the key exists, even when the array itself is
                // null. Null elements are skipped: an array of object, null, object yields two
                // TagItemModel entries.
                List<TagItemModel> list = new ArrayList<>();
                if (array != null) {
                    for (int j = 0; j < array.size(); j++) {
                        JSONObject object = array.getJSONObject(j);
                        if (object != null) {
                            list.add(new TagItemModel(object));
                        }
                    }
                }
                tags = list;
            }
            if (jsonObject.containsKey("articleId")) {
                articleId = jsonObject.getIntValue("articleId");
            }
            if (jsonObject.containsKey("updateTime")) {
                updateTime = jsonObject.getLongValue("updateTime");
            }
            if (jsonObject.containsKey("portraitCover")) {
                JSONArray array = jsonObject.getJSONArray("portraitCover");
                // Only the first array element becomes the cover; an empty or null array leaves
                // portraitCover unchanged.
                if (array != null && array.size() > 0) {
                    JSONObject object = array.getJSONObject(0);
                    if (object != null) {
                        portraitCover = new ImageAttach(object);
                    }
                }
            }

            if (jsonObject.containsKey("categoryName")) {
                this.setCategoryName(StringUtils.getStringOrEmpty(jsonObject, "categoryName"));
            }
            if (jsonObject.containsKey("kindName")) {
                this.setKindName(StringUtils.getStringOrEmpty(jsonObject, "kindName"));
            }
            if (jsonObject.containsKey("title")) {
                this.setTitle(StringUtils.getStringOrEmpty(jsonObject, "title"));
            }

            if (jsonObject.containsKey("prefix")) {
                this.setPrefix(StringUtils.getStringOrEmpty(jsonObject, "prefix"));
            }
            if (jsonObject.containsKey("nickname")) {
                this.setNickname(StringUtils.getStringOrEmpty(jsonObject, "nickname"));
            }
            if (jsonObject.containsKey("kId")) {
                kId = jsonObject.getIntValue("kId");
            }
            if (jsonObject.containsKey("subName")) {
                this.setSubName(StringUtils.getStringOrEmpty(jsonObject, "subName"));
            }

            if (jsonObject.containsKey("rcmdSource")) {
                this.setRcmdSource(StringUtils.getStringOrEmpty(jsonObject, "rcmdSource"));
            }

        }
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setRecommendArticles(ArrayList<RecommendArticleAttach> recommendArticles) {
        this.recommendArticles = recommendArticles;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    /**
     * Stores the simplified text and, only while the traditional flag is on, its converted copy.
     * setCategoryName, setKindName, setNickName, setPrefix, setSubName and setTitle follow the
     * same pattern.
     */
    public void setBookName(String bookName) {
        this.bookName = bookName;
        if (TankeApplication.isTraditionalLanguage) {
            this.setBookNameTraditional(ChineseUtils.toTraditional(bookName));
        }
    }

    public void setBookNameTraditional(String bookNameTraditional) {
        this.bookNameTraditional = bookNameTraditional;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        if (TankeApplication.isTraditionalLanguage) {
            this.setCategoryNameTraditional(ChineseUtils.toTraditional(categoryName));
        }
    }

    public void setCategoryNameTraditional(String categoryNameTraditional) {
        this.categoryNameTraditional = categoryNameTraditional;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setSimplifiedOnly(boolean simplifiedOnly) {
        this.simplifiedOnly = simplifiedOnly;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
        if (TankeApplication.isTraditionalLanguage) {
            this.kindNameTraditional = ChineseUtils.toTraditional(kindName);
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        if (TankeApplication.isTraditionalLanguage) {
            this.nickNameTraditional = ChineseUtils.toTraditional(nickName);
        }
    }

    /**
     * Unlike setNickName, keeps no traditional copy.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;

    }

    public void setPortraitCover(ImageAttach portraitCover) {
        this.portraitCover = portraitCover;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        if (TankeApplication.isTraditionalLanguage) {
            this.setPrefixTraditional(ChineseUtils.toTraditional(prefix));
        }
    }

    public void setPrefixTraditional(String prefixTraditional) {
        this.prefixTraditional = prefixTraditional;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public void setReactionNum(String reactionNum) {
        this.reactionNum = reactionNum;
    }

    public void setSubName(String subName) {
        this.subName = subName;
        if (TankeApplication.isTraditionalLanguage) {
            this.setSubNameTraditional(ChineseUtils.toTraditional(subName));
        }
    }

    public void setSubNameTraditional(String subNameTraditional) {
        this.subNameTraditional = subNameTraditional;
    }

    public void setSubNum(int subNum) {
        this.subNum = subNum;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setTags(List<TagItemModel> tags) {
        this.tags = tags;
    }

    public ArrayList<RecommendArticleAttach> getRecommendArticles() {
        return recommendArticles;
    }

    public void setTitle(String title) {
        this.title = title;
        if (TankeApplication.isTraditionalLanguage) {
            this.setTitleTraditional(ChineseUtils.toTraditional(title));
        }
    }

    public int getBookId() {
        return bookId;
    }

    public void setTitleTraditional(String titleTraditional) {
        this.titleTraditional = titleTraditional;
    }

    public String getBookName() {
        // With the flag on and simplifiedOnly false, this returns bookNameTraditional, which is
        // null if setBookName ran while the flag was off. In every other case it returns bookName.
        return TankeApplication.isTraditionalLanguage && !simplifiedOnly ? bookNameTraditional : bookName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getBookNameTraditional() {
        return bookNameTraditional;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setKId(int kId) {
        this.kId = kId;
    }

    public String getCategoryName() {
        return TankeApplication.isTraditionalLanguage && !simplifiedOnly ? categoryNameTraditional : categoryName;
    }

    public String getCategoryNameTraditional() {
        return categoryNameTraditional;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public int getKind() {
        return kind;
    }

    /**
     * Returns the simplified kindName whatever the language flag; kindNameTraditional has no
     * getter here.
     */
    public String getKindName() {
        return kindName;
    }

    /**
     * Returns the nickName field, not the separate nickname field read by getNicknameValue.
     */
    public String getNickName() {
        return nickName;
    }

    public String getNicknameValue() {
        return nickname;
    }

    public ImageAttach getPortraitCover() {
        return portraitCover;
    }

    public String getPrefix() {
        return TankeApplication.isTraditionalLanguage && !simplifiedOnly ? prefixTraditional : prefix;
    }

    public String getPrefixTraditional() {
        return prefixTraditional;
    }

    public String getRcmdSource() {
        return rcmdSource;
    }

    public String getReactionNum() {
        return reactionNum;
    }

    public String getSubName() {
        return TankeApplication.isTraditionalLanguage && !simplifiedOnly ? subNameTraditional : subName;
    }

    public String getSubNameTraditional() {
        return subNameTraditional;
    }

    public int getSubNum() {
        return subNum;
    }

    /**
     * Null unless setTags or a JSON object with a "tags" key supplied a list.
     */
    public List<TagItemModel> getTags() {
        return tags;
    }

    public String getTitle() {
        return TankeApplication.isTraditionalLanguage && !simplifiedOnly ? titleTraditional : title;
    }

    public String getTitleTraditional() {
        return titleTraditional;
    }

    public long getUpdateTime() {
        return updateTime;
    }

}
