package app.page;

/**
 * Type of the page-state value the reading screens hold and hand to their page fragment; no
 * caller reads a member of it.
 */
public class PageState {
}
