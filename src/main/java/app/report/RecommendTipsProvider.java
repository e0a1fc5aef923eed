package app.report;

import android.view.LayoutInflater;
import android.view.View;

import com.ixberel.ixberel.R;

import com.binioter.guideview.Component;

/**
 * Fixed values for GuideView's Component. The view is inflated with no parent, so its root's layout_
 * attributes are not applied.
 */
public class RecommendTipsProvider implements Component {

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_recommend_new_position_tips, null);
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
        return 10;
    }
}
