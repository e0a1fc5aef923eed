/*
 * Blends each 8-bit channel linearly as start + fraction × (end − start), truncated toward zero,
 * then packs them back as ARGB; e.g. red 0x00 to 0xFF at 0.5 gives 127.
 */
package evaluator;

/**
 * Colour between two ARGB colours, channel by channel (alpha included), for a fraction 0..1.
 */
public class ColorEvaluator {

    public static Object evaluate(float fraction, int startColor, int endColor) {
        // The mask removes the sign bits that >> copies in, so an opaque alpha reads as 255, not
        // -1.
        int startA = (startColor >> 24) & 0xff;
        int startR = (startColor >> 16) & 0xff;
        int startG = (startColor >> 8) & 0xff;
        int startB = startColor & 0xff;
        int endA = (endColor >> 24) & 0xff;
        int endR = (endColor >> 16) & 0xff;
        int endG = (endColor >> 8) & 0xff;
        int endB = endColor & 0xff;
        return ((startA + (int) (fraction * (endA - startA))) << 24)
                | ((startR + (int) (fraction * (endR - startR))) << 16)
                | ((startG + (int) (fraction * (endG - startG))) << 8)
                | (startB + (int) (fraction * (endB - startB)));
    }
}
