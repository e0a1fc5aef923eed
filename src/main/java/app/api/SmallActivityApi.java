/*
 * Fetches the small-activity list with a GET whose single userId parameter is the logged-in user's
 * id, or "0" for a guest.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

public class SmallActivityApi {

    public static void listSmallActivities(ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/smallactivities";
        Map<String, String> params = new HashMap<>();
        UserInfo userInfo = UserInfo.getInstance();
        // With the null check, a missing UserInfo falls through to the guest value "0" instead of
        // throwing.
        if (userInfo != null && userInfo.isLogin()) {
            params.put("userId", "" + userInfo.userId);
        } else {
            params.put("userId", "0");
        }
        RequestService.getInstance().sendGet(url, params, callback);
    }
}
