/*
 * Mutable float x/y pair; set changes both coordinates in place.
 */
package geometry;

/**
 * A point with float coordinates.
 */
public class FloatPoint {
    public float x;
    public float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
