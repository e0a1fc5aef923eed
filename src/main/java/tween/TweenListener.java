package tween;

/**
 * Receives each value of a running tween.
 */
public interface TweenListener {

    void onUpdate(double currentValue);
}
