package com.valdazo.tanke.ui.detailpage.sendgifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.detailpage.DetailDonationsListActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.detailpage1.vip.DetailVoteTicketListActivity;
import com.valdazo.tanke.ui.money.IncommoneyFgm;
import com.valdazo.tanke.ui.money.OutComeActivity;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.api.BookApi2;
import app.api.DislikeDataCallback;
import app.model2.TicketInfo;
import app.user.TicketModel;
import app.util.AppPrefs;
import app.util.CommonUtils;

import java.util.Map;

/**
 * Job 9, support an author: the gift sheet SendGiftsAndTicketsAcitivty opened with the Intent the
 * reader builds (DetailActivity.onVoteClick: gift bundle "sendGiftData", ticket bundle
 * "sendTicketData", opened on page 1), the gift picked on the gift page (DetailSendGiftFragment).
 * A balance below the gift's price takes the code's recharge path (MyVirtualIconActivity, type 1);
 * enough coins send the gift: the stand-in server takes the price from the stored balance, the app
 * keeps the balance it answers, the success screen opens, and the article's supporters' list
 * (DetailDonationsListActivity, opened from the sheet's donation header) names the giver, as the
 * gift tab of the giver's spending records (OutComeActivity) names the gift. Month
 * ticket: the sheet as the series page opens it for a chapter (SeriesPageActivity.openSendGift,
 * with the chapter's tickets from BookApi2.getChapterTickets); the vote spends one of the user's
 * tickets on the server, the page shows the new count, and the givers' list
 * (DetailVoteTicketListActivity) names the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportAuthorJobTest extends JobTest {

    @Test
    public void tooFewCoinsLeadsToRecharge() throws InterruptedException {
        TestHost.logInByCode(server, "13800000003"); // 5 coins in sample-data.json
        SendGiftsAndTicketsAcitivty sheet = openSheet(21, 1, "旧楼", "林深");
        DetailSendGiftFragment gifts = sheet.giftFragment;
        assertTrue("balance shown", TestHost.runUntil(() -> gifts.balance == 5f, 15000));

        pickGift(sheet, "城堡"); // 500 coins
        assertEquals(sheet.getString(R.string.recharge), gifts.runButton.getText().toString());
        userPause();
        TestHost.tap(gifts.runButton);

        Intent next = TestHost.nextStarted(sheet, 2000);
        assertNotNull("recharge screen", next);
        assertEquals(MyVirtualIconActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void giftIsPaidFromStoredCoinsAndListed() {
        // user 1 follows the official account and got its reward (the test's setting of the stored
        // user): the gift page offers no free coins (WeChatApi.requestWechatScan)
        server.store().first("users", "userId", 1).put("readerWeixinScan", 1);
        server.store().first("users", "userId", 1).put("weixinAwardHasGiven", 1);
        TestHost.logInByCode(server, "13800000001"); // 120 coins
        int held = server.store().first("users", "userId", 1).getIntValue("ticketCount");
        SendGiftsAndTicketsAcitivty sheet = openSheet(22, 3, "雨夜来客", "阿远");
        DetailSendGiftFragment gifts = sheet.giftFragment;
        assertTrue("balance shown", TestHost.runUntil(() -> gifts.balance == 120f, 15000));
        assertTrue("no free coins", TestHost.runUntil(() -> gifts.freeCoinText.getVisibility() == View.GONE, 5000));

        pickGift(sheet, "咖啡"); // 10 coins
        TestHost.tap(gifts.runButton);

        Intent next = TestHost.nextStarted(sheet, 15000);
        assertNotNull("success screen", next);
        assertEquals(SendGiftSuccessAnimActivity.class.getName(), next.getComponent().getClassName());
        // the success screen plays once the gift's cover has loaded, shows the ticket gained, ends
        SendGiftSuccessAnimActivity success = open(SendGiftSuccessAnimActivity.class, next);
        assertTrue("played to its end", TestHost.runUntil(success::isFinishing, 15000));
        assertEquals(View.VISIBLE, success.presentTicketRoot.getVisibility());
        JSONObject giver = server.store().first("users", "userId", 1);
        assertEquals(110, giver.getIntValue("coins"));
        assertEquals("the coffee's month ticket", held + 1, giver.getIntValue("ticketCount"));
        assertEquals(110f, AppPrefs.getDudianbiBalance(), 0.001f);

        // The supporters' list, as the sheet's donation header opens it.
        Activity list = open(DetailDonationsListActivity.class, new Intent().putExtra("articleId", 22));
        assertTrue("giver listed", TestHost.runUntil(
            () -> TestHost.texts(list).stream().anyMatch(t -> t.contains("林深")), 15000));

        // The giver's spending records (OutComeActivity, as the coin page's count opens it): the
        // gift tab names the gift, the story and its author.
        OutComeActivity records = open(OutComeActivity.class, new Intent(list, OutComeActivity.class));
        TestHost.tap(TestHost.findText(records.getWindow().getDecorView(), "送礼物"));
        IncommoneyFgm giftTab = records.giftFgm;
        assertTrue("the gift recorded", TestHost.runUntil(
            () -> giftTab.adapter != null && giftTab.adapter.getCount() == 1, 10000));
        java.util.List<String> row = TestHost.texts(giftTab.adapter.getView(0, null, giftTab.listView));
        System.out.println("row: " + row);
        assertTrue(row.contains("咖啡×1") && row.contains("雨夜来客") && row.contains("阿远"));
    }

    /**
     * A gift whose cover the server no longer has: the success screen cannot load it, plays
     * nothing, and still ends, handing the result back as after the animation.
     */
    @Test
    public void giftWithoutItsCoverStillEndsTheSuccessScreen() {
        server.store().first("gifts", "gId", 1).put("cover", "/qiniu/files/gone.png");
        server.store().first("users", "userId", 7).put("coins", 3);
        TestHost.logIn("13800000007", "guoke123");
        SendGiftsAndTicketsAcitivty sheet = openSheet(22, 3, "雨夜来客", "阿远");
        DetailSendGiftFragment gifts = sheet.giftFragment;
        assertTrue("balance shown", TestHost.runUntil(() -> gifts.balance == 3f, 15000));

        pickGift(sheet, "鲜花"); // 1 coin
        TestHost.tap(gifts.runButton);

        Intent next = TestHost.nextStarted(sheet, 15000);
        assertNotNull("success screen", next);
        SendGiftSuccessAnimActivity success = open(SendGiftSuccessAnimActivity.class, next);
        assertTrue("ended without its cover", TestHost.runUntil(success::isFinishing, 15000));
    }

    @Test
    public void monthTicketIsGivenAndListed() {
        TestHost.logInByCode(server, "13800000001"); // 2 month tickets
        TicketModel[] chapterTickets = new TicketModel[1];
        BookApi2.getChapterTickets(1, 11, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(Map<Object, Object> data) {
                chapterTickets[0] = (TicketModel) data.get("getChapterTicketInfo");
            }

            @Override
            public void onFailed(int code) {
            }
        });
        assertTrue("chapter's tickets", TestHost.runUntil(() -> chapterTickets[0] != null, 15000));
        SendGiftsAndTicketsAcitivty sheet = openSeriesSheet(chapterTickets[0]);
        SendTicketFragment tickets = sheet.ticketFragment;
        assertEquals(sheet.getString(R.string.vote_ticket), tickets.voteButton.getText().toString());

        int held = server.store().first("users", "userId", 1).getIntValue("ticketCount");
        TestHost.tap(tickets.voteButton);
        assertTrue("vote done", TestHost.runUntil(
            () -> sheet.getString(R.string.vote_ticket_ed).equals(tickets.voteButton.getText().toString()), 15000));
        assertEquals(held - 1, server.store().first("users", "userId", 1).getIntValue("ticketCount"));
        assertEquals("1", tickets.alreadyReceiveText.getText().toString());

        // The ticket givers' list, as the sheet's openVoteTicketList opens it.
        DetailVoteTicketListActivity list = open(DetailVoteTicketListActivity.class, new Intent().putExtra("articleId", 11));
        assertTrue("giver listed", TestHost.runUntil(() -> list.adapter != null && list.adapter.getCount() == 1, 15000));
        assertTrue(TestHost.texts(list.adapter.getView(0, null, list.listView)).contains("林深"));
    }

    /**
     * Job 9, the supporters under the text: a story of user 3 (who takes gifts: donationMask bit
     * 1; the test's own entry, id 603) holds a gift and a month ticket of user 7 ("过客"); user 1
     * (who gives gifts: bit 2) opens it as FgmBaseArticleList.onItemClick opens an article row. The
     * reader's donation and ticket rows (DetailExpand's headers) show the givers; tapping each
     * opens its list as DetailExpand.openDonationList / openVoteTicketList start it, and the list
     * names the giver. The ticket givers' list (20 earlier givers before 过客) loads its next page
     * when scrolled to its end.
     */
    @Test
    public void supportersUnderTheTextOpenTheirLists() throws InterruptedException {
        server.store().first("users", "userId", 3).put("donationMask", "1");
        server.store().first("users", "userId", 1).put("donationMask", "2");
        JSONObject story = new JSONObject(true);
        story.put("articleId", 603);
        story.put("userId", 3);
        story.put("title", "渡口");
        story.put("content", "船夫每天只渡一次河。\n那天他渡了两次。");
        story.put("categoryId", 2);
        server.store().insert("articles", null, story);
        JSONObject gift = new JSONObject(true);
        gift.put("userId", 7);
        gift.put("authorId", "3");
        gift.put("articleId", "603");
        gift.put("gId", 1);
        gift.put("giftNum", 1);
        gift.put("coins", 1);
        gift.put("time", System.currentTimeMillis());
        server.store().insert("donations", "donationId", gift);
        for (int i = 0; i < 20; i++) { // a full first page of the ticket givers' list, before 过客's
            JSONObject earlier = new JSONObject(true);
            earlier.put("userId", 700 + i % 4);
            earlier.put("articleId", 603L);
            earlier.put("time", System.currentTimeMillis());
            server.store().insert("tickets", null, earlier);
        }
        JSONObject ticket = new JSONObject(true);
        ticket.put("userId", 7);
        ticket.put("articleId", 603L);
        ticket.put("time", System.currentTimeMillis());
        server.store().insert("tickets", null, ticket);
        TestHost.logIn("13800000001", "linshen123");
        ActivityController<DetailActivity> reader = Robolectric.buildActivity(DetailActivity.class,
            TestHost.feedRow(603, 1)).setup();
        DetailActivity detail = reader.get();
        assertTrue("the story's text", TestHost.runUntil(
            () -> TestHost.texts(detail).stream().anyMatch(t -> t.contains("船夫每天只渡一次河。")), 10000));

        View donors = detail.detailExpand.donationHeaderLayout.donationView;
        assertEquals("the givers' row", View.VISIBLE, donors.getVisibility());
        userPause();
        // (the row at its end, past the givers' avatars, which open their pages)
        TestHost.tapAt(donors, donors.getWidth() - 10, donors.getHeight() / 2f);
        Intent donations = TestHost.nextStarted(detail, 3000);
        assertNotNull("the supporters' list", donations);
        assertEquals(DetailDonationsListActivity.class.getName(), donations.getComponent().getClassName());
        Activity donationList = open(DetailDonationsListActivity.class, donations);
        assertTrue("giver listed", TestHost.runUntil(
            () -> TestHost.texts(donationList).stream().anyMatch(t -> t.contains("过客")), 10000));
        donationList.finish();

        View voters = detail.detailExpand.ticketHeaderLayout.donationView;
        assertEquals("the ticket givers' row", View.VISIBLE, voters.getVisibility());
        userPause();
        TestHost.tapAt(voters, voters.getWidth() - 10, voters.getHeight() / 2f);
        Intent tickets = TestHost.nextStarted(detail, 3000);
        assertNotNull("the ticket givers' list", tickets);
        assertEquals(DetailVoteTicketListActivity.class.getName(), tickets.getComponent().getClassName());
        assertEquals(false, tickets.getBooleanExtra("isSerialPage", true));
        DetailVoteTicketListActivity ticketList = open(DetailVoteTicketListActivity.class, tickets);
        assertTrue("the first page", TestHost.runUntil(() -> ticketList.adapter != null && ticketList.adapter.getCount() == 20, 10000));
        assertTrue(TestHost.texts(ticketList.adapter.getView(0, null, ticketList.listView)).contains("过客"));
        TestHost.row(ticketList.listView, ticketList.listView.getCount() - 1);
        assertTrue("scrolled to its end, the next page", TestHost.runUntil(() -> ticketList.adapter.getCount() == 21, 10000));
        ticketList.finish();
        reader.pause().stop().destroy();
    }

    /**
     * Job 9 from the reader: user 3 (who takes gifts) published a story yesterday (the test's own
     * entry, 604) that has no gifts yet. User 7's 送礼物 under its text opens the gift sheet with its
     * gift page, and its month-ticket page takes his ticket (the story is in its first 30 days).
     */
    @Test
    public void newStoryTakesGiftsAndTicketsFromTheReader() throws InterruptedException {
        server.store().first("users", "userId", 3).put("donationMask", "1");
        JSONObject story = new JSONObject(true);
        story.put("articleId", 604);
        story.put("userId", 3);
        story.put("title", "新桥");
        story.put("content", "桥是昨天修好的。\n第一个过桥的是个孩子。");
        story.put("postTime", System.currentTimeMillis() - 86400000L);
        server.store().insert("articles", null, story);
        server.store().first("users", "userId", 7).put("ticketCount", 1);
        TestHost.logIn("13800000007", "guoke123");
        DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(604, 1));
        assertTrue("the story's text", TestHost.runUntil(
            () -> TestHost.texts(detail).stream().anyMatch(t -> t.contains("桥是昨天修好的。")), 10000));

        View gift = detail.detailExpand.giftItem;
        assertTrue(TestHost.texts(gift).contains("送礼物"));
        userPause();
        TestHost.tap(gift);
        Intent next = TestHost.nextStarted(detail, 3000);
        assertNotNull("the gift sheet", next);
        assertTrue("its gift page", next.getBooleanExtra("canSendGift", false));
        SendGiftsAndTicketsAcitivty sheet = open(SendGiftsAndTicketsAcitivty.class, next);
        SendTicketFragment tickets = sheet.ticketFragment;
        assertTrue("the ticket page", TestHost.runUntil(() -> tickets.voteButton != null, 5000));
        assertEquals(sheet.getString(R.string.vote_ticket), tickets.voteButton.getText().toString());
        // its tab, and the page come to rest in sight
        TestHost.tap(TestHost.findText(sheet.findViewById(R.id.activity_send_gift_indicatorl), sheet.getString(R.string.vote_ticket)));
        assertTrue("the ticket page in sight", TestHost.settled(tickets.voteButton));
        assertEquals("the ticket the reader holds", sheet.getString(R.string.vote_ticket_count, "1"), tickets.surplusTicketText.getText().toString());
        TestHost.tap(tickets.voteButton);
        assertTrue("given", TestHost.runUntil(() -> server.store().where("tickets", "articleId", 604).size() == 1, 10000));
    }

    /**
     * The user's pause before a tap that opens a screen: ActivityBase.startActivity drops a start
     * that comes within CommonUtils.RAPID_CLICK_INTERVAL (wall-clock time) of the previous one.
     */
    private static void userPause() throws InterruptedException {
        while (System.currentTimeMillis() - CommonUtils.lastClickTime < CommonUtils.RAPID_CLICK_INTERVAL) {
            Thread.sleep(20);
        }
    }

    /** The Intent as DetailActivity.onVoteClick builds it for a short story (contentType 1). */
    private SendGiftsAndTicketsAcitivty openSheet(int articleId, int authorId, String title, String author) {
        Intent intent = new Intent();
        intent.putExtra("canSendGift", true);
        intent.putExtra("canSendTicket", true);
        Bundle bundle = new Bundle();
        bundle.putInt("articleId", articleId);
        bundle.putInt("authorId", authorId);
        bundle.putString("title", title);
        bundle.putString("bookName", title);
        bundle.putString("nickName", author);
        bundle.putParcelableArrayList("likeUsers", new java.util.ArrayList<>());
        bundle.putString("prefix", "");
        bundle.putString("rcmdSource", String.valueOf(articleId));
        Bundle bundle2 = new Bundle();
        bundle2.putString("articleTitle", title);
        bundle2.putString("articleAuthor", author);
        bundle2.putInt("authorId", authorId);
        bundle2.putInt("localModel", articleId);
        bundle2.putBoolean("isSubjectPage", false);
        bundle2.putString("bookName", "");
        bundle2.putString("prefix", "");
        bundle2.putString("bookId", "");
        bundle2.putString("rcmdSource", String.valueOf(articleId));
        intent.putExtra("sendGiftData", bundle);
        intent.putExtra("sendTicketData", bundle2);
        intent.putExtra("viewPagerPosition", 1);
        return open(SendGiftsAndTicketsAcitivty.class, intent);
    }

    /**
     * The Intent as SeriesPageActivity.openSendGift builds it for chapter 11 of book 1 (the book
     * takes no gifts, so only the ticket page is there); the chapter as the series page holds it:
     * ticket_flag 1, not voted yet, the ticket period's end.
     */
    private SendGiftsAndTicketsAcitivty openSeriesSheet(TicketModel ticketModel) {
        Intent intent = new Intent();
        intent.putExtra("canSendGift", false);
        intent.putExtra("viewPagerPosition", 1);
        intent.putExtra("canSendTicket", true);
        Bundle sendGiftBundle = new Bundle();
        sendGiftBundle.putInt("articleId", 11);
        sendGiftBundle.putInt("authorId", 2);
        sendGiftBundle.putString("title", "第一章 醒来");
        sendGiftBundle.putString("bookName", "第一章 醒来");
        sendGiftBundle.putString("nickName", "苏晚");
        sendGiftBundle.putString("prefix", "");
        sendGiftBundle.putString("rcmdSource", null);
        Bundle sendTicketBundle = new Bundle();
        sendTicketBundle.putString("articleTitle", "第一章 醒来");
        sendTicketBundle.putString("articleAuthor", "苏晚");
        sendTicketBundle.putInt("authorId", 2);
        sendTicketBundle.putString("bookName", "星河尽头");
        sendTicketBundle.putString("prefix", "");
        TicketInfo ticketInfo = new TicketInfo(ticketModel);
        ticketInfo.setTicketAmount(11);
        ticketInfo.setDailyLimit(1);
        ticketInfo.setTimestamp(ticketModel.endTime);
        ticketInfo.setPageLimit(0);
        ticketInfo.setTicketStatus(1);
        sendTicketBundle.putSerializable("ticketAllParamsModel", ticketInfo);
        sendTicketBundle.putBoolean("isSubjectPage", false);
        sendTicketBundle.putString("rcmdSource", null);
        intent.putExtra("sendGiftData", sendGiftBundle);
        intent.putExtra("sendTicketData", sendTicketBundle);
        return open(SendGiftsAndTicketsAcitivty.class, intent);
    }

    /** On the sheet (opened on its ticket page) taps the gift tab, then the gift with that name. */
    private static void pickGift(SendGiftsAndTicketsAcitivty sheet, String name) {
        DetailSendGiftFragment gifts = sheet.giftFragment;
        TestHost.tap(TestHost.findText(sheet.findViewById(R.id.activity_send_gift_indicatorl), sheet.getString(R.string.send_the_gift)));
        assertTrue("gift page in sight", TestHost.settled(gifts.getView()));
        assertTrue("gifts listed", TestHost.runUntil(
            () -> TestHost.findText(gifts.viewPager, name) != null, 15000));
        TestHost.tap(TestHost.findText(gifts.viewPager, name));
    }
}
