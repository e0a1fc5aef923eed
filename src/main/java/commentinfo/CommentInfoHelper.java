package commentinfo;

/**
 * Helper slot of the detail page (DetailActivity.commentInfoHelper); the page keeps the field but
 * calls nothing on it.
 */
public class CommentInfoHelper {
}
