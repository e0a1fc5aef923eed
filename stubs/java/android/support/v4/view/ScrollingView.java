/*
 * Stand-in for android.support.v4.view.ScrollingView of the old Android support library (not
 * served). SmartRefreshLayout 2.1.0 (refresh-layout-kernel, SmartUtil.isScrollableView) only tests
 * views against it; same methods as the AndroidX androidx.core.view.ScrollingView.
 */
package android.support.v4.view;

public interface ScrollingView {

    int computeHorizontalScrollRange();

    int computeHorizontalScrollOffset();

    int computeHorizontalScrollExtent();

    int computeVerticalScrollRange();

    int computeVerticalScrollOffset();

    int computeVerticalScrollExtent();
}
