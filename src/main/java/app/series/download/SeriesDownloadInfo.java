/*
 * Holds one downloaded series' record as plain fields with getters and setters. In the shown code,
 * SeriesDownloadControl.downloadNextAutoBook reads only getBookId from the list that
 * AccountManager.getDownloadedBooks returns, and takes each entry's id as the next series to
 * check.
 */
package app.series.download;

public class SeriesDownloadInfo {

    public int bookId;//系列ID
    public int userId;//用户ID

    /**
     * Stored as given; the setter checks no value.
     */
    public int downLoadStatus;//下载状态

    public String Title;//系列名

    public String Brief;//系列介绍

    public String readRecord;//阅读记录

    public String head;//头像

    public long downLoadTime;//下载时间

    public String updateInfo;//更新信息

    /**
     * A plain flag behind isChecked() and setChecked. Nothing here ties it to the download state.
     */
    public boolean isChecked;//是否选中

    public int getBookId() {
        return bookId;
    }

    public String getBrief() {
        return Brief;
    }

    public int getDownLoadStatus() {
        return downLoadStatus;
    }

    public long getDownLoadTime() {
        return downLoadTime;
    }

    public String getHead() {
        return head;
    }

    public String getReadRecord() {
        return readRecord;
    }

    public String getTitle() {
        return Title;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    /**
     * The parameter name differs from the capitalized field Brief, so the assignment needs no this
     * prefix; setTitle works the same way.
     */
    public void setBrief(String brief) {
        Brief = brief;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDownLoadStatus(int downLoadStatus) {
        this.downLoadStatus = downLoadStatus;
    }

    public void setDownLoadTime(long downLoadTime) {
        this.downLoadTime = downLoadTime;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setReadRecord(String readRecord) {
        this.readRecord = readRecord;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "SeriesDownloadInfo{" +
                "bookId=" + bookId +
                ", userId=" + userId +
                ", downLoadStatus=" + downLoadStatus +
                ", Title='" + Title + '\'' +
                ", Brief='" + Brief + '\'' +
                ", readRecord='" + readRecord + '\'' +
                ", head='" + head + '\'' +
                ", downLoadTime=" + downLoadTime +
                ", updateInfo='" + updateInfo + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
