/*
 * Forwards a ScrollView's attach, detach, layout, size and focus events to one optional listener
 * and lets that listener replace the measure specs; with no listener set it measures and lays out
 * like a plain ScrollView.
 */
package app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ScrollView;

import app.listener.ScrollViewListener;

public class CallbackScrollView extends ScrollView {
    /**
     * Public and null until set; every callback checks it first.
     */
    public ScrollViewListener listener;

    public CallbackScrollView(Context context) {
        super(context);
    }

    public void setListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAttached();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onDetached();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The listener sees the new bounds before the children are laid out.
        if (listener != null) {
            listener.onLayout(l, t, r, b);
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listener != null) {
            // The result must hold at least two ints, width spec then height spec, which replace
            // the incoming specs; returning the two arguments keeps normal measuring, while a
            // shorter array or null throws.
            int[] sizes = listener.onMeasure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(sizes[0], sizes[1]);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (listener != null) {
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (listener != null) {
            listener.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
