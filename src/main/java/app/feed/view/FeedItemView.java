/*
 * Contract for a feed item view: it builds its View from an inflater and parent, then refreshes,
 * resets, or shows message, error or empty states.
 */
package app.feed.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface FeedItemView {
    View createView(LayoutInflater layoutInflater, ViewGroup parent);
    void clearState();
    void refresh();
    void showMessage(String message);
    void showError(String error);
    void showEmpty();
}
