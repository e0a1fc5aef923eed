/*
 * Status bar strategy that leaves the window unchanged for any color.
 */
package statusbar;

import android.view.Window;

import androidx.annotation.ColorInt;

public final class NoOpStatusBarImpl implements StatusBarImpl {

	@Override
	public void apply(final Window window, @ColorInt final int color) {
		// Intentionally empty.
	}

}
