package app.display;

/**
 * Helper slot of the detail page (DetailActivity.displayHelper); the page keeps the field but
 * calls nothing on it.
 */
public class DisplayHelper {
}
