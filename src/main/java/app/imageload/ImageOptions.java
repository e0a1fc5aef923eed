/*
 * Describes one image load for an Engine such as GlideImageLoader. A Builder collects url, target
 * view, size, placeholder, error resource, scale type, crop, cross-fade, transformation and flags,
 * and build copies them into a new ImageOptions. Url, target, size, placeholder and error id go
 * through setters inherited from ListPresenter, and the rest go into fields declared here. The
 * constructor reads the Builder only through its static getters, so adding an option takes a
 * Builder field, a setter, a static getter and a copy line in the constructor.
 */
package app.imageload;

import android.graphics.Bitmap;
import android.view.View;

import app.loader.ListPresenter;
import com.bumptech.glide.load.Transformation;

public class ImageOptions extends ListPresenter {


    /**
     * GlideImageLoader maps only the values 0 to 3; there they select the disk cache strategies
     * ALL, AUTOMATIC, NONE and DATA, in that order.
     */
    public static final int SCALE_TYPE_0 = 0;

    public static final int SCALE_TYPE_1 = 1;
    public static final int SCALE_TYPE_2 = 2;
    public static final int SCALE_TYPE_3 = 3;

    /**
     * Stays 0 unless the builder sets it, and GlideImageLoader reads 0 as the ALL disk cache
     * strategy.
     */
    public int scaleType;
    public boolean centerCrop;
    public Transformation<Bitmap> transformation;
    public boolean cacheOnly;
    public boolean animated;
    public boolean crossFade;

    /**
     * Reads each builder value once, so later builder calls don't change this instance; the
     * transformation is the same object the builder holds.
     */
    public ImageOptions(Builder builder) {
        this.setTarget(Builder.getTarget(builder));
        this.setHeight(Builder.getHeight(builder));
        this.setWidth(Builder.getWidth(builder));
        this.crossFade = Builder.isCrossFade(builder);
        this.setUrl(Builder.getUrl(builder));
        this.setPlaceholder(Builder.getPlaceholder(builder));
        this.transformation = Builder.getTransformation(builder);
        this.centerCrop = Builder.isCenterCrop(builder);
        this.setErrorResId(Builder.getErrorResId(builder));
        this.scaleType = Builder.getScaleType(builder);
        this.animated = Builder.isAnimated(builder);
        this.cacheOnly = Builder.isCacheOnly(builder);

    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public Transformation<Bitmap> getTransformation() {
        return transformation;
    }

    public int getScaleType() {
        return scaleType;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isCacheOnly() {
        return cacheOnly;
    }

    public boolean isAnimated() {
        return animated;
    }

    /**
     * Setters return this so calls can be chained; width and height start at 0, which
     * GlideImageLoader treats as no fixed size.
     */
    public static final class Builder {
        public String url;
        public int placeholder;
        public int errorResId;
        public View target;
        public int width = 0;
        public int height = 0;
        public int scaleType;
        public boolean centerCrop;
        public Transformation<Bitmap> transformation;
        public boolean cacheOnly;
        public boolean animated;
        public boolean crossFade;

        public Builder() {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTarget(View imageView) {
            this.target = imageView;
            return this;
        }

        public Builder setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        /**
         * Both sides must be nonzero for the size to reach the request; for example setSize(300,
         * 0) has no effect there.
         */
        public Builder setSize(int w, int h) {
            this.width = w;
            this.height = h;
            return this;
        }

        public Builder setScaleType(int scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        /**
         * setCenterCrop and setCrossFade can only turn their flag on; a builder has no call that
         * turns either one back off.
         */
        public Builder setCenterCrop() {
            this.centerCrop = true;
            return this;
        }

        public Builder setCrossFade() {
            this.crossFade = true;
            return this;
        }


        public Builder setCacheOnly(boolean cacheOnly) {
            this.cacheOnly = cacheOnly;
            return this;
        }

        public Builder setTransformation(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
            return this;
        }


        /**
         * Each call builds a new ImageOptions from the current fields, so one builder can produce
         * several option sets.
         */
        public ImageOptions build() {
            return new ImageOptions(this);
        }

        /**
         * These static getters feed the ImageOptions constructor; getTransformation returns the
         * raw Transformation type, which the constructor assigns to the typed field.
         */
        public static View getTarget(Builder builder) {
            return builder.target;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static boolean isAnimated(Builder builder) {
            return builder.animated;
        }

        public static boolean isCacheOnly(Builder builder) {
            return builder.cacheOnly;
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static boolean isCrossFade(Builder builder) {
            return builder.crossFade;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static int getPlaceholder(Builder builder) {
            return builder.placeholder;
        }

        public static Transformation getTransformation(Builder builder) {
            return builder.transformation;
        }

        public static boolean isCenterCrop(Builder builder) {
            return builder.centerCrop;
        }

        public static int getErrorResId(Builder builder) {
            return builder.errorResId;
        }

        public static int getScaleType(Builder builder) {
            return builder.scaleType;
        }

    }
}
