/*
 * Guide-view callout that shows a fixed layout with no text set in code. It uses the same anchor 2
 * and fit position 32 as the other tips, but no offset.
 */
package app.report;

import android.view.LayoutInflater;
import android.view.View;

import com.ixberel.ixberel.R;

import com.binioter.guideview.Component;

public class NewPositionTip implements Component {

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_audio_new_position_tips, null);
    }

    @Override
    public int getFitPosition() {
        return 32;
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
