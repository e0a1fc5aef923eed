package com.valdazo.tanke.ui.mypage.hotactivitypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.ActivityWebView;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.model2.UrlRoute;
import app.util.CommonUtils;

/**
 * Job 30, campaign and web pages, reached only through UrlRoute (a banner's, push's or ad's link,
 * navigated as MainPageActivity.java:768 navigates a push link). A campaign's link (the server's
 * campaign record) opens SmallActivityPageActivity, whose page loads the campaign's address; a
 * plain web link opens ActivityWebView on that address. (The campaign list's link, one with no
 * parameters, does not reach SmallActivityListPageActivity: "smallactivies?" always carries a
 * query, whose one empty name UrlRoute counts as a parameter.)
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignJobTest extends JobTest {

    /** Stands where MainPageActivity stands (it cannot be created), which routes push links. */
    public static class MainHost extends ActivityBase {
    }

    /**
     * Each test starts as a fresh app: the rapid-click guard's last time (CommonUtils.isRapidClick,
     * a static field) would otherwise come over from the previous test's clock and drop a start.
     */
    @Before
    public void freshStart() {
        TestHost.openClickGate();
    }

    @Test
    public void campaignLinksOpenTheCampaignAndWebPages() {
        JSONObject campaign = server.store().first("smallActivities", "saId", 1);
        MainHost main = open(MainHost.class, null);
        // the link as MainPageActivity routes it: its scheme taken off
        String link = "smallactivies?url=" + Uri.encode(campaign.getString("url"))
            + "&title=" + Uri.encode(campaign.getString("title"));
        new UrlRoute(link).navigate(main, 234);

        Intent pageIntent = TestHost.nextStarted(main, 2000);
        assertNotNull("the campaign opens", pageIntent);
        assertEquals(SmallActivityPageActivity.class.getName(), pageIntent.getComponent().getClassName());
        SmallActivityPageActivity page = open(SmallActivityPageActivity.class, pageIntent);
        TestHost.print(page);
        assertTrue(TestHost.texts(page).contains(campaign.getString("title")));
        FgmMyStory story = (FgmMyStory) page.getSupportFragmentManager().findFragmentById(R.id.rl_hotactivity_contentView);
        // the page adds the user and version to the address
        assertTrue(shadowOf(story.webView).getLastLoadedUrl().startsWith(campaign.getString("url") + "?"));

        // the same address as a plain web link, from the campaign page
        new UrlRoute(campaign.getString("url")).navigate(page, 234);
        Intent webIntent = TestHost.nextStarted(page, 2000);
        assertNotNull("the web link opens", webIntent);
        assertEquals(ActivityWebView.class.getName(), webIntent.getComponent().getClassName());
        ActivityWebView web = open(ActivityWebView.class, webIntent);
        assertEquals(campaign.getString("url"), shadowOf(web.webView).getLastLoadedUrl());

        // a VIP link: the VIP page reads its source type as a number (VipPageActivity.initData)
        TestHost.openClickGate();
        new UrlRoute("vip?type=2&rcmdSource=campaign").navigate(web, 234);
        Intent vipIntent = TestHost.nextStarted(web, 2000);
        assertEquals(com.valdazo.tanke.ui.vip.VipPageActivity.class.getName(), vipIntent.getComponent().getClassName());
        assertEquals(2, vipIntent.getIntExtra("type", 0));
    }

    /**
     * The campaign page recreated (a rotation; SmallActivityPageActivity.loadFragment runs again
     * on its start) shows the campaign once: one story fragment, which has loaded its address.
     */
    @Test
    public void recreatedCampaignPageShowsTheCampaignOnce() {
        JSONObject campaign = server.store().first("smallActivities", "saId", 1);
        MainHost main = open(MainHost.class, null);
        new UrlRoute("smallactivies?url=" + Uri.encode(campaign.getString("url"))
            + "&title=" + Uri.encode(campaign.getString("title"))).navigate(main, 234);
        ActivityController<SmallActivityPageActivity> controller =
            Robolectric.buildActivity(SmallActivityPageActivity.class, TestHost.nextStarted(main, 2000));
        opened.add(controller);
        controller.setup().recreate();
        java.util.List<androidx.fragment.app.Fragment> shown = controller.get().getSupportFragmentManager().getFragments();
        assertEquals("one story fragment", 1, shown.size());
        FgmMyStory story = (FgmMyStory) shown.get(0);
        assertTrue(shadowOf(story.webView).getLastLoadedUrl().startsWith(campaign.getString("url") + "?"));
    }

    /**
     * A campaign's web page (on the server's host) asks the app for its info (the page script's
     * ixberel.getAppInfo) and gets the signed-in user's session; a page on another host, reached
     * by a link on it, gets the app's info without the session.
     */
    @Test
    public void onlyTheAppsOwnPagesGetTheSession() {
        TestHost.logIn("13800000001", "linshen123");
        JSONObject campaign = server.store().first("smallActivities", "saId", 1);
        MainHost main = open(MainHost.class, null);
        new UrlRoute(campaign.getString("url")).navigate(main, 234);
        ActivityWebView web = open(ActivityWebView.class, TestHost.nextStarted(main, 2000));
        // the web view starts the page it was given (and each page after)
        shadowOf(web.webView).performSuccessfulPageLoadClientCallbacks();
        web.webView.getWebViewClient().onPageStarted(web.webView, shadowOf(web.webView).getLastLoadedUrl(), null);
        JSONObject own = JSONObject.parseObject(web.getAppInfo());
        assertEquals(com.talbezo.tanke.bean.UserInfo.getInstance().getUserToken(), own.getString("token"));
        assertEquals(1, own.getIntValue("userId"));

        web.webView.getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://news.example/spring");
        assertEquals("https://news.example/spring", shadowOf(web.webView).getLastLoadedUrl());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        JSONObject other = JSONObject.parseObject(web.getAppInfo());
        assertTrue(other.containsKey("isNight"));
        assertFalse("no session for another host", other.containsKey("token") || other.containsKey("userId"));
    }

    /**
     * The campaign's page asks the app to save the region from its top left corner (x and y 0):
     * the picture is saved, with no parameter error.
     */
    @Test
    public void regionFromTheCornerIsSaved() {
        JSONObject campaign = server.store().first("smallActivities", "saId", 1);
        MainHost main = open(MainHost.class, null);
        new UrlRoute("smallactivies?url=" + Uri.encode(campaign.getString("url"))
            + "&title=" + Uri.encode(campaign.getString("title"))).navigate(main, 234);
        SmallActivityPageActivity page = open(SmallActivityPageActivity.class, TestHost.nextStarted(main, 2000));
        FgmMyStory story = (FgmMyStory) page.getSupportFragmentManager().findFragmentById(R.id.rl_hotactivity_contentView);
        org.robolectric.shadows.ShadowToast.reset();
        story.webView.getWebViewClient().shouldOverrideUrlLoading(story.webView,
            campaign.getString("url") + "/app/?x=0&y=0&width=100&height=100&imgWidth=200&action=1");
        assertFalse("no parameter error", "参数异常,分享失败".equals(TestHost.toast()));
        java.io.File[] saved = new java.io.File(app.holder.AppPaths.getImageDownloadDir(page)).listFiles((dir, name) -> name.startsWith("厉害了我的故事"));
        assertTrue("the picture saved", saved != null && saved.length > 0);
    }
}
