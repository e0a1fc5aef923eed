package com.valdazo.tanke.ui.loginpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.tencent.tauth.Tencent;
import com.valdazo.tanke.ui.mainpage.dislike.BlockManagerActivity;
import com.valdazo.tanke.ui.medal.MedalActivity;
import com.valdazo.tanke.ui.mypage.MyAttentionActivity;
import com.valdazo.tanke.ui.mypage.MyCollectionActivity;
import com.valdazo.tanke.ui.mypage.MyInfoActivity;
import com.valdazo.tanke.ui.mypage.ReadCordActivity;
import com.valdazo.tanke.ui.mypage.download.DownloadActivity;
import com.valdazo.tanke.ui.mypage.helppage.HelpAndSuggestActivity;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;
import com.valdazo.tanke.ui.mypage.wxservice.WXServiceActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.topic.MyFollowActivity;
import com.valdazo.tanke.ui.vip.VipPageActivity;
import com.valdazo.tanke.widget.dialog.LoginAgreementDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import api.Result;
import app.util.AppPrefs;
import app.util.Navigator;
import app.util.SlideJsInterface;
import toast.ToastUtils;

/**
 * Job 18, logging in: by password (MobileLoginActivity), by phone and SMS code (MyLoginActivity,
 * the code the stand-in server "sent"), the one-tap attempt that the FlyVerify stand-in refuses,
 * and logging out again. The logged-in user is what LoginResultSaver stored ("userInfo" prefs,
 * read back through UserInfo).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends JobTest {

    /**
     * Password login, started by the code login page's 密码登录 (MyLoginActivity.startPasswordLogin,
     * the number typed there as "phoneNo"). A too short password first shows the screen's own
     * input error; the stored password logs user 1 in; logging out (TankeApplication.logout, as
     * the account switch calls it) forgets the login. (The settings screen's logout row is not
     * reached: MySettingsActivity stops in refreshTheme on navigationBarColor(""), and its logout
     * dialog holds its choices as empty lists.)
     */
    @Test
    public void passwordLoginAndLogout() {
        com.alibaba.fastjson.JSONObject favorite = new com.alibaba.fastjson.JSONObject(true);
        favorite.put("userId", 1);
        favorite.put("articleId", 22);
        server.store().insert("favorites", null, favorite);
        MyLoginActivity codeLogin = open(MyLoginActivity.class, new Intent(TankeApplication.instance(), MyLoginActivity.class));
        TestHost.runUntil(() -> false, 200);
        TestHost.type(codeLogin.findViewById(R.id.regist_phone_number_edittext), "13800000001");
        TestHost.tap(codeLogin.findViewById(R.id.cb_protocol));
        TestHost.tap(codeLogin.findViewById(R.id.tv_use_password_to_login));
        Intent intent = TestHost.nextStarted(codeLogin, 5000);
        assertEquals(MobileLoginActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MobileLoginActivity> screen = Robolectric.buildActivity(MobileLoginActivity.class, intent).setup();
        MobileLoginActivity login = screen.get();
        TestHost.print(login);
        EditText password = login.findViewById(R.id.login_password_edittext);
        TextView error = login.findViewById(R.id.login_input_errormsg);
        assertEquals("the button has a word", "登录", ((TextView) login.findViewById(R.id.login_complete_button)).getText().toString());

        TestHost.type(password, "123");
        TestHost.tap(login.findViewById(R.id.login_complete_button));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(login.getString(R.string.error_input_phone_number_or_password), error.getText().toString());

        TestHost.type(password, "linshen123");
        TestHost.tap(login.findViewById(R.id.login_complete_button));
        assertTrue("logged in", TestHost.runUntil(() -> UserInfo.getInstance().isLogin(), 10000));
        UserInfo user = UserInfo.getInstance();
        assertEquals(1, user.userId);
        assertEquals("林深", user.getNickname());
        assertEquals("the collection count the mine tab shows", 1, user.favoriteCount);
        assertEquals("token-user-1", AppPrefs.getNamedPrefs("userInfo").getString("userToken", ""));
        assertTrue("the screen closes", TestHost.runUntil(login::isFinishing, 10000));

        // the mine tab (FgmMine, as MainPageActivity adds it) shows the user, and after the
        // logout (its login broadcast) the logged-out header; the new-fans badge stays hidden
        // while no count came (MainPageActivity asks for it)
        TestHost.MainContentHost host = open(TestHost.MainContentHost.class, null);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, new com.valdazo.tanke.ui.mypage.FgmMine()).commitNow();
        assertTrue(TestHost.runUntil(() -> host.findViewById(R.id.mine_profile) != null, 5000));
        View header = (View) host.findViewById(R.id.mine_profile).getParent();
        assertTrue(TestHost.texts(header).contains("林深"));
        TestHost.print(host);
        assertEquals(View.GONE, host.findViewById(R.id.mine_relation_fans_redpoint).getVisibility());
        // a person's touches on the tab: the counts open the follows and the fans, the avatar the
        // profile, each row its screen (the person back on the tab each time, past the start
        // guard of ActivityBase.startActivity)
        TestHost.openClickGate();
        TestHost.tap(host.findViewById(R.id.mine_relation_attention_button));
        assertEquals(MyFollowActivity.class.getName(), TestHost.nextStarted(host, 5000).getComponent().getClassName());
        TestHost.openClickGate();
        TestHost.tap(host.findViewById(R.id.mine_relation_fans_button));
        Intent fans = TestHost.nextStarted(host, 5000);
        assertEquals(MyAttentionActivity.class.getName(), fans.getComponent().getClassName());
        assertTrue(fans.getBooleanExtra("isFromMyPageFrans", false));
        TestHost.openClickGate();
        TestHost.tap(host.findViewById(R.id.headImageView));
        assertEquals(MyInfoActivity.class.getName(), TestHost.nextStarted(host, 5000).getComponent().getClassName());
        RecyclerView rows = host.findViewById(R.id.myRecyclerView);
        Object[][] entries = {{R.string.vip_my_opened, VipPageActivity.class}, {R.string.mine_dudian_coin, MyVirtualIconActivity.class},
                {R.string.mine_favourite, MyCollectionActivity.class}, {R.string.read_record, ReadCordActivity.class},
                {R.string.mine_settings_download, DownloadActivity.class}, {R.string.dislike_manger, BlockManagerActivity.class},
                {R.string.mine_settings_medal, MedalActivity.class}, {R.string.mine_settings_mypage, OtherActivity2.class},
                {R.string.mine_settings_help_and_suggest, HelpAndSuggestActivity.class}, {R.string.wx_service, WXServiceActivity.class}};
        for (Object[] entry : entries) {
            String title = host.getString((Integer) entry[0]);
            TextView row = TestHost.findText(rows, title);
            for (int i = 0; row == null && i < 10; i++) {
                rows.scrollBy(0, rows.getHeight() / 2);
                row = TestHost.findText(rows, title);
            }
            assertNotNull(title, row);
            TestHost.openClickGate();
            TestHost.tap(row);
            Intent started = TestHost.nextStarted(host, 5000);
            assertEquals(title, ((Class<?>) entry[1]).getName(), started == null ? null : started.getComponent().getClassName());
        }
        rows.scrollToPosition(0);
        assertEquals("a VIP", 1, UserInfo.getInstance().getVip());
        TankeApplication.instance().logout(login, false, false);
        assertFalse(UserInfo.getInstance().isLogin());
        assertTrue("logged out on the mine tab", TestHost.runUntil(() -> TestHost.texts(header).contains(login.getString(R.string.not_login)), 5000));
        // the user's VIP is gone with him (the VIP row as FgmMineAdapter builds it for the stored user)
        assertEquals(0, UserInfo.getInstance().getVip());
        screen.pause().stop().destroy();
    }

    /**
     * Phone and code, on MyLoginActivity as Navigator.openLoginOrOneTap starts it (no extras).
     * Next with no number shows the screen's own toast; the slide check's page reports through
     * "slideInterface", the code is requested, a wrong code shows the app's message for it, and
     * the code the server keeps logs user 2 in.
     */
    @Test
    public void phoneAndCodeLogin() {
        Intent intent = new Intent(TankeApplication.instance(), MyLoginActivity.class);
        ActivityController<MyLoginActivity> screen = Robolectric.buildActivity(MyLoginActivity.class, intent).setup();
        MyLoginActivity login = screen.get();
        TestHost.print(login);
        TestHost.runUntil(() -> false, 200);
        TestHost.tap(login.findViewById(R.id.cb_protocol));

        TestHost.tap(login.findViewById(R.id.regist_next_step_button));
        assertEquals("手机号不能为空！", TestHost.toast());

        TestHost.type(login.findViewById(R.id.regist_phone_number_edittext), "13800000002");
        TestHost.tap(login.findViewById(R.id.tvSendVerifyCode));
        WebView slide = login.findViewById(R.id.webView_sliding_box);
        assertEquals(View.VISIBLE, slide.getVisibility());
        // the slide page's script hands its result to the bridge
        ((SlideJsInterface) shadowOf(slide).getJavascriptInterface("slideInterface")).getSlideData("{\"captchaVerifyParam\":\"slide-ok\"}");
        assertTrue("code sent", TestHost.runUntil(() -> sentCode("13800000002") != null, 10000));

        // a wrong code: the server's answer shows the app's own message (ResponseErrorHandler, 5010)
        TestHost.type(login.findViewById(R.id.regist_verify_code_edittext), "000000");
        TestHost.tap(login.findViewById(R.id.regist_next_step_button));
        String wrongCode = login.getString(R.string.error_input_verify_code);
        assertTrue("a wrong code", TestHost.runUntil(() -> wrongCode.equals(TestHost.toast()), 10000));
        assertFalse(UserInfo.getInstance().isLogin());

        TestHost.openClickGate();
        TestHost.type(login.findViewById(R.id.regist_verify_code_edittext), sentCode("13800000002"));
        TestHost.tap(login.findViewById(R.id.regist_next_step_button));
        assertTrue("logged in", TestHost.runUntil(() -> UserInfo.getInstance().isLogin(), 10000));
        assertEquals(2, UserInfo.getInstance().userId);
        assertEquals("13800000002", UserInfo.getInstance().getMobilePhone());
        // the user's settings are fetched before the screen reports the login (10063)
        assertTrue("login reported", TestHost.runUntil(() -> shadowOf(login).getResultCode() == 10063, 10000));
        screen.pause().stop().destroy();
    }

    /**
     * QQ, WeChat and Weibo on MyLoginActivity (as Navigator.openLoginOrOneTap starts it). Before
     * the agreement is ticked a tap first shows the agreement sheet; agreeing there starts the
     * sign-in. Each sign-in reaches the Umeng stand-in (QQ's privacy flag set on Tencent first),
     * which cancels at once (so the loading mask is gone by the time the tap is over); the mask
     * closes and the user stays on the screen, logged out.
     */
    @Test
    public void thirdPartySignInCancelled() {
        ActivityController<MyLoginActivity> screen = Robolectric.buildActivity(MyLoginActivity.class,
                new Intent(TankeApplication.instance(), MyLoginActivity.class)).setup();
        MyLoginActivity login = screen.get();
        TestHost.print(login);
        TestHost.runUntil(() -> false, 200);

        TestHost.tap(login.findViewById(R.id.login_weibo_button));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof LoginAgreementDialog);
        TestHost.openClickGate();
        TestHost.tap(sheet.findViewById(R.id.tv_agree));
        assertTrue("agreed", ((CompoundButton) login.findViewById(R.id.cb_protocol)).isChecked());
        assertTrue("Weibo cancelled", TestHost.runUntil(() -> !ToastUtils.isLoading(login), 5000));

        for (int button : new int[]{R.id.login_qq_button, R.id.login_weixin_button}) {
            TestHost.tap(login.findViewById(button));
            assertTrue("cancelled", TestHost.runUntil(() -> !ToastUtils.isLoading(login), 5000));
        }
        assertTrue(Tencent.isPermissionGranted());
        assertFalse(UserInfo.getInstance().isLogin());
        assertFalse(login.isFinishing());
        screen.pause().stop().destroy();
    }

    /** One-tap: the FlyVerify stand-in refuses, and the code goes on to MyLoginActivity. */
    @Test
    public void oneTapRefusedOpensLogin() {
        Activity host = open(Activity.class, null);
        AppPrefs.setSimplyLoginUsable(true);
        Navigator.openLoginOrOneTap(host);
        Intent next = TestHost.nextStarted(host, 5000);
        assertNotNull(next);
        assertEquals(MyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserInfo.getInstance().isLogin());
    }

    /**
     * One-tap, the server's answer: a body with only an error and no "success" field is a failed
     * login. The code shows its retry toast and nobody is logged in.
     */
    @Test
    public void oneTapAnswerWithoutSuccessFails() {
        Activity host = open(Activity.class, null);
        Navigator.OneTapLoginCallback.LoginResponseCallback answer =
                new Navigator.OneTapLoginCallback.LoginResponseCallback(new Navigator.OneTapLoginCallback(host));
        answer.onResponse(new Result<>("{\"error\":{\"code\":5012,\"msg\":\"账号不存在\"}}"));
        assertTrue("retry toast", TestHost.runUntil(() -> "一键登录失败，请重试".equals(TestHost.toast()), 5000));
        assertFalse(UserInfo.getInstance().isLogin());
    }

    private static String sentCode(String phone) {
        synchronized (server.store()) {
            JSONObject code = server.store().first("verificationCodes", "account", phone);
            return code == null ? null : code.getString("code");
        }
    }

    /**
     * A Weibo or WeChat login answer the server refuses closes the blank page the sign-in runs on
     * (TransparentPageActivity, as AutoLoginView starts it), before the stand-in's cancel does.
     */
    @Test
    public void refusedThirdPartyLoginsCloseTheirPage() {
        for (com.umeng.socialize.bean.SHARE_MEDIA platform : new com.umeng.socialize.bean.SHARE_MEDIA[]{
                com.umeng.socialize.bean.SHARE_MEDIA.SINA, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN}) {
            ActivityController<TransparentPageActivity> screen = Robolectric.buildActivity(TransparentPageActivity.class,
                    new Intent(TankeApplication.instance(), TransparentPageActivity.class)
                            .putExtra("platform", platform)).create();
            TransparentPageActivity page = screen.get();
            assertFalse(page.isFinishing());
            AuthListener listener = new AuthListener(page);
            (platform == com.umeng.socialize.bean.SHARE_MEDIA.SINA ? new SinaLoginCallback(listener) : new WeixinLoginCallback(listener))
                    .onResponse(new Result<>("{\"success\":false}"));
            assertTrue(platform.toString(), page.isFinishing());
            screen.destroy();
        }
    }
}
