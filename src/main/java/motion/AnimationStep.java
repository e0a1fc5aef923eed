package motion;

/**
 * An animation played on an AnimatedView.
 */
public interface AnimationStep {
    void play(AnimatedView view);
}
