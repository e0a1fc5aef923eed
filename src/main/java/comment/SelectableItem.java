/*
 * Pairs an int code and an optional label with a selected flag that setSelected can change, and
 * declares MODE constants numbered 0 to 3. The constructors set different subsets of code, label
 * and selected. Any field a constructor omits stays at 0, null or false.
 */
package comment;

@SuppressWarnings("unused")
public class SelectableItem {

    public static final int MODE_NONE = 0;

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    public static final int MODE_THREE = 3;

    public int code;

    public String label;

    public boolean selected;

    public SelectableItem() {

    }

    public SelectableItem(int code) {
        this.code = code;
    }

    public SelectableItem(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public SelectableItem(int code, boolean selected) {
        this.code = code;
        this.selected = selected;
    }

    public SelectableItem(int code, String label, boolean selected) {
        this.code = code;
        this.label = label;
        this.selected = selected;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

	public void setCode(int code) {
		this.code = code;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
