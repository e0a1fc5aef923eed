package views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The tappable frame around one search-history chip (SearchHistoryScrollView): it takes the
 * click, and the chip inside follows its pressed state.
 */
public class HistoryTagContainer extends FrameLayout {

    public HistoryTagContainer(Context context) {
        this(context, null);
    }

    public HistoryTagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
