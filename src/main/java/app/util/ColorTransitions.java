/*
 * Animates a view's background color or a TextView's text color between ARGB values using
 * ObjectAnimator and ArgbEvaluator, and can swap in a final drawable or color state list once the
 * animation ends. The fade* methods are null-guarded entry points that delegate to the two start*
 * methods. Every animator reads the shared static duration at the moment it is built.
 */
package app.util;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * 主题色渐变
 */
public class ColorTransitions {

    /**
     * Mutable and shared by all callers. Changing it affects every animation started afterwards,
     * but not ones already running.
     */
    public static int duration = 300;

    public static void fadeBackground(View view, int beginColor, int endColor) {
        if (null == view)
            return;

        startBackgroundFade(view, beginColor, endColor, null);
    }

    public static void fadeBackgroundThen(final View view, int beginColor, int endColor, final Drawable finishDrawable) {
        if (null == view)
            return;

        startBackgroundFade(view, beginColor, endColor, finishDrawable);
    }

    public static void startBackgroundFade(final View view, int beginColor, int endColor, final Drawable finishDrawable) {
        if (null == view)
            return;

        // Drops the current background drawable at once, so an image or shape background vanishes
        // as the fade begins. Only the animated color shows until finishDrawable, if any, is
        // applied.
        view.setBackgroundDrawable(null);

        // The "backgroundColor" property is driven through setBackgroundColor(int), which is
        // called on each frame with the interpolated value.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(view, "backgroundColor", new ArgbEvaluator(), beginColor, endColor);
        objectAnimator.setDuration(duration);
        if (null != finishDrawable) {
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                // Animator also calls onAnimationEnd after a cancel, so finishDrawable is applied
                // whether the fade completes or is cancelled.
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setBackgroundDrawable(finishDrawable);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        objectAnimator.start();
    }


    public static void fadeTextColor(TextView view, int endColor) {
        if (null == view)
            return;

        startTextColorFade(view, endColor, null);
    }

    public static void fadeTextColorThen(final TextView view, int endColor, final ColorStateList finishColors) {
        if (null == view)
            return;

        startTextColorFade(view, endColor, finishColors);
    }

    public static void startTextColorFade(final TextView view, int endColor, final ColorStateList finishColors) {
        if (null == view)
            return;

        // Starts from the current default text color. Each frame's setTextColor(int) turns any
        // ColorStateList into a single color, which is why finishColors can restore
        // state-dependent colors at the end.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(view, "textColor", new ArgbEvaluator(), view.getCurrentTextColor(), endColor);
        objectAnimator.setDuration(duration);
        if (finishColors != null) {
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setTextColor(finishColors);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        objectAnimator.start();
    }
}
