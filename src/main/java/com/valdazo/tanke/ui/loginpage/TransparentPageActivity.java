/*
 * Hosts third-party login behind a transparent page. onCreate reads the SHARE_MEDIA "platform"
 * extra and calls authorize. When authorization succeeds, authorize stores the access token and
 * asks for the profile, which AuthListener turns into a backend login. The login callbacks then
 * call onLoginSuccess, which saves the result, uploads the push id, refreshes the coin balance and
 * syncs the user config. After that it either asks the user to set a password or closes this page
 * and the FlyVerify auth page. accessToken, userInfoMap and device_token carry state between these
 * asynchronous steps.
 */
package com.valdazo.tanke.ui.loginpage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import cn.fly.verify.FlyVerify;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.UserConfigSync;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.mob.pushsdk.MobPush;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import api.ResponseCallback;
import api.Result;

import app.account.LoginResultSaver;
import app.api.LoginApi;
import database.MigrationHelper;
import app.gift.DonationApi;
import app.page.type.MobileVerifyType;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;

import dialog.DialogUtil;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

public class TransparentPageActivity extends ActivityBase {
    /**
     * Created in onCreate. It both starts authorization and must receive activity results in
     * onActivityResult.
     */
    public UMShareAPI shareApi;
    /**
     * Filled by AuthListener with the QQ profile and read back by QqUnionIdCallback once the union
     * id arrives.
     */
    public Map<String, String> userInfoMap = new HashMap<>();
    /**
     * Taken from the "access_token" key when authorization completes, and used by AuthListener for
     * the QQ union-id lookup.
     */
    public String accessToken;

    /**
     * One listener instance serves every getPlatformInfo call made from authorize.
     */
    public final UMAuthListener authListener = new AuthListener(this);

    /**
     * loginType is 1 for Weibo, 3 for WeChat and 4 for QQ, as passed by the login callbacks. The
     * device-token upload, coin fetch and config sync are all started here, but only the config
     * sync callbacks decide when the activity closes.
     */
    public final void onLoginSuccess(JSONObject json, int loginType) {
        try{
            // The saver is built and not kept.
            new LoginResultSaver(json, this, loginType, true);

            // Sends the current MobPush id to the backend once the login is saved.
            MobPush.getRegistrationId(LoginApi::uploadDeviceToken);

            DonationApi.getCoins(new ResponseCallback<String>() {
                @Override
                public void onResponse(Result<String> responses) {
                    try{
                        // Failures here are swallowed, so a failed coin fetch leaves the stored
                        // balance unchanged and does not affect the login flow.
                        if (responses == null || responses.data == null) return;
                        JSONObject object = JSON.parseObject(responses.data);
                        // containsKey is checked first because getBoolean on a missing key returns
                        // null, and unboxing that null would throw.
                        if(object.containsKey("success") && object.getBoolean("success")){
                            int coinNum = object.getIntValue("coinNum");
                            // The balance is written both to preferences and to the database
                            // helper.
                            AppPrefs.setDudianbiBalance(coinNum);
                            MigrationHelper.getInstance(TransparentPageActivity.this).saveCoinNum(coinNum);
                        }
                    }catch (Exception ignored){
                    }
                }
                @Override
                public void onError(HttpException error, String msg) {
                }
            });

            new UserConfigSync().fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
                @Override
                public void onLoaded(ArrayList<ChannelItem> subscribeChannels,
                                     ArrayList<ChannelItem> unsubscribeChannels) {
                    Intent intent = new Intent();
                    // Receivers registered for this action learn of the login, and isLoginOut
                    // false marks it as a login rather than a logout.
                    intent.setAction("com.ixberel.login");
                    intent.putExtra("isLoginOut", false);
                    LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                    AppLog.info("tag5", "检查三方登录结果");
                    //检测密码
                    if(needsPasswordSetup()){
                        showSetPasswordDialog();
                    } else {
                        finish();
                        FlyVerify.finishOAuthPage();
                    }
                }

                @Override
                public void onFailure() {
                    // A failed sync skips the login broadcast, but the password check and closing
                    // still happen.
                    if(needsPasswordSetup()){
                        showSetPasswordDialog();
                    } else {
                        finish();
                        FlyVerify.finishOAuthPage();
                    }
                }
            });
        } catch (Exception e) {
            // An exception while starting the steps above closes both this page and the FlyVerify
            // auth page.
            e.printStackTrace();
            finish();
            FlyVerify.finishOAuthPage();
        }
    }

    public final boolean needsPasswordSetup(){
        UserInfo userInfo = UserInfo.getInstance();
        // True only when the account has no password but has a mobile number. For example, no
        // password with an empty phone gives false, so no dialog appears.
        return !userInfo.isPassword() && !CommonUtils.isEmpty(userInfo.getMobilePhone());
    }

    public final void showSetPasswordDialog(){
        // Cancel closes the activity and the FlyVerify page. The single confirm button opens
        // MobileVerifyActivity in password-reset mode.
        DialogUtil.showActionDialog(this,
                CommonUtils.getString(R.string.setting_password_immediately_tip), null,
                CommonUtils.getString(R.string.cancel),
                new DialogUtil.DialogAction() {
                    @Override
                    public void onClick() {
                        finish();
                        FlyVerify.finishOAuthPage();
                    }
                },
                new String[]{CommonUtils.getString(R.string.setting_password_immediately)},
                new DialogUtil.DialogAction[]{
                        new DialogUtil.DialogAction() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent();
                                intent.setClass(TransparentPageActivity.this, MobileVerifyActivity.class);
                                intent.putExtra("mobileVerifyFor", MobileVerifyType.ForResetPasswordViewController.getValue());
                                intent.putExtra("title", CommonUtils.getString(R.string.find_password_with_message));
                                intent.putExtra("nextStepBtnTitle", CommonUtils.getString(R.string.submit));
                                intent.putExtra("isNowLogined", true);
                                intent.putExtra("isNowLoginedAndFromLogin", true);
                                // Request code 909 is matched in onActivityResult, which finishes
                                // this activity whatever result comes back.
                                startActivityForResult(intent, 909);
                            }
                        }
                });
    }

    /**
     * Sends the QQ login. openId here receives the union id from QqUnionIdCallback and is sent
     * after the profile's own openid. The push id sent is device_token, which AuthListener set
     * from its earlier MobPush call.
     */
    public final void submitThirdPartyLogin(Map<String, String> map, String openId, String pushId) {
        LoginApi.loginWithQq(
                map.get("screen_name"),
                map.get("accessToken"),
                map.get("openid"),
                openId,
                map.get("gender"),
                map.get("profile_image_url"),
                "",
                device_token,
                new ThirdPartyLoginCallback(this)
        );
    }

    public final void requestPushIdAndLogin(Map<String, String> map, String openId) {
        // The registration id is requested again, and the login is submitted only inside this
        // callback.
        MobPush.getRegistrationId(pushID -> {
            submitThirdPartyLogin(map, openId, pushID);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.applyActivityTheme(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        setContentView(R.layout.activity_transparent);

        shareApi = UMShareAPI.get(TransparentPageActivity.this);
        Intent intent = getIntent();
        // A missing "platform" extra gives null, which is passed straight to authorize.
        SHARE_MEDIA platform = (SHARE_MEDIA) intent.getSerializableExtra("platform");
        authorize(platform);
    }

    /**
     * 授权
     */
    public final void authorize(SHARE_MEDIA platform) {
        // The dialog stays up through the whole chain. It is hidden only by the error, cancel or
        // final login callbacks.
        ToastUtils.showLoading(this, CommonUtils.getResources().getString(R.string.mywrite_submitting));
        shareApi.doOauthVerify(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                ToastUtils.showLoading(TransparentPageActivity.this, CommonUtils.getResources().getString(R.string.please_wait_a_moment));

                // Stored before getPlatformInfo so the QQ path can use it once the profile reaches
                // AuthListener.
                accessToken = map.get("access_token");
                shareApi.getPlatformInfo(TransparentPageActivity.this, share_media, authListener);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                // Only an error whose text contains "2008" shows the fixed toast. Every error
                // still hides the dialog and finishes.
                if(throwable != null && throwable.toString().contains("2008")){
                    Toast.makeText(TransparentPageActivity.this, "没有安装应用", Toast.LENGTH_SHORT).show();
                }
                ToastUtils.hideLoading(TransparentPageActivity.this);
                finish();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                ToastUtils.hideLoading(TransparentPageActivity.this);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs this result to complete the platform authorization started in
        // authorize.
        shareApi.onActivityResult(requestCode, resultCode, data);
        // 909 is the password-setup screen started from showSetPasswordDialog.
        if(requestCode == 909){
            finish();
        }
    }
}
