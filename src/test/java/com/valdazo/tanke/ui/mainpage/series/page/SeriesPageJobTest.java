package com.valdazo.tanke.ui.mainpage.series.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
 * opens it for book 1 ("星河尽头"), lists the stand-in server's other science-fiction book.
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
}
