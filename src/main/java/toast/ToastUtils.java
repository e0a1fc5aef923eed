/*
 * Sends every message and loading call to one of two helpers: showText posts a Toast, and
 * showOverlay adds a view over the activity, tracked per activity in overlays. Both find the
 * activity by unwrapping the context, and both do their work on the main thread through runOnMain,
 * posting from other threads. Result calls remove the activity's overlay before the Toast. A
 * message for a finishing activity is parked in pendingMessage until show(Context) runs, and a
 * lifecycle callback on the Application drops the overlays of destroyed activities.
 */
package toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Short messages and the "please wait" overlay of a screen.
 * <p>
 * Messages (success, failure, warning, plain) are android Toasts. The loading overlay is a
 * centred box with a spinner and a text, laid over the activity's content (or over a given
 * root view); one per activity. The mask type says what lies under the box: None lets touches
 * through, Clear blocks them over a clear background, Black blocks them over a dimmed one.
 */
public class ToastUtils {

    /**
     * The three enums carry the same constant names; createOverlay reads only a constant's name,
     * so a constant from any of them selects the same mask.
     */
    public enum ToastType {
        None, Clear, Black
    }

    public enum Style {
        None, Clear, Black
    }

    public enum MaskType {
        None, Clear, Black
    }

    /** How long a message stays; the overlay stays until dismissed. */
    public static final int MESSAGE_DURATION = Toast.LENGTH_SHORT;

    /**
     * Bound to the main looper; runOnMain posts to it when called from another thread, so Toast
     * and overlay work runs on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** The loading overlay shown on each activity (or root view's activity). */
    public static final Map<Context, View> overlays = new WeakHashMap<>();

    /** The Application whose destroyed activities are dropped from overlays; main thread only. */
    private static Application destroyWatched;

    /**
     * A message that could not be shown because its screen was closing; shown by
     * show(Activity) when a screen comes back (see shouldShow).
     */
    public static String pendingMessage;

    // ---------------------------------------------------------------- plain messages

    public static void show(Context context, String message) {
        // Plain messages leave any loading overlay in place, unlike the result methods below.
        showText(context, message);
    }

    public static void show(Context context, String message, Enum<?> maskType) {
        showText(context, message);
    }

    public static void show(Context context, String message, Enum<?> maskType, View rootView) {
        showText(context, message);
    }

    /**
     * Shows the pending message, if any, and clears it.
     */
    public static void show(Context context) {
        // The field is cleared before showText, so a finishing screen parks the same message again
        // instead of losing it; with no message parked, nothing is shown.
        String message = pendingMessage;
        pendingMessage = null;
        showText(context, message);
    }

    public static boolean shouldShow(Context context) {
        // True only while showText has parked a non-empty message.
        return !TextUtils.isEmpty(pendingMessage);
    }

    public static void showToast(Context context, String message) {
        showText(context, message);
    }

    public static void showToast(Context context, String message, Enum<?> maskType) {
        showText(context, message);
    }

    public static void showShort(Context context, String message) {
        showText(context, message);
    }

    public static void showTypedToast(Context context, String message, Enum<?> maskType) {
        showText(context, message);
    }

    public static void showMessage(Context context, String message) {
        showText(context, message);
    }

    public static void showMessage(Context context, String message, Enum<?> maskType) {
        showText(context, message);
    }

    public static void showInfo(Context context, String message) {
        showText(context, message);
    }

    public static void showTip(Context context, String message) {
        showText(context, message);
    }

    public static void showWarning(Context context, String message) {
        showText(context, message);
    }

    public static void showWarning(Context context, String message, Enum<?> maskType) {
        showText(context, message);
    }

    // ---------------------------------------------------------------- results (end the loading)

    public static void showSuccess(Context context, String message) {
        // Removes the screen's overlay first, so a success ends the loading started for the
        // request.
        showResult(context, message, ToastType.Clear);
    }

    public static void showSuccess(Context context, String message, Enum<?> maskType) {
        showResult(context, message, maskType);
    }

    public static void showSuccessToast(Context context, String message, Enum<?> maskType) {
        showResult(context, message, maskType);
    }

    public static void showSuccessMessage(Context context, String message) {
        showResult(context, message, ToastType.Clear);
    }

    public static void showSuccessText(Context context, String message) {
        showResult(context, message, ToastType.Clear);
    }

    public static void showError(Context context, String message) {
        showResult(context, message, ToastType.Clear);
    }

    public static void showError(Context context, String message, Enum<?> maskType) {
        showResult(context, message, maskType);
    }

    public static void showErrorToast(Context context, String message, Enum<?> maskType) {
        showResult(context, message, maskType);
    }

    public static void showErrorMessage(Context context, String message) {
        showResult(context, message, ToastType.Clear);
    }

    public static void showErrorText(Context context, String message) {
        showResult(context, message, ToastType.Clear);
    }

    public static void showFailure(Context context, String message) {
        showResult(context, message, ToastType.Clear);
    }

    public static void showFailure(Context context, String message, Enum<?> maskType) {
        showResult(context, message, maskType);
    }

    /**
     * Ends the loading overlay of the screen, then shows the message.
     */
    public static void showResult(Context context, String message, Enum<?> maskType) {
        // Both steps go through runOnMain; off the main thread both are posted to the same
        // handler, so the overlay is removed before the Toast appears.
        dismissLoading(context);
        showText(context, message);
    }

    public static void dismissWithMessage(Context context, String message) {
        showResult(context, message, ToastType.Clear);
    }

    // ---------------------------------------------------------------- loading overlay

    public static void showLoading(Context context) {
        // With no message the box shows only the spinner, and Clear blocks touches without
        // dimming.
        showOverlay(context, null, null, ToastType.Clear);
    }

    public static void showLoading(Context context, String message) {
        showOverlay(context, null, message, ToastType.Clear);
    }

    public static void showLoading(Context context, String message, Enum<?> maskType) {
        showOverlay(context, null, message, maskType);
    }

    public static void showLoading(Context context, String message, Enum<?> maskType, View rootView) {
        // rootView is used as the parent only if it is a ViewGroup; any other view falls back to
        // the activity's content.
        showOverlay(context, rootView, message, maskType);
    }

    public static void showProgress(Context context, String message) {
        showOverlay(context, null, message, ToastType.Clear);
    }

    public static void showProgress(Context context, String message, Enum<?> maskType) {
        showOverlay(context, null, message, maskType);
    }

    public static void showMaskLoading(Context context, String message, Enum<?> maskType) {
        showOverlay(context, null, message, maskType);
    }

    public static void showLoadingToast(Context context, String message) {
        showOverlay(context, null, message, ToastType.Clear);
    }

    public static void showLoadingToast(Context context, String message, Enum<?> maskType) {
        showOverlay(context, null, message, maskType);
    }

    public static void showLoadingMessage(Context context, String message) {
        showOverlay(context, null, message, ToastType.Clear);
    }

    public static void showLoadingText(Context context, String message) {
        showOverlay(context, null, message, ToastType.Clear);
    }

    public static void showLoadingWithText(Context context, String message) {
        showOverlay(context, null, message, ToastType.Clear);
    }

    public static void showWaiting(Context context, String message) {
        showOverlay(context, null, message, ToastType.Clear);
    }

    public static boolean isLoading(Context context) {
        // An application context, or any chain without an Activity, answers false.
        Activity activity = findActivity(context);
        View overlay = activity == null ? null : overlays.get(activity);
        // Counts only an overlay still attached to a parent, not one that is merely kept in the
        // map.
        return overlay != null && overlay.getParent() != null;
    }

    public static boolean isShowing(Context context) {
        return isLoading(context);
    }

    public static void dismissLoading(Context context) {
        final Activity activity = findActivity(context);
        // Without an activity there is nothing to remove, since showOverlay stores overlays only
        // under activities.
        if (activity == null) {
            return;
        }
        // Off the main thread the removal is posted, so isLoading can still answer true until the
        // handler runs it.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The map entry is removed whether or not the view is still attached.
                View overlay = overlays.remove(activity);
                if (overlay != null && overlay.getParent() instanceof ViewGroup) {
                    ((ViewGroup) overlay.getParent()).removeView(overlay);
                }
            }
        });
    }

    public static void hideLoading(Context context) {
        dismissLoading(context);
    }

    public static void dismiss(Context context) {
        dismissLoading(context);
    }

    public static void hide(Context context) {
        dismissLoading(context);
    }

    public static void hideProgress(Context context) {
        dismissLoading(context);
    }

    // ---------------------------------------------------------------- internals

    public static Activity findActivity(Context context) {
        // Walks the base contexts until an Activity appears; a null context, or a base that is not
        // a ContextWrapper, ends the loop with null. For example, a ContextThemeWrapper around an
        // activity gives that activity after one step.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once, so the caller sees the change on return; from
        // any other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Empty messages show nothing. A message for a closing screen is kept as the pending one.
     */
    public static void showText(final Context context, final String message) {
        // A null context or a null or empty message shows nothing and is not parked.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Activity activity = findActivity(context);
        // A finishing activity gets no Toast, and its message replaces any message parked earlier,
        // so only the last one survives.
        if (activity != null && activity.isFinishing()) {
            pendingMessage = message;
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), message, MESSAGE_DURATION).show();
            }
        });
    }

    /**
     * Lays the loading box over rootView (a ViewGroup) or the activity's content, replacing the
     * activity's previous box and updating its text when one is already showing.
     */
    public static void showOverlay(Context context, final View rootView, final String message, final Enum<?> maskType) {
        final Activity activity = findActivity(context);
        // Unlike showText, a finishing screen gets no overlay and nothing is parked.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // With no usable rootView the box goes on android.R.id.content, the activity's
                // content frame; if that frame is not found, nothing is shown.
                ViewGroup parent = rootView instanceof ViewGroup
                        ? (ViewGroup) rootView
                        : (ViewGroup) activity.findViewById(android.R.id.content);
                if (parent == null) {
                    return;
                }
                // Each activity keeps at most one overlay. The previous overlay is taken out of
                // its own parent, which may differ from this call's parent when rootView changes.
                View old = overlays.remove(activity);
                if (old != null && old.getParent() instanceof ViewGroup) {
                    ((ViewGroup) old.getParent()).removeView(old);
                }
                View overlay = createOverlay(activity, message, maskType);
                // MATCH_PARENT makes the overlay cover the whole parent, so Clear and Black masks
                // catch touches anywhere over it.
                parent.addView(overlay, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                overlays.put(activity, overlay);
                // Called on every show, but registers its callback only once per Application.
                watchDestroy(activity);
            }
        });
    }

    private static void watchDestroy(Activity activity) {
        // destroyWatched is read and written only on this main-thread path, so one callback is
        // registered per Application object; an activity without an Application skips the cleanup.
        if (activity.getApplication() == destroyWatched || activity.getApplication() == null) {
            return;
        }
        destroyWatched = activity.getApplication();
        destroyWatched.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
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
                // Drops a destroyed activity's entry, whether or not its overlay was dismissed.
                overlays.remove(a);
            }
        });
    }

    public static View createOverlay(Context context, String message, Enum<?> maskType) {
        // Compares by constant name, so the constants of all three enums act alike. A null mask
        // counts as None, and any other name acts like Clear: touches are blocked with no dimming.
        String mask = maskType == null ? "None" : maskType.name();
        FrameLayout overlay = new FrameLayout(context);
        if ("Black".equals(mask)) {
            // About 40% black over the screen; the box itself uses a darker 80% black.
            overlay.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        }
        // None lets touches reach the screen; Clear and Black take them.
        overlay.setClickable(!"None".equals(mask));

        // Sizes are given in dp and turned into pixels with the display density. At density 2.0
        // the padding is 32 px, the spinner 72 px square, the corner radius 16 px and the minimum
        // width 200 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.argb(0xCC, 0, 0, 0));
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        box.setMinimumWidth((int) (100 * density));

        ProgressBar spinner = new ProgressBar(context);
        box.addView(spinner, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));
        // Without a message the box shows the spinner alone.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = (int) (8 * density);
            box.addView(text, lp);
        }
        // The box is centred and wraps its content, so only the spinner and text area is dark,
        // while the rest of the overlay stays as the mask set it.
        overlay.addView(box, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return overlay;
    }
}
