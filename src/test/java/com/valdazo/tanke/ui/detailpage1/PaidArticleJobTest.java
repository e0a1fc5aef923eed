package com.valdazo.tanke.ui.detailpage1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfDbHelper;
import com.valdazo.tanke.ui.vip.VipPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.fastjson.JSONObject;

import app.database.migration.AccountManager;

/**
 * Job 6, a paid story, opened as FgmBaseArticleList.onItemClick opens an article row: article 24
 * ("午后的猫", user 3's VIP story, 20 coins in articlePrices), which user 1, a VIP, reads in full; and
 * a copy of it (the test's own entry, 605, VIP at 20 coins), for which user 2 (not VIP, not in
 * articlePayments) gets the trial text with the pay tip (ArticlePayTipLayout) instead of the full
 * text; paying with coins through the tip's button and its exchange dialog (the app's own path,
 * PaymentApi) takes the price from user 2's stored coins and the reader shows the full text.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidArticleJobTest extends JobTest {

    /**
     * The reader's cache and history (tanke.db) and the bookshelf's last read chapters
     * (shelf_info.db), one per process, keep what these tests read.
     */
    @After
    public void deleteTheCachedReading() {
        TestHost.deleteDatabase(AccountManager.getInstance());
        TestHost.deleteDatabase(ShelfDbHelper.getInstance());
    }

    @Test
    public void paidStoryShowsPayTipAndCoinsUnlockIt() {
        TestHost.logIn("13800000001", "linshen123");
        DetailActivity vip = open(DetailActivity.class, TestHost.feedRow(24, 1));
        assertTrue("a VIP's full text", TestHost.runUntil(() -> showsText(vip, "猫又回到了窗台上。"), 10000));
        assertFalse("no pay tip", vip.articlePayTipLayout.isShown());
        JSONObject story = (JSONObject) server.store().first("articles", "articleId", 24).clone();
        story.put("articleId", 605);
        server.store().insert("articles", null, story);
        JSONObject price = new JSONObject(true);
        price.put("articleId", 605);
        price.put("coinNum", 20);
        server.store().insert("articlePrices", null, price);
        server.store().first("users", "userId", 2).put("coins", 120); // the test's setting of the stored user
        TestHost.logInByCode(server, "13800000002");
        // The reader as FgmBaseArticleList.onItemClick opens an article row.
        Intent intent = TestHost.feedRow(605, 1);
        ActivityController<DetailActivity> reader = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        DetailActivity detail = reader.get();

        assertTrue("the trial text", TestHost.runUntil(() -> showsText(detail, "猫在窗台上睡着了。"), 10000));
        TestHost.print(detail);
        // the top bar shows the title; its follow button shows only in the author's row
        assertFalse("no follow over the top bar", detail.topBarLayout.findViewById(R.id.tvPageFollow).isShown());
        assertEquals("the pay tip", View.VISIBLE, detail.articlePayTipLayout.getVisibility());
        assertTrue("its price", TestHost.texts(detail.articlePayTipLayout).toString().contains("20读点币"));
        assertFalse("not the full text", showsText(detail, "猫又回到了窗台上。"));

        // Pay with coins: the tip's button opens the exchange dialog, whose action buys the story.
        TestHost.tap(detail.findViewById(R.id.tv_article_pay_buy));
        Dialog exchange = ShadowDialog.getLatestDialog();
        assertNotNull("the exchange dialog", exchange);
        // The action reads 兑换 once the fetched balance covers the price (充值并兑换 before, with the
        // cached balance).
        assertTrue("the balance covers it", TestHost.runUntil(() -> TestHost.texts(exchange).contains("兑换"), 5000));
        TestHost.tap(exchange.findViewById(R.id.tv_article_exchange_action));

        assertTrue("the server takes the price", TestHost.runUntil(
                () -> server.store().first("users", "userId", 2).getIntValue("coins") == 100, 10000));
        assertEquals(1, server.store().where("articlePayments", "userId", 2).size());
        assertTrue("the full text", TestHost.runUntil(() -> showsText(detail, "猫又回到了窗台上。"), 10000));
        // The reader closes (its loads and timers end with it).
        reader.pause().stop().destroy();
    }

    /**
     * Job 6, too few coins: user 7 (no coins) gets the same tip; its exchange dialog says the
     * balance falls short (the code's own words) and its action opens the recharge page.
     */
    @Test
    public void tooFewCoinsLeadToRecharge() {
        TestHost.logIn("13800000007", "guoke123");
        DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(24, 1));
        // its price shows once the story is bound to it (before that, a tap on it does nothing)
        assertTrue("the pay tip", TestHost.runUntil(() -> detail.articlePayTipLayout.isShown()
                && TestHost.texts(detail.articlePayTipLayout).toString().contains("20读点币"), 10000));
        TestHost.tap(detail.findViewById(R.id.tv_article_pay_buy));
        Dialog exchange = ShadowDialog.getLatestDialog();
        assertTrue(TestHost.runUntil(() -> TestHost.texts(exchange).contains("读点币不足，兑换全文还需")
                && TestHost.texts(exchange).contains("20 读点币"), 5000));
        TestHost.tap(TestHost.findText(exchange.getWindow().getDecorView(), "充值并兑换"));
        assertEquals(MyVirtualIconActivity.class.getName(), TestHost.nextStarted(detail, 3000).getComponent().getClassName());
    }

    /**
     * Job 6, a VIP story: user 7 (not VIP) opens a VIP-only story (isVip 1, no coin price; the
     * test's own entry, id 600) as FgmBaseArticleList.onItemClick opens an article row. The reader
     * shows the trial text with the VIP preview tip (VipPreviewTipLayout, button state 1) instead
     * of the pay tip, and the tip's "open now" goes to the VIP page (DetailActivity.goToVipPage).
     */
    @Test
    public void vipStoryShowsVipTipWhoseButtonOpensVipPage() {
        JSONObject story = new JSONObject(true);
        story.put("articleId", 600);
        story.put("userId", 2);
        story.put("title", "雪线");
        story.put("content", "山路在雪线以上断了。\n向导说再往前就没有人走过。\n风把帐篷吹得鼓起来。\n"
                + "夜里能听见冰裂开的声音。\n天亮时雪停了。\n我们看见了山那边的湖。\n湖面是蓝色的。\n"
                + "向导没有说话。\n他把地图收了起来。\n我们开始往回走。");
        story.put("isVip", 1);
        story.put("vipEndTime", System.currentTimeMillis() + 10L * 86400000L + 43200000L);
        story.put("categoryId", 2);
        server.store().insert("articles", null, story);
        TestHost.logIn("13800000007", "guoke123");
        Intent intent = TestHost.feedRow(600, 1);
        ActivityController<DetailActivity> reader = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        DetailActivity detail = reader.get();

        assertTrue("the trial text", TestHost.runUntil(() -> showsText(detail, "山路在雪线以上断了。"), 10000));
        TestHost.print(detail);
        assertFalse("not the full text", showsText(detail, "我们开始往回走。"));
        assertEquals("the VIP preview tip", View.VISIBLE, detail.vipPreviewTipLayout.getVisibility());
        assertEquals("no coin pay tip", View.GONE, detail.bottomBarContainer.getVisibility());
        assertFalse("no subject panel: the story is in no subject", detail.vipPreviewTipLayout.subjectTitle.isShown());
        assertTrue("the days left of its VIP time",
                TestHost.texts(detail.vipPreviewTipLayout).toString().contains("11天后免费"));

        TestHost.tap(detail.vipPreviewTipLayout.openNowText);
        Intent next = TestHost.nextStarted(detail, 3000);
        assertNotNull("the VIP page", next);
        assertEquals(VipPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(600, next.getIntExtra("articleId", 0));
        reader.pause().stop().destroy();
    }

    /**
     * Job 6, a VIP chapter: user 7 (not VIP) opens a VIP chapter of book 1 (isVip 1; the test's own
     * entry, id 601) as FgmBaseArticleList.onItemClick opens a chapter row. The reader shows its
     * trial text with the VIP preview tip, and the series tip under it sells the chapter as text,
     * not as a paid audio: the VIP mark is not the audio sale.
     */
    @Test
    public void vipChapterShowsVipTipAndNoAudioSale() {
        JSONObject chapter = new JSONObject(true);
        chapter.put("articleId", 601);
        chapter.put("bookId", 1);
        chapter.put("title", "第三章 冰原");
        chapter.put("content", "冰原上没有路。\n她沿着旧的信号走。\n风很大。\n远处有一座塔。\n塔里没有人。\n"
                + "灯却亮着。\n她走了进去。\n墙上写着一行字。\n她读了两遍。\n然后她笑了。");
        chapter.put("order", 3);
        chapter.put("isVip", 1);
        server.store().insert("chapters", null, chapter);
        TestHost.logIn("13800000007", "guoke123");
        ActivityController<DetailActivity> reader = Robolectric.buildActivity(DetailActivity.class,
                TestHost.feedRow(601, 2)).setup();
        DetailActivity detail = reader.get();

        assertTrue("the trial text", TestHost.runUntil(() -> showsText(detail, "冰原上没有路。"), 10000));
        assertFalse("not the full text", showsText(detail, "然后她笑了。"));
        assertEquals("the VIP preview tip", View.VISIBLE, detail.vipPreviewTipLayout.getVisibility());
        // The tip's buy takes the audio price and purchase for payMode 1 only.
        assertEquals("sold as text, not as audio", 0, detail.seriesPreviewTip.payMode);
        reader.pause().stop().destroy();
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
