package listener;

/**
 * Buttons of the media control view: exit, close and play/pause, and the article and author of
 * the media the host shows.
 */
public interface MediaDialogListener {

    void onExitClick();

    void onClose();

    void onPlayStateChanged();

    int getArticleId();

    int getAuthorId();
}
