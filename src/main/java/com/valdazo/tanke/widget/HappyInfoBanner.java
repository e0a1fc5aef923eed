/*
 * A transient info banner. initView inflates its layout into this view, applies the theme colors
 * and leaves the banner hidden. show cancels any pending hide, plays a 500 ms pop-in that fades in
 * and scales from 0.3 past 1.05 and 0.9 to 1, then makes the view visible. dismiss plays a 500 ms
 * shrink-and-fade and posts hideRunnable to set the view GONE. showThenDismissLater chains show
 * and dismiss through dismissRunnable on the shared handler.
 */
package com.valdazo.tanke.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.ThemeManager;

public class HappyInfoBanner extends RelativeLayout {
    public RelativeLayout container;
    public View background;
    public TextView textView;

    /**
     * Built with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that constructs the banner; every delayed runnable goes through it.
     */
    public Handler handler = null;

    public Context context;

    public HappyInfoBanner(Context context) {
        super(context);
        initView(context);
    }

    public HappyInfoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout as a child and returns this banner,
        // so the lookups below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.happy_info_banner, this);
        container = (RelativeLayout) view.findViewById(R.id.happy_info_banner_root);
        background = view.findViewById(R.id.happy_info_banner_background);
        textView = (TextView) view.findViewById(R.id.happy_info_banner_textview);

        background.setBackgroundColor(ThemeManager.underBgGray);
        textView.setTextColor(ThemeManager.infoTextColor);

        handler = new Handler();

        // Stays hidden until show is called.
        this.setVisibility(GONE);
    }

    public void refreshTheme() {
        if (background != null && textView != null) {
            background.setBackgroundColor(ThemeManager.underBgGray);
            textView.setTextColor(ThemeManager.infoTextColor);
        }

    }

    public void setInfoText(int resId) {
        if (textView != null) {
            textView.setText(resId);
        }
    }

    public void setInfoText(String info) {
        if (textView != null) {
            textView.setText(info);
        }
    }

    public void show() {
        if (handler != null) {
            // Removing a pending hideRunnable stops an earlier dismiss from hiding the banner
            // after it has been shown again; a pending dismissRunnable is left in place.
            handler.removeCallbacks(hideRunnable);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(container, "alpha", 0.0f, 1.0f, 1.0f, 1.0f),
            ObjectAnimator.ofFloat(container, "scaleX", 0.3f, 1.05f, 0.9f, 1.0f),
            ObjectAnimator.ofFloat(container, "scaleY", 0.3f, 1.05f, 0.9f, 1.0f)
        );
        animatorSet.setDuration(500);
        animatorSet.start();

        // The animation starts at alpha 0, so making the view visible right after starting it does
        // not flash full content.
        this.setVisibility(VISIBLE);
    }

    public void showThenDismissLater() {
        show();

        if (handler == null) {
            handler = new Handler();
        }

        // 500 ms pop-in, then 1000 ms held, plus 380 ms, so dismiss starts at 1880 ms. Each call
        // replaces any dismiss still pending.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 500 + 1000 + 380);
    }

    public void dismiss() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(container, "alpha", 1.0f, 0.0f, 0.0f),
            ObjectAnimator.ofFloat(container, "scaleX", 1.0f, 0.3f, 0.0f),
            ObjectAnimator.ofFloat(container, "scaleY", 1.0f, 0.3f, 0.0f)
        );
        animatorSet.setDuration(500);
        animatorSet.start();

        if (handler == null) {
            handler = new Handler();
        }

        // The hide is posted at 450 ms, 50 ms before the 500 ms shrink ends. Each dismiss posts
        // another hideRunnable without removing earlier ones.
        handler.postDelayed(hideRunnable, 500 - 50);
    }


    /**
     * Held in a field so removeCallbacks can match the same instance that was posted.
     */
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * Also a field, so show can cancel exactly this pending hide.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            HappyInfoBanner.this.setVisibility(GONE);
        }
    };

}
