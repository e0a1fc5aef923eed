package galleryview;

import android.view.View;

import java.util.List;

/**
 * A view that shows one item of a list: FatherViewHolder hands it the whole list and the position,
 * and resets it before reuse.
 */
public interface ListItemView {
    View getConvertView();

    /**
     * Clears what the last bind showed before the view is used again.
     */
    void recycle();

    void bindItem(List items, int index);

    void refreshTheme();
}
