package ui.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Placeholder drawable for an image in rich text whose picture is loaded later from its URL: the
 * loader puts the loaded picture in {@link #drawable}, sets the bounds and invalidates, and this
 * drawable then draws it.
 */
public class UrlDrawable extends BitmapDrawable {

    /** The loaded picture, or null while it is still loading. */
    public Drawable drawable;

    private String urlString;

    public UrlDrawable(Context context) {
        super(context.getResources(), (Bitmap) null);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    public String getUrlString() {
        return urlString;
    }

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }
}
