/*
 * Stand-in for GuideView (com.binioter:guideview; no Maven registry serves it). A small working
 * replacement: a dimmed overlay over the activity with the components placed by the target.
 */
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A shown guide: tap anywhere to dismiss. */
public class Guide {
    private final GuideBuilder builder;
    private FrameLayout mask;
    private ViewGroup parent;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /** Adds the overlay to the activity's window. */
    public void show(Activity activity) {
        if (mask != null) {
            return;
        }
        parent = (ViewGroup) activity.getWindow().getDecorView();
        mask = new FrameLayout(activity);
        // The mask dims the whole window evenly. graphStyle and corner are never read, so the
        // target is not left undimmed, unlike GuideView, which cuts a highlighted shape around it.
        mask.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        mask.setClickable(true);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        int[] target = new int[2];
        int tw = 0;
        int th = 0;
        if (builder.targetView != null) {
            builder.targetView.getLocationInWindow(target);
            tw = builder.targetView.getWidth();
            th = builder.targetView.getHeight();
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : builder.components) {
            View v = c.getView(inflater);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int x = target[0] + c.getXOffset();
            int y = target[1] + c.getYOffset();
            // ANCHOR_TOP and ANCHOR_LEFT put the view at the target's top-left corner, not above
            // or to the left of it as in GuideView. getFitPosition is ignored.
            switch (c.getAnchor()) {
                case Component.ANCHOR_BOTTOM:
                    y += th + builder.padding;
                    break;
                case Component.ANCHOR_RIGHT:
                    x += tw + builder.padding;
                    break;
                case Component.ANCHOR_TOP:
                case Component.ANCHOR_LEFT:
                case Component.ANCHOR_OVER:
                default:
                    break;
            }
            lp.leftMargin = Math.max(0, x);
            lp.topMargin = Math.max(0, y);
            mask.addView(v, lp);
        }
        parent.addView(mask, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    /** Removes the overlay. */
    public void dismiss() {
        if (mask == null) {
            return;
        }
        parent.removeView(mask);
        mask = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }
}
