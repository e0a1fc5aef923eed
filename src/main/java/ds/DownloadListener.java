package ds;

/**
 * Progress of the media downloads, by download key: progress, completion, started/stopped, and
 * that no download is running.
 */
public interface DownloadListener {

    void onDownloadProgress(String key, int progress);

    void onDownloadComplete(String key);

    void onDownloadUpdate(String key, boolean downloading);

    void onDownloadIdle();
}
