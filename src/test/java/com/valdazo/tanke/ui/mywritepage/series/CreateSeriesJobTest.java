package com.valdazo.tanke.ui.mywritepage.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.loginpage.MobileLoginHelper;
import com.valdazo.tanke.ui.mywritepage.WorksManagerActivity;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleActivity;
import com.valdazo.tanke.widget.clipimage.ClipImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.account.LoginResultSaver;

/**
 * Job 24, a new series: CreateSeriesActivity started by the works manager's create button on its
 * series tab, by a logged-in author.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateSeriesJobTest extends JobTest {

    /**
     * Logs in user 1 through the password login's own helper (MobileLoginHelper, as
     * MobileLoginActivity.submitLogin calls it); its LoginResultSaver stores the session.
     */
    private static void login() {
        boolean[] done = new boolean[1];
        new MobileLoginHelper().loginWithRegistrationId(RuntimeEnvironment.getApplication(), "13800000001", "linshen123",
            new MobileLoginHelper.LoginCallback() {
                @Override
                public void loginSuccess(LoginResultSaver saver) {
                    done[0] = true;
                }

                @Override
                public void loginFailure(int code) {
                    throw new AssertionError("login failed: " + code);
                }
            });
        assertTrue("login", TestHost.runUntil(() -> done[0] && UserInfo.getInstance().isLogin(), 10000));
    }

    /**
     * The cover is picked from the album (the picker's answer a file the test writes), cropped
     * (ClipImageActivity's answer) and uploaded; the call picker lists the running call for papers
     * with its end; the series is named, created without the author
     * agreement ticked (the screen's message), then with it, and stored on the server.
     */
    @Test
    public void createSeries() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_AUDIO");
        // the works manager's create button on its series tab (WorksManagerActivity.onClick)
        WorksManagerActivity works = open(WorksManagerActivity.class, new Intent());
        works.viewPager.setCurrentItem(2);
        TestHost.print(works);
        TestHost.tap(works.createArticleButton);
        // (closed after the test: a CreateSeriesActivity left on the app's ActivityStack turns later
        // joins of a call for papers, CommonListActivity.clickJoin, into a return to it)
        CreateSeriesActivity create = open(CreateSeriesActivity.class, TestHost.nextStarted(works, 5000));
        TestHost.print(create);
        // before a pick, the cover a series gets without one (randomImageUrl) is drawn
        assertTrue("the unpicked cover", TestHost.drawsPicture(create.coverView.coverView, R.drawable.img_hunyin));
        File image = new File(create.getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(94, 129, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        TestHost.tap(create.findViewById(R.id.v_select_pic));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("the cover's action sheet", sheet);
        TestHost.tap(TestHost.findText(sheet.getWindow().getDecorView(), create.getString(R.string.take_a_picture_from_files)));
        Intent pick = TestHost.nextStarted(create, 5000);
        assertNotNull("the album picker", pick);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent crop = TestHost.nextStarted(create, 5000);
        assertNotNull("the crop screen", crop);
        assertEquals(ClipImageActivity.class.getName(), crop.getComponent().getClassName());
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(ClipImageActivity.RESULT_PATH, image.getPath()));
        assertTrue("cover uploaded", TestHost.runUntil(() -> create.coverView.coverUrl.contains("/qiniu/files/"), 10000));

        // the series' call for papers: the picker (CommonListActivity) lists the running one with its end
        TestHost.tap(create.activitiesItem);
        Intent calls = TestHost.nextStarted(create, 5000);
        assertNotNull("the call picker", calls);
        Activity picker = open(com.valdazo.tanke.ui.mywritepage.publish.commonlist.CommonListActivity.class, calls);
        assertTrue(TestHost.texts(picker).containsAll(java.util.Arrays.asList("冬日征文",
            app.util.TimeUtils.formatElapsed(server.store().first("topics", "tagId", 3).getLongValue("waEndTime")) + "结束")));

        // the ad row's link opens the ad benefit page (PublishToAdView)
        TestHost.openClickGate();
        TestHost.tap(TestHost.findText(create.getWindow().getDecorView(), "广告获益"));
        assertEquals(com.valdazo.tanke.ui.money.AdBenefitActivity.class.getName(), TestHost.nextStarted(create, 2000).getComponent().getClassName());
        TestHost.type(create.seriesNameItem.contentEditText, "北方来信");
        // the author has not agreed to the author agreement yet: creating first asks for the tick
        TestHost.tap(create.createButton);
        assertEquals(create.getString(R.string.publish_need_choose_protocol), TestHost.toast());
        // the agreement's link (its span calls openProtocolPage) opens the author protocol
        TestHost.openClickGate();
        TestHost.tapText(create.protocolView.agreeText, "《作者投稿协议》");
        Activity protocol = open(com.valdazo.tanke.ui.mypage.UserProtocolActivity.class, TestHost.nextStarted(create, 2000));
        assertEquals(create.getString(R.string.settings_author_protocol_url),
            shadowOf((android.webkit.WebView) protocol.findViewById(R.id.wv_user_protocol)).getLastLoadedUrl());
        TestHost.tap(create.protocolView.findViewById(R.id.iv_notice_agree));
        // a name another series has (星河尽头) is refused with the screen's message
        TestHost.type(create.seriesNameItem.contentEditText, "星河尽头");
        TestHost.openClickGate();
        TestHost.tap(create.createButton);
        assertTrue("the taken name", TestHost.runUntil(() -> "连载名称已被占用".equals(TestHost.toast()), 10000));
        assertEquals(1, server.store().where("books", "bookName", "星河尽头").size());
        TestHost.type(create.seriesNameItem.contentEditText, "北方来信");
        TestHost.print(create);
        // (the protocol page's start was a moment ago: the series page's start is not a rapid click)
        TestHost.openClickGate();
        TestHost.tap(create.createButton);
        assertTrue("series stored", TestHost.runUntil(() -> book("北方来信") != null, 10000));
        assertTrue(book("北方来信").getString("cover").contains("/qiniu/files/"));
        // a second later the new series' page opens (SeriesRouter.openSeries)
        Intent page = TestHost.nextStarted(create, 5000);
        assertNotNull("the series' page", page);
        assertEquals(SeriesArticleActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(book("北方来信").getIntValue("bookId"), page.getIntExtra(SeriesArticleActivity.INTENT_BOOK_ID, 0));
    }

    /**
     * The series tab of the works manager (started as FgmAuthorArea starts it): a series row's
     * operate icon (MyDraftItemHolder.onOperateClick) opens the series' menu, whose "编辑" opens the
     * series' edit page on it, as its chapter page's edit button does, and its deletion.
     */
    @Test
    public void seriesRowMenuOpensItsEditPage() {
        TestHost.logInByCode(server, "13800000003");
        WorksManagerActivity manager = open(WorksManagerActivity.class, new Intent());
        manager.viewPager.setCurrentItem(2);
        assertTrue("the author's series listed", TestHost.runUntil(() -> TestHost.findText(manager.getWindow().getDecorView(), "深空信号") != null, 10000));
        android.view.View row = TestHost.findText(manager.getWindow().getDecorView(), "深空信号");
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (android.view.View) row.getParent();
        }
        TestHost.tap(row.findViewById(R.id.iv_operate));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(TestHost.texts(sheet).containsAll(java.util.Arrays.asList("编辑", "删除")));
        TestHost.tap(TestHost.findText(sheet.getWindow().getDecorView(), "编辑"));
        Intent edit = TestHost.nextStarted(manager, 5000);
        assertNotNull("编辑 opened no screen", edit);
        assertEquals(EditSeriesActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(7, ((SeriesArticleModel) edit.getSerializableExtra("INTENT_IS_SERIES_DATA")).bookId);

        // the menu's "删除", confirmed: the series leaves the server and the tab (SeriesArticleList
        // hands the shortened list on), and the author page's "last edited" entry on it is cleared
        edit.EditModel last = new edit.EditModel();
        last.setBookId(7);
        app.util.AppPrefs.saveLastSeriesEdit(last);
        TestHost.openClickGate();
        TestHost.tap(row.findViewById(R.id.iv_operate));
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue("the series deleted", TestHost.runUntil(() -> TestHost.findText(manager.getWindow().getDecorView(), "深空信号") == null, 10000));
        assertEquals(null, server.store().first("books", "bookId", 7));
        assertEquals(-1, app.util.AppPrefs.getLastSeriesEdit().getBookId());
    }

    /**
     * Two series deleted from the works manager's series tab one right after the other (the
     * second before the first's answer): the tab keeps exactly the series left on the server.
     */
    @Test
    public void twoSeriesDeletedOneAfterTheOther() {
        login();
        TestHost.createSeries(server, "第一部");
        TestHost.createSeries(server, "第二部");
        TestHost.createSeries(server, "第三部");
        java.util.List<String> shown = new java.util.ArrayList<>();
        advert.SeriesArticleList list = new advert.SeriesArticleList();
        list.loadArticles(0, true, new advert.SeriesArticleCallback() {
            @Override
            public void onCountsUpdated(int opened, int allowed) {
            }

            @Override
            public void onLoadFailed() {
            }

            @Override
            public void onArticlesLoaded(java.util.List<com.valdazo.tanke.ui.mywritepage.MyDraftDataModel> articles) {
                shown.clear();
                for (com.valdazo.tanke.ui.mywritepage.MyDraftDataModel a : articles) {
                    shown.add(a.title);
                }
            }

            @Override
            public void onMoreArticlesLoaded(java.util.List<com.valdazo.tanke.ui.mywritepage.MyDraftDataModel> articles) {
            }
        });
        assertTrue("the series listed", TestHost.runUntil(() -> shown.size() >= 3, 10000));
        int before = shown.size();

        // the second deletion is asked for once the server has done the first, before its answer
        // is handled
        int userId = UserInfo.getInstance().userId;
        list.deleteArticle(0);
        waitWithoutAnswers(() -> server.store().where("books", "userId", userId).size() == before - 1);
        list.deleteArticle(1);
        waitWithoutAnswers(() -> server.store().where("books", "userId", userId).size() == before - 2);
        assertTrue("both deleted", TestHost.runUntil(() -> shown.size() == before - 2
            && server.store().where("books", "userId", userId).size() == before - 2, 10000));
        java.util.List<String> left = new java.util.ArrayList<>();
        for (JSONObject b : server.store().where("books", "userId", userId)) {
            left.add(b.getString("bookName"));
        }
        assertEquals(left, shown);
    }

    /** Waits for the server alone: the answers queued for the main looper stay unhandled. */
    private static void waitWithoutAnswers(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject book(String name) {
        for (JSONObject b : server.store().where("books", "bookName", name)) {
            return b;
        }
        return null;
    }
}
