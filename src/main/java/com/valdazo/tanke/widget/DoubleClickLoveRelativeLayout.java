/*
 * Adds a heart-shaped text view at a touch point and animates it, then removes it. Each call makes
 * its own view and animator set, so rapid taps give overlapping hearts. The heart pops from large
 * to slightly small. After a pause it fades, rises by its own size and grows, and the end listener
 * removes it. The event's coordinates must be in this layout's frame, since they become the view's
 * margins.
 */
package com.valdazo.tanke.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Layout over a video that shows a heart at the point of a double tap: it pops up, tilted a
 * little at random, rises and fades out.
 */
public class DoubleClickLoveRelativeLayout extends RelativeLayout {

    private static final int HEART_SIZE_DP = 90;

    private final Random random = new Random();

    public DoubleClickLoveRelativeLayout(Context context) {
        this(context, null);
    }

    public DoubleClickLoveRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleClickLoveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows a heart where the event happened. */
    public void showLove(MotionEvent event) {
        // 90dp in pixels, e.g. 270 at density 3; the glyph is drawn at 70% of that, 189px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEART_SIZE_DP,
                getResources().getDisplayMetrics());
        final TextView heart = new TextView(getContext());
        heart.setText("\u2764");
        heart.setTextColor(Color.parseColor("#FFFF4D6A"));
        heart.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.7f);
        heart.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(size, size);
        // Centres the heart horizontally on the touch point and puts its bottom edge at the touch
        // point.
        params.leftMargin = (int) event.getX() - size / 2;
        params.topMargin = (int) event.getY() - size;
        // nextInt(61) gives 0..60, so the tilt is -30..30 degrees.
        heart.setRotation(random.nextInt(61) - 30);
        addView(heart, params);

        // Timeline: 150ms pop, then after a 400ms start delay the 600ms fade-out, about 1150ms in
        // total.
        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(ObjectAnimator.ofFloat(heart, "scaleX", 1.6f, 0.9f),
                ObjectAnimator.ofFloat(heart, "scaleY", 1.6f, 0.9f));
        pop.setDuration(150);
        AnimatorSet away = new AnimatorSet();
        away.playTogether(ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(heart, "translationY", 0f, -size),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.9f, 1.8f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.9f, 1.8f));
        away.setStartDelay(400);
        away.setDuration(600);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(pop, away);
        // Removing the view at the end keeps finished hearts from piling up in the layout.
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        all.start();
    }
}
