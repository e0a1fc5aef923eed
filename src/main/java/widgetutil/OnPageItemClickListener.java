package widgetutil;

import android.view.View;

/**
 * Click on the current page of a PagerContainer: the page's view and its position.
 */
public interface OnPageItemClickListener {

    void onItemClick(View view, int position);
}
