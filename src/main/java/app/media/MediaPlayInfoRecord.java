/*
 * Holds what is known about one audio item for playback: its name, URL, local path, id, list
 * index, last offset and total duration. resolveOffset uses totalDuration to decide whether a
 * saved offset is still worth resuming from.
 */
package app.media;

public class MediaPlayInfoRecord {
    public String fileName;
    public String url;
    public int playIndex;
    public long lastOffSetTime;
    public String filePath;
    public int audioId;
    public int totalDuration;

    public MediaPlayInfoRecord() {
    }

    // Restarts from the beginning when a long track was left close to its end
    public long resolveOffset(long offset) {
        // With a duration of 200000, an offset of 195000 leaves 5000 to go and gives 0, while an
        // offset of 150000 is returned as is; a duration of 100000 or less always returns the
        // offset.
        return (long)this.totalDuration > 100000L && (long)this.totalDuration - offset < 10000L ? 0L : offset;
    }

    public int getAudioId() {
        return this.audioId;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public long getLastOffSetTime() {
        return this.lastOffSetTime;
    }

    public int getPlayIndex() {
        return this.playIndex;
    }

    public int getTotalDuration() {
        return this.totalDuration;
    }

    public String getUrl() {
        return this.url;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLastOffSetTime(long lastOffSetTime) {
        this.lastOffSetTime = lastOffSetTime;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Includes all seven fields.
        return "MediaPlayInfoRecord{fileName='" + this.fileName + '\'' + ", url='" + this.url + '\'' + ", playIndex=" + this.playIndex + ", lastOffSetTime=" + this.lastOffSetTime + ", filePath='" + this.filePath + '\'' + ", audioId=" + this.audioId + ", totalDuration=" + this.totalDuration + '}';
    }
}
