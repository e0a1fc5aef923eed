/*
 * Receives follow status updates by index and changes to edit mode.
 */
package subscription;

import app.page.type.FollowStatus;

public interface SubjectActionListener {
    void onItemUpdate(FollowStatus item, int index);

    void setEditable(boolean isEditable);
}
