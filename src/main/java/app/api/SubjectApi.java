/*
 * Requests a page of subjects with a GET. It attaches the caller-supplied token only while the
 * UserInfo singleton reports a login.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

public class SubjectApi {

    public static void listSubjects(String token, int offset, int limit, int type,
                                              ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/subjects";
        Map<String, String> params = new HashMap<>();
        if (UserInfo.getInstance().isLogin())
            params.put("token", token);
        // The later put with the same key replaces this "10", so the limit argument is the value
        // sent.
        params.put("limit", "10");
        params.put("offset", "" + offset);
        params.put("type", "" + type);
        params.put("limit", "" + limit);
        RequestService.getInstance().sendGet(url, params, callback);
    }
}
