/*
 * Callbacks through which list and recycler scrolling, and scroll adjustments with height limits,
 * are reported to an implementer.
 */
package app.article.view;

import android.widget.AbsListView;

public interface ScrollListener {
    void onScroll(AbsListView view, int firstVisibleItem,
                  int visibleItemCount, int totalItemCount, int scrollY);

    void onRecyclerViewScroll(int distance);

    void adjustScroll(int scrollHeight, int scrollMinHeight, float rawY, int distanceTimeMills);
}
