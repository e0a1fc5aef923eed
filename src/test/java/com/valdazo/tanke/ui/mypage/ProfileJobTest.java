package com.valdazo.tanke.ui.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.loginpage.MobileLoginHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.account.LoginResultSaver;
import standin.server.StandInServer;

/**
 * Job 19, editing the profile from MyInfoActivity (started as MineHeaderItem.openProfile starts
 * it): the nickname (EditNicknameActivity) and the signature (AlterInfomationActivity), both
 * saved on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** An unchanged nickname shows the screen's own toast; a new one is saved and shown. */
    @Test
    public void editNickname() {
        TestHost.openClickGate();
        TestHost.logIn("13800000001", "linshen123");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent(TankeApplication.instance(), MyInfoActivity.class)).setup().get();
        TextView nickname = info.findViewById(R.id.tv_mine_my_infomation_nick);
        assertTrue("the user's nickname shown",
                TestHost.runUntil(() -> "林深".equals(nickname.getText().toString()), 10000));

        info.findViewById(R.id.rl_my_info_nick).performClick();
        Intent edit = shadowOf(info).getNextStartedActivity();
        assertEquals(EditNicknameActivity.class.getName(), edit.getComponent().getClassName());
        EditNicknameActivity editor = Robolectric.buildActivity(EditNicknameActivity.class, edit).setup().get();
        EditText input = editor.findViewById(R.id.et_edit_nickname);
        TextView confirm = editor.findViewById(R.id.tv_edit_nickname_confirm);
        assertTrue("the rule arrives", TestHost.runUntil(() -> editor.nicknameInfo != null, 10000));

        confirm.performClick();
        assertEquals("当前昵称与原昵称相同", TestHost.toast());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after a post
        input.setText("晚风");
        confirm.performClick();
        assertTrue("saved", TestHost.runUntil(editor::isFinishing, 10000));
        assertEquals("提交成功", TestHost.toast());
        assertEquals("晚风", serverUser(1, "nickname"));

        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("晚风", nickname.getText().toString());
    }

    /** The signature typed on AlterInfomationActivity is uploaded by MyInfoActivity. */
    @Test
    public void editSignature() {
        TestHost.openClickGate();
        TestHost.logIn("13800000001", "linshen123");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent(TankeApplication.instance(), MyInfoActivity.class)).setup().get();
        TestHost.runUntil(() -> false, 500);

        info.findViewById(R.id.rl_my_info_state_message).performClick();
        Intent alter = shadowOf(info).getNextStartedActivity();
        assertNotNull(alter);
        ActivityController<AlterInfomationActivity> controller =
                Robolectric.buildActivity(AlterInfomationActivity.class, alter).setup();
        AlterInfomationActivity editor = controller.get();
        ((EditText) editor.findViewById(R.id.et_alter_infomation_signature)).setText("只写短篇");
        editor.findViewById(R.id.tv_alterInfo_right_button).performClick();
        assertTrue(editor.isFinishing());

        shadowOf(info).receiveResult(alter, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue("saved", TestHost.runUntil(() -> "只写短篇".equals(serverUser(1, "signature")), 10000));
        assertTrue(TestHost.runUntil(() -> "只写短篇".equals(UserInfo.getInstance().getSignature()), 5000));
    }


    private static String serverUser(int userId, String key) {
        synchronized (server.store()) {
            return server.store().first("users", "userId", userId).getString(key);
        }
    }
}
