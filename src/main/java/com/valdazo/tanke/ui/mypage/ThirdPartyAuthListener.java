/*
 * Receives the platform user info that getPlatformInfo returns after authorizeThirdParty's OAuth
 * and turns it into the app's own login request. onComplete fetches the push registration id and
 * only then runs loginByPlatform, which picks the request by platform name. QQ first looks up the
 * openid with the access token stored on the activity and continues in QqLoginCallback. WEIXIN and
 * SINA call their login APIs straight from the info map, and their callbacks pass success to
 * onLoginResult.
 */
package com.valdazo.tanke.ui.mypage;

import com.ixberel.ixberel.R;
import com.mob.pushsdk.MobPush;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.api.LoginApi;
import app.util.CommonUtils;
import toast.ToastUtils;

/**
 * 第三方登录认证
 */

public class ThirdPartyAuthListener implements UMAuthListener {

    /**
     * Public so the login callbacks reach the activity through this listener.
     */
    public final MyAccountActivity activity;

    public ThirdPartyAuthListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * For SINA the gender is sent as 1 when the info map's gender is an empty string and as 0
     * otherwise; the other values are read from the map unchanged.
     */
    private void loginByPlatform(SHARE_MEDIA platform, Map<String, String> data, String regId) {
        // Platforms are compared by their enum names; a platform other than these three sends no
        // request.
        if (SHARE_MEDIA.QQ.name().equals(platform.name())) {
            //qq登录
            LoginApi.getQqOpenId(activity.accessToken, new QqLoginCallback(this, data));
        } else if (SHARE_MEDIA.WEIXIN.name().equals(platform.name())) {
            //微信登录
            LoginApi.loginWithWeixin(data.get("openid"), data.get("screen_name"),
                    data.get("accessToken"), data.get("gender"), data.get("profile_image_url"), data.get("city"),
                    regId, data.get("unionid"), new WeixinLoginCallback(this));
        } else if (SHARE_MEDIA.SINA.name().equals(platform.name())) {
            //新浪微博登录
            LoginApi.loginWithWeibo(data.get(""), data.get("screen_name"),
                    data.get("accessToken"), ("".equals(data.get("gender")) ? "1" : "0"), data.get("description"),
                    data.get("profile_image_url"), data.get(""), regId, new SinaLoginCallback(this));
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(final SHARE_MEDIA platform, int action, final Map<String, String> data) {
        CommonUtils.showShortToast(CommonUtils.getString(R.string.author_success));
        // The registration id arrives asynchronously, and the login request waits for it so it can
        // be sent along.
        MobPush.getRegistrationId(s -> loginByPlatform(platform, data, s));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        CommonUtils.showShortToast(CommonUtils.getString(R.string.author_fail));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        CommonUtils.showShortToast(CommonUtils.getString(R.string.author_cancel));
        // Only cancellation dismisses the activity's loading dialog here.
        ToastUtils.dismissLoading(activity);
    }
}
