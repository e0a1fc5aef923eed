package com.valdazo.tanke.ui.loginpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mypage.FgmMine;
import com.valdazo.tanke.widget.clipimage.ClipImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import api.ResponseCallback;
import api.Result;
import app.api.LoginApi;
import app.page.type.MobileVerifyType;
import app.util.AppPrefs;
import org.apache.http.HttpException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

/**
 * Job 18, the screens after MobileVerifyActivity has checked a phone's code (MobileVerifyActivity
 * itself cannot be created under Robolectric: its refreshTheme parses a colour the code holds
 * empty). Each test asks for the code as MobileVerifyActivity.sendVerifyCode does
 * (LoginApi.sendVerificationCode; the stand-in server keeps the code instead of sending it) and
 * starts the next screen with the extras MobileVerifyActivity.onNextClick puts.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifiedNextJobTest extends JobTest {

    /**
     * Setting a password for a user logged in without one: MyLoginActivity.showSetPasswordDialog
     * (MyLoginActivity.java:847) opens MobileVerifyActivity for ForResetPasswordViewController with
     * isNowLogined and isNowLoginedAndFromLogin; its onNextClick (MobileVerifyActivity.java:530)
     * starts ResetPasswordActivity with accountNo, verifyCode, isNowLogined and
     * isFromMobileVerActivity. Two different passwords show the screen's own message; the same
     * one twice is stored by the server, and the new password logs in.
     */
    @Test
    public void setPasswordAfterVerify() {
        TestHost.logInByCode(server, "13800000003");
        String code = requestCode(MobileVerifyType.ForResetPasswordViewController, "13800000003", true);
        Intent intent = new Intent(TankeApplication.instance(), ResetPasswordActivity.class)
                .putExtra("accountNo", "13800000003").putExtra("verifyCode", code)
                .putExtra("isNowLogined", true).putExtra("isFromMobileVerActivity", true);
        ActivityController<ResetPasswordActivity> controller =
                Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup();
        ResetPasswordActivity reset = controller.get();
        TestHost.print(reset);
        EditText password = reset.findViewById(R.id.reset_password_input_password).findViewById(R.id.login_password_edittext);
        EditText again = reset.findViewById(R.id.reset_password_input_password2).findViewById(R.id.login_password_edittext);
        TextView error = reset.findViewById(R.id.reset_password_input_errormsg);
        assertEquals("完成", ((TextView) reset.findViewById(R.id.reset_password_complete_button)).getText().toString());

        TestHost.type(password, "ayuan123");
        TestHost.type(again, "ayuan124");
        TestHost.tap(reset.findViewById(R.id.reset_password_complete_button));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(reset.getString(R.string.password_not_equal), error.getText().toString());

        TestHost.type(again, "ayuan123");
        TestHost.tap(reset.findViewById(R.id.reset_password_complete_button));
        assertTrue("password stored", TestHost.runUntil(() -> "ayuan123".equals(password("13800000003")), 10000));
        assertTrue("success shown", TestHost.runUntil(() -> TestHost.findText(dialogView(),
                reset.getString(R.string.password_set_success)) != null, 5000));
        assertTrue(AppPrefs.getNamedPrefs("userInfo").getBoolean("password", false));
        TestHost.tap(TestHost.findText(dialogView(), reset.getString(R.string.confirm)));
        assertTrue("the screen closes", TestHost.runUntil(reset::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        controller.pause().stop().destroy();

        TankeApplication.instance().logout(reset, false, false);
        TestHost.logIn("13800000003", "ayuan123");
        assertEquals(3, UserInfo.getInstance().userId);
        TankeApplication.instance().logout(reset, false, false);
    }

    /**
     * Registering a new phone: MobileVerifyActivity for ForCompleteDataViewController starts
     * CompleteDataActivity (MobileVerifyActivity.java:524) with phoneNo and verifyCode. The screen
     * asks for nickname, password, gender (its gender sheet) and a head picture; submitting registers
     * the account on the server (LoginApi.registerAccount), which keeps the head, and logs the new
     * user in with that password.
     */
    @Test
    public void completeProfileRegisters() {
        String phone = "13800000750";
        String code = requestCode(MobileVerifyType.ForCompleteDataViewController, phone, false);
        Intent intent = new Intent(TankeApplication.instance(), CompleteDataActivity.class)
                .putExtra("phoneNo", phone).putExtra("verifyCode", code);
        ActivityController<CompleteDataActivity> controller =
                Robolectric.buildActivity(CompleteDataActivity.class, intent).setup();
        CompleteDataActivity complete = controller.get();
        TestHost.print(complete);

        TestHost.type(complete.findViewById(R.id.complete_data_nickname_edittext), "晚风");
        TestHost.type(complete.findViewById(R.id.complete_data_password_edittext), "wanfeng1");
        TestHost.tap(complete.findViewById(R.id.complete_data_input_genger));
        Dialog sheet = ShadowDialog.getLatestDialog();
        TestHost.tap(TestHost.findText(sheet.getWindow().getDecorView(), complete.getString(R.string.female)));
        assertEquals(complete.getString(R.string.female), complete.genderTextView.getText().toString());
        // a head picture: the album's (a PNG of one colour the test registers in the media store), framed on the crop screen
        shadowOf(TankeApplication.instance()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        Uri picture = Uri.withAppendedPath(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "751");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap head = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        head.eraseColor(Color.rgb(200, 60, 40));
        head.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(complete.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        TestHost.tap(complete.avatarButton);
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), complete.getString(R.string.take_a_picture_from_files)));
        Intent pick = TestHost.nextStarted(complete, 5000);
        shadowOf(complete).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = TestHost.nextStarted(complete, 5000);
        ClipImageActivity clip = open(ClipImageActivity.class, crop);
        assertTrue("the picture is shown for framing", TestHost.runUntil(clip.findViewById(R.id.okBtn)::hasOnClickListeners, 10000));
        TestHost.tap(clip.findViewById(R.id.okBtn));
        assertTrue("cropped", TestHost.runUntil(clip::isFinishing, 10000));
        shadowOf(complete).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());

        TestHost.tap(complete.findViewById(R.id.complete_data_complete_button));
        assertTrue("logged in", TestHost.runUntil(() -> UserInfo.getInstance().isLogin(), 10000));
        assertTrue("the screen closes", TestHost.runUntil(complete::isFinishing, 10000));
        JSONObject user;
        synchronized (server.store()) {
            JSONObject account = server.store().first("accounts", "mobilePhone", phone);
            assertNotNull(account);
            assertEquals("wanfeng1", account.getString("password"));
            user = server.store().first("users", "userId", account.get("userId"));
        }
        assertEquals("晚风", user.getString("nickname"));
        assertEquals(0, user.getIntValue("sex"));
        assertEquals(user.getLongValue("userId"), UserInfo.getInstance().userId);
        assertEquals("晚风", UserInfo.getInstance().getNickname());
        // the mine tab (FgmMine, as MainPageActivity adds it) draws the head the server keeps
        JSONObject kept = server.store().first("uploads", "key", user.getString("headUrl").substring(user.getString("headUrl").lastIndexOf('/') + 1));
        assertNotNull("the head kept", kept);
        TestHost.MainContentHost host = open(TestHost.MainContentHost.class, null);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, new FgmMine()).commitNow();
        assertTrue(TestHost.runUntil(() -> host.findViewById(R.id.headImageView) != null, 5000));
        assertTrue("the head shown", TestHost.drawsPicture(host.findViewById(R.id.headImageView), Base64.getDecoder().decode(kept.getString("data"))));
        controller.pause().stop().destroy();
        TankeApplication.instance().logout(complete, false, false);
        assertFalse(UserInfo.getInstance().isLogin());
    }

    /** Asks for a code as MobileVerifyActivity.sendVerifyCode does; the code the server keeps. */
    private static String requestCode(MobileVerifyType type, String phone, boolean fromLogin) {
        boolean[] done = new boolean[1];
        LoginApi.sendVerificationCode(type, phone, "{\"captchaVerifyParam\":\"slide-ok\"}", fromLogin, false, false,
                new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException e, String s) {
                    }

                    @Override
                    public void onResponse(Result<String> response) {
                        done[0] = true;
                    }
                });
        assertTrue("code sent", TestHost.runUntil(() -> done[0], 10000));
        synchronized (server.store()) {
            return server.store().first("verificationCodes", "account", phone).getString("code");
        }
    }

    private static String password(String phone) {
        synchronized (server.store()) {
            return server.store().first("accounts", "mobilePhone", phone).getString("password");
        }
    }

    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? new View(TankeApplication.instance()) : dialog.getWindow().getDecorView();
    }
}
