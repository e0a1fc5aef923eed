/*
 * Collects image-load settings in a mutable Builder and snapshots them into an ImageRequest when
 * start() runs. Builder construction goes through applyDefaults, which resets most options,
 * derives placeholderId from CommonUtils.isGifUrl on the source key and fills in a Context.
 * Setters therefore take effect only when called after a constructor, from() or setPlaceholder.
 * The ImageRequest constructor copies the value of every builder field, creates a GlideImageLoader
 * as its engine, then posts applyPlaceholder to the main thread through
 * CommonUtils.runOnMainThread.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import app.config4.ActivityStack;
import app.loader.Engine;
import app.imageload.CornerRadii;
import app.imageload.GlideImageLoader;
import app.imageload.ImageLoadListener;
import com.talbezo.tanke.app.TankeApplication;

public class ImageRequest {

    /**
     * Set by initEngine during construction. It stays null only when the request was built from a
     * null builder, and applyPlaceholder does nothing in that case.
     */
    public Engine requestEngine;

    public int placeholderId;

    public AdCallback scaleType;

    public int errorId;

    public Drawable placeholderDrawable;

    public int fallbackId;

    public Drawable fallbackDrawable;

    public int overrideWidth;

    public int overrideHeight;

    public ImageLoadListener requestListener;

    public ImageView imageView;

    public Context context;

    /**
     * Never null when built from a builder, because Builder.getSourceKey maps null to an empty
     * string; getThumbnailUrl does the same for thumbnailUrl.
     */
    public String sourceKey;

    public boolean skipMemoryCache;

    public boolean memoryCacheEnabled;

    public boolean diskCacheEnabled;

    public boolean retrieveFromCacheOnly;

    public CornerRadii progressListener;

    public boolean noTransform;

    public boolean crossFade;

    public boolean preloadOnly;

    public int transformId;

    public Uri uri;

    public String thumbnailUrl;

    /**
     * Copied through Builder.tagOf, which returns the raw field. Unlike Builder.getTag, this can
     * therefore be null if setTag(null) was called.
     */
    public String tag;

    /**
     * Assigned as the tag by every Builder constructor, by from() and by setPlaceholder, either
     * through applyDefaults or directly.
     */
    public static final String DEFAULT_TAG = "Glide";

    public int priority;

    public ImageRequest(Builder builder) {

        // With a null builder, every field keeps its Java default and no engine is created or
        // placeholder posted.
        if (builder != null) {

            scaleType = builder.getScaleType();

            placeholderId = builder.getPlaceholderId();

            errorId = builder.getErrorId();

            placeholderDrawable = builder.getPlaceholderDrawable();

            fallbackId = builder.getFallbackId();

            fallbackDrawable = builder.getFallbackDrawable();

            overrideWidth = builder.getOverrideWidth();

            skipMemoryCache = builder.isSkipMemoryCache();

            overrideHeight = builder.getOverrideHeight();

            memoryCacheEnabled = builder.isMemoryCacheEnabled();

            diskCacheEnabled = builder.isDiskCacheEnabled();

            imageView = builder.getTarget();

            context = builder.getContext();

            sourceKey = builder.getSourceKey();

            transformId = builder.getTransformId();

            requestListener = builder.getRequestListener();

            tag = Builder.tagOf(builder);

            priority = builder.getPriority();

            preloadOnly = builder.isPreloadOnly();

            crossFade = builder.isCrossFade();

            noTransform = builder.isNoTransform();

            retrieveFromCacheOnly = builder.isRetrieveFromCacheOnly();

            thumbnailUrl = builder.getThumbnailUrl();

            uri = builder.getUri();

            progressListener = builder.getProgressListener();

            // Order matters: the engine must exist before applyPlaceholder runs, because its
            // posted work is skipped when requestEngine is null. All the fields it reads are
            // copied above.
            initEngine();

            applyPlaceholder();

        }
    }

    public void applyPlaceholder() {
        if (requestEngine != null) {
            // The runnable reads placeholderId and imageView when it runs on the main thread, so
            // it sees whatever those public fields hold at that time, not necessarily their values
            // at construction.
            CommonUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The branch follows placeholderId, which applyDefaults derives from
                    // CommonUtils.isGifUrl(sourceKey).
                    switch (placeholderId) {
                        case 0:
                            if (imageView != null) {

                            }
                            break;

                        case 1:
                            if (imageView != null) {

                            }

                            break;

                        default:
                    }
                }
            });
        }
    }

    public void initEngine() {
        // Each request gets its own new GlideImageLoader; no engine instance is shared between
        // requests.
        requestEngine = new GlideImageLoader();
    }

    /**
     * A mutable, chainable collector of request options. Most setters return this, but setContext,
     * setNoTransform and setSourceKey return void and end a chain.
     */
    public static class Builder {

        public int placeholderId;

        public AdCallback scaleType;

        public int errorId;

        public Drawable placeholderDrawable;

        public int fallbackId;

        public Drawable fallbackDrawable;

        public int overrideWidth;

        public int overrideHeight;

        public ImageLoadListener requestListener;

        public ImageView target;

        public Context context;

        public String sourceKey;

        public boolean skipMemoryCache;

        public boolean memoryCacheEnabled;

        public boolean diskCacheEnabled;

        public boolean retrieveFromCacheOnly;

        public CornerRadii progressListener;

        public boolean noTransform;

        public boolean crossFade;

        public boolean preloadOnly;

        public int transformId;

        public Uri uri;

        public String thumbnailUrl;

        public String tag;

        public int priority;

        /**
         * sourceKey is set before applyDefaults because applyDefaults both preserves it and passes
         * it to CommonUtils.isGifUrl to choose placeholderId. The setPlaceholderId(0) just before
         * is overwritten there. A null context falls back to TankeApplication.getInstance().
         */
        public Builder from(Context context, String sourceKey) {
            this.setSourceKey(sourceKey);
            this.setPlaceholderId(0);
            applyDefaults(this);
            this.setSkipMemoryCache(false)
                    .setMemoryCacheEnabled(true)
                    .setDiskCacheEnabled(true)
                    .setTag(DEFAULT_TAG);
            this.setContext(context != null ? context : TankeApplication.getInstance());
            ensureContext();
            return this;
        }

        /**
         * Fills a null context with TankeApplication.getInstance(). It runs after any other
         * context choice, so that choice wins whenever it is non-null.
         */
        public final void ensureContext() {
            if (null == context) {
                context = TankeApplication.getInstance();
            }
        }

        /**
         * Does not touch sourceKey, so the key, and the placeholderId applyDefaults derives from
         * it, come from whatever the builder already held. transformId is assigned after
         * applyDefaults, which leaves it alone anyway. There is no ensureContext call here.
         */
        public Builder setPlaceholder(Context context, int transformId) {
            this.setPlaceholderId(0);
            applyDefaults(this);
            this.setSkipMemoryCache(false)
                    .setMemoryCacheEnabled(true)
                    .setDiskCacheEnabled(true)
                    .setTag(DEFAULT_TAG);
            this.setContext(context != null ? context : TankeApplication.getInstance());
            this.transformId = transformId;
            return this;
        }

        /**
         * applyDefaults runs while context is still null, so it sets the application instance. The
         * current activity then replaces it, and ensureContext restores the application instance
         * only if getCurrentActivity returns null. sourceKey is still null when isGifUrl is
         * consulted.
         */
        public Builder() {
            applyDefaults(this);
            setTag(DEFAULT_TAG);
            this.context = ActivityStack.getCurrentActivity();
            ensureContext();
        }

        /**
         * Differs from from() only in the null-context fallback: this constructor tries the
         * current activity first and leaves the application instance to ensureContext.
         */
        public Builder(Context context, String sourceKey) {
            this.setSourceKey(sourceKey);
            this.setPlaceholderId(0);
            applyDefaults(this);
            this.setSkipMemoryCache(false)
                    .setMemoryCacheEnabled(true)
                    .setDiskCacheEnabled(true)
                    .setTag(DEFAULT_TAG);
            this.setContext(context != null ? context : ActivityStack.getCurrentActivity());
            ensureContext();
        }

        public static String tagOf(Builder builder) {
            return builder.tag;
        }

        /**
         * Resets nearly every field (scale type, error and fallback ids, override size, target,
         * listener, priority), so calling it after other setters discards their values. Only
         * sourceKey and context keep their values. Placeholder and fallback both become the cached
         * drawable from ThemeManager.
         */
        public final void applyDefaults(Builder builder) {
            // A null builder leaves everything unchanged. Every caller here passes this. With
            // another builder, that builder would take this one's context and sourceKey, while
            // crossFade and placeholderId would change on this one instead. retrieveFromCacheOnly,
            // noTransform, preloadOnly, transformId, uri, thumbnailUrl and progressListener are
            // not reset, and a null context becomes TankeApplication.getInstance().
            if (builder != null) {
                builder.setPlaceholderId(0).setSkipMemoryCache(false)
                        .setMemoryCacheEnabled(true)
                        .setDiskCacheEnabled(true)
                        .setTag(DEFAULT_TAG);
                builder.setContext(context != null ? context : TankeApplication.getInstance());
                builder.setSourceKey(sourceKey);
                // Later writes in the chain win. The placeholderId set here is replaced a few
                // lines below by the value CommonUtils.isGifUrl returns for the raw sourceKey.
                builder.setPlaceholderId(0)
                        .setScaleType(null)
                        .setErrorId(0)
                        .setPlaceholderDrawable(null)
                        .setFallbackId(0)
                        .setFallbackDrawable(null)
                        .setOverrideWidth(0)
                        .setOverrideHeight(0)
                        .setTarget(null)
                        .setRequestListener(null)
                        .setPriority(0)
                        .setPlaceholderDrawable(ThemeManager.getCachedRoundSixDrawable())
                        .setFallbackDrawable(ThemeManager.getCachedRoundSixDrawable());
                this.setCrossFade(false);
                this.setPlaceholderId(CommonUtils.isGifUrl(sourceKey));
            }
        }

        public boolean isMemoryCacheEnabled() {
            return memoryCacheEnabled;
        }

        public boolean isDiskCacheEnabled() {
            return diskCacheEnabled;
        }

        public boolean isRetrieveFromCacheOnly() {
            return retrieveFromCacheOnly;
        }

        public boolean isCrossFade() {
            return crossFade;
        }

        public boolean isNoTransform() {
            return noTransform;
        }

        public boolean isPreloadOnly() {
            return preloadOnly;
        }

        /**
         * Returns false for every source; it consults no cache.
         */
        public boolean isResourceCached(String source) {
            return false;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public int getPriority() {
            return priority;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public Builder setRequestListener(ImageLoadListener requestListener) {
            this.requestListener = requestListener;
            return this;
        }

        public ImageLoadListener getRequestListener() {
            return requestListener;
        }

        public Builder setProgressListener(CornerRadii progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public CornerRadii getProgressListener() {
            return progressListener;
        }

        public Builder setScaleType(AdCallback scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public AdCallback getScaleType() {
            return scaleType;
        }

        public String getTag() {
            return tag == null ? "" : tag;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public int getPlaceholderId() {
            return placeholderId;
        }

        public Builder setPlaceholderId(int placeholderId) {
            this.placeholderId = placeholderId;
            return this;
        }

        public ImageView getTarget() {
            return target;
        }

        public Builder setTarget(ImageView target) {
            this.target = target;
            return this;
        }

        public Drawable getFallbackDrawable() {
            return fallbackDrawable;
        }

        public Builder setFallbackDrawable(Drawable fallbackDrawable) {
            this.fallbackDrawable = fallbackDrawable;
            return this;
        }

        public int getFallbackId() {
            return fallbackId;
        }

        public Builder setFallbackId(int fallbackId) {
            this.fallbackId = fallbackId;
            return this;
        }

        public Drawable getPlaceholderDrawable() {
            return placeholderDrawable;
        }

        public Builder setPlaceholderDrawable(Drawable placeholderDrawable) {
            this.placeholderDrawable = placeholderDrawable;
            return this;
        }

        public int getErrorId() {
            return errorId;
        }

        public Builder setErrorId(int errorId) {
            this.errorId = errorId;
            return this;
        }

        public Builder setDiskCacheEnabled(boolean diskCacheEnabled) {
            this.diskCacheEnabled = diskCacheEnabled;
            return this;
        }

        public boolean isSkipMemoryCache() {
            return skipMemoryCache;
        }

        public Builder setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        public int getOverrideHeight() {
            return overrideHeight;
        }

        public Builder setOverrideHeight(int overrideHeight) {
            this.overrideHeight = overrideHeight;
            return this;
        }

        public int getOverrideWidth() {
            return overrideWidth;
        }

        public Builder setOverrideWidth(int overrideWidth) {
            this.overrideWidth = overrideWidth;
            return this;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl == null ? "" : thumbnailUrl;
        }

        public Builder setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public Builder setMemoryCacheEnabled(boolean memoryCacheEnabled) {
            this.memoryCacheEnabled = memoryCacheEnabled;
            return this;
        }

        public Builder setRetrieveFromCacheOnly(boolean retrieveFromCacheOnly) {
            this.retrieveFromCacheOnly = retrieveFromCacheOnly;
            return this;
        }

        public Builder setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public void setNoTransform(boolean noTransform) {
            this.noTransform = noTransform;
        }

        public int getTransformId() {
            return transformId;
        }

        public Builder setTransformId(int transformId) {
            this.transformId = transformId;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public Builder setPreloadOnly(boolean preloadOnly) {
            this.preloadOnly = preloadOnly;
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Uri getUri() {
            return uri;
        }

        public String getSourceKey() {
            return sourceKey == null ? "" : sourceKey;
        }

        public void setSourceKey(String sourceKey) {
            this.sourceKey = sourceKey;
        }

        public void onResourceReady(String key, Bitmap bitmap) {

        }

        public void onLoadCleared() {

        }

        public static void warmUp(Context context) {

        }

        public static void cancelInto(Context context, ImageView imageView) {

        }

        public void onLoadStarted() {

        }

        /**
         * Only marks the builder as preload-only and returns null in every case. The flag reaches
         * a request only if start() runs afterwards.
         */
        public Bitmap preloadBitmap() {
            preloadOnly = true;
            return null;
        }

        /**
         * The new request is not kept; its visible effects come from the constructor, which
         * creates the engine and posts the placeholder step. The request copies field values now,
         * so later builder changes do not reach it, although drawables, views and listeners are
         * shared by reference.
         */
        public void start() {
            new ImageRequest(this);
        }


    }
}
