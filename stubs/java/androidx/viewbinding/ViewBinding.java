/*
 * Stand-in for androidx.viewbinding:viewbinding (the view-binding runtime that the Android
 * Gradle plugin ships; no Maven registry serves it). Only the member that the generated
 * binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one layout. */
public interface ViewBinding {
    /** The outermost view of the layout. */
    @NonNull
    View getRoot();
}
