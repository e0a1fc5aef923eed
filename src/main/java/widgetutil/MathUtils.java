package widgetutil;

import android.content.Context;

/**
 * Small calculations of the cover-flow pager.
 */
public class MathUtils {

    /**
     * value limited to the range min..max.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
