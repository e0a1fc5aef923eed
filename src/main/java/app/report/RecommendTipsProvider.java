package app.report;

import android.view.LayoutInflater;
import android.view.View;

import com.ixberel.ixberel.R;

import v4.PositionTipProvider;

/**
 * Fixed values for PositionTipProvider. The view is inflated with no parent, so its root's layout_
 * attributes are not applied.
 */
public class RecommendTipsProvider implements PositionTipProvider {

    @Override
    public int getSpanCount() {
        return 4;
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_recommend_new_position_tips, null);
    }

    @Override
    public int getMinHeight() {
        return 32;
    }

    @Override
    public int getExtraPadding() {
        return 0;
    }

    @Override
    public int getPaddingBottom() {
        return 10;
    }
}
