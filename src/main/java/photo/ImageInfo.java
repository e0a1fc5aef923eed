/*
 * Serializable value for one device picture: a file path plus a selected flag, where equality and
 * hash depend on the path alone.
 */
package photo;

import java.io.Serializable;

/**
 * One picture on the device, by file path; two infos are equal when their paths are.
 */
public class ImageInfo implements Serializable {

    private String path;
    private boolean selected;

    public ImageInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageInfo)) {
            return false;
        }
        String other = ((ImageInfo) o).path;
        // Selection is ignored here, so a selected and an unselected info for the same path are
        // equal, and two infos with null paths are equal too.
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, which keeps the hash consistent with equals.
        return path == null ? 0 : path.hashCode();
    }
}
