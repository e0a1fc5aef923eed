/*
 * Scales and moves the image view itself through its scale, pivot and translation properties.
 * transformIn and transformOut set the pivot to 0, animate scale and translation from or to the
 * rectangle stored by setStartRect, and report the end to the OnTransformListener. Apart from
 * those animations, the zoom field tracks pinch and double-tap zoom between 1 and 4, and drags
 * move the view only while zoom is above 1. The tap and long-press receiver is looked up in the
 * context chain on each event, so it needs no registration.
 */
package com.valdazo.tanke.widget.photoview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-screen picture that grows out of the thumbnail it was opened from (transformIn, from
 * the rect given by setStartRect) and shrinks back into it (transformOut). It can be zoomed by
 * pinching or double tapping and moved while zoomed. Single taps and long presses go to the
 * screen showing it when that screen is a PhotoViewGestures.GestureListener.
 */
public class PhotoView extends AppCompatImageView {

    public static final int TRANSFORM_IN = 1;
    public static final int TRANSFORM_OUT = 2;

    /** A transform animation ended: TRANSFORM_IN or TRANSFORM_OUT. */
    public interface OnTransformListener {
        void onTransformComplete(int mode);
    }

    private static final long TRANSFORM_DURATION = 300L;
    private static final float MAX_SCALE = 4f;

    private OnTransformListener onTransformListener;
    private int startWidth;
    private int startHeight;
    private int startX;
    private int startY;
    private boolean hasStartRect;
    /**
     * Gesture zoom, from 1 to MAX_SCALE. The transform animations set the scale directly and leave
     * this value unchanged.
     */
    private float zoom = 1f;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap has been ruled out.
                PhotoViewGestures.GestureListener listener = gestureListener();
                if (listener != null) {
                    listener.onSingClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                PhotoViewGestures.GestureListener listener = gestureListener();
                if (listener != null) {
                    listener.onLongPress();
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between 1 around the centre and 2 around the tapped point, so that point
                // stays where it is.
                if (zoom > 1f) {
                    setZoom(1f, getWidth() / 2f, getHeight() / 2f);
                    setTranslationX(0);
                    setTranslationY(0);
                } else {
                    setZoom(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoom > 1f) {
                    // With scale z about pivot p, the content spans from p - p*z to p + (w - p)*z,
                    // and these limits keep its edges outside the view. Width 1000, pivot 500 and
                    // zoom 2 give -500 to 500.
                    float minX = -(getWidth() - getPivotX()) * (zoom - 1);
                    float maxX = getPivotX() * (zoom - 1);
                    float minY = -(getHeight() - getPivotY()) * (zoom - 1);
                    float maxY = getPivotY() * (zoom - 1);
                    // distanceX is the old position minus the new one, hence the subtraction.
                    setTranslationX(clamp(getTranslationX() - distanceX, minX, maxX));
                    setTranslationY(clamp(getTranslationY() - distanceY, minY, maxY));
                    return true;
                }
                // When not zoomed, the drag is not consumed here.
                return false;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A pinch always zooms around the centre, clamped: a factor of 0.5 at zoom 1 stays
                // at 1.
                setZoom(clamp(zoom * detector.getScaleFactor(), 1f, MAX_SCALE), getWidth() / 2f, getHeight() / 2f);
                return true;
            }
        });
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    private void setZoom(float zoom, float pivotX, float pivotY) {
        this.zoom = zoom;
        setPivotX(pivotX);
        setPivotY(pivotY);
        setScaleX(zoom);
        setScaleY(zoom);
        // Back at 1, any drag offset is removed so the picture is centred.
        if (zoom <= 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    private PhotoViewGestures.GestureListener gestureListener() {
        Context context = getContext();
        // Walks the wrapped contexts until one implements the listener. The search stops at the
        // first context that is not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof PhotoViewGestures.GestureListener) {
                return (PhotoViewGestures.GestureListener) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setOnTransformListener(OnTransformListener listener) {
        this.onTransformListener = listener;
    }

    /** The thumbnail's size and screen position the picture grows from and shrinks to. */
    public void setStartRect(int width, int height, int x, int y) {
        this.startWidth = width;
        this.startHeight = height;
        this.startX = x;
        this.startY = y;
        // A zero or negative size means there is no start rect, so transforms finish at once
        // without animating.
        this.hasStartRect = width > 0 && height > 0;
    }

    public void transformIn() {
        // Not laid out yet, so the call is retried on the next animation frame until the view has
        // a width.
        if (getWidth() == 0) {
            postOnAnimation(this::transformIn);
            return;
        }
        animateTransform(0f, 1f, TRANSFORM_IN);
    }

    public void transformOut() {
        // Gesture zoom and drag are reset first, so the shrink starts from the plain full-size
        // state.
        setZoom(1f, getWidth() / 2f, getHeight() / 2f);
        animateTransform(1f, 0f, TRANSFORM_OUT);
    }

    /** progress 0 = on the thumbnail, 1 = full size. */
    private void animateTransform(float from, float to, final int mode) {
        // There is nothing to animate from or into, and the listener still gets the mode at once.
        if (!hasStartRect || getWidth() == 0 || getHeight() == 0) {
            if (onTransformListener != null) {
                onTransformListener.onTransformComplete(mode);
            }
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        // A 200 px wide thumbnail over a 1000 px view gives sx 0.2. dx is the distance from this
        // view's left edge on screen to the thumbnail's left edge.
        final float sx = (float) startWidth / getWidth();
        final float sy = (float) startHeight / getHeight();
        final float dx = startX - location[0];
        final float dy = startY - location[1];
        // The pivot goes to the top-left so scaling keeps that corner at the translated point,
        // which at p 0 is the thumbnail's corner.
        setPivotX(0);
        setPivotY(0);
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(TRANSFORM_DURATION);
        animator.addUpdateListener(a -> {
            float p = (float) a.getAnimatedValue();
            setScaleX(sx + (1 - sx) * p);
            setScaleY(sy + (1 - sy) * p);
            setTranslationX(dx * (1 - p));
            setTranslationY(dy * (1 - p));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mode == TRANSFORM_IN) {
                    // After growing, the centre pivot and scale 1 are restored; after shrinking,
                    // the view is left at the thumbnail size.
                    setZoom(1f, getWidth() / 2f, getHeight() / 2f);
                }
                if (onTransformListener != null) {
                    onTransformListener.onTransformComplete(mode);
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the whole gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
