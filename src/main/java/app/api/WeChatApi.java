/*
 * Handles the WeChat official-account QR code and the scan-reward check, for readers (type 1) and
 * authors (type 2). requestWechatQrCode is a plain GET for the code. requestWechatScan first
 * answers from the scan status cached in the UserInfo singleton. It queries the server only when
 * that cached status is neither 0 nor 1, or when the caller forces a query. A server reply that
 * carries isScan is written back into UserInfo and saved, so later non-forced calls are answered
 * locally.
 */
package app.api;

import android.content.Context;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import api.Result;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import callback.TripleCallback;
import toast.ToastUtils;
import app.util.CommonUtils;

import org.apache.http.HttpException;

/**
 * 微信扫描奖励相关接口
 */
public class WeChatApi {

    /**
     * A cached status other than STATUS_FALSE or STATUS_TRUE, such as STATUS_NONE, makes
     * requestWechatScan query the server.
     */
    public static final int STATUS_NONE = -1;
    public static final int STATUS_FALSE = 0;
    public static final int STATUS_TRUE = 1;

    /**
     * 获得微信公众号二维码
     * type 2：作者的二维码，1：读者的二维码
     */
    public static void requestWechatQrCode(boolean isPostCode, ResponseCallback<String> callback){
        Map<String, String> reqParams = new HashMap<>();
        String reqUrl = TankeApplication.API_URL + "/wechat/qr/code";
        UserInfo userInfo = UserInfo.getInstance();
        // A null singleton stops the request without calling the callback.
        if (userInfo == null) {
            return;
        }
        reqParams.put("token", userInfo.getUserToken());
        reqParams.put("type", isPostCode?"2":"1");
        RequestService.getInstance().sendGet(reqUrl, reqParams, callback);
    }

    /**
     *  请求是否已扫码关注公众号
     *  type: 2 作者扫码 1 读者扫码
     *  回调参数依次为扫码状态、奖励发放状态、奖励数量
     */
    public static void requestWechatScan(final Context mContext, final boolean showLoading, final boolean isPostCode, final boolean isForce, final TripleCallback callback) {
        Map<String, String> reqParams = new HashMap<>();
        String reqUrl = TankeApplication.API_URL + "/wechat/scan";
        final UserInfo userInfo = UserInfo.getInstance();
        if (userInfo == null || !userInfo.isLogin()){
            // A user who is not logged in gets -1, -1, 0 at once and no request is made.
            callback.onResult(-1, -1, 0);
            return;
        }
        //是否已经扫描关注公众号
        final int status = isPostCode?userInfo.getAuthorWeixinScan():userInfo.getReaderWeixinScan();
        final int hasGiven = userInfo.getWeixinAwardHasGiven();
        final int rewardNum = userInfo.getWeixinAwardNum();
        // Without isForce, a cached 0 or 1 is returned immediately. A cached false reports a
        // reward of 0, while a cached true reports the stored count, so status 1, hasGiven 1 and
        // count 50 give (1, 1, 50).
        if (!isForce) {
            if (status == STATUS_FALSE) {
                callback.onResult(STATUS_FALSE, hasGiven, 0);
                return;
            } else if (status == STATUS_TRUE) {
                callback.onResult(STATUS_TRUE, hasGiven, rewardNum);
                return;
            }
        }
        // The loading indicator is shown only when there is a context and showLoading is set. Both
        // reply paths check the same pair before hiding it, so every show is matched by a hide.
        if (mContext != null && showLoading){
            ToastUtils.showLoading(mContext, CommonUtils.getResources().getString(R.string.wait_msg));
        }

        reqParams.put("token", userInfo.getUserToken());
        reqParams.put("type", isPostCode?"2":"1");
        RequestService.getInstance().sendGet(reqUrl, reqParams, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                if (mContext != null && showLoading){
                    ToastUtils.hideLoading(mContext);
                }
                int tmpStatus;
                int newHasGiven;
                int newRewardNum;
                JSONObject jo = JSON.parseObject(result.data);
                if (jo != null && jo.containsKey("success") && jo.getBooleanValue("success")){
                    if (jo.containsKey("isScan")) {
                        tmpStatus = jo.getIntValue("isScan");
                        if (isPostCode){
                            userInfo.setAuthorWeixinScan(tmpStatus);
                        }else {
                            userInfo.setReaderWeixinScan(tmpStatus);
                        }
                        // When isScan is present but hasGiven or rewardNum is not, the callback
                        // gets -1 or 0 for the missing field, and the stored value for that field
                        // stays unchanged.
                        newHasGiven = -1;
                        newRewardNum = 0;
                        if (jo.containsKey("hasGiven")) {
                            newHasGiven = jo.getIntValue("hasGiven");
                            userInfo.setWeixinAwardHasGiven(newHasGiven);
                        }
                        if (jo.containsKey("rewardNum")) {
                            newRewardNum = jo.getIntValue("rewardNum");
                            userInfo.setWeixinAwardNum(newRewardNum);
                        }
                        // Saves the updated fields so that later non-forced calls find them; the
                        // callback then receives the fresh values.
                        userInfo.saveToDB();
                        callback.onResult(tmpStatus, newHasGiven, newRewardNum);
                    } else {
                        // A missing isScan, a false success flag or a network error all fall back
                        // to the values read before the request, leaving the cache unchanged.
                        callback.onResult(status, hasGiven, rewardNum);
                    }
                }else {
                    callback.onResult(status, hasGiven, rewardNum);
                }
            }

            @Override
            public void onError(HttpException error, String msg) {
                if (mContext != null && showLoading){
                    ToastUtils.hideLoading(mContext);
                }
                callback.onResult(status, hasGiven, rewardNum);
            }
        });
    }
}
