package com.valdazo.tanke.ui.mywritepage.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsActivity;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.publish.SelectTopicActivity;

import java.util.ArrayList;

import app.tags.TagGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 25, subjects as an author: SelectStoryToSubjectActivity started by the works manager's
 * create button on its subjects tab, by a logged-in author; it hands the chosen stories to
 * SubjectManagerActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorSubjectJobTest extends JobTest {

    /**
     * The author's stories are listed; saving with none chosen shows the screen's own message;
     * with three chosen, the subject manager opens with them; there the subject's details are filled in
     * (SubjectInfoSettingActivity: name, brief, a type and a topic as their pickers answer) and
     * stored on the server, the manager shows the subject's name, and submitting it (after the
     * confirm dialog) stores the stories in the subject; its edit page numbers them as the create
     * page did, and the author's row of it counts the drafts too.
     */
    @Test
    public void chooseStoriesForASubject() {
        // two drafts of the author's, chosen after 旧楼: 采茶, then 炒青
        server.store().insert("articles", "articleId", JSON.parseObject("{\"userId\":1,\"title\":\"采茶\",\"status\":0}"));
        server.store().insert("articles", "articleId", JSON.parseObject("{\"userId\":1,\"title\":\"炒青\",\"status\":0}"));
        TestHost.logIn("13800000001", "linshen123");
        // the works manager's create button on its subjects tab (WorksManagerActivity.onClick)
        com.valdazo.tanke.ui.mywritepage.WorksManagerActivity works = open(com.valdazo.tanke.ui.mywritepage.WorksManagerActivity.class, new Intent());
        works.viewPager.setCurrentItem(1);
        TestHost.tap(works.createArticleButton);
        ActivityController<SelectStoryToSubjectActivity> selectController = Robolectric.buildActivity(SelectStoryToSubjectActivity.class, TestHost.nextStarted(works, 5000)).setup();
        SelectStoryToSubjectActivity select = selectController.get();
        boolean listed = TestHost.runUntil(() -> TestHost.texts(select).contains("旧楼"), 10000);
        TestHost.print(select);
        assertTrue("the author's stories", listed);
        TestHost.tap(select.findViewById(R.id.btn_save));
        assertEquals("请选择至少一篇故事！", TestHost.toast());

        RecyclerView stories = select.findViewById(R.id.rv_story);
        for (int i = 0; i < stories.getChildCount(); i++) {
            if (TestHost.findText(stories.getChildAt(i), "旧楼") != null) {
                TestHost.tap(stories.getChildAt(i));
            }
        }
        TestHost.tap(TestHost.findText(stories, "采茶"));
        TestHost.tap(TestHost.findText(stories, "炒青"));
        TestHost.openClickGate();
        TestHost.tap(select.findViewById(R.id.btn_save));
        Intent next = TestHost.nextStarted(select, 5000);
        assertNotNull("saving the choice opened no screen", next);
        assertEquals(SubjectManagerActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SubjectManagerActivity> managerController = Robolectric.buildActivity(SubjectManagerActivity.class, next).setup();
        Activity manager = managerController.get();
        // the manager counts the stories handed to it and numbers them in the order chosen, the last on top
        assertTrue("the chosen story in the manager", TestHost.runUntil(() -> TestHost.texts(manager).contains("故事  3"), 5000));
        assertEquals(java.util.Arrays.asList("3. 炒青", "2. 采茶", "1. 旧楼"), numbered(manager));

        // the subject's details: SubjectInfoSettingActivity as the manager starts it (its guide, 填写类型、标签和简介)
        TestHost.print(manager);
        TestHost.tap(manager.findViewById(R.id.tv_subject_guide));
        Intent settingIntent = TestHost.nextStarted(manager, 5000);
        assertNotNull("the details screen", settingIntent);
        assertEquals(SubjectInfoSettingActivity.class.getName(), settingIntent.getComponent().getClassName());
        ActivityController<SubjectInfoSettingActivity> settingController = Robolectric.buildActivity(SubjectInfoSettingActivity.class, settingIntent).setup();
        SubjectInfoSettingActivity setting = settingController.get();
        TestHost.print(setting);
        TestHost.type(setting.findViewById(R.id.civ_title).findViewById(R.id.ci_et_content), "雨夜集");
        TestHost.type(setting.findViewById(R.id.et_brief), "几个下雨夜里的故事。");
        // the type: the first category TagsActivity offers, as it answers, once ForumInfoLoader
        // has answered (the topic row then shows its line about topics and keeps its divider)
        assertTrue("the forum info", TestHost.runUntil(() -> ((android.widget.TextView) setting.findViewById(R.id.tv_select_topic_desc)).length() > 0, 5000));
        assertEquals(android.view.View.VISIBLE, setting.findViewById(R.id.divider_topic).getVisibility());
        TestHost.tap(setting.findViewById(R.id.civ_type).findViewById(R.id.ci_ll_select));
        Intent tags = TestHost.nextStarted(setting, 5000);
        assertNotNull("the type page", tags);
        assertEquals(TagsActivity.class.getName(), tags.getComponent().getClassName());
        ArrayList<TagGroup> groups = (ArrayList<TagGroup>) tags.getSerializableExtra("TagsItemModels");
        assertNotNull("categories offered", groups);
        ArrayList<TagItemModel> chosenType = new ArrayList<>();
        chosenType.add(groups.get(0).getItems().get(0));
        shadowOf(setting).receiveResult(tags, Activity.RESULT_OK, new Intent().putExtra("userSelectTagItems", chosenType));
        // a topic: SelectTopicActivity's answer, topic 1
        TestHost.tap(TestHost.findText(setting.getWindow().getDecorView(), "选择话题"));
        Intent topics = TestHost.nextStarted(setting, 5000);
        assertNotNull("the topic page", topics);
        assertEquals(SelectTopicActivity.class.getName(), topics.getComponent().getClassName());
        ArrayList<TopicDetailModel> chosenTopics = new ArrayList<>();
        chosenTopics.add(JSON.parseObject("{\"tagId\":1,\"tagName\":\"悬疑\"}", TopicDetailModel.class));
        shadowOf(setting).receiveResult(topics, Activity.RESULT_OK, new Intent().putExtra("selected_topic_list", chosenTopics));

        // a name another subject has (星河短篇集) is refused with the page's message, and the page stays
        android.widget.EditText name = setting.findViewById(R.id.civ_title).findViewById(R.id.ci_et_content);
        TestHost.type(name, "星河短篇集");
        TestHost.tap(setting.findViewById(R.id.btn_save));
        assertTrue("the taken name", TestHost.runUntil(() -> "系列名称已存在！".equals(TestHost.toast()), 10000));
        assertEquals(1, server.store().where("subjects", "subjectName", "星河短篇集").size());
        TestHost.type(name, "雨夜集");
        TestHost.openClickGate();
        TestHost.tap(setting.findViewById(R.id.btn_save));
        assertTrue("subject stored", TestHost.runUntil(() -> setting.isFinishing(), 10000));
        JSONObject subject = server.store().first("subjects", "subjectName", "雨夜集");
        assertNotNull("subject stored", subject);
        assertEquals("几个下雨夜里的故事。", subject.getString("subName"));
        assertEquals("1", subject.getString("tags"));
        // the manager shows the named subject
        shadowOf(manager).receiveResult(settingIntent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertTrue("the subject's name in the manager", TestHost.texts(manager).contains("雨夜集"));

        // submitted with its story after the manager's confirm dialog
        TestHost.tap(manager.findViewById(R.id.btn_save));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("the submit dialog", confirm);
        TestHost.tap(TestHost.findText(confirm.getWindow().getDecorView(), "确认"));
        assertTrue("the story stored in the subject", TestHost.runUntil(() -> !server.store().first("subjects", "subjectName", "雨夜集").getJSONArray("articleIds").isEmpty(), 10000));
        assertTrue("submitted", TestHost.runUntil(() -> "提交成功".equals(TestHost.toast()), 5000));
        // the submitted subject waits for review: its manager, as the works list opens it, says so
        SubjectManagerActivity edit = open(SubjectManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubjectManagerActivity.class)
                .putExtra("type", SubjectManagerActivity.TYPE_EDIT).putExtra("subjectId", server.store().first("subjects", "subjectName", "雨夜集").getIntValue("sId")));
        assertTrue("under review", TestHost.runUntil(() -> TestHost.texts(edit).contains("审核中"), 10000));
        // its stories numbered as the create page numbered them
        assertTrue(TestHost.runUntil(() -> numbered(edit).size() == 3, 10000));
        assertEquals(java.util.Arrays.asList("3. 炒青", "2. 采茶", "1. 旧楼"), numbered(edit));
        // the author's own row of the subject (the works manager's subjects tab) counts all its stories, the drafts too
        com.valdazo.tanke.ui.mywritepage.WorksManagerActivity again = open(com.valdazo.tanke.ui.mywritepage.WorksManagerActivity.class, new Intent());
        again.viewPager.setCurrentItem(1);
        assertTrue("the subject's row counts its stories", TestHost.runUntil(() -> TestHost.texts(again).contains("故事  3"), 10000));
        // the story's reader has the subject with the cover it was saved with (the reading record's cover)
        com.valdazo.tanke.ui.detailpage1.DetailActivity reader = open(com.valdazo.tanke.ui.detailpage1.DetailActivity.class, TestHost.feedRow(21, 1));
        assertTrue("the subject's cover in the reader", TestHost.runUntil(() -> reader.article != null && reader.article.getSubjects().stream()
                .anyMatch(s -> "雨夜集".equals(s.getSubjectName()) && !android.text.TextUtils.isEmpty(s.getSubjectCover().getUrl())), 10000));
        settingController.pause().stop().destroy();
        managerController.pause().stop().destroy();
        selectController.pause().stop().destroy();
    }

    /** The manager's story rows as they read, top to bottom ("1. 旧楼"). */
    private static java.util.List<String> numbered(Activity manager) {
        return TestHost.texts(manager.findViewById(R.id.rv_story_list)).stream().filter(t -> t.matches("\\d+\\. .+")).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Ads on a subject's story: in SubjectManagerActivity (started as MyWorksDataFragment.onItemClick
     * starts it) the published story's menu (AdvertMenuClickListener) offers "为本文开启广告"; the
     * server then holds the story with ads on.
     */
    @Test
    public void adsOnASubjectStory() {
        JSONObject stored = server.store().insert("subjects", "sId", JSON.parseObject("{\"userId\":1,\"subjectName\":\"灯下集\","
                + "\"subName\":\"灯下的故事\",\"categoryId\":2,\"tags\":\"1\",\"isEnd\":0,\"articleIds\":[21]}"));
        TestHost.logIn("13800000001", "linshen123");
        SubjectManagerActivity manager = open(SubjectManagerActivity.class, new Intent()
                .putExtra("type", SubjectManagerActivity.TYPE_EDIT).putExtra("subjectId", stored.getIntValue("sId")));
        RecyclerView stories = manager.findViewById(R.id.rv_story_list);
        // the row's title holds the story's place and name (R.string.story_title_in_subject)
        assertTrue("the subject's story", TestHost.runUntil(() -> String.join("\n", TestHost.texts(manager)).contains("旧楼"), 10000));
        // and its details (their late answer redraws the whole list, which during the row's
        // redraw after the ad switch asked the list's one footer view for a second holder: "The
        // specified child already has a parent")
        assertTrue("the subject's details", TestHost.runUntil(() -> TestHost.texts(manager).contains("灯下集"), 10000));
        TestHost.tap(stories.getChildAt(0).findViewById(R.id.iv_operation));
        View open = TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "为本文开启广告");
        assertNotNull("the story's ad entry", open);
        TestHost.tap(open);
        assertTrue("ads on", TestHost.runUntil(() -> server.store().first("articles", "articleId", 21).getIntValue("advertStatus") == 1, 10000));
        assertTrue(TestHost.runUntil(() -> "操作成功".equals(TestHost.toast()), 5000));
    }

    /**
     * An author's stored subject changed in its settings: SubjectManagerActivity started as
     * MyWorksDataFragment.onItemClick starts it (the subjects tab), its nav bar's "operate" text
     * opens SubjectInfoSettingActivity with the subject; there a new brief and a second topic,
     * picked in SelectTopicActivity (started by the settings' topic row, its answer handed back),
     * are saved, and the stand-in server holds the change.
     */
    @Test
    public void storedSubjectChangedInItsSettings() {
        JSONObject stored = server.store().insert("subjects", "sId", JSON.parseObject("{\"userId\":1,\"subjectName\":\"旧楼集\","
                + "\"subName\":\"老房子里的故事\",\"categoryId\":2,\"tags\":\"1\",\"isEnd\":0,\"articleIds\":[21]}"));
        TestHost.logIn("13800000001", "linshen123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SubjectManagerActivity.class)
                .putExtra("type", SubjectManagerActivity.TYPE_EDIT).putExtra("subjectId", stored.getIntValue("sId"));
        ActivityController<SubjectManagerActivity> managerController = Robolectric.buildActivity(SubjectManagerActivity.class, open).setup();
        SubjectManagerActivity manager = managerController.get();
        assertTrue("the subject's details", TestHost.runUntil(() -> TestHost.texts(manager).contains("旧楼集"), 10000));
        // its stories counted, by the detail as by the list
        assertTrue(TestHost.runUntil(() -> TestHost.texts(manager).stream().anyMatch(t -> t.endsWith("旧楼")), 10000));
        assertTrue(TestHost.texts(manager).contains("故事  1"));
        // the guide to the settings shows beside the brief (the empty-brief row, hidden here)
        assertNotNull(TestHost.findText(manager.getWindow().getDecorView(), "查看/修改类型、标签和简介"));
        TestHost.tap(manager.findViewById(R.id.tv_nav_operate));
        Intent settingIntent = TestHost.nextStarted(manager, 5000);
        assertNotNull("the settings screen", settingIntent);
        ActivityController<SubjectInfoSettingActivity> settingController = Robolectric.buildActivity(SubjectInfoSettingActivity.class, settingIntent).setup();
        SubjectInfoSettingActivity setting = settingController.get();
        android.widget.EditText brief = setting.findViewById(R.id.et_brief);
        assertEquals("老房子里的故事", brief.getText().toString());
        TestHost.type(brief, "老房子里的几个故事。");

        // the topic picker, as the settings' topic row starts it; the author adds 科幻
        assertTrue("the topic row", TestHost.runUntil(() -> {
            TestHost.tap(setting.findViewById(R.id.ll_select_topic));
            return shadowOf(setting).peekNextStartedActivity() != null;
        }, 10000));
        Intent topicsIntent = TestHost.nextStarted(setting, 5000);
        assertEquals(SelectTopicActivity.class.getName(), topicsIntent.getComponent().getClassName());
        ActivityController<SelectTopicActivity> topicsController = Robolectric.buildActivity(SelectTopicActivity.class, topicsIntent).setup();
        SelectTopicActivity topics = topicsController.get();
        // the recommended topics stand below the writing activities: the author scrolls down to them
        RecyclerView offered = topics.findViewById(R.id.rv_recommend_topic);
        assertTrue("the topics offered", TestHost.runUntil(() -> {
            offered.scrollToPosition(Math.max(0, topics.recommendItems.indexOf(topics.recommendSection)));
            return TestHost.findText(offered, "科幻") != null;
        }, 10000));
        TestHost.tap(TestHost.findText(offered, "科幻"));
        TestHost.tap(topics.findViewById(R.id.tv_select_topic_confirm));
        assertTrue(topics.isFinishing());
        shadowOf(setting).receiveResult(topicsIntent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());

        TestHost.tap(setting.findViewById(R.id.btn_save));
        assertTrue("the change stored", TestHost.runUntil(() -> "老房子里的几个故事。".equals(stored.getString("subName")), 10000));
        assertEquals("旧楼集", stored.getString("subjectName"));
        assertTrue("both topics stored: " + stored.getString("tags"), java.util.Arrays.asList(stored.getString("tags").split(",")).containsAll(java.util.Arrays.asList("1", "2")));
        topicsController.pause().stop().destroy();
        settingController.pause().stop().destroy();
        managerController.pause().stop().destroy();
    }

    /**
     * A subject of eleven stories, of which SubjectManagerActivity (edit mode) loads the first page
     * of ten: two stories added from the picker and the order saved ("完成", "是") keep the eleventh,
     * not loaded, in the subject.
     */
    @Test
    public void savedOrderKeepsTheStoriesNotLoaded() {
        java.util.List<JSONObject> stories = new ArrayList<>();
        com.alibaba.fastjson.JSONArray ids = new com.alibaba.fastjson.JSONArray();
        for (int i = 1; i <= 13; i++) {
            stories.add(server.store().insert("articles", "articleId", JSON.parseObject("{\"userId\":1,\"title\":\"雨季" + i + "\",\"status\":0}")));
            if (i <= 11) {
                ids.add(stories.get(i - 1).get("articleId"));
            }
        }
        JSONObject stored = server.store().insert("subjects", "sId", JSON.parseObject("{\"userId\":1,\"subjectName\":\"雨季集\","
                + "\"subName\":\"雨季的故事\",\"categoryId\":2,\"tags\":\"1\",\"isEnd\":0}"));
        stored.put("articleIds", ids);
        try {
            TestHost.logIn("13800000001", "linshen123");
            SubjectManagerActivity manager = open(SubjectManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubjectManagerActivity.class)
                    .putExtra("type", SubjectManagerActivity.TYPE_EDIT).putExtra("subjectId", stored.getIntValue("sId")));
            assertTrue("the first page", TestHost.runUntil(() -> TestHost.texts(manager).contains("故事  11"), 10000));
            TestHost.tap(manager.findViewById(R.id.tv_operate));
            Intent pick = TestHost.nextStarted(manager, 5000);
            ArrayList<com.valdazo.tanke.ui.mywritepage.MyDraftDataModel> chosen = new ArrayList<>();
            for (JSONObject story : stories.subList(11, 13)) {
                com.valdazo.tanke.ui.mywritepage.MyDraftDataModel draft = new com.valdazo.tanke.ui.mywritepage.MyDraftDataModel();
                draft.articleid = story.getIntValue("articleId");
                draft.title = story.getString("title");
                chosen.add(draft);
            }
            shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("storyList", chosen));
            TestHost.openClickGate();
            TestHost.tap(manager.findViewById(R.id.btn_save));
            TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
            assertTrue("saved", TestHost.runUntil(() -> "保存成功".equals(TestHost.toast()), 10000));
            assertEquals(13, stored.getJSONArray("articleIds").size());
            assertTrue("the story not loaded", stored.getJSONArray("articleIds").contains(ids.get(0)));
        } finally {
            // (subjectPickedForAnArticle looks for its subject on the list's first screen)
            server.store().list("subjects").remove(stored);
            server.store().list("articles").removeAll(stories);
        }
    }

    /**
     * Choosing the subject an article goes to: SelectSubjectActivity started as
     * PublishInfoActivity.openSubjectSelect starts it (PublishInfoActivity.kt:222, a new draft
     * with no subject; the publish page itself stops on colours the code holds empty) lists the
     * author's subjects; a tap on one and the bar's confirm hand its id and name back (10078).
     */
    @Test
    public void subjectPickedForAnArticle() {
        JSONObject stored = server.store().insert("subjects", "sId", JSON.parseObject("{\"userId\":1,\"subjectName\":\"灯塔集\","
                + "\"subName\":\"海边的故事\",\"categoryId\":2,\"tags\":\"1\",\"isEnd\":0,\"articleIds\":[]}"));
        TestHost.logIn("13800000001", "linshen123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectSubjectActivity.class)
                .putExtra("content_type", 0).putExtra("subject_info", (java.io.Serializable) null).putExtra("select_subject_id", 0);
        ActivityController<SelectSubjectActivity> controller = Robolectric.buildActivity(SelectSubjectActivity.class, open).setup();
        SelectSubjectActivity select = controller.get();
        assertTrue("the author's subjects", TestHost.runUntil(() -> TestHost.findText(select.subjectList, "灯塔集") != null, 10000));
        TestHost.tap(TestHost.findText(select.subjectList, "灯塔集"));
        TestHost.tap(TestHost.findText(select.getWindow().getDecorView(), select.getString(R.string.confirm)));
        assertTrue(select.isFinishing());
        assertEquals(10078, shadowOf(select).getResultCode());
        assertEquals(stored.getIntValue("sId"), shadowOf(select).getResultIntent().getIntExtra("subject_id", 0));
        assertEquals("灯塔集", shadowOf(select).getResultIntent().getStringExtra("subject_name"));
        controller.pause().stop().destroy();
    }

    /**
     * A subject in the writing activity 冬日征文 (waId 1): SubjectManagerActivity opens its settings
     * with the activity; saved there, the settings screen's own result hands the saved subject's
     * activity back, so the manager opens the settings with it again.
     */
    @Test
    public void subjectKeepsItsWritingActivityThroughItsSettings() {
        JSONObject stored = server.store().insert("subjects", "sId", JSON.parseObject("{\"userId\":1,\"subjectName\":\"冬夜集\","
                + "\"subName\":\"冬天的故事\",\"categoryId\":2,\"tags\":\"1\",\"isEnd\":0,\"waId\":1,\"articleIds\":[21]}"));
        try {
            TestHost.logIn("13800000001", "linshen123");
            SubjectManagerActivity manager = open(SubjectManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubjectManagerActivity.class)
                    .putExtra("type", SubjectManagerActivity.TYPE_EDIT).putExtra("subjectId", stored.getIntValue("sId")));
            assertTrue("the subject's details", TestHost.runUntil(() -> TestHost.texts(manager).contains("冬夜集"), 10000));
            TestHost.tap(manager.findViewById(R.id.tv_nav_operate));
            Intent settingIntent = TestHost.nextStarted(manager, 5000);
            SubjectInfoSettingActivity setting = open(SubjectInfoSettingActivity.class, settingIntent);
            TestHost.tap(setting.findViewById(R.id.btn_save));
            assertTrue("saved", TestHost.runUntil(setting::isFinishing, 10000));
            shadowOf(manager).receiveResult(settingIntent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());

            TestHost.openClickGate();
            TestHost.tap(manager.findViewById(R.id.tv_nav_operate));
            EditorActivityModel activity = (EditorActivityModel) TestHost.nextStarted(manager, 5000).getSerializableExtra("activityModel");
            assertEquals(Integer.valueOf(1), activity == null ? null : activity.getWaId());
        } finally {
            // (subjectPickedForAnArticle looks for its subject on the list's first screen)
            server.store().list("subjects").remove(stored);
        }
    }
}
