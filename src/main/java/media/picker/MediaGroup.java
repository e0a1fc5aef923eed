/*
 * One album: its bucket id, display name, cover image path and the MediaInfo items in it, plus a
 * selected flag. MediaGrouper builds these and uses negative ids for its two combined groups.
 */
package media.picker;

import com.mivenia.picker.MediaInfo;

import java.util.ArrayList;

public class MediaGroup {

    public int bucketId; //所属专辑id
    public String name; //专辑名称
    public String coverPath; //专辑封面
    public ArrayList<MediaInfo> items; //专辑所属媒体信息
    /**
     * The constructor does not set this, so each new group starts unselected.
     */
    public boolean selected;

    public MediaGroup(int bucketId, String name, String coverPath, ArrayList<MediaInfo> items) {
        this.bucketId = bucketId;
        this.name = name;
        this.coverPath = coverPath;
        // The list is stored as given and not copied, so MediaGrouper appends to it through
        // getItems, and anyone else holding the list sees those changes.
        this.items = items;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getBucketId() {
        return bucketId;
    }

    public String getName() {
        return name;
    }

    public ArrayList<MediaInfo> getItems() {
        return items;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(ArrayList<MediaInfo> items) {
        this.items = items;
    }
}
