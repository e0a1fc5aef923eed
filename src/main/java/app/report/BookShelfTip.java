package app.report;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import v4.PositionTipProvider;

/**
 * Position tip that reuses the creation centre layout with bookshelf text. Unlike
 * CreationCenterTip, it is shifted only vertically.
 */
public class BookShelfTip implements PositionTipProvider {

    public TextView tipText;

    @Override
    public int getTipType() {
        return 2;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View tipView = inflater.inflate(R.layout.layout_creation_center_position_tips, null);
        tipText = tipView.findViewById(R.id.tv_position_tips);
        tipText.setText("书架到这里啦");
        return tipView;
    }

    @Override
    public int getTipHeight() {
        return 32;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getOffsetY() {
        return -10;
    }

}
