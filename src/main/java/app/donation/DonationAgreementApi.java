/*
 * Builds requests to one donation-agreements endpoint under the application's API URL: a POST that
 * sets the agreement flag and a GET that reads it, each carrying the current user's token and
 * handing the response straight to the caller's callback.
 */
package app.donation;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import api.RequestService;
import api.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 打赏协议相关功能 API
 */
public class DonationAgreementApi {

    public static void postAgreement(boolean open, ResponseCallback responseListener) {
        String url = TankeApplication.API_URL + "/article/donation/agreements";
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getInstance().getUserToken());
        // The flag is sent as a string, "1" for true and "0" for false.
        map.put("agree", String.valueOf(open ? 1 : 0));

        RequestService.getInstance().sendPost(url, map, responseListener);
    }

    public static void fetchAgreement(ResponseCallback responseListener) {
        String url = TankeApplication.API_URL + "/article/donation/agreements";
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getInstance().getUserToken());

        RequestService.getInstance().sendGet(url, map, responseListener);
    }
}
