package outline;

import bookmark.OutlineItem;

/**
 * Callbacks of the book outline list: the chosen outline entry's id, and a tapped bookmark.
 */
public interface OutlinesListener {

    void backOutlinesId(int index);

    void onBookMarkClick(OutlineItem outlineItem);
}
