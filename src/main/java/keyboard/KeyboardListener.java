/*
 * Receives soft keyboard show and hide events from KeyboardWatcher.
 */
package keyboard;

/**
 * 软键盘状态监听
 */
public interface KeyboardListener {
    void onKeyBoardShow(int keyboardHeight);

    void onKeyBoardHidden();

}
