/*
 * Adds a non-selectable header holding a cover image, an overlay image and two optional text
 * lines. Its resting height is 0.6 of a width. onTouchEvent tracks vertical movement. When the
 * list is at its top and the finger pulls down, the header's layout height grows by half the
 * movement, up to 1.5 times its resting height. While it is stretched, the list does not scroll.
 * On release or cancel, springBack animates the height back. A new touch cancels that animation.
 */
package com.valdazo.tanke.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List whose first row is a cover picture (3:5 of the screen width high), with a blurred copy
 * over it (the "GAS" view, faded in by the page) and two text lines at its bottom. Pulling the
 * list down at its top stretches the cover; on release it springs back.
 */
public class PullToZoomListView extends ListView {

    /**
     * The stretched header can grow to at most 1.5 times its resting height: 648px rests, 972px at
     * most.
     */
    private static final float MAX_STRETCH = 1.5f;

    private final FrameLayout headerContainer;
    private final ImageView headerView;
    private final ImageView headerViewGAS;
    private final TextView headerInfoText;
    private final TextView headerText;
    private int headerHeight;
    /**
     * -1 marks that no gesture is in progress; the first move then uses its own Y, so the first
     * delta is 0.
     */
    private float lastY = -1;
    private ValueAnimator backAnimator;

    public PullToZoomListView(Context context) {
        this(context, null);
    }

    public PullToZoomListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PullToZoomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerContainer = new FrameLayout(context);
        headerView = new ImageView(context);
        headerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headerViewGAS = new ImageView(context);
        headerViewGAS.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headerContainer.addView(headerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the cover, so the overlay draws on top of it; the text block added next sits
        // above both, at the bottom.
        headerContainer.addView(headerViewGAS, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        texts.setPadding(pad, 0, pad, pad);
        headerInfoText = text(context, 15);
        headerText = text(context, 12);
        texts.addView(headerInfoText);
        texts.addView(headerText);
        headerContainer.addView(texts, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Uses the display width at first; setActivity can reset it from the window's display.
        setHeaderWidth(getResources().getDisplayMetrics().widthPixels);
        // Not selectable, so the header does not react like a list item.
        addHeaderView(headerContainer, null, false);
    }

    private TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setVisibility(GONE);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void setHeaderWidth(int width) {
        // Width times 0.6: a 1080px width gives a 648px header.
        headerHeight = (int) (width * 0.6f);
        headerContainer.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
    }

    /** Sizes the cover from the activity's screen width. */
    public void setActivity(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the display of the activity's window, which can differ from the resources'
        // metrics.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setHeaderWidth(metrics.widthPixels);
    }

    public ImageView getHeaderView() {
        return headerView;
    }

    /** The blurred copy over the cover. */
    public ImageView getHeaderViewGAS() {
        return headerViewGAS;
    }

    /** First text line on the cover. */
    public void setHeaderInfo(String info) {
        headerInfoText.setText(info);
        headerInfoText.setVisibility(TextUtils.isEmpty(info) ? GONE : VISIBLE);
    }

    /** Second text line on the cover. */
    public void setHeaderText(String text) {
        headerText.setText(text);
        headerText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Stops a running spring-back so the finger takes over from the current height.
                if (backAnimator != null) {
                    backAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no preceding down in this view starts from its own position.
                if (lastY < 0) {
                    lastY = ev.getY();
                }
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
                // The first row is the header and its top has not scrolled off, so the list is at
                // its very top.
                boolean atTop = getFirstVisiblePosition() == 0 && headerContainer.getTop() >= 0;
                // Pulling down, or moving either way while already stretched, changes the height,
                // so pushing back up shrinks it first.
                if (atTop && (dy > 0 || lp.height > headerHeight)) {
                    // Half the finger's movement, clamped between rest and 1.5 times rest: at
                    // 648px, a 100px pull adds 50px.
                    int height = (int) Math.max(headerHeight, Math.min(headerHeight * MAX_STRETCH, lp.height + dy / 2));
                    if (height != lp.height) {
                        lp.height = height;
                        headerContainer.setLayoutParams(lp);
                    }
                    if (height > headerHeight) {
                        // Consuming the event while stretched keeps the list from scrolling at the
                        // same time.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets so the next gesture starts fresh.
                lastY = -1;
                springBack();
                break;
            default:
                break;
        }
        // Down, up and all unstretched moves still reach ListView for normal scrolling and clicks.
        return super.onTouchEvent(ev);
    }

    private void springBack() {
        final ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        // Nothing to animate when the header is already at rest.
        if (lp.height <= headerHeight) {
            return;
        }
        backAnimator = ValueAnimator.ofInt(lp.height, headerHeight);
        backAnimator.setDuration(200);
        // The same layout params object is updated on each frame and set again so the header
        // re-lays out.
        backAnimator.addUpdateListener(a -> {
            lp.height = (int) a.getAnimatedValue();
            headerContainer.setLayoutParams(lp);
        });
        backAnimator.start();
    }
}
