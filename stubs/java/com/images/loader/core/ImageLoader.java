/*
 * Stand-in for com.images.loader (an image-loader library of unknown origin, in no registry),
 * shaped after Universal-Image-Loader, which it follows.
 * A small working replacement: loadImage fetches and decodes the image on a background thread
 * and keeps it in a memory cache, then tells the listener on the main thread.
 */
package com.images.loader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads images into a memory cache. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** The cached image for {@code uri}, or null. */
    public Bitmap getCached(String uri) {
        return uri == null ? null : memoryCache.get(uri);
    }

    /** Loads {@code uri} (http, https or file) into the cache. */
    public void loadImage(final String uri, final DisplayImageOptions options, final ImageLoadingListener listener) {
        Bitmap cached = getCached(uri);
        if (cached != null) {
            if (listener != null) {
                listener.onLoadingComplete(uri, cached);
            }
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try (InputStream in = new URL(uri).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    error = e;
                }
                if (bitmap != null && (options == null || options.cacheInMemory)) {
                    memoryCache.put(uri, bitmap);
                }
                final Bitmap result = bitmap;
                final Exception cause = error != null ? error : (bitmap == null ? new Exception("cannot decode") : null);
                if (listener != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                listener.onLoadingComplete(uri, result);
                            } else {
                                listener.onLoadingFailed(uri, cause);
                            }
                        }
                    });
                }
            }
        });
    }
}
