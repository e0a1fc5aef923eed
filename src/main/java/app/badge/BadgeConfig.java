/*
 * Holds the drawing settings for one badge: colors, text size, padding, offsets, diameter and
 * corner position, which BadgeRenderer reads while drawing. Offsets and text size are given in dp
 * and converted to px in place by resolveDimensions, once per instance because of the resolved
 * flag. Diameter is converted to px as soon as it is set. Offsets set after resolveDimensions has
 * run are used as given and are not converted.
 */
package app.badge;

import android.content.Context;
import android.graphics.Color;

import app.util.CommonUtils;

public class BadgeConfig {
    /**
     * Set by resolveDimensions so that the dp-to-px conversion of offsets and text size happens at
     * most once per instance.
     */
    public boolean resolved;

    /**
     * Corner codes stored in position; BadgeRenderer treats any other value as top right.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    /**
     * A value of 0 makes BadgeRenderer skip the background shape entirely.
     */
    public int backgroundColor = Color.RED;
    public int textColor;
    public int textSize;
    /**
     * textSizeDp is the input value; textSizePx is derived from it in resolveDimensions and has no
     * setter.
     */
    public int textSizeDp;
    public int textSizePx;
    public int padding;

    public int offsetX;
    public int offsetY;

    // diameter should be in px
    public int diameter;

    public int position = POSITION_TOP_RIGHT;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSizeDp() {
        return textSizeDp;
    }

    public void setTextSizeDp(int textSizeDp) {
        this.textSizeDp = textSizeDp;
    }

    public int getTextSizePx() {
        return textSizePx;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDiameter() {
        return diameter;
    }

    public void setDiameter(int diameter) {
        // Takes dp and stores px, so getDiameter returns px; passing a value already in px scales
        // it a second time.
        this.diameter = CommonUtils.dpToPx(diameter);
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * Converts offsetX and offsetY from dp to px in place and derives textSizePx; later calls do
     * nothing, so repeated draws never scale the values again.
     */
    public void resolveDimensions(Context context) {
        if (!resolved){
            resolved = true;
            offsetX = BadgeRenderer.dpToPx(context, offsetX);
            offsetY = BadgeRenderer.dpToPx(context, offsetY);
            textSizePx = BadgeRenderer.dpToPx(context, textSizeDp);
        }
    }
}
