// Stand-in for Android-PullToRefresh (not served by any registry)
package com.handmark.pulltorefresh.library;

/**
 * The texts of a loading layout (header or footer) of a PullToRefreshBase.
 */
public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
