package app.util;

import android.graphics.Bitmap;

/**
 * Blurs bitmaps for the frosted backgrounds of the series, subject, user and player pages.
 * Three passes of a horizontal and vertical box blur approximate a Gaussian blur of the given
 * radius (in pixels of the bitmap that is blurred).
 */
public class FastBlur {

    /** With scaleDown, the bitmap is shrunk by this factor first (and the radius with it). */
    public static final int SCALE_FACTOR = 8;

    /**
     * @param canReuseInBitmap blur into source itself when it is mutable, else into a copy
     * @param scaleDown        blur a copy shrunk by SCALE_FACTOR, which is much faster and looks
     *                         alike once stretched back over the background
     * @return the blurred bitmap, or source when the radius is below 1
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap, boolean scaleDown) {
        if (source == null || radius < 1) {
            return source;
        }
        Bitmap bitmap;
        if (scaleDown) {
            int width = Math.max(1, source.getWidth() / SCALE_FACTOR);
            int height = Math.max(1, source.getHeight() / SCALE_FACTOR);
            bitmap = Bitmap.createScaledBitmap(source, width, height, true);
            radius = Math.max(1, radius / SCALE_FACTOR);
            if (!bitmap.isMutable()) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        } else if (canReuseInBitmap && source.isMutable()) {
            bitmap = source;
        } else {
            bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box blur along rows (horizontal) or columns, from src into dst, with the edge pixels
     * repeated beyond the border.
     */
    public static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = src[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                int out = src[index(line, clamp(i - radius, length), w, horizontal)];
                int in = src[index(line, clamp(i + radius + 1, length), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    public static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    public static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
