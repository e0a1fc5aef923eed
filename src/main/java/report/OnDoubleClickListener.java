package report;

import android.view.MotionEvent;

/**
 * Double tap on a MyTextView; returns whether the tap was handled.
 */
public interface OnDoubleClickListener {

    boolean onDoubleClick(MotionEvent event);
}
