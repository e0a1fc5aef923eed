/*
 * Operations a caller uses to position, hide, re-theme and reach the view of a popup.
 */
package app.report;

import android.view.View;

public interface PopupController {
    void setPosition(int position);
    void hide();
    void applyThemeColors();
    View getConvertView();
}
