/*
 * Receives the platform profile requested in TransparentPageActivity.authorize, fetches the
 * MobPush registration id, and then sends a backend login for QQ, WeChat or Weibo. WeChat and
 * Weibo go straight to their LoginApi calls with fields read from the profile map. QQ first stores
 * the map on the activity and asks for a union id, and QqUnionIdCallback continues from there.
 * Results come back through WeixinLoginCallback, SinaLoginCallback or ThirdPartyLoginCallback, and
 * each of them hides the loading dialog shown in onComplete.
 */
package com.valdazo.tanke.ui.loginpage;

import com.ixberel.ixberel.R;
import com.mob.pushsdk.MobPush;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.api.LoginApi;
import app.util.CommonUtils;

import toast.ToastUtils;

public class AuthListener implements UMAuthListener {
    /**
     * Public so the result callbacks can reach the activity and the login state it holds.
     */
    public final TransparentPageActivity activity;

    public AuthListener(TransparentPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
        CommonUtils.showShortToast(CommonUtils.getString(R.string.author_success));//获取授权成功！
        // The dialog stays up until one of the result callbacks or the MobPush-driven request path
        // hides it.
        ToastUtils.showLoading(activity, activity.getString(R.string.please_wait_a_moment));
        // The push id arrives asynchronously, so dispatchLogin runs later, inside the MobPush
        // callback.
        MobPush.getRegistrationId(pushToken -> dispatchLogin(platform, map, pushToken));

    }

    private void dispatchLogin(SHARE_MEDIA platform, Map<String, String> map, String mobPushToken) {
        // Stored on the activity because the QQ path reads device_token again later in
        // submitThirdPartyLogin, after the union-id lookup.
        activity.device_token = mobPushToken;
        // Platforms are matched by enum name, and one that matches no branch sends no request. For
        // Weibo the profile id is sent twice, and a gender of "男" is sent as "1", while any other
        // value, including a missing one, becomes "0".
        if (SHARE_MEDIA.QQ.name().equals(platform.name())) {
            //登陆QQ
            activity.userInfoMap = map;
            LoginApi.getQqOpenId(activity.accessToken, new QqUnionIdCallback(this));
        } else if (SHARE_MEDIA.WEIXIN.name().equals(platform.name())) {
            //登陆微信
            LoginApi.loginWithWeixin(
                    map.get("openid"),
                    map.get("screen_name"),
                    map.get("accessToken"),
                    map.get("gender"),
                    map.get("profile_image_url"),
                    map.get("city"),
                    activity.device_token,
                    map.get("unionid"),
                    new WeixinLoginCallback(this)
            );
        } else if (SHARE_MEDIA.SINA.name().equals(platform.name())) {
            //登陆新浪微博
            LoginApi.loginWithWeibo(
                    map.get("id"),
                    map.get("screen_name"),
                    map.get("accessToken"),
                    "男".equals(map.get("gender")) ? "1" : "0",
                    map.get("description"),
                    map.get("profile_image_url"),
                    map.get("id"),
                    activity.device_token,
                    new SinaLoginCallback(this)
            );
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        CommonUtils.showShortToast(CommonUtils.getString(R.string.author_fail));//获取授权失败！
        // Hides the dialog shown when authorization started.
        ToastUtils.hideLoading(activity);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        CommonUtils.showShortToast(CommonUtils.getString(R.string.author_cancel));//获取授权取消！
        ToastUtils.hideLoading(activity);
    }

}
