package app.notify;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user that a permission was refused for good and offers to open the app's page in
 * the system settings, where it can be granted.
 */
public class PermissionSettingsDialog {

    private final Context context;
    private AlertDialog dialog;

    public PermissionSettingsDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("应用缺少必要的权限，请前往设置页面的\"权限\"中打开所需权限。")
                .setPositiveButton("去设置", (d, which) -> {
                    d.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .setNegativeButton("取消", (d, which) -> d.dismiss())
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
