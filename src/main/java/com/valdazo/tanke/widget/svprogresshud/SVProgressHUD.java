/*
 * Every show call ends in showHud. It first dismisses the screen's current box, then wraps a box
 * from buildBox in a Dialog, applies the mask type's dimming and touch rules, and records the
 * dialog in HUDS under its context. Success, error and info pass a mark and close themselves after
 * a delay. The spinner variants pass no mark and stay up until dismiss is called. For activities,
 * a lifecycle callback registered on the application dismisses the box when its activity is
 * destroyed.
 */
package com.valdazo.tanke.widget.svprogresshud;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Small centred box over a screen: a spinner while something runs (showWithStatus), or a mark
 * with a message for success, error or info that goes away by itself after a moment. One box
 * per screen; showing another replaces it. The mask type says what lies behind the box: None
 * lets touches through, Clear and Black block them (Black also dims), the *Cancel types close
 * the box on a touch outside it.
 */
public class SVProgressHUD {

    public enum SVProgressHUDMaskType {
        None, Clear, Black, Gradient, ClearCancel, BlackCancel, GradientCancel
    }

    private static final long AUTO_DISMISS_MS = 1500L;
    /**
     * The box of each screen, keyed by its context; isShowing, dismiss and the auto-dismiss check
     * all look it up here.
     */
    private static final Map<Context, Dialog> HUDS = new WeakHashMap<>();
    /**
     * The application whose lifecycle callbacks are already registered, so watchLifecycle
     * registers only once for it.
     */
    private static Application sWatchedApp;
    /**
     * Bound to the main looper, so the delayed auto-dismiss runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void show(Context context) {
        showWithStatus(context, null, SVProgressHUDMaskType.Black);
    }

    public static void showWithStatus(Context context, String status) {
        showWithStatus(context, status, SVProgressHUDMaskType.Black);
    }

    public static void showWithStatus(Context context, String status, SVProgressHUDMaskType maskType) {
        showHud(context, null, status, maskType, false);
    }

    public static void showSuccessWithStatus(Context context, String status) {
        showSuccessWithStatus(context, status, SVProgressHUDMaskType.None);
    }

    public static void showSuccessWithStatus(Context context, String status, SVProgressHUDMaskType maskType) {
        showHud(context, "\u2713", status, maskType, true);
    }

    public static void showErrorWithStatus(Context context, String status) {
        showErrorWithStatus(context, status, SVProgressHUDMaskType.None);
    }

    public static void showErrorWithStatus(Context context, String status, SVProgressHUDMaskType maskType) {
        showHud(context, "\u2715", status, maskType, true);
    }

    public static void showInfoWithStatus(Context context, String status) {
        showInfoWithStatus(context, status, SVProgressHUDMaskType.None);
    }

    public static void showInfoWithStatus(Context context, String status, SVProgressHUDMaskType maskType) {
        showHud(context, "i", status, maskType, true);
    }

    public static boolean isShowing(Context context) {
        Dialog dialog = HUDS.get(context);
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss(Context context) {
        // The entry is removed before the dialog closes, so a later lookup for this context finds
        // nothing even if dismissing throws.
        Dialog dialog = HUDS.remove(context);
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window of the screen is already gone
            }
        }
    }

    private static void showHud(final Context context, String mark, String status,
                                SVProgressHUDMaskType maskType, boolean autoDismiss) {
        // Nothing is shown without a context or for a finishing activity, whose window is going
        // away.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Closing the screen's earlier box first is what keeps one box per screen.
        dismiss(context);
        // A null mask type behaves as None.
        if (maskType == null) {
            maskType = SVProgressHUDMaskType.None;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildBox(context, mark, status));
        // Only the three Cancel types let the back key (setCancelable) or a touch outside the box
        // close it.
        boolean cancelOutside = maskType == SVProgressHUDMaskType.ClearCancel
                || maskType == SVProgressHUDMaskType.BlackCancel
                || maskType == SVProgressHUDMaskType.GradientCancel;
        dialog.setCancelable(cancelOutside);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background makes only the rounded box show, not the dialog's
            // default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            // Black and Gradient, with or without Cancel, dim what lies behind by half; Clear and
            // None leave it undimmed.
            boolean dim = maskType == SVProgressHUDMaskType.Black || maskType == SVProgressHUDMaskType.BlackCancel
                    || maskType == SVProgressHUDMaskType.Gradient || maskType == SVProgressHUDMaskType.GradientCancel;
            window.setDimAmount(dim ? 0.5f : 0f);
            // Only None makes the window non-modal, so touches outside the box reach the screen
            // behind it; every other type keeps the dialog modal and takes them.
            if (maskType == SVProgressHUDMaskType.None) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }
        }
        // Recorded before show so the lifecycle callback and the auto-dismiss check can find it.
        HUDS.put(context, dialog);
        if (context instanceof Activity) {
            watchLifecycle((Activity) context);
        }
        dialog.show();
        if (autoDismiss) {
            // After 1.5 s the box is closed only if it is still the one stored for its context. If
            // another show call replaced it in the meantime, that newer box stays up and runs its
            // own timer.
            HANDLER.postDelayed(() -> {
                if (HUDS.get(context) == dialog) {
                    dismiss(context);
                }
            }, AUTO_DISMISS_MS);
        }
    }

    private static void watchLifecycle(Activity activity) {
        // One callback per application covers every later activity of the same application.
        if (activity.getApplication() == sWatchedApp) {
            return;
        }
        sWatchedApp = activity.getApplication();
        sWatchedApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Closes any box the destroyed activity still has; dismiss does nothing when it
                // has none.
                dismiss(a);
            }
        });
    }

    private static LinearLayout buildBox(Context context, String mark, String status) {
        // Sizes are dp scaled by density: at density 3, pad is 48 px and the minimum width is 300
        // px.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (100 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        // No mark means the spinner variant, which gets an indeterminate ProgressBar instead of
        // the mark text.
        if (mark == null) {
            box.addView(new ProgressBar(context));
        } else {
            TextView markView = new TextView(context);
            markView.setText(mark);
            markView.setTextColor(Color.WHITE);
            markView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            markView.setGravity(Gravity.CENTER);
            box.addView(markView);
        }
        // A null or empty status adds no text line; otherwise the text sits half a pad below the
        // mark.
        if (!TextUtils.isEmpty(status)) {
            TextView text = new TextView(context);
            text.setText(status);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, pad / 2, 0, 0);
            box.addView(text);
        }
        return box;
    }
}
