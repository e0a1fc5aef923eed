/*
 * Sends requests about agreed authors to RequestService, each carrying the UserInfo token as its
 * only credential.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

public class AgreementApi {

    public static void fetchAgreementAuthors(ResponseCallback<String> callBack) {
        String apiAgree = TankeApplication.API_URL + "/agreements/authors";
        Map<String, String> params = new HashMap<String, String>();
        // Prefixing "" turns a null token into the string "null", so the map never holds a null
        // value.
        params.put("token", "" + UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendPost(apiAgree, params, callBack);
    }

    /**
     * Same URL as fetchAgreementAuthors, but sent as a GET rather than a POST.
     */
    public static void getAgreementAuthors(ResponseCallback<String> callBack) {
        String apiAgree = TankeApplication.API_URL + "/agreements/authors";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "" + UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(apiAgree, params, callBack);
    }
    @Deprecated
    public static void setAgreedAuthor(boolean agree, ResponseCallback<String> callBack) {
        // Uses the singular /agreement/author path with a PUT. agree is sent as the text true or
        // false.
        String apiAgree = TankeApplication.API_URL + "/agreement/author";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "" + UserInfo.getInstance().getUserToken());
        params.put("agree", ""+Boolean.toString(agree));
        RequestService.getInstance().sendPut(apiAgree, params, callBack);
    }
}
