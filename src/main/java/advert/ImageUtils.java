package advert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.talbezo.tanke.app.TankeApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bitmaps of the writing and profile screens: scaling, rounding, temporary photo files, the
 * names under which draft and article images are kept, and the image spans of the editor.
 */
public class ImageUtils {

    /** The editor's text for an image span; the span covers it. */
    public static final String IMAGE_SPAN_TEXT = "[image]";

    /**
     * Scales down to maxWidth keeping the aspect ratio; narrower bitmaps (or a maxWidth of 0 or
     * less) are returned unchanged. Null gives null.
     */
    public static Bitmap scaleBitmapToWidth(Bitmap bitmap, int maxWidth) {
        if (bitmap == null || maxWidth <= 0 || bitmap.getWidth() <= maxWidth) {
            return bitmap;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (maxWidth / (float) bitmap.getWidth())));
        return Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
    }

    /**
     * A copy with corners rounded by radius pixels.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Draws a drawable into a bitmap of its intrinsic size (1x1 when it has none).
     */
    public static Bitmap renderDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    // ---------------------------------------------------------------- files

    /**
     * The folder for photos taken or cropped on the way to an upload (created when missing).
     */
    public static String getTempImageDir(Context context) {
        File dir = new File(context.getCacheDir(), "tempImages");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static File getTempImageFile(Context context, String fileName) {
        return new File(getTempImageDir(context), fileName);
    }

    /**
     * A new photo's name from the time taken, e.g. "IMG_20240102_030405.jpg".
     */
    public static String generateImageFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
    }

    public static String createTempImagePath() {
        return generateImageFileName();
    }

    /**
     * The folder where the images of drafts and articles being written are kept.
     */
    public static String getWriteImageDir() {
        File dir = new File(TankeApplication.getInstance().getFilesDir(), "writeImages");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The path of a draft's image number index; drafts are named by the time they were added.
     */
    public static String buildLocalImageName(long draftAddTime, String index) {
        return getWriteImageDir() + File.separator + "draft_" + draftAddTime + "_" + index + ".jpg";
    }

    /**
     * The path of a published article's image number index.
     */
    public static String buildArticleImageName(long articleId, String index) {
        return getWriteImageDir() + File.separator + "article_" + articleId + "_" + index + ".jpg";
    }

    // ---------------------------------------------------------------- editor spans

    /**
     * The bitmap as an image span over IMAGE_SPAN_TEXT (or over the given text), scaled to fit
     * the screen width. Null for a null bitmap.
     */
    public static SpannableString createBitmapSpannableString(Context context, Bitmap bitmap, String text) {
        if (bitmap == null) {
            return null;
        }
        String spanText = text == null || text.isEmpty() ? IMAGE_SPAN_TEXT : text;
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        Bitmap shown = scaleBitmapToWidth(bitmap, maxWidth);
        BitmapDrawable picture = new BitmapDrawable(context.getResources(), shown);
        picture.setBounds(0, 0, shown.getWidth(), shown.getHeight());
        // the editor's picture as EditableHtmlConverter finds one: a UrlDrawable holding it, no URL yet
        ui.richtext.UrlDrawable drawable = new ui.richtext.UrlDrawable(context);
        drawable.drawable = picture;
        drawable.setBounds(picture.getBounds());
        SpannableString ss = new SpannableString(spanText);
        ss.setSpan(new ImageSpan(drawable), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Whether the character at index lies under an image span; false out of range.
     */
    public static boolean isImageSpanAt(Spanned text, int index) {
        if (text == null || index < 0 || index >= text.length()) {
            return false;
        }
        return text.getSpans(index, index + 1, ImageSpan.class).length > 0;
    }

    /**
     * The character at index as text; "" out of range.
     */
    public static CharSequence getCharAt(CharSequence text, int index) {
        if (text == null || index < 0 || index >= text.length()) {
            return "";
        }
        return text.subSequence(index, index + 1);
    }

    public static <T> T[] getSpans(Spanned text, int start, int end, Class<T> type) {
        return text.getSpans(start, end, type);
    }
}
