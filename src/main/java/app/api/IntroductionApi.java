/*
 * Issues GET requests for a user's introductions and for recommended authors, passing replies
 * straight to the caller's ResponseCallback.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

public class IntroductionApi {

    public static void requestIntroductions(int userId, ResponseCallback<String> responseCallback) {
        // A userId of 0 sends nothing and never calls the callback.
        if (userId == 0) {
            return;
        }

        String url = TankeApplication.API_URL + "/v5/" + userId + "/introductions";
        // The path uses the userId argument, while requestWithUserId adds the logged-in user's id
        // as a parameter, so the two ids can differ.
        requestWithUserId(url, responseCallback);

    }

    public static void requestRcmdAuthors(int num, int id, int offset, ResponseCallback<String> responseCallback) {

        String url = TankeApplication.API_URL + "/rcmd/authors";

        Map<String, String> params = new HashMap<>();
        params.put("token",UserInfo.getInstance().getUserToken());
        // The "" + num form turns each int into decimal text, for example 5 becomes "5".
        params.put("num", "" + num);
        params.put("offset", "" + offset);
        params.put("id", "" + id);

        RequestService.getInstance().sendGet(url, params, responseCallback);
    }

    public static void requestWithUserId(String url, ResponseCallback<String> responseCallback) {

        Map<String, String> param = new HashMap<String, String>();
        UserInfo userInfo = UserInfo.getInstance();
        param.put("userId", Integer.toString(userInfo.userId));

        RequestService.getInstance().sendGet(url, param, responseCallback);
    }
}
