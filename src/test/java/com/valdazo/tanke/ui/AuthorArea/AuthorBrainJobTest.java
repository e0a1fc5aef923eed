package com.valdazo.tanke.ui.AuthorArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.money.AdBenefitActivity;
import com.valdazo.tanke.ui.mypage.AppreciateActivity;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.ui.mypage.DonationAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config4.ActivityStack;

/**
 * Job 26, the author's brain-power page (AuthorBrainPowerActivity): it lists the author library's
 * subjects the server names; its rows open the ad benefit page, the paid-article price settings
 * (ArticlePaySettingActivity, whose price the server stores when the page is left) and the
 * appreciation settings (AppreciateActivity), whose "open" goes through the donation agreement
 * (DonationAgreementActivity) to the server, and whose "close" turns it off again.
 *
 * <p>The author tab's copyright row (FgmAuthorArea.java:498) opens the copyright centre
 * (CopyrightCenterActivity), which lists the copyright news the server names; a news row opens
 * its story.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorBrainJobTest extends JobTest {

    /**
     * The page as the author tab opens it (FgmAuthorArea.java:501, PageActions.openAuthorBrain,
     * with more than one library entry): the library's subjects, and the ad row opens the ad
     * benefit page (Navigator.openAdBenefit), which asks the server nothing: it shows its own
     * texts, the wallet's place ("写故事-我的钱包") coloured.
     */
    @Test
    public void brainPageListsTheLibraryAndOpensAdBenefit() {
        TestHost.logInByCode(server, "13800000001");
        AuthorBrainPowerActivity brain = open(AuthorBrainPowerActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AuthorBrainPowerActivity.class));
        assertTrue("the library's subjects", TestHost.runUntil(
            () -> brain.adapter != null && brain.adapter.getItemCount() == 1, 10000));
        assertTrue("the row shown", TestHost.runUntil(() -> TestHost.texts(brain.recyclerView).contains("星河短篇集"), 5000));
        assertTrue(TestHost.texts(brain.recyclerView).contains("苏晚"));
        TestHost.print(brain);
        assertEquals(View.GONE, brain.payLayout.getVisibility());
        assertFalse("the hidden pay row's status", brain.payStatusText.isShown());

        TestHost.tap(brain.adLayout);
        Intent next = nextStarted(brain);
        assertNotNull("the ad row opens the ad benefit page", next);
        assertEquals(AdBenefitActivity.class.getName(), next.getComponent().getClassName());

        AdBenefitActivity ad = open(AdBenefitActivity.class, next);
        TestHost.print(ad);
        CharSequence desc = ((TextView) ad.findViewById(R.id.tv_desc4)).getText();
        int at = desc.toString().indexOf("写故事-我的钱包");
        assertTrue(at >= 0);
        ForegroundColorSpan[] spans = ((Spanned) desc).getSpans(at, at + 1, ForegroundColorSpan.class);
        assertEquals("the wallet's place coloured", 1, spans.length);
        // its button opens the works manager and says so
        assertEquals(ad.getString(R.string.works_manage), String.valueOf(((TextView) ad.findViewById(R.id.tv_ad_button)).getText()));
    }

    /**
     * The copyright centre as the author tab opens it (FgmAuthorArea.java:498,
     * CommonUtils.startActivityOf): the news the server stores, newest first, each with its
     * story's title and author.
     */
    @Test
    public void copyrightCentreListsTheNews() {
        TestHost.logInByCode(server, "13800000001");
        CopyrightCenterActivity centre = open(CopyrightCenterActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), CopyrightCenterActivity.class));
        assertTrue("the server's news", TestHost.runUntil(() -> centre.newsList.size() == 2, 10000));
        assertEquals("雨夜来客", centre.newsList.get(0).getTitle());
        assertEquals("阿远", centre.newsList.get(0).getUserName());
        TestHost.runUntil(() -> TestHost.findText(centre.recyclerView, "月面花园") != null, 2000);
        TestHost.print(centre);
        assertNotNull("listed", TestHost.findText(centre.recyclerView, "月面花园"));
        assertNotNull(TestHost.findText(centre.recyclerView, "苏晚"));

        // a news row opens its story in the reader (the news link, UrlRoute)
        TestHost.tap(centre.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent story = nextStarted(centre);
        assertNotNull("the news opens its story", story);
        assertEquals(DetailActivity.class.getName(), story.getComponent().getClassName());
        assertEquals(22, story.getIntExtra("articleId", 0));
    }

    /**
     * The page as the editor's guide action opens it for a draft (MyWriteActivity.java:1504,
     * PageActions.openAuthorBrainWithPay with article 21, 30 coins): the pay row shows the price;
     * the settings page takes another price from its picker and, when left, the server stores it.
     */
    @Test
    public void paySettingsStoreTheNewPrice() {
        TestHost.logInByCode(server, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorBrainPowerActivity.class);
        intent.putExtra("articlePayId", 21L);
        AuthorBrainPowerActivity brain = open(AuthorBrainPowerActivity.class, intent);
        assertTrue("the stored price", TestHost.runUntil(
            () -> "30".equals(String.valueOf(brain.payStatusText.getText())), 10000));
        assertEquals("已开启单篇付费", String.valueOf(brain.payDescText.getText()));

        TestHost.tap(brain.payLayout);
        Intent next = nextStarted(brain);
        assertNotNull("the pay row opens the settings", next);
        assertEquals(ArticlePaySettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21L, next.getLongExtra("articlePayId", 0));

        ArticlePaySettingActivity settings = open(ArticlePaySettingActivity.class, next);
        assertTrue("the settings loaded", TestHost.runUntil(() -> settings.loaded, 10000));
        assertEquals("30读点币", String.valueOf(settings.priceValueView.getText()));
        assertTrue(settings.payTypeSwitch.isChecked());
        TestHost.print(settings);

        TestHost.tap(settings.priceRow);
        TestHost.runUntil(() -> false, 200);
        ArticlePricePickerSheet sheet = (ArticlePricePickerSheet) settings.getSupportFragmentManager()
            .findFragmentByTag("pricePicker");
        assertNotNull("the price picker", sheet);
        View chip = TestHost.findText(sheet.getDialog().getWindow().getDecorView(), "50读点币");
        assertNotNull("the server's price options", chip);
        TestHost.tap(chip);
        assertEquals("50读点币", String.valueOf(settings.priceValueView.getText()));

        // leaving the page submits the price
        TestHost.tap(settings.navView.getIvLeftBack());
        assertTrue("the server stores the price", TestHost.runUntil(
            () -> server.store().first("articlePrices", "articleId", 21).getIntValue("coinNum") == 50, 10000));
        assertTrue(TestHost.runUntil(() -> "付费设置已保存".equals(TestHost.toast()), 5000));
    }

    /**
     * User 3 (appreciation off on the server) opens appreciation from the brain page's gift row;
     * "open" shows the donation agreement, whose submit, once ticked, turns it on at the server.
     */
    @Test
    public void appreciationOpensThroughTheAgreement() {
        TestHost.logInByCode(server, "13800000003");
        AuthorBrainPowerActivity brain = open(AuthorBrainPowerActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AuthorBrainPowerActivity.class));
        TestHost.tap(brain.giftLayout);
        Intent next = nextStarted(brain);
        assertNotNull("the gift row opens appreciation", next);
        assertEquals(AppreciateActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<AppreciateActivity> appreciateController = Robolectric.buildActivity(AppreciateActivity.class, next);
        opened.add(appreciateController);
        AppreciateActivity appreciate = appreciateController.setup().get();
        TestHost.print(appreciate);
        assertEquals(appreciate.getString(R.string.appreciate_situation_not_support),
            String.valueOf(appreciate.situationText.getText()));

        // its protocol link opens the writer's service protocol (UserProtocolActivity loads the
        // page its loadUrl names)
        TestHost.openClickGate();
        TestHost.tap(appreciate.protocolsText);
        ActivityController<UserProtocolActivity> protocol = Robolectric.buildActivity(UserProtocolActivity.class,
            nextStarted(appreciate)).setup();
        assertEquals(appreciate.getString(R.string.settings_author_protocol_url),
            shadowOf((android.webkit.WebView) protocol.get().findViewById(R.id.wv_user_protocol)).getLastLoadedUrl());
        protocol.pause().stop().destroy();
        // back on appreciation (the app's current activity again, which the brain page's rows load with)
        appreciateController.pause().resume();

        // the user reads the page before the tap (ActivityBase drops a start within
        // CommonUtils.RAPID_CLICK_INTERVAL of the one before, on the wall clock)
        TestHost.openClickGate();
        TestHost.tap(appreciate.dredgeText);
        Intent agreementIntent = nextStarted(appreciate);
        assertNotNull("open shows the agreement", agreementIntent);
        assertEquals(DonationAgreementActivity.class.getName(), agreementIntent.getComponent().getClassName());

        DonationAgreementActivity agreement = open(DonationAgreementActivity.class, agreementIntent);
        TestHost.print(agreement);
        TestHost.tap(agreement.findViewById(R.id.agreement_row));
        assertEquals(agreement.getString(R.string.submit), String.valueOf(((TextView) agreement.findViewById(R.id.submit_button)).getText()));
        TestHost.tap(agreement.findViewById(R.id.submit_button));
        assertTrue("the server takes appreciation on", TestHost.runUntil(
            () -> server.store().first("users", "userId", 3).getIntValue("agree") == 1, 10000));
        assertTrue("the agreement closes", TestHost.runUntil(agreement::isFinishing, 5000));

        // back on the appreciation page, which reads the state again
        appreciateController.pause().resume();
        assertEquals(appreciate.getString(R.string.appreciate_situation_support),
            String.valueOf(appreciate.situationText.getText()));

        // and closed again: the page asks first, then the server turns it off
        TestHost.openClickGate();
        TestHost.tap(appreciate.dredgeText);
        assertTrue("the page asks", TestHost.runUntil(() -> TestHost.dialogShows(appreciate.getString(R.string.appreciate_close_first_time)), 5000));
        TestHost.tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue("the server takes appreciation off", TestHost.runUntil(
            () -> server.store().first("users", "userId", 3).getIntValue("agree") == 0, 10000));
        assertTrue(TestHost.runUntil(() -> "关闭成功".equals(TestHost.toast()), 5000));
        assertEquals(appreciate.getString(R.string.appreciate_situation_not_support),
            String.valueOf(appreciate.situationText.getText()));
    }

    @Override
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = super.open(type, intent);
        TestHost.openClickGate();
        return activity;
    }

    /**
     * The screen started next: CommonUtils.startActivitySafely starts it from the current
     * activity (ActivityStack), or from the application when there is none.
     */
    /**
     * The author tab (FgmAuthorArea, hosted as MainPageActivity hosts its tabs), no writing
     * activity open (its row left out): the brain row names the author library's newest subject
     * and, the library holding one, opens that subject's page (PageActions.openAuthorBrain); the
     * copyright row names the newest news' story; the story club's row opens its page.
     */
    @Test
    public void authorTabNamesTheLibraryAndOpensItsSubject() {
        JSONObject activity = server.store().first("topics", "isWritingActivity", 1);
        activity.put("isWritingActivity", 0);
        try {
            TestHost.logInByCode(server, "13800000001");
            TestHost.MainContentHost host = open(TestHost.MainContentHost.class, null);
            FgmAuthorArea tab = new FgmAuthorArea();
            host.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, tab).commitNow();
            assertTrue(TestHost.texts(row(tab, R.string.copyright)).contains("雨夜来客"));
            View brain = row(tab, R.string.author_brain_power);
            assertTrue(TestHost.texts(brain).contains("星河短篇集"));
            TestHost.tap(brain.findViewById(R.id.cl_first_template_root));
            Intent subject = nextStarted(host);
            assertEquals(SubjectInfoPageActivity.class.getName(), subject.getComponent().getClassName());
            assertEquals(1, subject.getIntExtra("subjectInfoPageObjectId", 0));

            TestHost.openClickGate();
            TestHost.tap(row(tab, R.string.article_yanxi_she).findViewById(R.id.cl_first_template_root));
            assertEquals("故事研习社", nextStarted(host).getStringExtra("name"));
        } finally {
            activity.put("isWritingActivity", 1);
        }
    }

    /** The author tab's banner (HeaderAuthorArea's carousel): the running writing activity's, opening its topic. */
    @Test
    public void authorTabBannerOpensTheWritingActivity() {
        TestHost.logInByCode(server, "13800000001");
        TestHost.MainContentHost host = open(TestHost.MainContentHost.class, null);
        FgmAuthorArea tab = new FgmAuthorArea();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, tab).commitNow();
        assertTrue("banner", TestHost.runUntil(() -> tab.headerView != null
            && tab.headerView.carouselView.getVisibility() == View.VISIBLE && tab.headerView.carouselView.getChildCount() > 0, 10000));
        TestHost.print(host);
        TestHost.tap(tab.headerView.carouselView.getChildAt(0));
        assertEquals(3, nextStarted(host).getIntExtra("topicId", 0));
    }

    /** The tab's row titled with the string, once the server's zone is shown. */
    private static View row(FgmAuthorArea tab, int title) {
        assertTrue("the zone", TestHost.runUntil(() -> tab.authorAreaModel != null
            && tab.authorAreaModel.getIsAuthorData() > 0 && tab.recyclerView.getAdapter() != null, 10000));
        RecyclerView list = tab.recyclerView;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            int position = p;
            list.scrollToPosition(p);
            TestHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
            View row = list.findViewHolderForAdapterPosition(p).itemView;
            if (TestHost.texts(row).contains(tab.getString(title))) {
                return row;
            }
        }
        throw new AssertionError("no row " + tab.getString(title));
    }

    private static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        TestHost.runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
            || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
            || (ActivityStack.getCurrentActivity() != null
                && (next[0] = shadowOf(ActivityStack.getCurrentActivity()).getNextStartedActivity()) != null), 5000);
        return next[0];
    }

    /**
     * The copyright centre with a full page of news and two more: scrolled to its end, back a
     * little and to the end again before the next page has come, it asks for that page once, so
     * each news is listed once.
     */
    @Test
    public void copyrightCentreLoadsTheNextPageOnce() {
        com.alibaba.fastjson.JSONArray news = server.store().list("copyrightNews");
        java.util.List<Object> older = new java.util.ArrayList<>();
        for (int i = 0; i < 10; i++) {
            JSONObject entry = new JSONObject();
            entry.put("newsId", 700 + i);
            entry.put("articleId", 21);
            older.add(entry);
        }
        news.addAll(0, older);
        try {
            TestHost.logInByCode(server, "13800000001");
            CopyrightCenterActivity centre = open(CopyrightCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CopyrightCenterActivity.class));
            assertTrue("the first page", TestHost.runUntil(() -> centre.newsList.size() == 10, 10000));
            TestHost.runUntil(() -> false, 300);
            centre.recyclerView.scrollBy(0, 100000);
            centre.recyclerView.scrollBy(0, -50);
            centre.recyclerView.scrollBy(0, 100000);
            assertTrue("the next page", TestHost.runUntil(() -> centre.newsList.size() >= 12, 10000));
            TestHost.runUntil(TestHost::answered, 5000);
            assertEquals("each news once", 12, centre.newsList.size());
        } finally {
            news.removeAll(older);
        }
    }

    /**
     * The page opened to defer the price to the article's submit, with a stashed price of 40
     * coins for article 21 (the server keeps another price): the pay row shows the stashed 40.
     */
    @Test
    public void deferredPageShowsTheStashedPrice() {
        TestHost.logInByCode(server, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorBrainPowerActivity.class);
        intent.putExtra("articlePayId", 21L);
        intent.putExtra("deferSaveToArticleSubmit", true);
        intent.putExtra("stashedPayCoinNum", 40);
        AuthorBrainPowerActivity brain = open(AuthorBrainPowerActivity.class, intent);
        TestHost.runUntil(TestHost::answered, 5000);
        assertEquals("40", String.valueOf(brain.payStatusText.getText()));
    }
}
