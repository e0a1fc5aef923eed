package dk;

/**
 * What the book page's share (dj.ShareHelper) reports: the book's like and shelf counts changed.
 */
public interface MoneyDialogHelper {

    void onLikeChanged(int likeCount);

    void onAddChanged(int addCount);
}
