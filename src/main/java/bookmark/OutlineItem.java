/*
 * Plain bookmark record with public fields and accessors, read by OutlineViewHolder when it binds
 * a row.
 */
package bookmark;

public class OutlineItem {
    public int sectionId;
    public int volumeId;
    public int status;
    public String message;
    public long time;
    public int pageCount;
    public String chapterName;
    public int id;

    /**
     * getVolumeId and setVolumeId read and write sectionId, while getGroupId and setGroupId use
     * volumeId. OutlineViewHolder compares getVolumeId values to place chapter headers.
     */
    public int getVolumeId() {
        return sectionId;
    }

    public int getGroupId() {
        return volumeId;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * A null chapter name is replaced by an empty string and stored, so callers of this getter
     * never receive null.
     */
    public String getChapterName() {
        if (chapterName == null) {
            chapterName = "";
        }
        return chapterName;
    }

    public int getId() {
        return id;
    }

    public void setVolumeId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setGroupId(int volumeId) {
        this.volumeId = volumeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
