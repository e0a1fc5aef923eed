/*
 * Receives a selected ThemeModel together with a ThemeDetailItem.
 */
package theme;

import com.valdazo.tanke.ui.detailpage1.theme.ThemeDetailItem;

public interface ThemeItemCallback {
    void onThemeSelected(ThemeModel model, ThemeDetailItem item);
}
