/*
 * Shows the accounts that were logged in on this device before and switches the session to the one
 * the user picks. After createView binds and themes the views, refresh fills accountList from a
 * serialized list in the arguments or from LoginApi.getLocalLoginAccounts. initAccounts then
 * builds the adapter, the footer and the first selection. Submit routes the selected account by
 * its platform code: code 0 goes through MobileLoginHelper and returns to loginSuccess or
 * loginFailure, while codes 1, 3 and 4 run an OAuth round trip that ends in authListener and
 * handleLoginSuccess. Both success paths refresh coins and user config before the host activity
 * closes, and selectedIndex, currentIndex and selectedAccount are shared by list taps, deletions
 * and submission.
 */
package com.valdazo.tanke.ui.loginpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.UserConfigSync;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AccountModel;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.ui.mypage.MyAccountActivity;
import com.mob.pushsdk.MobPush;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import api.ResponseCallback;
import api.Result;

import app.account.LoginResultSaver;
import app.api.DislikeDataCallback;
import app.api.LoginApi;
import database.MigrationHelper;
import app.gift.DonationApi;
import app.listitem.AccountAdapter;
import app.model2.EventTracker;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import network2.ResponseHandler;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import toast.ToastUtils;

/**
 * Serves as its own click, item-click, account-data and login-result listener, so one instance
 * receives loadData's result, MobileLoginHelper's outcome and the UI events. Every handler
 * dereferences hostActivity, which refresh assigns.
 */
public class LocalAccountFragment extends FgmFather implements View.OnClickListener, DislikeDataCallback, AdapterView.OnItemClickListener, MobileLoginHelper.LoginCallback {

    /**
     * Argument key for a serializable List<AccountModel>; when it is present, refresh uses that
     * list and the int under "allCount" and makes no network load.
     */
    public static final String ACCOUNT_LIST_EXTRA_KEY = "INTENT_ACCOUNT_LIST";

    public TextView tipsView;

    public TextView titleView;

    public ListView listView;

    /**
     * Row the user chose, or -1 before any choice; submitSelection compares it with currentIndex
     * to decide whether a login is needed at all.
     */
    public int selectedIndex = -1;

    public UMShareAPI shareApi = null;

    public List<AccountModel> accountList;

    /**
     * Set when an OAuth flow starts; onResume clears it and dismisses the loading dialog that
     * oauthLogin showed, once the user is back on this fragment.
     */
    public boolean awaitingAuthResult;

    public AccountAdapter accountAdapter;

    public Activity hostActivity;

    /**
     * Starts as an empty AccountModel in refresh and is replaced by the tapped row in onItemClick;
     * submitSelection reads its platform, password, user id and phone number.
     */
    public AccountModel selectedAccount;

    public ConstraintLayout rootLayout;

    public TextView submitButton;

    public TextView otherLoginButton;

    public View footerView;

    /**
     * Total number of stored accounts reported by the source, which can exceed accountList.size().
     * createFooterView builds its label from the excess over 3, so both load paths set this before
     * initAccounts runs.
     */
    public int totalAccountCount;

    public TextView moreAccountsView;

    /**
     * Position of the row that matches the logged-in user, as found by markCurrentAccount, or -1
     * when no row matches; the deletion handler keeps it aligned with the list.
     */
    public int currentIndex = -1;

    /**
     * Set just before a token login so that loginFailure also sends the user to the login screen
     * with loginPhoneNumber.
     */
    public boolean tokenLoginInProgress;

    public String loginPhoneNumber;

    /**
     * OAuth access token captured when oauthLogin's authorization completes; authListener uses it
     * only for the QQ union id lookup.
     */
    public String accessToken;

    /**
     * Push registration id, filled asynchronously through setRegistrationId from refresh; it stays
     * null until that callback runs and is sent with each third-party login request.
     */
    public String registrationId;

    /**
     * Receives the profile map from getPlatformInfo after oauthLogin's authorization succeeds and
     * posts it to the backend login call for that platform. For platforms other than QQ, WEIXIN
     * and SINA, only the toast is shown.
     */
    public UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            CommonUtils.showShortToast(CommonUtils.getString(R.string.author_success));
            if (SHARE_MEDIA.QQ.name().equals(platform.name())) {
                // For QQ the union id is fetched first using the saved access token. Each failure
                // path, including an empty body, a null parse or an exception, still logs in with
                // an empty union id instead of stopping.
                LoginApi.getQqOpenId(accessToken, new ResponseCallback<String>() {
                    @Override
                    public void onResponse(Result<String> response) {
                        try {
                            AppLog.info("tag5", "qq " + response.data);
                            if (!CommonUtils.isEmpty(response.data)) {
                                String body = response.data;
                                // the response wraps its JSON in parentheses
                                body = body.substring(body.indexOf("(") + 1, body.indexOf(")"));
                                // Example: a body of cb({"unionid":"u1"}) leaves {"unionid":"u1"}
                                // between the first "(" and the first ")". A body with no
                                // parentheses makes substring throw, and the catch logs in with an
                                // empty union id.
                                JSONObject json = JSON.parseObject(body);
                                if (json != null) {
                                    String unionId = json.getString("unionid");
                                    loginWithThirdParty(map, unionId);
                                } else {
                                    loginWithThirdParty(map, "");
                                }
                            } else {
                                loginWithThirdParty(map, "");
                            }
                        } catch (Exception e) {
                            loginWithThirdParty(map, "");
                        }
                    }

                    @Override
                    public void onError(HttpException e, String s) {
                        loginWithThirdParty(map, "");
                    }
                });


            } else if (SHARE_MEDIA.WEIXIN.name().equals(platform.name())) {

                // The WEIXIN profile fields are forwarded unchanged. A reply whose success flag is
                // true continues as login source 3; any other reply hides the loading dialog and
                // reports failure with code -1.
                LoginApi.loginWithWeixin(map.get("openid"), map.get("screen_name"), map.get("accessToken"),
                        map.get("gender"), map.get("profile_image_url"), map.get("city"), registrationId, map.get("unionid"), new ResponseCallback<String>() {
                            @Override
                            public void onResponse(Result<String> response) {
                                try {
                                    JSONObject json = JSON.parseObject(response.data);
                                    if (json != null && json.getBoolean("success")) {
                                        handleLoginSuccess(3, json);
                                    } else {
                                        ToastUtils.dismissLoading(hostActivity);
                                        loginFailure(-1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(HttpException e, String s) {
                                ToastUtils.dismissLoading(hostActivity);
                                CommonUtils.showShortToast(CommonUtils.getString(R.string.network_exception));
                            }
                        });

            } else if (SHARE_MEDIA.SINA.name().equals(platform.name())) {
                // The gender string becomes "1" when it equals the fixed literal and "0"
                // otherwise, and the map's "id" value is sent in two parameter positions. A
                // successful reply continues as login source 1.
                LoginApi.loginWithWeibo(map.get("id"),
                        map.get("screen_name"), map.get("accessToken"), "\u7537".equals(map.get("gender")) ? "1" : "0",
                        map.get("description"), map.get("profile_image_url"), map.get("id"), registrationId, new ResponseCallback<String>() {
                            @Override
                            public void onResponse(Result<String> response) {
                                try {
                                    JSONObject json = JSON.parseObject(response.data);
                                    if (json != null && json.getBoolean("success")) {
                                        handleLoginSuccess(1, json);
                                    } else {
                                        ToastUtils.dismissLoading(hostActivity);
                                        loginFailure(-1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(HttpException e, String s) {
                                ToastUtils.dismissLoading(hostActivity);
                                CommonUtils.showShortToast(CommonUtils.getString(R.string.network_exception));
                            }
                        });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable Throwable) {
            CommonUtils.showShortToast(CommonUtils.getString(R.string.author_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Besides the toast, cancelling hides the loading dialog that oauthLogin showed.
            CommonUtils.showShortToast(CommonUtils.getString(R.string.author_cancel));
            ToastUtils.dismissLoading(hostActivity);
        }
    };

    /**
     * Sends the QQ profile and the resolved union id, which may be empty, to the backend, with an
     * empty string in one profile position. Success continues as login source 4; a false success
     * flag hides the loading dialog and reports code -1.
     */
    private void loginWithThirdParty(Map<String, String> map, String unionId) {
        LoginApi.loginWithQq(map.get("screen_name"), map.get("accessToken"), map.get("openid"), unionId, map.get("gender"),
                map.get("profile_image_url"), "", registrationId, new ResponseCallback<String>() {
                    @Override
                    public void onResponse(Result<String> response) {

                        try {
                            JSONObject json = JSON.parseObject(response.data);
                            if (json != null && json.getBoolean("success")) {
                                handleLoginSuccess(4, json);
                            } else {
                                ToastUtils.dismissLoading(hostActivity);
                                loginFailure(-1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(HttpException e, String s) {
                        ToastUtils.dismissLoading(hostActivity);
                        CommonUtils.showShortToast(CommonUtils.getString(R.string.network_exception));
                    }
                });
    }


    /**
     * Reads colours from static ThemeManager fields and dereferences each bound view, so it can
     * run only after createView's findViewById calls.
     */
    private void applyTheme() {
        //加载主题
        rootLayout.setBackgroundColor(ThemeManager.pageBackgroundColor);
        submitButton.setBackground(ThemeManager.getButtonBackground());
        tipsView.setTextColor(ThemeManager.tipsTextColor);
        titleView.setTextColor(ThemeManager.titleTextColor);
        otherLoginButton.setTextColor(ThemeManager.accentTextColor);
    }

    /**
     * resultSource is the platform code the caller passes (4 for QQ, 1 for SINA, 3 for WEIXIN) and
     * only chooses which event is logged. The host closes only after UserConfigSync reports back,
     * and it closes on both load and failure.
     */
    private void handleLoginSuccess(int resultSource, JSONObject json) {
        switch (resultSource) {
            case 4:

                EventTracker.logEvent(hostActivity, "event_202");
                break;
            case 1:
                EventTracker.logEvent(hostActivity, "event_203");
                break;
            case 3:
                EventTracker.logEvent(hostActivity, "event_201");
                break;
        }

        // Logs out the current session before the new login result is stored below.
        TankeApplication.getInstance().logout(hostActivity, false, false);

        EventTracker.logEvent(hostActivity, "event_200");
        ToastUtils.dismissLoading(hostActivity);
        try {
            if (json != null) {
                if (json.getBoolean("success")) {
                    // The LoginResultSaver constructor does the saving; the instance itself is not
                    // kept.
                    new LoginResultSaver(json, hostActivity, resultSource, true);

                    // Uploads the push registration id after the new login has been saved.
                    MobPush.getRegistrationId(LoginApi::uploadDeviceToken);
                    // Coin refresh runs alongside the config fetch and does not block it. A true
                    // success flag copies coinNum into AppPrefs and MigrationHelper, a missing
                    // coinNum reads as 0 through fastjson's getIntValue, and errors are ignored.
                    DonationApi.getCoins(new ResponseCallback<String>() {

                        @Override
                        public void onResponse(Result<String> response) {
                            if (response != null) {
                                try {
                                    String data = response.data;
                                    if (data != null) {
                                        JSONObject result = JSON.parseObject(data);
                                        if (result.containsKey("success") && result.getBooleanValue("success")) {
                                            int currentDian = result.getIntValue("coinNum");
                                            AppPrefs.setDudianbiBalance(currentDian);
                                            MigrationHelper.getInstance(getContext()).setCoinNum(currentDian);
                                        }
                                    }
                                } catch (Exception ignored) {

                                }
                            }
                        }

                        @Override
                        public void onError(HttpException e, String s) {

                        }
                    });

                    // The login broadcast with isLoginOut false is sent only when the config
                    // loads; on failure the host still closes with the switch result.
                    new UserConfigSync().fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
                        @Override
                        public void onLoaded(ArrayList<ChannelItem> subscribeObjList, ArrayList<ChannelItem> unsubscribeObjList) {
                            Intent intent = new Intent();
                            intent.setAction("com.ixberel.login");
                            intent.putExtra("isLoginOut", false);
                            LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                            AppLog.info("tag5", "\u68c0\u67e5\u4e09\u65b9\u767b\u9646\u7ed3\u679c");
                            finishWithSwitchResult();
                        }

                        @Override
                        public void onFailure() {
                            finishWithSwitchResult();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A row is current only when its user name equals the logged-in nickname and its phone number
     * equals the logged-in mobile; every other non-null row is cleared. currentIndex stays
     * unchanged when no row matches, and indexOf returns the first element equal to the match.
     */
    private void markCurrentAccount(List<AccountModel> accountList) {
        if (accountList != null) {
            UserInfo userInfo = UserInfo.getInstance();
            for (AccountModel model : accountList) {
                if (model != null) {
                    if (model.getUserName().equals(userInfo.getNickname()) && model.getPhoneNumber().equals(userInfo.getMobilePhone())) {
                        currentIndex = accountList.indexOf(model);
                        model.setCurrent(true);
                    } else {
                        model.setCurrent(false);
                    }
                }
            }
        }
    }

    /**
     * Sets the global isFromAccountPage flag and result code 10051 before finishing, so the
     * activity that launched the host receives 10051 as its result.
     */
    private void finishWithSwitchResult() {
        TankeApplication.isFromAccountPage = true;
        hostActivity.setResult(10051);
        hostActivity.finish();
    }

    /**
     * Example: with currentIndex 1, tapping row 1 or submitting without a tap closes with the
     * switch result and no login; tapping row 2 with platform 3 starts the WEIXIN OAuth flow. The
     * first guard fires only when nothing was picked and no row matched the logged-in user.
     */
    private void submitSelection() {

        if (selectedIndex == -1 && currentIndex == -1) {
            ToastUtils.showToast(hostActivity, "\u8fd8\u6ca1\u6709\u9009\u62e9\u8d26\u53f7\u54e6");
            return;
        }
        EventTracker.logAppEvent("event_2135");

        if (selectedIndex == currentIndex || selectedIndex == -1) {
            finishWithSwitchResult();
        } else {
            Intent intent = new Intent();
            if (selectedAccount == null) {
                return;
            }
            // Code 0 logs in with the stored password or a saved token, codes 1, 3 and 4 map to
            // SINA, WEIXIN and QQ OAuth, and code 5 opens the login screen prefilled under request
            // 10048; other codes do nothing.
            switch (selectedAccount.getPlatform()) {
                case 0:
                    // With no stored password, the login token saved for this user id is tried.
                    // When there is no valid token, the host is replaced by the login screen with
                    // the phone number filled in.
                    if (StringUtils.isBlank(selectedAccount.getPasswd())) {
                        String loginToken = AppPrefs.getLoginToken(selectedAccount.getUserId());
                        if (StringUtils.isValidText(loginToken)) {
                            tokenLoginInProgress = true;
                            loginPhoneNumber = selectedAccount.getPhoneNumber();
                            new MobileLoginHelper().verifyMobileToken(hostActivity, loginToken, this);
                        } else {
                            gotoPhoneLogin(selectedAccount.getPhoneNumber());
                        }
                    } else {
                        ToastUtils.showLoading(hostActivity, "\u6b63\u5728\u767b\u5f55");
                        new MobileLoginHelper().loginWithRegistrationId(hostActivity, selectedAccount.getPhoneNumber(), selectedAccount.getPasswd(), this);
                    }
                    break;
                case 1:
                    oauthLogin(SHARE_MEDIA.SINA, selectedIndex);
                    break;
                case 3:
                    oauthLogin(SHARE_MEDIA.WEIXIN, selectedIndex);
                    break;
                case 4:
                    oauthLogin(SHARE_MEDIA.QQ, selectedIndex);
                    break;
                case 5:
                    intent.setClass(hostActivity, MyLoginActivity.class);
                    intent.putExtra("isFromSwitchAccount", true);
                    intent.putExtra("phoneNum", selectedAccount.getPhoneNumber());
                    intent.putExtra("INTENT_INT_DISPLAY_TYPE", 0);
                    hostActivity.startActivityForResult(intent, 10048);

                    break;
            }
        }

    }

    /**
     * index is the row to mark current once authorization completes. The profile fetch that
     * follows reports to authListener, which performs the backend login.
     */
    private void oauthLogin(SHARE_MEDIA platform, int index) {
        awaitingAuthResult = true;
        ToastUtils.showLoading(hostActivity, CommonUtils.getResources().getString(R.string.mywrite_submitting));
        shareApi.doOauthVerify(hostActivity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                ToastUtils.showLoading(hostActivity, CommonUtils.getResources().getString(R.string.please_wait_a_moment));
                // The token key here is "access_token", unlike the "accessToken" key that
                // authListener reads from the profile map.
                accessToken = map.get("access_token");
                shareApi.getPlatformInfo(hostActivity, platform, authListener);
                try {
                    for (AccountModel user : accountList) {
                        if (user != null) {
                            user.setCurrent(false);
                        }
                    }

                    // An index outside the list throws and is caught, which leaves every row
                    // unmarked.
                    accountList.get(index).setCurrent(true);
                    accountAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                Toast.makeText(hostActivity, "onError", Toast.LENGTH_SHORT).show();
                ToastUtils.dismissLoading(hostActivity);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                ToastUtils.dismissLoading(hostActivity);
            }
        });
    }

    @Override
    public void initListeners() {
        submitButton.setOnClickListener(this);
        otherLoginButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * Uses hostActivity and totalAccountCount, because the footer is built from them once and is
     * added before setAdapter.
     */
    public final void initAccountList() {
        footerView = createFooterView();
        listView.addFooterView(footerView);
        listView.setDivider(new ColorDrawable(ThemeManager.dividerColor));
        listView.setDividerHeight(CommonUtils.dpToPx(1.0F));
        // Replaces the adapter created in refresh; both share the same accountList.
        accountAdapter = new AccountAdapter(hostActivity, R.id.lv_local_account_manager_root, accountList);
        // A deleted row is removed only after the backend call for its user id succeeds. Indexes
        // after the removed row shift down by one: removing row 0 while selectedIndex is 2 and
        // currentIndex is 1 leaves them at 1 and 0. Removing the row at either index leaves that
        // index unchanged.
        accountAdapter.setListener(new ResponseHandler() {

            @Override
            public void onResult(int status, Map map) {
                try {
                    AccountModel toDelMode = (AccountModel) map.get("AccountModel");
                    if (toDelMode != null) {
                        LoginApi.getUserLoginHistory(toDelMode.getUserId(), new DislikeDataCallback() {
                            @Override
                            public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
                                int removedIndex = accountList.indexOf(toDelMode);
                                accountList.remove(toDelMode);
                                if (removedIndex != -1 && removedIndex < selectedIndex) {
                                    selectedIndex--;
                                }
                                if (removedIndex != -1 && removedIndex < currentIndex) {
                                    currentIndex--;
                                }
                                if (accountAdapter != null) {
                                    accountAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailed(int errorCode) {
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        listView.setAdapter(accountAdapter);

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(hostActivity, MyAccountActivity.class);
                // Passes the number of rows already loaded under the offset key and waits for
                // request code 10050.
                intent.putExtra("INTENT_INT_REQUEST_OFFSET", accountList.size());
                hostActivity.startActivityForResult(intent, 10050);
            }
        });
    }

    /**
     * Finishes the host, then launches MyLoginActivity under request code 10048 with no phone
     * number filled in; overridePendingTransition(0, 0) suppresses the transition animation.
     */
    public final void gotoOtherAccountLogin() {
        Intent intent = new Intent();
        hostActivity.finish();
        intent.setClass(hostActivity, MyLoginActivity.class);
        intent.putExtra("isFromSwitchAccount", true);
        intent.putExtra("INTENT_INT_DISPLAY_TYPE", 0);
        hostActivity.startActivityForResult(intent, 10048);
        hostActivity.overridePendingTransition(0, 0);
    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void clearState() {

    }

    /**
     * Requests local accounts with the arguments 0 and 3. The result comes back to this fragment's
     * onDataSuccessGet, and the footer appears only when the reported total exceeds 3.
     */
    public void loadData() {
        LoginApi.getLocalLoginAccounts(0, 3, this);
    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void loginFailure(int resultCode) {
        // Code 4911 shows a dialog built from the register_login_forbidden string; any other code,
        // including -1 from the third-party paths, shows a toast.
        if (resultCode == 4911) {
            Context context = hostActivity;
            DialogUtil.showDialog(context, "\u767b\u5f55\u5931\u8d25", context.getResources().getString(R.string.register_login_forbidden), "\u786e\u8ba4", null, null, null);
        } else
            ToastUtils.showToast(hostActivity, "\u767b\u9646\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");

        // After a failed token login, the error_login_token_invalid message is also shown and the
        // host is replaced by the login screen with the saved phone number.
        if (tokenLoginInProgress) {
            CommonUtils.showToastRes(R.string.error_login_token_invalid);
            gotoPhoneLogin(loginPhoneNumber);
        }
    }

    /**
     * Callback for MobileLoginHelper logins. Unlike handleLoginSuccess, it does not log out first,
     * log events, set result 10051 or set isFromAccountPage; it only finishes the host once the
     * config fetch reports back.
     */
    @Override
    public void loginSuccess(LoginResultSaver resultSaver) {

        MobPush.getRegistrationId(LoginApi::uploadDeviceToken);

        new UserConfigSync().fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
            @Override
            public void onLoaded(ArrayList<ChannelItem> subscribeObjList, ArrayList<ChannelItem> unsubscribeObjList) {
                Intent intent = new Intent();
                intent.setAction("com.ixberel.login");
                intent.putExtra("isLoginOut", false);
                LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                ToastUtils.dismissLoading(hostActivity);
                hostActivity.finish();
            }

            @Override
            public void onFailure() {
                ToastUtils.dismissLoading(hostActivity);
                hostActivity.finish();
            }
        });
        // Same coin refresh as in handleLoginSuccess, run alongside the config fetch.
        DonationApi.getCoins(new ResponseCallback<String>() {

            @Override
            public void onResponse(Result<String> response) {
                if (response != null) {
                    try {
                        String data = response.data;
                        if (data != null) {
                            JSONObject result = JSON.parseObject(data);
                            if (result.containsKey("success") && result.getBooleanValue("success")) {
                                int currentDian = result.getIntValue("coinNum");
                                AppPrefs.setDudianbiBalance(currentDian);
                                MigrationHelper.getInstance(getContext()).setCoinNum(currentDian);
                            }
                        }
                    } catch (Exception ignored) {

                    }
                }
            }

            @Override
            public void onError(HttpException e, String s) {

            }
        });
    }

    /**
     * Runs as FgmFather's refresh step, right after createView: sets up the list and loads the
     * accounts.
     */
    @Override
    public void refresh() {
        try {
            // Fills registrationId through setRegistrationId whenever the push SDK reports the id.
            MobPush.getRegistrationId(s -> setRegistrationId(s));

            selectedAccount = new AccountModel();
            this.hostActivity = getActivity();
            accountList = new ArrayList<>();
            accountAdapter = new AccountAdapter(hostActivity, R.id.lv_local_account_manager_root, accountList);
            Bundle arguments = getArguments();
            // With a passed-in list, the accounts are shown at once; otherwise initAccounts waits
            // for loadData's result in onDataSuccessGet.
            if (arguments != null && arguments.containsKey(ACCOUNT_LIST_EXTRA_KEY)) {
                accountList.addAll((List<AccountModel>) arguments.getSerializable(ACCOUNT_LIST_EXTRA_KEY));
                totalAccountCount = arguments.getInt("allCount");
                initAccounts();
            } else {
                loadData();
            }

            shareApi = UMShareAPI.get(hostActivity);

            titleView.setText("\u4f7f\u7528\u5df2\u6709\u8d26\u53f7\u767b\u5f55");
            tipsView.setText("\u68c0\u6d4b\u5230\u8fd9\u53f0\u8bbe\u5907\u4e0a\u6709\u767b\u5f55\u8fc7\u7684\u8d26\u53f7\uff0c\u53ef\u4ee5\u76f4\u63a5\u767b\u5f55");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submitSelection();
                break;
            case R.id.tv_use_other_account_login:
                gotoOtherAccountLogin();
                break;
        }
    }

    /**
     * Appends the loaded rows to accountList, which the adapter already wraps, then builds the
     * list. A null list under its key still builds an empty list with the footer.
     */
    @Override
    public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
        if (data != null) {
            List<AccountModel> accountList = (List<AccountModel>) data.get("getLocalLoginAccountList");
            totalAccountCount = (Integer) data.get("getLocalLoginAccountCount");
            if (accountList != null) {
                this.accountList.addAll(accountList);
            }
            initAccounts();
        }
    }

    @Override
    public void onFailed(int errorCode) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions at or beyond accountList.size(), such as the footer row, are ignored. A null
        // row still updates selectedIndex but leaves every row unmarked and selectedAccount
        // unchanged.
        if (accountList.size() > position) {
            selectedIndex = position;
            for (AccountModel user : accountList) {
                if (user != null) {
                    user.setCurrent(false);
                }
            }
            if (accountList.get(position) != null) {
                selectedAccount = accountList.get(position);
                selectedAccount.setCurrent(true);
                accountAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (awaitingAuthResult) {
            ToastUtils.dismissLoading(hostActivity);
            awaitingAuthResult = false;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_local_account, container, false);
        rootLayout = view.findViewById(R.id.cl_all_account_root);
        titleView = view.findViewById(R.id.tv_local_account_manager_title);
        tipsView = view.findViewById(R.id.tv_local_account_manager_tips);
        listView = view.findViewById(R.id.lv_local_account_manager_root);
        submitButton = view.findViewById(R.id.tv_submit);
        otherLoginButton = view.findViewById(R.id.tv_use_other_account_login);
        applyTheme();

        EventTracker.logAppEvent("event_2134");
        return view;
    }

    /**
     * When no row matches the logged-in user, row 0 is selected as if it were tapped. With an
     * empty list, onItemClick's position guard makes this a no-op, so submit then stops at its
     * first guard.
     */
    public final void initAccounts() {
        initAccountList();
        markCurrentAccount(accountList);
        if (noAccountCurrent()) {
            onItemClick(null, null, 0, 0);
        }
    }

    /**
     * Returns true for an empty list as well as for a list with no current row.
     */
    public final boolean noAccountCurrent() {
        for (AccountModel accountModel : accountList) {
            if (accountModel != null && accountModel.isCurrent()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns an empty RelativeLayout when totalAccountCount is 3 or less. Example: a total of 5
     * puts 5 - 3 = 2 in the label, on a 70 dp row with the arrow aligned right, 19 dp from the
     * edge.
     */
    public final View createFooterView() {
        RelativeLayout layout = new RelativeLayout(hostActivity);
        if (totalAccountCount > 3) {
            layout.setBackgroundColor(ThemeManager.pageBackgroundColor);
            TextView tv_more = new TextView(hostActivity);
            TextView tv_arrow = new TextView(hostActivity);
            tv_more.setGravity(Gravity.CENTER);
            moreAccountsView = tv_more;
            tv_more.setText("\u8fd8\u6709" + (totalAccountCount - 3) + "\u4e2a\u8d26\u53f7 \u70b9\u51fb\u67e5\u770b");
            tv_more.setTextColor(ThemeManager.hintTextColor);
            tv_arrow.setBackgroundResource(ThemeManager.arrowRightIcon);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(70.0F));
            layout.setLayoutParams(layoutParams);
            tv_more.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
            arrowParams.rightMargin = (CommonUtils.dpToPx(19.0F));
            tv_arrow.setLayoutParams(arrowParams);
            layout.addView(tv_more);
            layout.addView(tv_arrow);
        }
        return layout;
    }

    /**
     * Same as gotoOtherAccountLogin but fills in the given phone number. submitSelection uses it
     * when no token exists, and loginFailure uses it after a failed token login.
     */
    public void gotoPhoneLogin(String phone) {
        Intent intent = new Intent();
        hostActivity.finish();
        intent.setClass(hostActivity, MyLoginActivity.class);
        intent.putExtra("isFromSwitchAccount", true);
        intent.putExtra("phoneNum", phone);
        intent.putExtra("INTENT_INT_DISPLAY_TYPE", 0);
        hostActivity.startActivityForResult(intent, 10048);
        hostActivity.overridePendingTransition(0, 0);
    }

    public final void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

}
