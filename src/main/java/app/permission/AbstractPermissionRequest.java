/*
 * Base for permission requests. It holds the source, the granted and denied callbacks and a
 * rationale, with fluent setters that return the request for chaining. Subclasses decide when to
 * call notifyGranted or notifyDenied. The default rationale calls execute at once, so unless it is
 * replaced, showRationale goes straight on to the real request.
 */
package app.permission;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.ixberel.ixberel.R;

import app.request.Action;
import app.request.Rationale;
import app.request.RequestExecutor;
import app.source.Source;

public abstract class AbstractPermissionRequest implements PermissionRequest {
    public Source source;
    public Action<Void> grantedCallback;
    public Action<Void> deniedCallback;
    public Rationale<Void> rationale;

    public AbstractPermissionRequest(Source source){
        this.source = source;
        // Default rationale: it shows nothing and runs the executor at once.
        this.rationale = new Rationale<Void>() {
            @Override
            public void showRationale(Context context, Void aVoid, RequestExecutor executor) {
                executor.execute();
            }
        };
    }

    /**
     * Tests overlay permission by showing a dialog of overlay window type; if show throws, the
     * permission counts as missing. The finally block dismisses a dialog that did appear, on the
     * false path as well.
     */
    public static boolean canDrawOverlay(Context context) {

        // 获取当前是否有悬浮窗权限
        boolean result = true;

        // 以悬浮窗类型显示对话框，显示失败即视为没有权限
        Dialog dialog = new Dialog(context, R.style.Permission_Theme_Dialog);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        try {
            dialog.show();
        } catch (Exception e) {
            return false;
        } finally {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        return result;
    }

    @Override
    public final PermissionRequest setDeniedCallback(Action<Void> c) {
        this.deniedCallback = c;
        return this;
    }

    @Override
    public final PermissionRequest setGrantedCallback(Action<Void> c) {
        this.grantedCallback = c;
        return this;
    }

    @Override
    public final PermissionRequest setRationale(Rationale<Void> c) {
        rationale = c;
        return this;
    }

    public final void notifyDenied() {
        // A callback that was never set is skipped, so the result is then lost silently.
        if (deniedCallback != null) {
            deniedCallback.onAction(null);
        }
    }

    public final void notifyGranted() {
        if (grantedCallback != null) {
            grantedCallback.onAction(null);
        }
    }

    public final void showRationale(RequestExecutor action){
        // The rationale gets the source's context and null data, as the request carries Void.
        rationale.showRationale(source.getContext(),null,action);
    }
}
