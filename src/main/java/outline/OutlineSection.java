package outline;

import java.util.ArrayList;
import java.util.List;

import bookmark.OutlineItem;

/**
 * One section of a book's outline (a volume) with its entries, in order. OutlineAdapter sums the
 * entry counts of its sections.
 */
public class OutlineSection {

    public List<OutlineItem> items = new ArrayList<>();

    public List<OutlineItem> getItems() {
        return items;
    }
}
