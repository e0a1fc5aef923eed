package com.valdazo.tanke.ui.mainpage.dislike;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 3, the block list: BlockManagerActivity, started as FgmMineAdapter.openBlockManager starts it
 * (a plain Intent), lists what user 1 hid ("内容": a "not interested" choice) and whom user 1
 * blocked ("用户"); taking one back removes it from the server and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockManagerJobTest extends JobTest {

    @BeforeClass
    public static void addClassData() throws Exception {
        // user 1 said "not interested" in the author 阿远 (user 3) and blocked 苏晚 (user 2)
        JSONObject dislike = new JSONObject();
        dislike.put("userId", "1");
        dislike.put("type", 5);
        dislike.put("itemId", 3);
        dislike.put("itemName", "阿远");
        server.store().list("dislikes").add(dislike);
        JSONObject block = new JSONObject();
        block.put("userId", 1);
        block.put("blockUserId", 2);
        block.put("createTime", 1765000000000L);
        server.store().insert("blocks", "buId", block);
    }

    @Test
    public void takeBackAHiddenAuthorAndABlockedUser() {
        TestHost.logInByCode(server, "13800000001");
        Activity screen = open(BlockManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), BlockManagerActivity.class));

        // 内容: the hidden author, with its button to take it back
        RecyclerView content = page(screen, 0).findViewById(R.id.rv_follow_topic);
        assertTrue("dislike row", TestHost.runUntil(() -> row(content, "阿远") != null, 5000));
        TestHost.tap(row(content, "阿远").findViewById(R.id.tv_list_standard_item_right_tips));
        assertTrue("dislike taken back", TestHost.runUntil(() -> server.store().where("dislikes", "userId", "1").isEmpty(), 5000));
        assertTrue("row gone", TestHost.runUntil(() -> row(content, "阿远") == null, 3000));

        // 用户 (its tab): the blocked user
        TestHost.tap(TestHost.findText(screen.getWindow().getDecorView(), "用户"));
        assertTrue("users' page in sight", TestHost.settled(page(screen, 1)));
        RecyclerView users = page(screen, 1).findViewById(R.id.rv_follow_topic);
        assertTrue("blocked user row", TestHost.runUntil(() -> row(users, "苏晚") != null, 5000));
        TestHost.tap(row(users, "苏晚").findViewById(R.id.tv_block));
        assertTrue("unblocked", TestHost.runUntil(() -> server.store().where("blocks", "userId", 1).isEmpty(), 5000));
        assertTrue(TestHost.runUntil(() -> "已解除屏蔽".equals(TestHost.toast()), 3000));
        assertTrue("user row gone", TestHost.runUntil(() -> row(users, "苏晚") == null, 3000));
    }

    /**
     * After an unblock, the list's end loads the next page from the users still listed: user 7
     * blocked 21 readers (the server sends 20 a page), takes the first one back and scrolls down;
     * the 21st shows.
     */
    @Test
    public void theNextPageAfterAnUnblockSkipsNoUser() {
        java.util.List<JSONObject> added = new java.util.ArrayList<>();
        for (int i = 0; i < 21; i++) {
            JSONObject user = new JSONObject();
            user.put("userId", 900 + i);
            user.put("nickname", "读者" + (900 + i));
            user.put("headUrl", "");
            server.store().list("users").add(user);
            added.add(user);
            JSONObject block = new JSONObject();
            block.put("userId", 7);
            block.put("blockUserId", 900 + i);
            block.put("createTime", 1765000000000L + i);
            added.add(server.store().insert("blocks", "buId", block));
        }
        try {
            TestHost.logInByCode(server, "13800000007");
            Activity screen = open(BlockManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), BlockManagerActivity.class));
            TestHost.tap(TestHost.findText(screen.getWindow().getDecorView(), "用户"));
            assertTrue("users' page in sight", TestHost.settled(page(screen, 1)));
            RecyclerView users = page(screen, 1).findViewById(R.id.rv_follow_topic);
            assertTrue("first blocked user row", TestHost.runUntil(() -> row(users, "读者900") != null, 5000));
            TestHost.tap(row(users, "读者900").findViewById(R.id.tv_block));
            assertTrue("row gone", TestHost.runUntil(() -> row(users, "读者900") == null, 5000));
            assertTrue("the 21st blocked user, on the next page", TestHost.runUntil(() -> {
                users.smoothScrollToPosition(users.getAdapter().getItemCount() - 1);
                return row(users, "读者920") != null;
            }, 10000));
        } finally {
            server.store().list("users").removeAll(added);
            server.store().list("blocks").removeAll(added);
        }
    }

    /** The pager's page (0 内容, 1 用户). */
    private static View page(Activity screen, int index) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (index == 0 ? f instanceof FragmentBlockedContent : f instanceof FragmentBlockedUser) {
                return f.getView();
            }
        }
        return null;
    }

    /** The list's row that shows the text, or null (none while the list is hidden). */
    private static View row(RecyclerView list, String text) {
        if (!list.isShown()) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findContaining(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first visible text view under root whose text holds part, or null. */
    private static TextView findContaining(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findContaining(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
