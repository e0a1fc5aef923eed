package com.valdazo.tanke.ui.mywritepage.publish;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.QiniuModel;
import com.talbezo.tanke.bean.UserInfo;

import org.apache.http.HttpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import api.Result;
import app.util.AppLog;

/**
 * Uploads the author's images (article pictures, covers, story-circle pictures). The app asks its
 * server for one upload token per image (/qiniu/tokens: uptoken, key, url), then sends each image,
 * saved as a JPEG, with its token to the upload path (/qiniu/upload), which answers the image's
 * URL. A finished upload reports the bitmap, the URL and the image as JSON
 * ({"w":..,"h":..,"url":".."}), the form the article and story APIs take pictures in.
 * A failed request is logged and reports nothing, so the caller's page stays as it was.
 */
public class QiniuImageUploader {

    public static final QiniuImageUploader instance = new QiniuImageUploader();
    public static final QiniuImageUploader INSTANCE = instance;

    private static final String TAG = "QiniuImageUploader";

    public interface UploadListener {
        void onUploadSuccess(Bitmap bitmap, String url, String json);
    }

    /** Asks for count upload tokens for files ending in suffix (".jpg"); the answer holds "qiniu". */
    public static void fetchUploadToken(String suffix, int count, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/qiniu/tokens";
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getInstance().getUserToken());
        map.put("suffix", suffix);
        map.put("count", String.valueOf(count));
        RequestService.getInstance().sendGet(url, map, callback);
    }

    /** Fetches one token and uploads the bitmap with it. */
    public static void uploadBitmap(final Bitmap bitmap, final UploadListener listener) {
        if (bitmap == null) {
            return;
        }
        fetchUploadToken(".jpg", 1, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                JSONObject json = JSON.parseObject(result.data);
                JSONArray tokens = json == null ? null : json.getJSONArray("qiniu");
                if (tokens == null || tokens.isEmpty()) {
                    AppLog.error(TAG, "no upload token");
                    return;
                }
                QiniuModel model = tokens.getJSONObject(0).toJavaObject(QiniuModel.class);
                saveAndUpload(TankeApplication.getInstance(), bitmap, model, listener);
            }

            @Override
            public void onError(HttpException error, String msg) {
                AppLog.error(TAG, "token request failed: " + msg);
            }
        });
    }

    /** Saves the bitmap as a JPEG in the cache and uploads it under the token's key. */
    public static void saveAndUpload(Context context, final Bitmap bitmap, final QiniuModel token,
                                     final UploadListener listener) {
        if (bitmap == null || token == null) {
            return;
        }
        final File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            AppLog.error(TAG, "cannot save image: " + e);
            return;
        }
        List<File> files = new ArrayList<>();
        files.add(file);
        Map<String, String> params = new HashMap<>();
        params.put("uptoken", token.getUptoken() == null ? "" : token.getUptoken());
        params.put("key", token.getKey() == null ? "" : token.getKey());
        RequestService.getInstance().sendPostMultipart(TankeApplication.API_URL + "/qiniu/upload", "file", files,
                params, new ResponseCallback<String>() {
                    @Override
                    public void onResponse(Result<String> result) {
                        file.delete();
                        JSONObject json = JSON.parseObject(result.data);
                        String url = json == null ? null : json.getString("url");
                        if (url == null || url.isEmpty()) {
                            url = token.getUrl();
                        }
                        if (url == null || url.isEmpty()) {
                            AppLog.error(TAG, "upload failed: " + result.data);
                            return;
                        }
                        JSONObject image = new JSONObject(true);
                        image.put("w", bitmap.getWidth());
                        image.put("h", bitmap.getHeight());
                        image.put("url", url);
                        if (listener != null) {
                            listener.onUploadSuccess(bitmap, url, image.toJSONString());
                        }
                    }

                    @Override
                    public void onError(HttpException error, String msg) {
                        file.delete();
                        AppLog.error(TAG, "upload failed: " + msg);
                    }
                });
    }
}
