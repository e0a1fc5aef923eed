/*
 * Plays a fade-out step on an AnimatedView. A ValueAnimator takes alpha from 1 to 0 over duration
 * milliseconds, while a Tween started on the same view writes each value it produces to both scale
 * axes. The two run side by side from play, and neither waits for the other.
 */
package animation;

import android.animation.ValueAnimator;

import motion.AnimatedView;
import motion.AnimationStep;
import tween.Tween;
import tween.TweenListener;

/**
 * 缩放透明度的动画
 */
public class FadeOutAnimation implements AnimationStep {
    /**
     * Length of the alpha fade in milliseconds. It is not passed to the Tween.
     */
    public long duration;
    /**
     * startValue and endValue are passed to Tween.create after the fixed 0f and 1f. The shorter
     * constructors default them to 10 and 15.
     */
    public double startValue;
    public double endValue;

    public FadeOutAnimation() {
        this.duration = 1000L;
        this.startValue = 10;
        this.endValue = 15;
    }

    public FadeOutAnimation(long duration) {
        this.duration = duration;
        this.startValue = 10;
        this.endValue = 15;
    }

    public FadeOutAnimation(long duration, double startValue, double endValue) {
        this.duration = duration;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public void play(final AnimatedView view) {

        ValueAnimator fadeAnim = ValueAnimator.ofFloat(1f, 0f);
        fadeAnim.setDuration(duration);
        fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated float straight to alpha, so the view ends fully
                // transparent.
                view.setAlpha((float) animation.getAnimatedValue());
            }
        });
        fadeAnim.start();

        // 弹性缩放
        Tween.create(0f, 1f, startValue, endValue).setListener(new TweenListener() {
            @Override
            public void onUpdate(double currentValue) {
                // The same value goes to X and Y, which keeps the scaling uniform.
                view.updateScaleX((float) currentValue);
                view.updateScaleY((float) currentValue);
            }
        }).start(view);

    }
}
