package loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.File;

import app.imageload.RoundedCornerTransform;

/**
 * Loads the picker's local pictures (folder covers, grid cells, gallery pages) into image views
 * through Glide.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * A folder cover: the picture at path with corners rounded by radiusDp, cropped to fill the
     * view when centerCrop is set. placeholder (may be null) shows while it loads.
     */
    public static void loadCover(Context context, String path, ImageView imageView, Drawable placeholder,
                                 int radiusDp, boolean centerCrop) {
        float radius = radiusDp * context.getResources().getDisplayMetrics().density;
        RequestBuilder<Drawable> request = Glide.with(context).load(path).placeholder(placeholder);
        if (centerCrop) {
            request = request.transform(new CenterCrop(), new RoundedCornerTransform(context, radius));
        } else {
            request = request.transform(new RoundedCornerTransform(context, radius));
        }
        request.into(imageView);
    }

    public static void loadFile(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    public static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
