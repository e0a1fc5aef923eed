package app.spans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.io.InputStream;

/**
 * Image span built from a bitmap, a drawable, a URI or a resource id. The URI and resource forms
 * load in getDrawable.
 */
public class ContentImageSpan extends DynamicDrawableSpan {

    public Drawable drawable;
    public Context context;
    public Uri uri;
    public int resourceId;
    public String source;

    /**
     * Constructor
     *
     * @param bitmap The bitmap to use for this span
     * @deprecated Use {@link #ContentImageSpan(Context, Bitmap, int)}
     */
    @Deprecated
    public ContentImageSpan(Bitmap bitmap) {
        this(null, bitmap, ALIGN_BOTTOM);
    }

    /**
     * Constructor
     *
     * @param bitmap    The bitmap to use for this span
     * @param verticalAlignment One of {@link DynamicDrawableSpan#ALIGN_BOTTOM} or
     *                          {@link DynamicDrawableSpan#ALIGN_BASELINE}.
     * @deprecated Use {@link #ContentImageSpan(android.content.Context, Bitmap, int)}
     */
    @Deprecated
    public ContentImageSpan(Bitmap bitmap, int verticalAlignment) {
        this(null, bitmap, verticalAlignment);
    }

    /**
     * Constructor
     *
     * @param context Used to get the resources for the bitmap
     * @param bitmap  The bitmap to use for this span
     */
    public ContentImageSpan(Context context, Bitmap bitmap) {
        this(context, bitmap, ALIGN_BOTTOM);
    }

    /**
     * Constructor
     *
     * @param context   Used to get the resources for the bitmap
     * @param bitmap    The bitmap to use for this span
     * @param verticalAlignment One of {@link DynamicDrawableSpan#ALIGN_BOTTOM} or
     *                          {@link DynamicDrawableSpan#ALIGN_BASELINE}.
     */
    public ContentImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(verticalAlignment);
        this.context = context;
        // Without a context, BitmapDrawable uses the default density, so the bitmap may be scaled
        // differently.
        drawable = context != null ? new BitmapDrawable(context.getResources(), bitmap) : new BitmapDrawable(bitmap);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Intrinsic size is -1 when there is none. Clamping to 0 keeps the bounds valid.
        width = width > 0 ? width : 0;
        height = height > 0 ? height : 0;
        drawable.setBounds(0, 0, width, height);
    }

    /**
     * Constructor
     *
     * @param drawable The drawable to use for this span
     */
    public ContentImageSpan(Drawable drawable) {
        this(drawable, ALIGN_BOTTOM);
    }

    /**
     * Constructor
     *
     * @param drawable  The drawable to use for this span
     * @param verticalAlignment One of {@link DynamicDrawableSpan#ALIGN_BOTTOM} or
     *                          {@link DynamicDrawableSpan#ALIGN_BASELINE}.
     */
    public ContentImageSpan(Drawable drawable, int verticalAlignment) {
        super(verticalAlignment);
        this.drawable = drawable;
    }

    public ContentImageSpan(Drawable drawable, String source) {
        this(drawable, source, ALIGN_BOTTOM);
    }

    public ContentImageSpan(Drawable drawable, String source, int verticalAlignment) {
        super(verticalAlignment);
        this.drawable = drawable;
        this.source = source;
    }

    /**
     * Constructor
     *  @param context Used to load the picture from the URI
     * @param uri The URI of the picture used by this span
     */
    public ContentImageSpan(Context context, Uri uri) {
        this(context, uri, ALIGN_BOTTOM);
    }

    /**
     * Constructor
     *  @param context Used to load the picture from the URI
     * @param uri The URI of the picture used by this span
     * @param verticalAlignment One of {@link DynamicDrawableSpan#ALIGN_BOTTOM} or
     *                          {@link DynamicDrawableSpan#ALIGN_BASELINE}.
     */
    public ContentImageSpan(Context context, @NonNull Uri uri, int verticalAlignment) {
        super(verticalAlignment);
        this.context = context;
        this.uri = uri;
        // Keeps the URI string so getSource also works for URI spans.
        this.source = uri.toString();
    }

    /**
     * Constructor
     *
     * @param context    Used to load the picture resource
     * @param resourceId The resource ID(int) of the picture used by this span
     */
    public ContentImageSpan(Context context, @DrawableRes int resourceId) {
        this(context, resourceId, ALIGN_BOTTOM);
    }

    /**
     * Constructor
     *  @param resourceId The resource ID(int) of the picture used by this span
     * @param context    Used to load the picture resource
     * @param verticalAlignment One of {@link DynamicDrawableSpan#ALIGN_BOTTOM} or
     *                          {@link DynamicDrawableSpan#ALIGN_BASELINE}.
     */
    public ContentImageSpan(Context context, @DrawableRes int resourceId, int verticalAlignment) {
        super(verticalAlignment);
        this.context = context;
        this.resourceId = resourceId;
    }

    public String getSource() {
        return source;
    }

    @Override
    public Drawable getDrawable() {
        // The loaded drawable is not stored back in the field, so URI and resource spans load
        // again on every call.
        Drawable drawable = this.drawable;
        // A URI takes precedence over resourceId. Loading needs a non-null context.
        if (drawable == null && uri != null) {
            try {
                InputStream is = context.getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                drawable = new BitmapDrawable(context.getResources(), bitmap);
                // DynamicDrawableSpan sizes the span from these bounds, so they are set to the
                // intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                is.close();
            } catch (Exception e) {
                // Errors are only logged. The method then returns whatever was built, possibly
                // null.
                Log.e("sms", "Failed to loaded content " + uri, e);
            }
        } else if (drawable == null) {
            try {
                // resourceId stays 0 when no resource constructor set it.
                drawable = context.getResources().getDrawable(resourceId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } catch (Exception e) {
                Log.e("sms", "Unable to find resource: " + resourceId);
            }
        }
        return drawable;
    }
}
