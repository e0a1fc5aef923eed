/*
 * Callback that receives a laid-out view's edges and its size.
 */
package app.channel;

public interface LayoutBoundsCallback {
    void onLayoutBounds(int right, int left, int top, int bottom, int w, int h);
}
