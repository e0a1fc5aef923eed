package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CollectionUtils {

    /**
     * A new modifiable list with the items of items (empty for null).
     */
    public static <T> List<T> toMutableList(Collection<? extends T> items) {
        return items == null ? new ArrayList<T>() : new ArrayList<T>(items);
    }

    /**
     * An unmodifiable empty list.
     */
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }
}
