/*
 * Mutable per-item record of a position, an int status and an optional label, with constants for
 * four status values.
 */
package app.elrolio.state;

public class ItemState {
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_SELECTED = 1;
    public static final int STATUS_DISABLED = 2;
    public static final int STATUS_NONE = -1;

    /**
     * Starts at 0, which equals STATUS_NORMAL. setStatus accepts any int, not only the constants.
     */
    public int status;
    public String label;
    public int position;

    public ItemState(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public String getLabel() {
        // A null label is returned as an empty string, so callers get a non-null value even after
        // setLabel(null).
        return label == null ? "" : label;
    }

    public int getPosition() {
        return position;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
