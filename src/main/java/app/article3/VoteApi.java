/*
 * Sends vote requests to the server under TankeApplication.API_URL. They cover submitting a vote,
 * adding or removing a vote option, and reading a vote's status. Each method puts the current
 * user's token into the parameter map and hands the map to the shared RequestService. The callback
 * then receives the string response. If the params map is null, a toast is shown and no request is
 * sent.
 */
package app.article3;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import api.RequestService;
import api.ResponseCallback;

import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class VoteApi {

    public static void submitVote(Map<String, String> params, ResponseCallback<String> callback) {
        if (params == null) {
            CommonUtils.showShortToast("参数错误！");
            return;
        }
        String url = TankeApplication.API_URL + "/tools/vote";
        // The caller's own map is changed in place, and any "token" entry it already held is
        // overwritten.
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendPost(url, params, callback);
    }

    public static void submitVoteOption(boolean isAdd, Map<String, String> params, ResponseCallback<String> callback) {
        if (params == null) {
            CommonUtils.showShortToast("参数错误！");
            return;
        }
        String url = TankeApplication.API_URL + "/tools/vote/option";
        params.put("token", UserInfo.getInstance().getUserToken());
        // Both branches use the same URL, so the HTTP method chooses the action: POST when adding,
        // DELETE when removing.
        if (isAdd) {
            RequestService.getInstance().sendPost(url, params, callback);
        } else {
            RequestService.getInstance().sendDelete(url, params, callback);
        }
    }

    public static void getVoteStatus(int voteId, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/tools/vote";
        Map<String, String> params = new HashMap<>();
        // The vote id is sent as a decimal string under the key "articleId".
        params.put("articleId", String.valueOf(voteId));
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }


}
