/*
 * Stand-in for android.support.design.widget.AppBarLayout of the old Android design support
 * library (not served). SmartRefreshLayout 2.1.0 (refresh-layout-kernel, DesignUtil) listens to
 * its offset inside a CoordinatorLayout; it is the Material AppBarLayout, and a listener given
 * here is handed on to it.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {

    /** The support library's offset listener. */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnOffsetChangedListener(final OnOffsetChangedListener listener) {
        addOnOffsetChangedListener(new com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
                listener.onOffsetChanged(AppBarLayout.this, verticalOffset);
            }
        });
    }
}
