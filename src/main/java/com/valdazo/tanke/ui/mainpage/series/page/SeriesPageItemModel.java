/*
 * Serializable data for one chapter row, filled either from a fastjson JSONObject or through
 * setters. Each JSON key is applied only when present, so absent keys keep the field defaults. The
 * title and prefix setters also store a traditional-Chinese copy when
 * TankeApplication.isTraditionalLanguage is true at set time. Their getters return that copy
 * unless isInsertDb is true. The read, new and buy flags are not read from JSON; callers such as
 * SeriesPageItem.bind set them.
 */
package com.valdazo.tanke.ui.mainpage.series.page;

import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;

import java.io.Serializable;

import app.user.TicketModel;
import app.util.ChineseUtils;
import app.util.StringUtils;

public class SeriesPageItemModel implements Serializable {
    private int articleId;
    private int clickNum;
    private long endTime;
    private long freeTime;
    private boolean isBuy;
    private boolean isEnable;
    private boolean isNew;
    private boolean isNotEnable;
    private boolean isRead;
    private boolean isReading;
    private int reactionNum;
    private long startTime;
    private int ticket_flag;
    private int type;
    private int vote;
    /**
     * titleT and prefixT stay empty unless the language flag was on when the matching setter ran;
     * in that case the getters return empty text while the flag is on.
     */
    private String title = "";
    private String titleT = "";
    private String prefix = "";
    private String prefixT = "";
    private long effectTime = 0L;
    private int articleStatus = 0;
    /**
     * Rows without chapterStatus are treated as status 1, which SeriesPageItem colours by read
     * state and marks only with the new icon.
     */
    private int chapterStatus = 1;
    /**
     * When true, getTitle and getPrefix return the untranslated text even while the language flag
     * is on.
     */
    public boolean isInsertDb = false;
    /**
     * Created on demand by getTicketModel when no ticket was parsed or set.
     */
    private TicketModel ticketModel;

    public SeriesPageItemModel() {
    }

    /**
     * A null object leaves all defaults in place. getIntValue gives 0 for a key whose value is
     * null.
     */
    public SeriesPageItemModel(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (jsonObject.containsKey("articleId")) {
                setArticleId(jsonObject.getIntValue("articleId"));
            }
            if (jsonObject.containsKey("chapterStatus")) {
                setChapterStatus(jsonObject.getIntValue("chapterStatus"));
            }
            if (jsonObject.containsKey("title")) {
                setTitle(StringUtils.getStringOrEmpty(jsonObject, "title"));
            }
            if (jsonObject.containsKey("likeCount")) {
                setReactionNum(jsonObject.getIntValue("likeCount"));
            }
            if (jsonObject.containsKey("clickCount")) {
                setClickNum(jsonObject.getIntValue("clickCount"));
            }
            if (jsonObject.containsKey("prefix")) {
                setPrefix(StringUtils.getStringOrEmpty(jsonObject, "prefix"));
            }
            if (jsonObject.containsKey("effectTime")) {
                setEffectTime(jsonObject.getLong("effectTime"));
            }
            if (jsonObject.containsKey("enable")) {
                setEnable(jsonObject.getBoolean("enable"));
            }
            if (jsonObject.containsKey("freeTime")) {
                setFreeTime(jsonObject.getLong("freeTime"));
            }
            if (jsonObject.containsKey("startTime")) {
                setStartTime(jsonObject.getLong("startTime"));
            }
            if (jsonObject.containsKey("endTime")) {
                setEndTime(jsonObject.getLong("endTime"));
            }
            if (jsonObject.containsKey("ticket")) {
                // A parsed ticket is always marked enabled before it is stored.
                JSONObject ticketJson = jsonObject.getJSONObject("ticket");
                if (ticketJson != null) {
                    this.ticketModel = new TicketModel(ticketJson);
                    this.ticketModel.setEnabled(true);
                    setTicketModel(this.ticketModel);
                }
            }
            // This must follow the ticket step so the visibility applies to the parsed
            // TicketModel; without a ticket key, getTicketModel creates a blank one. A flag of 0
            // makes the ticket visible, and for example a flag of 1 hides it.
            if (jsonObject.containsKey("ticket_flag")) {
                setTicket_flag(jsonObject.getIntValue("ticket_flag"));
                if (getTicket_flag() == 0) {
                    getTicketModel().setVisible(true);
                } else {
                    getTicketModel().setVisible(false);
                }
            }
            if (jsonObject.containsKey("vote")) {
                setVote(jsonObject.getIntValue("vote"));
            }
            if (jsonObject.containsKey("type")) {
                setType(jsonObject.getIntValue("type"));
            }
        }
    }

    public int getArticleId() {
        return this.articleId;
    }

    public int getArticleStatus() {
        return this.articleStatus;
    }

    public int getChapterStatus() {
        return this.chapterStatus;
    }

    public int getClickNum() {
        return this.clickNum;
    }

    public long getEffectTime() {
        return this.effectTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getFreeTime() {
        return this.freeTime;
    }

    /**
     * Picks the traditional copy only if the flag is on now and isInsertDb is false.
     */
    public String getPrefix() {
        return (TankeApplication.isTraditionalLanguage && !this.isInsertDb) ? this.prefixT : this.prefix;
    }

    public int getReactionNum() {
        return this.reactionNum;
    }

    public long getStartTime() {
        return this.startTime;
    }

    /**
     * Never returns null; the first call without a ticket creates and keeps an empty TicketModel.
     */
    public TicketModel getTicketModel() {
        if (this.ticketModel == null) {
            this.ticketModel = new TicketModel();
        }
        return this.ticketModel;
    }

    public int getTicket_flag() {
        return this.ticket_flag;
    }

    public String getTitle() {
        return (TankeApplication.isTraditionalLanguage && !this.isInsertDb) ? this.titleT : this.title;
    }

    public int getType() {
        return this.type;
    }

    public int getVote() {
        return this.vote;
    }

    public boolean isBuy() {
        return this.isBuy;
    }

    public boolean isEnable() {
        return this.isEnable;
    }

    public boolean isNew() {
        return this.isNew;
    }

    public boolean isNotEnable() {
        return this.isNotEnable;
    }

    public boolean isRead() {
        return this.isRead;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setArticleStatus(int articleStatus) {
        this.articleStatus = articleStatus;
    }

    public void setBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public void setChapterStatus(int chapterStatus) {
        this.chapterStatus = chapterStatus;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setEffectTime(long effectTime) {
        this.effectTime = effectTime;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setNotEnable(boolean isNotEnable) {
        this.isNotEnable = isNotEnable;
    }

    /**
     * The conversion happens here, once; switching the language flag later does not refresh
     * prefixT.
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
        if (TankeApplication.isTraditionalLanguage) {
            this.prefixT = ChineseUtils.toTraditional(prefix);
        }
    }

    public void setReactionNum(int reactionNum) {
        this.reactionNum = reactionNum;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTicketModel(TicketModel ticketModel) {
        this.ticketModel = ticketModel;
    }

    public void setTicket_flag(int ticket_flag) {
        this.ticket_flag = ticket_flag;
    }

    /**
     * Like setPrefix, this fills titleT only when the language flag is on at call time.
     */
    public void setTitle(String title) {
        this.title = title;
        if (TankeApplication.isTraditionalLanguage) {
            this.titleT = ChineseUtils.toTraditional(title);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }
}
