package app.view;

/**
 * What a view component hands out from createHelper; each kind of component extends it with its
 * own helper (e.g. ListViewComponent.ListViewHelper).
 */
public class ViewHelper {
}
