/*
 * Implements all four ScrollListener callbacks as no-ops and adds no drawing of its own. It
 * receives scroll events and shows only what the base View draws.
 */
package app.elrolio.widget;

import ui.adapter.ScrollListener;

import android.content.Context;
import android.view.View;

public class BlankIndicatorView extends View implements ScrollListener {
    public BlankIndicatorView(Context context) {
        super(context);
    }

    @Override
    public void onItemSizeChanged(int parentWidth, int itemWidth) {

    }

    @Override
    public void onItemScrolled(int totalOffset, int limitOffset, float progress, boolean toLeft) {

    }

    @Override
    public void onItemSelected(int position, int totalOffset) {

    }

    @Override
    public void onItemDrawn(int totalOffset, int limitOffset, float progress, boolean toRight) {

    }

}
