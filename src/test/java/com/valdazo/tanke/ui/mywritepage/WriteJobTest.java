package com.valdazo.tanke.ui.mywritepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.ActivityWebView;
import com.valdazo.tanke.ui.AuthorArea.ApplyForAuthorActivity;
import com.valdazo.tanke.ui.AuthorArea.CreationCenterActivity;
import com.valdazo.tanke.ui.mypage.FgmMine;
import com.valdazo.tanke.ui.mywritepage.publish.ArticleCopyActivity;
import com.valdazo.tanke.ui.mywritepage.publish.commonlist.CommonListActivity;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mywritepage.askforpaper.CallPaperInfoActivity;
import com.valdazo.tanke.ui.mywritepage.publish.PublishInfoActivity;
import com.valdazo.tanke.ui.topic.TopicActivity;
import com.valdazo.tanke.ui.mywritepage.rewrite.ArticleRewriteActivity;
import com.valdazo.tanke.ui.mywritepage.subject.SubjectManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/**
 * Job 23, writing, by a logged-in author: MyWriteActivity started as HeaderAuthorArea starts it
 * (a plain Intent), the draft list, history and preview, the works manager (started as
 * FgmAuthorArea starts it) with the reader and the rewrite page, and a call for papers.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteJobTest extends JobTest {

    /**
     * Writes an article in the editor the author area's header opens (HeaderAuthorArea.onClick,
     * its short-story entrance, in the creation centre), taps publish with an empty title (the
     * editor's own message), saves it, finds
     * the draft in MyDraftActivity (started as MyWriteActivity.openDraftList starts it) and goes
     * on to publish: the editor starts PublishInfoActivity with the title and text. (Creating
     * PublishInfoActivity stops in refreshTheme on colour strings the code holds empty,
     * Color.parseColor(""), so the publish itself is not reached.)
     */
    @Test
    public void writeSaveAndPublish() {
        TestHost.logIn("13800000001", "linshen123");
        // the user has granted the media permissions the editor asks for (MyWriteActivity.methodRequiresWritePermission)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        CreationCenterActivity centre = open(CreationCenterActivity.class, new Intent());
        assertTrue("the author area's header", TestHost.runUntil(() -> centre.authorAreaFragment.headerView != null, 10000));
        TestHost.print(centre);
        TestHost.tap(TestHost.findText(centre.getWindow().getDecorView(), "写短篇"));
        Intent start = TestHost.nextStarted(centre, 5000);
        assertEquals(MyWriteActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<MyWriteActivity> writeController = Robolectric.buildActivity(MyWriteActivity.class, start).setup();
        MyWriteActivity write = writeController.get();
        View root = write.getWindow().getDecorView();
        TestHost.print(write);
        TestHost.type(write.contentEditText, "海边有一座灯塔，夜里总亮着。");
        TestHost.tap(TestHost.findText(root, write.getString(R.string.mywrite_publish)));
        TestHost.runUntil(() -> TestHost.toast() != null, 2000);
        assertEquals(write.getString(R.string.mywrite_title_empty), TestHost.toast());

        TestHost.type(write.titleEditText, "灯塔");
        TestHost.tap(TestHost.findText(root, "保存"));
        assertTrue("draft saved on the server", TestHost.runUntil(() -> article("灯塔") != null, 10000));
        assertEquals(0, article("灯塔").getIntValue("status"));
        // a draft stays out of the search (DiscoveryApi.search, which finds stories by their text)
        String[] found = new String[1];
        app.api.DiscoveryApi.search("夜里总亮着", new api.ResponseCallback<String>() {
            @Override
            public void onResponse(api.Result<String> result) {
                found[0] = result.data;
            }

            @Override
            public void onError(org.apache.http.HttpException error, String msg) {
            }
        });
        assertTrue(TestHost.runUntil(() -> found[0] != null, 10000));
        assertFalse(found[0], found[0].contains("\"articleid\":" + article("灯塔").get("articleId")));

        ActivityController<MyDraftActivity> draftsController = Robolectric.buildActivity(MyDraftActivity.class, new Intent()).setup();
        Activity drafts = draftsController.get();
        assertTrue("the draft in the draft list", TestHost.runUntil(() -> TestHost.texts(drafts).contains("灯塔"), 10000));
        TestHost.print(drafts);
        // a draft without an opinion hides the opinion box, its title with it
        assertFalse(drafts.findViewById(R.id.tv_opinion_title).isShown());

        // the author area fetched the author's status (FgmAuthorArea), so publish goes on at once
        assertTrue("author status fetched", TestHost.runUntil(() -> UserInfo.getInstance().authorApproveStatus == 1, 10000));
        TestHost.tap(TestHost.findText(root, write.getString(R.string.mywrite_publish)));
        Intent publish = TestHost.nextStarted(write, 10000);
        assertNotNull("publish started no screen", publish);
        assertEquals(PublishInfoActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("灯塔", publish.getStringExtra("title"));
        assertEquals("海边有一座灯塔，夜里总亮着。", publish.getStringExtra("article_text"));
        draftsController.pause().stop().destroy();
        writeController.pause().stop().destroy();
    }

    /**
     * A draft saved twice in the editor is listed in MyDraftActivity (started as
     * MyWriteActivity.openDraftList starts it), and a tap on its row reopens it in the editor
     * (MyDraftActivity.openEditor); there the "more" menu's history (Navigator.openDraftHistoryList)
     * lists both saved versions, the older one opens in DraftPreviewActivity, and restoring it hands
     * its text back to the editor. (The editor and the preview turn the stored HTML into text in
     * HtmlParser.parseHtml, which stops on a tag name the code holds empty,
     * getElementsByTag(""), so the texts themselves are not shown: the test checks the titles,
     * the word counts and the draft the editor holds.)
     */
    @Test
    public void draftReopenedWithItsHistory() {
        TestHost.logIn("13800000001", "linshen123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        ActivityController<MyWriteActivity> first = Robolectric.buildActivity(MyWriteActivity.class, new Intent()).setup();
        MyWriteActivity write = first.get();
        TestHost.type(write.titleEditText, "渡口");
        TestHost.type(write.contentEditText, "第一稿：渡口只有一条船。");
        TestHost.tap(TestHost.findText(write.getWindow().getDecorView(), "保存"));
        // The server holds it before the editor has its answer; a save while one runs is dropped.
        assertTrue("first version saved", TestHost.runUntil(() -> article("渡口") != null && !write.isSaving, 10000));
        TestHost.openClickGate();
        TestHost.type(write.contentEditText, "第二稿：渡口的船在夜里不开。");
        TestHost.tap(TestHost.findText(write.getWindow().getDecorView(), "保存"));
        assertTrue("second version saved", TestHost.runUntil(() -> article("渡口").getString("content").contains("第二稿"), 10000));
        first.pause().stop().destroy();

        ActivityController<MyDraftActivity> list = Robolectric.buildActivity(MyDraftActivity.class, new Intent()).setup();
        MyDraftActivity drafts = list.get();
        assertTrue("the draft listed", TestHost.runUntil(() -> TestHost.texts(drafts).contains("渡口"), 10000));
        // its brief, which the server made from the text, follows the second text
        assertTrue(TestHost.texts(drafts).toString(), TestHost.texts(drafts).contains("第二稿：渡口的船在夜里不开。"));
        clickRow(drafts.listView, "渡口");
        Intent edit = TestHost.nextStarted(drafts, 5000);
        assertNotNull("the row opened no screen", edit);
        assertEquals(MyWriteActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(article("渡口").getIntValue("articleId"), edit.getIntExtra("articleid", 0));
        ActivityController<MyWriteActivity> second = Robolectric.buildActivity(MyWriteActivity.class, edit).setup();
        MyWriteActivity reopened = second.get();
        // the editor's bar gets its actions once the draft is loaded (MyWriteActivity.prepareDraftUi)
        assertTrue("the draft loaded", TestHost.runUntil(() -> TestHost.findText(reopened.getWindow().getDecorView(), "保存") != null, 10000));

        // the "more" icon (the bar's last action, set once the draft is loaded) and its history entry
        assertTrue("the editor's actions", TestHost.runUntil(() -> reopened.navigationBar.getActionView() != null, 5000));
        TestHost.openClickGate();
        TestHost.tap(reopened.navigationBar.getActionView());
        TestHost.tap(TestHost.findText(reopened.morePopup.getContentView(), "历史版本"));
        Intent historyIntent = TestHost.nextStarted(reopened, 5000);
        assertNotNull("history opened no screen", historyIntent);
        assertEquals(DraftHistoryListActivity.class.getName(), historyIntent.getComponent().getClassName());
        ActivityController<DraftHistoryListActivity> historyController = Robolectric.buildActivity(DraftHistoryListActivity.class, historyIntent).setup();
        DraftHistoryListActivity history = historyController.get();
        assertTrue("both versions listed", TestHost.runUntil(() -> TestHost.texts(history).containsAll(java.util.Arrays.asList("14字", "12字")), 10000));
        TestHost.print(history);
        // the older version, the second row (a while after the last start: ActivityBase drops rapid ones)
        TestHost.openClickGate();
        TestHost.tap(history.rvDraftHistory.getChildAt(1));
        Intent previewIntent = TestHost.nextStarted(history, 5000);
        assertNotNull("the version opened no preview", previewIntent);
        assertEquals(DraftPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        ActivityController<DraftPreviewActivity> previewController = Robolectric.buildActivity(DraftPreviewActivity.class, previewIntent).setup();
        DraftPreviewActivity preview = previewController.get();
        assertTrue("the older version previewed", TestHost.runUntil(() -> TestHost.texts(preview).containsAll(java.util.Arrays.asList("渡口", "12字")), 10000));
        TestHost.print(preview);
        // a draft outside a series hides the series bar, its name with it
        assertFalse(preview.findViewById(R.id.tv_select_series).isShown());

        TestHost.tap(preview.findViewById(R.id.tv_restore));
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue("the older text back in the editor's draft", TestHost.runUntil(() -> reopened.draft.articleContent.contains("第一稿：渡口只有一条船。"), 5000));
        previewController.pause().stop().destroy();
        historyController.pause().stop().destroy();
        second.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    /**
     * A picture picked into the text (MyWriteActivity.onImageClick, the photo panel's tap) goes up
     * with the draft's save (/qiniu/upload) and the draft keeps it as its picture.
     */
    @Test
    public void pictureInTheTextUploadedWithTheDraft() throws Exception {
        TestHost.logIn("13800000001", "linshen123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        MyWriteActivity write = open(MyWriteActivity.class, new Intent());
        java.io.File png = new java.io.File(write.getCacheDir(), "pier.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        TestHost.type(write.titleEditText, "码头");
        TestHost.type(write.contentEditText, "码头的灯。");
        write.contentEditText.setSelection(5);
        write.onImageClick(png.getPath());
        TestHost.tap(TestHost.findText(write.getWindow().getDecorView(), "保存"));
        assertTrue("draft saved with its picture", TestHost.runUntil(() -> article("码头") != null
            && article("码头").getJSONArray("pics") != null && !article("码头").getJSONArray("pics").isEmpty(), 10000));
        assertEquals(1, article("码头").getJSONArray("pics").size());
        String url = article("码头").getJSONArray("pics").getString(0);
        assertEquals(1, server.store().where("uploads", "key", url.substring(url.lastIndexOf('/') + 1)).size());
        // (taken off again: the works manager's first screen of rows holds the other tests' articles)
        server.store().list("articles").remove(article("码头"));
    }

    /**
     * The author's published article in the works manager (WorksManagerActivity, started as
     * FgmAuthorArea starts it: a plain Intent), its articles tab; a tap on it opens the reader
     * (MyWorksDataFragment.onItemClick), which shows its text. (The manager's tab titles stop on a
     * colour the code holds empty, ThemeManager.getThemeColor("", ""), when the counts arrive;
     * RequestService catches that, and the tabs' lists are there.)
     */
    @Test
    public void publishedArticleInWorksManagerAndReader() {
        TestHost.logIn("13800000001", "linshen123");
        ActivityController<WorksManagerActivity> managerController = Robolectric.buildActivity(WorksManagerActivity.class, new Intent()).setup();
        WorksManagerActivity manager = managerController.get();
        assertTrue("the published article listed", TestHost.runUntil(() -> TestHost.texts(manager).contains("旧楼"), 10000));
        assertTrue(TestHost.texts(manager).contains("已发布"));
        TestHost.print(manager);
        // the row's time: the article's post time (article 21, as stored)
        assertTrue(TestHost.texts(manager).contains(app.util.TimeUtils.relativeTimeAgo(1764000000000L)));
        clickRow(manager.getWindow().getDecorView(), "旧楼");
        Intent read = TestHost.nextStarted(manager, 5000);
        assertNotNull("the row opened no screen", read);
        assertEquals(DetailActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(21, read.getIntExtra("articleId", 0));
        ActivityController<DetailActivity> readerController = Robolectric.buildActivity(DetailActivity.class, read).setup();
        DetailActivity reader = readerController.get();
        assertTrue("the article's text in the reader", TestHost.runUntil(() -> String.join("\n", TestHost.texts(reader)).contains("那栋楼里只有一扇窗亮着。"), 10000));
        readerController.pause().stop().destroy();
        managerController.pause().stop().destroy();
    }

    /**
     * Rewriting a published story: in the works manager (started as FgmAuthorArea starts it) the
     * author swipes to the subjects tab and opens a subject (MyWorksDataFragment.onItemClick ->
     * SubjectManagerActivity); a story's menu offers "修改", which opens ArticleRewriteActivity
     * (StoryManagerListAdapter.reviseArticle) on the story; its "下一步" hands the story on to the
     * publish page as a modification. (The rewrite page's own edits need the text parsed by
     * HtmlParser.parseHtml, which stops on a tag name the code holds empty, and
     * PublishInfoActivity stops on empty colour strings; so the test ends at the publish page's
     * Intent.)
     */
    @Test
    public void rewriteFromTheWorksManager() {
        // user 3's subject holding their published story 22, as job 25's screens store one (kept
        // out of the sample data: with it and the topic below there, CommentJobTest's comment list
        // lost the new comment in whole-suite runs; the cause was not found)
        server.store().insert("subjects", "sId", JSON.parseObject("{\"userId\":3,\"subjectName\":\"夜雨集\","
                + "\"subName\":\"雨夜里的故事\",\"categoryId\":2,\"tags\":\"1\",\"isEnd\":0,\"articleIds\":[22]}"));
        TestHost.logInByCode(server, "13800000003");
        ActivityController<WorksManagerActivity> managerController = Robolectric.buildActivity(WorksManagerActivity.class, new Intent()).setup();
        WorksManagerActivity manager = managerController.get();
        manager.viewPager.setCurrentItem(1);
        assertTrue("the author's subject listed", TestHost.runUntil(() -> TestHost.texts(manager).contains("夜雨集"), 10000));
        clickRow(manager.getWindow().getDecorView(), "夜雨集");
        Intent subjectIntent = TestHost.nextStarted(manager, 5000);
        assertNotNull("the subject opened no screen", subjectIntent);
        assertEquals(SubjectManagerActivity.class.getName(), subjectIntent.getComponent().getClassName());
        ActivityController<SubjectManagerActivity> subjectController = Robolectric.buildActivity(SubjectManagerActivity.class, subjectIntent).setup();
        SubjectManagerActivity subject = subjectController.get();
        assertTrue("the subject's story listed", TestHost.runUntil(() -> String.join("\n", TestHost.texts(subject)).contains("雨夜来客"), 10000));
        // the subject's type comes with its detail, a request of its own
        TextView type = subject.findViewById(R.id.tv_subject_type);
        assertTrue(type.getText().toString(), TestHost.runUntil(() -> "悬疑".equals(type.getText().toString()), 5000));
        TestHost.print(subject);

        // the story's row (the list's first) and its menu icon
        androidx.recyclerview.widget.RecyclerView stories = subject.findViewById(R.id.rv_story_list);
        TestHost.tap(stories.getChildAt(0).findViewById(R.id.iv_operation));
        TestHost.openClickGate();
        // the menu's cell (BottomSheet) holding the item's text
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改"));
        Intent rewriteIntent = TestHost.nextStarted(subject, 5000);
        assertNotNull("修改 opened no screen", rewriteIntent);
        assertEquals(ArticleRewriteActivity.class.getName(), rewriteIntent.getComponent().getClassName());
        ActivityController<ArticleRewriteActivity> rewriteController = Robolectric.buildActivity(ArticleRewriteActivity.class, rewriteIntent).setup();
        ArticleRewriteActivity rewrite = rewriteController.get();
        assertTrue("the story's title on the rewrite page", TestHost.texts(rewrite).contains("雨夜来客"));
        // the story loaded from the server (ArticleRewriteActivity.loadArticle), then "下一步"
        assertTrue(TestHost.runUntil(() -> rewrite.getArticle() != null, 10000));
        TestHost.print(rewrite);
        TestHost.openClickGate();
        TestHost.tap(TestHost.findText(rewrite.getWindow().getDecorView(), "下一步"));
        Intent publish = TestHost.nextStarted(rewrite, 5000);
        assertNotNull("下一步 opened no screen", publish);
        assertEquals(PublishInfoActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(publish.getBooleanExtra("isModify", false));
        assertEquals(22, publish.getIntExtra("articleId", 0));
        assertEquals("雨夜来客", publish.getStringExtra("title"));
        rewriteController.pause().stop().destroy();
        subjectController.pause().stop().destroy();
        managerController.pause().stop().destroy();
    }

    /**
     * The works manager's dialogs tab (MyWorksDataFragment, tab 3, BookApi.getWorkDialogs), the
     * manager started as FgmAuthorArea starts it (CommonUtils.startActivityOf): it lists the
     * author's own dialog story, not another's, and a tap opens the published story in the
     * reader. (The pager is swiped there: the tab titles stop on a colour the code holds empty,
     * ThemeManager.getThemeColor("", "").)
     */
    @Test
    public void worksManagerListsTheDialogs() {
        TestHost.logInByCode(server, "13800000003");
        WorksManagerActivity manager = open(WorksManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), WorksManagerActivity.class));
        manager.viewPager.setCurrentItem(MyWorksDataFragment.TAB_DIALOGS);
        android.widget.ListView dialogs = (android.widget.ListView) manager.fragments.get(MyWorksDataFragment.TAB_DIALOGS).getView();
        assertTrue("the author's dialog listed", TestHost.runUntil(() -> TestHost.texts(dialogs).contains("猫的日记"), 10000));
        assertEquals(1, dialogs.getAdapter().getCount());
        TestHost.tap(TestHost.row(dialogs, 0));
        Intent reader = TestHost.nextStarted(manager, 5000);
        assertNotNull("the dialog opened no screen", reader);
        assertEquals(DetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(705, reader.getIntExtra("articleId", 0));
    }

    /**
     * Calls for papers: a topic that runs a writing activity with an entry form (type 1), opened as
     * Navigator.openTopicWithResult opens it (topicId); its "写故事" button
     * (TopicActivity.iv_floating_bar) opens CallPaperInfoActivity, where the author picks the
     * articles group, then a published article of theirs, and enters it: the stand-in server holds
     * the entry and the screen says so.
     */
    @Test
    public void callForPapers() {
        // a writing activity with an entry form, taking articles, as the server's topics hold one
        // (kept out of the sample data, like the subject above)
        JSONObject activity = server.store().insert("topics", "tagId", JSON.parseObject("{\"tagName\":\"春日征文\",\"brief\":\"写一个春天的故事。\","
                + "\"type\":1,\"isWritingActivity\":1,\"waId\":650,\"waEndTime\":4102444800000,\"articleFlag\":1}"));
        TestHost.logIn("13800000001", "linshen123");
        ActivityController<TopicActivity> topicController = Robolectric.buildActivity(TopicActivity.class, new Intent().putExtra("topicId", activity.getIntValue("tagId"))).setup();
        TopicActivity topic = topicController.get();
        assertTrue("the topic's activity", TestHost.runUntil(() -> TestHost.texts(topic).contains("写一个春天的故事。"), 10000));
        TestHost.openClickGate();
        TestHost.tap(topic.findViewById(R.id.iv_floating_bar));
        Intent form = TestHost.nextStarted(topic, 5000);
        assertNotNull("写故事 opened no screen", form);
        assertEquals(CallPaperInfoActivity.class.getName(), form.getComponent().getClassName());
        ActivityController<CallPaperInfoActivity> formController = Robolectric.buildActivity(CallPaperInfoActivity.class, form).setup();
        CallPaperInfoActivity paper = formController.get();
        assertTrue(TestHost.texts(paper).contains("投稿到春日征文"));
        TestHost.print(paper);

        // the one group the activity takes (articles, the row below the heading), then the article
        androidx.recyclerview.widget.RecyclerView rows = paper.findViewById(R.id.rv_call_pager_info);
        TestHost.tap(rows.getChildAt(1));
        // the works are listed below the groups: the author scrolls down to them
        assertTrue("the author's articles offered", TestHost.runUntil(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return TestHost.texts(paper).contains("旧楼");
        }, 10000));
        clickRow(rows, "旧楼");
        TestHost.tap(TestHost.findText(paper.getWindow().getDecorView(), "使用已选作品投稿"));
        assertTrue("the entry's message", TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && TestHost.texts(ShadowDialog.getLatestDialog()).contains("投稿成功"), 10000));
        assertEquals(650, server.store().first("writingActivityWorks", "objectId", 21).getIntValue("waId"));
        ShadowDialog.getLatestDialog().dismiss();
        formController.pause().stop().destroy();
        topicController.pause().stop().destroy();
    }

    /**
     * Calls for papers, two entries in a row: in CallPaperInfoActivity (opened as the topic's
     * "写故事" opens it) the author enters one article, then picks another further down the list
     * and enters it: the server holds that second article, not its neighbour.
     */
    @Test
    public void callForPapersSecondEntry() {
        JSONObject activity = server.store().insert("topics", "tagId", JSON.parseObject("{\"tagName\":\"秋日征文\",\"brief\":\"写一个秋天的故事。\","
                + "\"type\":1,\"isWritingActivity\":1,\"waId\":651,\"waEndTime\":4102444800000,\"articleFlag\":1}"));
        // three published articles of the author, listed newest first
        String[] titles = {"落叶", "秋雨", "归雁"};
        for (int i = 0; i < titles.length; i++) {
            server.store().insert("articles", "articleId", JSON.parseObject("{\"articleId\":" + (9601 + i) + ",\"userId\":1,\"title\":\"" + titles[i]
                    + "\",\"brief\":\"秋天。\",\"lastUpdateTime\":" + (1764900000000L - i) + "}"));
        }
        TestHost.logIn("13800000001", "linshen123");
        TopicActivity topic = open(TopicActivity.class, new Intent().putExtra("topicId", activity.getIntValue("tagId")));
        assertTrue("the topic's activity", TestHost.runUntil(() -> TestHost.texts(topic).contains("写一个秋天的故事。"), 10000));
        TestHost.openClickGate();
        TestHost.tap(topic.findViewById(R.id.iv_floating_bar));
        CallPaperInfoActivity paper = open(CallPaperInfoActivity.class, TestHost.nextStarted(topic, 5000));
        androidx.recyclerview.widget.RecyclerView rows = paper.findViewById(R.id.rv_call_pager_info);
        TestHost.tap(rows.getChildAt(1));
        assertTrue("the author's articles offered", TestHost.runUntil(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return TestHost.texts(paper).contains("归雁");
        }, 10000));
        clickRow(rows, "落叶");
        TestHost.tap(TestHost.findText(paper.getWindow().getDecorView(), "使用已选作品投稿"));
        assertTrue("the first entry", TestHost.runUntil(() -> server.store().first("writingActivityWorks", "objectId", 9601) != null, 10000));
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ShadowDialog.getLatestDialog().dismiss();

        TestHost.openClickGate();
        clickRow(rows, "归雁");
        TestHost.tap(TestHost.findText(paper.getWindow().getDecorView(), "使用已选作品投稿"));
        assertTrue("the second entry", TestHost.runUntil(() -> server.store().where("writingActivityWorks", "waId", 651).size() == 2, 10000));
        assertNotNull("归雁 entered", server.store().first("writingActivityWorks", "objectId", 9603));
        ShadowDialog.getLatestDialog().dismiss();
        // (taken off again, like the picture's article above)
        for (int i = 0; i < titles.length; i++) {
            server.store().list("articles").remove(server.store().first("articles", "articleId", 9601 + i));
        }
    }

    /**
     * The creation centre from its start site, the mine tab's header (MineHeaderItem.onClick,
     * FgmMine added as MainPageActivity.onFragmentSelect adds it): CreationCenterActivity holds the
     * author area (FgmAuthorArea with HeaderAuthorArea), and for a user who is no author yet its
     * "become an author" entry (HeaderAuthorArea.onClick -> Navigator.handleAuthorApply) opens the
     * author introduction page (ActivityWebView). User 3 has no application (user 7 applies below).
     */
    @Test
    public void creationCentreFromTheMineTab() {
        TestHost.logInByCode(server, "13800000003");
        ActivityController<TestHost.MainContentHost> hostController = Robolectric.buildActivity(TestHost.MainContentHost.class).setup();
        TestHost.MainContentHost host = hostController.get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, new FgmMine()).commitNow();
        assertTrue("the mine tab's header", TestHost.runUntil(() -> host.findViewById(R.id.ll_creation_center) != null, 5000));
        TestHost.tap(host.findViewById(R.id.ll_creation_center));
        Intent centreIntent = TestHost.nextStarted(host, 5000);
        assertNotNull("the header opened no screen", centreIntent);
        assertEquals(CreationCenterActivity.class.getName(), centreIntent.getComponent().getClassName());
        ActivityController<CreationCenterActivity> centreController =
                Robolectric.buildActivity(CreationCenterActivity.class, centreIntent).setup();
        CreationCenterActivity centre = centreController.get();
        // the area with the user's works (stories 22 and 24) and, for a user who never applied, the
        // "become an author" entry in its header
        assertTrue("the author area", TestHost.runUntil(() -> TestHost.texts(centre).contains("共2部作品"), 10000));
        TestHost.openClickGate();
        TestHost.tap(TestHost.findText(centre.getWindow().getDecorView(), "成为作者"));
        Intent intro = TestHost.nextStarted(centre, 5000);
        assertNotNull("become an author opened no screen", intro);
        assertEquals(ActivityWebView.class.getName(), intro.getComponent().getClassName());
        assertEquals("成为作者", intro.getStringExtra("title"));
        centreController.pause().stop().destroy();
        hostController.pause().stop().destroy();
    }

    /**
     * The author area's calls for papers: in the creation centre (started as MineHeaderItem
     * starts it) an author taps the row that names the running call (FgmAuthorArea.onItemClick,
     * tab 3), which lists the calls in CommonListActivity; "立即参加" on an article call opens the
     * editor (CommonListActivity.clickJoin).
     */
    @Test
    public void callForPapersFromTheCreationCentre() {
        TestHost.logIn("13800000001", "linshen123");
        ActivityController<CreationCenterActivity> centreController =
                Robolectric.buildActivity(CreationCenterActivity.class, new Intent()).setup();
        CreationCenterActivity centre = centreController.get();
        // the row stands below the works manager's: the author scrolls down to it, a row at a time
        androidx.recyclerview.widget.RecyclerView area = centre.authorAreaFragment.recyclerView;
        int[] next = {0};
        assertTrue("the call's row", TestHost.runUntil(() -> {
            if (area.getAdapter() == null || area.getAdapter().getItemCount() == 0) {
                return false;
            }
            area.scrollToPosition(next[0]++ % area.getAdapter().getItemCount());
            return TestHost.findText(area, "冬日征文") != null;
        }, 10000));
        clickRow(area, "冬日征文");
        Intent listIntent = TestHost.nextStarted(centre, 5000);
        assertNotNull("the row opened no screen", listIntent);
        assertEquals(CommonListActivity.class.getName(), listIntent.getComponent().getClassName());
        ActivityController<CommonListActivity> listController = Robolectric.buildActivity(CommonListActivity.class, listIntent).setup();
        CommonListActivity calls = listController.get();
        assertTrue("the calls listed", TestHost.runUntil(() -> TestHost.texts(calls).containsAll(java.util.Arrays.asList("冬日征文", "写一个冬天的故事。")), 5000));
        assertTrue("the call's end", TestHost.texts(calls).contains(app.util.TimeUtils.formatElapsed(4102444800000L) + "结束"));
        TestHost.print(calls);
        TestHost.openClickGate();
        TestHost.tap(TestHost.findText(calls.getWindow().getDecorView(), "立即参加"));
        Intent write = TestHost.nextStarted(calls, 5000);
        assertNotNull("立即参加 opened no screen", write);
        assertEquals(MyWriteActivity.class.getName(), write.getComponent().getClassName());
        listController.pause().stop().destroy();
        centreController.pause().stop().destroy();
    }

    /**
     * The creation centre's author library row (FgmAuthorArea.onItemClick, tab 2) names the
     * library's one subject and opens its page (PageActions.openAuthorBrain); its copyright row
     * names the newest news' story.
     */
    @Test
    public void authorLibraryFromTheCreationCentre() {
        TestHost.logIn("13800000001", "linshen123");
        CreationCenterActivity centre = open(CreationCenterActivity.class, new Intent());
        androidx.recyclerview.widget.RecyclerView area = centre.authorAreaFragment.recyclerView;
        int[] at = {0};
        // the copyright row names the newest news' story (CopyrightCenterActivity lists it first)
        assertTrue("the copyright row", TestHost.runUntil(() -> {
            if (area.getAdapter() != null && area.getAdapter().getItemCount() > 0) {
                area.scrollToPosition(at[0]++ % area.getAdapter().getItemCount());
            }
            return TestHost.findText(area, "雨夜来客") != null;
        }, 10000));
        assertTrue("the library's row", TestHost.runUntil(() -> {
            area.scrollToPosition(at[0]++ % area.getAdapter().getItemCount());
            return TestHost.findText(area, "星河短篇集") != null;
        }, 10000));
        clickRow(area, "星河短篇集");
        Intent page = TestHost.nextStarted(centre, 5000);
        assertNotNull("the row opened no screen", page);
        assertEquals(com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("subjectInfoPageObjectId", 0));
    }

    /**
     * The author application: ApplyForAuthorActivity started as the introduction page's script
     * starts it (ActivityWebView.jsonTankerApplyForAuthor, the page opened as
     * Navigator.handleAuthorApply opens it); a phone number of the wrong form and a works "link"
     * that is no link get the form's own messages, the filled form goes to the stand-in server,
     * which holds the application as waiting (3), and the screen says so.
     */
    @Test
    public void applyForAuthor() {
        TestHost.logIn("13800000007", "guoke123");
        Intent intro = new Intent(RuntimeEnvironment.getApplication(), ActivityWebView.class)
                .putExtra("title", "成为作者").putExtra("url", "https://app.company.example/introduction").putExtra("needFinish", true);
        ActivityController<ActivityWebView> webController = Robolectric.buildActivity(ActivityWebView.class, intro).setup();
        webController.get().jsonTankerApplyForAuthor();
        Intent form = TestHost.nextStarted(webController.get(), 5000);
        assertNotNull("the page's script opened no screen", form);
        assertEquals(ApplyForAuthorActivity.class.getName(), form.getComponent().getClassName());
        ActivityController<ApplyForAuthorActivity> formController =
                Robolectric.buildActivity(ApplyForAuthorActivity.class, form).setup();
        ApplyForAuthorActivity apply = formController.get();
        TestHost.print(apply);
        TestHost.type(apply.authorInfoNameInput, "过客");
        TestHost.type(apply.authorInfoDescInput, "写短篇悬疑。");
        TestHost.type(apply.authorContactPhoneInput, "1380000");
        TestHost.type(apply.authorContactWechatInput, "guoke_7");
        TestHost.type(apply.authorWorksLinkInput, "example.com/works/7");
        TestHost.tap(apply.confirmButton);
        assertEquals("请填写有效的手机号码", TestHost.toast());

        TestHost.type(apply.authorContactPhoneInput, "13800000007");
        TestHost.type(apply.authorWorksLinkInput, "我的短篇集");
        TestHost.tap(apply.confirmButton);
        assertEquals("请填写样章或作品的有效链接", TestHost.toast());

        TestHost.type(apply.authorWorksLinkInput, "example.com/works/7");
        TestHost.tap(apply.confirmButton);
        assertTrue("the answer's dialog", TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && TestHost.texts(ShadowDialog.getLatestDialog()).contains("您的作者认证申请已提交，您会在48小时内收到结果通知。"), 10000));
        JSONObject application = server.store().first("authorApprovals", "userId", 7);
        assertNotNull("the application stored", application);
        assertEquals(3, application.getIntValue("status"));
        assertEquals("过客", application.getString("author_name"));
        assertEquals("example.com/works/7", application.getString("works_link"));
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了"));
        assertTrue(TestHost.runUntil(apply::isFinishing, 2000));
        assertEquals(10010, shadowOf(apply).getResultCode());
        formController.pause().stop().destroy();
        webController.pause().stop().destroy();
    }

    /**
     * The author application with an e-mail whose top-level domain has more than four letters: a
     * valid address, so the form goes to the stand-in server with it.
     */
    @Test
    public void applyForAuthorWithALongDomainEmail() {
        TestHost.logInByCode(server, "13800000003");
        ApplyForAuthorActivity apply = open(ApplyForAuthorActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApplyForAuthorActivity.class));
        TestHost.type(apply.authorInfoNameInput, "阿远");
        TestHost.type(apply.authorInfoDescInput, "写散文。");
        TestHost.type(apply.authorContactPhoneInput, "13800000003");
        TestHost.type(apply.authorContactWechatInput, "ayuan_3");
        TestHost.type(apply.authorContactEmailInput, "ayuan@example.online");
        TestHost.type(apply.authorWorksLinkInput, "example.com/works/3");
        TestHost.tap(apply.confirmButton);
        assertTrue("the application sent", TestHost.runUntil(() -> server.store().first("authorApprovals", "userId", 3) != null, 10000));
        JSONObject application = server.store().first("authorApprovals", "userId", 3);
        server.store().list("authorApprovals").remove(application); // user 3 stays one who never applied
        assertEquals("ayuan@example.online", application.getString("email"));
    }

    /**
     * The article copy: ArticleCopyActivity started as PublishInfoActivity.openArticleCopy starts
     * it (the title and text of the publish page's Intent, as the editor builds it; the publish
     * page itself stops on colours the code holds empty). A long press on the text selects its
     * paragraph, and the menu's "设为摘要" hands that paragraph back as the brief (10082).
     */
    @Test
    public void articleCopyHandsBackABrief() {
        Intent copy = new Intent(RuntimeEnvironment.getApplication(), ArticleCopyActivity.class)
                .putExtra("title", "灯塔").putExtra("article_text", "海边有一座灯塔，夜里总亮着。\n灯塔下住着一位老人。");
        ActivityController<ArticleCopyActivity> controller =
                Robolectric.buildActivity(ArticleCopyActivity.class, copy).setup();
        Activity page = controller.get();
        assertTrue(TestHost.texts(page).contains("灯塔"));
        TextView text = page.findViewById(R.id.tv_article_copy);
        assertEquals("海边有一座灯塔，夜里总亮着。\n灯塔下住着一位老人。", text.getText().toString());
        TestHost.print(page);
        // a long press on the first line
        TestHost.longPressAt(text, 20, text.getLayout().getLineBottom(0) / 2f);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the selection's menu", menu);
        TestHost.tap(TestHost.findText(menu.getContentView(), "设为摘要"));
        assertTrue(page.isFinishing());
        assertEquals(10082, shadowOf(page).getResultCode());
        assertEquals("海边有一座灯塔，夜里总亮着。", shadowOf(page).getResultIntent().getStringExtra("desc_content"));
        controller.pause().stop().destroy();
    }

    /** Taps the row of the list that shows the text, as the user does. */
    private static void clickRow(View root, String text) {
        View view = TestHost.findText(root, text);
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof android.widget.AdapterView) && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        TestHost.tap(view);
    }

    private static JSONObject article(String title) {
        for (JSONObject a : server.store().where("articles", "title", title)) {
            return a;
        }
        return null;
    }

    /** The article copy's menu stays open on a touch outside it (ArticleCopyMenuConfig). */
    @Test
    public void articleCopyMenuStaysOnOutsideTouch() {
        Intent copy = new Intent(RuntimeEnvironment.getApplication(), ArticleCopyActivity.class)
                .putExtra("title", "灯塔").putExtra("article_text", "海边有一座灯塔，夜里总亮着。");
        TextView text = open(ArticleCopyActivity.class, copy).findViewById(R.id.tv_article_copy);
        TestHost.longPressAt(text, 20, text.getLayout().getLineBottom(0) / 2f);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(menu.isOutsideTouchable());
        menu.dismiss();
    }

    /**
     * The rich-text editor (RichEditorActivity, started by its Intent; it reads no extra): its
     * editor is the served rich-text WebView, whose page (editor.html) Robolectric's WebView does
     * not load or run, so the test ends the page's load as a browser does (onPageFinished) and
     * sends the text report the page's script sends (its re-callback:// address). The toolbar's
     * bold runs the page's bold command, and the preview shows the text the page reports.
     */
    @Test
    public void richEditorToolbarAndPreview() {
        RichEditorActivity screen = open(RichEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RichEditorActivity.class));
        jp.wasabeef.richeditor.RichEditor editor = screen.findViewById(R.id.editor);
        org.robolectric.shadows.ShadowWebView web = shadowOf(editor);
        web.getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        // the screen's set-up calls, kept until the page is ready, reach it (the last, the placeholder)
        assertTrue(TestHost.runUntil(() -> "javascript:RE.setPlaceholder('Insert text here...');"
                .equals(web.getLastEvaluatedJavascript()), 2000));
        TestHost.tap(screen.findViewById(R.id.action_bold));
        assertEquals("javascript:RE.setBold();", web.getLastEvaluatedJavascript());
        web.getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + android.net.Uri.encode("<b>旧楼</b>"));
        assertTrue(TestHost.texts(screen).contains("<b>旧楼</b>"));
    }

    /** The draft list's bar shows its title, and its add action opens the editor for a new draft. */
    @Test
    public void draftListBarTitleAndAdd() {
        TestHost.logIn("13800000001", "linshen123");
        MyDraftActivity drafts = open(MyDraftActivity.class, new Intent());
        assertEquals("草稿", drafts.navigationView.getCenterText().getText().toString());
        TestHost.tap(drafts.navigationView.getActionView());
        Intent add = TestHost.nextStarted(drafts, 5000);
        assertNotNull("the add action opened no screen", add);
        assertEquals(MyWriteActivity.class.getName(), add.getComponent().getClassName());
    }

    /**
     * The draft list opened without a network lists the drafts the device keeps of the server's
     * (a draft with its server id), as it lists the ones only on the device.
     */
    @Test
    public void draftListWithoutANetworkListsTheKeptDrafts() {
        TestHost.logIn("13800000001", "linshen123");
        MyDraftDataModel kept = new MyDraftDataModel();
        kept.title = "雾港";
        kept.addTime = 1764100000000L;
        kept.articleid = 9701;
        app.database.migration.AccountManager.getInstance().saveDraftModel(kept);
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        android.net.wifi.WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(android.net.wifi.WifiManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        wifi.setWifiEnabled(false);
        try {
            MyDraftActivity drafts = open(MyDraftActivity.class, new Intent());
            assertTrue("the kept draft listed", TestHost.runUntil(() -> TestHost.texts(drafts).contains("雾港"), 5000));
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network);
            wifi.setWifiEnabled(true);
            app.database.migration.AccountManager.getInstance().deleteDraftByAddTime(kept.addTime);
        }
    }

    /** A tap on a dialog draft (type 0) kept only on the device opens it in the dialog editor. */
    @Test
    public void localDialogDraftOpensInTheDialogEditor() {
        TestHost.logIn("13800000001", "linshen123");
        MyDraftDataModel dialog = new MyDraftDataModel();
        dialog.title = "猫的来信";
        dialog.articleType = 0;
        dialog.addTime = 1764200000000L;
        app.database.migration.AccountManager.getInstance().saveDraftModel(dialog);
        try {
            MyDraftActivity drafts = open(MyDraftActivity.class, new Intent());
            assertTrue("the draft listed", TestHost.runUntil(() -> TestHost.texts(drafts).contains("猫的来信"), 5000));
            clickRow(drafts.listView, "猫的来信");
            Intent editor = TestHost.nextStarted(drafts, 5000);
            assertNotNull("the row opened no screen", editor);
            assertEquals(app.util.CommonUtils.MOJU_ACTIVITY, editor.getComponent().getClassName());
        } finally {
            app.database.migration.AccountManager.getInstance().deleteDraftByAddTime(dialog.addTime);
        }
    }

    /**
     * The works manager opened without its counts (as FgmAuthorArea opens it) while the server
     * cannot be reached still sets up its tab strip (WorksManagerActivity.setupIndicator). (Its
     * titles stop on a colour the code holds empty, ThemeManager.getThemeColor("", ""), which
     * nothing catches on this failure: the test catches it, as BookApi does when counts arrive.)
     */
    @Test
    public void worksManagerSetsUpItsTabsWhenTheCountsFail() throws Exception {
        TestHost.logInByCode(server, "13800000003");
        int port = server.port();
        server.stop();
        ActivityController<WorksManagerActivity> manager = Robolectric.buildActivity(WorksManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorksManagerActivity.class));
        opened.add(manager);
        try {
            manager.setup();
            TestHost.runUntil(() -> manager.get().commonNavigator != null, 5000);
        } catch (StringIndexOutOfBoundsException emptyColour) {
        } finally {
            server.start(port);
        }
        assertNotNull("the tab strip", manager.get().commonNavigator);
    }
}
