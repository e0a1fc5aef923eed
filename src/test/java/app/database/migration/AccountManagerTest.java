/*
 * Checks the database manager singleton under Robolectric by clearing its static instance before
 * each test, so each getInstance call opens a new manager. One test checks the behaviour log's
 * line format and what clearLogData removes. One checks that drafts can be found by article id and
 * by add time. One checks that three read-history inserts collapse to two entries, newest first.
 * The last opens a database stored at version 99 without the badge column and checks that a
 * detail's badge URL still round-trips.
 */
package app.database.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import android.database.sqlite.SQLiteDatabase;

import app.db.DetailTable;
import app.model2.RankedItem;
import app.util.Analytics;

/**
 * The local database: reported events stay in the behaviour log until the upload has succeeded,
 * and the writer's drafts and the read history are kept as the screens expect.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    /** Each test has a fresh application and data folder, so the manager is opened anew. */
    @Before
    public void openFreshDatabase() throws Exception {
        // The field is static, so null is passed as the target object. A manager kept from an
        // earlier test would still hold that test's database.
        java.lang.reflect.Field field = AccountManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void behaviourLogKeepsReportedEventsUntilClearedAfterUpload() {
        AccountManager db = AccountManager.getInstance();
        // Each reported event is expected to come back from getLogData as one line: the event id,
        // a 1, a run of digits, then the path text.
        Analytics.reportEvent("1213", "/null,7,42");
        Analytics.reportEvent("1101", "/home/main");

        String uploaded = db.getLogData();
        String[] lines = uploaded.split("\n");
        assertEquals(2, lines.length);
        // The path "/null,7,42" has commas of its own, so the whole line is matched by one pattern
        // rather than split on commas.
        assertTrue(lines[0].matches("1213,1,\\d+,/null,7,42"));
        assertTrue(lines[1].matches("1101,1,\\d+,/home/main"));
        // nothing is lost while the upload has not answered
        assertEquals(uploaded, db.getLogData());

        // a record made during the upload stays for the next one
        db.addRecord(System.currentTimeMillis() + 1000, "1148,1,0,/null,3,commentId");
        db.clearLogData();
        assertEquals("1148,1,0,/null,3,commentId", db.getLogData());
    }

    @Test
    public void draftsAreSavedListedAndDeletedByTheirKeys() {
        // The user id is committed synchronously to the "userInfo" preferences before the manager
        // is opened and the drafts are saved.
        TankeApplication.getInstance().getSharedPreferences("userInfo", 0).edit().putInt("userId", 9).commit();
        AccountManager db = AccountManager.getInstance();
        MyDraftDataModel older = new MyDraftDataModel();
        older.title = "first";
        older.addTime = 1000L;
        older.lastUpdateTime = 1000L;
        MyDraftDataModel newer = new MyDraftDataModel();
        newer.title = "second";
        newer.addTime = 2000L;
        newer.lastUpdateTime = 3000L;
        newer.articleid = 55;
        db.saveDraftModel(older);
        db.saveDraftModel(newer);

        // "second" has the larger addTime (2000) and lastUpdateTime (3000), and the test expects
        // it first in the list.
        ArrayList<MyDraftDataModel> drafts = db.queryAllDrafts();
        assertEquals(2, drafts.size());
        assertEquals("second", drafts.get(0).title);
        // Only "second" sets articleid 55, so both the lookup and the count by article expect
        // exactly that draft.
        assertEquals("second", db.queryDraftById(55).title);
        assertEquals(1, db.countDraftsByArticle(55));

        db.deleteDraftByAddTime(1000L);
        // An add time with no row left is expected to give null, not an empty model.
        assertNull(db.queryDraftByAddTime(1000L));
        assertEquals(1, db.queryAllDrafts().size());
    }

    @Test
    public void readHistoryKeepsOneEntryPerBookNewestFirst() {
        AccountManager db = AccountManager.getInstance();
        // record() stores the article id as rank, the book id as count and the chapter as author.
        // Two of these three inserts share book id 7.
        db.insertHistory(record(11, 0, "short story", 100L));
        db.insertHistory(record(21, 7, "chapter 1", 200L));
        db.insertHistory(record(22, 7, "chapter 2", 300L));

        ArrayList<RankedItem> history = db.getReadRecords();
        assertEquals(2, history.size());
        // Of the two book-7 inserts, only the later one (article 22, time 300) is expected to
        // remain. It sorts ahead of article 11 at time 100.
        assertEquals(22, history.get(0).getRank());
        assertEquals("chapter 2", history.get(0).getAuthor());
        assertEquals(11, history.get(1).getRank());

        // One delete by book id and one by article id are expected to clear the history
        // completely.
        db.deleteRecordByCount(7);
        db.deleteReadRecord(11);
        assertFalse(db.getReadRecords().iterator().hasNext());
    }

    @Test
    public void cachedDetailKeepsItsBadgeAfterAnUpdateFromVersion99() {
        // an install at version 99, whose detail table was made before the badge column
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                TankeApplication.getInstance().getDatabasePath(AccountManager.DB_NAME), null);
        // The table is created from the current CREATE statement with the badge column's text cut
        // out, then the file is closed at version 99. Opening the manager afterwards therefore
        // finds an existing older schema.
        old.execSQL(DetailTable.CREATE_DETAIL_TABLE_SQL.replace(" , " + DetailTable.BADGE_URL + " VARCHAR ", " "));
        old.setVersion(99);
        old.close();

        AccountManager db = AccountManager.getInstance();
        ArticleDetailData detail = new ArticleDetailData();
        detail.articleId = 31;
        detail.title = "chapter";
        detail.badgeUrl = "https://example.org/badge.png";
        // The detail is saved and loaded under the same id (31) and key ("detail").
        db.saveDetail(detail, "detail");

        ArticleDetailData stored = db.loadDetail(31, "detail");
        assertNotNull(stored);
        assertEquals("chapter", stored.title);
        assertEquals("https://example.org/badge.png", stored.badgeUrl);
    }

    private static RankedItem record(int articleId, int bookId, String chapter, long time) {
        RankedItem item = new RankedItem();
        item.setRank(articleId);
        item.setCount(bookId);
        item.setTitle("title");
        item.setAuthor(chapter);
        item.setTimestamp(time);
        return item;
    }
}
