/*
 * Uploads client logs and sends plain-text feedback. Both log uploads write the log text to a file
 * named templog and send it as the multipart field "log". The behaviour log is written under the
 * log directory and sent with the user id. The client log is written under the image cache
 * directory and sent with no parameters and no callback. submitFeedback posts a form without
 * files, and guests are identified by the tempUserId entry in the appConfiger shared preferences.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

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

public class LogApi {

    // POST /{env}/v2/customerBehaviors
    public static void uploadBehaviorLog(Context context, String log, ResponseCallback<String> callback, int userId) {
        // The preferences are read up front, but they are used only when no user is logged in.
        SharedPreferences appConfiger = TankeApplication.instance().getSharedPreferences("appConfiger", Context.MODE_PRIVATE);
        String url = TankeApplication.API_URL + "/v2/customerBehaviors";
        Map<String, String> paramsToken = new HashMap<String, String>();
        // Logged-in users send their numeric id; guests send the stored temporary id, and the key
        // is left out when none is stored.
        if (UserInfo.getInstance().isLogin()) {
            paramsToken.put("userId", "" + UserInfo.getInstance().userId);
        } else {
            String tempUserId = appConfiger.getString("tempUserId", "");
            if (!TextUtils.isEmpty(tempUserId)) {
                paramsToken.put("userId", tempUserId);
            }
        }
        List<File> files = new ArrayList<File>();
        try {
            File file = new File(AppPaths.getLogDir(context) + "templog");
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // getBytes uses the platform default charset, and each call rewrites the same
                // templog file.
                bos.write(log.getBytes());
                bos.flush();
            } finally {
                bos.close();
            }
            // If writing throws, the empty catch leaves the file list empty and the multipart post
            // is still sent.
            files.add(file);
        } catch (Exception e) {

        }
        RequestService.getInstance().sendPostMultipart(url, "log", files, paramsToken, callback);
    }


    public static void uploadClientLog(Context context, String log) {
        String url = TankeApplication.API_URL + "/v2/clients/logs";
        List<File> files = new ArrayList<File>();
        try {
            File file = new File(AppPaths.getImageCacheDir(context) + "templog");
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bos.write(log.getBytes());
                bos.flush();
            } finally {
                bos.close();
            }
            files.add(file);
        } catch (Exception e) {

        }
        Map<String, String> wrappedParams = new HashMap<String, String>();
        // No callback is passed, so the caller learns nothing about the result of this upload.
        RequestService.getInstance().sendPostMultipart(url, "log", files, wrappedParams, null);
    }

    // POST /{evn}/feedback
    public static void submitFeedback(String mobile, String content, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/feedback";
        Map<String, String> wrappedParams = new HashMap<String, String>();
        String userId = Integer.toString(UserInfo.getInstance().userId);
        if (UserInfo.getInstance().isLogin()) {
            wrappedParams.put("userId", userId);
        } else {
            // If reading the preferences throws, no userId is put at all; if no id is stored, an
            // empty string is sent.
            try {
                SharedPreferences sharedPreferences = TankeApplication.instance().getSharedPreferences(
                        "appConfiger", Context.MODE_PRIVATE);
                wrappedParams.put("userId", sharedPreferences.getString("tempUserId", ""));
            } catch (Exception e) {
            }
        }

        // As in FeedbackApi, a null content or mobile becomes the text "null".
        wrappedParams.put("content", content + "");
        wrappedParams.put("mobilenum", mobile + "");
        RequestService.getInstance().sendPost(url, wrappedParams, callback);
    }
}
