/*
 * Relays the author-follow result of a series subscription: onItemUpdate opens the kind 4 shelf
 * prompt with the series, author, name and reason unless prompts are disabled, and setEditable
 * opens the plain series prompt.
 */
package app.follow;

import app.page.type.FollowStatus;

import subscription.SubjectActionListener;

public class RefreshCallback implements SubjectActionListener {

    public final SeriesSubscribeCallback parent;

    public RefreshCallback(SeriesSubscribeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void setEditable(boolean isEditable) {
        parent.controller.showAddShelfDialog(2, parent.seriesId);
    }

    @Override
    public void onItemUpdate(FollowStatus status, int uid) {
        if (!parent.controller.shelfDialogDisabled) {
            parent.controller.showShelfDialog(4, parent.seriesId, parent.objectName, parent.authorId, parent.subtitle);
        }
    }
}
