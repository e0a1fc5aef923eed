/*
 * Holds one author-library row for the template list: the constructor sets viewType to 2 so the
 * adapter picks the author layout, and a mapper fills the plain fields that binding later reads.
 */
package template;

import android.view.View;

/**
 * Author-library row: an avatar, the item's name and brief, and an optional badge view.
 */
public class AuthorTemplateModel extends TemplateItem {

    public static final int VIEW_TYPE = 2;

    /**
     * A view the caller supplies rather than data; it stays null until setBadgeView is called.
     */
    private View badgeView;
    private String avatarUrl;
    private String itemName;
    private String brief;

    public AuthorTemplateModel() {
        this.viewType = VIEW_TYPE;
    }

    public View getBadgeView() {
        return badgeView;
    }

    public void setBadgeView(View badgeView) {
        this.badgeView = badgeView;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }
}
