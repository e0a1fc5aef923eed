/*
 * Contract for a fluent permission request: each setter returns the request so that callbacks and
 * a rationale can be chained before start begins the check.
 */
package app.permission;

import app.request.Action;
import app.request.Rationale;

public interface PermissionRequest {
    /**
     * 用来配置请求权限提示框
     */
    public PermissionRequest setRationale(Rationale<Void> c);

    public PermissionRequest setDeniedCallback(Action<Void> c);

    public PermissionRequest setGrantedCallback(Action<Void> c);


    public void start();

}
