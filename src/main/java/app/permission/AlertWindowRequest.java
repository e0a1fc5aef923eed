/*
 * Runs an alert-window permission request. start reports granted at once when an overlay dialog
 * can already be shown; otherwise it shows the rationale with this object as executor. execute
 * opens the permission screen with this object as listener, and when the screen reports back, a
 * recheck is posted 100 ms later and the dialog test picks granted or denied. cancel reports
 * denial.
 */
package app.permission;

import com.yanzhenjie.permission.PermissionActivity;

import app.executor.DelayedExecutor;
import app.request.RequestExecutor;
import app.source.Source;

public class AlertWindowRequest extends AbstractPermissionRequest implements RequestExecutor, PermissionActivity.RequestListener {
    /**
     * Static, so every request posts its recheck through the same executor.
     */
    public static final DelayedExecutor handler = new DelayedExecutor();

    /**
     * Holds the same source that was given to the base class.
     */
    public Source source2;

    public AlertWindowRequest(Source source) {
        super(source);
        source2 = source;
    }

    public static void recheck(AlertWindowRequest request) {
        request.resolvePermission();
    }

    private void resolvePermission() {
        if (canDrawOverlay(source2.getContext())) {
            notifyGranted();
        } else {
            notifyDenied();
        }
    }

    @Override
    public void cancel() {
        notifyDenied();
    }

    @Override
    public void onRequestCallback() {
        // The recheck runs 100 ms after the callback, not inside it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recheck(AlertWindowRequest.this);

            }
        }, 100);
    }

    @Override
    public void execute() {
        PermissionActivity.requestAlertWindow(source2.getContext(),this);
    }

    @Override
    public void start() {
        if (canDrawOverlay(source2.getContext())) {
            notifyGranted();
        } else {
            //权限授予提示
            showRationale(this);
        }
    }
}
