/*
 * Lists the locally stored login accounts and switches the app to the one the user taps. onCreate
 * reads the starting offset, builds the list with its spacer header, add-account row and paging
 * footer, and requests the first page of 10 accounts. Pages arrive in onDataSuccessGet, and
 * onScroll requests further pages while the footer is in Wait. A tap is routed by the account's
 * platform code: codes 1, 3 and 4 run Umeng OAuth, then ThirdPartyAuthListener and the
 * per-platform callbacks, which end in onLoginResult. Phone accounts go through MobileLoginHelper
 * into loginSuccess or loginFailure, or open MyLoginActivity, whose result returns to
 * onActivityResult. The success paths upload the push registration id, refresh the coins and sync
 * user config, then end in handleLoginSuccess, except that a failed sync after a phone login only
 * finishes this screen.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.UserConfigSync;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AccountModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.loginpage.MobileLoginHelper;
import com.valdazo.tanke.ui.loginpage.MyLoginActivity;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;
import com.mob.pushsdk.MobPush;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import api.Result;
import api.ResponseCallback;

import app.account.LoginResultSaver;
import app.api.DislikeDataCallback;
import app.api.LoginApi;
import app.config4.ActivityStack;
import database.MigrationHelper;
import app.gift.DonationApi;
import app.listitem.AccountAdapter;
import app.report.LoadMoreFooter;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import app.model2.EventTracker;

import network2.ResponseHandler;

import toast.ToastUtils;

import dialog.DialogUtil;

import com.valdazo.tanke.widget.swipemenulistview.SwipeMenu;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuCreator;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

/**
 * 本地存储账号 登录页面
 * <p/>
 * 这个页面要显示本地存储的账号，并点击可以选择某个账号进行登录
 */
public class MyAccountActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener, DislikeDataCallback, AbsListView.OnScrollListener, MobileLoginHelper.LoginCallback {

    /**
     * Intent extra key for the offset of the first account page request; readRequestOffset falls
     * back to 0 when it is absent.
     */
    public static final String INTENT_INT_REQUEST_OFFSET = "INTENT_INT_REQUEST_OFFSET";

    /**
     * Its status is also the paging state read by onScroll: Loading while a page request is
     * outstanding, Wait when another page may follow, and Logo once a page comes back with fewer
     * than 10 accounts.
     */
    public LoadMoreFooter footerView;
    public SwipeMenuListView listView;
    /**
     * Backing list shared with the adapter and changed in place, so each change needs
     * notifyDataSetChanged; pages are appended in arrival order.
     */
    public List<AccountModel> accounts;
    public AccountAdapter adapter;
    public RelativeLayout addAccountView;
    public ImageView addAccountIcon;
    public TextView addAccountText;

    public int requestOffset;
    public UMShareAPI shareApi = null;
    /**
     * OAuth access token stored by authorizeThirdParty's onComplete and read by
     * ThirdPartyAuthListener when the QQ path looks up the openid.
     */
    public String accessToken;
    /**
     * Receives the platform user info that getPlatformInfo delivers after a completed OAuth, and
     * starts the app login from it.
     */
    public UMAuthListener authListener = new ThirdPartyAuthListener(this);

    private void readRequestOffset() {
        requestOffset = getIntent().getIntExtra(INTENT_INT_REQUEST_OFFSET, 0);
    }

    private void refreshAfterLogin() {
        handleLoginSuccess();
    }

    /**
     * The first page request goes out before accounts and adapter are created, so its
     * onDataSuccessGet has to arrive after this method returns; otherwise addAll would meet a null
     * list.
     */
    private void initData() {
        LoginApi.getLocalLoginAccounts(requestOffset, 10, this);

        accounts = new ArrayList<>();
        adapter = new AccountAdapter(this, R.id.my_account_list, accounts);
        // When a row reports an event carrying an AccountModel, that user's login history request
        // is sent. Only if it succeeds is the row dropped from the list; a failure leaves the list
        // unchanged.
        adapter.setListener(new ResponseHandler() {
            @Override
            public void onResult(int status, Map map) {
                final AccountModel account = (AccountModel) map.get("AccountModel");
                if (account == null) {
                    return;
                }
                LoginApi.getUserLoginHistory(account.getUserId(), new DislikeDataCallback() {
                    @Override
                    public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
                        // remove(Object) drops the first element equal to the captured account, so
                        // it still finds the row if earlier rows were removed and positions
                        // shifted.
                        accounts.remove(account);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(int requestID) {

                    }
                });
            }
        });
        listView.setAdapter(adapter);

        // Runs once the adapter exists, so the adapter's rows are themed as well.
        refreshTheme();
    }

    /**
     * The footer starts in Loading because initData's first request is already out. onScroll only
     * requests while the footer is in Wait, so the first page is not fetched twice.
     */
    private void initFooterView() {
        footerView = new LoadMoreFooter(this);
        footerView.setBottomSpace(10);
        footerView.setHideTopLine(true);
        footerView.setClickable(false);
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        // Footers appear in the order they were added, so the add-account row from initView sits
        // above this loading footer.
        listView.addFooterView(footerView);
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        setContentView(R.layout.activity_my_accounts);

        UINavigationView navigationView = (UINavigationView) findViewById(R.id.my_account_navigation);
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navigationView.setTitle(getString(R.string.account_manage));

        addAccountView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_add_new_account, null);
        addAccountIcon = find(addAccountView, R.id.account_add_img);
        addAccountText = find(addAccountView, R.id.tv_account_add);
        listView = find(R.id.my_account_list);
        listView.addFooterView(addAccountView);

        // Spacer row of 17dp above the first account.
        View h = new View(this);
        h.setMinimumHeight(CommonUtils.dpToPx(17.0F));
        h.setEnabled(false);
        listView.addHeaderView(h);

        listView.setOnItemClickListener(this);
        // The list's own pull-to-refresh and pull-to-load are off; paging is driven by onScroll
        // and the footer instead.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setDivider(null);
        listView.setOnScrollListener(this);
        initFooterView();
    }

    /**
     * Reapplies the current ThemeManager colours; the adapter check covers a call made before
     * initData has created it.
     */
    private void refreshTheme() {
        listView.setBackgroundColor(ThemeManager.underBgGray);
        addAccountView.setBackgroundDrawable(ThemeManager.createSelector());

        addAccountIcon.setImageResource(ThemeManager.textColorEEto22Alt);
        addAccountText.setTextColor(ThemeManager.textBlack);
        if (adapter != null) {
            adapter.applyTheme();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the Umeng OAuth flow started by doOauthVerify receives its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Every MyLoginActivity launch here uses request code 10048, and either of these two
        // result codes counts as a completed login.
        if (requestCode == 10048 && (resultCode == 10049 || resultCode == 10047)) {
            refreshAfterLogin();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the offset is read before initData sends the first request, and initView
        // creates listView before initData sets its adapter.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        shareApi = UMShareAPI.get(this);
        readRequestOffset();
        initView();
        initData();
    }

    /**
     * Handles one page of accounts. A full page of 10 puts the footer in Wait, so the next scroll
     * to the end fetches more; a shorter page sets Logo, which ends paging. With 25 stored
     * accounts the pages bring 10, 10 and 5, and paging stops after the third.
     */
    @Override
    public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
        List<AccountModel> models = (List<AccountModel>) map.get("getLocalLoginAccountList");
        // With no list in the reply the footer stays in Loading, so onScroll sends no further page
        // request.
        if (models == null) {
            return;
        }
        if (models.size() < 10) {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        } else {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
        }
        accounts.addAll(models);
        // The current-account flag is recomputed over the whole list, not just the new page.
        markCurrentAccount(accounts);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onFailed(int requestID) {
        // Back to Wait so the next scroll to the bottom retries from the same offset.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // After the shift by 2, negative values are rows before the accounts and are ignored, and
        // values at or past accounts.size() are the rows after them. With 3 accounts, list
        // position 5 becomes 3 and opens the add-account login.
        position -= 2;
        if (position < 0) {
            return;
        }
        if (position >= accounts.size()) {
            // 添加新账号
            Intent intent = new Intent(this, MyLoginActivity.class);
            intent.putExtra("isFromAddAccount", true);
            intent.putExtra("INTENT_INT_DISPLAY_TYPE", 0);
            startActivityForResult(intent, 10048);
            return;
        }
        final AccountModel accountModel = accounts.get(position);
        if (accountModel == null) {
            return;
        }
        // Tapping the account already signed in does no login and just runs the post-login
        // cleanup.
        if (accountModel.isCurrent()) {
            refreshAfterLogin();
            return;
        }
        // Codes 1, 3 and 4 start OAuth for SINA, WEIXIN and QQ, passing the shifted index so the
        // row can be marked current. Code 5 opens the phone login page prefilled with the number,
        // code 0 logs in directly, and any other code does nothing.
        switch (accountModel.getPlatform()) {
            case 1: {
                authorizeThirdParty(SHARE_MEDIA.SINA, position);
                break;
            }
            case 3: {
                authorizeThirdParty(SHARE_MEDIA.WEIXIN, position);
                break;
            }
            case 4: {
                authorizeThirdParty(SHARE_MEDIA.QQ, position);
                break;
            }
            case 5: {
                Intent intent = new Intent();
                intent.setClass(this, MyLoginActivity.class);
                intent.putExtra("isFromSwitchAccount", true);
                intent.putExtra("phoneNum", accountModel.getPhoneNumber());
                intent.putExtra("INTENT_INT_DISPLAY_TYPE", 0);
                startActivityForResult(intent, 10048);
                break;
            }
            case 0: {
                // Without a stored password, the saved login token for that user is tried; with no
                // usable token, the phone login page opens instead.
                if (StringUtils.isBlank(accountModel.getPasswd())) {
                    String loginToken = AppPrefs.getLoginToken(accountModel.getUserId());
                    if (StringUtils.isValidText(loginToken)) {
                        // Set before the token check so loginFailure knows to fall back to the
                        // phone login page for this number.
                        pendingPhoneLogin = true;
                        pendingPhoneNum = accountModel.getPhoneNumber();
                        new MobileLoginHelper().verifyMobileToken(this, loginToken, this);

                    } else {
                        jumpToPhoneNumLoginPage(accountModel.getPhoneNumber());
                    }
                } else {
                    // The loading dialog shown for password login is dismissed by loginFailure, or
                    // by loginSuccess's sync callbacks.
                    ToastUtils.showLoading(this, "");
                    new MobileLoginHelper().loginWithRegistrationId(this,
                            accountModel.getPhoneNumber(), accountModel.getPasswd(), this);
                }
            }
            default:
                break;
        }
    }

    /**
     * Index 0 is the only item setupSwipeMenu creates, the delete button. The signed-in account is
     * not deleted here; a logout option dialog is shown instead. Any other account is removed from
     * the stored preferences and from the list.
     */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        AppLog.info("login_account", position + "");
        if (accounts != null && accounts.size() > position && accounts.get(position) != null) {
            if (accounts.get(position).isCurrent()) {
                DialogUtil.showOptionDialog(this, 0, R.string.settings_logout, R.string.cancle
                        , null, new int[]{}, new DialogUtil.DialogAction[]{});
                return false;
            }
            switch (index) {
                case 0:
                    AppPrefs.removeAccount(accounts.get(position));
                    accounts.remove(position);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last row is visible. With 20 accounts loaded and the footer in Wait, the
        // next request asks for 10 rows from offset 20.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (accounts != null && accounts.size() > 0) {
                if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                    // onScroll fires repeatedly while scrolling, so switching to Loading first
                    // keeps a single page request in flight.
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                    LoginApi.getLocalLoginAccounts(accounts.size(), 10, this);
                }
            }
        }
    }


    /**
     * Set by the token-login branch of onItemClick and read by loginFailure to decide whether to
     * open the phone login page.
     */
    public boolean pendingPhoneLogin;
    public String pendingPhoneNum;

    /**
     * Builds one red 84dp delete item per row and registers this activity for menu and row clicks;
     * onMenuItemClick receives index 0 for that item.
     */
    public final void setupSwipeMenu() {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, int viewType) {
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(ThemeManager.redDelBtnColor));
                // set item width
                openItem.setWidth(CommonUtils.dpToPx(84.0F));
                // set item title
                openItem.setTitle(CommonUtils.getString(R.string.delete));
                // set item title fontsize
                openItem.setTitleSize(16);
                // set item title font color
                openItem.setTitleColor(ThemeManager.white);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * Opens the phone login page with the number prefilled; the result comes back to
     * onActivityResult under request code 10048.
     */
    public void jumpToPhoneNumLoginPage(String number) {
        Intent intent = new Intent();
        intent.setClass(this, MyLoginActivity.class);
        intent.putExtra("isFromSwitchAccount", true);
        intent.putExtra("phoneNum", number);
        intent.putExtra("INTENT_INT_DISPLAY_TYPE", 0);
        startActivityForResult(intent, 10048);
    }

    /**
     * Called by MobileLoginHelper when the token or password login fails; status 4911 shows the
     * forbidden dialog, and any other status a toast.
     */
    @Override
    public void loginFailure(int status) {
        ToastUtils.dismissLoading(this);
        // status 4911为直接提示的内容
        if (status == 4911) {
            DialogUtil.showConfirmDialog(this, "", getString(R.string.register_login_forbidden), "", null, null, null);
        } else {
            ToastUtils.showToast(this, "");
        }
        if (pendingPhoneLogin) {
            jumpToPhoneNumLoginPage(pendingPhoneNum);
        }
    }

    /**
     * Called by MobileLoginHelper after a phone login succeeds. The registration id upload, the
     * config sync and the coin fetch run independently. Only a successful sync broadcasts the
     * login action and runs handleLoginSuccess; a failed sync just finishes this screen.
     */
    @Override
    public void loginSuccess(LoginResultSaver saver) {
        // 注册或登录成功
        MobPush.getRegistrationId(LoginApi::uploadDeviceToken);
        new UserConfigSync().fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
            @Override
            public void onLoaded(ArrayList<ChannelItem> selected, ArrayList<ChannelItem> unselected) {
                Intent intent = new Intent();
                intent.setAction("com.ixberel.login");
                intent.putExtra("isLoginOut", false);
                LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                ToastUtils.dismissLoading(MyAccountActivity.this);
                handleLoginSuccess();
            }

            @Override
            public void onFailure() {
                ToastUtils.dismissLoading(MyAccountActivity.this);
                finish();
            }
        });
        DonationApi.getCoins(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String m) {
            }

            @Override
            public void onResponse(Result<String> result) {
                // A missing or unparsable reply is ignored; on success the coin count is written
                // both to the preferences and to MigrationHelper.
                if (result == null || result.data == null) return;
                try {
                    JSONObject json = JSON.parseObject(result.data);
                    if (json.containsKey("success") && json.getBooleanValue("success")) {
                        int coin = json.getIntValue("coinNum");
                        AppPrefs.setCoinBalance(coin);
                        MigrationHelper.getInstance(MyAccountActivity.this).setCoinNum(coin);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Shared end of a successful switch: it shows the toast and sets the application's
     * isFromAccountPage flag, then finishes the activities above the login screen and those above
     * the main screen.
     */
    public final void handleLoginSuccess() {
        CommonUtils.showLongToast(CommonUtils.getString(R.string.login_success));
        TankeApplication.isFromAccountPage = true;
        ActivityStack.finishAboveLogin();
        ActivityStack.finishActivitiesAboveMain();
    }

    /**
     * An account counts as current only if its user name equals the signed-in nickname and its
     * phone number equals the signed-in mobile number. Of two accounts sharing a nickname, only
     * the one whose number matches is marked.
     */
    public final void markCurrentAccount(List<AccountModel> accountModels) {
        if (accountModels == null) {
            return;
        }
        UserInfo userInfo = UserInfo.getInstance();
        for (AccountModel a : accountModels) {
            if (a == null) {
                continue;
            }
            if (a.getUserName().equals(userInfo.getNickname()) &&
                    a.getPhoneNumber().equals(userInfo.getMobilePhone())) {
                a.setCurrent(true);
            } else {
                a.setCurrent(false);
            }
        }
    }

    /**
     * position is an index into accounts, already shifted by onItemClick. The loading text changes
     * once OAuth completes, and the tapped row is marked current before the app login has a
     * result.
     */
    public final void authorizeThirdParty(final SHARE_MEDIA platform, final int position) {
        ToastUtils.showLoading(this, CommonUtils.getResources().
                getString(R.string.mywrite_submitting));
        shareApi.doOauthVerify(MyAccountActivity.this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                ToastUtils.showLoading(MyAccountActivity.this, CommonUtils.getResources().
                        getString(R.string.please_wait_a_moment));
                // Stored before getPlatformInfo so it is already set when ThirdPartyAuthListener's
                // QQ path reads it.
                accessToken = map.get("access_token");
                shareApi.getPlatformInfo(MyAccountActivity.this, share_media, authListener);
                for (AccountModel a : accounts) {
                    if (a == null) {
                        continue;
                    }
                    a.setCurrent(false);
                }
                if (accounts.get(position) != null) {
                    accounts.get(position).setCurrent(true);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "",
                        Toast.LENGTH_SHORT).show();
                ToastUtils.dismissLoading(MyAccountActivity.this);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                ToastUtils.dismissLoading(MyAccountActivity.this);
            }
        });
    }

    /**
     * Gets the push registration id asynchronously and only then sends the login; QqLoginCallback
     * calls this with the unionid or an empty string.
     */
    void requestPushIdAndLogin(final Map<String, String> userInfo, final String uniqueId) {
        MobPush.getRegistrationId(s -> loginWithThirdParty(userInfo, uniqueId, s));
    }

    /**
     * Maps the platform info keys onto the login request; the reply goes to AccountLoginCallback,
     * which reports success as login type 4.
     */
    private void loginWithThirdParty(Map<String, String> userInfo, String uniqueId, String regId) {
        LoginApi.loginWithQq(userInfo.get("screen_name"), userInfo.get("accessToken"), userInfo.get("openid"),
                uniqueId, userInfo.get("gender"), userInfo.get("profile_image_url"), "", regId,
                new AccountLoginCallback(this));
    }

    /**
     * 三方登录接口返回成功后切换到该账号
     *
     * @param loginType 1 新浪, 3 微信, 4 QQ
     */
    public final void onLoginResult(int loginType, JSONObject response) {
        // A per-type event is logged for types 1, 3 and 4, then event_200 for every call, before
        // the response is checked.
        switch (loginType) {
            case 1:
                EventTracker.logEvent(this, "event_203");
                break;
            case 3:
                EventTracker.logEvent(this, "event_201");
                break;
            case 4:
                EventTracker.logEvent(this, "event_202");
                break;
            default:
                break;
        }
        EventTracker.logEvent(this, "event_200");
        ToastUtils.dismissLoading(this);
        if (response == null) {
            return;
        }
        try {
            // A missing success key throws on unboxing and is printed by the catch below. The
            // loading dialog is dismissed but nothing else happens.
            if (response.getBoolean("success")) {
                // The current session is logged out before LoginResultSaver runs. The saver
                // instance is discarded, so its work happens in its constructor.
                TankeApplication.getInstance().logout(this, Boolean.FALSE, Boolean.FALSE);
                new LoginResultSaver(response, this, loginType, true);
                MobPush.getRegistrationId(LoginApi::uploadDeviceToken);
                DonationApi.getCoins(new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException e, String m) {
                    }

                    @Override
                    public void onResponse(Result<String> result) {
                        if (result == null || result.data == null) return;
                        try {
                            JSONObject json = JSON.parseObject(result.data);
                            if (json.containsKey("success") && json.getBooleanValue("success")) {
                                int coin = json.getIntValue("coinNum");
                                AppPrefs.setCoinBalance(coin);
                                MigrationHelper.getInstance(MyAccountActivity.this).setCoinNum(coin);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
                // refreshAfterLogin runs whether the config sync succeeds or fails; only success
                // broadcasts the login action first.
                new UserConfigSync().fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
                    @Override
                    public void onLoaded(ArrayList<ChannelItem> selected, ArrayList<ChannelItem> unselected) {
                        Intent intent = new Intent();
                        intent.setAction("com.ixberel.login");
                        intent.putExtra("isLoginOut", false);
                        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                        AppLog.info("tag5", "\u68c0\u67e5\u4e09\u65b9\u767b\u5f55\u7ed3\u679c");
                        refreshAfterLogin();
                    }

                    @Override
                    public void onFailure() {
                        refreshAfterLogin();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
