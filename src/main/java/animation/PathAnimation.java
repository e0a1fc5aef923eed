/*
 * Moves an AnimatedView along a Path while fading and scaling it. buildPath overrides the
 * BaseAnimation hook and returns a PathProgress for the curve. play drives a progress value from
 * getStartValue() to getEndValue() and writes the offset that the inherited getOffset gives for
 * each frame to the view. A 3000 ms alpha fade and a Tween on both scale axes run alongside it.
 * When the path animator ends, it puts the offsets back to zero and keeps the view hidden.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Path;

import motion.AnimatedView;
import motion.BaseAnimation;
import motion.Offset;
import motion.PathProgress;
import tween.Tween;
import tween.TweenListener;

/**
 * 路径动画
 */
public class PathAnimation extends BaseAnimation {

    /**
     * Curve to follow. If it is still null when buildPath runs, a default curve is created and
     * kept in this field.
     */
    public Path path;


    public PathAnimation() {

    }

    public PathAnimation(Path path) {
        this.path = path;
    }

    @Override
    public PathProgress buildPath() {
        // The default starts at the origin and rises to y -500 through two quadratic segments.
        // Their control points swing out to x -100 and then x 200, so the view weaves upward.
        if (path == null) {
            path = new Path();
            path.moveTo(0, 0);
            path.quadTo(-100, -200, 0, -300);
            path.quadTo(200, -400, 0, -500);
        }

        return PathProgress.create(path, false);
    }

    @Override
    public void play(final AnimatedView view) {
        ValueAnimator anim = ValueAnimator.ofFloat(getStartValue(), getEndValue());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (float) valueAnimator.getAnimatedValue();
                Offset offset = getOffset(progress);
                view.updateOffsetX(offset.x);
                view.updateOffsetY(offset.y);
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Offsets return to zero so the view sits back at its resting place. Alpha is
                // forced to 0 so it stays hidden there.
                view.updateOffsetX(0f);
                view.updateOffsetY(0f);
                view.setAlpha(0f);
            }
        });


        ValueAnimator fadeAnim = ValueAnimator.ofFloat(1f, 0f);
        fadeAnim.setDuration(3000);
        fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setAlpha((float) animation.getAnimatedValue());
            }
        });


        // Unlike FadeOutAnimation, these tween arguments are fixed rather than read from fields.
        Tween.create(0f, 1f, 11, 15).setListener(new TweenListener() {
            @Override
            public void onUpdate(double currentValue) {
                view.updateScaleX((float) currentValue);
                view.updateScaleY((float) currentValue);

            }
        }).start(view);

        // The path motion starts 50 ms after the fade, and both last 3000 ms. The fade therefore
        // finishes about 50 ms before the end listener resets the offsets.
        anim.setDuration(3000);
        anim.setStartDelay(50);
        anim.start();
        fadeAnim.start();
    }


}
