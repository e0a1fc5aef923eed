/*
 * Turns an ImageOptions into a single Glide request. It picks the url and optional cross-fade,
 * maps the scale type to a disk cache strategy, and adds crop mode, transformation, placeholder,
 * error image and fixed size. It then delivers the result. An ImageView target receives the image
 * directly, while any other View gets the loaded Drawable set as its background.
 */
package app.imageload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.loader.Engine;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide方式集成图片加载
 */
public class GlideImageLoader implements Engine<ImageOptions> {


    @Override
    public void load(Context context, final ImageOptions imageOptions) {
        // Null options or a null context end the call silently, with no request and no callback.
        if (imageOptions == null || context == null) {
            return;
        }
        RequestBuilder glideRequest;
        // The cross-fade path fades the drawable in. Both paths load the same url.
        if (imageOptions.isCrossFade()) {

            glideRequest = Glide.with(context)
                    .load(imageOptions.getUrl())
                    .transition(DrawableTransitionOptions.withCrossFade());
        } else {
            glideRequest = Glide.with(context)
                    .load(imageOptions.getUrl());
        }

        // Values 0 to 3 each pick one disk cache strategy; any other value leaves Glide's default
        // strategy on the options.
        RequestOptions options = new RequestOptions();
        switch (imageOptions.getScaleType()) {
            case ImageOptions.SCALE_TYPE_0:
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case ImageOptions.SCALE_TYPE_1:
                options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
            case ImageOptions.SCALE_TYPE_2:
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case ImageOptions.SCALE_TYPE_3:
                options.diskCacheStrategy(DiskCacheStrategy.DATA);
                break;

        }

        // Exactly one of centerCrop() or fitCenter() is always applied, so a false centerCrop
        // still applies fitCenter().
        if (imageOptions.isCenterCrop()) {

            options = options.centerCrop();
        } else {

            options = options.fitCenter();
        }

        if (imageOptions.getTransformation() != null) {
            options = options.transform(imageOptions.getTransformation());
        }
        // Placeholder and error ids use 0 to mean none, so resource id 0 is never passed to Glide.
        if (imageOptions.getPlaceholder() != 0) {
            options = options.placeholder(imageOptions.getPlaceholder());
        }
        if (imageOptions.getErrorResId() != 0) {
            options = options.error(imageOptions.getErrorResId());
        }
        // A fixed size is set only when both sides are nonzero; for example 200 by 0 leaves the
        // sizing to Glide.
        if (imageOptions.getWidth() != 0 && imageOptions.getHeight() != 0) {
            options = options.override(imageOptions.getWidth(), imageOptions.getHeight());
        }
        if (imageOptions.getTarget() instanceof ImageView) {
            glideRequest.apply(options).into((ImageView) imageOptions.getTarget());
        } else {
            // Any other target, including null, goes through a SimpleTarget; the target is read
            // again when the Drawable is ready and set as its background only if it is non-null
            // then.
            glideRequest.apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (imageOptions.getTarget() != null) {
                        imageOptions.getTarget().setBackground(resource);
                    }

                }
            });
        }

    }
}
