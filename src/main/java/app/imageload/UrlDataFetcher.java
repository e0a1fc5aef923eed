/*
 * Downloads a url over HttpURLConnection into memory and returns the bytes as a new InputStream,
 * posting progress for an ImageRequest on the main thread. A fetch stops on cancel() of this
 * instance or when its url is found in a shared static list filled through addCancelledUrl. Urls
 * added before any instance exists are dropped, because the constructor creates the list.
 */
package app.imageload;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.util.ImageRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public class UrlDataFetcher implements DataFetcher<InputStream> {
    public static boolean cancelled = false;
    public static List<String> cancelledUrls = null;
    public String url;
    public InputStream stream;
    public InputStream connectionStream;
    /**
     * Starts at 0, so the first chunk always passes the time check.
     */
    public long lastProgressTime;
    public ImageRequest listeners;
    public ByteArrayOutputStream buffer = null;
    private volatile boolean cancelRequested = false;

    public UrlDataFetcher(String url, ImageRequest listeners) {
        this.url = url;
        this.listeners = listeners;
        cancelled = false;
        // Locking on the class stops two constructors on different threads from each creating a
        // list and losing urls already added to the first.
        synchronized (UrlDataFetcher.class) {
            if (cancelledUrls == null) {
                cancelledUrls = Collections.synchronizedList(new ArrayList<String>());
            }
        }
    }

    public static void addCancelledUrl(String url) {
        if (cancelledUrls != null) {
            cancelledUrls.add(url);
        }
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {

    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return null;
    }

    @Override
    public void cleanup() {
        try {
            if (connectionStream != null) {
                connectionStream.close();
                connectionStream = null;
            }
            if (stream != null) {
                stream.close();
                stream = null;
            }
            if (buffer != null) {
                buffer.close();
                buffer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return null;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only sets flags; the running fetch sees cancelRequested at its next chunk, after the current
     * read has returned.
     */
    @Override
    public void cancel() {
        cancelled = true;
        cancelRequested = true;
    }

    public InputStream fetchStream(Priority priority)
            throws Exception {

        HttpURLConnection conn = null;
        try {
            buffer = new ByteArrayOutputStream();

            URL myFileUrl = new URL(url);

            final String urlString = url;

            conn = (HttpURLConnection) myFileUrl.openConnection();
            // Connect timeout of 6 seconds; any status other than 200 leads to the null return.
            conn.setConnectTimeout(6000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == 200) {
                /**当响应成功，获取内容总长度*/
                int total = conn.getContentLength();
                /**获取响应的输入流*/
                connectionStream = conn.getInputStream();
                /**创建一个Buffer字符串*/
                byte[] bytes = new byte[1024];
                /**每次读取的字符串长度，如果为-1，代表全部读取完毕*/
                int len = 0;
                /**累计读取的长度*/
                int progress = 0;
                /**开始读取*/
                while ((len = connectionStream.read(bytes)) != -1) {

                    // remove takes out one matching entry, so a single cancel stops this fetch but
                    // not a later fetch of the same url; the check runs before the chunk is
                    // written.
                    boolean urlCancelled = cancelledUrls.remove(this.url);
                    if (cancelRequested || urlCancelled) {
                        return null;
                    }
                    buffer.write(bytes, 0, len);
                    progress += len;
                    if (listeners != null) {
                        // Posts when more than 5 ms have passed since the last post or past 95% of
                        // the content length; for example 980 of 1000 bytes gives 0.98 and always
                        // posts.
                        if (System.currentTimeMillis() - lastProgressTime > 5 || (float) progress / total > 0.95) {
                            lastProgressTime = System.currentTimeMillis();
                            // current is captured because the Runnable runs later on the main
                            // thread, after progress may have moved on.
                            final int current = progress;
                            CommonUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listeners.scaleType != null) {
                                        listeners.scaleType.onFailed((float) current / total, urlString);

                                    }
                                }
                            });
                        }
                    }
                }
                // onFinished is called on the fetching thread rather than posted to the main
                // thread like the progress calls.
                buffer.flush();
                if (listeners != null && listeners.scaleType != null) {
                    listeners.scaleType.onFinished();
                }

                conn.disconnect();

                // toByteArray copies the bytes, so closing the buffer in cleanup does not affect
                // the returned stream.
                return new ByteArrayInputStream(buffer.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } finally {
            // Runs on every exit, including the cancelled return, so the streams and the
            // connection are released in each case.
            cleanup();
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;

    }
}
