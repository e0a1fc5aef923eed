/*
 * Builds content-list GET requests and two write requests: a DELETE that removes a forwarded trend
 * and a multipart POST that uploads a profile background. List requests page by offset and limit,
 * except subscriptions, which page by a time value. In most list requests the target object's id
 * goes into the URL path, and replies go unparsed to the caller's ResponseCallback. Some requests
 * attach the token, while others attach the user id only for a logged-in user.
 */
package app.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.holder.AppPaths;

public class ContentApi {
    /**
     * 删除转发数据
     *
     * @param trendId
     * @param responseCallback
     */
    public static void deleteForward(int trendId, final ResponseCallback<String> responseCallback) {
        // The trend id and token go as parameters of an HTTP DELETE rather than in the path.
        String url = TankeApplication.API_URL + "/v3/subscriptions/delForward";

        Map<String, String> param = new HashMap<String, String>();
        param.put("trendId", String.valueOf(trendId));

        UserInfo userInfo = UserInfo.getInstance();
        param.put("token", userInfo.getUserToken());
        RequestService.getInstance().sendDelete(url, param, responseCallback);
    }

    /**
     * 获取文章列表
     *
     * @param offset
     * @param objectId
     * @param responseCallback
     */
    public static void requestArticles(int offset, int limit, int objectId, final ResponseCallback<String> responseCallback) {
        UserInfo userInfo = UserInfo.getInstance();
        String url = TankeApplication.API_URL + "/v4/" + objectId + "/articles";
        Map<String, String> param = new HashMap<String, String>();
        param.put("offset", Integer.toString(offset));
        param.put("limit", Integer.toString(limit));
        // userId is added only for a logged-in user; anonymous requests still go out with just
        // offset and limit.
        if (userInfo.isLogin()) {
            param.put("userId", Integer.toString(userInfo.userId));
        }

        RequestService.getInstance().sendGet(url, param, responseCallback);
    }

    /**
     * 获取音频列表
     *
     * @param offset
     * @param limit
     * @param objectId
     * @param responseCallback
     */
    public static void requestAudios(int offset, int limit, int objectId, final ResponseCallback<String> responseCallback) {
        // The objectId sits in the path after a v2 segment; no token or user id is sent.
        String url = TankeApplication.API_URL + "/v2/" + objectId +  "/audios";

        Map<String, String> params = new HashMap<String, String>();
        params.put("offset", offset + "");
        params.put("limit", limit + "");

        RequestService.getInstance().sendGet(url, params,responseCallback);
    }

    /**
     * 对话列表
     *
     * @param offset
     * @param objectId
     * @param responseCallback
     */
    public static void requestDialogs(int offset, int limit, int objectId, final ResponseCallback<String> responseCallback) {
        UserInfo userInfo = UserInfo.getInstance();

        // No version segment here, unlike requestArticles; userId again is added only when logged
        // in.
        String url = TankeApplication.API_URL + "/" + objectId + "/dialogs";
        Map<String, String> param = new HashMap<String, String>();
        param.put("offset", Integer.toString(offset));
        param.put("limit", Integer.toString(limit));
        if (userInfo.isLogin()) {
            param.put("userId", Integer.toString(userInfo.userId));
        }

        RequestService.getInstance().sendGet(url, param, responseCallback);

    }

    /**
     * 获取话题列表
     *
     * @param offset
     * @param objectId
     * @param responseCallback
     */
    public static void requestSubjects(int offset,int limit, int objectId, final ResponseCallback<String> responseCallback) {

        String url = TankeApplication.API_URL + "/" + objectId + "/subjects";

        Map<String, String> params = new HashMap<String, String>();
        params.put("offset", offset + "");
        params.put("limit", limit + "");

        RequestService.getInstance().sendGet(url, params,responseCallback);
    }

    public static void requestAuthorVideos(int offset, int limit, int objectId, final ResponseCallback<String> responseCallback) {
        UserInfo userInfo = UserInfo.getInstance();

        String url = TankeApplication.API_URL + "/author/videos";
        Map<String, String> param = new HashMap<String, String>();
        param.put("offset", Integer.toString(offset));
        param.put("limit", Integer.toString(limit));

        // objectId is sent as the otherUserId parameter, not in the path as the other list
        // requests do.
        param.put("otherUserId", String.valueOf(objectId));
        RequestService.getInstance().sendGet(url, param, responseCallback);
    }

    /**
     * 获取订阅列表
     */
    public static void requestSubscriptions(long userId, int limit, long time, ResponseCallback responseCallback){
        // userId is in the path while time and limit page the list; the token is always added.
        String url = TankeApplication.API_URL + "/v5/subscriptions/" + userId;

        Map<String, String> param = new HashMap<>();
        param.put("time", time + "");
        param.put("limit", limit + "");

        param.put("token", UserInfo.getInstance().getUserToken());

        RequestService.getInstance().sendGet(url, param, responseCallback);
    }

    public static void uploadProfileBackground(Context context,Bitmap bitmap, ResponseCallback<String> responseCallback){
        UserInfo userInfo = UserInfo.getInstance();

        // A caller that is not logged in gets no request and no callback.
        if (!userInfo.isLogin()){
            return;
        }

        int userId = userInfo.userId;

        String url = TankeApplication.API_URL + "/" + userId + "/profile/bg";

        Map<String, String> param = new HashMap<>();
        param.put("token", userInfo.getUserToken());
        List<File> files = new ArrayList<File>();

        try{
            // The path is the cache directory string joined with temp.jpg, so each upload reuses
            // and overwrites the same file.
            File f = new File(AppPaths.getImageCacheDir(context) + "temp.jpg");
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f))) {
                // Quality 100 is the maximum JPEG quality; a false return from compress is turned
                // into an IOException so it joins the catch path below.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                    throw new IOException("bitmap not written");
                }
                bos.flush();
            }
            files.add(f);
        }catch (Exception e){
            // Without the file there is nothing to upload: the caller hears of the failure.
            responseCallback.onError(null, e.getMessage());
            return;
        }
        // The file goes in the multipart part named file, with the token as a plain field.
        RequestService.getInstance().sendPostMultipart(url, "file", files, param, responseCallback);
    }
}
