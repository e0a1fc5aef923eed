package app.reading;

/**
 * Helper slot of the detail page (DetailActivity.readingHelper); the page keeps the field but
 * calls nothing on it.
 */
public class ReadingHelper {
}
