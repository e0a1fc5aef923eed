package com.valdazo.tanke.ui.mywritepage.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsActivity;
import com.valdazo.tanke.ui.mywritepage.publish.SelectTopicActivity;

import java.util.ArrayList;

import app.tags.TagGroup;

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


    @Before
    public void freshClicks() {
        TestHost.openClickGate();
    }

    /**
     * The author's stories are listed; saving with none chosen shows the screen's own message;
     * with one chosen, the subject manager opens with it; there the subject's details are filled in
     * (SubjectInfoSettingActivity: name, brief, a type and a topic as their pickers answer) and
     * stored on the server, the manager shows the subject's name, and submitting it (after the
     * confirm dialog) stores the story in the subject.
     */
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

        // the subject's details: SubjectInfoSettingActivity as the manager starts it (its nav bar's "operate" text)
        manager.findViewById(R.id.tv_nav_operate).performClick();
        Intent settingIntent = TestHost.nextStarted(manager, 5000);
        assertNotNull("the details screen", settingIntent);
        assertEquals(SubjectInfoSettingActivity.class.getName(), settingIntent.getComponent().getClassName());
        SubjectInfoSettingActivity setting = Robolectric.buildActivity(SubjectInfoSettingActivity.class, settingIntent).setup().get();
        ((android.widget.EditText) setting.findViewById(R.id.civ_title).findViewById(R.id.ci_et_content)).setText("雨夜集");
        ((android.widget.EditText) setting.findViewById(R.id.et_brief)).setText("几个下雨夜里的故事。");
        // the type: the first category TagsActivity offers, as it answers
        setting.findViewById(R.id.civ_type).findViewById(R.id.ci_ll_select).performClick();
        Intent tags = TestHost.nextStarted(setting, 5000);
        assertNotNull("the type page", tags);
        assertEquals(TagsActivity.class.getName(), tags.getComponent().getClassName());
        ArrayList<TagGroup> groups = (ArrayList<TagGroup>) tags.getSerializableExtra("TagsItemModels");
        assertNotNull("categories offered", groups);
        ArrayList<TagItemModel> chosenType = new ArrayList<>();
        chosenType.add(groups.get(0).getItems().get(0));
        shadowOf(setting).receiveResult(tags, Activity.RESULT_OK, new Intent().putExtra("userSelectTagItems", chosenType));
        // a topic: SelectTopicActivity's answer, topic 1
        setting.findViewById(R.id.ll_select_topic).performClick();
        Intent topics = TestHost.nextStarted(setting, 5000);
        assertNotNull("the topic page", topics);
        assertEquals(SelectTopicActivity.class.getName(), topics.getComponent().getClassName());
        ArrayList<TopicDetailModel> chosenTopics = new ArrayList<>();
        chosenTopics.add(JSON.parseObject("{\"tagId\":1,\"tagName\":\"悬疑\"}", TopicDetailModel.class));
        shadowOf(setting).receiveResult(topics, Activity.RESULT_OK, new Intent().putExtra("selected_topic_list", chosenTopics));

        setting.findViewById(R.id.btn_save).performClick();
        assertTrue("subject stored", TestHost.runUntil(() -> setting.isFinishing(), 10000));
        JSONObject subject = server.store().first("subjects", "subjectName", "雨夜集");
        assertNotNull("subject stored", subject);
        assertEquals("几个下雨夜里的故事。", subject.getString("subName"));
        assertEquals("1", subject.getString("tags"));
        // the manager shows the named subject
        shadowOf(manager).receiveResult(settingIntent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertTrue("the subject's name in the manager", TestHost.texts(manager).contains("雨夜集"));

        // submitted with its story after the manager's confirm dialog
        manager.findViewById(R.id.btn_save).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("the submit dialog", confirm);
        TestHost.findText(confirm.getWindow().getDecorView(), "确认").performClick();
        assertTrue("the story stored in the subject", TestHost.runUntil(() -> !server.store().first("subjects", "subjectName", "雨夜集").getJSONArray("articleIds").isEmpty(), 10000));
        assertTrue("submitted", TestHost.runUntil(() -> "提交成功".equals(TestHost.toast()), 5000));
    }
}
