package com.talbezo.tanke;

import android.net.http.BidirectionalStream;
import android.net.http.HostUrlRequest;
import android.net.http.HttpEngine;
import android.net.http.UrlRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.util.concurrent.Executor;

/**
 * The host's part (robolectric.properties registers it): Robolectric cannot load the platform's
 * Cronet library behind android.net.http.HttpEngine (API 34 and above), which the player's data
 * source (app.http.MediaCacheManager) builds. Here the engine is a plain one over
 * HttpURLConnection: its URL connections, and its requests (android.net.http.HostUrlRequest),
 * which the data source reads the audio through; bidirectional streams are not offered.
 */
public final class ShadowHttpEngine {

    private ShadowHttpEngine() {
    }

    @Implements(HttpEngine.class)
    public static class ShadowEngine {
        @Implementation
        protected static String getVersionString() {
            return "host";
        }
    }

    @Implements(HttpEngine.Builder.class)
    public static class ShadowBuilder {
        @Implementation
        protected HttpEngine build() {
            return new UrlConnectionEngine();
        }
    }

    static final class UrlConnectionEngine extends HttpEngine {
        @Override
        public void shutdown() {
        }

        @Override
        public URLConnection openConnection(URL url) throws IOException {
            return url.openConnection();
        }

        @Override
        public URLStreamHandlerFactory createUrlStreamHandlerFactory() {
            throw new UnsupportedOperationException("no Cronet in the host");
        }

        @Override
        public UrlRequest.Builder newUrlRequestBuilder(String url, Executor executor, UrlRequest.Callback callback) {
            return new HostUrlRequest.Builder(url, executor, callback);
        }

        @Override
        public BidirectionalStream.Builder newBidirectionalStreamBuilder(String url, Executor executor,
                BidirectionalStream.Callback callback) {
            throw new UnsupportedOperationException("no Cronet in the host");
        }
    }
}
