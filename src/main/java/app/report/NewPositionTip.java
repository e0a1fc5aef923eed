package app.report;

import android.view.LayoutInflater;
import android.view.View;

import com.ixberel.ixberel.R;

import v4.PositionTipProvider;

/**
 * Position tip that shows the new audio position layout, at type 2 and height 32, with no offset.
 */
public class NewPositionTip implements PositionTipProvider {

    @Override
    public int getTipType() {
        return 2;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_audio_new_position_tips, null);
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
        return 0;
    }


}
