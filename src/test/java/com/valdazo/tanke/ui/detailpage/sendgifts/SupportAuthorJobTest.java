package com.valdazo.tanke.ui.detailpage.sendgifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.DetailDonationsListActivity;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppPrefs;
import standin.server.StandInServer;

/**
 * Job 9, support an author: the gift sheet SendGiftsAndTicketsAcitivty opened with the Intent the
 * reader builds (DetailActivity.onVoteClick: gift bundle "sendGiftData", ticket bundle
 * "sendTicketData", opened on page 1), the gift picked on the gift page (DetailSendGiftFragment).
 * A balance below the gift's price takes the code's recharge path (MyVirtualIconActivity, type 1);
 * enough coins send the gift: the stand-in server takes the price from the stored balance, the app
 * keeps the balance it answers, the success screen opens, and the article's supporters' list
 * (DetailDonationsListActivity, opened from the sheet's donation header) names the giver.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportAuthorJobTest {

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
    public void tooFewCoinsLeadsToRecharge() {
        login(3); // 5 coins in sample-data.json
        SendGiftsAndTicketsAcitivty sheet = openSheet(21, 1, "旧楼", "林深");
        DetailSendGiftFragment gifts = sheet.giftFragment;
        assertTrue("balance shown", TestHost.runUntil(() -> gifts.balance == 5f, 8000));

        pickGift(gifts, "城堡"); // 500 coins
        assertEquals(sheet.getString(R.string.recharge), gifts.runButton.getText().toString());
        gifts.runButton.performClick();

        Intent next = TestHost.nextStarted(sheet, 2000);
        assertNotNull("recharge screen", next);
        assertEquals(MyVirtualIconActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void giftIsPaidFromStoredCoinsAndListed() {
        login(1); // 120 coins
        SendGiftsAndTicketsAcitivty sheet = openSheet(22, 3, "雨夜来客", "阿远");
        DetailSendGiftFragment gifts = sheet.giftFragment;
        assertTrue("balance shown", TestHost.runUntil(() -> gifts.balance == 120f, 8000));

        pickGift(gifts, "咖啡"); // 10 coins
        gifts.runButton.performClick();

        Intent next = TestHost.nextStarted(sheet, 8000);
        assertNotNull("success screen", next);
        assertEquals(SendGiftSuccessAnimActivity.class.getName(), next.getComponent().getClassName());
        JSONObject giver = server.store().first("users", "userId", 1);
        assertEquals(110, giver.getIntValue("coins"));
        assertEquals(110f, AppPrefs.getDudianbiBalance(), 0.001f);

        // The supporters' list, as the sheet's donation header opens it.
        Activity list = Robolectric.buildActivity(DetailDonationsListActivity.class,
            new Intent().putExtra("articleId", 22)).setup().get();
        assertTrue("giver listed", TestHost.runUntil(
            () -> TestHost.texts(list).stream().anyMatch(t -> t.contains("林深")), 8000));
    }

    private static void login(int userId) {
        UserInfo user = UserInfo.getInstance();
        user.userId = userId;
        user.setUserToken("token-user-" + userId);
        user.saveToDB();
    }

    /** The Intent as DetailActivity.onVoteClick builds it for a short story (contentType 1). */
    private static SendGiftsAndTicketsAcitivty openSheet(int articleId, int authorId, String title, String author) {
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
        return Robolectric.buildActivity(SendGiftsAndTicketsAcitivty.class, intent).setup().get();
    }

    /** Taps the gift with that name on the gift page. */
    private static void pickGift(DetailSendGiftFragment gifts, String name) {
        assertTrue("gifts listed", TestHost.runUntil(
            () -> TestHost.findText(gifts.viewPager, name) != null, 8000));
        ViewParent item = TestHost.findText(gifts.viewPager, name).getParent();
        while (!(item instanceof SendGiftsListItem)) {
            item = item.getParent();
        }
        ((View) item).performClick();
    }
}
