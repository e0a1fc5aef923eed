package motion;

import android.view.View;

/**
 * A view being animated by an AnimationStep: offsets move it away from where it was laid out,
 * scale and alpha change it in place.
 */
public class AnimatedView {

    private final View target;

    public AnimatedView(View target) {
        this.target = target;
    }

    public View getTarget() {
        return target;
    }

    public void setAlpha(float alpha) {
        target.setAlpha(alpha);
    }

    public void updateOffsetX(float offsetX) {
        target.setTranslationX(offsetX);
    }

    public void updateOffsetY(float offsetY) {
        target.setTranslationY(offsetY);
    }

    public void updateScaleX(float scaleX) {
        target.setScaleX(scaleX);
    }

    public void updateScaleY(float scaleY) {
        target.setScaleY(scaleY);
    }

    public void updateRotation(float degrees) {
        target.setRotation(degrees);
    }

    /** Takes the view away from its parent once its animation is over. */
    public void clear() {
        if (target.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) target.getParent()).removeView(target);
        }
    }
}
