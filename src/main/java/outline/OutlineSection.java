package outline;

import java.util.ArrayList;
import java.util.List;

import bookmark.OutlineItem;

/**
 * One group of outline entries (a volume's bookmarks); OutlineAdapter adds up the entries of its
 * sections.
 */
public class OutlineSection {
    public List<OutlineItem> items = new ArrayList<>();

    public List<OutlineItem> getItems() {
        return items;
    }
}
