/*
 * Receives the album groups that the load tasks build once their queries finish.
 */
package media.picker;

import java.util.List;

public interface GroupCallback {
    public void onGroupsLoaded(List<MediaGroup> groups);
}
