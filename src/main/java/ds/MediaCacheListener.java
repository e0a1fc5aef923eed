package ds;

/**
 * Playback of the cached media list: the current item changed, its progress, and an item finished.
 */
public interface MediaCacheListener {

    void onMediaChanged(int mediaIndex);

    void onMediaProgress(int progress, int max);

    void onMediaFinished(int mediaIndex);
}
