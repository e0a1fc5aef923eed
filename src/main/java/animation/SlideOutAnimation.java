/*
 * Moves an AnimatedView vertically by offset while fading it from 1 to 0 over duration
 * milliseconds and running a Tween on both scale axes. All three start from play. The slide waits
 * 50 ms first, and its end listener puts the vertical offset back to 0 and keeps alpha at 0.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import motion.AnimatedView;
import motion.AnimationStep;
import tween.Tween;
import tween.TweenListener;

/**
 * 下移透明消失动画
 */
public class SlideOutAnimation implements AnimationStep {

    /**
     * Vertical offset reached at the end of the slide, animated from 0. It defaults to -200.
     */
    public float offset;
    /**
     * Shared by the slide and the fade. It defaults to 1500 ms.
     */
    public long duration;

    public SlideOutAnimation() {
        this.offset = -200;
        this.duration = 1500;
    }

    public SlideOutAnimation(float offset, long duration) {
        this.offset = offset;
        this.duration = duration;
    }

    @Override
    public void play(final AnimatedView view) {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, offset);
        anim.setDuration(duration);
        // With the default 1500 ms, the slide ends at about 1550 ms, by which time the fade has
        // already brought alpha to 0.
        anim.setStartDelay(50);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (float) valueAnimator.getAnimatedValue();
                view.updateOffsetY(progress);
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The reset runs once the view is already transparent, so its jump back to offset
                // 0 is not visible.
                view.updateOffsetY(0f);
                view.setAlpha(0f);
            }
        });

        ValueAnimator fadeAnim = ValueAnimator.ofFloat(1f, 0f);
        fadeAnim.setDuration(duration);
        fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setAlpha((float) animation.getAnimatedValue());
            }
        });

        // The tween arguments are fixed here and do not depend on offset or duration.
        Tween.create(0f, 1f, 10, 15).setListener(new TweenListener() {
            @Override
            public void onUpdate(double currentValue) {
                view.updateScaleX((float) currentValue);
                view.updateScaleY((float) currentValue);
            }
        }).start(view);
        fadeAnim.start();
        anim.start();
    }
}
