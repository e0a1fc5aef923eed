/*
 * Mutable holder for one series update entry: article id, title, prefix, effect time and reaction
 * count. Each is read and written through a plain accessor with no checks, no conversion and no
 * defaults beyond Java's zero and null.
 */
package com.talbezo.tanke.bean;

public class SeriesUpdateModel {

    private int articleId;
    private String title;
    private String prefix;
    /**
     * Kept as a long; this class attaches no unit to it.
     */
    private long effectTime;
    private int reactionNum;

    public int getArticleId() {
        return articleId;
    }

    public long getEffectTime() {
        return effectTime;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getReactionNum() {
        return reactionNum;
    }

    public String getTitle() {
        return title;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setEffectTime(long effectTime) {
        this.effectTime = effectTime;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setReactionNum(int reactionNum) {
        this.reactionNum = reactionNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
