/*
 * Adapts the plain Scroller to the ScrollDriver contract, with each method forwarding to one
 * scroller call.
 */
package app.scroll;

import android.content.Context;
import android.widget.Scroller;

public class ScrollerDriver extends ScrollDriver {
	public final Scroller scroller;

	public ScrollerDriver(Context context) {
		scroller = new Scroller(context);
	}

	@Override
	public boolean advance() {
		// Moves the position to the current time; true means the fling is still running and the
		// caller should read currentX and currentY.
		return scroller.computeScrollOffset();
	}

	@Override
	public void startFling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
			int overX, int overY) {
		// Scroller has no overscroll range, so overX and overY are not used
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
	}

	@Override
	public void forceFinish(boolean immediately) {
		// Stops the scroller where it is; later calls to isDone return true.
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
