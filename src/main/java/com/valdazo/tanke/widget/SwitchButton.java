/*
 * Draws a checkbox as a sliding switch from bitmaps: an on or off track sized to the view, plus a
 * square thumb that is normal or pressed. onTouchEvent drags the thumb between minThumbX and
 * maxThumbX. On release, it either treats a short, still touch as a click or animates toward
 * whichever half the thumb was dropped in. Animation frames are posted through the Handler every
 * FRAME_DELAY ms until the thumb hits an end. setChecked is then posted, and it snaps thumbX and
 * currentTrack to the new state and notifies both listeners. thumbX, checked and currentTrack are
 * shared by the touch, animation and drawing paths.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Checkable;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.ixberel.ixberel.R;

import app.util.ThemeManager;

public class SwitchButton extends AppCompatCheckBox implements Checkable {

    /**
     * Animation speed in dp per second; initAttributes turns it into pixels as dpDistance.
     */
    public final float baseDp = 350.0f;

    public CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Fallback size in pixels, used when either size attribute is missing or zero; 82 / 50 is
     * about the 1.64 ratio enforced for custom sizes.
     */
    public final int defaultWidth = 82;
    public final int defaultHeight = 50;

    public int viewWidth;
    public int viewHeight;

    /**
     * Alpha while enabled.
     */
    public final int enabledAlpha = 255;
    /**
     * Current drawing alpha.
     */
    public int alpha = enabledAlpha;
    /**
     * Current checked state.
     */
    public boolean checked = true;
    /**
     * Toggle オン bitmap
     */
    public Bitmap bitmapOn;
    /**
     * Toggle オフbitmap
     */
    public Bitmap bitmapOff;
    /**
     * Track bitmap drawn by onDraw, set to bitmapOn or bitmapOff by initAttributes, reloadBitmaps
     * and setChecked.
     */
    public Bitmap currentTrack;
    /**
     * Thumb bitmaps.
     */
    public Bitmap thumbNormal;
    public Bitmap thumbPressed;
    /**
     * Thumb bitmap drawn by onDraw: thumbPressed after an enabled touch-down, thumbNormal after up
     * or cancel.
     */
    public Bitmap thumb;
    /**
     * Current switchwidth.
     */
    public float switchWidth;

    public float switchHeight;

    /**
     * The thumbs are scaled to a viewHeight square, so thumbWidth equals the track height.
     */
    public float thumbWidth;
    public Paint paint;
    public RectF bounds;
    public static final int MSG_RUN = 1000;
    /**
     * Besides being the frame delay, this is also the time step in animateStep, so each frame
     * moves the thumb by speed * 16 / 1000 pixels.
     */
    public static final int FRAME_DELAY = 16;

    /**
     * Range of the thumb's left edge: 0 when unchecked, switchWidth - thumbWidth when checked.
     */
    public float minThumbX;
    public float maxThumbX;
    public float downX;
    public float downY;
    public int touchSlop;
    /**
     * Left x of the thumb as drawn, in pixels from the view's left edge.
     */
    public float thumbX;
    public PerformClickTask performClickTask;
    /*
     * dragOverHalf 移动过一半,放手要自动往左移动或者右移动
     */
    public boolean dragOverHalf;
    /*
     * animationSpeed : positive值要 auto right, negative auto left
     */
    public float animationSpeed;
    /**
     * Float position advanced by animateStep; copied into thumbX after each step.
     */
    public float currentPosition;
    /**
     * Resting position for the state at touch-down; ACTION_MOVE adds the finger offset to it.
     */
    public float startThumbX;
    /**
     * Set while setChecked calls the listeners, so a listener that calls setChecked again changes
     * state without a second round of callbacks.
     */
    public boolean inCheckedCallback;
    /**
     * Checked by AnimationTask on every frame; once stopAnimation clears it, the task stops
     * reposting itself.
     */
    public boolean animating;


    /**
     * A touch lifted sooner than this, and within touchSlop on both axes, counts as a click.
     */
    public int clickTimeout;

    /**
     * Pixels per second, e.g. 350 dp at density 2 gives 700, so each 16 ms frame moves 11.2 px.
     */
    public float dpDistance;

    /**
     * Second listener, called after checkedListener on every real state change.
     */
    public CompoundButton.OnCheckedChangeListener widgetCheckedListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        // Routes through the three-argument constructor with the platform checkbox style as the
        // default.
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Rebuilds both track bitmaps from the ThemeManager drawables and picks the one for the current
     * state again, so the next draw uses them.
     */
    public void reloadBitmaps() {
        // drawableToBitmap already renders at viewWidth x viewHeight, so this scaling keeps the
        // same size.
        bitmapOn = drawableToBitmap(ThemeManager.getCachedRadius999Drawable());
        bitmapOn = Bitmap.createScaledBitmap(bitmapOn, viewWidth, viewHeight, true);

        bitmapOff = drawableToBitmap(ThemeManager.getCachedWhiteDrawable());
        bitmapOff = Bitmap.createScaledBitmap(bitmapOff, viewWidth, viewHeight, true);

        currentTrack = checked ? bitmapOn : bitmapOff;
        invalidate();
    }

    /**
     * Renders the drawable into a new ARGB_4444 bitmap of the current viewWidth x viewHeight. This
     * means viewWidth and viewHeight must be set before it is called.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int w = viewWidth;
        int h = viewHeight;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        Resources res = context.getResources();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        // Both sizes fall back to 0 when the attribute is absent, which sends the code below to
        // the default size.
        viewWidth = array.getDimensionPixelSize(1, 0);
        viewHeight = array.getDimensionPixelSize(0, 0);
        array.recycle();

        // The ratio is forced to 1.64 by shrinking the longer side. For example, 200x100 (ratio 2)
        // becomes 164x100, and 100x100 (ratio 1) becomes 100x60, since (int)(100 / 1.64) is 60.
        if (viewWidth > 0 && viewHeight > 0) {
            float ratio = (float) viewWidth / (float) viewHeight;
            if (ratio > 1.64f) {
                viewWidth = (int) (viewHeight * 1.64f);
            } else if (ratio < 1.64f) {
                viewHeight = (int) ((float) viewWidth / 1.64f);
            }
        } else {
            viewWidth = defaultWidth;
            viewHeight = defaultHeight;
        }

        clickTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        bitmapOn = drawableToBitmap(ThemeManager.getCachedRadius999Drawable());
        bitmapOff = drawableToBitmap(ThemeManager.getCachedWhiteDrawable());
        thumbNormal = BitmapFactory.decodeResource(res, R.drawable.switch_btn_normal);
        thumbPressed = BitmapFactory.decodeResource(res, R.drawable.switch_btn_pressed);

        bitmapOn = Bitmap.createScaledBitmap(bitmapOn, viewWidth, viewHeight, true);
        bitmapOff = Bitmap.createScaledBitmap(bitmapOff, viewWidth, viewHeight, true);
        // Thumbs become viewHeight squares so they fill the track height.
        thumbNormal = Bitmap.createScaledBitmap(thumbNormal, viewHeight, viewHeight, true);
        thumbPressed = Bitmap.createScaledBitmap(thumbPressed, viewHeight, viewHeight, true);

        thumb = thumbNormal;
        currentTrack = checked ? bitmapOn : bitmapOff;
        switchWidth = bitmapOn.getWidth();
        switchHeight = bitmapOn.getHeight();
        thumbWidth = thumbNormal.getWidth();
        minThumbX = 0;
        // For a 164x100 track, the thumb travels from 0 to 64.
        maxThumbX = switchWidth - thumbWidth;
        thumbX = checked ? maxThumbX : minThumbX;

        // Rounds to the nearest whole pixel before being stored as a float.
        dpDistance = (int) (baseDp * res.getDisplayMetrics().density + 0.5f);
        // Clip bounds for the alpha layer in onDraw, matching the track size.
        bounds = new RectF(0, 0, switchWidth, switchHeight);
    }

    /**
     * Wraps the Runnable in an MSG_RUN message so the Handler below runs it one frame later.
     */
    public void postFrame(Runnable p) {
        Message msg = new Message();
        msg.what = MSG_RUN;
        msg.obj = p;
        handler.sendMessageDelayed(msg, FRAME_DELAY);
    }

    /**
     * Created with the no-argument Handler constructor, so it runs messages on the Looper of the
     * thread that constructs the view.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RUN && msg.obj != null) {
                ((Runnable) msg.obj).run();
            }
        }
    };


    /**
     * Each run does one step and reposts itself; startAnimation calls run directly, so the first
     * step happens synchronously.
     */
    public final class AnimationTask implements Runnable {
        @Override
        public void run() {
            if (!isAnimating(SwitchButton.this)) {
                return;
            }
            stepAnimation(SwitchButton.this);
            postFrame(this);
        }
    }

    public static boolean isAnimating(SwitchButton button) {
        return button.animating;
    }

    public static void stepAnimation(SwitchButton button) {
        button.animateStep();
    }


    /**
     * The animation starts from the current thumbX, so after a drag it continues from where the
     * finger let go; the sign of animationSpeed sets the direction.
     */
    public final void startAnimation(boolean toChecked) {

        animating = true;
        animationSpeed = toChecked ? dpDistance : -dpDistance;
        currentPosition = thumbX;
        new AnimationTask().run();
    }

    public final void stopAnimation() {
        animating = false;
    }

    public final void animateStep() {
        currentPosition += (animationSpeed) * FRAME_DELAY / 1000.0f;
        // Reaching either end stops the loop, pins the thumb there and posts the matching checked
        // state. If that state is already set, setChecked does nothing beyond this redraw.
        if (currentPosition <= minThumbX) {
            stopAnimation();
            currentPosition = minThumbX;
            setCheckedDelayed(false);
        } else if (currentPosition >= maxThumbX) {
            stopAnimation();
            currentPosition = maxThumbX;
            setCheckedDelayed(true);
        }
        thumbX = currentPosition;
        invalidate();
    }

    /**
     * Posted 10 ms later through View.postDelayed, so the state change and listener callbacks run
     * after the current frame.
     */
    private void setCheckedDelayed(final boolean isChecked) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setChecked(isChecked);
            }
        }, 10);
    }

    /**
     * <p>
     * Returns the state of the switch.
     * </p>
     */
    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The layer applies alpha to the track and the thumb together, so a disabled switch is
        // drawn at 85 of 255.
        canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(currentTrack, 0, 0, paint);

        canvas.drawBitmap(thumb, thumbX, 0, paint);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, and the view always takes the scaled track size.
        setMeasuredDimension((int) switchWidth, (int) switchHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        // The deltas are measured from the position stored at the last ACTION_DOWN, and only
        // ACTION_UP uses them.
        float deltaX = Math.abs(x - downX);
        float deltaY = Math.abs(y - downY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops scrolling parents from intercepting the horizontal drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                downX = x;
                downY = y;

                thumb = isEnabled() ? thumbPressed : thumbNormal;
                startThumbX = checked ? maxThumbX : minThumbX;

                break;
            case MotionEvent.ACTION_MOVE:
                ev.getEventTime();
                ev.getDownTime();

                // The finger offset since touch-down moves the thumb from its resting spot, and
                // the two checks clamp it to the track.
                thumbX = startThumbX + ev.getX() - downX;
                if (thumbX >= maxThumbX) {
                    thumbX = maxThumbX;
                }
                if (thumbX <= minThumbX) {
                    thumbX = minThumbX;
                }
                // True once the thumb's centre passes the track's centre. For example, with a 164
                // px track and a 100 px thumb, the threshold is 82 - 50 = 32.
                dragOverHalf = thumbX > switchWidth / 2 - thumbWidth / 2;
                break;
            case MotionEvent.ACTION_UP:
                thumb = thumbNormal;
                float duration = ev.getEventTime() - ev.getDownTime();
                if (deltaY < touchSlop && deltaX < touchSlop && (duration < clickTimeout)) {
                    if (performClickTask == null) {
                        performClickTask = new PerformClickTask();
                    }
                    // post fails when the view is not attached; the click then runs at once.
                    if (!post(performClickTask)) {
                        performClick();
                    }
                } else {
                    // A drag animates toward the half the thumb was last moved into, using
                    // dragOverHalf from the final ACTION_MOVE.
                    startAnimation(dragOverHalf);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                thumb = thumbNormal;
                // A cancelled gesture snaps the thumb back to the position of the unchanged state.
                thumbX = checked ? maxThumbX : minThumbX;
                break;
        }
        invalidate();
        // A disabled view never shows the pressed thumb and reports the event as unhandled.
        return isEnabled();
    }

    @Override
    public boolean performClick() {
        // A click only starts the animation toward the opposite state; checked changes when the
        // animation reaches the end and setCheckedDelayed fires.
        startAnimation(!checked);
        return true;
    }

    public class PerformClickTask implements Runnable {
        @Override
        public void run() {
            performClick();
        }
    }

    /**
     * <p>
     * Changes the checked state of this button.
     * </p>
     *
     * @param checked true to check the button, false to uncheck it
     */
    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing and calls no listener.
        if (this.checked != checked) {
            this.checked = checked;
            thumbX = this.checked ? maxThumbX : minThumbX;
            currentTrack = this.checked ? bitmapOn : bitmapOff;
            invalidate();
            //avoid infinite recursive call
            if (inCheckedCallback) {
                return;
            }
            inCheckedCallback = true;
            if (checkedListener != null) {
                checkedListener.onCheckedChanged(this, this.checked);
            }
            if (widgetCheckedListener != null) {
                widgetCheckedListener.onCheckedChanged(this, this.checked);
            }
            inCheckedCallback = false;
        }

    }

    /**
     * <p>
     * Changes the checked state of this button.
     * </p>
     */
    @Override
    public void toggle() {
        // Unlike performClick, this switches immediately without animating.
        setChecked(!checked);
    }

    /**
     * <p>
     * Register a callback to be invoked when the checked state of this button
     * changes.
     * </p>
     *
     * @param listener the callback to call on checked state change
     */
    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // The listener is stored here and invoked from this class's setChecked, before
        // widgetCheckedListener.
        this.checkedListener = listener;
    }

    public void setOnCheckedChangeWidgetListener(CompoundButton.OnCheckedChangeListener listener) {
        this.widgetCheckedListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabled alpha is 255 / 3 = 85.
        alpha = enabled ? enabledAlpha : enabledAlpha / 3;
        super.setEnabled(enabled);
    }
}
