/*
 * Interpolates a Rect edge by edge for property animators, returning a new Rect so neither input
 * is changed.
 */
package app.util;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {

    @Override
    public Rect evaluate( float t, Rect fromValue, Rect toValue) {
        Rect rect = new Rect();
        // Example: left going from 10 to 20 at t = 0.25 gives 12.5, truncated to 12 by the int
        // cast.
        rect.left = (int) (fromValue.left + (toValue.left - fromValue.left) * t);
        rect.right = (int) (fromValue.right + (toValue.right - fromValue.right) * t);
        rect.top = (int) (fromValue.top + (toValue.top - fromValue.top) * t);
        rect.bottom = (int) (fromValue.bottom + (toValue.bottom - fromValue.bottom) * t);
        AppLog.debug("dfdf", t +"//"+rect.left + "//" + rect.right + "//" + rect.top + "//" + rect.bottom);
        return rect;
    }
}
