package subscription;

/**
 * Told by the shelf dialog when the push (update notice) setting of the shelved book, subject
 * or author changed: 1 on, 0 off.
 */
public interface ShelfStatusListener {

    void onPushStatusChanged(int isPush);
}
