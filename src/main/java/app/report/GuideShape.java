package app.report;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.ixberel.ixberel.R;

/**
 * Guide component shown under the search bar's shelf icon (SearchView.showGuide): the "new
 * position" tip layout, centred below the highlighted target, with no offset.
 */
public class GuideShape implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_message_new_position_tips, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
