/*
 * Gives typed access to the video player layout: a frame root holding a double-click layout, a
 * recycler view and a swipe-refresh layout. Both inflate methods build the view tree and pass its
 * root to bind. Code that has already inflated the layout can call bind directly. bind looks up
 * each child by id, and the constructor only stores what bind found, so a binding returned here
 * has all four references set.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.DoubleClickLoveRelativeLayout;

/**
 * All fields are final and set once in the constructor, so a binding never changes which views it
 * points at.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final DoubleClickLoveRelativeLayout doubleClickLoveLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
                                      @NonNull DoubleClickLoveRelativeLayout doubleClickLoveLayout,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.doubleClickLoveLayout = doubleClickLoveLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // parameters. Attaching is done by hand below, which means bind receives the inflated root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_video_player, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its id.
        int id;
        // Each failed lookup leaves this labeled block with id still holding the id just tried.
        // For example, if dclr is found but recycler_view is not, control reaches the message
        // below with id equal to R.id.recycler_view.
        missingId: {
            id = R.id.dclr;
            DoubleClickLoveRelativeLayout doubleClickLoveLayout =
                    (DoubleClickLoveRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (doubleClickLoveLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new ActivityVideoPlayerBinding((FrameLayout) rootView, doubleClickLoveLayout,
                    recyclerView, swipeRefresh);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
