package motion;

/**
 * An animation that moves a view along a path: subclasses give the path (buildPath) and animate
 * a value from getStartValue() to getEndValue(), turning it into an offset with getOffset().
 */
public abstract class BaseAnimation implements AnimationStep {

    private PathProgress pathProgress;

    public abstract PathProgress buildPath();

    private PathProgress path() {
        if (pathProgress == null) {
            pathProgress = buildPath();
        }
        return pathProgress;
    }

    public float getStartValue() {
        return 0f;
    }

    /** The length of the path. */
    public float getEndValue() {
        return path().getLength();
    }

    public Offset getOffset(float progress) {
        return path().getOffset(progress);
    }
}
