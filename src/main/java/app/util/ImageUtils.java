/*
 * Fetches images through Glide's download-only cache and either saves them to the app's image
 * download folder or shows them in a SubsamplingScaleImageView. loadCachedFile is the blocking
 * core: it waits on Glide's future and returns the cached File or null. saveImage does its own
 * network read on a new thread, while loadImageInto runs loadCachedFile on a one-shot executor and
 * hands the result back to the activity's UI thread.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.talbezo.tanke.app.TankeApplication;

import app.holder.AppPaths;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.bumptech.glide.Glide;

public class ImageUtils {

    /**
     * Blocks the calling thread until Glide finishes; Integer.MIN_VALUE for width and height is
     * Glide's original-size marker. Glide's future get must run off the main thread, and any
     * failure, including that one, is logged and returned as null.
     */
    public static File loadCachedFile(String imageUrl, Context context) {
        File file;
        try {
            file = Glide.with(context)
                    .downloadOnly()
                    .load(imageUrl)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (Exception e) {
            AppLog.error("GlideUtils", e.getMessage());
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    /**
     * Runs on a new thread and reads the URL directly rather than through Glide. A null or empty
     * URL, or one without "http", only shows the failure toast.
     */
    public static void saveImage(final Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(url) && url.contains("http")) {
                        String trimGifUrl = CommonUtils.trimImageExtension(url);
                        URL fileUrl = new URL(trimGifUrl);
                        InputStream inputStream = fileUrl.openStream();
                        try {
                        // Any URL containing "gif" anywhere is copied byte for byte as a .gif;
                        // others are decoded and saved as .jpg, both named by the current time in
                        // milliseconds.
                        if (fileUrl.toString().contains("gif")) {
                            FileUtils.writeStreamToFile(inputStream, System.currentTimeMillis() + ".gif",
                                    AppPaths.getImageDownloadDir(context));
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            FileUtils.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg",
                                    AppPaths.getImageDownloadDir(context));
                        }
                        } finally {
                            // The stream is closed even when writing fails; the exception then
                            // reaches the catches below, and the success toast and media scan are
                            // skipped.
                            inputStream.close();
                        }
                        CommonUtils.showShortToast("图片成功保存至" + AppPaths.getImageDownloadDir(context));
                        // The media scan broadcast targets the download folder, not the single
                        // file just written.
                        context.sendBroadcast(
                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(new File(AppPaths.getImageDownloadDir(context)))));
                    } else {
                        CommonUtils.showShortToast("图片保存失败");
                    }
                } catch (MalformedURLException e) {
                    // The three catches differ only in the log prefix a, b or c; each shows the
                    // same failure toast.
                    e.printStackTrace();
                    AppLog.info("tag6", "a  " + e.toString());
                    CommonUtils.showShortToast("图片保存失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    AppLog.info("tag6", "b  " + e.toString());
                    CommonUtils.showShortToast("图片保存失败");
                }  catch (Exception e) {
                    e.printStackTrace();
                    AppLog.info("tag6", "c  " + e.toString());
                    CommonUtils.showShortToast("图片保存失败");
                }
            }
        }).start();
    }

    /**
     * onStart runs on the caller's thread before loading begins. The load runs on a fresh
     * single-thread executor. Display and onSuccess happen on the activity's UI thread, and so does
     * onError for a failed download; onError after an exception runs on the worker thread.
     */
    public static void loadImageInto(Activity activity, String imageUrl, SubsamplingScaleImageView subsamplingScaleImageView, ImageLoadCallback callback) {
        // Glide is given the application context, held weakly, rather than the passed activity;
        // the activity is used only to post back to its UI thread.
        WeakReference<Context> contextRef = new WeakReference<>(TankeApplication.getInstance());
        if (callback != null) {
            callback.onStart();
        }

        // A new single-thread executor is created for each call; shutdown right after execute
        // still lets this one queued task finish and then lets its thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = ImageUtils.loadCachedFile(imageUrl, contextRef.get());
                    // A null file with a null callback does nothing; otherwise onError is posted
                    // to the UI thread.
                    if (file != null) {
                        activity.runOnUiThread(() -> showImage(subsamplingScaleImageView, file, callback));
                    } else if (callback != null) {
                        activity.runOnUiThread(callback::onError);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (callback != null) {
                        callback.onError();
                    }
                }
            }

            // Uses CENTER_CROP as the minimum scale and starts at scale 1, centred on source point
            // (0, 0), with orientation 0.
            private void showImage(SubsamplingScaleImageView subsamplingScaleImageView, File file, ImageLoadCallback callback) {
                subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                subsamplingScaleImageView.setImage(ImageSource.uri(Uri.fromFile(file)),
                        new ImageViewState(1f, new PointF(0, 0), 0));
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * For each loadImageInto call with a callback, onStart comes first and at most one of onError
     * and onSuccess follows.
     */
    public interface ImageLoadCallback {
        void onStart();
        void onError();
        void onSuccess();
    }
}
