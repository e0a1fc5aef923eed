package app.imageload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c5.j;

import app.loader.Engine;

import t5.i;

import u5.n;

/**
 * Glide方式集成图片加载
 */
public class GlideImageLoader implements Engine<ImageOptions> {


    @Override
    public void load(Context context, final ImageOptions imageOptions) {
        // Does nothing when either the options or the context is null.
        if (imageOptions == null || context == null) {
            return;
        }
        w4.f_2 glideRequest;
        // The cross-fade path adds x() before setting the url. Both paths load the same url.
        if (imageOptions.isCrossFade()) {

            glideRequest = com.bumptech.glide.a_2.E(context)
                    .x()
                    .q(imageOptions.getUrl());
        } else {
            glideRequest = com.bumptech.glide.a_2.E(context)
                    .q(imageOptions.getUrl());
        }

        i options = new i();
        switch (imageOptions.getScaleType()) {
            case ImageOptions.SCALE_TYPE_0:
                options.s(j.a);
                break;
            case ImageOptions.SCALE_TYPE_1:
                options.s(j.b);
                break;
            case ImageOptions.SCALE_TYPE_2:
                options.s(j.d);
                break;
            case ImageOptions.SCALE_TYPE_3:
                options.s(j.c);
                break;

        }

        // Exactly one of C() or h() is always applied, so a false centerCrop still applies h().
        if (imageOptions.isCenterCrop()) {

            options = (i) options.C();
        } else {

            options = (i) options.h();
        }

        if (imageOptions.getTransformation() != null) {
            options = (i) options.S0(imageOptions.getTransformation());
        }
        // Placeholder, error resource and size are applied only when set to nonzero values.
        if (imageOptions.getPlaceholder() != 0) {
            options = (i) options.y(imageOptions.getPlaceholder());
        }
        if (imageOptions.getErrorResId() != 0) {
            options = (i) options.y0(imageOptions.getErrorResId());
        }
        if (imageOptions.getWidth() != 0 && imageOptions.getHeight() != 0) {
            options = (i) options.x0(imageOptions.getWidth(), imageOptions.getHeight());
        }
        // An ImageView receives the result directly. Any other View gets the drawable as its
        // background. A null target takes this branch, and its result is ignored.
        if (imageOptions.getTarget() instanceof ImageView) {
            glideRequest.a(options).q1((ImageView) imageOptions.getTarget());
        } else {
            glideRequest.a(options).n1(new n<Drawable>() {
                @Override
                public void h(@NonNull Drawable resource, @Nullable v5.f_2<? super Drawable> transition) {
                    if (imageOptions.getTarget() != null) {
                        imageOptions.getTarget().setBackground(resource);
                    }

                }
            });
        }

    }
}
