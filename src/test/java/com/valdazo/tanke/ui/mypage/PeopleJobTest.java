package com.valdazo.tanke.ui.mypage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.topic.MyFollowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 17, people: the logged-in user's fans (MyAttentionActivity as MineHeaderItem.openFans
 * starts it, MineHeaderItem.java:178) from the stand-in server's follows, and following a fan
 * back from the row's button (server state). (A user's own page, OtherActivity2, stops in its
 * initView on Color.parseColor(""), which is left as it is.)
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobTest extends JobTest {

    @Test
    public void fansListAndFollowBack() {
        TestHost.logIn("13800000001", "linshen123");
        Intent intent = new Intent();
        intent.putExtra("isFromMyPageAttention", false);
        intent.putExtra("isFromMyPageFrans", true);
        intent.putExtra("isFromAt", false);
        intent.putExtra("unReadFansCount", 0);
        intent.setClass(TankeApplication.instance(), MyAttentionActivity.class);
        ActivityController<MyAttentionActivity> screen = Robolectric.buildActivity(MyAttentionActivity.class, intent).setup();
        MyAttentionActivity fans = screen.get();

        View[] row = new View[1];
        assertTrue("the fan 阿远 listed", TestHost.runUntil(() -> (row[0] = rowOf(fans, "阿远")) != null, 10000));

        row[0].findViewById(R.id.attentionButton).performClick();
        assertTrue("followed back", TestHost.runUntil(() -> followed(1, 3), 10000));
        screen.pause().stop().destroy();
    }

    /**
     * The users the logged-in user follows: MyFollowActivity as Navigator.openMyFollow starts it
     * (MineHeaderItem.java:163); its user tab's "newest" list (MyAttentionsFansFragment in
     * attention mode) lists them.
     */
    @Test
    public void followsList() {
        TestHost.logIn("13800000001", "linshen123");
        ActivityController<MyFollowActivity> screen = Robolectric.buildActivity(MyFollowActivity.class,
                new Intent(TankeApplication.instance(), MyFollowActivity.class)).setup();
        MyFollowActivity follows = screen.get();
        // the "newest" tab lists them from the server (the "all" tab reads the local copy, which
        // is synced only when it differs from the count by more than 3)
        follows.findViewById(R.id.tv_tab_newest).performClick();
        assertTrue("the followed 苏晚 listed", TestHost.runUntil(() -> rowOf(follows, "苏晚") != null, 10000));

        // her row's button offers the unfollow (FollowController.showFollowActionSheet)
        rowOf(follows, "苏晚").findViewById(R.id.attentionButton).performClick();
        TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), follows.getString(R.string.main_attention)).performClick();
        assertTrue("unfollowed", TestHost.runUntil(() -> !followed(1, 2), 10000));
        screen.pause().stop().destroy();
    }

    /** The list row showing the name, or null. */
    private static View rowOf(Activity activity, String name) {
        ListView list = activity.findViewById(R.id.listView_attention_fans);
        if (list == null) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView found = TestHost.findText(list.getChildAt(i), name);
            if (found != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean followed(int userId, int other) {
        synchronized (server.store()) {
            return server.store().where("follows", "userId", userId).stream()
                    .anyMatch(f -> String.valueOf(other).equals(String.valueOf(f.get("followUserId"))));
        }
    }

}
