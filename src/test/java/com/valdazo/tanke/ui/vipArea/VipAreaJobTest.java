package com.valdazo.tanke.ui.vipArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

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
 * Job 28, the VIP zone: VipAreaActivity, started as Navigator.openVipArea starts it (from the
 * discovery top bar, DiscoveryHotTopBars.java:236), lists the VIP articles the server stores in its
 * article flow; tapping one opens the reader (DetailActivity) for it.
 */
@RunWith(RobolectricTestRunner.class)
public class VipAreaJobTest {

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
    public void vipZoneListsTheVipArticles() {
        TestHost.logInByCode(server, "13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipAreaActivity.class);
        VipAreaActivity zone = Robolectric.buildActivity(VipAreaActivity.class, intent).setup().get();
        assertTrue("the zone's page is added", TestHost.runUntil(
            () -> zone.homeFragment.isAdded() && zone.homeFragment.adapter != null, 5000));
        VipAreaAdapter adapter = zone.homeFragment.adapter;
        // the header row, the list row, then one row for each VIP article
        assertTrue("the VIP article from the server", TestHost.runUntil(() -> adapter.getItemCount() == 3, 10000));

        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(zone), adapter.getItemViewType(2));
        adapter.bindViewHolder(row, 2);
        System.out.println("row: " + TestHost.texts(row.itemView));
        assertTrue(TestHost.texts(row.itemView).contains("午后的猫"));
        assertTrue(TestHost.texts(row.itemView).contains("一只猫和一段慢下来的时间。"));

        row.itemView.performClick();
        Intent next = TestHost.nextStarted(zone, 2000);
        assertNotNull("the article opens in the reader", next);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(24, next.getIntExtra("articleId", 0));
    }

}
