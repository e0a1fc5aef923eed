/*
 * Fades a plain View in and out with two loaded animations. Only the hide animation has this view
 * as its listener, so its end sets the view GONE and clears TankeApplication's isDetailOpening
 * flag; show never changes visibility.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;

public class DetailMaskView extends View implements Animation.AnimationListener {

    public Context context;

    public Animation hideAnimation, showAnimation;

    public DetailMaskView(Context context) {
        this(context, null);
    }

    public DetailMaskView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        prepare();
        initAnimations();
    }

    /**
     * Only starts the animation; the view must already be VISIBLE for the fade-in to be seen.
     */
    public void show() {
        startAnimation(showAnimation);
    }

    public void hide() {
        startAnimation(hideAnimation);
    }

    public final void initAnimations() {
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.detail_mask_alpha_out);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.activity_alpha_action_in);
        // The show animation has no listener, so onAnimationEnd runs only after hide.
        hideAnimation.setAnimationListener(this);
    }

    public final void prepare() {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        setVisibility(GONE);
        TankeApplication.getInstance().isDetailOpening = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
