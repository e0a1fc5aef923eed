package com.valdazo.tanke.ui.mainchoice.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mypage.NewUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The new-user zone (NewUserActivity hosting NewUserFgm; nothing starts it, so the test starts it
 * with a plain Intent, as it reads none): the stand-in server's dialog stories, subjects, books and
 * most read stories in their sections; a story opens the reader, a book goes on the shelf; without
 * the server, the zone shows what it kept.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserZoneJobTest extends JobTest {

    @Test
    public void zoneShowsTheSectionsOpensAStoryAndShelvesABook() {
        TestHost.logInByCode(server, "13800000007");
        // a series made in the app (its cover one image's JSON text) among the zone's books
        TestHost.createSeries(server, "雾港来信");
        NewUserActivity zone = open(NewUserActivity.class, new Intent());
        View page = zone.findViewById(R.id.sv_new_user);
        java.util.List<String> sections = java.util.Arrays.asList("深夜来电", "星河短篇集", "星河尽头", "深空信号", "旧楼", "最后一盏灯");
        assertTrue("the zone loaded", TestHost.runUntil(() -> TestHost.texts(page).containsAll(sections), 10000));
        HotArticleLayout first = zone.findViewById(R.id.first_article_layout);
        assertTrue("the most read story first", TestHost.texts(first).contains("旧楼"));
        assertEquals("five stories, the sixth slot hidden", View.GONE,
                zone.findViewById(R.id.sixth_article_layout).getVisibility());

        TestHost.tap(first);
        Intent reader = TestHost.nextStarted(zone, 3000);
        assertEquals(DetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(21, reader.getIntExtra("articleId", 0));

        View books = zone.findViewById(R.id.rl_new_user_book);
        TextView add = (TextView) ((View) TestHost.findText(books, "深空信号").getParent()).findViewById(R.id.tv_new_user_book_add);
        assertEquals("加入书架", String.valueOf(add.getText()));
        TestHost.tap(add);
        assertTrue("on the shelf", TestHost.runUntil(() -> TestHost.findText(books, "已在书架") != null
                && zone.findViewById(R.id.rl_new_user_add_shelf_tip).getVisibility() == View.VISIBLE, 5000));
        assertTrue("kept by the server", server.store().where("bookSubscriptions", "bookId", 7).stream()
                .anyMatch(s -> Integer.valueOf(7).equals(s.getInteger("userId"))));

        // without its server (stopped for the rest of the class), the zone opened again shows what it kept
        server.stop();
        View kept = open(NewUserActivity.class, new Intent()).findViewById(R.id.sv_new_user);
        assertTrue("the kept zone", TestHost.runUntil(() -> TestHost.texts(kept).containsAll(sections), 10000));
    }
}
