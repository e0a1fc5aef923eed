package app.util;

/**
 * The theme state, colours and drawables of {@link ThemeColors}, under the name most of the
 * app's classes use: ThemeManager.textBlack, ThemeManager.isNightTheme and the rest are the
 * static members of ThemeColors (one state for both names).
 */
public class ThemeManager extends ThemeColors {
}
