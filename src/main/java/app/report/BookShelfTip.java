/*
 * Describes one guide-view callout: an inflated tip layout whose label is set to a fixed text,
 * placed with anchor 2, fit position 32 and a y offset of -10.
 */
package app.report;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import com.binioter.guideview.Component;

public class BookShelfTip implements Component {

    public TextView tipText;

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View tipView = inflater.inflate(R.layout.layout_creation_center_position_tips, null);
        // The label view is kept in a field so it stays reachable after inflation.
        tipText = tipView.findViewById(R.id.tv_position_tips);
        tipText.setText("书架到这里啦");
        return tipView;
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
        return -10;
    }

}
