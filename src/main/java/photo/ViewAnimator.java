/*
 * Loads an animation resource and plays it on views, keeping the loaded Animation so that later
 * start calls reuse it.
 */
package photo;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Plays an animation resource on a view.
 */
public class ViewAnimator {

    private final Context context;
    private final int animRes;
    private Animation animation;

    public ViewAnimator(Context context, int animRes) {
        this.context = context;
        this.animRes = animRes;
    }

    /** Loads the animation; returns this for start(). */
    public ViewAnimator init() {
        animation = AnimationUtils.loadAnimation(context, animRes);
        return this;
    }

    public void start(View view) {
        // start loads the animation itself when init has not run, so calling init first is
        // optional.
        if (animation == null) {
            init();
        }
        view.startAnimation(animation);
    }
}
