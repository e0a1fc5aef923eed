/*
 * Shows two kinds of custom toast on two Toast objects that every instance shares through static
 * fields: a long "dark" one with a notice and a progress line, and a short "light" one with only a
 * notice. ToastManager.createToast builds an instance and stores it as current. Construction takes
 * the dark path when type equals darkType and the light path otherwise, puts a freshly inflated
 * view on the shared Toast, asks the single manager to show it, and then colors the view. Each
 * kind keeps a showing flag and a java.util.Timer. The dark timer re-shows the dark toast every
 * 1900 ms until dismissDark runs, and the light timer dismisses the light toast after 2000 ms.
 * Showing one kind cancels the other kind's window, and dismissing a kind cancels its toast and
 * timer and nulls both, so the next show builds new ones.
 */
package app.report;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixberel.ixberel.R;

import java.util.Timer;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ColorTransitions;
import app.util.ThemeManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomToast {

    /**
     * The one manager that every show, dismiss and timer task goes through. ToastManager keeps no
     * state of its own, so it always acts on the static fields below.
     */
    @NotNull
    public static final ToastManager manager = new ToastManager(null);

    @NotNull
    public static final String logTag = "toast";
    /**
     * Type codes compared against an instance's type. A value equal to darkType takes the dark
     * path, and any other value, not only lightType, takes the light path. With the defaults, type
     * 0 is dark and types 1 and 7 are both light.
     */
    public static int lightType = 1;
    public static int darkType;
    /**
     * Set true only by the manager's showDark or showLight and set false only by the matching
     * dismiss method. When the other kind's show cancels a toast's window, that toast's flag stays
     * true.
     */
    public static boolean lightShowing;
    public static boolean darkShowing;
    /**
     * showDark and showLight create a shared toast only when its field is null. The dismiss
     * methods null it, so the next show builds a fresh Toast.
     */
    @Nullable
    public static Toast lightToast;
    @Nullable
    public static Toast darkToast;
    /**
     * The instance most recently built by ToastManager.createToast. dismissAll detaches its
     * context and clears it.
     */
    @Nullable
    public static CustomToast current;
    /**
     * Each show replaces its timer with a new Timer, because a cancelled java.util.Timer refuses
     * new tasks. After a dismiss the timer stays null until the next show.
     */
    @Nullable
    public static Timer lightTimer = new Timer();
    @Nullable
    public static Timer darkTimer = new Timer();

    /**
     * These views come from this instance's inflated layout and are read by applyTheme, setTitle
     * and setProgress. Only inflateDarkView assigns progressView, so it stays null on a light
     * instance.
     */
    @Nullable
    public LinearLayout container;
    @Nullable
    public Context context;
    @Nullable
    public TextView noticeView;
    @Nullable
    public TextView progressView;
    public int type;

    /**
     * Picks the kind by comparing type with darkType, inflates that kind's view onto the shared
     * toast and shows it, then colors the view. The context must be stored first because both
     * inflaters read it.
     */
    public CustomToast(Context context, CharSequence pageProgress, CharSequence notice, int type) {
        this.context = context;
        this.type = type;
        if (type == darkType) {
            showDark(pageProgress, notice);
        } else {
            showLight(notice);
        }
        // Theming has to follow inflation because it reads container and the text views. Passing
        // false sets the colors at once instead of fading them.
        applyTheme(false);
    }

    public static final int getDarkType() {
        return darkType;
    }

    public static final Timer getDarkTimer() {
        return darkTimer;
    }

    public static final Toast getDarkToast() {
        return darkToast;
    }

    public static final CustomToast getCurrent() {
        return current;
    }

    public static final int getLightType() {
        return lightType;
    }

    public static final Timer getLightTimer() {
        return lightTimer;
    }

    public static final Toast getLightToast() {
        return lightToast;
    }

    public static final String getLogTag() {
        return logTag;
    }

    public static final boolean isDarkShowing() {
        return darkShowing;
    }

    public static final boolean isLightShowing() {
        return lightShowing;
    }

    public static final void setContext(CustomToast toast, Context value) {
        toast.context = value;
    }

    public static final void setDarkType(int value) {
        darkType = value;
    }

    public static final void setDarkShowing(boolean value) {
        darkShowing = value;
    }

    public static final void setDarkTimer(Timer value) {
        darkTimer = value;
    }

    public static final void setDarkToast(Toast value) {
        darkToast = value;
    }

    public static final void setCurrent(CustomToast value) {
        current = value;
    }

    public static final void setLightType(int value) {
        lightType = value;
    }

    public static final void setLightShowing(boolean value) {
        lightShowing = value;
    }

    public static final void setLightTimer(Timer value) {
        lightTimer = value;
    }

    public static final void setLightToast(Toast value) {
        lightToast = value;
    }

    /**
     * Only a dark instance updates its progress line. On a light instance the call does nothing,
     * and progressView is null there anyway.
     */
    public final void setProgress(@NotNull String progress) {
        Intrinsics.checkNotNullParameter(progress, "progress");
        if (type == darkType) {
            TextView progressText = progressView;
            if (progressText != null) {
                progressText.setText(progress);
            }

        }
    }

    /**
     * Replaces the notice text of this instance's view for either kind. It does not show the toast
     * again.
     */
    public final void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        TextView noticeText = noticeView;
        if (noticeText != null) {
            noticeText.setText(title);
        }

    }

    /**
     * The shared Toast is reused if it exists and only its view is swapped. The toast sits at the
     * bottom, and the y offset lifts it 143 dp above the bottom edge.
     */
    public final void showDark(CharSequence pageProgress, CharSequence notice) {
        // Created lazily and then shared, so a later instance only swaps the view on the same
        // Toast.
        if (darkToast == null) {
            darkToast = new Toast(context);
        }

        Toast toast = darkToast;
        if (toast != null) {
            toast.setDuration(Toast.LENGTH_LONG);
        }

        toast = darkToast;
        if (toast != null) {
            toast.setGravity(Gravity.BOTTOM, 0, CommonUtils.dpToPx(143.0F));
        }

        // The view must be set before the manager shows the toast, because a Toast built with its
        // constructor throws on show() when it has no view.
        this.inflateDarkView(pageProgress, notice);
        manager.showDark();
    }

    /**
     * Inflates a new dark layout with no parent, keeps its notice, progress and container views,
     * fills in both texts, and puts the view on the shared dark toast. This replaces whatever view
     * an earlier instance had set.
     */
    public final void inflateDarkView(CharSequence pageProgress, CharSequence notice) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_page_dark, null);
        noticeView = (TextView) CommonUtils.findView(view, R.id.tvToastNotice);
        progressView = (TextView) CommonUtils.findView(view, R.id.tvToastPageProgress);
        container = (LinearLayout) CommonUtils.findView(view, R.id.llToastContainer);
        // When this instance's type equals lightType, the progress line is set to GONE but its
        // text is still filled in. Otherwise both lines show their text.
        if (type == lightType) {
            TextView textView = progressView;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            textView = progressView;
            if (textView != null) {
                textView.setText(pageProgress);
            }
            textView = noticeView;
            if (textView != null) {
                textView.setText(notice);
            }

        } else {
            TextView textView = progressView;
            if (textView != null) {
                textView.setText(pageProgress);
            }

            textView = noticeView;
            if (textView != null) {
                textView.setText(notice);
            }

        }

        Toast toast = darkToast;
        if (toast != null) {
            toast.setView(view);
        }

    }

    /**
     * Works like showDark for the light kind. It lazily creates the shared light toast, sets a
     * short duration and a 75 dp bottom offset (lower than the dark toast's 143 dp), swaps in a
     * fresh view and asks the manager to show it.
     */
    public final void showLight(CharSequence notice) {
        if (lightToast == null) {
            lightToast = new Toast(context);
        }

        Toast toast = lightToast;
        if (toast != null) {
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        toast = lightToast;
        if (toast != null) {
            toast.setGravity(Gravity.BOTTOM, 0, CommonUtils.dpToPx(75.0F));
        }

        // The view goes on before the show, for the same reason as in showDark.
        this.inflateLightView(notice);
        manager.showLight();
    }

    /**
     * The light layout has no progress line, so only the notice and container are looked up.
     * progressView keeps whatever value it had.
     */
    public final void inflateLightView(CharSequence notice) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_page_light, null);
        noticeView = (TextView) CommonUtils.findView(view, R.id.tvToastNotice);
        container = (LinearLayout) CommonUtils.findView(view, R.id.llToastContainer);
        TextView textView = noticeView;
        if (textView != null) {
            textView.setText(notice);
        }

        Toast toast = lightToast;
        if (toast != null) {
            toast.setView(view);
        }

    }

    /**
     * Colors the container background and the text for this instance's kind. When useAnimate is
     * true the changes go through ColorTransitions; otherwise they are set directly. The dark kind
     * colors both text views, the light kind only the notice.
     */
    public final void applyTheme(boolean useAnimate) {
        GradientDrawable darkBgDrawable = ThemeManager.createSolidStrokeDrawable(ThemeManager.colorFFto66Alt, 0, 0, 5.0F);
        GradientDrawable lightBgDrawable = ThemeManager.createSolidStrokeDrawable(ThemeManager.colorA0to37Alt, 0, 0, 5.0F);
        if (useAnimate) {
            // Any type other than darkType gets the light colors, which matches the constructor's
            // choice of kind.
            if (type == CustomToast.darkType) {
                ColorTransitions.fadeBackgroundThen(container, ThemeManager.colorFFto66Alt, ThemeManager.colorFFto66Alt, darkBgDrawable);
                ColorTransitions.fadeTextColor(noticeView, ThemeManager.textColorFFtoA0);
                ColorTransitions.fadeTextColor(progressView, ThemeManager.textColorFFtoA0);
            } else {
                ColorTransitions.fadeBackgroundThen(container, ThemeManager.colorA0to37Alt, ThemeManager.colorA0to37Alt, lightBgDrawable);
                ColorTransitions.fadeTextColor(noticeView, ThemeManager.textColorFFto66Alt);
            }
        } else if (type == CustomToast.darkType) {
            LinearLayout container = this.container;
            if (container != null) {
                container.setBackgroundDrawable(darkBgDrawable);
            }
            if (noticeView != null)
                noticeView.setTextColor(ThemeManager.textColorFFtoA0);
            if (progressView != null)
                progressView.setTextColor(ThemeManager.textColorFFtoA0);
        } else {
            LinearLayout container = this.container;
            if (container != null) {
                container.setBackgroundDrawable(lightBgDrawable);
            }
            if (noticeView != null)
                noticeView.setTextColor(ThemeManager.textColorFFto66Alt);
        }
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * The marker is ignored. createToast calls this form with null, and it delegates to the
     * four-argument constructor.
     */
    public CustomToast(Context context, CharSequence pageProgress, CharSequence notice, int type, DefaultConstructorMarker marker) {
        this(context, pageProgress, notice, type);
    }

    /**
     * Every method reads or writes the static fields of CustomToast, so all calls go to the same
     * two toasts, timers and flags.
     */
    public static final class ToastManager {

        public ToastManager() {
        }

        public final int getDarkType() {
            return CustomToast.getDarkType();
        }

        public final void setDarkType(int value) {
            CustomToast.setDarkType(value);
        }

        public final int getLightType() {
            return CustomToast.getLightType();
        }

        public final void setLightType(int value) {
            CustomToast.setLightType(value);
        }

        public final boolean isDarkShowing() {
            return CustomToast.isDarkShowing();
        }

        /**
         * True when either kind's flag is set. A flag can stay true after the other kind's show
         * has only cancelled that toast's window.
         */
        public final boolean isAnyShowing() {
            return this.isDarkShowing() || CustomToast.isLightShowing();
        }

        @Nullable
        public final CustomToast getCurrent() {
            return CustomToast.getCurrent();
        }

        /**
         * Dismisses dark, then light; each step does nothing when that kind is not flagged as
         * showing. It then drops the current instance's context and clears current, so the last
         * toast no longer holds the Context.
         */
        public final void dismissAll() {
            this.dismissDark();
            this.dismissLight();
            if (this.getCurrent() != null) {
                CustomToast currentToast = this.getCurrent();
                if (currentToast != null) {
                    CustomToast.setContext(currentToast, null);
                }

                CustomToast.setCurrent(null);
            }

        }

        /**
         * Acts only when the light toast exists and is flagged as showing. A second call, or the
         * timer firing after a manual dismiss, therefore does nothing.
         */
        public final void dismissLight() {
            if (CustomToast.getLightToast() != null && CustomToast.isLightShowing()) {
                AppLog.info(CustomToast.getLogTag(), "dismissLight");
                Toast toast = CustomToast.getLightToast();
                if (toast != null) {
                    toast.cancel();
                }

                Timer timer = CustomToast.getLightTimer();
                if (timer != null) {
                    timer.cancel();
                }

                // Nulling the timer and the toast makes the next showLight create both again,
                // since the cancelled Timer cannot be scheduled.
                CustomToast.setLightTimer(null);
                CustomToast.setLightShowing(false);
                CustomToast.setLightToast(null);
            }

        }

        /**
         * The Intrinsics checks reject null arguments before any view work is done.
         */
        public final void createToast(@NotNull Context context, @NotNull CharSequence pageProgress, @NotNull CharSequence notice, int useType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(pageProgress, "pageProgress");
            Intrinsics.checkNotNullParameter(notice, "notice");
            // The new instance shows itself while being constructed and then replaces current. The
            // previous instance is not dismissed, but the shared Toast now carries the new view.
            CustomToast.setCurrent(new CustomToast(context, pageProgress, notice, useType, null));
        }

        /**
         * Does nothing when no light toast exists. The constructor path always creates one before
         * calling here.
         */
        public final void showLight() {
            if (CustomToast.getLightToast() != null) {
                Toast toast;
                // Only the dark toast's window is cancelled; darkShowing and the dark timer stay
                // as they are.
                if (this.isDarkShowing()) {
                    toast = CustomToast.getDarkToast();
                    if (toast != null) {
                        toast.cancel();
                    }
                }

                // Cancelling a light toast that is already showing before calling show() again
                // restarts it with the new view.
                if (CustomToast.isLightShowing()) {
                    toast = CustomToast.getLightToast();
                    if (toast != null) {
                        toast.cancel();
                    }
                }

                CustomToast.setLightShowing(true);
                toast = CustomToast.getLightToast();
                if (toast != null) {
                    toast.show();
                }

                // Cancelling the previous timer stops its pending dismissal from cutting the new
                // toast short.
                Timer oldLightTimer = CustomToast.getLightTimer();
                if (oldLightTimer != null) {
                    oldLightTimer.cancel();
                }
                CustomToast.setLightTimer(new Timer());

                Timer timer = CustomToast.getLightTimer();
                if (timer != null) {
                    // Example: the toast shows at 0 ms and DismissLightTask calls dismissLight at
                    // 2000 ms on the timer's own thread. If showLight runs again at 1500 ms, the
                    // old timer is cancelled and the dismissal moves to 3500 ms.
                    timer.schedule(new DismissLightTask(), 2000L);
                }

            }
        }

        /**
         * Static entry point that DismissLightTask uses to reach the manager.
         */
        public static final void runDismissLight(ToastManager manager) {
            manager.dismissLight();
        }

        /**
         * Does nothing without a dark toast. Otherwise it cancels the light window, sets the dark
         * flag and starts a new repeating timer.
         */
        public final void showDark() {
            if (CustomToast.getDarkToast() != null) {
                Toast toast;
                // lightShowing and the light timer stay as they are, so a pending light dismissal
                // still runs dismissLight later and clears that state.
                if (CustomToast.isLightShowing()) {
                    toast = CustomToast.getLightToast();
                    if (toast != null) {
                        toast.cancel();
                    }
                }

                AppLog.info(CustomToast.getLogTag(), "show start");
                // The flag is set before the timer starts, so dismissDark can act as soon as this
                // method returns.
                CustomToast.setDarkShowing(true);
                Timer oldDarkTimer = CustomToast.getDarkTimer();
                if (oldDarkTimer != null) {
                    oldDarkTimer.cancel();
                }
                CustomToast.setDarkTimer(new Timer());

                // Re-shows the dark toast periodically so it stays visible until dismissed
                Timer timer = CustomToast.getDarkTimer();
                if (timer != null) {
                    // With no initial delay and a 1900 ms period, ShowOnceTask fires at 0, 1900,
                    // 3800 ms and so on until dismissDark cancels the timer.
                    timer.schedule(new ShowOnceTask(), 0L, 1900L);
                }

            }
        }

        /**
         * Works like dismissLight: it acts only when the dark toast exists and is flagged. It
         * cancels the toast and the timer, nulls both and clears the flag, so the repeating task
         * stops and the next showDark starts over.
         */
        public final void dismissDark() {
            if (CustomToast.getDarkToast() != null && this.isDarkShowing()) {
                AppLog.info(CustomToast.getLogTag(), "dismissDark");
                Toast toast = CustomToast.getDarkToast();
                if (toast != null) {
                    toast.cancel();
                }

                Timer timer = CustomToast.getDarkTimer();
                if (timer != null) {
                    timer.cancel();
                }

                CustomToast.setDarkTimer(null);
                CustomToast.setDarkShowing(false);
                CustomToast.setDarkToast(null);
            }

        }

        /**
         * The marker is ignored; the static manager field is built through this form.
         */
        public ToastManager(DefaultConstructorMarker marker) {
            this();
        }
    }
}
