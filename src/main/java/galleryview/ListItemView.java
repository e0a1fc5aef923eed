package galleryview;

import android.view.View;

import java.util.List;

/**
 * A row view of a gallery list (FatherViewHolder wraps one): it binds the item at an index of the
 * list, is recycled when the list is dropped and follows theme changes.
 */
public interface ListItemView {

    View getConvertView();

    void recycle();

    void bindItem(List items, int index);

    void refreshTheme();
}
