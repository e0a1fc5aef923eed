package app.report;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Wraps the image or background of the "Happy" buttons and images so that they darken while
 * pressed (or focused, or selected), and fade while disabled, without state drawables of
 * their own.
 */
public class DrawableWrapper extends android.graphics.drawable.DrawableWrapper {

    private static final int PRESSED_TINT = Color.argb(0x33, 0, 0, 0);
    private static final int DISABLED_ALPHA = 0x80;

    public DrawableWrapper(Drawable drawable) {
        super(drawable);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean highlighted = false;
        boolean enabled = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed || s == android.R.attr.state_focused
                    || s == android.R.attr.state_selected) {
                highlighted = true;
            } else if (s == android.R.attr.state_enabled) {
                enabled = true;
            }
        }
        if (highlighted) {
            setColorFilter(PRESSED_TINT, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
        setAlpha(enabled ? 0xFF : DISABLED_ALPHA);
        invalidateSelf();
        super.onStateChange(state);
        return true;
    }
}
