package com.valdazo.tanke.ui.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.attention.mainAttention.MainAttention;
import com.valdazo.tanke.ui.attention.nobody.AttentionNobodyFragment;
import com.valdazo.tanke.ui.attention.nobody.RecommendAuthorLayout;
import com.valdazo.tanke.ui.mainchoice.FgmRecomContain;
import com.valdazo.tanke.ui.mainchoice.HomeFeedJobTest;
import com.valdazo.tanke.ui.otherpage.relatedauthor.RelatedAuthorAdapter;
import com.valdazo.tanke.ui.otherpage.relatedauthor.RelatedAuthorLoader;
import com.valdazo.tanke.ui.otherpage.relatedauthor.RelatedAuthorModel;
import com.valdazo.tanke.ui.topic.MyFollowActivity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.migration.AccountManager;
import app.page.type.FollowStatus;
import com.talbezo.tanke.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 17, people: the logged-in user's fans (MyAttentionActivity as MineHeaderItem.openFans
 * starts it, MineHeaderItem.java:178) from the stand-in server's follows, and following a fan
 * back from the row's button (server state). (A user's own page, OtherActivity2, stops in its
 * initView on Color.parseColor(""), which is left as it is.)
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobTest extends JobTest {

    @Test
    public void fansListAndFollowBack() {
        // 书虫 follows the user after his last look at the list (he never looked)
        com.alibaba.fastjson.JSONObject newFan = new com.alibaba.fastjson.JSONObject(true);
        newFan.put("userId", 700);
        newFan.put("followUserId", 1);
        newFan.put("followTime", System.currentTimeMillis());
        server.store().insert("follows", null, newFan);
        TestHost.logIn("13800000001", "linshen123");
        Intent intent = new Intent();
        intent.putExtra("isFromMyPageAttention", false);
        intent.putExtra("isFromMyPageFrans", true);
        intent.putExtra("isFromAt", false);
        intent.putExtra("unReadFansCount", 0);
        intent.setClass(TankeApplication.instance(), MyAttentionActivity.class);
        // without a network the list asks for nothing and says so (MyAttentionsFansFragment.loadUsers)
        ConnectivityManager connectivity = (ConnectivityManager) TankeApplication.instance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MyAttentionActivity.class, intent).setup().pause().stop().destroy();
        assertEquals(TankeApplication.instance().getString(R.string.tip_network_not_connected), TestHost.toast());
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
        ActivityController<MyAttentionActivity> screen = Robolectric.buildActivity(MyAttentionActivity.class, intent).setup();
        MyAttentionActivity fans = screen.get();

        View[] row = new View[1];
        assertTrue("the fan 阿远 listed", TestHost.runUntil(() -> (row[0] = TestHost.shownRow(fans, R.id.listView_attention_fans, "阿远")) != null, 10000));
        TestHost.print(fans);
        // the new fan comes first, marked new (the answer's newFollowCount); 阿远 is not new
        assertEquals(View.VISIBLE, TestHost.shownRow(fans, R.id.listView_attention_fans, "书虫").findViewById(R.id.v_red_point).getVisibility());
        assertEquals(View.GONE, row[0].findViewById(R.id.v_red_point).getVisibility());

        TestHost.tap(row[0].findViewById(R.id.attentionButton));
        assertTrue("followed back", TestHost.runUntil(() -> followed(1, 3), 10000));
        // the answer's counts are kept as the user's (the mine tab's header shows them)
        assertTrue("the follow count kept", TestHost.runUntil(() -> UserInfo.getInstance().attentioncount == followCount(1), 5000));
        screen.pause().stop().destroy();

        // looked at, he is new no more
        ActivityController<MyAttentionActivity> again = Robolectric.buildActivity(MyAttentionActivity.class, intent).setup();
        View[] fan = new View[1];
        assertTrue(TestHost.runUntil(() -> (fan[0] = TestHost.shownRow(again.get(), R.id.listView_attention_fans, "书虫")) != null, 10000));
        assertEquals(View.GONE, fan[0].findViewById(R.id.v_red_point).getVisibility());
        again.pause().stop().destroy();
        server.store().list("follows").remove(newFan);
    }

    /**
     * The fans list turned (made again from its saved state, as a rotation does) shows the one
     * list it showed, whose row still opens the fan's page.
     */
    @Test
    public void fansListTurned() {
        TestHost.logIn("13800000001", "linshen123");
        Intent intent = new Intent(TankeApplication.instance(), MyAttentionActivity.class);
        intent.putExtra("isFromMyPageFrans", true);
        open(MyAttentionActivity.class, intent);
        MyAttentionActivity fans = (MyAttentionActivity) opened.get(opened.size() - 1).recreate().get();
        View[] row = new View[1];
        assertTrue("阿远 listed after the turn", TestHost.runUntil(() -> (row[0] = TestHost.shownRow(fans, R.id.listView_attention_fans, "阿远")) != null, 10000));
        assertEquals(1, ((android.view.ViewGroup) fans.findViewById(R.id.ll_attention_fragment)).getChildCount());
        TestHost.tap(TestHost.findText(row[0], "阿远"));
        Intent page = TestHost.nextStarted(fans, 2000);
        assertNotNull("阿远's page", page);
        assertEquals(com.valdazo.tanke.ui.otherpage.OtherActivity2.class.getName(), page.getComponent().getClassName());
    }

    /**
     * The users the logged-in user follows: MyFollowActivity as Navigator.openMyFollow starts it
     * (MineHeaderItem.java:163). Its 全部 tab (AttentionUserInfoFragment) shows the device's copy of
     * the follows (synced from the server when it is more than 3 short, FriendListSyncer; a user
     * followed there is kept from her profile), its buttons telling the relation; its "newest"
     * tab (MyAttentionsFansFragment in attention mode) lists them from the server.
     */
    @Test
    public void followsList() {
        // 苏晚 follows 林深 back; three he follows one way leave the device's copy more than 3 short
        List<com.alibaba.fastjson.JSONObject> added = new ArrayList<>();
        for (int[] pair : new int[][]{{2, 1}, {1, 700}, {1, 701}, {1, 702}}) {
            com.alibaba.fastjson.JSONObject follow = new com.alibaba.fastjson.JSONObject(true);
            follow.put("userId", pair[0]);
            follow.put("followUserId", pair[1]);
            added.add(follow);
            server.store().insert("follows", null, follow);
        }
        TestHost.logIn("13800000001", "linshen123");
        Intent intent = new Intent(TankeApplication.instance(), MyFollowActivity.class);
        try {
            MyFollowActivity first = open(MyFollowActivity.class, intent);
            View[] row = new View[1];
            assertTrue("the follows synced", TestHost.runUntil(() -> (row[0] = TestHost.shownRow(first, R.id.group_list_fgm, "书虫")) != null, 10000));
            assertEquals("已关注", ((TextView) row[0].findViewById(R.id.attentionButton)).getText().toString());
            row[0] = TestHost.shownRow(first, R.id.group_list_fgm, "苏晚");
            TestHost.print(first);
            assertEquals("互相关注", ((TextView) row[0].findViewById(R.id.attentionButton)).getText().toString());
            // her button offers the unfollow (FollowController.showFollowActionSheet); again, it follows her
            TestHost.tap(row[0].findViewById(R.id.attentionButton));
            TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), first.getString(R.string.main_attention)));
            // (and its reply shown: the loading overlay covers the screen until then)
            assertTrue("unfollowed", TestHost.runUntil(() -> !followed(1, 2) && !toast.ToastUtils.isLoading(first), 10000));
            TestHost.tap(row[0].findViewById(R.id.attentionButton));
            assertTrue("followed again", TestHost.runUntil(() -> followed(1, 2) && TestHost.answered(), 10000));
            closeScreens();

            // opened again, her kept row tells the relation
            MyFollowActivity follows = open(MyFollowActivity.class, intent);
            assertTrue(TestHost.runUntil(() -> (row[0] = TestHost.shownRow(follows, R.id.group_list_fgm, "苏晚")) != null, 10000));
            assertEquals("互相关注", ((TextView) row[0].findViewById(R.id.attentionButton)).getText().toString());
            // the "newest" tab lists them from the server
            TestHost.tap(follows.findViewById(R.id.tv_tab_newest));
            assertTrue("the followed 苏晚 listed", TestHost.runUntil(() -> (row[0] = TestHost.shownRow(follows, R.id.listView_attention_fans, "苏晚")) != null, 10000));
            TestHost.print(follows);

            // her row's button offers the unfollow (FollowController.showFollowActionSheet)
            TestHost.tap(row[0].findViewById(R.id.attentionButton));
            TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), follows.getString(R.string.main_attention)));
            assertTrue("unfollowed", TestHost.runUntil(() -> !followed(1, 2) && !toast.ToastUtils.isLoading(follows), 10000));

            // back on 全部 (reloaded on each show), each row shows once
            TestHost.tap(follows.findViewById(R.id.tv_tab_all));
            assertTrue(TestHost.runUntil(() -> follows.findViewById(R.id.pb_attention_fgm).getVisibility() != View.VISIBLE, 10000));
            ListView all = follows.findViewById(R.id.group_list_fgm);
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (int i = 0; i < all.getCount(); i++) {
                assertTrue("listed once", seen.add(TestHost.texts(TestHost.row(all, i)).toString()));
            }
            assertTrue(TestHost.shownRow(follows, R.id.group_list_fgm, "书虫") != null);
        } finally {
            closeScreens();
            TestHost.deleteDatabase(AccountManager.getInstance());
            synchronized (server.store()) {
                server.store().list("follows").removeAll(added);
            }
        }
    }

    /**
     * The follow feed's strip of followed users (MainAttention, the 关注 channel of the home tab as
     * HomeFeedJobTest hosts it): tapping 苏晚 there lists only her updates
     * (/v2/author/subscriptions with her authorId), not those of 阿远, whom 过客 follows too; her
     * series' update card shows its cover and its chapter's line, which opens the chapter.
     */
    @Test
    public void followFeedStripListsOneAuthor() {
        for (int followed : new int[]{2, 3}) {
            com.alibaba.fastjson.JSONObject follow = new com.alibaba.fastjson.JSONObject(true);
            follow.put("userId", 7);
            follow.put("followUserId", followed);
            server.store().insert("follows", null, follow);
        }
        // and keeps 苏晚's 星河尽头 (two chapters), its cover stored as a series made in the app keeps it
        com.alibaba.fastjson.JSONObject shelved = new com.alibaba.fastjson.JSONObject(true);
        shelved.put("userId", 7);
        shelved.put("bookId", 1);
        server.store().insert("bookSubscriptions", null, shelved);
        server.store().first("books", "bookId", 1).put("cover", "{\"w\": 942,\"h\": 1290,\"url\":\"android.resource://com.ixberel.ixberel/drawable/img_hunyin\"}");
        TestHost.logIn("13800000007", "guoke123");
        HomeFeedJobTest.HomeHost host = open(HomeFeedJobTest.HomeHost.class, null);
        MainAttention[] feed = new MainAttention[1];
        try {
            assertTrue("the follow feed of both", TestHost.runUntil(() -> (feed[0] = followFeed(host)) != null
                    && feed[0].attentionList != null && feed[0].attentionList.size() == 8 && feed[0].followRecyclerView != null, 15000));
            RecyclerView strip = feed[0].followRecyclerView;
            assertTrue("the strip's users", TestHost.runUntil(() -> strip.getChildCount() > 0, 3000));
            TestHost.print(host);
            TestHost.runUntil(() -> false, 700); // the strip's own click guard (DebouncedClickListener)
            TestHost.tap(strip.getChildAt(0));
            assertTrue("only 苏晚's five", TestHost.runUntil(() -> feed[0].attentionList.size() == 5
                    && feed[0].attentionList.stream().allMatch(a -> "2".equals(a.getAuthorId())), 10000));
            // her series' newer chapter, below her three stories, shows on its card by its cover and opens in the reader
            View card = TestHost.row(feed[0].listView, feed[0].listView.getHeaderViewsCount() + 3).findViewById(R.id.series_card);
            TextView chapter = TestHost.findText(card, "第2章 航线");
            assertNotNull("the chapter's line", chapter);
            assertTrue("the series' cover", TestHost.drawsPicture(card.findViewById(R.id.iv_series_cover), R.drawable.img_hunyin));
            TestHost.tap(chapter);
            Intent reader = TestHost.nextStarted(host, 2000);
            assertEquals(com.valdazo.tanke.ui.detailpage1.DetailActivity.class.getName(), reader.getComponent().getClassName());
            assertEquals(12, reader.getIntExtra("articleId", 0));
        } finally {
            closeScreens();
            TestHost.deleteDatabase(AccountManager.getInstance());
            server.store().list("bookSubscriptions").remove(shelved);
            server.store().first("books", "bookId", 1).remove("cover");
        }
    }

    /**
     * A reader who follows nobody (过客, with the 悬疑 channel kept) gets the follow channel's
     * recommended authors (AttentionNobodyFragment, its load-error view hidden); following one
     * there (RecommendAuthorHolder's button) and 完成 show the follow feed with his stories.
     */
    /** The first card of the first recommended authors' section the no-follows page shows now. */
    private static View firstAuthor(MainAttention feed) {
        AttentionNobodyFragment nobody = feed.nobodyFragment;
        if (nobody == null || nobody.scrollLayout == null || nobody.scrollLayout.getChildCount() == 0) {
            return null;
        }
        RecyclerView authors = ((RecommendAuthorLayout) nobody.scrollLayout.getChildAt(0)).recyclerView;
        return authors.getChildCount() > 0 ? authors.getChildAt(0) : null;
    }

    @Test
    public void followARecommendedAuthor() {
        synchronized (server.store()) {
            server.store().list("follows").removeIf(f -> ((com.alibaba.fastjson.JSONObject) f).getIntValue("userId") == 7);
        }
        com.alibaba.fastjson.JSONObject channel = new com.alibaba.fastjson.JSONObject(true);
        channel.put("userId", 7);
        channel.put("categoryId", 2);
        server.store().insert("userCategories", null, channel);
        TestHost.logIn("13800000007", "guoke123");
        HomeFeedJobTest.HomeHost host = open(HomeFeedJobTest.HomeHost.class, null);
        MainAttention[] feed = new MainAttention[1];
        try {
            assertTrue("the follow feed", TestHost.runUntil(() -> (feed[0] = followFeed(host)) != null && feed[0].nobodyFragment != null, 15000));
            // the feed loads twice (on creation and as its tab shows); each empty answer puts up a new page
            TestHost.runUntil(() -> false, 1000);
            assertTrue(TestHost.runUntil(TestHost::answered, 10000));
            View[] card = new View[1];
            assertTrue("the recommended authors", TestHost.runUntil(() -> (card[0] = firstAuthor(feed[0])) != null
                    && card[0].isShown() && TestHost.findText(card[0], "阿远") != null, 10000));
            TestHost.tap(card[0].findViewById(R.id.tv_attention_button));
            assertFalse(feed[0].nobodyFragment.emptyView.isShown());
            TestHost.print(host);
            assertTrue("followed", TestHost.runUntil(() -> followed(7, 3), 10000));
            TestHost.tap(feed[0].nobodyFragment.getView().findViewById(R.id.tv_follow_finish));
            assertTrue("his stories", TestHost.runUntil(() -> feed[0].attentionList != null && feed[0].attentionList.size() == 3, 10000));
        } finally {
            closeScreens();
            TestHost.deleteDatabase(AccountManager.getInstance());
            synchronized (server.store()) {
                server.store().list("follows").removeIf(f -> ((com.alibaba.fastjson.JSONObject) f).getIntValue("userId") == 7);
                server.store().list("userCategories").remove(channel);
            }
        }
    }

    /**
     * The 关注 channel's page once the pager shows it, or null; its tab is tapped once the channel
     * tabs are there (the page may stand beside the one shown before, as the channel an earlier
     * test chose leaves it).
     */
    private static MainAttention followFeed(HomeFeedJobTest.HomeHost host) {
        for (Fragment home : host.getSupportFragmentManager().getFragments()) {
            for (Fragment contain : home.getChildFragmentManager().getFragments()) {
                if (contain instanceof FgmRecomContain && contain.getView() != null) {
                    for (Fragment page : contain.getChildFragmentManager().getFragments()) {
                        if (page instanceof MainAttention && page.getUserVisibleHint()) {
                            return (MainAttention) page;
                        }
                    }
                    TextView tab = TestHost.findText(contain.getView().findViewById(R.id.recom_horiview), "关注");
                    if (tab != null) {
                        TestHost.tap(((View) tab.getParent()));
                    }
                }
            }
        }
        return null;
    }

    /**
     * The search among what the user follows: AttentionSearchActivity, started by its Intent (it
     * reads no extra), finds in the copy of the follows the device keeps (synced as the follows
     * page syncs it, FriendListSyncer) the followed 林深 by a part of his name; his row opens his
     * page.
     */
    @Test
    public void searchAmongTheFollowed() {
        TestHost.logInByCode(server, "13800000003");
        TankeApplication app = TankeApplication.instance();
        new app.account.FriendListSyncer().syncFriendList(UserInfo.getInstance().userId, app, 0);
        assertTrue("the follows kept", TestHost.runUntil(() -> new app.group.AttentionDataSource(app).isAttentionUser(1), 10000));
        com.valdazo.tanke.ui.attention.search.AttentionSearchActivity search = open(
                com.valdazo.tanke.ui.attention.search.AttentionSearchActivity.class,
                new Intent(app, com.valdazo.tanke.ui.attention.search.AttentionSearchActivity.class));
        TestHost.type(search.findViewById(R.id.search_input), "林");
        // what is typed reads on the box: the text's colour is not the box's
        android.widget.EditText input = search.findViewById(R.id.search_input);
        assertNotEquals(((android.graphics.drawable.GradientDrawable) input.getBackground()).getColor().getDefaultColor(), input.getCurrentTextColor());
        ListView list = search.findViewById(R.id.lv_attention_search);
        TextView[] name = new TextView[1];
        assertTrue("林深 found", TestHost.runUntil(() -> (name[0] = TestHost.findText(list, "林深")) != null, 5000));
        TestHost.tap((View) name[0].getParent());
        Intent page = TestHost.nextStarted(search, 2000);
        assertEquals(com.valdazo.tanke.ui.otherpage.OtherActivity2.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("otherUserId", 0));
    }

    /**
     * The followed author, book and subject pages: AttentionPageActivity, started with the Intent
     * it reads (attentionPageType 1 author, 2 book, 3 subject; attentionPageObjectId), lists the
     * author's stories (a row opens the reader on its story; made again from its saved state, the
     * screen still holds the one page), the book's chapters under its title
     * and the subject's stories under their day.
     */
    @Test
    public void followedAuthorBookAndSubjectPages() {
        TestHost.logInByCode(server, "13800000003");
        com.valdazo.tanke.ui.attention.page.AttentionPageActivity author = attentionPage(1, 1);
        TextView[] story = new TextView[1];
        assertTrue("林深's story", TestHost.runUntil(() -> (story[0] = TestHost.findText(author.getWindow().getDecorView(), "旧楼")) != null, 10000));
        assertTrue(TestHost.texts(author).contains("林深"));
        TestHost.tap((View) story[0].getParent());
        Intent reader = TestHost.nextStarted(author, 2000);
        assertEquals(com.valdazo.tanke.ui.detailpage1.DetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(21, reader.getIntExtra("articleId", 0));
        // the screen made again from its saved state (the phone turned) holds one page, the author's
        ActivityController<?> turned = opened.get(opened.size() - 1).recreate();
        Activity again = turned.get();
        assertTrue("林深's story after the turn", TestHost.runUntil(() -> TestHost.findText(again.getWindow().getDecorView(), "旧楼") != null, 10000));
        assertEquals(1, ((android.view.ViewGroup) again.findViewById(R.id.fl_attention_page_fgm_layout)).getChildCount());

        com.valdazo.tanke.ui.attention.page.AttentionPageActivity book = attentionPage(2, 1);
        // a chapter's row reads its title alone (ChapterItem carries no prefix), as one written in the app
        assertTrue("the book's chapter", TestHost.runUntil(() -> TestHost.texts(book).contains("醒来"), 10000));
        assertTrue(TestHost.texts(book).contains("星河尽头"));
        // a series made in the app (its cover one image's JSON text)
        com.alibaba.fastjson.JSONObject made = TestHost.createSeries(server, "雾港来信");
        com.valdazo.tanke.ui.attention.page.AttentionPageActivity series = attentionPage(2, made.getIntValue("bookId"));
        boolean titled = TestHost.runUntil(() -> TestHost.texts(series).contains("雾港来信"), 10000);
        // its header draws the cover it got without a pick (randomImageUrl), through UIL
        boolean covered = TestHost.drawsPicture(((com.valdazo.tanke.widget.PullToZoomListView) series.findViewById(R.id.attention_book_page_pull_zoom_list)).getHeaderView(), R.drawable.img_hunyin);
        server.store().list("books").remove(made);
        assertTrue("the series' title", titled);
        assertTrue("the series' unpicked cover", covered);
        com.valdazo.tanke.ui.attention.page.AttentionPageActivity subject = attentionPage(3, 1);
        assertTrue("the subject's story", TestHost.runUntil(() -> TestHost.texts(subject).contains("最后一盏灯"), 10000));
        assertTrue(TestHost.texts(subject).contains("星河短篇集"));
        // under the day it was published (a written story's publishTime)
        assertTrue(TestHost.texts(subject).contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(
            new java.util.Date(server.store().first("articles", "articleId", 31).getLongValue("publishTime")))));
    }

    /**
     * The followed author's page opened while the server cannot be reached: the failed load ends
     * with the list's footer offering its button (点击加载更多) instead of loading for ever; once
     * the server is back, a tap on it lists the author's stories.
     */
    @Test
    public void authorPageAsksAgainAfterAFailedLoad() throws Exception {
        TestHost.logInByCode(server, "13800000003");
        int port = server.port();
        server.stop();
        final com.valdazo.tanke.ui.attention.page.AttentionPageActivity author;
        TextView[] more = new TextView[1];
        try {
            author = attentionPage(1, 1);
            String label = author.getString(R.string.pullup_click_loadmore);
            assertTrue("the footer's button", TestHost.runUntil(() -> (more[0] = TestHost.findText(author.getWindow().getDecorView(), label)) != null, 10000));
        } finally {
            server.start(port);
        }
        TestHost.tap(more[0]);
        assertTrue("林深's story", TestHost.runUntil(() -> TestHost.findText(author.getWindow().getDecorView(), "旧楼") != null, 10000));
    }

    private com.valdazo.tanke.ui.attention.page.AttentionPageActivity attentionPage(int type, int objectId) {
        Intent intent = new Intent(TankeApplication.instance(), com.valdazo.tanke.ui.attention.page.AttentionPageActivity.class);
        intent.putExtra("attentionPageType", type);
        intent.putExtra("attentionPageObjectId", objectId);
        return open(com.valdazo.tanke.ui.attention.page.AttentionPageActivity.class, intent);
    }

    /** The list row showing the name, or null. */
    private static int followCount(int userId) {
        synchronized (server.store()) {
            return server.store().where("follows", "userId", userId).size();
        }
    }

    private static boolean followed(int userId, int other) {
        synchronized (server.store()) {
            return server.store().where("follows", "userId", userId).stream()
                    .anyMatch(f -> String.valueOf(other).equals(String.valueOf(f.get("followUserId"))));
        }
    }

    /**
     * An author's page offers the authors like him (RelatedAuthorAdapter, as OtherActivity2
     * .showRelatedAuthors makes it over the first ten /rcmd/authors gives); the user follows one,
     * and the one author the server has after those ten joins the row.
     */
    @Test
    public void relatedAuthorsTakeTheNextAfterAFollow() {
        TestHost.logIn("13800000001", "linshen123");
        // eleven users besides the page's author (苏晚, 2) and the user
        List<com.alibaba.fastjson.JSONObject> added = new ArrayList<>();
        for (int id = 7100; server.store().list("users").size() < 13; id++) {
            com.alibaba.fastjson.JSONObject user = new com.alibaba.fastjson.JSONObject(true);
            user.put("userId", id);
            user.put("nickname", "作者" + id);
            server.store().insert("users", null, user);
            added.add(user);
        }
        try {
            List<RelatedAuthorModel> authors = new ArrayList<>();
            RelatedAuthorLoader first = new RelatedAuthorLoader();
            first.setListener(authors::addAll);
            first.loadRelatedAuthors(0, 2, 0);
            assertTrue("the first ten", TestHost.runUntil(() -> authors.size() == 10, 10000));
            TestHost.MainContentHost page = open(TestHost.MainContentHost.class, null);
            RecyclerView row = new RecyclerView(page);
            row.setLayoutManager(new LinearLayoutManager(page, LinearLayoutManager.HORIZONTAL, false));
            RelatedAuthorAdapter adapter = new RelatedAuthorAdapter(page, authors, row, 2, null);
            row.setAdapter(adapter);
            ((android.view.ViewGroup) page.findViewById(R.id.fl_mainPage_content)).addView(row);
            // the first followed (as its follow button's answer tells the adapter)
            authors.get(0).setFollowStatus(FollowStatus.On);
            adapter.refreshAfterFollow(0, authors.get(0));
            assertTrue("the eleventh joins", TestHost.runUntil(() -> TestHost.answered() && adapter.getItemCount() == 11, 10000));
        } finally {
            server.store().list("users").removeAll(added);
        }
    }
}
