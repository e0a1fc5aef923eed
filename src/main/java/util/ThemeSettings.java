package util;

import app.util.ThemeManager;

/**
 * Whether the night theme is on, for pickers and dialogs that take a night-mode flag.
 */
public class ThemeSettings {

    public static boolean isNightMode() {
        return ThemeManager.isNightTheme;
    }
}
