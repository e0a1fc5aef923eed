/*
 * Wraps Android's PathMeasure over one Path to give the path's length and the point at any
 * distance along it; instances come only from create.
 */
package motion;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * A path measured for animation: the point at any distance along it.
 */
public class PathProgress {

    private final PathMeasure measure;

    private PathProgress(Path path, boolean forceClosed) {
        this.measure = new PathMeasure(path, forceClosed);
    }

    public static PathProgress create(Path path, boolean forceClosed) {
        return new PathProgress(path, forceClosed);
    }

    public float getLength() {
        return measure.getLength();
    }

    public Offset getOffset(float distance) {
        float[] pos = new float[2];
        // getPosTan clamps the distance into 0..length, and passing null skips the tangent, which
        // is not used.
        measure.getPosTan(distance, pos, null);
        return new Offset(pos[0], pos[1]);
    }
}
