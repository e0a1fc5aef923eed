/*
 * Seeds extra stories, subjects and books that carry tag 2 once for the class, then opens the tag
 * result page with that tag passed in a bundle. The test waits for the first page, checks the
 * header's lists, then taps each kind's "more" link in turn and opens whichever screen was started
 * to check the length and first entries of its list. Every opened Intent must name the class the
 * test expects. A static field on the result page is cleared after each test.
 */
package com.valdazo.tanke.ui.saowen.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tagsresult.TagsResultActivity;
import com.valdazo.tanke.ui.saowen.classify.classifyresult.ClassifyResultHeaderView;
import com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart.ArticlesActivity;
import com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart.BooksActivity;
import com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart.SubjectsActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 5, the older browse pages: TagsResultActivity for the tag 科幻, started with the Intent
 * TagsActivity.onClick builds (TagsActivity.java:273). Its header (ClassifyResultHeaderView) shows
 * the first books and subjects that carry the tag, and each kind's "more" link opens the whole
 * list: ArticlesActivity, BooksActivity and SubjectsActivity (ClassifyResultHeaderView.onClick,
 * /searches/tags/type/{2,4,5}).
 */
@RunWith(RobolectricTestRunner.class)
public class TagResultMoreJobTest extends JobTest {

    @BeforeClass
    public static void addClassData() throws Exception {
        // more than three of each kind carry 科幻 (the stored stories 23 and 31, books 1 and 7,
        // subject 1, and these)
        for (int i = 0; i < 3; i++) {
            // Each pass adds one story and one subject, so three of each are added, with clickNum
            // 10, 9 and 8.
            JSONObject article = new JSONObject();
            article.put("articleId", 700 + i);
            article.put("userId", 2);
            article.put("title", "星图" + (i + 1));
            article.put("categoryId", 3);
            article.put("clickNum", 10 - i);
            // Stories and books hold their tags as an array of objects with tagId and tagName,
            // while subjects hold a plain string of ids.
            article.put("tags", JSONArray.parseArray("[{\"tagId\":2,\"tagName\":\"科幻\"}]"));
            server.store().list("articles").add(article);
            JSONObject subject = new JSONObject();
            subject.put("sId", 700 + i);
            subject.put("userId", 2);
            subject.put("subjectName", "星图集" + (i + 1));
            subject.put("tags", "2");
            // Reuses the cover of the first stored subject, so the store must already hold at
            // least one subject when the class starts.
            subject.put("cover", server.store().list("subjects").getJSONObject(0).get("cover"));
            server.store().list("subjects").add(subject);
        }
        // Two books, with clickNum 10 and 9.
        for (int i = 0; i < 2; i++) {
            JSONObject book = new JSONObject();
            book.put("bookId", 700 + i);
            book.put("userId", 2);
            book.put("bookName", "星海" + (i + 1));
            book.put("categoryId", 3);
            book.put("clickNum", 10 - i);
            book.put("tags", JSONArray.parseArray("[{\"tagId\":2,\"tagName\":\"科幻\"}]"));
            server.store().list("books").add(book);
        }
    }

    @After
    @Override
    public void closeScreens() {
        super.closeScreens();
        // the tags the result page was opened with, which it keeps for the process
        TagsResultActivity.selectedTags = null;
    }

    @Test
    public void moreLinksListEveryStoryBookAndSubjectOfTheTag() {
        TagItemModel sciFi = new TagItemModel();
        sciFi.setTagId(2);
        sciFi.setTagName("科幻");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagsResultActivity.class);
        intent.putExtra("resultTitle", RuntimeEnvironment.getApplication().getString(R.string.tags_page_result_title));
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseItems", new ArrayList<>(List.of(sciFi)));
        intent.putExtra("chooseItemsBundle", bundle);
        TagsResultActivity result = open(TagsResultActivity.class, intent);
        // The null check keeps the size call from running before the first page arrives, and the
        // wait gives up after 10000 ms.
        assertTrue("first page", TestHost.runUntil(() -> result.resultFragment.items != null
                && result.resultFragment.items.size() == 3, 10000));
        ClassifyResultHeaderView header = result.resultFragment.headerView;
        // the first three books and subjects, each kind with its "more" link
        assertEquals(3, header.seriesAdapter.getItemCount());
        assertEquals(3, header.seriesTextAdapter.getItemCount());
        assertEquals(View.VISIBLE, header.seriesMoreText.getVisibility());

        TestHost.print(result);
        // Each "more" tap starts a screen that next then picks up from the result page or the
        // application.
        TestHost.tap(header.shortMoreText);
        ArticlesActivity stories = open(ArticlesActivity.class, next(result));
        // The stored stories 23 and 31 plus the three added give five.
        assertTrue("stories", TestHost.runUntil(() -> stories.items.size() == 5, 5000));
        assertEquals("月面花园", stories.items.get(0).getTitle());
        assertEquals("最后一盏灯", stories.items.get(4).getTitle());

        // Clears the gate on rapid clicks so this tap, soon after the last one, still starts a
        // screen.
        TestHost.openClickGate();
        TestHost.tap(header.seriesMoreText);
        BooksActivity books = open(BooksActivity.class, next(result));
        // The stored books 1 and 7 plus the two added give four.
        assertTrue("books", TestHost.runUntil(() -> books.books.size() == 4, 5000));
        assertEquals("星河尽头", books.books.get(0).bookName);
        // the row names the newest chapter once: its prefix, then its title
        assertEquals("最近更新：第2章 航线", String.valueOf(
            ((app.bookinfo.RecommendBookViewHolder) TestHost.row(books.listView, 0).getTag()).sectionText.getText()));

        TestHost.openClickGate();
        TestHost.tap(header.seriesTextMoreText);
        SubjectsActivity subjects = open(SubjectsActivity.class, next(result));
        // The list can still be null before loading, so it is checked before its size; the stored
        // subject 1 plus the three added give four.
        assertTrue("subjects", TestHost.runUntil(() -> subjects.subjectList != null && subjects.subjectList.size() == 4, 5000));
        assertEquals("星河短篇集", subjects.subjectList.get(0).getSubjectName());
    }

    @Override
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails when the started screen is not the expected one; an Intent without a component
        // would throw here instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return super.open(type, intent);
    }

    /** The screen started next (CommonUtils.startActivitySafely: from the top screen or the app). */
    private static Intent next(Activity activity) {
        // A one-element array lets the lambda below store the Intent it finds.
        Intent[] next = new Intent[1];
        // The activity is asked first and the application only when the activity started nothing;
        // each check also stores its answer in next[0].
        TestHost.runUntil(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null
            || (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 2000);
        // Null when nothing was started within 2000 ms, since the result of runUntil is not
        // checked.
        return next[0];
    }
}
