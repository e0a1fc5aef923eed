/*
 * Builds GET requests for update lists and subject lists and passes them to RequestService
 * together with the caller's ResponseCallback. getBookUpdates sends a category plus an optional
 * offset and time. The two subject methods share one endpoint and parameter set and differ only in
 * whether categoryId is added.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

/**
 * 更新相关的接口
 */
public class UpdateApi {

    /**
     * 获取更新列表
     */
    public static void getBookUpdates(int offset, long time, int type, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/books/updates/v2";
        Map<String, String> params = new HashMap<>();
        // offset and time are each sent only when positive. So a first page with no time filter
        // sends categoryId alone, for example (0, 0, 3) sends just categoryId=3.
        if (offset > 0) {
            params.put("offset", offset + "");
        }
        params.put("categoryId", String.valueOf(type));

        if (time > 0) {
            params.put("time", time + "");
        }

        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void getSubjectsByCategory(int offset,
                                             int limit,
                                             int isEnd,
                                             int type,
                                             int category,
                                             ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/subjects/list";
        Map<String, String> params = new HashMap<>();
        if (offset > 0) {
            params.put("offset", offset + "");
        }
        UserInfo userInfo = UserInfo.getInstance();
        // The token is added with no login check, so a guest sends whatever getUserToken returns.
        params.put("token", userInfo.getUserToken());
        params.put("type", type + "");
        params.put("isEnd", isEnd + "");
        params.put("limit", limit + "");
        params.put("categoryId", String.valueOf(category));
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void getSubjects(int offset,
                                   int limit,
                                   int isEnd,
                                   int type,
                                   ResponseCallback<String> callback) {
        // Same endpoint and parameters as getSubjectsByCategory, with categoryId left out.
        String url = TankeApplication.API_URL + "/subjects/list";
        Map<String, String> params = new HashMap<>();
        if (offset > 0) {
            params.put("offset", offset + "");
        }
        UserInfo userInfo = UserInfo.getInstance();
        params.put("token", userInfo.getUserToken());
        params.put("type", type + "");
        params.put("isEnd", isEnd + "");
        params.put("limit", limit + "");
        RequestService.getInstance().sendGet(url, params, callback);
    }


}
