/*
 * Runs a UrlRequest over HttpURLConnection for the host's HttpEngine: the Builder collects URL,
 * executor, callback, method and headers, and build hands them to a request. start opens the
 * connection, sends method and headers, picks the body stream by status and reports
 * onResponseStarted. Each read then fills the caller's buffer with one chunk and reports
 * onReadCompleted, or onSucceeded at end of stream. Every step and cancel run on the caller's
 * executor and share the done flag, so once success, failure or cancel sets it, queued steps do
 * nothing. An exception in a step, even one thrown by a callback, ends the request through
 * onFailed.
 */
package android.net.http;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The host's part (test side): the request API of the host's HttpEngine
 * (com.talbezo.tanke.ShadowHttpEngine), which Media3's HttpEngineDataSource uses. Where the platform
 * runs a request in Cronet, this one runs it over HttpURLConnection (redirects followed there),
 * with the caller's callbacks on the caller's executor. It lies in android.net.http because
 * UrlRequest and its Builder can only be extended there.
 */
public final class HostUrlRequest extends UrlRequest {

    private final String url;
    private final Executor executor;
    private final Callback callback;
    private final String method;
    private final Map<String, String> headers;
    /**
     * Set by start and used by the later steps, so read is only meaningful after start has
     * reported onResponseStarted.
     */
    private HttpURLConnection connection;
    private InputStream body;
    private Info info;
    /**
     * Written on the executor but read by isDone from any thread, hence volatile.
     */
    private volatile boolean done;

    private HostUrlRequest(Builder builder) {
        url = builder.url;
        executor = builder.executor;
        callback = builder.callback;
        method = builder.method;
        headers = builder.headers;
    }

    @Override
    public void start() {
        run(() -> {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            headers.forEach(connection::setRequestProperty);
            int code = connection.getResponseCode();
            // Statuses of 400 and up read from the error stream, which can be null; read then
            // finishes the request at once.
            body = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            info = new Info(connection, code);
            callback.onResponseStarted(this, info);
        });
    }

    @Override
    public void read(ByteBuffer buffer) {
        run(() -> {
            // Reads at most as many bytes as the buffer has room for: with 8192 bytes remaining,
            // one read takes up to 8192 and the put advances the buffer's position by the count
            // read.
            byte[] chunk = new byte[buffer.remaining()];
            int n = body == null ? -1 : body.read(chunk);
            // End of stream, or no body at all, marks the request done and disconnects before
            // onSucceeded, so any later read is dropped.
            if (n < 0) {
                done = true;
                connection.disconnect();
                callback.onSucceeded(this, info);
            } else {
                buffer.put(chunk, 0, n);
                // Running total of body bytes, returned by getReceivedByteCount.
                info.received += n;
                callback.onReadCompleted(this, info, buffer);
            }
        });
    }

    @Override
    public void cancel() {
        // Cancel is queued behind the steps already submitted; if one of them ended the request,
        // no onCanceled follows.
        executor.execute(() -> {
            if (!done) {
                done = true;
                if (connection != null) {
                    connection.disconnect();
                }
                callback.onCanceled(this, info);
            }
        });
    }

    private interface Step {
        void run() throws Exception;
    }

    /** A step on the caller's executor; a failure ends the request through onFailed. */
    private void run(Step step) {
        executor.execute(() -> {
            // Steps queued before a success, failure or cancel are dropped here.
            if (done) {
                return;
            }
            try {
                step.run();
            } catch (Exception e) {
                done = true;
                if (connection != null) {
                    connection.disconnect();
                }
                // info is still null when start fails before a response arrived.
                callback.onFailed(this, info, new HttpException(String.valueOf(e), e));
            }
        });
    }

    @Override
    public void followRedirect() {
    }

    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public void getStatus(StatusListener listener) {
        // Only two states are reported: INVALID once done, IDLE otherwise.
        listener.onStatus(done ? Status.INVALID : Status.IDLE);
    }

    @Override
    public String getHttpMethod() {
        return method;
    }

    @Override
    public HeaderBlock getHeaders() {
        Map<String, List<String>> map = new LinkedHashMap<>();
        // Each name maps to a single value, because addHeader keeps one value per name.
        headers.forEach((name, value) -> map.put(name, List.of(value)));
        return new Headers(map);
    }

    @Override
    public boolean isCacheDisabled() {
        return true;
    }

    @Override
    public boolean isDirectExecutorAllowed() {
        return false;
    }

    @Override
    public int getPriority() {
        return REQUEST_PRIORITY_MEDIUM;
    }

    @Override
    public boolean hasTrafficStatsTag() {
        return false;
    }

    @Override
    public int getTrafficStatsTag() {
        return 0;
    }

    @Override
    public boolean hasTrafficStatsUid() {
        return false;
    }

    @Override
    public int getTrafficStatsUid() {
        return 0;
    }

    /** What newUrlRequestBuilder hands out: method and headers are kept, the rest is Cronet's. */
    public static final class Builder extends UrlRequest.Builder {
        private final String url;
        private final Executor executor;
        private final Callback callback;
        /**
         * Defaults to GET when setHttpMethod is never called.
         */
        private String method = "GET";
        /**
         * Keeps insertion order; a second addHeader with the same name replaces the earlier value.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder(String url, Executor executor, Callback callback) {
            this.url = url;
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public Builder setHttpMethod(String method) {
            this.method = method;
            return this;
        }

        @Override
        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /**
         * These settings are accepted and dropped; the request reports fixed values for them
         * instead.
         */
        @Override
        public Builder setCacheDisabled(boolean disable) {
            return this;
        }

        @Override
        public Builder setPriority(int priority) {
            return this;
        }

        @Override
        public Builder setUploadDataProvider(UploadDataProvider provider, Executor executor) {
            // Request bodies are refused, so only requests without upload can be built.
            throw new UnsupportedOperationException("no upload in the host");
        }

        @Override
        public Builder setDirectExecutorAllowed(boolean allow) {
            return this;
        }

        @Override
        public Builder bindToNetwork(android.net.Network network) {
            return this;
        }

        @Override
        public Builder setTrafficStatsTag(int tag) {
            return this;
        }

        @Override
        public Builder setTrafficStatsUid(int uid) {
            return this;
        }

        @Override
        public UrlRequest build() {
            return new HostUrlRequest(this);
        }
    }

    private static final class Headers extends HeaderBlock {
        private final Map<String, List<String>> map;

        Headers(Map<String, List<String>> map) {
            this.map = map;
        }

        @Override
        public List<Map.Entry<String, String>> getAsList() {
            List<Map.Entry<String, String>> list = new ArrayList<>();
            // Flattens the map into one entry per value, keeping the map's order.
            map.forEach((name, values) -> values.forEach(v -> list.add(new AbstractMap.SimpleEntry<>(name, v))));
            return list;
        }

        @Override
        public Map<String, List<String>> getAsMap() {
            return map;
        }
    }

    private static final class Info extends UrlResponseInfo {
        private final String url;
        private final int code;
        private final String text;
        private final Headers headers;
        long received;

        Info(HttpURLConnection connection, int code) throws java.io.IOException {
            url = connection.getURL().toString();
            this.code = code;
            text = connection.getResponseMessage();
            Map<String, List<String>> map = new LinkedHashMap<>();
            // HttpURLConnection lists the status line under a null key; leaving it out keeps only
            // real headers.
            connection.getHeaderFields().forEach((name, values) -> {
                if (name != null) {
                    map.put(name, values);
                }
            });
            headers = new Headers(map);
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public List<String> getUrlChain() {
            // The chain holds one element, the URL the connection reports.
            return List.of(url);
        }

        @Override
        public int getHttpStatusCode() {
            return code;
        }

        @Override
        public String getHttpStatusText() {
            return text;
        }

        @Override
        public HeaderBlock getHeaders() {
            return headers;
        }

        @Override
        public boolean wasCached() {
            return false;
        }

        @Override
        public String getNegotiatedProtocol() {
            return "";
        }

        @Override
        public long getReceivedByteCount() {
            return received;
        }
    }
}
