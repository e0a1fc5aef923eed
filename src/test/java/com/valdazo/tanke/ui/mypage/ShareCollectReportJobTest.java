package com.valdazo.tanke.ui.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityWebView;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.UserConfigSync;
import com.valdazo.tanke.ui.detailpage.ShareDialog;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.ChannelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.database.migration.AccountManager;

/**
 * Job 10, share, collect and report. Share: a web page (ActivityWebView, as UrlRoute opens a
 * link) asks for the share sheet through its script bridge (jsonTankerShare); the sheet's
 * copy-link entry puts the page's link on the clipboard (the platform entries go to the share
 * stand-in, which reports no platform app installed). Report: ReportActivity opened with the Intent the reader's "more"
 * sheet builds for the "other" reason (DetailBottomSetting.sendReportForItem: objectId as a long,
 * objectType 1, reportType 99); sending an empty text shows the screen's own message, a written
 * reason is stored by the stand-in server. Collect: the reader's settings panel (DetailBottomSetting,
 * ll_collection) collects a story; the collection list (MyCollectionActivity, as the Mine tab
 * opens it) shows the article from the server's collection.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCollectReportJobTest extends JobTest {

    @Test
    public void reportIsStored() {
        TestHost.logInByCode(server, "13800000001");
        Intent intent = new Intent();
        intent.putExtra("objectId", (long) 22);
        intent.putExtra("objectType", 1);
        intent.putExtra("reportType", 99);
        Activity report = open(ReportActivity.class, intent);
        String send = report.getString(R.string.send);

        TestHost.tap(TestHost.findText(report.getWindow().getDecorView(), send));
        assertEquals(report.getString(R.string.settings_suggest_content_isempty), TestHost.toast());

        TestHost.type((EditText) report.findViewById(R.id.et_report_content), "内容抄袭");
        TestHost.tap(TestHost.findText(report.getWindow().getDecorView(), send));
        TestHost.runUntil(() -> server.store().first("reports", "content", "内容抄袭") != null, 15000);
        JSONObject stored = server.store().first("reports", "content", "内容抄袭");
        assertNotNull("report stored; reports: " + server.store().list("reports"), stored);
        assertEquals("22", stored.getString("objectId"));
        assertEquals(99, stored.getIntValue("reportType"));
    }

    /**
     * The reader's report button (DetailBottomSetting.showReportMenu) lists the reasons of the
     * app's config (UserConfigSync, as the start loads it); a reason picked is sent and stored.
     */
    @Test
    public void readerReportsWithTheConfigsReasons() {
        TestHost.logInByCode(server, "13800000001");
        boolean[] loaded = new boolean[1];
        new UserConfigSync().fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
            @Override
            public void onLoaded(java.util.ArrayList<ChannelItem> selected, java.util.ArrayList<ChannelItem> all) {
                loaded[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        assertTrue(TestHost.runUntil(() -> loaded[0], 10000));
        DetailActivity reader = open(DetailActivity.class, TestHost.feedRow(21, 1));
        assertTrue(TestHost.runUntil(() -> TestHost.texts(reader).contains("旧楼"), 10000));
        openSettings(reader);
        TestHost.tap(reader.bottomSetting.findViewById(R.id.ll_report));
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "内容抄袭"));
        assertTrue("stored", TestHost.runUntil(() -> server.store().where("reports", "reportType", 3).stream()
            .anyMatch(r -> "21".equals(r.getString("objectId"))), 10000));
    }

    @Test
    public void collectedArticleIsListed() {
        TestHost.logInByCode(server, "13800000001");
        DetailActivity reader = open(DetailActivity.class, TestHost.feedRow(23, 1));
        assertTrue(TestHost.runUntil(() -> TestHost.texts(reader).contains("月面花园"), 10000));
        openSettings(reader);
        TestHost.tap(reader.bottomSetting.findViewById(R.id.ll_collection));
        String done = reader.getString(R.string.detail_topbar_tip_addcollect);
        assertTrue("collected", TestHost.runUntil(() -> done.equals(TestHost.toast()), 10000));
        assertNotNull("in the server's collection", server.store().first("favorites", "articleId", 23));
        // the reader's cached copy is saved again (DetailConfig.saveDetail, the "detail" table)
        assertNotNull(AccountManager.getInstance().loadDetail(23, "detail"));
        TestHost.deleteDatabase(AccountManager.getInstance());

        Activity list = open(MyCollectionActivity.class, new Intent().putExtra("appSceneType", 206));
        assertTrue("collection lists it", TestHost.runUntil(
            () -> TestHost.texts(list).contains("月面花园"), 15000));
        assertTrue("collected just now", TestHost.texts(list).contains("刚刚"));
    }

    /**
     * The same button on a chapter (user 7, chapter 11) puts its book (1) on the reader's shelf;
     * on its author's, the shelf dialog (FollowController.showShelfDialog) asks to open its notices.
     * The reader's answers (the shelf, then its author followed) are awaited before the author
     * signs in, as SeriesSubscribeCallback reads who is signed in when the answer comes.
     */
    @Test
    public void chapterCollectedPutsItsBookOnTheShelf() {
        TestHost.logIn("13800000007", "guoke123");
        DetailActivity reader = open(DetailActivity.class, TestHost.feedRow(11, 2));
        assertTrue(TestHost.runUntil(() -> TestHost.texts(reader).stream().anyMatch(t -> t.contains("舱门打开的时候")), 10000));
        openSettings(reader);
        TestHost.tap(reader.bottomSetting.findViewById(R.id.ll_collection));
        assertTrue("on the shelf", TestHost.runUntil(() -> server.store().where("bookSubscriptions", "userId", 7).stream()
            .anyMatch(sub -> sub.getIntValue("bookId") == 1) && TestHost.answered(), 10000));

        // its author (user 2) collects it too: the shelf dialog offers the book's notices
        TestHost.logInByCode(server, "13800000002");
        DetailActivity own = open(DetailActivity.class, TestHost.feedRow(11, 2));
        assertTrue(TestHost.runUntil(() -> TestHost.texts(own).stream().anyMatch(t -> t.contains("舱门打开的时候")), 10000));
        openSettings(own);
        TestHost.tap(own.bottomSetting.findViewById(R.id.ll_collection));
        assertTrue("the shelf dialog", TestHost.runUntil(() -> TestHost.dialogShows(own.getString(R.string.to_open_book_desc, "")), 10000));
    }

    /**
     * The reader's share sheet (bottom bar) to QQ counts the share on the server (ArticleApi3.shareArticle);
     * its copy-link entry copies the story's link, as the detail answered it.
     */
    @Test
    public void readerShareIsCounted() {
        DetailActivity reader = open(DetailActivity.class, TestHost.feedRow(21, 1));
        assertTrue(TestHost.runUntil(() -> TestHost.texts(reader).contains("旧楼"), 10000));
        TestHost.tap(reader.findViewById(R.id.fgmbottombar_shareBtn));
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_qq));
        assertTrue("counted", TestHost.runUntil(() -> server.store().first("articles", "articleId", 21).getIntValue("shareNum") == 1, 5000));

        // the sheet again, and its copy-link row
        TestHost.openClickGate();
        TestHost.tap(reader.findViewById(R.id.fgmbottombar_shareBtn));
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_copylink));
        assertEquals("复制成功", TestHost.toast());
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("the story at the server's address", server.baseUrl() + "/v9/articles/21/details", String.valueOf(clipboard.getText()));
    }

    /**
     * The mine tab (FgmMine, as MainPageActivity.onFragmentSelect adds it): its share row, tapped on
     * its words, opens the app's share sheet (ShareManager), which hides the copy-link entry.
     */
    @Test
    public void mineTabSharesTheApp() {
        TestHost.logInByCode(server, "13800000003");
        TestHost.MainContentHost host = open(TestHost.MainContentHost.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, new FgmMine()).commitNow();
        RecyclerView rows = host.findViewById(R.id.myRecyclerView);
        // the list scrolled down, as a person swipes it, until the row shows
        assertTrue("the share row", TestHost.runUntil(() -> {
            if (TestHost.findText(rows, host.getString(R.string.mine_settings_share_app)) != null) {
                return true;
            }
            rows.scrollBy(0, rows.getHeight() / 2);
            return false;
        }, 5000));
        View tapped = TestHost.findText(rows, host.getString(R.string.mine_settings_share_app));
        while (tapped != null && !tapped.hasOnClickListeners()) {
            tapped = tapped.getParent() instanceof View ? (View) tapped.getParent() : null;
        }
        assertNotNull("the row takes the tap", tapped);
        TestHost.tap(tapped);
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing() && TestHost.texts(sheet).contains("微信好友"));
        assertFalse(TestHost.texts(sheet).contains("复制链接"));
    }

    @Test
    public void shareCopiesTheLink() {
        TestHost.logInByCode(server, "13800000001");
        // The web page as UrlRoute opens a link (url, needFinish); its script asks for the share.
        ActivityWebView web = open(ActivityWebView.class, new Intent()
            .putExtra("url", "https://127.0.0.1/topic/1").putExtra("needFinish", true));
        web.jsonTankerShare("{\"title\":\"旧楼\",\"brief\":\"那栋楼里只有一扇窗亮着。\","
            + "\"url\":\"https://127.0.0.1/article/21\",\"imageUrl\":\"\",\"isVote\":false}");
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        assertNotNull("share sheet", sheet);
        assertTrue("the rows' words", TestHost.texts(sheet).containsAll(java.util.Arrays.asList("微信好友", "复制链接")));
        // the row's text is tapped: its row (copyLinkRow, rl_share_copylink) takes the click
        TestHost.tap((View) sheet.findViewById(R.id.tv_share_copylink).getParent());

        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://127.0.0.1/article/21", String.valueOf(clipboard.getText()));
        assertEquals("复制成功", TestHost.toast());

        // a page that is no vote asks without the vote flag: the sheet still opens
        web.jsonTankerShare("{\"title\":\"旧楼\",\"url\":\"https://127.0.0.1/article/21\",\"imageUrl\":\"\"}");
        assertTrue("the sheet without the vote flag", ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The settings sheet as the reader's top bar's more button opens it, come to rest in sight. */
    private static void openSettings(DetailActivity reader) {
        TestHost.tap(reader.findViewById(R.id.btn_topbar_more_setting));
        assertTrue("the settings", TestHost.settled(reader.bottomSetting.findViewById(R.id.ll_menu_moresetting_bg)));
    }
}
