/*
 * Stands for PhotoView 2 (com.github.chrisbanes.photoview, served by JitPack only), the name the
 * layouts item_image_preview and item_image_view_pager inflate; the code that finds the view
 * takes it as PhotoView 1 (uk.co.senab.photoview, the Maven Central library the pom holds).
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

/** The zoomable image view of the layouts: PhotoView 1's view under PhotoView 2's name. */
public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
