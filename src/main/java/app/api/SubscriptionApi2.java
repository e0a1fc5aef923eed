/*
 * Builds GET requests for followed users, subscriptions and recommended authors, reading login
 * state and the token from UserInfo or CommonUtils.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.CommonUtils;

public class SubscriptionApi2 {

    public static void getFollowUsers(ResponseCallback<String> callBack) {
        String api = TankeApplication.API_URL + "/subscriptions/followUsers";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("orderType","1");
        RequestService.getInstance().sendGet(api, params, callBack);
    }

    /**
     * Sent with no parameters at all, so the token is not included.
     */
    public static void getSubscriptionRecommendations(ResponseCallback<String> callBack) {
        String api = TankeApplication.API_URL + "/subscriptions/recommendations";
        Map<String, String> params = new HashMap<String, String>();
        RequestService.getInstance().sendGet(api, params, callBack);
    }

    public static void getRecommendedAuthors(String authorIds, int type, ResponseCallback<String> callBack) {
        String api = TankeApplication.API_URL + "/recommendations/authors";
        Map<String, String> params = new HashMap<String, String>();
        // Logged-in users are identified by token, and the authorIds argument is ignored.
        // Signed-out users send authorIds instead. scene is sent either way.
        if (UserInfo.getInstance().isLogin()) {
            params.put("token", CommonUtils.getUserToken());
        } else {
            params.put("ids", authorIds);
        }
        params.put("scene", String.valueOf(type));
        RequestService.getInstance().sendGet(api, params, callBack);
    }

    public static void getSubscriptions(String minId, ResponseCallback<String> callBack) {
        // Signed-out users get no request and no callback.
        if (!UserInfo.getInstance().isLogin()) {
            return;
        };
        String api = TankeApplication.API_URL + "/subscriptions";
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", UserInfo.getInstance().getUserToken() + "");
        param.put("flag", minId);
        RequestService.getInstance().sendGet(api, param, callBack);
    }

    /**
     * Later checks override earlier ones, so essayAuthorId above 0 wins over isAudio. isAudio=1
     * with essayAuthorId=7 requests /v2/author/subscriptions with authorId=7. With essayAuthorId 0
     * and isAudio 1 the audio URL is used; otherwise /v8/subscriptions.
     */
    public static void getSubscriptionUpdates(long time,String subId,String type,int isAudio,int essayAuthorId,ResponseCallback<String> callback){
        String url = TankeApplication.API_URL+"/v8/subscriptions";
        if(isAudio == 1){
            url = TankeApplication.API_URL+"/audio/subscriptions";
        }
        if (essayAuthorId>0){
            url = TankeApplication.API_URL+"/v2/author/subscriptions";
        }
        Map<String ,String> param = new HashMap<String, String>();
        param.put("token",CommonUtils.getUserToken());
        // A time of 0 or less is left out. type is always put, even when null.
        if (time > 0){
            param.put("time",time+"");
        }
        param.put("type",type);
        // objectId is omitted whenever CommonUtils.isEmpty reports subId as empty.
        if(!CommonUtils.isEmpty(subId)){
            param.put("objectId",subId);
        }
        if (essayAuthorId>0){
            param.put("authorId",String.valueOf(essayAuthorId));
        }

        RequestService.getInstance().sendGet(url,param,callback);
    }
}
