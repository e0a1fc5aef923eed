package dn;

/**
 * Progress of a chapter update run: done of total, and completion.
 */
public interface ChapterUpdateListener {

    void onProgress(int progress, int total);

    void onComplete();
}
