/*
 * Sends subject follow, share-report and listing requests through RequestService, and the login
 * state from UserInfo decides what is sent. followSubject, setFollowScene, getSubjectDetails and
 * getSubjectArticles report a non-positive sId through callback.onError(null, message) instead of
 * sending. The follow-changing calls also require login and report its absence the same way. The
 * detail and listing reads attach the token only when logged in, and getSubjectDetailsRaw sends no
 * parameters. reportSubjectShare identifies the user by userId or by the stored temporary id, and
 * passes no callback.
 */
package app.api;

import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.AppPrefs;

/**
 * 专题关注功能API
 */
public class SubjectFollowApi {

    /**
     * 上报专题分享
     * */
    public static void reportSubjectShare(int sId) {
        // %s simply joins the base URL and the path, giving API_URL + "/shares/subjects".
        String url = String.format("%s/shares/subjects", TankeApplication.API_URL);
        Map<String, String> params = new HashMap<>();
        params.put("sId", sId + "");
        if (UserInfo.getInstance().isLogin()) {
            params.put("userId", UserInfo.getInstance().userId + "");
        } else {
            // A logged-out user is reported under AppPrefs.getTempUserId() instead of a numeric
            // id.
            params.put("userId", AppPrefs.getTempUserId());
        }

        // No callback is given, so the result of the share report is not observed here.
        RequestService.getInstance().sendGet(url,params, null);
    }

    /**
     * 取消关注某个专题
     * @param sId 专题id
     * @param callback 成功回调
     */
    public static void followSubject(int sId, final ResponseCallback<String> callback) {
        if (sId <= 0) {
            // The callback is called for the error report, so callers must pass a non-null
            // callback whenever sId may be bad or the user may be logged out.
            callback.onError(null, "error sId is " + sId);
            return;
        }
        String url = TankeApplication.API_URL + "/subjects/" + sId + "/follows";
        UserInfo userInfo = UserInfo.getInstance();
        Map<String,String> params = new HashMap<>();
        if (userInfo.isLogin()) {
            params.put("token", userInfo.getUserToken());
            // Sends a DELETE to the subject's follows resource, carrying only the token.
            RequestService.getInstance().sendDelete(url, params, callback);
        }else {
            callback.onError(null, "user is not login");
        }
    }

    /**
     * 批量关注专题
     * @param sIds 专题id
     * @param callback 成功回调
     */
    public static void followSubjects(String sIds, final ResponseCallback<String> callback) {
        // An empty or null sIds returns silently without a callback, unlike the single-id methods,
        // which report through onError.
        if (TextUtils.isEmpty(sIds)) {
            return;
        }
        String url = TankeApplication.API_URL + "/subjects/follows";
        UserInfo userInfo = UserInfo.getInstance();
        Map<String,String> params = new HashMap<>();
        if (userInfo.isLogin()) {
            params.put("token", userInfo.getUserToken());
            // sIds is forwarded as one string; how ids are separated within it is up to the
            // caller.
            params.put("sIds", sIds);
            RequestService.getInstance().sendPost(url, params, callback);
        } else {
            callback.onError(null, "user is not login");
        }
    }

    /**
     * 关注专题并设置关注场景
     * @param sId 专题id
     * @param appScene 关注的app场景
     * @param callback 成功失败回调
     */
    public static void setFollowScene(int sId, int appScene, final ResponseCallback<String> callback) {
        if (sId <= 0) {
            callback.onError(null,"error sId is " + sId);
            return;
        }
        String url = TankeApplication.API_URL + "/subjects/" + sId + "/follows";
        UserInfo userInfo = UserInfo.getInstance();
        Map<String,String> params = new HashMap<>();
        if (userInfo.isLogin()) {
            params.put("token", userInfo.getUserToken());
            // POSTs to the same /subjects/{sId}/follows path that followSubject sends DELETE to,
            // adding appScene; e.g. sId 3 and scene 2 post token and appScene=2 to
            // .../subjects/3/follows.
            params.put("appScene", String.valueOf(appScene));
            RequestService.getInstance().sendPost(url,params,callback);
        } else {
            callback.onError(null,"user is not login");
        }
    }

    /**
     * 获得专题详情
     * @param sId 专题id
     * @param callback 网络回调
     */
    public static void getSubjectDetails(int sId, final ResponseCallback<String> callback) {
        if (sId <= 0) {
            callback.onError(null,"error sId is" + sId);
            return;
        }

        String url = TankeApplication.API_URL + "/subjects/" + sId + "/details";
        Map<String,String> params = new HashMap<>();
        UserInfo userInfo = UserInfo.getInstance();
        // A logged-out user still gets the request, only without a token.
        if (userInfo.isLogin()) {
            params.put("token",userInfo.getUserToken());
        }
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取专题列表
     * @param offset 分页起点
     * @param limit 分页条数
     * @param callback 网络回调
     */
    public static void getSubjects(int offset, int limit, final ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/subjects";
        UserInfo userInfo = UserInfo.getInstance();
        Map<String,String> params = new HashMap<>();
        if (userInfo.isLogin()) {
            params.put("token", userInfo.getUserToken());
        }
        params.put("offset", offset+"");
        params.put("limit", limit+"");
        RequestService.getInstance().sendGet(url,params,callback);
    }

    /**
     * 获得专题下的文章
     * @param sId 专题id
     * @param offset 分页起点
     * @param limit 分页数量
     * @param orderType 排序方式
     * @param callback 网络回调(json)
     */
    public static void getSubjectArticles(int sId, int offset, int limit, int orderType, final ResponseCallback<String> callback) {

        if (sId <= 0) {
            callback.onError(null,"error sId is " + sId);
            return;
        }

        String url = TankeApplication.API_URL + "/v2/subjects/" + sId + "/articles";
        Map<String,String> params = new HashMap<>();
        params.put("offset", offset+"");
        params.put("limit", limit+"");
        // orderType is sent under the key orderBy as its integer text.
        params.put("orderBy", orderType+"");
        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo.isLogin()) {
            params.put("token", userInfo.getUserToken());
        }
        RequestService.getInstance().sendGet(url,params,callback);
    }


    /**
     * 获取专题详细
     */
    public static void getSubjectDetailsRaw(int sId,ResponseCallback<String> callback){

            // There is no sId check and no token here, even when logged in; a zero or negative id
            // goes straight into the path.
            String url = TankeApplication.API_URL + "/subjects/" + sId + "/details";
            HashMap<String,String> params = new HashMap<>();
            RequestService.getInstance().sendGet(url, params,callback);

    }


    /**
     * 获得订阅的专题
     */
    public static void getFollowedSubjects(final ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/subscriptions/subjects";
        UserInfo userInfo = UserInfo.getInstance();
        Map<String, String> params = new HashMap<>();
        // A logged-out call sends an empty parameter map.
        if (userInfo.isLogin()) {
            params.put("token", userInfo.getUserToken());
        }
        RequestService.getInstance().sendGet(url,params,callback);
    }
}
