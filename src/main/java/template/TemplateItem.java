package template;

/**
 * One row of a template list (TemplateRVAdapter); viewType picks the row layout:
 * 0 first template, 1 copyright row, 2 author row.
 */
public class TemplateItem {

    public int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
