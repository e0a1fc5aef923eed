package statusbar;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Light status bar mode: dark icons and text on a light status bar (Android 6.0 and later).
 */
public class LightStatusBarHelper {

    /**
     * @param window the window whose status bar is set
     * @param dark   true for dark icons and text, false for the default light ones
     */
    public static void setLightMode(Window window, boolean dark) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
