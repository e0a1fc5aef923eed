package com.valdazo.tanke.ui.detailpage1;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
 * Job 6, reading: DetailActivity opened as FgmBaseArticleList.onItemClick opens an article row of
 * the feed; the stand-in server's article 21 ("旧楼") is loaded and its title and body shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadArticleJobTest {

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
    public void opensArticleAndShowsItsText() {
        // The extras FgmBaseArticleList.onItemClick puts for an article row (styleType not 3/5/8-11).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("isFromRecommend", true);
        intent.putExtra("isAnimPage", false);
        intent.putExtra("appSceneType", 100);
        intent.putExtra("articleId", 21);
        intent.putExtra("articleType", 1);
        intent.putExtra("recommendSource", "");
        intent.putExtra("categoryId", "2");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        boolean shown = TestHost.runUntil(() -> showsText(detail, "那栋楼里只有一扇窗亮着。"), 10000);
        TestHost.print(detail);
        assertTrue("the article's body", shown);
        assertTrue("the article's title", TestHost.texts(detail).contains("旧楼"));
    }

    /** True when a visible text of the screen holds the given text. */
    private static boolean showsText(DetailActivity activity, String text) {
        for (String shown : TestHost.texts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
