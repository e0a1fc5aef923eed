/*
 * Adds or removes a reaction by sending a POST or a DELETE to the same /v2 reactions URL, so the
 * HTTP method alone picks the action. Both methods send the reaction type, the current user id,
 * the token when it is not blank, and the recommend source when it is non-empty.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.CommonUtils;
import app.util.PageActions;
import app.util.StringUtils;

public class ReactionApi {

    public static void addReaction(int articleId, int reactionType, String recommendSource, final ResponseCallback<String> listener) {
        // Returns without calling the listener when articleId <= 0 or the current user id is
        // exactly 0. A negative user id is not stopped by this check.
        if (articleId <= 0) return;

        final UserInfo userInfo = UserInfo.getInstance();
        int userId = PageActions.getCurrentUserId();
        if (userId == 0) return;

        String url = TankeApplication.API_URL + "/v2/articles/" + articleId + "/reactions";
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", reactionType + "");
        if (!StringUtils.isBlank(userInfo.getUserToken())) {
            params.put("token", userInfo.getUserToken());
        }

        params.put("userId", String.valueOf(userId));
        if (!CommonUtils.isEmpty(recommendSource)) {
            params.put("recommendSource", recommendSource);
        }
        RequestService.getInstance().sendPost(url, params, listener);

    }

    /**
     * Mirrors addReaction with the same guards and parameters, sent as a DELETE.
     */
    public static void removeReaction(int articleId, int reactionType, String recommendSource, final ResponseCallback<String> listener) {
        if (articleId <= 0) return;

        final UserInfo userInfo = UserInfo.getInstance();
        int userId = PageActions.getCurrentUserId();
        if (userId == 0) return;

        String url = TankeApplication.API_URL + "/v2/articles/" + articleId + "/reactions";

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", reactionType + "");
        if (!StringUtils.isBlank(userInfo.getUserToken())) {
            params.put("token", userInfo.getUserToken());
        }
        params.put("userId", Integer.toString(userId));
        if (!CommonUtils.isEmpty(recommendSource)) {
            params.put("recommendSource", recommendSource);
        }
        RequestService.getInstance().sendDelete(url, params, listener);
    }
}
