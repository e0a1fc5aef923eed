package com.valdazo.tanke.widget.photoview;

/**
 * Gestures of a PhotoView reported to its screen (the screen showing the PhotoView implements
 * GestureListener).
 */
public class PhotoViewGestures {

    public interface GestureListener {
        void onLongPress();

        /** A single tap (not part of a double tap). */
        void onSingClick();
    }
}
