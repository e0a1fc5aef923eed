package app.listener;

/**
 * Hooks of CallbackScrollView: attach and detach, layout, measure (returns the width and height
 * measure specs to use), size and window focus changes.
 */
public interface ScrollViewListener {

    void onAttached();

    void onDetached();

    void onLayout(int l, int t, int r, int b);

    int[] onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void onWindowFocusChanged(boolean hasWindowFocus);
}
