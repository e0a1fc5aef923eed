package util;

import app.util.ThemeManager;

/**
 * Colours of the current theme for dialogs.
 */
public class ColorPalette {

    public static int getSecondaryTextColor() {
        return ThemeManager.getSecondaryTextColor();
    }
}
