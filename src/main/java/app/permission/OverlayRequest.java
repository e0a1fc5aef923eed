/*
 * Runs an overlay permission request with two checks for a grant: the source's canDrawOverlays and
 * a dialog that shows without error. start skips the rationale when the source reports the
 * permission but still runs both checks. execute opens the overlay permission screen, and its
 * callback posts a recheck 100 ms later.
 */
package app.permission;

import com.yanzhenjie.permission.PermissionActivity;

import app.executor.DelayedExecutor;
import app.request.RequestExecutor;
import app.source.Source;

public class OverlayRequest extends AbstractPermissionRequest implements RequestExecutor, PermissionActivity.RequestListener {

    public Source source3;
    /**
     * Static, so all overlay requests share one executor for their delayed rechecks.
     */
    public static final DelayedExecutor handler = new DelayedExecutor();


    public OverlayRequest(Source source) {
        super(source);
        source3 = source;
    }


    public static void recheck(OverlayRequest request) {
        request.resolvePermission();
    }

    private void resolvePermission() {
        // The && short-circuits, so the dialog test runs only when the source already reports the
        // permission, and a failed dialog still leads to denial.
        if (source3.canDrawOverlays() && canDrawOverlay(source3.getContext())) {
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
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recheck(OverlayRequest.this);
            }
        }, 100);
    }

    @Override
    public void execute() {
        PermissionActivity.requestOverlay(source3.getContext(),this);
    }

    @Override
    public void start() {
        if (source3.canDrawOverlays()) {
            resolvePermission();
        } else {
            showRationale(this);
        }
    }
}
