package com.valdazo.tanke.ui.mywritepage.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.loginpage.MobileLoginHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.account.LoginResultSaver;
import standin.server.StandInServer;

/**
 * Job 25, subjects as an author: SelectStoryToSubjectActivity started as WorksManagerActivity
 * starts it (a plain Intent), by a logged-in author; it hands the chosen stories to
 * SubjectManagerActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorSubjectJobTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }


    /**
     * The author's stories are listed; saving with none chosen shows the screen's own message;
     * with one chosen, the subject manager opens with it. (Naming and submitting the subject, in
     * SubjectInfoSettingActivity, is not reached here.)
     */
    @Before
    public void freshClicks() {
        TestHost.openClickGate();
    }

    @Test
    public void chooseStoriesForASubject() {
        TestHost.logIn("13800000001", "linshen123");
        SelectStoryToSubjectActivity select = Robolectric.buildActivity(SelectStoryToSubjectActivity.class, new Intent()).setup().get();
        boolean listed = TestHost.runUntil(() -> TestHost.texts(select).contains("旧楼"), 10000);
        TestHost.print(select);
        assertTrue("the author's stories", listed);
        select.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择至少一篇故事！", TestHost.toast());

        RecyclerView stories = select.findViewById(R.id.rv_story);
        for (int i = 0; i < stories.getChildCount(); i++) {
            if (TestHost.findText(stories.getChildAt(i), "旧楼") != null) {
                stories.getChildAt(i).performClick();
            }
        }
        select.findViewById(R.id.btn_save).performClick();
        Intent next = TestHost.nextStarted(select, 5000);
        assertNotNull("saving the choice opened no screen", next);
        assertEquals(SubjectManagerActivity.class.getName(), next.getComponent().getClassName());
        Activity manager = Robolectric.buildActivity(SubjectManagerActivity.class, next).setup().get();
        // the manager counts the one story handed to it
        assertTrue("the chosen story in the manager", TestHost.runUntil(() -> TestHost.texts(manager).contains("故事  1"), 5000));
    }
}
