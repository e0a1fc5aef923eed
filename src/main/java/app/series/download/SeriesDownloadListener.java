/*
 * Receives a series download's completion and its progress counts from SeriesDownloadControl.
 */
package app.series.download;

public interface SeriesDownloadListener {
    void onDownloadComplete();
    void onDownloadProgress(int current, int total);
}
