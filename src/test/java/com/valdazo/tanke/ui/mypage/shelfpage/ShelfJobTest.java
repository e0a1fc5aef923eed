package com.valdazo.tanke.ui.mypage.shelfpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mypage.MyCollectionActivity;
import com.valdazo.tanke.ui.mypage.ReadCordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.api.BookApi;
import app.api.DislikeDataCallback;
import app.database.migration.AccountManager;
import app.model2.RankedItem;
import app.util.CommonUtils;
import shelf.ShelfAdapter;

/**
 * Job 29, bookshelf and reading history. The bookshelf tab (HomeFragmentBookshelf) is added to the
 * content frame of an ActivityBase the way MainPageActivity adds it (MainPageActivity.java:933,
 * then refreshShelf); it lists the book the user subscribes to on the server and opens its first
 * chapter. The history (ReadCordActivity, started as FgmMineAdapter.openReadingRecord starts it,
 * FgmMineAdapter.java:129) lists the record the reader writes into the local table; the collection
 * (MyCollectionActivity) lists what the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfJobTest extends JobTest {

    /**
     * Each test starts as a fresh app: the rapid-click guard's last time (CommonUtils.isRapidClick,
     * a static field) would otherwise come over from the previous test's clock and drop a start.
     */
    @Before
    public void freshStart() {
        TestHost.openClickGate();
    }

    @Test
    public void bookshelfListsTheSubscribedBookAndOpensIt() {
        // earlier tests' readers wrote their reading into the process's one shelf table
        TestHost.deleteDatabase(ShelfDbHelper.getInstance());
        // the test's own follow of subject 1 (星河短篇集, its stored cover img_hunyin), older than the book's subscription
        JSONObject follow = new JSONObject(true);
        follow.put("userId", 1);
        follow.put("sId", 1);
        follow.put("createTime", 1764800000000L);
        server.store().list("subjectFollows").add(follow);
        TestHost.logInByCode(server, "13800000001");
        // a series made as CreateSeriesActivity makes it (its cover one image's JSON text), shelved before the others
        JSONObject made = TestHost.createSeries(server, "灯下集");
        // a chapter published in it as the series editor's submit publishes one (BookApi.saveChapter, postType 1)
        BookApi.saveChapter(made.getIntValue("bookId"), -1, "第1章", "初灯", "灯亮了。", 1, null, "", new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(Map<Object, Object> data) {
            }

            @Override
            public void onFailed(int code) {
            }
        });
        assertTrue(TestHost.runUntil(TestHost::answered, 10000));
        JSONObject shelved = new JSONObject(true);
        shelved.put("userId", 1);
        shelved.put("bookId", made.get("bookId"));
        shelved.put("createTime", 1764700000000L);
        server.store().list("bookSubscriptions").add(shelved);
        TestHost.MainContentHost main = open(TestHost.MainContentHost.class, null);
        HomeFragmentBookshelf bookshelfFragment = new HomeFragmentBookshelf();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, bookshelfFragment).commit();
        bookshelfFragment.refreshShelf();
        boolean listed = TestHost.runUntil(() -> bookshelfFragment.shelfAdapter != null && bookshelfFragment.shelfAdapter.getCount() == 3, 10000);
        server.store().list("subjectFollows").remove(follow);
        server.store().list("bookSubscriptions").remove(shelved);
        server.store().list("books").remove(made);
        server.store().list("chapters").remove(server.store().first("chapters", "title", "初灯"));
        assertTrue("the shelf from the server", listed);
        // the subject's row, below the book's, shows its stored cover, not the grey placeholder; the series' row, last, its own
        android.widget.ImageView cover = TestHost.row(bookshelfFragment.shelfListView, 3).findViewById(R.id.ivShelfItemCover);
        assertTrue("the subject's cover", TestHost.drawsPicture(cover, R.drawable.img_hunyin));
        View series = TestHost.row(bookshelfFragment.shelfListView, 4);
        assertTrue(TestHost.texts(series).contains("灯下集"));
        assertTrue("the series' cover", TestHost.drawsPicture(series.findViewById(R.id.ivShelfItemCover), R.drawable.img_hunyin));
        assertTrue("its new chapter's mark", series.findViewById(R.id.vShelfItemPoint).isShown());
        assertEquals(main.getString(R.string.navigation_edit), bookshelfFragment.editButton.getText().toString());
        // list positions run two ahead of the shelf (its two headers)
        View row = TestHost.row(bookshelfFragment.shelfListView, 2);
        TestHost.print(main);
        assertTrue(String.join("|", TestHost.texts(row)).contains("星河尽头"));
        // the status line dates the subscription (bookSubscriptions.createTime)
        assertTrue(String.join("|", TestHost.texts(row)).contains("2025年12月"));

        TestHost.tap(row);
        Intent detail = TestHost.nextStarted(main, 2000);
        assertNotNull("the shelf opens the book", detail);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(11, detail.getIntExtra("articleId", 0));
        assertTrue(detail.getBooleanExtra("fromShelf", false));

        // the header's reading-record entry (ShelfHeader) opens the history
        TestHost.openClickGate();
        TestHost.tap(bookshelfFragment.shelfHeader.binding.readRecordItem.mineSettingsItem);
        Intent history = TestHost.nextStarted(main, 2000);
        assertEquals(ReadCordActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(205, history.getIntExtra("appSceneType", 0));
    }

    @Test
    public void historyListsWhatTheReaderRecorded() {
        // earlier tests' readers wrote their own records into the process's one history table
        TestHost.deleteDatabase(AccountManager.getInstance());
        // The record as the reader writes it on leaving an article (DetailActivity.java:2516-2542);
        // the reader itself does not open yet under the test (DetailActivity.initView, headers
        // null).
        JSONObject article = server.store().first("articles", "articleId", 21);
        RankedItem rankedItem = new RankedItem();
        rankedItem.setRank(21);
        rankedItem.setIndex(1);
        rankedItem.setTitle(article.getString("title"));
        rankedItem.setAuthor(server.store().first("users", "userId", article.get("userId")).getString("nickname"));
        rankedItem.setTimestamp(System.currentTimeMillis());
        rankedItem.setSummary(article.getString("brief"));
        AccountManager.getInstance().insertHistory(rankedItem);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadCordActivity.class);
        intent.putExtra("appSceneType", 224);
        ReadCordActivity history = open(ReadCordActivity.class, intent);
        assertEquals(1, history.adapter.getCount());
        View row = TestHost.row(history.listView, 0);
        TestHost.print(history);
        assertTrue(TestHost.texts(row).contains("旧楼"));

        TestHost.tap(row);
        Intent detail = TestHost.nextStarted(history, 2000);
        assertNotNull("the history opens the article", detail);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(21, detail.getIntExtra("articleId", 0));
        assertEquals(224, detail.getIntExtra("appSceneType", 0));

        // edit, the row picked by a tap on it, delete: the history is emptied
        TestHost.openClickGate();
        assertEquals(View.GONE, history.findViewById(R.id.read_record_delete_textview).getVisibility());
        TestHost.tap(history.findViewById(R.id.record_textview_editor));
        TestHost.tap(TestHost.row(history.listView, 0));
        TestHost.tap(history.findViewById(R.id.read_record_delete_textview));
        assertEquals(0, history.adapter.getCount());
        assertEquals(0, AccountManager.getInstance().getReadRecords().size());
    }

    /**
     * The shelf page (ShelfActivity, started as HomeFragmentVip's shelf entry starts it,
     * HomeFragmentVip.java:275) of user 7, whose shelf is empty, shows the empty view; its button
     * (去逛逛) closes the page.
     */
    @Test
    public void emptyShelfPageShowsItsButton() {
        TestHost.logIn("13800000007", "guoke123");
        ShelfActivity shelf = open(ShelfActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShelfActivity.class));
        View button = shelf.findViewById(R.id.btnShelfEmpty);
        assertTrue("the empty view", TestHost.runUntil(button::isShown, 10000));
        assertEquals("去逛逛", ((android.widget.TextView) button).getText().toString());
        TestHost.tap(button);
        assertTrue(shelf.isFinishing());
    }

    /**
     * The bookshelf tab opened without a network shows what the device kept; when the network
     * comes back (the system's CONNECTIVITY_ACTION) it loads the server's shelf.
     */
    @Test
    public void bookshelfLoadsTheServersShelfWhenTheNetworkComesBack() {
        TestHost.logInByCode(server, "13800000001");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        TestHost.MainContentHost main = open(TestHost.MainContentHost.class, null);
        HomeFragmentBookshelf bookshelfFragment = new HomeFragmentBookshelf();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, bookshelfFragment).commitNow();
        ShelfAdapter offline = bookshelfFragment.shelfAdapter;

        Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue("the shelf from the server", TestHost.runUntil(() -> bookshelfFragment.shelfAdapter != offline
            && bookshelfFragment.shelfAdapter.getCount() == 1, 10000));
    }


    /**
     * A chapter collected in the reader (user 7, chapter 11, as ShareCollectReportJobTest collects
     * it) puts its book on the bookshelf tab the next time the tab is shown (MainPageActivity
     * refreshes it on each show), dated when it was shelved.
     */
    @Test
    public void bookshelfShowsTheBookShelvedInTheReader() {
        TestHost.deleteDatabase(ShelfDbHelper.getInstance());
        TestHost.logIn("13800000007", "guoke123");
        DetailActivity reader = open(DetailActivity.class, TestHost.feedRow(11, 2));
        assertTrue(TestHost.runUntil(() -> TestHost.texts(reader).stream().anyMatch(t -> t.contains("舱门打开的时候")), 10000));
        // the settings sheet, as the top bar's more button opens it
        TestHost.tap(reader.findViewById(R.id.btn_topbar_more_setting));
        assertTrue(TestHost.settled(reader.bottomSetting.findViewById(R.id.ll_menu_moresetting_bg)));
        TestHost.tap(reader.bottomSetting.findViewById(R.id.ll_collection));
        assertTrue("on the shelf", TestHost.runUntil(() -> !server.store().where("bookSubscriptions", "userId", 7).isEmpty(), 10000));
        // the reader's prompt (to open the book's page) declined
        assertTrue(TestHost.runUntil(() -> TestHost.dialogShows(reader.getString(R.string.need_not)), 5000));
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), reader.getString(R.string.need_not)));

        TestHost.MainContentHost main = open(TestHost.MainContentHost.class, null);
        HomeFragmentBookshelf bookshelfFragment = new HomeFragmentBookshelf();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, bookshelfFragment).commit();
        bookshelfFragment.refreshShelf();
        assertTrue("the shelved book", TestHost.runUntil(() -> bookshelfFragment.shelfAdapter != null
            && bookshelfFragment.shelfAdapter.getCount() == 1, 10000));
        String row = String.join("|", TestHost.texts(bookshelfFragment.shelfAdapter.getView(0, null, bookshelfFragment.shelfListView)));
        System.out.println("shelf row: " + row);
        assertTrue(row.contains("星河尽头"));
        assertTrue("shelved just now", row.contains("刚刚"));

        // taken off through edit, its row picked by a tap on it, delete; without a network first, which the tab refuses with its message
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        TestHost.tap(bookshelfFragment.editButton);
        TestHost.tap(TestHost.row(bookshelfFragment.shelfListView, 2));
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        TestHost.tap(bookshelfFragment.deleteButton);
        assertEquals(main.getString(R.string.tip_network_not_connected), TestHost.toast());
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
        TestHost.tap(bookshelfFragment.deleteButton);
        assertTrue("off the shelf", TestHost.runUntil(() -> server.store().where("bookSubscriptions", "userId", 7).isEmpty(), 10000));
        assertTrue("the empty tab's button", TestHost.runUntil(() -> bookshelfFragment.emptyButton.isShown(), 5000));
        assertEquals("去逛逛", bookshelfFragment.emptyButton.getText().toString());
    }


    /**
     * The collection (MyCollectionActivity, as FgmMineAdapter.openCollection starts it,
     * FgmMineAdapter.java:597) of user 1 (two stories collected: the test's own records) opens a
     * story in the reader; a long press and its confirm take the other off at the server.
     */
    @Test
    public void collectionOpensAndDeletes() {
        long now = System.currentTimeMillis();
        for (int articleId : new int[] {21, 23}) {
            JSONObject favorite = new JSONObject(true);
            favorite.put("userId", 1);
            favorite.put("articleId", articleId);
            favorite.put("time", now - articleId * 60000L); // 21 collected two minutes after 23
            server.store().list("favorites").add(favorite);
        }
        TestHost.logInByCode(server, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class);
        intent.putExtra("appSceneType", 206);
        MyCollectionActivity collection = open(MyCollectionActivity.class, intent);
        assertTrue("the collected stories", TestHost.runUntil(() -> collection.items.size() == 2, 10000));
        // list positions run one ahead of the items (the list's header)
        View row = TestHost.row(collection.listView, 1);
        TestHost.print(collection);
        assertTrue(TestHost.texts(row).contains("旧楼"));
        TestHost.openClickGate(); // ActivityBase.startActivity drops a start within 500 ms of the last (isRapidClick)
        TestHost.tap(row);
        Intent detail = TestHost.nextStarted(collection, 2000);
        TankeApplication.getInstance().isDetailOpening = false; // as the reader clears it when it opens
        assertNotNull("the row opens the reader", detail);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(21, detail.getIntExtra("articleId", 0));

        TestHost.longPress(TestHost.row(collection.listView, 2));
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), collection.getString(R.string.confirm)));
        assertTrue("taken off at the server", TestHost.runUntil(() -> server.store().where("favorites", "userId", 1).size() == 1, 10000));
        assertEquals(21, server.store().where("favorites", "userId", 1).get(0).getIntValue("articleId"));
        server.store().list("favorites").removeAll(server.store().where("favorites", "userId", 1));
    }

    /**
     * The book taken off the bookshelf tab (edit, its row picked, delete) while the server cannot
     * be reached: the failure says the network failed and ends the tab's loading overlay, which
     * no longer stays over the tab.
     */
    @Test
    public void bookshelfDeleteFailingOnTheNetworkEndsTheLoading() throws Exception {
        TestHost.deleteDatabase(ShelfDbHelper.getInstance());
        TestHost.logInByCode(server, "13800000001");
        TestHost.MainContentHost main = open(TestHost.MainContentHost.class, null);
        HomeFragmentBookshelf bookshelfFragment = new HomeFragmentBookshelf();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, bookshelfFragment).commit();
        bookshelfFragment.refreshShelf();
        assertTrue("the shelf", TestHost.runUntil(() -> bookshelfFragment.shelfAdapter != null
            && bookshelfFragment.shelfAdapter.getCount() == 1, 10000));
        TestHost.tap(bookshelfFragment.editButton);
        TestHost.tap(TestHost.row(bookshelfFragment.shelfListView, 2));
        int port = server.port();
        server.stop();
        try {
            TestHost.tap(bookshelfFragment.deleteButton);
            String failed = main.getString(R.string.network_exception);
            assertTrue("the network error", TestHost.runUntil(() -> failed.equals(TestHost.toast()), 10000));
            assertFalse("the loading ended", toast.ToastUtils.isLoading(main));
        } finally {
            server.start(port);
        }
    }
}
