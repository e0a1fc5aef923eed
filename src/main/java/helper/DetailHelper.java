package helper;

/**
 * Helper slot of the detail page (DetailActivity.detailHelper); the page keeps the field but calls
 * nothing on it.
 */
public class DetailHelper {
}
