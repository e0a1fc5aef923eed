package listitem;

import android.view.View;

/**
 * One row of a help page list (FAQ or feedback): it builds its view once, then is bound to the
 * item at a position and recolored after a theme change.
 */
public interface ItemView {
    View getConvertView();

    void applyColors();

    void bindListeners();

    void bindPosition(int position);
}
