package com.valdazo.tanke.ui.mywritepage.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.FragmentSeriesPageCategory;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;
import com.valdazo.tanke.ui.mywritepage.WorksManagerActivity;
import com.valdazo.tanke.ui.mywritepage.seriespublish.MessageSelectActivity;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleActivity;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesPublishPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import app.api.BookApi;
import app.api.DislikeDataCallback;
import app.series.SeriesPublisher;
import app.util.TimeUtils;

/**
 * Job 24, a series' chapters: user 2 (13800000002) writes in 星河尽头 (book 1, two chapters in the
 * sample data). The editor is opened as the author tab's series entrance opens it
 * (HeaderAuthorArea.java:179, new SeriesPublisher().start(context)). The editor's own parse of a
 * chapter's text stops in HtmlParser.parseHtml (getElementsByTag with a tag name the code holds
 * empty; its thread's exception shows in the output), so no test reads a stored chapter's text back
 * into the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesPublishJobTest extends JobTest {

    @After
    @Override
    public void closeScreens() {
        super.closeScreens();
        SeriesPublishPresenter.pageConfig = null;
        MyWriteActivity.isNewChapter = false;
        MyWriteActivity.needAutoSaveBeforeFinish = true;
    }

    /**
     * Writes the next chapter and submits it: the editor's publish saves it and starts
     * SubmitSeriesActivity (MyWriteActivity.publishArticle), whose submit publishes it; then the
     * success screen opens (SubmitSeriesActivity.java:289).
     */
    @Test
    public void submitChapter() {
        MyWriteActivity write = openEditor();
        String prefix = write.draft.prefix;
        TestHost.type(write.titleEditText, "灯塔");
        TestHost.type(write.contentEditText, "灯塔在第三天的夜里亮了。");
        Intent submitIntent = publish(write);
        assertEquals(SubmitSeriesActivity.class.getName(), submitIntent.getComponent().getClassName());
        assertNotNull("chapter saved", chapter("灯塔"));
        assertEquals(1, chapter("灯塔").getIntValue("bookId"));
        assertEquals(prefix, chapter("灯塔").getString("prefix"));
        assertEquals(0, chapter("灯塔").getIntValue("status"));
        assertNull("a draft is not in the reader's catalog", catalogRow("灯塔"));

        // MyWriteActivity.java:1064 adds the series the editor fetched (loadSeriesArticle). The
        // editor fetches it once the chapter's text is parsed, and that parse stops in
        // HtmlParser.parseHtml (getElementsByTag with a tag name the code holds empty), so the
        // series is fetched here as loadSeriesArticle fetches it.
        submitIntent.putExtra(MyWriteActivity.INTENT_IS_EXTRA_SERIES_DATA, workBook(1));
        SubmitSeriesActivity submit = open(SubmitSeriesActivity.class, submitIntent);
        TestHost.print(submit);
        assertEquals("published now: no time sent", "", submit.publishTimeView.getPublishTime());
        // the work info's dialog offers the server's topics beside the series' own (科幻)
        assertTrue(TestHost.runUntil(() -> submit.infoView.dataLoaded, 10000));
        TestHost.tap(submit.infoView.briefLayout);
        assertTrue(TestHost.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog()).contains("悬疑"));
        TestHost.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.iv_close_btn));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        TestHost.tap(TestHost.findText(submit.getWindow().getDecorView(), "发布"));
        assertTrue("chapter published", TestHost.runUntil(() -> chapter("灯塔").getIntValue("status") == 2, 10000));
        Intent success = TestHost.nextStarted(submit, 5000);
        assertNotNull("the success screen", success);
        assertEquals(SubmitSeriesSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(1, ((SeriesArticleModel) success.getSerializableExtra("INTENT_IS_SERIES_DATA")).getBookId());
        // a reader opens it from the catalog, dated when it was published
        View row = catalogRow("灯塔");
        TestHost.tap(row);
        DetailActivity reader = open(DetailActivity.class, TestHost.nextStarted((Activity) row.getContext(), 5000));
        String date = TimeUtils.formatPublishTime(chapter("灯塔").getLongValue("effectTime"));
        assertTrue("its publish time", TestHost.runUntil(() -> TestHost.texts(reader).contains(date), 10000));
    }

    /**
     * A chapter published at a set time: the time row's picker (SubmitSeriesPublishTimeView, the
     * next day's first slot) sets the time the submit sends; the server keeps it, and the series'
     * chapter page lists the chapter as 待发布 at that time.
     */
    @Test
    public void timedChapter() {
        MyWriteActivity write = openEditor();
        TestHost.type(write.titleEditText, "潮汐");
        TestHost.type(write.contentEditText, "潮水在午夜退去。");
        Intent submitIntent = publish(write);
        submitIntent.putExtra(MyWriteActivity.INTENT_IS_EXTRA_SERIES_DATA, workBook(1));
        SubmitSeriesActivity submit = open(SubmitSeriesActivity.class, submitIntent);
        TestHost.tap(submit.findViewById(R.id.tv_publish_time_radio_set_goto));
        submit.publishTimeView.optionsPicker.wheelOptions.setCurrentItems(1, 0, 0);
        TestHost.tap(TestHost.findText(submit.publishTimeView.optionsPicker.getContentView(), "确定"));
        // the picker stays open after 确定 (its auto-dismiss is off); a touch outside it closes it
        submit.publishTimeView.optionsPicker.getContentView().getRootView().dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        TestHost.print(submit);
        String time = String.valueOf(submit.publishTimeView.radioSetGotoText.getText());
        TestHost.tap(TestHost.findText(submit.getWindow().getDecorView(), "发布"));
        assertTrue("chapter published", TestHost.runUntil(() -> chapter("潮汐") != null && chapter("潮汐").getIntValue("status") == 2
                && chapter("潮汐").getLongValue("effectTime") > 0, 10000));
        assertEquals(time, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(chapter("潮汐").getLongValue("effectTime"))));
        SeriesArticleActivity page = open(SeriesArticleActivity.class, new Intent().putExtra(SeriesArticleActivity.INTENT_BOOK_ID, 1));
        assertTrue("listed as due at its time", TestHost.runUntil(() -> {
            for (int i = 0; i < page.listView.getAdapter().getCount(); i++) {
                List<String> row = TestHost.texts(page.listView.getAdapter().getView(i, null, page.listView));
                if (row.contains("待发布") && row.contains(time)) {
                    return true;
                }
            }
            return false;
        }, 10000));
        assertNull("not in the reader's catalog before its time", catalogRow("潮汐"));
    }

    /**
     * A time picked in the time row and then 立即发布 chosen again (SubmitSeriesPublishTimeView):
     * the chapter is published now, not at the picked time; and with no note written, the note
     * row's hint is not sent as the author's note.
     */
    @Test
    public void publishNowAfterATimeWasPicked() {
        MyWriteActivity write = openEditor();
        TestHost.type(write.titleEditText, "雾港");
        TestHost.type(write.contentEditText, "雾散之前，船不靠岸。");
        Intent submitIntent = publish(write);
        submitIntent.putExtra(MyWriteActivity.INTENT_IS_EXTRA_SERIES_DATA, workBook(1));
        SubmitSeriesActivity submit = open(SubmitSeriesActivity.class, submitIntent);
        TestHost.tap(submit.findViewById(R.id.tv_publish_time_radio_set_goto));
        submit.publishTimeView.optionsPicker.wheelOptions.setCurrentItems(1, 0, 0);
        TestHost.tap(TestHost.findText(submit.publishTimeView.optionsPicker.getContentView(), "确定"));
        submit.publishTimeView.optionsPicker.getContentView().getRootView().dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        TestHost.tap(submit.findViewById(R.id.tv_publish_time_radio_liji));
        TestHost.tap(TestHost.findText(submit.getWindow().getDecorView(), "发布"));
        assertTrue("chapter published", TestHost.runUntil(() -> chapter("雾港") != null && chapter("雾港").getIntValue("status") == 2, 10000));
        assertTrue("published now", chapter("雾港").getLongValue("effectTime") <= System.currentTimeMillis());
        assertEquals("no note written", "", chapter("雾港").getString("authorTells"));
    }

    /**
     * From the success screen (started as SubmitSeriesActivity.java:289 starts it, with the series
     * MyWriteActivity.loadSeriesArticle fetched) the author edits the series
     * (SubmitSeriesSuccessActivity.java:216): saving without a brief shows the screen's message; a
     * new brief is saved and stored.
     */
    @Test
    @Config(qualifiers = "h470dp")
    public void editSeries() {
        TestHost.logInByCode(server, "13800000002");
        SeriesArticleModel series = workBook(1);
        // a cover the server keeps (a created series has one): 编辑 is tapped once it has loaded
        series.getPortraitCover().setUrl(server.address("/cover/audio-set-1.jpg"));
        SubmitSeriesSuccessActivity success = open(SubmitSeriesSuccessActivity.class,
            new Intent().putExtra("INTENT_IS_SERIES_DATA", series));
        assertEquals("星河尽头", success.titleText.getText().toString());
        assertTrue(TestHost.texts(success).containsAll(List.of("继续创作", "查看详情")));
        assertTrue("the cover", TestHost.runUntil(() -> success.coverImage.getDrawable() != null, 10000));
        TestHost.print(success);
        TestHost.tap(TestHost.findText(success.getWindow().getDecorView(), "编辑"));
        Intent editIntent = TestHost.nextStarted(success, 5000);
        assertNotNull("the edit screen", editIntent);
        assertEquals(EditSeriesActivity.class.getName(), editIntent.getComponent().getClassName());
        // 查看详情, scrolled to in the 470dp-high window, shows whole and opens the works manager's series
        TestHost.openClickGate();
        TestHost.tap(success.lookDetailButton);
        assertTrue("查看详情 in sight", TestHost.settled(success.lookDetailButton));
        Intent works = TestHost.nextStarted(success, 5000);
        assertEquals(WorksManagerActivity.class.getName(), works.getComponent().getClassName());
        assertEquals(2, works.getIntExtra("INTENT_ENTER_INDEX_INT", -1));

        EditSeriesActivity edit = open(EditSeriesActivity.class, editIntent);
        TestHost.print(edit);
        View save = TestHost.findText(edit.getWindow().getDecorView(), edit.getString(R.string.save_button));
        TestHost.type(edit.itemsView.seriesBriefItem.contentEditText, "");
        TestHost.tap(save);
        assertEquals("简介未填写", TestHost.toast());
        TestHost.type(edit.itemsView.seriesBriefItem.contentEditText, "星河尽头，一封迟到的信。");
        TestHost.openClickGate();
        TestHost.tap(save);
        assertTrue("saved", TestHost.runUntil(edit::isFinishing, 10000));
        assertEquals(40006, shadowOf(edit).getResultCode());
        assertEquals("星河尽头，一封迟到的信。", book(1).getString("brief"));
    }

    /**
     * The chapter line saves the chapter being written and opens the chapter picker
     * (SeriesPublishPresenter.java:387, MessageSelectActivity for request 10095) with the series'
     * chapters; its "new chapter" leaves the saved chapter in the series and turns the editor to
     * the next chapter.
     */
    @Test
    public void newChapterFromPicker() {
        MyWriteActivity write = openEditor();
        int count = server.store().where("chapters", "bookId", 1).size();
        TestHost.type(write.titleEditText, "夜航");
        TestHost.type(write.contentEditText, "船在夜里改了航向。");
        TestHost.tap(write.chapterSelectView);
        Intent pick = TestHost.nextStarted(write, 10000);
        assertNotNull("the chapter picker", pick);
        assertEquals(MessageSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(10095, pick.getIntExtra(MessageSelectActivity.INTENT_MESSAGE_LIST_REQUEST_DATA, 0));
        assertNotNull("chapter saved", chapter("夜航"));
        assertEquals("第" + (count + 1) + "章", chapter("夜航").getString("prefix"));

        MessageSelectActivity select = open(MessageSelectActivity.class, pick);
        TestHost.print(select);
        assertTrue("the series' chapters", TestHost.texts(select).containsAll(List.of("第" + (count + 1) + "章: 夜航", "第2章: 航线")));
        TestHost.tap(select.operationButton);
        assertEquals(10096, shadowOf(select).getResultCode());
        shadowOf(write).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue("the next chapter", TestHost.runUntil(() -> ("第" + (count + 2) + "章").equals(write.draft.prefix), 10000));
        assertEquals("", write.titleEditText.getText().toString());
        assertEquals(count + 1, server.store().where("chapters", "bookId", 1).size());
    }

    /**
     * The series line opens the series picker (SeriesPublishPresenter.java:387, request 10093)
     * with the author's series; its "new series" starts CreateSeriesActivity. (The picker marks the
     * current series by the name the editor sets once the chapter's text is parsed, which stops in
     * HtmlParser, so no row is marked here.)
     */
    @Test
    public void seriesPicker() {
        MyWriteActivity write = openEditor();
        TestHost.tap(write.seriesSelectView);
        Intent pick = TestHost.nextStarted(write, 10000);
        assertNotNull("the series picker", pick);
        assertEquals(MessageSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(10093, pick.getIntExtra(MessageSelectActivity.INTENT_MESSAGE_LIST_REQUEST_DATA, 0));

        MessageSelectActivity select = open(MessageSelectActivity.class, pick);
        assertTrue("the author's series", TestHost.texts(select).contains("星河尽头"));
        TestHost.tap(select.operationButton);
        Intent create = TestHost.nextStarted(write, 5000);
        assertNotNull("the create screen", create);
        assertEquals(CreateSeriesActivity.class.getName(), create.getComponent().getClassName());
    }

    /**
     * The series' chapter page (seriespublish.SeriesArticleActivity, started as the works manager's
     * series row starts it, SeriesArticleList.openArticle) shows the signing card with the words
     * written; its "申请签约" applies, and the server holds the application.
     */
    @Test
    public void signApplicationFromTheChapterPage() {
        TestHost.logInByCode(server, "13800000002");
        String tip = "满20000字可申请签约，已写" + workBook(1).getWordCount() + "字";
        SeriesArticleActivity page = open(SeriesArticleActivity.class, new Intent().putExtra(SeriesArticleActivity.INTENT_BOOK_ID, 1));
        assertTrue("the signing card's tip", TestHost.runUntil(() -> tip.equals(String.valueOf(page.header.applyTipsView.getText())), 10000));
        TestHost.print(page);
        TestHost.tap(page.header.applyForSignButton);
        assertTrue("applied", TestHost.runUntil(() -> "签约评估中".equals(String.valueOf(page.header.applyForSignButton.getText())), 10000));
        assertTrue(TestHost.texts(page).contains("编辑") && TestHost.texts(page.header).contains("新建章节"));
        assertEquals(1, book(1).getIntValue("bookApplySignStatus"));
        // a published chapter's row shows when it was last changed (第2章, as stored)
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(1764886400000L));
        assertTrue("the chapter's time", TestHost.runUntil(() -> {
            for (int i = 0; i < page.listView.getAdapter().getCount(); i++) {
                if (TestHost.texts(page.listView.getAdapter().getView(i, null, page.listView)).contains(time)) {
                    return true;
                }
            }
            return false;
        }, 10000));
        // a chapter row's menu "修改" opens the rewrite page, whose submit label has its word
        TestHost.openClickGate();
        // (the answer's message ended the 处理中... box over the page, so the rows take touches again)
        TestHost.tap(TestHost.row(page.listView, page.listView.getHeaderViewsCount()).findViewById(R.id.iv_operate));
        TestHost.tap(TestHost.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改"));
        Activity rewrite = open(com.valdazo.tanke.ui.mywritepage.rewrite.ArticleRewriteActivity.class, TestHost.nextStarted(page, 5000));
        assertTrue(TestHost.texts(rewrite).contains("提交审核"));
    }

    /**
     * Logs in user 2 and opens the series editor as SeriesPublisher does: it finds the author's
     * series and starts MyWriteActivity for its next chapter.
     */
    private MyWriteActivity openEditor() {
        TestHost.logInByCode(server, "13800000002");
        // the media permissions the editor asks for (MyWriteActivity.methodRequiresWritePermission)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_AUDIO");
        Activity author = open(Activity.class, new Intent());
        new SeriesPublisher().start(author);
        Intent writeIntent = TestHost.nextStarted(author, 10000);
        assertNotNull("the series editor", writeIntent);
        assertEquals(MyWriteActivity.class.getName(), writeIntent.getComponent().getClassName());
        MyWriteActivity write = open(MyWriteActivity.class, writeIntent);
        TestHost.print(write);
        return write;
    }

    /**
     * Taps the editor's publish. A first tap without a stored author status only fetches it and
     * asks to try again (Navigator.handleAuthorApply); then it is tapped again.
     */
    private static Intent publish(MyWriteActivity write) {
        View button = TestHost.findText(write.getWindow().getDecorView(), write.getString(R.string.mywrite_publish));
        TestHost.tap(button);
        Intent[] next = new Intent[1];
        TestHost.runUntil(() -> (next[0] = shadowOf(write).getNextStartedActivity()) != null
            || "作者认证状态更新中，请稍后".equals(TestHost.toast()), 10000);
        if (next[0] == null) {
            assertTrue("author status", TestHost.runUntil(() -> UserInfo.getInstance().authorApproveStatus == 1, 10000));
            TestHost.openClickGate();
            TestHost.tap(button);
            next[0] = TestHost.nextStarted(write, 10000);
        }
        assertNotNull("publish started no screen", next[0]);
        return next[0];
    }

    /** The series as the author's pages fetch it (BookApi.getWorkBook). */
    private static SeriesArticleModel workBook(int bookId) {
        SeriesArticleModel[] series = new SeriesArticleModel[1];
        BookApi.getWorkBook(bookId, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(Map<Object, Object> map) {
                series[0] = (SeriesArticleModel) map.get("booksItemModel");
            }

            @Override
            public void onFailed(int code) {
            }
        });
        assertTrue("series fetched", TestHost.runUntil(() -> series[0] != null, 10000));
        return series[0];
    }

    /** The row of the reader's catalog of 星河尽头 (book 1), once it has loaded, that lists the chapter, or null. */
    private View catalogRow(String title) {
        TestHost.MainContentHost page = open(TestHost.MainContentHost.class, new Intent());
        FragmentSeriesPageCategory catalog = TestHost.catalog(page, 1);
        assertTrue("the catalog", TestHost.runUntil(() -> TestHost.findText(catalog.getView(), "第2章 航线") != null, 10000));
        return TestHost.shownRow(page, R.id.lv_series_category, "第" + chapter(title).getIntValue("order") + "章 " + title);
    }

    private static JSONObject chapter(String title) {
        return server.store().first("chapters", "title", title);
    }

    private static JSONObject book(int bookId) {
        return server.store().first("books", "bookId", bookId);
    }

    /**
     * The time row's picker after a first day that starts late (the series' last chapter due
     * tomorrow at 20:00): on the next day, the hour shown is the hour set.
     */
    @Test
    public void timePickerHourOfALaterDay() {
        TestHost.logInByCode(server, "13800000002");
        SubmitSeriesActivity submit = open(SubmitSeriesActivity.class, new Intent()
            .putExtra("INTENT_IS_SERIES_DATA", new com.valdazo.tanke.ui.mywritepage.MyDraftDataModel())
            .putExtra(MyWriteActivity.INTENT_IS_EXTRA_SERIES_DATA, workBook(1)));
        java.util.Calendar due = java.util.Calendar.getInstance();
        due.add(java.util.Calendar.DAY_OF_MONTH, 1);
        due.set(java.util.Calendar.HOUR_OF_DAY, 20);
        due.set(java.util.Calendar.MINUTE, 0);
        submit.seriesArticle.setMaxEffectTime(due.getTimeInMillis());
        TestHost.tap(submit.findViewById(R.id.tv_publish_time_radio_set_goto));
        ui.picker.OptionsPicker wheels = submit.publishTimeView.optionsPicker.wheelOptions;
        wheels.setCurrentItems(1, 2, 0);
        TestHost.tap(TestHost.findText(submit.publishTimeView.optionsPicker.getContentView(), "确定"));
        assertEquals("2时", wheels.wheelOptions2.getAdapter().getItem(wheels.wheelOptions2.getCurrentItem()));
        assertTrue(String.valueOf(submit.publishTimeView.radioSetGotoText.getText()).endsWith(" 02:00"));
    }
}
