/*
 * Declares three callbacks: show a delete mode, add download info, and refresh the error tip for
 * one position.
 */
package app.download2;

public interface DownloadView {
    public void showDeleteModelOnActivity();
    public void addDownloadInfo();
    public void refreshShowErrorTip(int position, boolean showError);
}
