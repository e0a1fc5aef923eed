package articleinfo;

/**
 * Helper slot of the detail page (DetailActivity.articleInfoHelper); the page keeps the field but
 * calls nothing on it.
 */
public class ArticleInfoHelper {
}
