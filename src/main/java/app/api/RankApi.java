/*
 * Builds ranking requests and sends them as GETs through RequestService, leaving all response
 * handling to the callback. The ticket endpoints send the user token. The detail queries send
 * rankId, offset and an optional limit instead.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.PageActions;
import app.util.StringUtils;

public class RankApi {


    public static void getRankTicketArticles(final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/users/ranks/tickets/articles";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, listener);
    }


    /**
     * dayOffset is passed through as a string without checks, and userId comes from PageActions.
     * limit is sent only when positive: limit 20 sends limit=20, while limit 0 leaves the
     * parameter out.
     */
    public static void getRankDetails(String dayOffset, int rankId, int offset, int limit, final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/v2/ranks/details";
        Map<String, String> params = new HashMap<>();
        params.put("dayOffset", dayOffset);
        params.put("rankId", rankId + "");
        params.put("userId", String.valueOf(PageActions.getCurrentUserId()));
        params.put("offset", offset + "");
        if (limit > 0) {
            params.put("limit", limit + "");
        }
        RequestService.getInstance().sendGet(url, params, listener);
    }

    /**
     * A null or blank month is left out of the query. Unlike getRankDetails, no userId is sent.
     */
    public static void getRankHistoryDetails(String month, int rankId, int offset, int limit, final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/v2/ranks/history/details";
        Map<String, String> params = new HashMap<>();

        if (!StringUtils.isBlank(month)) {
            params.put("month", month);
        }
        params.put("rankId", rankId + "");
        params.put("offset", offset + "");
        if (limit > 0) {
            params.put("limit", limit + "");
        }
        RequestService.getInstance().sendGet(url, params, listener);
    }

    /**
     * Sends an empty parameter map to the /v5 ranks endpoint.
     */
    public static void getRanks(final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/v5/ranks";
        HashMap<String, String> params = new HashMap<>();
        RequestService.getInstance().sendGet(url, params, listener);
    }


    /**
     * rankId goes in the URL path rather than the query.
     */
    public static void getTicketArticles(int rankId, final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/tickets/articles/" + rankId;
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, listener);
    }

}
