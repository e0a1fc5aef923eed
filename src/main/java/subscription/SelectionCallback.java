/*
 * Callback that reports the index of a selected item to its listener.
 */
package subscription;

public interface SelectionCallback {

	void onIndexSelected(int index);
}
