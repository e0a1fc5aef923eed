package uitools;

import android.content.Context;

/**
 * Unit conversion of the tab indicator widgets.
 */
public class UIUtil {

    /**
     * Rounds to the nearest pixel: 6dp at density 3 gives 18.
     */
    public static int dip2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }
}
