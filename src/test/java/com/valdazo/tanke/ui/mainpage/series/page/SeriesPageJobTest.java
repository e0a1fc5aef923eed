package com.valdazo.tanke.ui.mainpage.series.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.vipArea.SeriesListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 7, a serial book's page. SeriesPageActivity itself, opened as FgmBaseArticleList.onItemClick
 * opens a series row (styleType 3), stops in its initView (SeriesPageActivity.java:342,
 * navigationBarColor of a colour string the code holds empty), which stays as it is. Its related
 * books screen, SeriesPageRelativeActivity, opened as SeriesPageActivity's onRecommendMoreClick
 * opens it for book 1 ("星河尽头"), lists the stand-in server's other science-fiction book; its
 * catalog page (over the page) lists the book's chapters.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesPageJobTest extends JobTest {

    @Test
    public void listsRelatedBooks() {
        // As SeriesPageActivity's onRecommendMoreClick builds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesPageRelativeActivity.class);
        intent.putExtra("bookId", 1);
        SeriesPageRelativeActivity related = open(SeriesPageRelativeActivity.class, intent);
        SeriesListFragment list = (SeriesListFragment) related.getSupportFragmentManager().findFragmentById(R.id.fl_list_container);
        boolean loaded = TestHost.runUntil(() -> list.adapter.getCount() > 0, 10000);
        TestHost.print(related);
        assertTrue("the related books load", loaded);
        assertEquals("one related book (not the book itself)", 1, list.adapter.getCount());
        assertNotNull("its row", TestHost.findText(list.listView, "深空信号"));
        // its author and category
        assertNotNull(TestHost.findText(list.listView, "阿远 | 科幻"));
    }

    /**
     * The catalog page (FragmentSeriesPageCategory), added over the page with the arguments its
     * onCategoryMoreClick gives it (here in the main content frame's stand-in), lists the book's
     * chapters in the order its sort label names: "正序", the first chapter first.
     */
    @Test
    public void catalogPageListsTheChaptersInOrder() {
        TestHost.MainContentHost page = open(TestHost.MainContentHost.class, new Intent());
        FragmentSeriesPageCategory catalog = TestHost.catalog(page, 1);
        assertTrue("chapters listed", TestHost.runUntil(() -> catalog.adapter.getCount() == 2, 10000));
        assertEquals("正序", String.valueOf(((TextView) catalog.getView().findViewById(R.id.tv_series_sort)).getText()));
        assertEquals(11, catalog.adapter.models.get(0).getArticleId());
        // the sort switch in sight above the list, no row over it (its tap is the page's:
        // onViewClicked takes the host for SeriesPageActivity, which cannot be created here)
        View sort = catalog.getView().findViewById(R.id.tv_series_sort);
        assertTrue("the sort switch in sight", TestHost.settled(sort));
        int[] sortAt = new int[2];
        int[] listAt = new int[2];
        sort.getLocationInWindow(sortAt);
        catalog.getView().findViewById(R.id.lv_series_category).getLocationInWindow(listAt);
        assertTrue("the list below the sort switch", listAt[1] >= sortAt[1] + sort.getHeight());
        TestHost.print(page);
    }
}
