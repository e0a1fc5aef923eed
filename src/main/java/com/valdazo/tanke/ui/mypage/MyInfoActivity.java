/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, signature,
 * phone, email, password and third-party logins. onCreate builds and themes the views, then
 * fetchUserInfo refreshes cached user data from the server, and bindUserInfoViews fills the rows
 * from the UserInfo singleton. Row taps in onClick open an editor activity whose reply arrives in
 * onActivityResult, show a date picker, or start an OAuth or unbind flow through the social share
 * SDK. Profile edits go through uploadProfile, which merges the server's reply into UserInfo and
 * sends a local broadcast; binding changes are written to the "userInfo" shared preferences.
 */
package com.valdazo.tanke.ui.mypage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import advert.ImageUtils;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.loginpage.MobileVerifyActivity;
import com.valdazo.tanke.ui.mywritepage.UseCameraActivity;
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.clipimage.ClipImageActivity;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.pickerview.TimePicker;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import api.ResponseCallback;
import api.Result;

import dialog.ActionSheet;

import dialog.DialogUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.Callbacks;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.ImageUrls;
import app.util.StringUtils;
import app.util.ThemeManager;

import org.apache.http.HttpException;

import toast.ToastUtils;

import app.page.type.MobileVerifyType;

import app.config4.AppConfig;

import app.model2.EventTracker;

import app.api.AccountApi;
import app.api.AccountApi2;
import app.api.BindApi;
import app.api.LoginApi;

/**
 * Implements View.OnClickListener for every row and ActionSheet.OnItemClickListener for the avatar
 * source sheet. initListener registers the activity itself on each row, so onClick tells rows
 * apart by reference and onItemClick by sheet position, with no separate listener objects.
 */
public class MyInfoActivity extends SwipeBackActivity implements View.OnClickListener, ActionSheet.OnItemClickListener {

    /**
     * 个人信息内容
     **/
    private RelativeLayout headPortraitLayout, nicknameLayout, genderLayout;  // 头像  昵称  性别
    /**
     * Opened in findViews on the named "userInfo" store. The editor is kept as a field and reused
     * by every bind, unbind and rebind callback, each of which calls commit after its puts.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private RelativeLayout birthdayLayout, signatureLayout;
    private RelativeLayout phoneLayout, emailLayout;  //手机  邮箱
    private RelativeLayout weixinLayout, qqLayout, weiboLayout;  //微信   QQ   微博

    private RelativeLayout authorInfoLayout; // 证件信息
    private TextView authorInfoView;
    private View authorDivideView;
    private RelativeLayout passwordLayout;    //修改或设置密码

    private TextView nicknameView, genderView, birthdayView, signatureView;
    private TextView phoneView, phoneProtectView, emailView, weixinView, qqView, weiboView;
    private TextView passwordView, bindPhoneTitleView;
    private TextView bindAccountTitleView, bindEmailTitleView;

    private RoundImageView headImageView;   //圆角头像

    private MyScrollView scrollView;
    private LinearLayout rootLayout;
    private Context context;
    private TimePicker datePicker;

    private Bitmap headBitmap;
    private Uri imageUri;
    private static final String TMP_PATH = "clip_temp.jpg";

    /**
     * Request codes for the avatar pipeline. An album pick and a camera capture both feed
     * startClipImage, and the cropped result comes back under cropRequestCode. These and the
     * REQUEST_* codes below are all distinct, which onActivityResult relies on to dispatch
     * replies.
     */
    private final int albumRequestCode = 1;
    private final int cameraRequestCode = 2;
    private final int cropRequestCode = 3;

    /**
     * Dirty flags for this screen. onClick resets a flag when it opens that field's editor, and
     * onActivityResult or the date picker sets it. uploadProfile uses the flags to decide which
     * fields of the server reply to copy into UserInfo, and onDestroy reads them to decide whether
     * to send its broadcast.
     */
    private boolean headChanged = false;
    private boolean nicknameChanged = false;
    private boolean mobileVerifyStarted = false;
    private boolean signatureChanged = false, genderChanged = false, birthdayChanged = false;

    private static final int REQUEST_NICKNAME = 4;
    private static final int REQUEST_GENDER = 5;
    private static final int REQUEST_SIGNATURE = 6;
    private static final int REQUEST_PHONE = 7;
    private static final int REQUEST_EMAIL = 8;
    /**
     * Action of the local broadcast sent after a saved profile update, and in one case from
     * onDestroy. Receivers must register for this exact string with LocalBroadcastManager.
     */
    private static final String ACTION_USER_INFO_CHANGED = "com.ixberel.flashInfomation.BORDCASTRESIVER";
    private final int REQUEST_CHANGE_PASS = 9010;

    /**
     * uploadProfile sends all three values on every call, whichever field changed. gender stays -1
     * until a gender is picked, signature stays null until a non-blank one is accepted, and
     * birthday stays empty until the date picker fires. Gender codes are 0 female, 1 male and 2
     * secrecy, matching bindUserInfoViews.
     */
    private int gender = -1;
    private String signature = null;
    private String birthday = "";

    private UserInfo userInfo;
    /**
     * 1 means the signature may be edited. fetchUserInfo overwrites it from the server's
     * modifyNickName.modifyStatus, and a successful signature upload sets it to 0, which makes
     * onClick refuse further signature edits.
     */
    private int nickModifyStatus = 1;

    private ActionSheet actionSheet;

    private UINavigationView navigationView;

    /**
     * Share API handle, created in initView. startOauth and unbinding rely on it, and
     * onActivityResult forwards results to it so the OAuth listeners can be called back.
     */
    private UMShareAPI shareApi = null;
    /**
     * These four fields are shared between the nested OAuth callbacks. startOauth's token listener
     * stores accessToken, and authListener's QQ branch stores shareMedia and authInfo for its
     * network callback. The unionId set there is reused later by updateThirdPartyInfo when the
     * user confirms a rebind.
     */
    private SHARE_MEDIA shareMedia;
    private Map<String, String> authInfo = new HashMap<>();  // 授权信息
    private String unionId = "";
    private String accessToken;

    /**
     * 初始化监听
     */
    private void initListener() {
        // All twelve rows route to this activity's onClick, which compares references, so every
        // layout field must be assigned in findViews before this method runs.
        headPortraitLayout.setOnClickListener(this);    // 头像
        nicknameLayout.setOnClickListener(this);        // 昵称
        genderLayout.setOnClickListener(this);          // 性别
        birthdayLayout.setOnClickListener(this);        // 生日
        signatureLayout.setOnClickListener(this);       // 状态说明
        phoneLayout.setOnClickListener(this);           // 手机
        emailLayout.setOnClickListener(this);           // 邮箱
        weixinLayout.setOnClickListener(this);            // 微信
        qqLayout.setOnClickListener(this);              // qq
        weiboLayout.setOnClickListener(this);           // 微博
        passwordLayout.setOnClickListener(this);        // 密码
        authorInfoLayout.setOnClickListener(this);      // 证件信息
    }

    private void initView() {
        shareApi = UMShareAPI.get(this);
        // 个性化主题更换，在 setContentView 之前设置
        ThemeManager.applyActivityTheme(this);
        // Sets the layout that every findViewById call in findViews depends on.
        setContentView(R.layout.activity_my_infomation);

        navigationView = (UINavigationView) findViewById(R.id.my_infomation_navigation);
        navigationView.setLeftVisible(true);
        // The navigation bar's back button finishes the activity, which leads to onDestroy and its
        // possible broadcast.
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navigationView.setTitle(R.string.mine_my_infomation);
        // context is captured here for getHeadImage's Glide call and the signature error dialog,
        // both of which run only after initView.
        context = MyInfoActivity.this;
    }

    /**
     * 显示用户登录信息
     */
    private void bindUserInfoViews() {
        // Re-reads the singleton each time, so the views show whatever fetchUserInfo or
        // uploadProfile last stored. If no instance exists, the method returns without touching
        // any view.
        userInfo = UserInfo.getInstance();
        if (userInfo == null) return;
        /****  个人信息  ****/
        nicknameView.setText(userInfo.getNickname());

        // The gender label defaults to female, so any code other than 0, 1 or 2 also shows as
        // female. For example, gender 1 shows the male string and gender 7 shows the female one.
        String genderStr = CommonUtils.getResources().getString(R.string.female);
        switch (userInfo.gender) {
            case 0:
                genderStr = CommonUtils.getResources().getString(R.string.female);
                break;
            case 1:
                genderStr = CommonUtils.getResources().getString(R.string.male);
                break;
            case 2:
                genderStr = CommonUtils.getResources().getString(R.string.secrecy);
                break;
        }
        genderView.setText(genderStr);

        birthdayView.setText(userInfo.getBirthdayString());

        String signatureStr = userInfo.getSignature();
        // A null, empty, whitespace-only or literal "null" signature is replaced by the
        // placeholder description. onClick later compares against this placeholder so that it is
        // not passed to the editor as if it were the real signature.
        if (signatureStr == null || signatureStr.equals("") || signatureStr.trim().length() == 0 || "null".equals(signatureStr)) {
            signatureView.setText(getResources().getString(R.string.mine_my_infomation_state_message_desc));
        } else {
            signatureView.setText(signatureStr);
        }

        /****  手机或邮箱  ****/
        refreshPhoneView();
        // The email row and the three third-party rows show the unbound label when nothing is
        // linked. The email check uses equals on the returned value, so getEmail must not return
        // null here.
        String email = userInfo.getEmail();
        emailView.setText(email.equals("") ? "未绑定" : email);

        /****  三方账号  ****/
        weixinView.setText(userInfo.isWeixin() ? userInfo.getWeixinName() : "未绑定");
        qqView.setText(userInfo.isQq() ? userInfo.getQqName() : "未绑定");
        weiboView.setText(userInfo.isWeibo() ? userInfo.getWeiboName() : "未绑定");

        // 获取图片
        String headUrl = userInfo.getHead();
        // The avatar loads only when the URL has non-blank content; otherwise the layout's default
        // image stays in place.
        if (headUrl != null && !("").equals(headUrl) && headUrl.trim().length() != 0) {
            getHeadImage(headUrl, headImageView);
        }
    }

    private void findViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_my_infomation_rootView);
        rootLayout.setBackgroundColor(Color.parseColor("#cccccc"));

        headImageView = (RoundImageView) findViewById(R.id.civ_my_info_head_portrait);  //圆角头像
        nicknameView = (TextView) findViewById(R.id.tv_mine_my_infomation_nick);
        genderView = (TextView) findViewById(R.id.tv_mine_my_infomation_gender);
        birthdayView = (TextView) findViewById(R.id.tv_mine_my_infomation_birthday);
        signatureView = (TextView) findViewById(R.id.tv_mine_my_infomation_state_message);

        phoneView = (TextView) findViewById(R.id.tv_mine_my_infomation_phone);
        phoneProtectView = (TextView) findViewById(R.id.tv_mine_my_infomation_phone_not_bind_protect);
        emailView = (TextView) findViewById(R.id.tv_mine_my_infomation_email);
        weixinView = (TextView) findViewById(R.id.tv_mine_my_infomation_weixin);
        qqView = (TextView) findViewById(R.id.tv_mine_my_infomation_qq);
        weiboView = (TextView) findViewById(R.id.tv_mine_my_infomation_weibo);
        passwordView = (TextView) findViewById(R.id.password_left_tv);

        bindPhoneTitleView = (TextView) findViewById(R.id.tv_title_bind_phone);
        bindAccountTitleView = (TextView) findViewById(R.id.tv_title_bind_account);
        bindEmailTitleView = (TextView) findViewById(R.id.tv_title_bind_email);

        headPortraitLayout = (RelativeLayout) findViewById(R.id.rl_my_info_head_portrait);
        nicknameLayout = (RelativeLayout) findViewById(R.id.rl_my_info_nick);
        genderLayout = (RelativeLayout) findViewById(R.id.rl_my_info_gender);
        birthdayLayout = (RelativeLayout) findViewById(R.id.rl_my_info_birthday);
        signatureLayout = (RelativeLayout) findViewById(R.id.rl_my_info_state_message);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_my_info_phone);
        emailLayout = (RelativeLayout) findViewById(R.id.rl_my_info_email);
        weixinLayout = (RelativeLayout) findViewById(R.id.rl_my_info_weixin);
        qqLayout = (RelativeLayout) findViewById(R.id.rl_my_info_qq);
        weiboLayout = (RelativeLayout) findViewById(R.id.rl_my_info_weibo);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_my_info_password);
        authorInfoLayout = (RelativeLayout) findViewById(R.id.rl_my_info_author_info);
        authorInfoView = (TextView) findViewById(R.id.tv_my_info_author_info);
        authorDivideView = findViewById(R.id.v_my_info_author_info_divide);

        scrollView = (MyScrollView) findViewById(R.id.sl_information);

        // The avatar image neither takes focus nor consumes clicks, so taps are not swallowed
        // before they reach headPortraitLayout, which owns the change-avatar action.
        headImageView.setFocusable(false);      //设置不能聚焦
        headImageView.setClickable(false);      //设置不能点击

        preferences = AppPrefs.getNamedPrefs("userInfo");
        editor = preferences.edit();
    }

    private void pickImageFromAlbum() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(i, albumRequestCode);
        } catch (Exception ex) {
            CommonUtils.showShortToast("打开相册失败");
        }
    }

    /**
     * 刷新颜色
     */
    private void refreshTheme() {
        // Collects views from the activity through ThemeManager. The blanket passes below run
        // first, and the specific colors set after them override them, so the order of these steps
        // matters.
        List<View> viewList = ThemeManager.collectViewsOfType(this, View.class);
        List<View> textViewList = ThemeManager.collectViewsOfType(this, TextView.class);

        // Every collected view except the first in the list gets the dividing-line color as its
        // background. Later statements overwrite the root, scroll view and row backgrounds, so
        // only the views not reassigned below keep this color.
        List<View> dividingLineList = viewList.subList(1, viewList.size());
        for (View lineFor : dividingLineList) {
            lineFor.setBackgroundColor(ThemeManager.dividingLineColor);
        }

        // All text is set to the theme's black first. The value and section-title views below are
        // then switched to light gray, so moving this loop after them would leave them black.
        for (View tvFor : textViewList) {
            TextView textView = (TextView) tvFor;
            textView.setTextColor(ThemeManager.textBlackColor);
        }

        getRootView().setBackgroundColor(ThemeManager.navBackgroundColor);
        scrollView.setBackgroundColor(ThemeManager.underBgGrayColor);
        nicknameView.setTextColor(ThemeManager.subTextLightGrayColor);
        genderView.setTextColor(ThemeManager.subTextLightGrayColor);
        birthdayView.setTextColor(ThemeManager.subTextLightGrayColor);
        signatureView.setTextColor(ThemeManager.subTextLightGrayColor);
        phoneView.setTextColor(ThemeManager.subTextLightGrayColor);
        phoneProtectView.setTextColor(ThemeManager.subTextLightGrayColor);
        emailView.setTextColor(ThemeManager.subTextLightGrayColor);
        weixinView.setTextColor(ThemeManager.subTextLightGrayColor);
        qqView.setTextColor(ThemeManager.subTextLightGrayColor);
        weiboView.setTextColor(ThemeManager.subTextLightGrayColor);
        bindPhoneTitleView.setTextColor(ThemeManager.subTextLightGrayColor);
        bindAccountTitleView.setTextColor(ThemeManager.subTextLightGrayColor);
        bindEmailTitleView.setTextColor(ThemeManager.subTextLightGrayColor);

        // Each row gets the pressed-state background returned by a separate createSelector call.
        headPortraitLayout.setBackgroundDrawable(ThemeManager.createSelector());
        nicknameLayout.setBackgroundDrawable(ThemeManager.createSelector());
        genderLayout.setBackgroundDrawable(ThemeManager.createSelector());
        birthdayLayout.setBackgroundDrawable(ThemeManager.createSelector());
        signatureLayout.setBackgroundDrawable(ThemeManager.createSelector());
        phoneLayout.setBackgroundDrawable(ThemeManager.createSelector());
        emailLayout.setBackgroundDrawable(ThemeManager.createSelector());
        weixinLayout.setBackgroundDrawable(ThemeManager.createSelector());
        qqLayout.setBackgroundDrawable(ThemeManager.createSelector());
        weiboLayout.setBackgroundDrawable(ThemeManager.createSelector());
        passwordLayout.setBackgroundDrawable(ThemeManager.createSelector());
        authorInfoLayout.setBackgroundDrawable(ThemeManager.createSelector());
        // Status and navigation bar styling follows the night flag. In the day theme the
        // status-bar font and nav icons are dark and the nav bar is #ffffff; at night the nav bar
        // is #191919. fitsSystemWindows keeps the content below the system bars.
        ImmersionBar.with(this).fitsSystemWindows(true).
                statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f).
                navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff").
                navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f).
                init();
    }

    private void openCamera() {
        // Camera capture is handed to UseCameraActivity, which reports the saved file path in the
        // "image_path" extra that onActivityResult handles.
        Intent i = new Intent(MyInfoActivity.this, UseCameraActivity.class);
        try {
            startActivityForResult(i, cameraRequestCode);
        } catch (Exception ex) {
            CommonUtils.showShortToast("打开相机失败");
        }
    }

    private void startClipImage(String filePath, Uri uri) {
        // Hands the image to the crop screen. The camera path passes a file path with a null Uri,
        // while the album path passes both the resolved path and the original Uri. The cropped
        // file path comes back as "crop_image" under cropRequestCode.
        ClipImageActivity.startActivity(MyInfoActivity.this, filePath,
                uri, cropRequestCode);
    }

    /**
     * 设置圆角头像
     */
    public void getHeadImage(String head, final RoundImageView headImage) {
        // If the URL contains any underscore, every underscore is replaced with ".jpg"; for
        // example "a_b" becomes "a.jpgb". URLs without an underscore pass through unchanged.
        if (head.indexOf("_") != -1) {
            head = head.replaceAll("_", ".jpg");
        }

        // Requests a thumbnail whose width is 44dp converted to pixels, so the download size
        // tracks the screen density.
        int size = CommonUtils.dpToPx(44.0f);
        head = ImageUrls.thumbnailWidthUrl(head, size);

        // Glide shows the theme's default portrait while loading and again on failure, so a broken
        // URL still leaves a themed avatar.
        Glide.with(context).load(head).error(ThemeManager.imgPortrait136pxAltId)
                .placeholder(ThemeManager.imgPortrait136pxAltId)
                .into(headImage);
    }

    /**
     * start oauth
     */
    private void startOauth(SHARE_MEDIA share_media) {
        // First stage of binding. doOauthVerify authorizes with the platform; on completion the
        // access token is stored and getPlatformInfo is requested with authListener, whose
        // onComplete performs the actual bind. Errors and cancels only show a short toast.
        UMAuthListener getTokenListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // accessToken is kept in a field because authListener's QQ branch needs it later
                // for getQqOpenId.
                accessToken = map.get("access_token");
                shareApi.getPlatformInfo(MyInfoActivity.this, share_media, authListener);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "onError", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                Toast.makeText(getApplicationContext(), "onCancel", Toast.LENGTH_SHORT).show();
            }
        };

        shareApi.doOauthVerify(MyInfoActivity.this, share_media, getTokenListener);
    }

    /**
     * Second OAuth stage, reached through getPlatformInfo. The platform decides the login type and
     * which map key is sent as the id. QQ uses "4" with "openid" plus a separately fetched union
     * id, WEIXIN uses "3" with "unionid", and SINA uses "1" with "id". All three send
     * "screen_name" as the nickname, and any other platform does nothing.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // 授权成功
            if (SHARE_MEDIA.QQ.name().equals(platform.name())) {    // QQ
                // The platform and profile map go into fields because the getQqOpenId callback
                // below reads them after this method has returned.
                shareMedia = platform;
                authInfo = data;
                LoginApi.getQqOpenId(accessToken, new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException error, String msg) {
                        // On a network error the bind still goes ahead, with an empty union id.
                        bindAccount(shareMedia, "4", authInfo.get("openid")
                                , authInfo.get("screen_name"), "");
                    }

                    @Override
                    public void onResponse(Result<String> response) {
                        try {
                            AppLog.info("tag5", "qq " + response.data);
                            if (!CommonUtils.isEmpty(response.data)) {
                                String unionIdStr = response.data;
                                // The reply wraps its JSON in parentheses, and the text between
                                // the first "(" and the first ")" is parsed. For example,
                                // cb({"unionid":"u1"}) yields unionid u1. A reply without a
                                // closing parenthesis throws and falls into the catch, which binds
                                // with an empty union id.
                                String jsonBody = unionIdStr.substring(unionIdStr.indexOf("(") + 1, unionIdStr.indexOf(")"));
                                JSONObject jsonObject = JSON.parseObject(jsonBody);

                                // unionId is reset before parsing, so a value from an earlier flow
                                // is not reused when the reply lacks the key. The value set here
                                // stays in the field for a later rebind through
                                // updateThirdPartyInfo.
                                unionId = "";
                                if (jsonObject != null && jsonObject.containsKey("unionid")) {
                                    unionId = jsonObject.getString("unionid");
                                }
                                bindAccount(shareMedia, "4", authInfo.get("openid")
                                        , authInfo.get("screen_name"), unionId);
                                AppLog.info("tag5", unionId + "   qq " + jsonBody);
                            } else {
                                bindAccount(shareMedia, "4", authInfo.get("openid")
                                        , authInfo.get("screen_name"), "");
                            }
                        } catch (Exception e) {
                            // Any parse failure still completes the bind without a union id, and
                            // the exception is then logged together with the response.
                            bindAccount(shareMedia, "4", authInfo.get("openid")
                                    , authInfo.get("screen_name"), "");
                            AppLog.logExceptionCallback(e, response);
                        }
                    }
                });
            } else if (SHARE_MEDIA.WEIXIN.name().equals(platform.name())) {  // 微信
                // WEIXIN and SINA clear unionId, so a later rebind for these platforms sends an
                // empty value.
                unionId = "";
                bindAccount(platform, "3", data.get("unionid"), data.get("screen_name"), "");
            } else if (SHARE_MEDIA.SINA.name().equals(platform.name())) {   // 微博
                unionId = "";
                bindAccount(platform, "1", data.get("id"), data.get("screen_name"), "");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * bind
     */
    private void bindAccount(final SHARE_MEDIA share_media, final String loginType, final String openid, final String nickName, final String unionid) {
        // The loading toast is shown before the request, and each callback hides it, so it is
        // cleared on both the error and the response paths.
        ToastUtils.showLoading(MyInfoActivity.this, getString(R.string.submitting));     // 提示
        BindApi.bindAccount(loginType, openid, nickName, unionid, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                AppLog.info("tag5", "绑定  onFailure " + msg);
                ToastUtils.hideLoading(MyInfoActivity.this);
                ToastUtils.showToast(MyInfoActivity.this, "网络异常", ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> response) {
                try {
                    ToastUtils.hideLoading(MyInfoActivity.this);
                    AppLog.info("tag5", "绑定  " + response.data);
                    if (!CommonUtils.isEmpty(response.data)) {
                        JSONObject rootJson = JSON.parseObject(response.data);
                        // The request counts as successful only when the root parses and its
                        // "success" flag is true.
                        boolean isSuccess = rootJson != null && rootJson.getBoolean("success");

                        if (isSuccess) {
                            // On success, the matching platform row shows the bound nickname, and
                            // that platform's bound flag and name keys are committed to the
                            // "userInfo" preferences.
                            if (SHARE_MEDIA.QQ.name().equals(share_media.name())) {      // QQ
                                ToastUtils.showSuccessToast(MyInfoActivity.this, "QQ绑定成功", ToastUtils.ToastType.Clear);
                                qqView.setText(nickName);
                                editor.putBoolean("qq", true);          //true  已经绑定到个人账号
                                editor.putString("qqName", nickName);
                                editor.commit();

                            } else if (SHARE_MEDIA.WEIXIN.name().equals(share_media.name())) {    // 微信
                                ToastUtils.showSuccessToast(MyInfoActivity.this, "微信绑定成功", ToastUtils.ToastType.Clear);
                                weixinView.setText(nickName);
                                editor.putBoolean("weixin", true);
                                editor.putString("weixinName", nickName);
                                editor.commit();

                            } else if (SHARE_MEDIA.SINA.name().equals(share_media.name())) {      // 微博
                                ToastUtils.showSuccessToast(MyInfoActivity.this, "微博绑定成功", ToastUtils.ToastType.Clear);
                                weiboView.setText(nickName);
                                editor.putBoolean("weibo", true);
                                editor.putString("weiboName", nickName);
                                editor.commit();
                            }

                        } else {    // 请求未成功
                            // On failure, the error code is passed on together with the nickname
                            // of the account that already holds this binding, when present. The
                            // argument order matters: the holder's name goes in as nickname, and
                            // this user's platform nickname goes in as msg, which showBindError
                            // uses as the new nickname if a rebind is confirmed.
                            JSONObject errorJson = rootJson.getJSONObject("error");
                            if (errorJson.containsKey("code")) {
                                // 展示错误信息
                                int code = errorJson.getIntValue("code");
                                String phoneNum = "";
                                if (errorJson.containsKey("nickName")) {    // 已被绑定的人的昵称
                                    phoneNum = errorJson.getString("nickName");
                                }
                                showBindError(code, share_media, openid, phoneNum, nickName);
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLog.logExceptionCallback(e, response);
                }
            }
        });
    }

    /**
     * 显示绑定错误的提示（针对绑定第三方）
     */
    private void showBindError(int errorCode, final SHARE_MEDIA share_media, final String openid, String nickname, String msg) {
        // Dispatches on the server error code. Most codes only show a toast. 5157 asks whether to
        // move the binding and, if confirmed, calls updateThirdPartyInfo with openid and msg. 5003
        // hands over to the application's logout alert, and 5164 and 5165 show informational
        // dialogs. Several listed codes do nothing, and unlisted codes get a generic failure
        // toast.
        if (errorCode == 5156) {
            ToastUtils.showToast(MyInfoActivity.this, getPlatformName(share_media) + "绑定失败", ToastUtils.ToastType.Clear);
        } else if (errorCode == 5157) {   // 该第三方已被别人绑定（回调的昵称为已经绑定的那个人的昵称）
            // The title is the platform name followed by the had_banded text filled with the
            // current holder's nickname. The body warns that after the change this platform
            // account can no longer log in to the holder's account, and asks for confirmation.
            DialogUtil.showDialog(MyInfoActivity.this, getPlatformName(share_media) + String.format(CommonUtils.getString(R.string.had_banded), nickname),
                    "更改绑定将无法用此" + getPlatformName(share_media) + "登录\"" + nickname + "\",是否确认操作？",
                    CommonUtils.getString(R.string.cancel), new DialogUtil.DialogAction() {
                        @Override
                        public void onAction() {
                        }
                    }, new String[]{getResources().getString(R.string.change_bind)}, new DialogUtil.DialogAction[]{
                            new DialogUtil.DialogAction() {
                                @Override
                                public void onAction() {
                                    updateThirdPartyInfo(share_media, openid, msg);
                                }
                            }
                    });
        } else if (errorCode == 5158) {
            ToastUtils.showToast(MyInfoActivity.this, getPlatformName(share_media) + "解绑失败", ToastUtils.ToastType.Clear);
        } else if (errorCode == 5159) {
        } else if (errorCode == 5160) {

        } else if (errorCode == 5161) {
            ToastUtils.showToast(MyInfoActivity.this, "邮箱解绑失败", ToastUtils.ToastType.Clear);
        } else if (errorCode == 5162) {

        } else if (errorCode == 5163) {
        } else if (errorCode == 5003) {  //尚未登陆
            TankeApplication.instance().logoutAlert(MyInfoActivity.this);
        } else if (errorCode == 5164) {
            DialogUtil.showDialog(MyInfoActivity.this, "该" + getPlatformName(share_media) + "无法被绑定",
                    "该" + getPlatformName(share_media) + String.format(CommonUtils.getString(R.string.phone_cannot_banded2), nickname),
                    "确定", null, null, null);
        } else if (errorCode == 5165) { // 最后一个登录方式
            DialogUtil.showDialog(MyInfoActivity.this, "这是你的最后的登录方式，无法解除绑定。", null,
                    "确定", null, null, null);
        } else {
            ToastUtils.showToast(MyInfoActivity.this, "操作失败", ToastUtils.ToastType.Clear);
        }
    }

    /**
     * 根据第三方类型获取对应方法标识
     */
    private int getPlatformCode(SHARE_MEDIA code) {
        // Maps a platform to the numeric login type used by the bind APIs: QQ 4, WEIXIN 3, SINA 1,
        // and anything else 0. updateThirdPartyInfo treats 0 as not a third-party platform. The
        // values match the string types hard-coded in authListener and onClick.
        int type = 0;    // default
        if (SHARE_MEDIA.QQ.name().equals(code.name())) {    // QQ
            type = 4;
        } else if (SHARE_MEDIA.WEIXIN.name().equals(code.name())) {  // 微信
            type = 3;
        } else if (SHARE_MEDIA.SINA.name().equals(code.name())) {  // 微博
            type = 1;
        }
        return type;
    }

    /***
     * 隐藏手机号中间段数字
     */
    private String maskPhone(String number) {
        // Empty input, or a string of six characters or fewer, is returned unchanged.
        if (CommonUtils.isEmpty(number) || number.length() <= 6) return number;
        StringBuilder builder = new StringBuilder();
        int length = number.length();
        // Masks four characters around the middle of the number, rounding the start index down.
        // For 11 characters the start is (int)(7 * 0.5) = 3 and the end is 7, so 13812345678
        // becomes 138****5678. For 7 characters the start is 1, so 1234567 becomes 1****67.
        int startIndex = (int) ((length - 4) * 0.5f);
        int endIndex = startIndex + 4;
        for (int i = 0; i < length; i++) {
            if (i >= startIndex && i < endIndex)
                builder.append("*");
            else
                builder.append(number.charAt(i));
        }
        number = builder.toString();
        return number;
    }

    private void fetchUserInfo() {
        // Runs two independent requests, and only for a logged-in user. When logged out nothing is
        // bound, so the views keep their layout defaults.
        userInfo = UserInfo.getInstance();
        if (userInfo.isLogin()) {
            // Fetches the signature-edit status. Only a success reply that contains
            // modifyNickName.modifyStatus changes nickModifyStatus; errors leave it unchanged.
            AccountApi.getAccountSignature(new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {

                }

                @Override
                public void onResponse(Result<String> response) {
                    JSONObject jObject = JSON.parseObject(response.data);
                    if (jObject != null && jObject.getBoolean("success")) {
                        JSONObject modifyJObject = jObject.getJSONObject("modifyNickName");
                        if (modifyJObject != null && modifyJObject.containsKey("modifyStatus")) {
                            nickModifyStatus = modifyJObject.getIntValue("modifyStatus");
                        }
                    }
                }
            });
            // Refreshes the cached profile. Both callbacks end in bindUserInfoViews, so the screen
            // is filled from local data even when the request fails or the reply is empty or
            // cannot be parsed.
            LoginApi.getUserInfos(304, userInfo.getUserToken(), new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    bindUserInfoViews();
                }

                @Override
                public void onResponse(Result<String> response) {
                    String responseStr = response.data;
                    AppLog.info("getUserInfo", responseStr);
                    if (!CommonUtils.isEmpty(responseStr)) {
                        try {
                            JSONObject rootJson = JSON.parseObject(response.data);
                            boolean isSuccess = rootJson != null && rootJson.getBoolean("success");

                            if (isSuccess) {
                                // Writes go to the application-level "userInfo" preferences
                                // through a fresh editor, separate from the activity's editor
                                // field.
                                SharedPreferences.Editor edit = TankeApplication.instance().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
                                UserInfo userInfo = UserInfo.getInstance();

                                if (rootJson.containsKey("user")) {
                                    JSONObject userJson = rootJson.getJSONObject("user");
                                    if (userJson != null) {

                                        // 比较userId , 一致才更新相关信息
                                        int userId = StringUtils.getIntOrZero(userJson, "userId");
                                        // Fields are saved only when the reply's userId matches
                                        // the logged-in user's id, so a reply for a different
                                        // account does not overwrite local data.
                                        if (userInfo.userId == userId) {
                                            edit.putString("nickname", StringUtils.getStringOrEmpty(userJson, "nickname"));
                                            edit.putString("signature", StringUtils.getStringOrEmpty(userJson, "signature"));
                                            edit.putString("head", StringUtils.getStringOrEmpty(userJson, "head"));
                                            edit.putString("mobilePhone", StringUtils.getStringOrEmpty(userJson, "mobilePhone"));
                                            edit.putString("deviceToken", StringUtils.getStringOrEmpty(userJson, "deviceToken"));
                                            edit.putInt("articlecount", StringUtils.getIntOrZero(userJson, "articlecount"));
                                            edit.putInt("attentioncount", StringUtils.getIntOrZero(userJson, "attentioncount"));
                                            edit.putInt("fanscount", StringUtils.getIntOrZero(userJson, "fanscount"));
                                            edit.putInt("favoriteCount", StringUtils.getIntOrZero(userJson, "favoriteCount"));
                                            edit.putInt("likingCount", StringUtils.getIntOrZero(userJson, "likingCount"));
                                            edit.putInt("isauthor", StringUtils.getIntOrZero(userJson, "isauthor"));
                                            edit.putInt("authorType", StringUtils.getIntOrZero(userJson, "authorType"));
                                            edit.commit();
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Runs after every outcome of the response, including a swallowed parse
                    // exception.
                    bindUserInfoViews();
                }
            });
        }
    }


    private void buildPhotoSheet() {
        // The ActionSheet style is set on the activity before the sheet is created, and a new
        // sheet is built on every avatar tap.
        setTheme(R.style.ActionSheetStyleIOS7);
        actionSheet = new ActionSheet(MyInfoActivity.this);
        actionSheet.setCancelButtonTitle(R.string.cache);
        // The item order defines onItemClick's positions: index 0 is the camera and index 1 is the
        // album.
        actionSheet.addItems(R.string.take_a_picture_from_camera, R.string.take_a_picture_from_files);
        actionSheet.setItemClickListener(MyInfoActivity.this);
        actionSheet.setCancelable(true);
    }

    private void openAuthorInfo() {
        Intent intent = new Intent(this, AuthorInfoActivity.class);
        startActivity(intent);
        // Replaces the default launch animation with a slide in from the right.
        overridePendingTransition(com.ixberel.ixberel.R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * 更改三方的账号
     */
    private void updateThirdPartyInfo(final SHARE_MEDIA share_media, final String openid, final String nickName) {
        AppLog.info("tag5", "put3");
        // Returns without a request when openid is empty, when the platform is null, or when the
        // platform has no login type.
        if (CommonUtils.isEmpty(openid) || share_media == null) {
            AppLog.info("tag5", "put1");
            return;
        }
        int type = getPlatformCode(share_media);
        if (type == 0) {   // 判断是否是三方的类型
            AppLog.info("tag5", "put2");
            return;
        }
        // Only a QQ rebind keeps the union id fetched during its OAuth flow; the other platforms
        // send an empty one.
        if (!SHARE_MEDIA.QQ.name().equals(share_media.name())) {
            unionId = "";
        }
        // Rebinding moves the platform account to this user. On success the row and preferences
        // are updated as in bindAccount; on failure a toast is shown, with code 5164 getting its
        // own message. Network errors are ignored.
        BindApi.rebindAccount(type + "", openid, nickName, unionId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {

            }

            @Override
            public void onResponse(Result<String> response) {
                AppLog.info("tag5", "修改三方信息 " + response.data);
                try {
                    if (!CommonUtils.isEmpty(response.data)) {
                        JSONObject rootJson = JSON.parseObject(response.data);
                        boolean isSuccess = rootJson != null && rootJson.getBoolean("success");

                        if (isSuccess) {
                            ToastUtils.showSuccessToast(MyInfoActivity.this, "绑定成功", ToastUtils.ToastType.Clear);
                            if (SHARE_MEDIA.QQ.name().equals(share_media.name())) {    //QQ
                                qqView.setText(nickName);
                                editor.putBoolean("qq", true);
                                editor.putString("qqName", nickName);
                                editor.commit();

                            } else if (SHARE_MEDIA.WEIXIN.name().equals(share_media.name())) {  // 微信
                                weixinView.setText(nickName);
                                editor.putString("weixinName", nickName);
                                editor.putBoolean("weixin", true);
                                editor.commit();

                            } else if (SHARE_MEDIA.SINA.name().equals(share_media.name())) {        // 微博
                                weiboView.setText(nickName);
                                editor.putString("weiboName", nickName);
                                editor.putBoolean("weibo", true);
                                editor.commit();
                            }

                        } else {    // 请求未成功
                            JSONObject errorJson = rootJson.getJSONObject("error");
                            if (errorJson.containsKey("code")) {
                                // 展示错误信息
                                int code = errorJson.getIntValue("code");

                                if (code == 5164) {
                                    ToastUtils.showToast(MyInfoActivity.this, "最后一个登录方式无法绑定", ToastUtils.ToastType.Clear);
                                } else {
                                    ToastUtils.showToast(MyInfoActivity.this, "改绑失败", ToastUtils.ToastType.Clear);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLog.logExceptionCallback(e, response);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent ends handling before the share API sees the result, so both editor replies
        // and OAuth results are processed only when they carry data.
        if (data == null) {
            return;
        }

        if (shareApi != null) {
            shareApi.onActivityResult(requestCode, resultCode, data);
        }

        // Only RESULT_OK replies continue, so a cancelled editor or crop leaves the screen
        // untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Final avatar step. The cropped file is decoded, scaled to the configured maximum head
        // width, and shown at once. It is then kept in headBitmap for the upload and sent with
        // isHeadChanged set to true.
        if (requestCode == cropRequestCode) {
            String path = data.getStringExtra("crop_image");
            int maxWidth = AppConfig.getInstance().getImageHeadWidthMax();

            Bitmap cropBitmap = ImageUtils.scaleBitmapToWidth(BitmapFactory.decodeFile(path), maxWidth);
            headImageView.setImageBitmap(cropBitmap);
            headBitmap = cropBitmap;
            headChanged = true;

            uploadProfile(true);

        } else if (requestCode == albumRequestCode) {
            /****  获取图片  ****/
            Uri uri = data.getData();

            AppLog.info("photo", "uri:" + uri);
            // 取文件路径
            String path = FileUtils.getPathFromUri(this, uri);
            AppLog.info("photo", "path:" + path);
            startClipImage(path, uri);

        } else if (requestCode == cameraRequestCode) {
            String filePath = data.getStringExtra("image_path");
            startClipImage(filePath, null);

        } else if (requestCode == REQUEST_NICKNAME) {   // 昵称
            // The nickname editor's reply only updates the label and the flag; nothing is uploaded
            // here.
            String nickName = data.getStringExtra("nick");
            nicknameView.setText(nickName);
            nicknameChanged = true;

        } else if (requestCode == REQUEST_GENDER) {   // 性别
            String newGenderString = data.getStringExtra("gender");
            // The new value is compared with the label currently shown, so choosing the same value
            // again sends no request. The label is mapped back to 0, 1 or 2; a string that matches
            // none of them leaves gender at its previous value.
            if (!newGenderString.equals(genderView.getText().toString())) {
                genderView.setText(newGenderString);
                genderChanged = true;
                if (CommonUtils.getResources().getString(R.string.female).equals(newGenderString)) {
                    gender = 0;
                } else if (CommonUtils.getResources().getString(R.string.male).equals(newGenderString)) {
                    gender = 1;
                } else if (CommonUtils.getResources().getString(R.string.secrecy).equals(newGenderString)) {
                    gender = 2;
                }

                uploadProfile(false);
            }
        } else if (requestCode == REQUEST_SIGNATURE) {  // 自我说明
            String signatureStr = data.getStringExtra("signature");
            // An unchanged signature is ignored, and a whitespace-only one shows an error dialog
            // and is not uploaded. A non-blank value is stored in the signature field before
            // uploadProfile reads it.
            if (!signatureStr.equals(userInfo.getSignature())) {
                if (signatureStr.trim().length() == 0) {
                    DialogUtil.showDialog(context, R.string.tip,
                            R.string.error_signature_error, R.string.confirm, null, null, null);
                } else {
                    signatureChanged = true;
                    signature = signatureStr;
                    uploadProfile(false);
                }
            }

        } else if (requestCode == REQUEST_PHONE) {  // 手机号设置或修改
            String submitPhone = data.getStringExtra("submitPhone");
            data.getStringExtra("savedVerifyCode");
            // A non-blank phone reply is masked into the row. refreshPhoneView then renders again
            // from UserInfo, setting phoneView from the stored number and updating the password
            // row and its label.
            if (submitPhone.trim().length() != 0) {
                String hidePhone = maskPhone(submitPhone);
                phoneView.setText(hidePhone);
                refreshPhoneView();
            }

            // If UserInfo now reports a password, the row switches to the change-password label in
            // the theme's black.
            if (UserInfo.getInstance().isPassword()) {
                passwordView.setText("修改密码");
                passwordView.setTextColor(ThemeManager.textBlackColor);
            }

        } else if (requestCode == REQUEST_EMAIL) {  //邮箱设置或修改
            String submitEmail = data.getStringExtra("submitEmail");
            data.getStringExtra("savedVerifyCode");

            if (submitEmail.trim().length() != 0) {
                emailView.setText(submitEmail);
            }
        } else if (requestCode == REQUEST_CHANGE_PASS) {
            // Returning from the reset-password verification always shows the change-password
            // label.
            passwordView.setText("修改密码");
            passwordView.setTextColor(ThemeManager.textBlackColor);
        }
    }

    /**
     * 上传修改的个人信息，成功后更新本地信息
     *
     * @param isHeadChanged 是否上传了头像
     */
    private void uploadProfile(final boolean isHeadChanged) {
        // Each call sends the current headBitmap, gender, signature and birthday together, and
        // isHeadChanged tells the API whether the bitmap is new. On success, only the fields
        // flagged as changed are copied from profileInfo into UserInfo, which is then saved and
        // announced with ACTION_USER_INFO_CHANGED. Known error codes each get their own message.
        AccountApi.updateProfile(this, headBitmap, gender, signature, birthday, isHeadChanged, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                // Toasts use the application's context and resources, which do not depend on the
                // activity still being alive.
                Toast.makeText(TankeApplication.instance(), TankeApplication.instance().getResources()
                        .getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Result<String> response) {
                try {
                    JSONObject rootJson = JSON.parseObject(response.data);
                    if (rootJson != null && rootJson.containsKey("success") && rootJson.getBoolean("success")) {
                        if (rootJson.containsKey("profileInfo")) {
                            userInfo = UserInfo.getInstance();
                            JSONObject profileJson = rootJson.getJSONObject("profileInfo");
                            if (isHeadChanged) {
                                userInfo.setHead(StringUtils.getStringOrEmpty(profileJson, "head"));
                            }
                            if (genderChanged) {
                                // Gender is read back from the server's "sex" field, not taken
                                // from the local choice.
                                userInfo.gender = profileJson.getIntValue("sex");
                            }
                            if (signatureChanged) {
                                // A saved signature goes to review. The user is told so, and
                                // setting nickModifyStatus to 0 makes onClick block further
                                // signature edits.
                                CommonUtils.showShortToast("个性签名审核中，通过后即会更新");
                                nickModifyStatus = 0;
                                userInfo.setSignature(StringUtils.getStringOrEmpty(profileJson, "signature"));
                            }
                            // The birthday is applied only when the reply includes it. The
                            // server's timestamp is stored in UserInfo and formatted back into the
                            // row.
                            if (birthdayChanged && profileJson.containsKey("birthday")) {
                                long birthdayTime = profileJson.getLong("birthday");
                                userInfo.setBirthday(birthdayTime);
                                String birthdayStr = CommonUtils.formatDate(birthdayTime);
                                if (birthdayView != null) {
                                    birthdayView.setText(birthdayStr);
                                }
                            }
                            userInfo.saveToDB();
                            LocalBroadcastManager.getInstance(getApplicationContext())
                                    .sendBroadcast(new Intent(ACTION_USER_INFO_CHANGED));
                        }
                    } else {    // 请求未成功
                        // If the root or its error object is missing, the resulting exception
                        // lands in the catch below and is only logged.
                        int code = rootJson.getJSONObject("error").getInteger("code");
                        if (code == 5003) {
                            // Code 5003 logs an "AppError" event with FunctionName set to the
                            // login-expired label, then tells the user the token is invalid.
                            Map<String, String> eventMap = new HashMap<>();
                            eventMap.put("FunctionName", "登录过期");
                            EventTracker.logEventWithParams("AppError", eventMap);
                            Toast.makeText(TankeApplication.instance(), TankeApplication.instance().getResources()
                                    .getString(R.string.error_login_token_invalid), Toast.LENGTH_SHORT).show();
                        } else if (code == 5153) {
                            Toast.makeText(TankeApplication.instance(), TankeApplication.instance().getResources()
                                    .getString(R.string.error_regist_image_error), Toast.LENGTH_SHORT).show();
                        } else if (code == 5167) {
                            Toast.makeText(TankeApplication.instance(), TankeApplication.instance().getResources()
                                    .getString(R.string.error_date_format_error), Toast.LENGTH_SHORT).show();
                        } else if (code == 5225) {
                            CommonUtils.showShortToast("修改失败，签名存在敏感信息");
                        } else if (code == 4911) {
                            DialogUtil.showDialog(MyInfoActivity.this, "提示",
                                    MyInfoActivity.this.getString(R.string.modify_info_forbidden),
                                    "确认", null, null, null);
                        } else {
                            Toast.makeText(TankeApplication.instance(), "内容不合法，请重新输入", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.logExceptionCallback(e, response);
                }
            }
        });
    }

    @Override   // 设置点击监听
    public void onClick(View v) {

        // One Intent is prepared up front, and each branch that opens an editor screen configures
        // it.
        Intent i = new Intent();

        if (v == headPortraitLayout) {  // 设置头像
            // Changing the avatar goes through the album permission request. The listener's
            // onFinish builds and shows the photo sheet, so the sheet appears only when that
            // callback runs.
            setPermissionListener(new Callbacks.Callback2() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    buildPhotoSheet();
                    actionSheet.show();
                }
            });
            methodRequiresAlbumPermission();

        } else if (v == nicknameLayout) {   // 设置昵称
            i.setClass(this, EditNicknameActivity.class);
            startActivityForResult(i, REQUEST_NICKNAME);
            // A flag is reset right after its editor is launched, so it reflects only the latest
            // reply.
            nicknameChanged = false;

        } else if (v == genderLayout) {     // 设置性别
            // Gender uses the generic AlterInfomationActivity, with a title and the current label
            // as the initial value; its reply comes back as the "gender" extra.
            i.setClass(this.getApplicationContext(), AlterInfomationActivity.class);
            i.putExtra("title", getResources().getString(R.string.mine_alter_infomation_gender));
            i.putExtra("initInfo", genderView.getText().toString());
            startActivityForResult(i, REQUEST_GENDER);
            genderChanged = false;

        } else if (v == birthdayLayout) {   // 设置生日
            userInfo = UserInfo.getInstance();
            birthdayChanged = false;
            // The picker is created once and reused. It is cyclic and limited to the years 1900
            // through the current year. Its listener formats the chosen date into birthday, sets
            // the flag and uploads.
            if (datePicker == null) {
                datePicker = new TimePicker(MyInfoActivity.this, TimePicker.PickerMode.YEAR_MONTH_DAY);
                datePicker.setCyclic(true);
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                datePicker.setYearRange(1900, currentYear);
                datePicker.setTimeSelectListener(new TimePicker.TimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        try {
                            birthday = CommonUtils.formatDate(date.getTime());
                            birthdayChanged = true;
                            uploadProfile(false);
                        } catch (Exception e) {
                        }
                    }
                });
            }
            // The picker opens at the user's stored birthday when one is set, and at today's date
            // otherwise.
            Date date = new Date(System.currentTimeMillis());
            if (!CommonUtils.isEmpty(userInfo.getBirthdayString())) {
                date = new Date(userInfo.getBirthday());
            }
            datePicker.show(rootLayout, Gravity.BOTTOM, 0, 0, date);

        } else if (v == signatureLayout) {      //个性签名
            // Signature edits are blocked whenever nickModifyStatus is not 1, including right
            // after a signature has been saved.
            if (nickModifyStatus != 1) {
                CommonUtils.showShortToast("个性签名审核中，无法修改");
                return;
            }

            i.setClass(this.getApplicationContext(), AlterInfomationActivity.class);
            i.putExtra("title", getResources()
                    .getString(R.string.mine_alter_infomation_signature));

            // The editor is prefilled with the shown signature, unless the stored signature is
            // empty and the row shows the placeholder; in that case it starts empty.
            String signatureS = "";
            if (!userInfo.getSignature().equals("") || !signatureView.getText().toString().equals
                    (getResources().getString(R.string.mine_my_infomation_state_message_desc))) {
                signatureS = signatureView.getText().toString();
            }
            i.putExtra("initInfo", signatureS);
            startActivityForResult(i, REQUEST_SIGNATURE);
            signatureChanged = false;

        } else if (v == phoneLayout) {          // 绑定手机
            mobileVerifyStarted = false;
            i.setClass(this.getApplicationContext(), MobileVerifyActivity.class);
            i.putExtra("mobileVerifyFor", MobileVerifyType.ForBindingMobilePhoneViewController.getValue());
            // With no stored phone, the verify screen opens in bind mode; otherwise it asks for
            // the old phone first.
            if (UserInfo.getInstance().getMobilePhone().equals("")) {
                i.putExtra("title", getResources().getString(R.string.band_phone));
                i.putExtra("isPhoneEmpty", true);
            } else {
                i.putExtra("title", R.string.mine_alter_infomation_mobilephone);
                i.putExtra("isPhoneEmpty", false);
                i.putExtra("isNeadInputOldPhone", true);
            }
            i.putExtra("nextStepBtnTitle", getResources().getString(R.string.confirm));
            startActivityForResult(i, REQUEST_PHONE);

        } else if (v == emailLayout) {              // 绑定邮箱 / 解绑邮箱
            // With no email, the verify screen binds one. With an email, the tap asks to unbind it
            // through confirmUnbind's email branch.
            if (UserInfo.getInstance().getEmail().equals("")) {
                i.setClass(this.getApplicationContext(), MobileVerifyActivity.class);
                i.putExtra("mobileVerifyFor", MobileVerifyType.ForBindingEmailViewController.getValue());
                i.putExtra("nextStepBtnTitle", getResources().getString(R.string.confirm));
                i.putExtra("title", getResources().getString(R.string.mine_alter_infomation_email));
                i.putExtra("isChangeBandEmail", true);
                startActivityForResult(i, REQUEST_EMAIL);
                mobileVerifyStarted = false;
            } else {
                confirmUnbind(null, "", true);
            }

        } else if (v == weixinLayout) {     // 微信授权
            UserInfo userInfo = UserInfo.getInstance();
            // A linked WEIXIN account can be unbound only while loginBindcount reports more than
            // one login method; otherwise a dialog says this is the last one. An unlinked account
            // starts OAuth. The QQ and SINA rows below follow the same rule.
            if (userInfo.isWeixin()) {  // 解绑 （登录绑定数大于1才可解绑）
                if (userInfo.loginBindcount() > 1) {
                    confirmUnbind(SHARE_MEDIA.WEIXIN, "3", false);
                } else {
                    DialogUtil.showDialog(MyInfoActivity.this, "这是你的最后的登录方式，无法解除绑定。", null,
                            "确定", null, null, null);
                }
            } else {
                startOauth(SHARE_MEDIA.WEIXIN);
            }

        } else if (v == qqLayout) {     // QQ授权
            UserInfo userInfo = UserInfo.getInstance();
            if (userInfo.isQq()) {  // 解绑
                if (userInfo.loginBindcount() > 1) {
                    confirmUnbind(SHARE_MEDIA.QQ, "4", false);
                } else {
                    DialogUtil.showDialog(MyInfoActivity.this, "这是你的最后的登录方式，无法解除绑定。", null,
                            "确定", null, null, null);
                }
            } else {
                startOauth(SHARE_MEDIA.QQ);
            }

        } else if (v == weiboLayout) {       // 微博授权
            UserInfo userInfo = UserInfo.getInstance();
            if (userInfo.isWeibo()) {  // 解绑
                if (userInfo.loginBindcount() > 1) {
                    confirmUnbind(SHARE_MEDIA.SINA, "1", false);
                } else {
                    DialogUtil.showDialog(MyInfoActivity.this, "这是你的最后的登录方式，无法解除绑定。", null,
                            "确定", null, null, null);
                }
            } else {
                startOauth(SHARE_MEDIA.SINA);
            }
        } else if (v == passwordLayout) {    //密码操作  设置或修改
            // Users who have a password go straight to ChangePassWordActivity. Others verify
            // through MobileVerifyActivity in reset-password mode, and that reply updates the
            // label in onActivityResult.
            if (UserInfo.getInstance().isPassword()) {
                CommonUtils.startActivityOf(ChangePassWordActivity.class);
            } else {
                Intent changePswIntent = new Intent();
                changePswIntent.setClass(this, MobileVerifyActivity.class);
                changePswIntent.putExtra("mobileVerifyFor", MobileVerifyType.ForResetPasswordViewController
                        .getValue());
                changePswIntent.putExtra("title", getResources().getString(R.string
                        .find_password_with_message));
                changePswIntent.putExtra("nextStepBtnTitle", getResources().getString(R.string
                        .next_step));
                changePswIntent.putExtra("isNowLogined", true);     // 是否当前已登录
                changePswIntent.putExtra("isNowLoginedFromMyinfo", true);
                startActivityForResult(changePswIntent, REQUEST_CHANGE_PASS);
            }
        } else if (v == authorInfoLayout) {
            openAuthorInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order of these calls is required. initView applies the theme and sets the content
        // view, and findViews needs that layout. refreshTheme and initListener need the views
        // found there, and fetchUserInfo fills them last.
        initView();
        findViews();
        refreshTheme();
        initListener();

        fetchUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Here the broadcast is sent only when the nickname was the only change. Gender and
        // signature changes go through uploadProfile, which broadcasts after a successful save.
        if (genderChanged || signatureChanged || nicknameChanged) {
            if (nicknameChanged && (!genderChanged && !signatureChanged)) {
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(ACTION_USER_INFO_CHANGED));
            }
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        // Positions follow buildPhotoSheet's item order. The album choice clears the permission
        // listener and requests the album permission again.
        switch (position) {
            case 0: // camera
                openCamera();
                break;
            case 1: // album
                setPermissionListener(null);
                methodRequiresAlbumPermission();
                break;
        }
    }

    @Override
    public void openAlbum() {
        // Inherited hook, overridden here to open the system image picker.
        pickImageFromAlbum();
    }

    /**
     * 更新手机号码
     */
    private void refreshPhoneView() {
        // Reads the phone number before checking the views for null, then renders one of two
        // states: no phone, or a masked number together with the password row.
        userInfo = UserInfo.getInstance();
        String pHoneNum = userInfo.getMobilePhone();
        if ((phoneView == null) || (passwordView == null) || (phoneProtectView == null)) return;
        // With no phone, the row shows the unbound label, a 15dp icon is placed at the left of the
        // protect hint, and the password row is hidden.
        if ("".equals(pHoneNum)) {
            phoneView.setText("未绑定");
            Drawable drawableRight = TankeApplication.getInstance().getResources()
                    .getDrawable(R.drawable.icon_not_protect);
            int drawableWidth = CommonUtils.dpToPx(15.0f);
            int drawableHeight = CommonUtils.dpToPx(15.0f);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to a
            // 15dp square first.
            drawableRight.setBounds(0, 0, drawableWidth, drawableHeight);
            phoneProtectView.setCompoundDrawables(drawableRight, null, null, null);
            phoneProtectView.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
        } else {
            String hidePhone = "";
            hidePhone = maskPhone(pHoneNum);
            phoneView.setText(hidePhone);
            phoneProtectView.setCompoundDrawables(null, null, null, null);
            phoneProtectView.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
            if (passwordView != null) {
                // The label follows isPassword. The color is then chosen by comparing the view's
                // text with the set-password label: if they are equal the text is #eb6100,
                // otherwise it is the theme's black.
                passwordView.setText(userInfo.isPassword() ? "修改密码" : "设置密码");
                if ("设置密码".equals(passwordView.getText())) {
                    passwordView.setTextColor(Color.parseColor("#eb6100"));
                } else {
                    passwordView.setTextColor(ThemeManager.textBlackColor);
                }
            }
        }
    }

    /**
     * 显示作者证件信息入口
     */
    public void refreshNetCheckIsAuthor() {
        // Only makes the author-info row and its divider visible; it never hides them.
        authorInfoLayout.setVisibility(View.VISIBLE);
        authorDivideView.setVisibility(View.VISIBLE);
    }

    /**
     * 解绑邮箱
     */
    private void unbindEmail() {
        // Sends the AccountApi2.getEmail request and treats a success reply as the email being
        // unbound: the row shows the unbound label and the string "null" is saved under "email".
        // Failure replies that carry an error code show a toast, and network errors are ignored.
        AccountApi2.getEmail(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {

            }

            @Override
            public void onResponse(Result<String> response) {
                try {
                    if (!CommonUtils.isEmpty(response.data)) {
                        JSONObject rootJson = JSON.parseObject(response.data);
                        boolean isSuccess = rootJson != null && rootJson.getBoolean("success");

                        if (isSuccess) {
                            ToastUtils.showSuccessToast(MyInfoActivity.this, "解绑成功", ToastUtils.ToastType.Clear);
                            emailView.setText("未绑定");
                            editor.putString("email", "null");
                            editor.commit();

                        } else {    // 请求未成功
                            JSONObject errorJson = rootJson.getJSONObject("error");
                            if (errorJson.containsKey("code")) {
                                // 展示错误信息
                                errorJson.getIntValue("code");
                                ToastUtils.showToast(MyInfoActivity.this, "邮箱解绑失败", ToastUtils.ToastType.Clear);
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLog.logExceptionCallback(e, response);
                }
            }
        });
    }

    /**
     * 提示用户是否解绑
     *
     * @param share_media   三方来源
     * @param isThirdParty  为 true 时解绑邮箱，否则解绑三方账号
     */
    private void confirmUnbind(final SHARE_MEDIA share_media, final String loginType, final boolean isThirdParty) {
        // Shows a confirmation dialog whose cancel action does nothing. Confirm calls unbindEmail
        // when the flag is true, and otherwise calls unbindThirdParty with the given platform and
        // login type.
        DialogUtil.showDialog(MyInfoActivity.this, CommonUtils.getString(R.string.is_unbind),
                null, CommonUtils.getString(R.string.cancel), new DialogUtil.DialogAction() {
                    @Override
                    public void onAction() {
                    }
                }, new String[]{getResources().getString(R.string.confirm)}, new DialogUtil.DialogAction[]{
                        new DialogUtil.DialogAction() {
                            @Override
                            public void onAction() {
                                if (isThirdParty) {
                                    unbindEmail();
                                } else {
                                    unbindThirdParty(share_media, loginType);
                                }
                            }
                        }});
    }

    /**
     * 解绑第三方账号
     */
    private void unbindThirdParty(final SHARE_MEDIA share_media, final String loginType) {
        // Unbinds by login type. On success the matching row's label is reset and false is
        // committed to its preference flag, while the stored name key stays in place. Failure
        // codes go to showBindError with a null openid.
        BindApi.unbindAccount(loginType, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.showToast(MyInfoActivity.this, "网络异常", ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> response) {
                try {
                    if (!CommonUtils.isEmpty(response.data)) {
                        JSONObject rootJson = JSON.parseObject(response.data);
                        boolean isSuccess = rootJson != null && rootJson.getBoolean("success");

                        if (isSuccess) {
                            ToastUtils.showSuccessToast(MyInfoActivity.this, "解绑成功", ToastUtils.ToastType.Clear);
                            if (SHARE_MEDIA.QQ.name().equals(share_media.name())) {      // qq
                                qqView.setText("未绑定");
                                editor.putBoolean("qq", false);
                                editor.commit();

                            } else if (SHARE_MEDIA.WEIXIN.name().equals(share_media.name())) {    // 微信
                                weixinView.setText("未绑定");
                                editor.putBoolean("weixin", false);
                                editor.commit();

                            } else if (SHARE_MEDIA.SINA.name().equals(share_media.name())) {      // 微博
                                weiboView.setText("未绑定");
                                editor.putBoolean("weibo", false);
                                editor.commit();
                            }

                        } else {    //请求未成功
                            JSONObject errorJson = rootJson.getJSONObject("error");
                            if (errorJson.containsKey("code")) {
                                int code = errorJson.getIntValue("code");
                                String phoneNum = "";
                                if (errorJson.containsKey("nickName")) {    // 已被绑定的人的昵称
                                    phoneNum = errorJson.getString("nickName");
                                }
                                // 展示错误信息
                                showBindError(code, share_media, null, phoneNum, "");
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLog.logExceptionCallback(e, response);
                }
            }
        });
    }

    /**
     * 根据第三方类型获取名字
     */
    private String getPlatformName(SHARE_MEDIA shareMedia) {
        // Returns the display name for a platform, or an empty string for null or any other
        // platform, so messages built from it simply leave the name out.
        String type = "";    // default
        if (shareMedia == null) {
            return type;
        }
        if (SHARE_MEDIA.QQ.name().equals(shareMedia.name())) {    // QQ
            type = "QQ";
        } else if (SHARE_MEDIA.WEIXIN.name().equals(shareMedia.name())) {  // 微信
            type = "微信";
        } else if (SHARE_MEDIA.SINA.name().equals(shareMedia.name())) {  // 微博
            type = "微博";
        }
        return type;
    }

}
