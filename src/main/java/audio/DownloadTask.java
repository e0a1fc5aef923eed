package audio;

/**
 * One audio download: the url it loads from, the file name it is saved under in
 * DownloadConfig.downloadDir, and its status (0 waiting, 1 finished, 2 loading, 3 stopped,
 * -1 failed; ClearCachActivity keeps every task's file and counts status 1 as finished).
 */
public class DownloadTask {

    public static final int STATUS_WAITING = 0;
    public static final int STATUS_FINISHED = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_STOPPED = 3;
    public static final int STATUS_FAILED = -1;

    private final String url;
    private final String fileName;
    private int status = STATUS_WAITING;

    public DownloadTask(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
