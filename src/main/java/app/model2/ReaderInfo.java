/*
 * Holds one book entry, with a getter and a setter for each field. Its int flags count as true
 * only when equal to 1. Two pairs of accessors are second names for the author and title fields.
 */
package app.model2;

import app.util.AppLog;

public class ReaderInfo {
    public int sortOrder;
    public String author;
    public long updateTime;
    public int finished;
    public String title;
    public int vipFlag;
    public String coverUrl;
    public String extra;
    public int chapterCount;
    public int usingStatus;

    public void setUsingStatus(int usingStatus) {
        // Each call logs the new value through AppLog.errorWithCaller before storing it, for
        // example "usingStatus = 1"; no other setter here logs.
        AppLog.errorWithCaller("usingStatus = " + usingStatus);
        this.usingStatus = usingStatus;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getAuthor() {
        return author;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getFinished() {
        return finished;
    }

    public String getTitle() {
        return title;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * A second name for author. setAuthorName writes the same field, so the two accessor pairs
     * always agree.
     */
    public String getAuthorName() {
        return author;
    }

    public String getExtra() {
        return extra;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    /**
     * A second name for title. setDisplayTitle overwrites the same field, so no separate display
     * string is kept.
     */
    public String getDisplayTitle() {
        return title;
    }

    public int getUsingStatus() {
        return usingStatus;
    }

    /**
     * Only the value 1 counts as finished; 0, 2 or -1 all give false. isUsing and isVip below
     * apply the same rule to their own fields.
     */
    public boolean isFinished() {
        return finished == 1;
    }

    public boolean isUsing() {
        return usingStatus == 1;
    }

    public boolean isVip() {
        return vipFlag == 1;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setAuthorName(String authorName) {
        this.author = authorName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setDisplayTitle(String displayTitle) {
        this.title = displayTitle;
    }
}
