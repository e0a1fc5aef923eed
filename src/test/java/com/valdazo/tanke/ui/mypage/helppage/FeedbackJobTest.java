/*
 * Robolectric tests drive the help-and-feedback screens as a signed-in user and check them against
 * the test server's store. The first test opens HelpAndSuggestActivity on its feedback tab and
 * starts SuggestActivity from it. It checks the empty-text toast, attaches an album picture and
 * sends, then reads the stored record and hands the confirmed result back so the help page lists
 * it. The second test seeds two feedback records and checks the questions tab, the order and reply
 * on the feedback tab, and the picture viewer. feedbackRow scans list rows by text, and feedback
 * reads the one stored record under the store's lock.
 */
package com.valdazo.tanke.ui.mypage.helppage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage.ViewpagerActivity;
import app.report.LoadMoreFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job 21, feedback: SuggestActivity as HelpAndSuggestActivity's send button starts it
 * (HelpAndSuggestActivity.java:239, "isFromVip" false). An empty text shows the screen's own
 * toast; a written one, with a picture from the album, reaches the stand-in server's feedback
 * with the user, the contact the screen filled in from the login and the picture; confirmed, the
 * help page that started it lists it from the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest extends JobTest {

    @Test
    public void feedbackReachesServer() throws Exception {
        // The contact field and the stored mobilenum are both checked against this login's phone
        // number.
        TestHost.logIn("13800000001", "linshen123");
        // the help page's feedback list, loaded before the feedback is sent
        HelpAndSuggestActivity help = open(HelpAndSuggestActivity.class,
                new Intent(TankeApplication.instance(), HelpAndSuggestActivity.class).putExtra("needFirstShowSuggest", false));
        // Index 1 of the titles is the feedback tab, so tapping it loads the user's list before
        // anything is sent.
        TestHost.tap(TestHost.findText(help.indicator, help.titles.get(1)));
        SuggestListFgm mine = help.suggestFragment;
        // A Hidden footer means the first load has ended, so the later check that the new row is
        // still absent runs against a list that has already loaded.
        assertTrue(TestHost.runUntil(() -> mine.footerView != null && mine.footerView.getStatus() == LoadMoreFooter.FooterStatus.Hidden, 10000));
        TestHost.tap(help.rightButton);
        // The intent is kept because the finished SuggestActivity's result is later handed back
        // through it.
        Intent intent = TestHost.nextStarted(help, 3000);
        assertEquals(SuggestActivity.class.getName(), intent.getComponent().getClassName());
        SuggestActivity suggest = open(SuggestActivity.class, intent);
        TestHost.print(suggest);
        assertEquals("13800000001", suggest.contactEdit.getText().toString());
        // The send action is looked up by its text in the whole window, and the same view is
        // tapped twice.
        View send = TestHost.findText(suggest.getWindow().getDecorView(), suggest.getString(R.string.send));
        assertNotNull("the send action", send);

        // With no content typed, the only effect checked is the screen's own empty-content toast.
        TestHost.tap(send);
        assertEquals(suggest.getString(R.string.settings_suggest_content_isempty), TestHost.toast());

        // a picture from the album, through the upload box's sheet
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_AUDIO");
        // The upload box opens a sheet dialog, and its album entry is found by text in the latest
        // dialog.
        TestHost.tap(suggest.avatarButton);
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                suggest.getString(R.string.take_a_picture_from_files)));
        Intent pick = TestHost.nextStarted(suggest, 3000);
        // A real 200 by 100 PNG in the cache directory gives the screen pixels to read; its width
        // of 200 is what the stored cover's "w" must match.
        File png = new File(suggest.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album's answer is delivered by hand as RESULT_OK with the file's Uri as data,
        // against the pick intent.
        shadowOf(suggest).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        TestHost.type(suggest.findViewById(R.id.et_settings_suggest_content), "夜间模式下目录看不清");
        TestHost.tap(send);
        // Sending runs asynchronously, so the store is polled for up to 10 seconds.
        assertTrue("feedback stored", TestHost.runUntil(() -> feedback() != null, 10000));
        JSONObject stored = feedback();
        assertEquals("the picture sent with it", 200, stored.getJSONArray("cover").getJSONObject(0).getIntValue("w"));
        assertEquals("夜间模式下目录看不清", stored.getString("content"));
        assertEquals(1L, stored.getLongValue("userId"));
        assertEquals("13800000001", stored.getString("mobilenum"));
        assertTrue("the screen's success message",
                TestHost.runUntil(() -> "".equals(suggest.contentEdit.getText().toString()), 5000));

        // confirmed, the help page lists it at once, from the server's answer
        assertTrue(feedbackRow(mine, "夜间模式下目录看不清") == null);
        // Confirming the success dialog is what finishes SuggestActivity.
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), suggest.getString(R.string.confirm)));
        assertTrue(TestHost.runUntil(suggest::isFinishing, 3000));
        // The finished screen's result code and intent are passed to the help page by hand,
        // against the intent it started.
        shadowOf(help).receiveResult(intent, shadowOf(suggest).getResultCode(), shadowOf(suggest).getResultIntent());
        // The row must appear within 3 seconds of the result, without another load of the list.
        assertTrue("listed", TestHost.runUntil(() -> feedbackRow(mine, "夜间模式下目录看不清") != null, 3000));
    }

    /**
     * The help page as the mine tab opens it (FgmMineAdapter.openHelp, FgmMineAdapter.java:117):
     * its first tab lists the questions the server keeps, its second the user's own feedback with
     * the service's reply; the feedback's picture opens in ViewpagerActivity
     * (FeedbackItemView.openImagePreview, FeedbackItemView.java:243).
     */
    @Test
    public void helpPageListsQuestionsAndMyFeedback() {
        TestHost.logIn("13800000001", "linshen123");
        // Passing true makes fastjson keep insertion order in the object.
        JSONObject answered = new JSONObject(true);
        answered.put("feedbackId", 800);
        answered.put("userId", 1L);
        answered.put("content", "听书时锁屏后会停。");
        // This createTime is earlier than the second record's, 1765000000000 against
        // 1765200000000, so this record must be listed above it.
        answered.put("createTime", 1765000000000L);
        answered.put("reply", "已在新版本修复，请更新。");
        answered.put("replyTime", 1765100000000L);
        answered.put("cover", com.alibaba.fastjson.JSON.parseArray("[{\"url\":\"https://img.example.com/lock.png\",\"w\":300,\"h\":500}]"));
        // This record carries its own feedbackId of 800 and a reply, and the second record has
        // neither.
        server.store().insert("feedback", "feedbackId", answered);
        JSONObject later = new JSONObject(true);
        later.put("userId", 1L);
        later.put("content", "目录页夜间看不清。");
        later.put("createTime", 1765200000000L);
        server.store().insert("feedback", "feedbackId", later);
        // With needFirstShowSuggest false, the first tab checked is the questions tab.
        Intent intent = new Intent(TankeApplication.instance(), HelpAndSuggestActivity.class);
        intent.putExtra("needFirstShowSuggest", false);
        HelpAndSuggestActivity help = open(HelpAndSuggestActivity.class, intent);
        TestHost.print(help);

        HelpListFgm questions = help.helpFragment;
        assertTrue("the questions from the server", TestHost.runUntil(() -> questions.adapter.getCount() > 0, 10000));
        assertTrue(TestHost.runUntil(() -> TestHost.texts(questions.listView).contains("问：如何找回密码？"), 3000));
        TestHost.print(help);
        // After a successful load the error view's text must not be shown.
        assertFalse("the error view hides with its texts", questions.errorLayout.errorText.isShown());
        assertTrue("the spinner hides with its box", TestHost.runUntil(() -> !questions.getView().findViewById(R.id.footer_waitView).isShown(), 3000));
        assertTrue("the pager has room below the tabs", help.viewPager.getHeight() > 0);

        TestHost.tap(TestHost.findText(help.indicator, help.titles.get(1)));
        SuggestListFgm mine = help.suggestFragment;
        assertTrue("the user's feedback", TestHost.runUntil(() -> feedbackRow(mine, "听书时锁屏后会停。") != null, 10000));
        View row = feedbackRow(mine, "听书时锁屏后会停。");
        assertTrue(TestHost.texts(row).contains("已在新版本修复，请更新。"));
        // the newest at the bottom, as a conversation reads
        java.util.List<String> shown = TestHost.texts(mine.innerListView);
        // A conversation-style list puts the older record first, so its index must be lower than
        // the newer one's.
        assertTrue(shown.toString(), shown.indexOf("听书时锁屏后会停。") < shown.indexOf("目录页夜间看不清。"));
        TestHost.print(help);

        // The thumbnail comes from the record's single cover entry.
        TestHost.tap(row.findViewById(R.id.iv_suggest_title_img));
        Intent viewer = TestHost.nextStarted(help, 3000);
        assertEquals(ViewpagerActivity.class.getName(), viewer.getComponent().getClassName());
        ViewpagerActivity pictures = open(ViewpagerActivity.class, viewer);
        TestHost.print(pictures);
        // One cover entry gives the indicator "1 / 1" and a single URL.
        assertEquals("1 / 1", pictures.indicatorText.getText().toString());
        assertEquals("https://img.example.com/lock.png", pictures.urls[0]);
    }

    /** The feedback list's row that shows the content (scrolled into sight), or null. */
    private static View feedbackRow(SuggestListFgm list, String content) {
        // getCount covers every adapter row, including rows not on screen, so a row is found
        // wherever it sits.
        for (int i = 0; i < list.innerListView.getCount(); i++) {
            View row = TestHost.row(list.innerListView, i);
            if (TestHost.texts(row).contains(content)) {
                return row;
            }
        }
        // Null serves both the absence check and the polling for presence.
        return null;
    }

    private static JSONObject feedback() {
        // The test thread polls while the send may still be writing, so the read holds the store's
        // monitor.
        synchronized (server.store()) {
            return server.store().first("feedback", "content", "夜间模式下目录看不清");
        }
    }

}
