/*
 * Wraps the membership endpoints: recording an unlock, creating payment orders, cancelling
 * agreements, and reading products, privileges, tickets, records and order details. Most requests
 * carry the current user's token from UserInfo and pass the raw reply to the caller's
 * ResponseCallback. fetchUnsignTips alone parses its reply, comparing old and new product prices
 * to build a cancel-warning text for a DislikeDataCallback. requestVipOrder chooses between the
 * payments endpoint and requestWxPayment by the pingppId value.
 */
package app.api;

import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

import api.RequestService;
import api.ResponseCallback;
import api.Result;
import app.config4.AppConfig2;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.util.ResponseErrorHandler;
import app.util.StringUtils;

public class VipApi {

    /**
     * 提交会员ingress信息
     */
    public static void ingressVip(int objectId, int objectType, int vipUnlockType, String orderNumber, String fromThird){
        String url = TankeApplication.API_URL + "/v2/vips/ingress";

        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("objectId", objectId + "");
        // The type parameter carries vipUnlockType.
        params.put("type", vipUnlockType + "");
        // The order number and source are added only when StringUtils.isValidText accepts them;
        // the order number is sent under the key orderNumer as spelled.
        if (StringUtils.isValidText(orderNumber)){
            params.put("orderNumer",orderNumber);
        }
        if (StringUtils.isValidText(fromThird)){
            params.put("rcmdSource",fromThird);
        }

        // Sent with a null callback, so the reply and any failure never reach the caller.
        RequestService.getInstance().sendPost(url, params, null);
    }

    public static void requestVipPayment(String vipKey, String channel, final ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/vips/payments";

        Map<String, String> params = new HashMap<String, String>();

        UserInfo userInfo = UserInfo.getInstance();
        params.put("token", userInfo.getUserToken());
        // The value comes from AppConfig2.shareAppKey, not from a caller argument.
        params.put("pingppId", AppConfig2.getInstance().shareAppKey);
        params.put("vipKey", vipKey);
        params.put("channel", channel);
        RequestService.getInstance().sendPost(url, params, responseCallback);

    }

    /**
     * A null callback means no request. The reply is vetted by ResponseErrorHandler, then the
     * presPrice values of oldProduct and newProduct are compared.
     */
    public static void fetchUnsignTips(DislikeDataCallback dataCallback){
        if (dataCallback!=null){
            String url = TankeApplication.API_URL + "/vips/m/unsign/tips";

            Map<String, String> params = new HashMap<>();
            params.put("token", UserInfo.getInstance().getUserToken());
            RequestService.getInstance().sendPost(url, params, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    dataCallback.onFailed(0);
                }

                @Override
                public void onResponse(Result result) {
                    try{
                        JSONObject jsonObject = JSON.parseObject(result.data.toString());
                        if (!ResponseErrorHandler.handleResponseError(jsonObject,dataCallback)){
                            return;
                        }
                        // If either object is missing, getJSONObject returns null and the
                        // comparison below throws, which the catch reports as onFailed(0).
                        JSONObject old = jsonObject.getJSONObject("oldProduct");
                        JSONObject now = jsonObject.getJSONObject("newProduct");
                        Map<Object,Object> map = new HashMap<>();
                        // A higher old price, for example old 15 and new 12, gives the message
                        // that quotes both prices. An equal or lower old price gives the fixed
                        // message without numbers, and both go under getLastVipInfo.
                        if (old.getIntValue("presPrice")>now.getIntValue("presPrice")){
                            map.put("getLastVipInfo","你目前订阅的会员价格为" + old.getIntValue("presPrice") + "元月，取消后，你将不再享有超低价(现在的价格是" +  now.getIntValue("presPrice") +"元月)和自动续费的便捷服务。");
                            dataCallback.onDataSuccessGet(map);
                        } else {
                            map.put("getLastVipInfo","取消后，你将不再享有每月超低价会员服务和自动续费的便捷服务。");
                            dataCallback.onDataSuccessGet(map);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        dataCallback.onFailed(0);
                    }
                }
            });
        }
    }

    /**
     * Paged by offset only; no limit parameter is sent.
     */
    public static void requestVipRecords(int offset, final ResponseCallback<String> responseCallback){
        String url = TankeApplication.API_URL + "/users/vips/records";

        Map<String, String> params = new HashMap<String, String>();
        params.put("offset", offset + "");
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, responseCallback);
    }


    public static void requestVipOrder(String vipKey, String pingppId, boolean usePreferential,String fromThird,int vipUnlockType,int objectId ,final ResponseCallback<String> responseCallback) {
        // Only the exact string "1" selects the payments endpoint; any other value, including
        // null, goes to requestWxPayment.
        if ("1".equals(pingppId)) {
            // usePreferential picks the initialPrice path; the parameters are the same for both
            // paths.
            String url = TankeApplication.API_URL + (usePreferential ? "/vips/m/payments/initialPrice" : "/vips/m/payments");

            Map<String, String> params = new HashMap<>();
            params.put("token", UserInfo.getInstance().getUserToken());
            params.put("vipKey", vipKey);
            if (StringUtils.isValidText(fromThird)){
                params.put("rcmdSource",fromThird);
            }
            params.put("type",vipUnlockType + "");
            params.put("objectId",objectId + "");
            RequestService.getInstance().sendGet(url, params, responseCallback);
        } else {
            // requestWxPayment takes no preferential flag, so usePreferential has no effect on
            // this branch.
            requestWxPayment(vipKey,fromThird,vipUnlockType,objectId,responseCallback);
        }
    }

    /**
     * Same parameters as the payments branch of requestVipOrder, sent as a GET to the wx path.
     */
    public static void requestWxPayment(String vipKey, String fromThird, int vipUnlockType, int objectId, final ResponseCallback<String> responseCallback){
        String url = TankeApplication.API_URL + "/vips/m/payments/wx";

        Map<String, String> requestParams = new HashMap<String, String>();
        UserInfo userInfo = UserInfo.getInstance();

        requestParams.put("token", userInfo.getUserToken());
        requestParams.put("vipKey", vipKey);

        if (StringUtils.isValidText(fromThird)){
            requestParams.put("rcmdSource",fromThird);
        }
        requestParams.put("type",vipUnlockType + "");
        requestParams.put("objectId",objectId + "");

        RequestService.getInstance().sendGet(url, requestParams, responseCallback);
    }

    public static void requestVipAgreements(final ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/vips/m/agreements";

        Map<String, String> param = new HashMap<String, String>();
        UserInfo userInfo = UserInfo.getInstance();

        param.put("token", userInfo.getUserToken());
        // A DELETE on the agreements path with only the token; requestAgreementByOrder uses the
        // same path and adds the order number and type.
        RequestService.getInstance().sendDelete(url, param, responseCallback);
    }

    public static void requestAgreementByOrder(String orderNumber, int state, final ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/vips/m/agreements";

        Map<String, String> param = new HashMap<String, String>();
        UserInfo userInfo = UserInfo.getInstance();
        param.put("token", userInfo.getUserToken());

        param.put("orderNumber", orderNumber);
        // state is sent under the key type.
        param.put("type", state + "");
        RequestService.getInstance().sendDelete(url, param, responseCallback);
    }

    /**
     * No token or other parameter is sent; the empty map still goes to sendGet.
     */
    public static void requestVipProducts(final ResponseCallback<String> responseCallback) {

        String url = TankeApplication.API_URL + "/vips/products";

        HashMap<String,String> params = new HashMap<String,String>();
        RequestService.getInstance().sendGet(url, params, responseCallback);
    }

    /**
     * Unlike requestVipPayment, this sends a GET, omits pingppId, and adds type and objectId.
     */
    public static void requestVipPaymentV2(String vipKey, String channel, String fromThird, int vipUnlockType, int objectId, final ResponseCallback<String> responseCallback){
        String url = TankeApplication.API_URL + "/v2/vips/payments";

        Map<String, String> params = new HashMap<String, String>();

        UserInfo userInfo = UserInfo.getInstance();
        params.put("token", userInfo.getUserToken());
        params.put("vipKey", vipKey);
        params.put("channel", channel);
        if (StringUtils.isValidText(fromThird)){
            params.put("rcmdSource", fromThird);
        }
        params.put("type",vipUnlockType + "");
        params.put("objectId",objectId + "");
        RequestService.getInstance().sendGet(url, params, responseCallback);
    }


    public static void requestVipPrivileges(final ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/vips/privileges";

        HashMap<String,String> params = new HashMap<String,String>();

        RequestService.getInstance().sendGet(url, params, responseCallback);
    }

    /**
     * 会员票据列表
     */
    public static void requestVipTickets(int offset, final ResponseCallback responseCallback) {
        String url = TankeApplication.API_URL + "/v2/tickets";

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("offset",offset+"");
        RequestService.getInstance().sendGet(url, params, responseCallback);
    }

    /**
     * 用户会员信息
     */
    public static void requestVipInfos(final ResponseCallback responseCallback) {
        String url = TankeApplication.API_URL + "/users/vipinfos";

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, responseCallback);
    }

    /**
     * isMonthly is sent as decimal text, so 0 and 1 go out as "0" and "1"; orderNumber goes under
     * the key orderNum.
     */
    public static void requestOrderInfo(String orderNumber,int isMonthly,final ResponseCallback<String> responseCallback){
        String url = TankeApplication.API_URL + "/v2/vips/ordernums/infos";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("orderNum", orderNumber);
        params.put("isMonthly", isMonthly + "");
        RequestService.getInstance().sendGet(url, params, responseCallback);
    }

    /**
     * 某一书籍的会员列表
     * @param objectId
     * @param responseCallback
     */
    public static void requestBookTickets(int objectId, int offset, int limitNum,ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/books/" + objectId + "/tickets";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("offset", offset + "");
        params.put("limit", limitNum + "");
        RequestService.getInstance().sendGet(url, params, responseCallback);
    }

    public static void requestTickets(int objectId, int offset, int limitNum, int type, ResponseCallback<String> responseCallback) {
        // Same paging as requestBookTickets plus a type value, with objectId after a v2 segment
        // instead of under books.
        String url = TankeApplication.API_URL + "/v2/" + objectId + "/tickets";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("offset", offset + "");
        params.put("limit", limitNum + "");
        params.put("type", type + "");
        RequestService.getInstance().sendGet(url, params, responseCallback);
    }

    public static void requestFineVip(final ResponseCallback<String> responseCallback) {

        String url = TankeApplication.API_URL + "/works/finevip";

        HashMap<String, String> params = new HashMap<String, String>();
        RequestService.getInstance().sendGet(url, params, responseCallback);
    }

    /**
     * 章节会员列表
     */
    public static void requestChapterTickets(int  chapterId, String fromThird,final ResponseCallback responseCallback){

        // Sent as a POST although it reads a list; rcmdSource is added only when TextUtils.isEmpty
        // is false, that is when fromThird is neither null nor empty.
        String url = TankeApplication.API_URL + "/chapters/" + chapterId + "/tickets";

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserInfo.getInstance().getUserToken());
        if (!TextUtils.isEmpty(fromThird)) {
            params.put("rcmdSource", fromThird);
        }
        RequestService.getInstance().sendPost(url, params, responseCallback);
    }

    /**
     * 内容会员列表
     */
    public static void requestContentTickets(int contentId,String fromThird,final ResponseCallback responseCallback){
        // Same as requestChapterTickets, but the content id sits directly after the API root.
        String url = TankeApplication.API_URL + "/" + contentId + "/tickets";
        Map<String,String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        if (!TextUtils.isEmpty(fromThird)) {
            params.put("rcmdSource", fromThird);
        }
        RequestService.getInstance().sendPost(url, params, responseCallback);
    }
}
