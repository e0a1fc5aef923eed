package com.valdazo.tanke.ui.mainpage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.TestHost;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * Job 4, search: SearchActivity started as MainfgmsContain.onClick starts it (a plain Intent, from
 * the home tab's search bar); it hosts FgmDiscovery with its SearchView. The hot keys show, a
 * keyword search lists the stored items whose text holds it, and the keyword joins the history.
 * A blank search box sends nothing: FgmDiscovery.onSearchSubmitted returns without a message (the
 * code has none for it).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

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

    @Test
    public void hotKeysKeywordSearchAndHistory() {
        Activity search = open();
        View root = search.getWindow().getDecorView();
        // the stored hot key
        assertTrue("hot key", TestHost.runUntil(() -> TestHost.findText(root, "旧楼") != null, 5000));

        EditText input = search.findViewById(R.id.search_input);
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHost.runUntil(() -> false, 500);
        assertTrue("no search sent", server.store().list("searchCounts").isEmpty());
        assertNull(TestHost.toast());

        // 飞船 is in the briefs of article 31 (最后一盏灯) and book 1 (星河尽头), not of 旧楼
        input.setText("飞船");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("results " + TestHost.texts(search),
            TestHost.runUntil(() -> TestHost.findText(root, "最后一盏灯") != null, 5000));
        assertNotNull(TestHost.findText(root, "星河尽头"));
        assertNull(TestHost.findText(root, "旧楼"));

        // the next search page lists the keyword in its history
        Activity again = open();
        View records = again.findViewById(R.id.search_records_list);
        assertTrue("history " + TestHost.texts(records),
            TestHost.runUntil(() -> TestHost.findText(records, "飞船") != null, 5000));
        assertFalse(TestHost.texts(records).contains("  "));
    }

    private static Activity open() {
        return Robolectric.buildActivity(SearchActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }
}
