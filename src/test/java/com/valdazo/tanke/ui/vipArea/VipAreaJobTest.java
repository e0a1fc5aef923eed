package com.valdazo.tanke.ui.vipArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfActivity;
import com.valdazo.tanke.widget.AutoScrollRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Job 28, the VIP zone: VipAreaActivity, started as Navigator.openVipArea starts it (from the
 * discovery top bar, DiscoveryHotTopBars.java:236), shows in its header the newest VIP stories
 * (a strip that scrolls by itself) and the sections the server names (/vips/zones), and lists the
 * VIP articles of its article flow (/vips/zones/articles). A tap on an article opens the reader
 * (DetailActivity); a section's "more" opens its screen (VipAreaListViewHolder.java:174, the
 * classics at :189), and the zone's bookshelf button the shelf (ShelfActivity).
 *
 * <p>The newest-story strip (AutoScrollRecyclerView) scrolls by 2 px every 8 ms while the zone is
 * shown, as the widget is meant to. Each step invalidates the screen, and the host's Choreographer
 * by default moves the clock a frame (15 ms) on for each frame asked for, which makes the next step
 * due at once: an idle() of the main looper (ActivityController.visible in setup()) that finds the
 * strip running never ends. The tests hold the frame clock (frames come when TestHost.runUntil
 * moves the clock, in bounded steps) and close the zone after each test; pausing it stops the
 * strip.
 */
@RunWith(RobolectricTestRunner.class)
public class VipAreaJobTest extends JobTest {

    private ActivityController<VipAreaActivity> controller;

    @Before
    public void holdFrameClock() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeZone() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void vipZoneListsTheVipArticles() {
        TestHost.logInByCode(server, "13800000002");
        VipAreaActivity zone = openZone();
        VipAreaAdapter adapter = zone.homeFragment.adapter;
        // the header row, the list row, then one row for each VIP article
        assertTrue("the VIP article from the server", TestHost.runUntil(() -> adapter.getItemCount() == 3, 10000));

        RecyclerView list = zone.findViewById(com.ixberel.ixberel.R.id.rv_vip_area);
        list.scrollToPosition(2);
        assertTrue("the article's row", TestHost.runUntil(() -> list.findViewHolderForAdapterPosition(2) != null, 5000));
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        TestHost.print(zone);
        assertTrue(TestHost.texts(row).contains("午后的猫"));
        assertTrue(TestHost.texts(row).contains("一只猫和一段慢下来的时间。"));

        TestHost.tap(row);
        Intent next = TestHost.nextStarted(zone, 2000);
        assertNotNull("the article opens in the reader", next);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(24, next.getIntExtra("articleId", 0));
    }

    @Test
    public void headerShowsNewestStoriesAndSectionsAndASectionOpensItsScreen() throws Exception {
        TestHost.logInByCode(server, "13800000002");
        VipAreaActivity zone = openZone();
        assertTrue("the header is bound", TestHost.runUntil(() -> headerBound(zone), 10000));
        VipAreaHeaderAdapter header = zone.homeFragment.adapter.headerHolder.adapter;
        RecyclerView headerList = zone.homeFragment.adapter.headerHolder.recyclerView;

        // the server's banner (its picture, title and slogan); a tap opens its story in the reader
        assertTrue("the banner", TestHost.runUntil(() -> header.bannerViewHolder != null
            && header.bannerViewHolder.viewPager.viewPager.getChildCount() == 1, 5000));
        android.view.View banner = header.bannerViewHolder.viewPager.viewPager.getChildAt(0);
        assertTrue(TestHost.texts(banner).containsAll(java.util.Arrays.asList("午后的猫", "VIP 新作")));
        assertTrue("the banner's picture", TestHost.drawsPicture(banner.findViewById(com.ixberel.ixberel.R.id.iv_scale_banner),
            java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/files/cover/vip-discount.jpg"))));
        TestHost.tap(banner.findViewById(com.ixberel.ixberel.R.id.iv_scale_banner));
        Intent story = TestHost.nextStarted(zone, 2000);
        assertEquals(24, story.getIntExtra("articleId", 0));
        assertEquals("vip_banner_13600", story.getStringExtra("rcmdSource"));
        TestHost.openClickGate();

        // the newest VIP stories, in the strip that scrolls while the zone is shown
        assertTrue("the strip shows the stories", TestHost.runUntil(() -> header.newestStoryViewHolder != null
            && TestHost.texts(header.newestStoryViewHolder.itemView).contains("午后的猫"), 5000));
        AutoScrollRecyclerView strip = header.newestStoryViewHolder.storyList;
        // (it starts at 0 when bound; it may reach its end before a later offset is read)
        assertTrue("the strip scrolls", TestHost.runUntil(() -> strip.computeHorizontalScrollOffset() > 0, 5000));

        // the server's sections after the three fixed rows: the updated VIP books (新书速递), then the hot ones
        assertTrue("the sections are laid out", TestHost.runUntil(
            () -> headerList.findViewHolderForAdapterPosition(3) != null, 5000));
        VipAreaListViewHolder updated = (VipAreaListViewHolder) headerList.findViewHolderForAdapterPosition(3);
        System.out.println("section: " + TestHost.texts(updated.itemView));
        assertEquals(VipAreaListAdapter.TYPE_NEW_BOOK, updated.viewType);
        assertTrue(TestHost.texts(updated.itemView).contains("新书速递"));
        assertTrue(TestHost.texts(updated.itemView).contains("星河尽头"));
        assertEquals(VipAreaListAdapter.TYPE_CLASSIC_SERIAL, header.getItemViewType(4));

        assertEquals("the section's more link", zone.getString(com.ixberel.ixberel.R.string.more), String.valueOf(updated.viewAllView.getText()));
        TestHost.tap(updated.layoutViewAll);
        Intent next = TestHost.nextStarted(zone, 2000);
        assertNotNull("the section's screen opens", next);
        assertEquals(NewBookActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("新书速递", next.getStringExtra("title"));
        ActivityController<NewBookActivity> books = Robolectric.buildActivity(NewBookActivity.class, next).setup();
        assertTrue("the section's screen lists its books", TestHost.runUntil(
            () -> TestHost.texts(books.get()).contains("星河尽头"), 5000));
        TestHost.print(books.get());
        // a book's line names its newest chapter with its number
        assertTrue(TestHost.texts(books.get()).toString(), TestHost.texts(books.get()).contains("更新至 第2章 航线"));
        books.pause().stop().destroy();

        // leaving the zone stops the strip it shows (the list may have made the header row anew
        // since, with a strip of its own)
        controller.pause();
        assertFalse(zone.homeFragment.adapter.headerHolder.adapter.newestStoryViewHolder.storyList.autoScrolling);
        controller.stop().destroy();
        controller = null;
    }

    /**
     * The hot section's "more" (经典连载, VipAreaListViewHolder.java:189) opens ClassicMustReadActivity
     * on its serial tab, which lists the VIP books by reads (/vips/zones/classic); its series tab
     * lists the VIP subjects with their authors.
     */
    @Test
    public void classicSerialsOpenTheirList() {
        com.alibaba.fastjson.JSONObject subject = new com.alibaba.fastjson.JSONObject(true);
        subject.put("sId", 14101);
        subject.put("userId", 2);
        subject.put("subjectName", "VIP合集");
        subject.put("isVip", 1);
        server.store().insert("subjects", null, subject);
        TestHost.logInByCode(server, "13800000002");
        VipAreaActivity zone = openZone();
        assertTrue("the header is bound", TestHost.runUntil(() -> headerBound(zone), 10000));
        RecyclerView headerList = zone.homeFragment.adapter.headerHolder.recyclerView;
        headerList.scrollToPosition(4);
        assertTrue("the hot section is laid out", TestHost.runUntil(
            () -> headerList.findViewHolderForAdapterPosition(4) != null
                && ((VipAreaListViewHolder) headerList.findViewHolderForAdapterPosition(4)).layoutViewAll.isShown(), 5000));
        TestHost.tap(((VipAreaListViewHolder) headerList.findViewHolderForAdapterPosition(4)).layoutViewAll);
        Intent next = TestHost.nextStarted(zone, 2000);
        assertNotNull("the classics open", next);
        assertEquals(ClassicMustReadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("index", 0));

        ClassicMustReadActivity classics = open(ClassicMustReadActivity.class, next);
        assertEquals(1, classics.viewPager.getCurrentItem());
        assertEquals("the tabs take 44dp above the pager", Math.round(44 * classics.getResources().getDisplayMetrics().density),
                classics.indicator.getLayoutParams().height);
        SeriesListFragment[] tab = new SeriesListFragment[1];
        assertTrue("the VIP books by reads", TestHost.runUntil(() -> classics.getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> f instanceof SeriesListFragment && (tab[0] = (SeriesListFragment) f).adapter.getCount() == 1), 5000));
        SeriesListFragment serials = tab[0];
        System.out.println("row: " + TestHost.texts(serials.adapter.getView(0, null, serials.listView)));
        assertTrue(TestHost.texts(serials.adapter.getView(0, null, serials.listView)).contains("星河尽头"));
        // with its brief (the row's description), not the newest chapter's title
        assertTrue(TestHost.texts(serials.adapter.getView(0, null, serials.listView)).contains("一艘飞船与它的最后一名乘客。"));
        // and on the screen (the tab strip took the whole height before; the row's stats box sits in its cover's box)
        assertTrue(TestHost.runUntil(() -> TestHost.texts(serials.listView).contains("星河尽头"), 5000));

        // its series tab (系列文): the VIP subjects (the test's own), each with its author
        TestHost.tap(TestHost.findText(classics.getWindow().getDecorView(), "系列文"));
        SubjectListFragment subjects = (SubjectListFragment) classics.getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof SubjectListFragment).findFirst().get();
        boolean listed = TestHost.runUntil(() -> TestHost.texts(subjects.listView).contains("VIP合集"), 5000);
        server.store().list("subjects").remove(subject);
        assertTrue(listed);
        assertTrue(TestHost.texts(subjects.listView).contains("苏晚 |"));
    }

    /** The zone's bookshelf button (HomeFragmentVip.java:275) opens the shelf, which lists the user's book. */
    @Test
    public void bookshelfButtonOpensTheShelf() {
        TestHost.logInByCode(server, "13800000001");
        VipAreaActivity zone = openZone();
        TestHost.tap(zone.findViewById(com.ixberel.ixberel.R.id.rl_bookshelf));
        Intent next = TestHost.nextStarted(zone, 2000);
        assertNotNull("the shelf opens", next);
        assertEquals(ShelfActivity.class.getName(), next.getComponent().getClassName());

        ShelfActivity shelf = open(ShelfActivity.class, next);
        android.widget.ListView list = shelf.findViewById(com.ixberel.ixberel.R.id.lvShelfList);
        // the list's rows come after its header (ShelfHeader)
        assertTrue("the subscribed book", TestHost.runUntil(() -> list.getAdapter() != null
            && list.getAdapter().getCount() > list.getHeaderViewsCount() + 1, 10000));
        android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        System.out.println("shelf row: " + TestHost.texts(row));
        assertTrue(String.join("|", TestHost.texts(row)).contains("星河尽头"));

        // edit mode: the labels the code switches (edit, then select all and delete), and the
        // book taken off the shelf at the server
        android.widget.TextView edit = shelf.findViewById(com.ixberel.ixberel.R.id.tvShelfNavEdit);
        android.view.View delete = shelf.findViewById(com.ixberel.ixberel.R.id.tvShelfDelete);
        assertEquals(shelf.getString(com.ixberel.ixberel.R.string.navigation_edit), String.valueOf(edit.getText()));
        assertEquals(android.view.View.GONE, delete.getVisibility());
        TestHost.tap(edit);
        TestHost.tap(shelf.findViewById(com.ixberel.ixberel.R.id.tvShelfNavSelect));
        assertEquals(shelf.getString(com.ixberel.ixberel.R.string.delete), String.valueOf(((android.widget.TextView) delete).getText()));
        TestHost.tap(delete);
        assertTrue("off the shelf", TestHost.runUntil(() -> server.store().where("bookSubscriptions", "userId", 1).isEmpty(), 10000));
    }

    /** Turned (made anew from its saved state), the zone shows the one page it had (VipAreaActivity.initView). */
    @Test
    public void turnedZoneKeepsOnePage() {
        TestHost.logInByCode(server, "13800000002");
        Intent intent = openZone().getIntent();
        android.os.Bundle saved = new android.os.Bundle();
        controller.pause().stop().saveInstanceState(saved).destroy();
        controller = Robolectric.buildActivity(VipAreaActivity.class, intent).setup(saved);
        VipAreaActivity turned = controller.get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragmentVip).count());
        assertTrue(turned.homeFragment.isAdded());
    }

    /** Opens the zone as Navigator.openVipArea starts it and waits for its page. */
    /**
     * The header row bound with its five rows, once the zone's answers are all in and the list has
     * laid them out: each answer binds the header row again (HomeFragmentVip.loadData), the zones'
     * with a new header holder, whose banner and lists replace the earlier ones.
     */
    private static boolean headerBound(VipAreaActivity zone) {
        return zone.homeFragment.adapter.headerHolder != null
            && zone.homeFragment.adapter.headerHolder.adapter.getItemCount() == 5 && TestHost.answered()
            && !zone.homeFragment.rvVipArea.hasPendingAdapterUpdates() && !zone.homeFragment.rvVipArea.isAnimating();
    }

    private VipAreaActivity openZone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipAreaActivity.class);
        controller = Robolectric.buildActivity(VipAreaActivity.class, intent).setup();
        VipAreaActivity zone = controller.get();
        assertTrue("the zone's page is added", TestHost.runUntil(
            () -> zone.homeFragment.isAdded() && zone.homeFragment.adapter != null, 5000));
        return zone;
    }

    /**
     * The zone's banners bound again without their pictures (the header row binds the server's
     * banners each time it is bound, VipAreaHeaderAdapter.onBindViewHolder): the row shows no
     * banner, and the zone runs on.
     */
    @Test
    public void bannersWithoutPicturesLeaveTheRowEmpty() {
        TestHost.logInByCode(server, "13800000002");
        VipAreaActivity zone = openZone();
        assertTrue("the header is bound", TestHost.runUntil(() -> headerBound(zone), 10000));
        VipAreaHeaderAdapter header = zone.homeFragment.adapter.headerHolder.adapter;
        assertTrue("the banner", TestHost.runUntil(() -> header.bannerViewHolder != null
            && header.bannerViewHolder.viewPager.viewPager.getChildCount() == 1, 5000));
        com.talbezo.tanke.bean.VipAreaBannerModel noPicture = new com.talbezo.tanke.bean.VipAreaBannerModel();
        noPicture.setPic("");
        header.banners = java.util.Collections.singletonList(noPicture);
        header.onBindViewHolder(header.bannerViewHolder, 0);
        android.view.ViewGroup pages = header.bannerViewHolder.viewPager.viewPager;
        pages.requestLayout();
        assertTrue("no banner shown", TestHost.runUntil(() -> !pages.isLayoutRequested() && pages.getChildCount() == 0, 5000));
    }
}
