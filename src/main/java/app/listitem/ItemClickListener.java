/*
 * Three click callbacks, each receiving the clicked item's position.
 */
package app.listitem;

public interface ItemClickListener {
    void onFirstItemClick(int position);

    void onSecondItemClick(int position);

    void onThirdItemClick(int position);
}
