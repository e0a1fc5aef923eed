/*
 * A React Native module that lets JavaScript warm Glide's cache with remote images and save local
 * images as draft files in the app's image download directory. saveDraftImage picks a target file
 * name from the source path, then takes one of two routes. GIFs pass a 2 MB size check and are
 * copied through dealWithGiftFile. Other images are decoded by Glide and re-compressed into the
 * target file. Both routes store the key-to-path pair with AppPrefs.saveUploadImage, which
 * getDraftImagePathWithKey later reads back. Two static fields keep the last GIF path and an image
 * path, readable through the static getters and cleared by resetLocalUrl.
 */
package com.talbezo.tanke.react.bridge;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import advert.ImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.talbezo.tanke.app.TankeApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import app.config4.ActivityStack;
import app.config4.AppConfig;
import app.holder.AppPaths;
import app.util.AppPrefs;
import app.util.FileUtils;
import app.util.StringUtils;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

public class RNBridgeImageUtil extends ReactContextBaseJavaModule {

    /**
     * When non-null, both streams are closed in saveDraftImage's finally block, and a failed close
     * also invokes the callback with failOutPut.
     */
    private FileOutputStream fs;
    private InputStream inStream;
    // 最后的Gif图片本地路径
    private static String lastDownLoadGifUrl;
    // 最后的图片本地路径
    private static String lastDownLoadImageUrl;

    public RNBridgeImageUtil(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNBridgeImageUtil";
    }

    @ReactMethod
    public void downloadImageWithUrl(String url, final int maxWidth, final Promise promise) {
        Glide.with(TankeApplication.getInstance()).load(url).listener(new RequestListener<Drawable>() {
            // 加载失败
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                promise.reject("fail");
                // Returning false lets Glide go on with its default handling after the promise has
                // been settled.
                return false;
            }

            // 加载成功
            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                promise.resolve("success");
                return false;
            }
        }).preload();
    }

    @ReactMethod
    public void changeImageCacheKey(final String oldKey, final String newKey) {

    }

    private String failOutPut = "";

    @ReactMethod
    public void getDraftImagePathWithKey(String imageName, Callback callback) {
        // A blank name answers "" without reading preferences; any other name returns what
        // saveUploadImage stored under that key.
        if (StringUtils.isBlank(imageName)) {
            callback.invoke("");
        } else
            callback.invoke(AppPrefs.getUploadImage(imageName));
    }

    @ReactMethod
    public void saveDraftImage(ReadableMap customData, final Callback callback) {
        try {
            // A non-null value becomes "" and null stays null, so getLastDownLoadImageUrl returns
            // "" after any save.
            lastDownLoadImageUrl = lastDownLoadImageUrl != null ? "" : null;
            if (customData != null) {
                HashMap<String, Object> param = customData.toHashMap();
                // The key is "dialogsImage" followed by the current milliseconds, and the file
                // name is that key plus an extension.
                final String key = "dialogsImage" + System.currentTimeMillis();
                if (param.containsKey("path")) {
                    final String imgSourceLocalPath = (String) param.get("path");
                    // toHashMap hands JavaScript numbers over as Double, hence the casts; a
                    // missing width or height is reported as 0.
                    final double imageWidth = param.containsKey("width") ? (double) param.get("width") : 0;
                    final double imageHeight = param.containsKey("height") ? (double) param.get("height") : 0;
                    String pathName = "";
                    if (!StringUtils.isBlank(imgSourceLocalPath)) {
                        // The checks run in the order jpeg, gif, jpg, then a png fallback, and
                        // each tests the whole path. So "/x/b.jpeg" gives ".jpeg", while
                        // "/gif/a.png" gives ".gif".
                        if (imgSourceLocalPath.contains("jpeg")) {
                            pathName = key + ".jpeg";
                        } else if (imgSourceLocalPath.contains("gif")) {
                            pathName = key + ".gif";
                        } else if (imgSourceLocalPath.contains("jpg")) {
                            pathName = key + ".jpg";
                        } else
                            pathName = key + ".png";
                    }
                    // 创建目标的图片地址
                    String tarPath = AppPaths.getImageDownloadDir(getReactApplicationContext()) + pathName;
                    // 压缩本地图片，并存入本地图片仓库
                    imgSourceLocalPath.replace("file://", "");
                    // GIFs are copied byte for byte rather than decoded into a Bitmap, which would
                    // hold only one frame.
                    if (pathName.contains(".gif")) {
                        // 做文件大小校验（上限2MB）
                        if (param.get("fileSize") != null && ((double) param.get("fileSize")) > 2097152.0) {
                            // The single-element array makes the map the callback's only argument.
                            Object[] objects = new Object[1];
                            WritableMap writableMap = Arguments.createMap();
                            objects[0] = writableMap;
                            writableMap.putInt("error", 1);
                            writableMap.putDouble("size", Double.valueOf(param.get("fileSize").toString()));
                            callback.invoke(objects);
                        } else
                            dealWithGiftFile(imgSourceLocalPath.replace("file://", ""), tarPath, key, imageWidth, imageHeight, callback);
                    } else {
                        // override() bounds decoding to a square of getImageHeadWidthMax on each
                        // side. preload() has no view, so the listener below does all the writing.
                        Glide.with(ActivityStack.getTopActivity().getApplicationContext()).load(imgSourceLocalPath).override(AppConfig.getInstance().getImageHeadWidthMax(), AppConfig.getInstance().getImageHeadWidthMax()).listener(new RequestListener<Drawable>() {
                            // 加载失败
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                callback.invoke("fail");
                                return false;
                            }

                            // 加载成功，压缩后写入目标路径
                            @Override
                            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                // JPEG sources stay JPEG at quality 50. Everything else is written
                                // as PNG, where Android ignores the quality value.
                                Bitmap bitmap = ImageUtils.renderDrawable(resource);
                                try {
                                    FileOutputStream fos = new FileOutputStream(tarPath);
                                    if (imgSourceLocalPath.contains("jpeg") || imgSourceLocalPath.contains("jpg"))
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                                    else
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
                                    fos.flush();
                                    fos.close();
                                    // Both preference entries are written before the callback
                                    // runs, so a lookup that JavaScript makes after the callback
                                    // finds the file.
                                    AppPrefs.addTankerDialogImage(tarPath);
                                    Object[] objects = new Object[1];
                                    WritableMap writableMap = Arguments.createMap();
                                    objects[0] = writableMap;
                                    // The width and height are the caller's values, not the size
                                    // after Glide's override scaling.
                                    writableMap.putDouble("width", imageWidth);
                                    writableMap.putDouble("height", imageHeight);
                                    writableMap.putString("uri", tarPath);
                                    AppPrefs.saveUploadImage(key, tarPath);
                                    callback.invoke(objects);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.invoke("fail");
                                }
                                return false;

                            }
                        }).preload();
                    }
                } else {
                    // A map without "path" is answered with failOutPut.
                    callback.invoke(failOutPut);
                }

            } else
                callback.invoke(failOutPut);
        } catch (Exception e) {
            // This catch covers only the synchronous part, such as a bad cast, a null path or no
            // top activity. Errors inside the Glide listener are handled there.
            e.printStackTrace();
            callback.invoke(failOutPut);
        } finally {
            // finally runs as soon as the Glide request is queued, before its listener fires.
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.invoke(failOutPut);
                }
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.invoke(failOutPut);
                }
            }
        }
    }
    // 处理gif 图片的文件格式
    private void dealWithGiftFile(String imgSource, String tarPath, String key, double imageWidth, double imageHeight, @NonNull Callback callback) {
        // On a successful copy, the size map is returned and the path is recorded both as the last
        // GIF and under the key. A failed copy yields failOutPut.
        if (FileUtils.copyPath(imgSource, tarPath)) {
            Object[] objects = new Object[1];
            WritableMap writableMap = Arguments.createMap();
            objects[0] = writableMap;
            writableMap.putDouble("width", imageWidth);
            writableMap.putDouble("height", imageHeight);
            writableMap.putString("uri", tarPath);
            lastDownLoadGifUrl = tarPath;
            AppPrefs.saveUploadImage(key, tarPath);
            callback.invoke(objects);
        } else
            callback.invoke(failOutPut);
    }

    /**
     * Both getters turn null into "", so callers always receive a string.
     */
    public static String getLastDownLoadGifUrl() {
        return lastDownLoadGifUrl == null ? "" : lastDownLoadGifUrl;
    }

    public static String getLastDownLoadImageUrl() {
        return lastDownLoadImageUrl == null ? "" : lastDownLoadImageUrl;
    }

    public static void resetLocalUrl() {
        lastDownLoadGifUrl = "";
        lastDownLoadImageUrl = "";
    }

    /**
     * Events reach JavaScript listeners subscribed to eventName through the device event emitter.
     */
    public void sendEventToJs(String eventName, WritableMap writableMap) {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, writableMap);
    }

}
