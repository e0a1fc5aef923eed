package page;

/**
 * A page of the detail screen's bottom comment pager. The pager keeps each page it creates under
 * its position, so the screen can ask whether that page's list is scrolled to its top.
 */
public interface CommentPageListener {

    /** True when the page's list shows its first item at the top. */
    boolean isAtTop();
}
