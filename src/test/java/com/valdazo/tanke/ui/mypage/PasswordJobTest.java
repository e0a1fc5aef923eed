package com.valdazo.tanke.ui.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 19, the password: ChangePassWordActivity as MyInfoActivity opens it for a user with a
 * password (CommonUtils.startActivityOf, MyInfoActivity.java:1207). Two different new passwords
 * show the screen's own toast; the change is kept by the stand-in server, so the new password
 * logs in. (Its own server: the change would break the other classes' logins.)
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobTest extends JobTest {

    @Test
    public void changePassword() {
        TestHost.logIn("13800000001", "linshen123");
        ChangePassWordActivity change = open(ChangePassWordActivity.class, new Intent(TankeApplication.instance(), ChangePassWordActivity.class));
        TestHost.print(change);
        TestHost.type(change.findViewById(R.id.et_old_pwd), "linshen123");
        TestHost.type(change.findViewById(R.id.et_new_pwd), "shenlin456");
        EditText confirm = change.findViewById(R.id.et_new_pwd_2);
        assertEquals("完成", ((android.widget.TextView) change.findViewById(R.id.change_password_button)).getText().toString());

        TestHost.type(confirm, "shenlin457");
        TestHost.tap(change.findViewById(R.id.change_password_button));
        assertEquals("两次输入的密码不同", TestHost.toast());

        TestHost.type(confirm, "shenlin456");
        TestHost.tap(change.findViewById(R.id.change_password_button));
        assertTrue("changed on the server", TestHost.runUntil(() -> "shenlin456".equals(serverPassword()), 10000));
        TestHost.logIn("13800000001", "shenlin456");
    }

    private static String serverPassword() {
        synchronized (server.store()) {
            return server.store().first("accounts", "userId", 1).getString("password");
        }
    }

}
