/*
 * Stand-in for AndPermission's permission activity (com.yanzhenjie:permission; no Maven registry
 * serves it). As in the library, it opens the system page that grants "draw over other apps"
 * and reports back when the user returns from it.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/** Opens a system permission page for the app. */
public final class PermissionActivity extends Activity {
    private static final String KEY_MODE = "KEY_MODE";
    private static final int MODE_ALERT_WINDOW = 1;
    private static final int MODE_OVERLAY = 2;

    private static RequestListener sRequestListener;

    /** Told when the user comes back from the system page. */
    public interface RequestListener {
        void onRequestCallback();
    }

    public static void requestAlertWindow(Context context, RequestListener listener) {
        start(context, MODE_ALERT_WINDOW, listener);
    }

    public static void requestOverlay(Context context, RequestListener listener) {
        start(context, MODE_OVERLAY, listener);
    }

    private static void start(Context context, int mode, RequestListener listener) {
        sRequestListener = listener;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_MODE, mode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent settings = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(settings, getIntent().getIntExtra(KEY_MODE, MODE_OVERLAY));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        RequestListener listener = sRequestListener;
        sRequestListener = null;
        if (listener != null) {
            listener.onRequestCallback();
        }
        finish();
    }
}
