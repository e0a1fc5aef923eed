/*
 * Colors the status bar by making it translucent and placing a colored view behind it. A tagged
 * StatusBarView is added to the top of the decor view on the first call and reused on later calls.
 * The content is then set to fit system windows so that it lays out below that view.
 */
package statusbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.githang.statusbar.StatusBarView;

public class ViewStatusBarImpl implements StatusBarImpl {
    public static final String TAG_VIEW = "ghStatusBarView";

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void apply(final Window window, final int color) {

        // First translucent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        final ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Looking the view up by its tag stops repeated apply calls from stacking extra views;
        // after the first call, only the color changes.
        View statusBarView = decorView.findViewWithTag(TAG_VIEW);
        if (statusBarView == null) {
            statusBarView = new StatusBarView(window.getContext());
            statusBarView.setTag(TAG_VIEW);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            decorView.addView(statusBarView);
        }
        statusBarView.setBackgroundColor(color);
        StatusBarUtils.setContentFitsSystemWindows(window,true);
    }

}
