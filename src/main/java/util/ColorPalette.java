package util;

import app.util.ThemeColors;

/**
 * Colours of the current theme for dialogs.
 */
public class ColorPalette {

    public static int getSecondaryTextColor() {
        return ThemeColors.getSecondaryTextColor();
    }
}
