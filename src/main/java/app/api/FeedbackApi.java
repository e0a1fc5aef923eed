/*
 * Sends feedback-related requests: a FAQ list and a paged feedback history as GETs, and a feedback
 * submission as a multipart POST. Each request flags the VIP state as "1" or "0" in isvip, and the
 * history and submission also send the current numeric user id. Before uploading, the submission
 * writes the optional Bitmap to a JPEG in the image cache directory and attaches it under the form
 * field "file".
 */
package app.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.holder.AppPaths;
import app.util.CommonUtils;

public class FeedbackApi {


    // GET /{evn}/faqs
    public static void getFaqs(boolean isVip, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/faqs";
        Map<String, String> wrappedParams = new HashMap<String, String>();
        // The boolean is sent as "1" or "0", not as true or false.
        wrappedParams.put("isvip", isVip ? "1" : "0");
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    // GET {evn}/feedback
    public static void getFeedbackList(int offset, int limit, boolean isVip, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/feedback";
        Map<String, String> wrappedParams = new HashMap<String, String>();
        String userId = Integer.toString(UserInfo.getInstance().userId);
        if (!CommonUtils.isEmpty(userId)) {
            wrappedParams.put("userId", userId);
        } else {
            wrappedParams.put("userId", "0");
        }
        wrappedParams.put("offset", offset + "");
        wrappedParams.put("limit", limit + "");
        wrappedParams.put("isvip", isVip ? "1" : "0");
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    // POST /{evn}/feedback
    public static void submitFeedbackWithImage(Context context, Bitmap bitmap, String mobile, String content,
            boolean isVip, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/feedback";
        Map<String, String> wrappedParams = new HashMap<String, String>();
        String userId = Integer.toString(UserInfo.getInstance().userId);
        if (!CommonUtils.isEmpty(userId)) {
            wrappedParams.put("userId", userId);
        } else {
            wrappedParams.put("userId", "0");
        }
        // Concatenating with an empty string turns a null content or mobile into the text "null"
        // instead of omitting the key.
        wrappedParams.put("content", content + "");
        wrappedParams.put("mobilenum", mobile + "");
        wrappedParams.put("isvip", isVip ? "1" : "0");

        List<File> files = new ArrayList<File>();
        if (bitmap != null) {
            try {
                // The JPEG always goes to the same temp.jpg name, so each submission overwrites
                // the previous file.
                File file = new File(AppPaths.getImageCacheDir(context) + "temp.jpg");
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                try {
                    // Quality 100 is the highest JPEG setting; the flush pushes the buffered bytes
                    // to the file before it is closed and uploaded.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                } finally {
                    bos.close();
                }
                // The file and picnums are added only after the write finishes; if any step
                // throws, the empty catch drops the image and the feedback is still posted without
                // it.
                files.add(file);
                wrappedParams.put("picnums", "1");
            } catch (Exception e) {

            }
        }

        // Without a bitmap the file list is empty and the request carries only the text fields.
        RequestService.getInstance().sendPostMultipart(url, "file", files, wrappedParams, callback);
    }
}
