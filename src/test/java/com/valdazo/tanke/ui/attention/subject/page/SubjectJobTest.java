package com.valdazo.tanke.ui.attention.subject.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mypage.shelfpage.HomeFragmentBookshelf;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfDbHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.database.migration.AccountManager;

/**
 * Job 16, a subject on the reader's side: SubjectInfoPageActivity started as UrlRoute starts it
 * (subjectInfoPageObjectId, rcmdSource, fromPage), by a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectJobTest extends JobTest {

    /** The reader keeps the subject's story in the process's shelf (shelf_info.db) and history (tanke.db). */
    @After
    public void deleteTheCachedReading() {
        TestHost.deleteDatabase(AccountManager.getInstance());
        TestHost.deleteDatabase(ShelfDbHelper.getInstance());
    }

    /**
     * The subject's page shows its name; the user follows it from the page's menu (add to shelf),
     * takes it off the shelf again with the header's button, and shares it.
     */
    @Test
    public void openAndFollow() {
        TestHost.logIn("13800000001", "linshen123");
        Intent intent = new Intent().putExtra("subjectInfoPageObjectId", 1).putExtra("rcmdSource", "").putExtra("fromPage", "");
        Activity page = open(SubjectInfoPageActivity.class, intent);
        boolean shown = TestHost.runUntil(() -> TestHost.texts(page).contains("星河短篇集"), 10000);
        TestHost.print(page);
        assertTrue("the subject's page", shown);
        // the header's picture is the subject's cover (img_hunyin), not the page's default
        android.widget.ImageView picture = SubjectInfoPageFgm.getHeaderView((SubjectInfoPageFgm) ((SubjectInfoPageActivity) page).fragment).headImage;
        assertTrue("the cover", TestHost.drawsPicture(picture, R.drawable.img_hunyin));
        TestHost.tap(((SubjectInfoPageFgm) ((SubjectInfoPageActivity) page).fragment).moreImageView);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("the page's menu", sheet);
        TestHost.tap(TestHost.findText(sheet.getWindow().getDecorView(), page.getString(R.string.add_to_shelf)));
        assertTrue("follow stored", TestHost.runUntil(() -> !server.store().where("subjectFollows", "userId", 1).isEmpty(), 10000));
        // the page then asks whether to open the subject's notices; the user declines
        assertTrue(TestHost.runUntil(() -> TestHost.dialogShows(page.getString(R.string.need_not)), 5000));
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.need_not)));
        // the subject on the user's shelf (the bookshelf tab, as the main page adds it), followed just now
        TestHost.MainContentHost main = open(TestHost.MainContentHost.class, null);
        HomeFragmentBookshelf shelf = new HomeFragmentBookshelf();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, shelf).commit();
        shelf.refreshShelf();
        assertTrue("the subject on the shelf", TestHost.runUntil(() -> {
            for (int i = 0; shelf.shelfAdapter != null && i < shelf.shelfAdapter.getCount(); i++) {
                String row = String.join("|", TestHost.texts(shelf.shelfAdapter.getView(i, null, shelf.shelfListView)));
                if (row.contains("星河短篇集") && row.contains(app.util.TimeUtils.relativeTimeAgo(System.currentTimeMillis()))) {
                    return true;
                }
            }
            return false;
        }, 10000));

        // the header's shelf button of the followed subject offers its removal (FollowController.showFollowActionSheet)
        SubjectInfoPageFgm fragment = (SubjectInfoPageFgm) ((SubjectInfoPageActivity) page).fragment;
        assertTrue(TestHost.runUntil(() -> SubjectInfoPageFgm.currentSubject.getSubscribeStatus() == 1, 5000));
        TestHost.openClickGate();
        TestHost.tap(SubjectInfoPageFgm.getHeaderView(fragment).subscribeButton);
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.remove_from_shelf)));
        assertTrue("follow removed", TestHost.runUntil(() -> server.store().where("subjectFollows", "userId", 1).isEmpty(), 10000));

        // a QQ share is reported to the server (SubjectFollowApi.reportSubjectShare)
        TestHost.openClickGate();
        TestHost.tap(fragment.shareImageView);
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_qq));
        assertTrue("share reported", TestHost.runUntil(() -> server.store().first("subjects", "sId", 1).getIntValue("shareNum") == 1, 5000));
        // 复制链接 puts the subject's address on the clipboard
        TestHost.openClickGate();
        TestHost.tap(fragment.shareImageView);
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_copylink));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("the subject at the server's address", server.baseUrl() + "/subjects/1/details", String.valueOf(clipboard.getText()));
    }

    /**
     * A story of the subject opens in the reader: the subject's page (started as UrlRoute starts
     * it) lists its story, and a tap on the row (SubjectItemHolder's click) starts DetailActivity
     * on the story within the subject (sId), which shows its text and names its subject in the
     * top bar, whose entry opens the subject's page again.
     */
    @Test
    public void storyOpenedFromTheSubject() {
        TestHost.logIn("13800000001", "linshen123");
        Intent intent = new Intent().putExtra("subjectInfoPageObjectId", 1).putExtra("rcmdSource", "").putExtra("fromPage", "");
        ActivityController<SubjectInfoPageActivity> pageController = Robolectric.buildActivity(SubjectInfoPageActivity.class, intent).setup();
        SubjectInfoPageActivity page = pageController.get();
        // the stories stand below the subject's header: the user scrolls down to them
        android.widget.ListView stories = ((SubjectInfoPageFgm) page.fragment).listView;
        assertTrue("the subject's story", TestHost.runUntil(() -> {
            stories.setSelection(stories.getCount() - 1);
            return TestHost.findText(stories, "最后一盏灯") != null;
        }, 10000));
        TestHost.print(page);
        for (int i = 0; i < stories.getChildCount(); i++) {
            if (TestHost.findText(stories.getChildAt(i), "最后一盏灯") != null) {
                assertTrue("the row names its author", String.join(" ", TestHost.texts(stories.getChildAt(i))).contains("苏晚"));
            }
        }
        TestHost.tap(TestHost.findText(stories, "最后一盏灯"));
        Intent read = TestHost.nextStarted(page, 5000);
        assertNotNull("the row opened no screen", read);
        assertEquals(DetailActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(31, read.getIntExtra("articleId", 0));
        assertEquals(1, read.getIntExtra("sId", 0));
        ActivityController<DetailActivity> readerController = Robolectric.buildActivity(DetailActivity.class, read).setup();
        DetailActivity reader = readerController.get();
        assertTrue("the story's text in the reader", TestHost.runUntil(() -> String.join("\n", TestHost.texts(reader)).contains("飞船上只剩一盏灯还亮着。"), 10000));
        // the reader's top bar names the story's subject (a subject of type 2 in the detail answer),
        // and its entry opens the subject's page (DetailTopBarLayout.openSubjectPage)
        TextView subjectTitle = reader.findViewById(R.id.tv_topbar_subject_title);
        assertTrue("the subject in the reader", TestHost.runUntil(() -> "星河短篇集".contentEquals(subjectTitle.getText()), 5000));
        TestHost.tap(reader.findViewById(R.id.tv_topbar_subject_entry));
        Intent subjectPage = TestHost.nextStarted(reader, 5000);
        assertEquals(SubjectInfoPageActivity.class.getName(), subjectPage.getComponent().getClassName());
        assertEquals(1, subjectPage.getIntExtra("subjectInfoPageObjectId", 0));
        Activity opened = open(SubjectInfoPageActivity.class, subjectPage);
        assertTrue("the subject's page from the reader", TestHost.runUntil(() -> TestHost.texts(opened).contains("星河短篇集"), 10000));
        readerController.pause().stop().destroy();
        pageController.pause().stop().destroy();
    }

    /**
     * The subject's order switch (SubjectHeaderView's sort header) lists its stories the other way
     * round: the page reloads them in the order the switch keeps (subjectSortSp).
     */
    @Test
    public void sortSwitchTurnsTheStoriesRound() {
        com.alibaba.fastjson.JSONObject subject = server.store().insert("subjects", "sId", com.alibaba.fastjson.JSON.parseObject(
                "{\"userId\":2,\"subjectName\":\"双星集\",\"subName\":\"两篇\",\"categoryId\":3,\"tags\":\"2\",\"isEnd\":0,\"articleIds\":[23,24]}"));
        SubjectInfoPageActivity page = open(SubjectInfoPageActivity.class, new Intent().putExtra("subjectInfoPageObjectId", subject.getIntValue("sId")));
        SubjectInfoPageFgm fragment = (SubjectInfoPageFgm) page.fragment;
        assertTrue("the subject's stories", TestHost.runUntil(() -> fragment.subjectPageList.size() == 2, 10000));
        int first = fragment.subjectPageList.get(0).articleId;
        TestHost.tap(fragment.headerView.findViewById(R.id.shv_subject_sort));
        assertTrue("the stories the other way round", TestHost.runUntil(() -> fragment.subjectPageList.size() == 2
                && fragment.subjectPageList.get(0).articleId != first, 10000));
    }

    /**
     * The subject's page turned (recreated from its saved state, as a rotation does) is the
     * subject's page once: one page in its container, which lists the subject's story again.
     */
    @Test
    public void turnedPageShowsTheSubjectOnce() {
        TestHost.logIn("13800000001", "linshen123");
        Intent intent = new Intent().putExtra("subjectInfoPageObjectId", 1).putExtra("rcmdSource", "").putExtra("fromPage", "");
        ActivityController<SubjectInfoPageActivity> controller = Robolectric.buildActivity(SubjectInfoPageActivity.class, intent).setup();
        opened.add(controller);
        assertTrue(TestHost.runUntil(() -> TestHost.texts(controller.get()).contains("星河短篇集"), 10000));
        controller.recreate();
        SubjectInfoPageActivity page = controller.get();
        long pages = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SubjectInfoPageFgm).count();
        assertEquals("pages in the container", 1, pages);
        android.widget.ListView stories = ((SubjectInfoPageFgm) page.fragment).listView;
        assertTrue("the subject's story", TestHost.runUntil(() -> {
            stories.setSelection(stories.getCount() - 1);
            return TestHost.findText(stories, "最后一盏灯") != null;
        }, 10000));
    }
}
