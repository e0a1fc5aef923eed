/*
 * Strategy that applies a color to a window's status bar.
 */
package statusbar;

import android.view.Window;

public interface StatusBarImpl {

	void apply(Window window, int color);

}
