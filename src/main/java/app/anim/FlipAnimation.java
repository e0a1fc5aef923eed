/*
 * Spins a view about its vertical axis with a 3D camera, turning degrees times the interpolated
 * time (360 by default) about the view's centre. With reverse set, the angle drops by 180 once
 * half the sweep is reached, so 360 degrees runs 0 to 180 and then 0 to 180 again.
 */
package app.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {

    public Camera camera = new Camera();
    public float degrees = 360;
    public int pivotX;
    public int pivotY;
    public boolean reverse;

    public FlipAnimation(){

    }

    public FlipAnimation(int degrees){
        this.degrees = degrees;
    }

    public void setReverse(boolean reverse){
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre is set here because initialize runs before the first frame that
        // applyTransformation draws.
        this.pivotX = width/2;
        this.pivotY = height/2;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        try {
            Matrix matrix = t.getMatrix();
            camera.save();
            // For example, with 360 degrees, reverse set and t=0.75, the angle 270 is past 180, so
            // the camera turns 90 instead.
            if (degrees * interpolatedTime >= (degrees/2) && reverse) {
                camera.rotateY((degrees * interpolatedTime) - 180);
            } else {
                camera.rotateY(degrees * interpolatedTime);
            }
            camera.getMatrix(matrix);
            // Translating by minus the centre before the camera matrix and back after it makes the
            // view turn about its middle, not its top-left corner.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
            camera.restore();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
