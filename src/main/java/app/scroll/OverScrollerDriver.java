/*
 * Adapts OverScroller to the ScrollDriver contract. Each method forwards to one scroller call, and
 * unlike the Scroller version, fling passes the overscroll ranges on.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class OverScrollerDriver extends ScrollDriver {
	public final OverScroller scroller;
	/**
	 * When true, the next advance steps the scroller once more before the step whose result it
	 * returns, then clears the flag.
	 */
	public boolean needsAdvance = false;

	public OverScrollerDriver(Context context) {
		scroller = new OverScroller(context);
	}

	@Override
	public boolean advance() {
		if (needsAdvance) {
			scroller.computeScrollOffset();
			needsAdvance = false;
		}
		// computeScrollOffset moves the position to the current time and returns false once the
		// motion has ended.
		return scroller.computeScrollOffset();
	}

	@Override
	public void startFling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
			int overX, int overY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
	}

	@Override
	public void forceFinish(boolean immediately) {
		scroller.forceFinished(immediately);
	}

	@Override
	public int currentX() {
		return scroller.getCurrX();
	}

	@Override
	public int currentY() {
		return scroller.getCurrY();
	}

	@Override
	public boolean isDone() {
		return scroller.isFinished();
	}
}
