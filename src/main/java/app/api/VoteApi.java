/*
 * Sends vote requests through RequestService. The user token is added only when UserInfo reports a
 * login, so guests make the same calls without one.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

/**
 * 点赞接口
 */
public class VoteApi {

    public static void getVoteShare(ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/vote/share";
        Map<String, String> params = new HashMap<>();

        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo.isLogin()) {
            params.put("token", userInfo.getUserToken());
        }


        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * articleType and objectId are always sent as decimal strings and are posted to /vote along
     * with the token when logged in.
     */
    public static void postVote(int articleType, int objectId, ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/vote";
        Map<String, String> params = new HashMap<>();

        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo.isLogin()) {
            params.put("token", userInfo.getUserToken());
        }

        params.put("articleType", articleType + "");
        params.put("objectId", objectId + "");


        RequestService.getInstance().sendPost(url, params, callback);
    }

}
