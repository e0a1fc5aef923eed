package com.valdazo.tanke.ui.detailpage.chapterpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.view.MediaActivity;
import com.valdazo.tanke.ui.money.IncommoneyFgm;
import com.valdazo.tanke.ui.money.OutComeActivity;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfDbHelper;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import app.api.DislikeDataCallback;
import app.util.AppPrefs;
import app.database.migration.AccountManager;
import app.article3.ArticlePurchase;
import app.db2.MediaCacheDao;
import app.mediabar.MediaPlayerManager2;

/**
 * Job 27, paying for an audio chapter with coins: AttentionSeriesHolder (AttentionSeriesHolder.kt
 * :400) asks the server about a paid audio (ArticlePurchase.fetchPaidArticle), and when the audio
 * is neither bought nor bought automatically (ArticlePurchase.chargeForArticle answers 1) opens
 * ChapterPaymentActivity with what the server answered. The page (ChapterPaymentFragment) shows
 * the price and the balance; with coins enough its buy button pays, and the server takes the price
 * from the stored coins (the spending records' audio tab, OutComeActivity, then lists it); with
 * too few it reads "recharge" and opens the coin page.
 *
 * <p>The paid audio (id 750, 5 coins, book 1) is the test's own entry. The buy names the book the
 * page was given (ChapterPaymentFragment.newInstance), which the stand-in checks against the audio.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterPaymentJobTest extends JobTest {

    private ActivityController<ChapterPaymentActivity> controller;

    @BeforeClass
    public static void addClassData() throws Exception {
        JSONObject audio = new JSONObject(true);
        audio.put("audioId", 750);
        audio.put("title", "星河尽头（有声版）第一章");
        audio.put("audio", "http://127.0.0.1/audio/750.mp3");
        audio.put("duration", 240);
        audio.put("authorId", 2);
        audio.put("bookId", 1);
        audio.put("audioVip", 1);
        audio.put("coinNum", 5);
        server.store().insert("audios", null, audio);
        JSONObject chapter = new JSONObject(true);
        chapter.put("articleId", 11601);
        chapter.put("bookId", 1);
        chapter.put("title", "第一章 回声");
        chapter.put("content", "信号在凌晨三点准时到达。\n她把它录了下来。\n第二天又来了一次。\n"
            + "频率没有变。\n她开始数其中的停顿。\n停顿是质数。\n她给天文台打了电话。\n"
            + "没有人相信她。\n第三天信号变了。\n它在重复她的声音。");
        chapter.put("order", 3);
        server.store().insert("chapters", null, chapter);
        JSONObject price = new JSONObject(true);
        price.put("articleId", 11601);
        price.put("coinNum", 12);
        server.store().insert("articlePrices", null, price);
    }

    @After
    public void closePage() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * User 3 holds 5 coins: the page offers "购买", and buying takes the 5 coins at the server. He
     * follows the official account and got its reward (the test's setting of the stored user), so
     * the page offers no free coins (WeChatApi.requestWechatScan).
     */
    @Test
    public void coinsEnoughPayForTheChapter() {
        server.store().first("users", "userId", 3).put("readerWeixinScan", 1);
        server.store().first("users", "userId", 3).put("weixinAwardHasGiven", 1);
        TestHost.logInByCode(server, "13800000003");
        ChapterPaymentActivity page = openPayment();
        ChapterPaymentFragment fragment = page.paymentFragment;
        assertEquals("5", String.valueOf(fragment.tvSeriesPrice.getText()));
        assertTrue("no free-coin entry", TestHost.runUntil(() -> fragment.tvFreeCoin.getVisibility() == View.GONE, 5000));
        assertTrue("the balance covers it", TestHost.runUntil(
            () -> "购买".equals(String.valueOf(fragment.btnBuySeries.getText())), 5000));
        TestHost.print(page);

        TestHost.tap(fragment.btnBuySeries);
        assertTrue("the server takes the price", TestHost.runUntil(
            () -> server.store().first("users", "userId", 3).getIntValue("coins") == 0, 10000));
        assertEquals(1, server.store().where("audioPayments", "userId", 3).size());
        assertTrue("the page closes once bought", TestHost.runUntil(page::isFinishing, 5000));

        // the spending records (as the coin page's count opens them): the audio tab lists it
        ActivityController<OutComeActivity> recordsController = Robolectric.buildActivity(OutComeActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), OutComeActivity.class)).setup();
        OutComeActivity records = recordsController.get();
        TestHost.tap(TestHost.findText(records.getWindow().getDecorView(), "有声购买"));
        IncommoneyFgm audioTab = records.audioBuyFgm;
        assertTrue("the purchase recorded", TestHost.runUntil(
            () -> audioTab.adapter != null && audioTab.adapter.getCount() == 1, 10000));
        View row = audioTab.adapter.getView(0, null, audioTab.listView);
        System.out.println("row: " + TestHost.texts(row));
        assertTrue(TestHost.texts(row).contains("购买《星河尽头》 星河尽头（有声版）第一章"));
        assertTrue(TestHost.texts(row).contains("5读点币"));
        recordsController.pause().stop().destroy();
    }

    /** User 7 holds no coins: the button reads "充值" and opens the coin page (type 2). */
    @Test
    public void tooFewCoinsLeadToRecharge() {
        TestHost.logInByCode(server, "13800000007");
        ChapterPaymentActivity page = openPayment();
        ChapterPaymentFragment fragment = page.paymentFragment;
        assertTrue("the balance is short", TestHost.runUntil(
            () -> page.getString(com.ixberel.ixberel.R.string.recharge).equals(String.valueOf(fragment.btnBuySeries.getText())), 5000));

        // the purchase agreement's link, named, opens it
        TestHost.tap(fragment.tvPurchaseAgreement);
        assertEquals(page.getString(R.string.series_purchase_agreement), String.valueOf(fragment.tvPurchaseAgreement.getText()));
        assertEquals(com.valdazo.tanke.ui.mypage.UserProtocolActivity.class.getName(), TestHost.nextStarted(page, 2000).getComponent().getClassName());
        TestHost.openClickGate();
        TestHost.tap(fragment.btnBuySeries);
        Intent next = TestHost.nextStarted(page, 2000);
        assertNotNull("the coin page", next);
        assertEquals(MyVirtualIconActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals(0, server.store().where("audioPayments", "userId", 7).size());
    }

    /**
     * User 7, no VIP, holds 4 coins and the server's VIP discount is 0.8 (its app config, kept in
     * the "appConfiger" prefs as vipBookDiscount): the VIP price would be 4, but he sees the list
     * price, 5, so the button reads "充值" and opens the coin page.
     */
    @Test
    public void listPriceAboveBalanceLeadsToRecharge() {
        server.store().first("users", "userId", 7).put("coins", 4);
        try {
            AppPrefs.getNamedPrefs("appConfiger").edit().putString("vipBookDiscount", "0.8").commit();
            TestHost.logInByCode(server, "13800000007");
            ChapterPaymentActivity page = openPayment();
            ChapterPaymentFragment fragment = page.paymentFragment;
            assertEquals("5", String.valueOf(fragment.tvSeriesPrice.getText()));
            assertTrue("the balance is short of the list price", TestHost.runUntil(
                () -> page.getString(R.string.recharge).equals(String.valueOf(fragment.btnBuySeries.getText())), 5000));
            TestHost.tap(fragment.btnBuySeries);
            Intent next = TestHost.nextStarted(page, 2000);
            assertNotNull("the coin page", next);
            assertEquals(MyVirtualIconActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(0, server.store().where("audioPayments", "userId", 7).size());
        } finally {
            server.store().first("users", "userId", 7).put("coins", 0);
        }
    }

    /**
     * The paid audio played by its id (as an audio comment's 播放 plays it) for user 7, who has
     * not bought it: its player page offers VIP and keeps it from him (no play, no offline copy).
     * The player's cache (MediaCacheDao) is emptied first: it keeps no paid mark.
     */
    @Test
    public void unpaidAudioIsNotPlayed() {
        TestHost.deleteDatabase(MediaCacheDao.getInstance());
        TestHost.logInByCode(server, "13800000007");
        MediaPlayerManager2.getInstance().playByAudioId("750");
        assertTrue(TestHost.runUntil(() -> "750".equals(MediaPlayerManager2.getInstance().getAudioId()), 10000));
        MediaActivity player = open(MediaActivity.class, new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class)
            .putExtra("needAnim", false));
        assertTrue("VIP offered", TestHost.runUntil(() -> player.findViewById(R.id.btnGoVip).isShown(), 5000));
        TestHost.tap(player.findViewById(R.id.llMediaOffline));
        assertEquals("成为VIP即可离线此音频", TestHost.toast());
        MediaPlayerManager2.getInstance().stopAndRelease();
        TestHost.deleteDatabase(MediaCacheDao.getInstance());
    }

    /**
     * A paid text chapter (the test's own: 11601 in book 1, 12 coins in articlePrices), opened in
     * the reader as FgmBaseArticleList.onItemClick opens a chapter row. User 7 (not VIP; the test
     * gives him the price in coins) sees its trial text and the series tip (VipSeriesPreviewTipLayout,
     * button state 5); its "购买本章" buys it (DetailActivity.clickBuySeries, PurchaseApi
     * .purchaseChapter): the server takes the coins, keeps the book bought automatically (the
     * tip's auto-buy is on) and the reader reloads the whole chapter. User 3 (5 coins or none) still
     * gets the tip; its buy button, short of coins, opens the coin page (type 2).
     */
    @Test
    public void paidTextChapterIsBoughtInTheReader() {
        server.store().first("users", "userId", 7).put("coins", 12);
        TestHost.logInByCode(server, "13800000007");
        DetailActivity reader = open(DetailActivity.class, TestHost.feedRow(11601, 2));
        assertTrue("the trial text", TestHost.runUntil(() -> shows(reader, "信号在凌晨三点准时到达。"), 10000));
        assertFalse("not the whole chapter", shows(reader, "它在重复她的声音。"));
        assertEquals("the series tip", View.VISIBLE, reader.bottomBarContainer.getVisibility());
        assertEquals("12", String.valueOf(reader.seriesPreviewTip.priceText.getText()));
        assertEquals("购买本章", String.valueOf(reader.seriesPreviewTip.buyButton.getText()));

        TestHost.tap(reader.seriesPreviewTip.buyButton);
        assertTrue("the server takes the price", TestHost.runUntil(
            () -> server.store().first("users", "userId", 7).getIntValue("coins") == 0, 10000));
        assertEquals(1, server.store().where("articlePayments", "userId", 7).size());
        assertEquals(1, server.store().where("autoPurchases", "userId", 7).size());
        assertTrue("the whole chapter", TestHost.runUntil(() -> shows(reader, "它在重复她的声音。"), 10000));
        assertEquals("no tip", View.GONE, reader.bottomBarContainer.getVisibility());

        // the next reader on the device, within the 20 s the reader reuses its cached copy: not
        // the first reader's copy
        TestHost.logInByCode(server, "13800000003");
        DetailActivity unpaid = open(DetailActivity.class, TestHost.feedRow(11601, 2));
        assertFalse("not the whole chapter", shows(unpaid, "它在重复她的声音。"));
        assertTrue("the trial text", TestHost.runUntil(() -> shows(unpaid, "信号在凌晨三点准时到达。")
            && unpaid.bottomBarContainer.getVisibility() == View.VISIBLE, 10000));
        assertFalse("not the whole chapter", shows(unpaid, "它在重复她的声音。"));
        TestHost.openClickGate();
        TestHost.tap(unpaid.seriesPreviewTip.buyButton);
        Intent next = TestHost.nextStarted(unpaid, 2000);
        assertNotNull("the coin page", next);
        assertEquals(MyVirtualIconActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        TestHost.deleteDatabase(AccountManager.getInstance());
        TestHost.deleteDatabase(ShelfDbHelper.getInstance());
    }

    private static boolean shows(DetailActivity reader, String text) {
        return TestHost.texts(reader).toString().contains(text);
    }

    /**
     * The holder's check and the Intent it builds from the answer (AttentionSeriesHolder
     * .onDataSuccessGet, its case 1).
     */
    private ChapterPaymentActivity openPayment() {
        Object[] answer = new Object[1];
        ArticlePurchase.fetchPaidArticle(750, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> requestData) {
                answer[0] = requestData;
            }

            @Override
            public void onFailed(int code) {
            }
        });
        assertTrue("the server's answer", TestHost.runUntil(() -> answer[0] != null, 10000));
        @SuppressWarnings("unchecked")
        Map<Object, Object> requestData = (Map<Object, Object>) answer[0];
        MediaFileInfo mediaFileInfo = (MediaFileInfo) requestData.get("MediaFileInfo");
        int purchased = ArticlePurchase.chargeForArticle(mediaFileInfo.getAudioVip(),
            Integer.valueOf(1).equals(requestData.get("audioPurchase")), 1 == (Integer) requestData.get("audioAuto"),
            Integer.parseInt(mediaFileInfo.getAudioId()), mediaFileInfo.getBookId(), null);
        assertEquals("neither bought nor bought automatically", 1, purchased);

        int articleId = 11; // the series row's chapter
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterPaymentActivity.class);
        intent.putExtra("INTENT_SERIES_AUDIO_ARTICLE_INT", articleId);
        intent.putExtra("INTENT_SERIES_AUDIO_RCMD_SOURCE_STRING", articleId);
        intent.putExtra("INTENT_SERIES_AUDIO_ID_INT", Integer.parseInt(mediaFileInfo.getAudioId()));
        intent.putExtra("INTENT_SERIES_MEDIA_MODEL_MediaFileInfo", mediaFileInfo);
        intent.putExtra("INTENT_SERIES_BOOK_ID_INT", (Integer) requestData.get("bookId"));
        intent.putExtra("INTENT_SERIES_COIN_COUNT_INT", (Integer) requestData.get("coinNum"));
        intent.putExtra("rcmdSource", "");
        controller = Robolectric.buildActivity(ChapterPaymentActivity.class, intent).setup();
        ChapterPaymentActivity page = controller.get();
        assertTrue("the payment page", TestHost.runUntil(
            () -> page.paymentFragment.isAdded() && page.paymentFragment.btnBuySeries != null, 5000));
        TestHost.openClickGate();
        return page;
    }
}
