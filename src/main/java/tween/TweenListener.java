package tween;

/**
 * Told each new value of a running Tween.
 */
public interface TweenListener {
    void onUpdate(double currentValue);
}
