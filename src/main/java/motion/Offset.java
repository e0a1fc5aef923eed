package motion;

/**
 * A point along an animation path, relative to its start.
 */
public class Offset {
    public float x;
    public float y;

    public Offset(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
