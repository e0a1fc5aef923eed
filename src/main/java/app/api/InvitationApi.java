/*
 * Sends invitation-code requests that each carry the user's token. Sharing posts an icId and keeps
 * no reply. Details and paged records are GETs whose replies go straight to the caller's
 * ResponseCallback.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

import api.RequestService;
import api.ResponseCallback;
import api.Result;

public class InvitationApi {

    /**
     * Neither outcome reaches the caller. The response text is built and not used, and errors are
     * ignored.
     */
    public static void shareInvitationCode(long icId) {

        String url = TankeApplication.API_URL + "/invitationcodes/share";
        Map map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());
        map.put("icId", String.valueOf(icId));

        RequestService.getInstance().sendPost(url, map, new ResponseCallback() {
            @Override
            public void onError(HttpException error, String msg) {

            }

            @Override
            public void onResponse(Result response) {
                response.data.toString();
            }
        });
    }


    /**
     * The caller's callback is passed through unchanged, so it handles both success and error.
     */
    public static void getInvitationDetails(ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/invitationcodes/details";
        Map map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());

        RequestService.getInstance().sendGet(url, map, callback);

    }

    /**
     * limit and offset are sent as decimal text with no range check, so limit 20 and offset 40
     * send "20" and "40".
     */
    public static void getInvitationRecords(int limit, int offset, ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/invitationcodes/records";
        Map map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));

        RequestService.getInstance().sendGet(url, map, callback);
    }
}
