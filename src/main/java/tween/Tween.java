package tween;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import motion.AnimatedView;

/**
 * A spring running from one value to another: the more bounciness, the more it overshoots and
 * swings back; the more speed, the stiffer and quicker it is.
 */
public class Tween {

    private final float from;
    private final float to;
    private final double bounciness;
    private final double speed;
    private TweenListener listener;

    private Tween(float from, float to, double bounciness, double speed) {
        this.from = from;
        this.to = to;
        this.bounciness = bounciness;
        this.speed = speed;
    }

    public static Tween create(float from, float to, double bounciness, double speed) {
        return new Tween(from, to, bounciness, speed);
    }

    public Tween setListener(TweenListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the spring; the view is the one the values are for. */
    public void start(AnimatedView view) {
        SpringForce force = new SpringForce(to);
        // bounciness 0 gives no overshoot, 20 and more a lively swing
        float damping = (float) Math.max(0.2, 1.0 - bounciness / 25.0);
        force.setDampingRatio(damping);
        force.setStiffness((float) Math.max(50.0, speed * 100.0));
        SpringAnimation animation = new SpringAnimation(new FloatValueHolder(from));
        animation.setSpring(force);
        animation.setStartValue(from);
        animation.setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE);
        animation.addUpdateListener((anim, value, velocity) -> {
            if (listener != null) {
                listener.onUpdate(value);
            }
        });
        animation.start();
    }
}
