/*
 * Colors the status bar directly through the window. It clears translucent mode and lets the
 * window draw system bar backgrounds, which setStatusBarColor needs in order to take effect. It
 * then sets the color and clears any foreground drawn over the content view.
 */
package statusbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MarshmallowStatusBarImpl implements StatusBarImpl {

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void apply(Window window, int color) {

        // Clear status bar translucent flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(color);

        View content = window.findViewById(android.R.id.content);
        if(content != null){
            content.setForeground(null);
        }
    }

}
