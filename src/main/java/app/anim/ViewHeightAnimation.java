/*
 * Moves a view's layout height from its current params height toward a target by changing the
 * shared LayoutParams on each frame and requesting a new layout.
 */
package app.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewHeightAnimation extends Animation {
    public final View view;
    public final int startHeight;
    public final int heightDelta;

    public int lastStep = 0;

    public ViewGroup.LayoutParams params;

    public ViewHeightAnimation(View view, int targetHeight) {
        this.view = view;
        params = view.getLayoutParams();
        // A special params value such as WRAP_CONTENT (-2) is taken as the start height as it is.
        startHeight = params.height;
        heightDelta = targetHeight - startHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Time maps to steps 0 to 99, and a layout is requested only when the step is above 0 and
        // new. For example, t=0.5 gives step 49 and a height of start plus half the delta.
        int step =(int) (interpolatedTime*99);
        if(step>0&&lastStep!=step){
            lastStep = step;
            params.height = (int) (startHeight + heightDelta*interpolatedTime);
            view.requestLayout();
        }
    }
}
