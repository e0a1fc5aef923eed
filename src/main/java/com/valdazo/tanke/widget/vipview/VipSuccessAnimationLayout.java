/*
 * Stacks a ring-outlined oval view and a round avatar image of the same size at the centre of a
 * FrameLayout. setHead loads the avatar through Glide. playAnimation pops the avatar in, then
 * grows and fades the ring outwards.
 */
package com.valdazo.tanke.widget.vipview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.valdazo.tanke.widget.roundview.RoundImageViewNoPadding;

/**
 * The user's round avatar in the "VIP opened" dialog, with a golden ring; playAnimation pops the
 * avatar in and sends the ring outwards, fading.
 */
public class VipSuccessAnimationLayout extends FrameLayout {

    private static final int AVATAR_DP = 64;

    private final RoundImageViewNoPadding avatar;
    private final View ring;

    public VipSuccessAnimationLayout(Context context) {
        this(context, null);
    }

    public VipSuccessAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 64 dp in pixels; at density 3 both the avatar and the ring are 192 px square.
        int size = (int) (AVATAR_DP * getResources().getDisplayMetrics().density);
        ring = new View(context);
        GradientDrawable ringDrawable = new GradientDrawable();
        ringDrawable.setShape(GradientDrawable.OVAL);
        // A stroke of 3 dp, which is 9 px at density 3.
        ringDrawable.setStroke((int) (3 * getResources().getDisplayMetrics().density), Color.parseColor("#FFE8C27A"));
        ring.setBackground(ringDrawable);
        // The ring is added first, so it is drawn below the avatar, which covers it while both are
        // at scale 1.
        addView(ring, new LayoutParams(size, size, Gravity.CENTER));
        avatar = new RoundImageViewNoPadding(context);
        addView(avatar, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** Loads the avatar from its url. */
    public void setHead(String headUrl) {
        // A null or empty url leaves the current image as it is.
        if (!TextUtils.isEmpty(headUrl)) {
            Glide.with(getContext()).load(headUrl).into(avatar);
        }
    }

    public void playAnimation() {
        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(ObjectAnimator.ofFloat(avatar, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(avatar, "scaleY", 0.5f, 1f));
        // Overshoot lets the avatar grow briefly past full size before it settles at 1.
        pop.setInterpolator(new OvershootInterpolator());
        pop.setDuration(400);
        AnimatorSet wave = new AnimatorSet();
        wave.playTogether(ObjectAnimator.ofFloat(ring, "scaleX", 1f, 1.8f),
                ObjectAnimator.ofFloat(ring, "scaleY", 1f, 1.8f),
                ObjectAnimator.ofFloat(ring, "alpha", 1f, 0f));
        wave.setDuration(800);
        AnimatorSet all = new AnimatorSet();
        // The ring starts only after the 400 ms pop ends, so one run takes 1200 ms. Afterwards the
        // ring stays at 1.8 times its size with alpha 0; each call restarts both from their given
        // start values.
        all.playSequentially(pop, wave);
        all.start();
    }
}
