/*
 * Builds a discovery-feed article from a fastjson object. Each known key is read only when it is
 * present, and each read sits in its own try block, so one malformed value is printed and skipped
 * while the rest still load. The title goes through setTitle, which also keeps a
 * traditional-script copy when TankeApplication.isTraditionalLanguage is on. getTitle then picks
 * between the two copies by the same flag. searchTraceId is never read from JSON and only changes
 * through its setter.
 */
package com.talbezo.tanke.bean;

import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;

import app.util.ChineseUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.CommonUtils;

import app.page.type.FollowStatus;

public class DiscoveryArticle {
    public int articleid;
    public String nickname;
    private String title;
    private String titleT;
    public String brief;
    public String head;
    public int userid;
    public FollowStatus followStatus;
    /**
     * Stays -1 when the JSON lacks "articleType" or its value cannot be converted, so a parsed 0
     * can be told apart from no value.
     */
    public int articleType = -1;
    public int authType;
    public int authorType;
    public boolean userIsVip;
    public boolean isVip;
    public int audioExist;
    /**
     * Built only in the constructor, so later setTitle calls do not rebuild it.
     */
    private SpannableStringBuilder lightTagName;
    public String rcmdSource = "";
    public String searchTraceId;

    public DiscoveryArticle(JSONObject dataJson) {
        this(dataJson, "");
    }

    public DiscoveryArticle(JSONObject dataJson, String rcmdSource) {
        if (dataJson.containsKey("articleid")) {
            try {
                // getIntValue yields 0 for a JSON null. A value fastjson cannot convert throws
                // instead, which leaves the field at its default.
                this.articleid = dataJson.getIntValue("articleid");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dataJson.containsKey("articleType")) {
            try {
                this.articleType = dataJson.getIntValue("articleType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dataJson.containsKey("nickname")) {
            try {
                this.nickname = StringUtils.getStringOrEmpty(dataJson, "nickname");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dataJson.containsKey("title")) {
            try {
                setTitle(StringUtils.getStringOrEmpty(dataJson, "title"));
                // Uses this.title rather than getTitle(), so the spannable is always made from the
                // untranslated text. If setTitle throws, this line is skipped and lightTagName
                // stays null.
                this.lightTagName = CommonUtils.toHtmlSpannable(this.title, "hl", ThemeManager.darkGreen);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dataJson.containsKey("brief")) {
            try {
                this.brief = StringUtils.getStringOrEmpty(dataJson, "brief");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dataJson.containsKey("head")) {
            try {
                this.head = StringUtils.getStringOrEmpty(dataJson, "head");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dataJson.containsKey("userid")) {
            try {
                // getInteger returns a boxed Integer, so a JSON null makes the unboxing throw. The
                // catch absorbs it and userid keeps 0, and authType, authorType and audioExist
                // below behave the same way.
                this.userid = dataJson.getInteger("userid");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dataJson.containsKey("followStatus")) {
            try {
                this.followStatus = FollowStatus.fromValue(dataJson.getInteger("followStatus"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dataJson.containsKey("authType")) {
            try {
                this.authType = dataJson.getInteger("authType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dataJson.containsKey("authorType")) {
            try {
                this.authorType = dataJson.getInteger("authorType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dataJson.containsKey("audioExist")) {
            try {
                this.audioExist = dataJson.getInteger("audioExist");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dataJson.containsKey("vip")) {
            try {
                // True only for the exact value 1, so 0 or 2 leave it false. "vip" fills userIsVip
                // and "isVip" fills isVip, which are two separate flags.
                this.userIsVip = dataJson.getIntValue("vip") == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dataJson.containsKey("isVip")) {
            try {
                this.isVip = dataJson.getIntValue("isVip") == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dataJson.containsKey("rcmdSource")) {
            try {
                this.rcmdSource = StringUtils.getStringOrEmpty(dataJson, "rcmdSource");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public SpannableStringBuilder getLightTagName() {
        return this.lightTagName;
    }

    public String getSearchTraceId() {
        return this.searchTraceId;
    }

    public String getTitle() {
        // titleT is filled only if the flag was on when setTitle ran, so switching the flag on
        // afterwards makes this return null.
        return TankeApplication.isTraditionalLanguage ? this.titleT : this.title;
    }

    public void setSearchTraceId(String searchTraceId) {
        this.searchTraceId = searchTraceId;
    }

    public void setTitle(String title) {
        this.title = title;
        if (TankeApplication.isTraditionalLanguage) {
            this.titleT = ChineseUtils.toTraditional(title);
        }
    }

    public DiscoveryArticle() {
    }
}
