/*
 * Relays the author-follow result of a subject follow: onItemUpdate shows the kind 3 prompt with
 * the name and reason unless prompts are disabled, and setEditable shows the plain subject prompt
 * only when needShelf is set.
 */
package app.follow;

import app.page.type.FollowStatus;

import subscription.SubjectActionListener;

public class ReloadCallback implements SubjectActionListener {

    public final SubjectFollowCallback parent;

    public ReloadCallback(SubjectFollowCallback parent) {
        this.parent = parent;
    }

    @Override
    public void setEditable(boolean isEditable) {
        if (parent.needShelf) {
            parent.controller.showAddShelfDialog(3, parent.subjectId);
        }
    }

    @Override
    public void onItemUpdate(FollowStatus status, int uid) {
        if (!parent.controller.shelfDialogDisabled) {
            parent.controller.showShelfDialog(3, parent.subjectId, parent.objectName, parent.authorId, parent.subtitle);
        }
    }
}
