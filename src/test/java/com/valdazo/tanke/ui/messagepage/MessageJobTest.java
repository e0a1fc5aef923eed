package com.valdazo.tanke.ui.messagepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixberel.ixberel.R;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.talbezo.tanke.ActLoading;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.paragraphBarrage.CommentDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.article2.ArticleListAdapter;
import app.util.AppPrefs;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdazo.tanke.ui.messagepage.announcements.AnnouncementsPageFgm;

/**
 * Job 22, messages: MyMessageActivity, started as the mine tab starts it
 * (FgmMineAdapter.openMessages, FgmMineAdapter.java:621), shows on its comments-and-likes page the
 * unread count the server keeps; the comments row opens MessageCommentActivity, whose list shows
 * the comment on the user's article from the server, which then counts as read; the comment's row
 * opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest extends JobTest {

    /**
     * Each test starts as a fresh app: the rapid-click guard's last time (CommonUtils.isRapidClick,
     * a static field) would otherwise come over from the previous test's clock and drop a start.
     */
    @Before
    public void freshStart() {
        TestHost.openClickGate();
    }

    @Test
    public void messageCentreListsTheComments() {
        // another user's comment on the user's story (the reader's CommentApi.postComment) comes
        // too, and one on the user's story-circle post (TrendApi.postComment, as
        // PublishDynamicCommentActivity sends it)
        JSONObject post = new JSONObject(true);
        post.put("trendId", 13500);
        post.put("userId", 1);
        post.put("content", "旧楼的结局改好了。");
        post.put("addTime", 1765300000000L);
        server.store().insert("trends", "trendId", post);
        TestHost.logInByCode(server, "13800000002");
        boolean[] posted = new boolean[1];
        api.ResponseCallback<String> answered = new api.ResponseCallback<String>() {
            @Override
            public void onResponse(api.Result<String> result) {
                posted[0] = true;
            }

            @Override
            public void onError(org.apache.http.HttpException error, String msg) {
            }
        };
        app.trend.TrendApi.postComment(13500, "改成什么样了？", answered);
        assertTrue(TestHost.runUntil(() -> posted[0], 10000));
        posted[0] = false;
        app.api.CommentApi.postComment(0, 21, "窗里的人是谁？", "", new HashMap<>(), answered);
        assertTrue(TestHost.runUntil(() -> posted[0], 10000));
        TestHost.logInByCode(server, "13800000001");
        MyMessageActivity messages = startMessageCentre();
        FgmCommentAndLike commentsAndLikes = (FgmCommentAndLike) messages.fgm_message.pages.get(0);
        assertTrue("the unread comment count", TestHost.runUntil(
            () -> commentsAndLikes.tvCountComment.getVisibility() == View.VISIBLE
                && "3".equals(String.valueOf(commentsAndLikes.tvCountComment.getText())), 10000));
        TestHost.print(messages);

        // the rows' titles carry words (the code sets only their colours)
        assertNotNull(TestHost.findText(commentsAndLikes.rlLike, "赞"));
        assertNotNull(TestHost.findText(commentsAndLikes.rlAt, "@我"));
        assertNotNull(TestHost.findText(commentsAndLikes.rlComment, "评论"));
        // and show on the page: drawn in a colour other than the page's
        int page = ((android.graphics.drawable.ColorDrawable) commentsAndLikes.flRootView.getBackground()).getColor();
        for (android.widget.TextView title : new android.widget.TextView[] {
                commentsAndLikes.tvTitleComment, commentsAndLikes.tvTitleLike, commentsAndLikes.tvTitleAt}) {
            assertTrue(title.getText() + " shows", title.getCurrentTextColor() != page);
        }
        TestHost.tap(commentsAndLikes.rlComment);
        Intent next = TestHost.nextStarted(messages, 2000);
        assertNotNull(next);
        assertEquals(MessageCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("scene", -1));

        MessageCommentActivity comments = open(MessageCommentActivity.class, next);
        MessageListAdapter list = comments.messageList.messageAdapter;
        assertTrue("the comments from the server", TestHost.runUntil(() -> list.getCount() == 3, 10000));
        TestHost.print(comments);
        android.widget.ListView listView = comments.messageList.listView;
        View postRow = row(listView, "改成什么样了？");
        assertTrue(TestHost.texts(postRow).toString(), TestHost.texts(postRow).contains("林深：旧楼的结局改好了。"));
        assertNotNull(row(listView, "窗里的人是谁？"));
        // its row opens the comment (CommentDetailActivity, type 2) from the server
        TestHost.openClickGate();
        TestHost.tap(postRow.findViewById(R.id.tv_pc_date));
        CommentDetailActivity onPost = open(CommentDetailActivity.class, TestHost.nextStarted(comments, 2000));
        assertTrue("the post's comment", TestHost.runUntil(() -> TestHost.texts(onPost).contains("改成什么样了？"), 10000));
        // a reply from its bar (sendDynamicReply) is listed under the replies' title row
        TestHost.type(onPost.findViewById(R.id.et_comment), "结局更暗了。");
        TestHost.tap(onPost.findViewById(R.id.tv_comment_publish));
        assertTrue("the reply under the title", TestHost.runUntil(() -> onPost.items.size() > 4
                && onPost.items.get(2) instanceof comment.MessageItem
                && "结局更暗了。".equals(((com.talbezo.tanke.bean.ParagraphCommentModel) onPost.items.get(3)).getComment()), 10000));
        View row = row(listView, "结尾想不到。");
        System.out.println("row: " + TestHost.texts(row));
        assertTrue(TestHost.texts(row).contains("原文：那栋楼里只有一扇窗亮着。"));
        assertTrue(TestHost.texts(row).contains("苏晚"));
        assertTrue(server.store().first("notifications", "id", 1).getBooleanValue("read"));

        // the row opens the comment's detail (MessageParagraphCommentItem.openTrendDetail), which
        // shows the comment from the server
        TestHost.openClickGate();
        TestHost.tap(row.findViewById(R.id.tv_pc_date));
        Intent detail = TestHost.nextStarted(comments, 2000);
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(21, detail.getIntExtra("articleId", 0));
        assertEquals(1, detail.getIntExtra("commentId", 0));
        CommentDetailActivity commentDetail = open(CommentDetailActivity.class, detail);
        assertTrue("the comment from the server", TestHost.runUntil(() -> TestHost.texts(commentDetail).contains("结尾想不到。"), 10000));
        TestHost.print(commentDetail);
    }

    /**
     * Another user's reply to the user's comment (ReplyApi.postReply, as the reader's reply bar
     * sends it) and her comment that names the user (the editor's @ puts a link "other:7" in the
     * text) reach the message centre: the reply is listed under 评论 with the comment it answers,
     * the mention is counted on the @我 row, which lists it.
     */
    @Test
    public void repliesAndMentionsReachTheMessageCentre() {
        JSONObject comment = new JSONObject(true);
        comment.put("commentId", 11500);
        comment.put("articleId", 22);
        comment.put("userId", 7);
        comment.put("content", "门外到底是谁？");
        server.store().insert("comments", "commentId", comment);
        TestHost.logInByCode(server, "13800000002");
        boolean[] posted = new boolean[1];
        api.ResponseCallback<String> answered = new api.ResponseCallback<String>() {
            @Override
            public void onResponse(api.Result<String> result) {
                posted[0] = true;
            }

            @Override
            public void onError(org.apache.http.HttpException error, String msg) {
            }
        };
        app.api.ReplyApi.postReply(0, 22, 11500, 7, "我猜是房东。", "", answered);
        assertTrue(TestHost.runUntil(() -> posted[0], 10000));
        posted[0] = false;
        app.api.CommentApi.postComment(0, 23, "<a href=\"other:7\">@过客</a> 你来看看这段", "", new HashMap<>(), answered);
        assertTrue(TestHost.runUntil(() -> posted[0], 10000));
        TestHost.logIn("13800000007", "guoke123");
        MyMessageActivity messages = startMessageCentre();
        FgmCommentAndLike commentsAndLikes = (FgmCommentAndLike) messages.fgm_message.pages.get(0);
        assertTrue("the unread reply and mention", TestHost.runUntil(
            () -> commentsAndLikes.tvCountAt.getVisibility() == View.VISIBLE
                && "1".equals(String.valueOf(commentsAndLikes.tvCountAt.getText()))
                && "1".equals(String.valueOf(commentsAndLikes.tvCountComment.getText())), 10000));

        // the @我 row's list (FgmCommentAndLike opens scene 2)
        MessageCommentActivity mentions = open(MessageCommentActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MessageCommentActivity.class).putExtra("scene", 2));
        MessageListAdapter atList = mentions.messageList.messageAdapter;
        assertTrue("the mention from the server", TestHost.runUntil(() -> atList.getCount() == 1, 10000));
        assertTrue(TestHost.texts(atList.getView(0, null, mentions.messageList.listView)).containsAll(java.util.List.of("苏晚", "@过客 你来看看这段")));

        MessageCommentActivity comments = open(MessageCommentActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MessageCommentActivity.class).putExtra("scene", 0));
        MessageListAdapter list = comments.messageList.messageAdapter;
        assertTrue("the reply from the server", TestHost.runUntil(() -> list.getCount() == 1, 10000));
        assertTrue(TestHost.texts(list.getView(0, null, comments.messageList.listView))
            .containsAll(java.util.List.of("回复我的弹评：门外到底是谁？", "我猜是房东。")));
    }

    /**
     * The likes row of the same page: a like the server stores for the user counts on the row's
     * badge, and the row opens MessageCommentActivity (scene 1), which lists the likes newest first;
     * the liker's name there opens ArticleLikesActivity, which lists who liked the comment (also
     * for the sample's like of a comment).
     */
    @Test
    public void likesRowListsTheLikes() {
        JSONObject comment = new JSONObject(true);
        comment.put("commentId", 900);
        comment.put("articleId", 21);
        comment.put("objectType", 2);
        comment.put("userId", 1);
        comment.put("content", "这一句写得真好。");
        comment.put("likeUserIds", new JSONArray(java.util.Arrays.asList(7)));
        server.store().insert("comments", "commentId", comment);
        JSONObject like = new JSONObject(true);
        like.put("id", 900);
        like.put("toUserId", 1);
        like.put("fromUserId", 7);
        like.put("type", "like");
        like.put("articleId", 21);
        like.put("commentId", 900);
        like.put("read", false);
        like.put("noticeType", 46);
        like.put("paragraph", "那栋楼里只有一扇窗亮着。");
        like.put("createTime", 1765200000000L);
        server.store().insert("notifications", "id", like);
        TestHost.logInByCode(server, "13800000001");
        MyMessageActivity messages = startMessageCentre();
        FgmCommentAndLike commentsAndLikes = (FgmCommentAndLike) messages.fgm_message.pages.get(0);
        assertTrue("the unread like count", TestHost.runUntil(
            () -> commentsAndLikes.tvCountLike.getVisibility() == View.VISIBLE
                && "1".equals(String.valueOf(commentsAndLikes.tvCountLike.getText())), 10000));

        TestHost.tap(commentsAndLikes.rlLike);
        Intent next = TestHost.nextStarted(messages, 2000);
        assertNotNull(next);
        assertEquals(MessageCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("scene", -1));

        MessageCommentActivity likes = open(MessageCommentActivity.class, next);
        MessageListAdapter list = likes.messageList.messageAdapter;
        assertTrue("the likes from the server", TestHost.runUntil(() -> list.getCount() == 2, 10000));
        TestHost.print(likes);
        View row = row(likes.messageList.listView, "过客");
        System.out.println("like row: " + TestHost.texts(row));
        assertTrue(TestHost.texts(row).toString().contains("过客"));
        assertFalse("a like has no desc box", TestHost.texts(row).contains("tv_pc_desc"));
        assertTrue(server.store().first("notifications", "id", 900).getBooleanValue("read"));

        // the liker's name opens the comment's likers (MessageParagraphCommentItem.onViewClicked),
        // tapped later than ActivityBase's rapid-click time (500 ms of wall time) after the last start
        TestHost.openClickGate();
        TestHost.tap(row.findViewById(R.id.tv_pc_nickname));
        Intent likers = TestHost.nextStarted(likes, 2000);
        assertNotNull(likers);
        assertEquals(ArticleLikesActivity.class.getName(), likers.getComponent().getClassName());
        assertEquals(900, likers.getIntExtra("commentId", -1));
        ArticleLikesActivity likersList = open(ArticleLikesActivity.class, likers);
        assertTrue("the comment's likers from the server", TestHost.runUntil(() -> likersList.userList.size() == 1, 10000));
        System.out.println("likers: " + TestHost.texts(likersList));
        assertTrue(TestHost.texts(likersList).contains("过客"));
        TestHost.print(likersList);

        // the sample's like of the user's comment on 雨夜来客 (noticeType 45) names its comment too
        TestHost.openClickGate();
        TestHost.tap(row(likes.messageList.listView, "谢谢喜欢。").findViewById(R.id.tv_pc_nickname));
        Intent sampleLikers = TestHost.nextStarted(likes, 2000);
        assertEquals(11400, sampleLikers.getIntExtra("commentId", -1));
        ArticleLikesActivity sampleList = open(ArticleLikesActivity.class, sampleLikers);
        assertTrue(TestHost.runUntil(() -> TestHost.texts(sampleList).contains("阿远"), 10000));
    }

    /**
     * A like of the user's story-circle post that was deleted since: its row's tap shows the
     * code's own message (MessageParagraphCommentItem.openTrendOrShowError) and opens nothing.
     */
    @Test
    public void likeOfADeletedPostShowsItsMessage() {
        JSONObject post = new JSONObject(true);
        post.put("trendId", 14001);
        post.put("userId", 7);
        post.put("content", "雨停了。");
        server.store().insert("trends", "trendId", post);
        TestHost.logInByCode(server, "13800000002");
        boolean[] liked = new boolean[1];
        app.trend.TrendApi.likeTrend(14001, true, new api.ResponseCallback<String>() {
            @Override
            public void onResponse(api.Result<String> result) {
                liked[0] = true;
            }

            @Override
            public void onError(org.apache.http.HttpException error, String msg) {
            }
        });
        assertTrue(TestHost.runUntil(() -> liked[0], 10000));
        server.store().list("trends").remove(post);
        TestHost.logIn("13800000007", "guoke123");
        MessageCommentActivity likes = open(MessageCommentActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MessageCommentActivity.class).putExtra("scene", 1));
        MessageListAdapter list = likes.messageList.messageAdapter;
        assertTrue("the like listed", TestHost.runUntil(() -> list.getCount() == 1, 10000));
        TestHost.openClickGate();
        TestHost.tap(row(likes.messageList.listView, "赞了我").findViewById(R.id.tv_pc_date));
        assertEquals("该故事圈已删除，无法查看", TestHost.toast());
        assertNull(shadowOf(likes).getNextStartedActivity());
    }

    /**
     * The announcements page (page 2): its title on the message centre's indicator turns the
     * pager to it, which loads the announcements the server keeps, newest first.
     */
    @Test
    public void announcementsPageListsTheAnnouncements() {
        for (int i = 0; i < 2; i++) {
            JSONObject announcement = new JSONObject(true);
            announcement.put("id", 900 + i);
            announcement.put("title", i == 0 ? "停服维护通知" : "征文活动开启");
            announcement.put("content", i == 0 ? "周六凌晨停服两小时。" : "本月征文主题：雨夜。");
            announcement.put("startTime", 1765000000000L + i * 86400000L);
            server.store().insert("announcements", "id", announcement);
        }
        // a user with no notices: the notice page (its title tapped first) marks what it lists read
        TestHost.logInByCode(server, "13800000002");
        MyMessageActivity messages = startMessageCentre();
        AnnouncementsPageFgm<?> page = (AnnouncementsPageFgm<?>) messages.fgm_message.pages.get(2);
        assertTrue(TestHost.runUntil(page::isAdded, 5000));

        View indicator = messages.fgm_message.binding.indicator;
        TestHost.tap(TestHost.findText(indicator, "通知"));
        assertEquals(1, messages.fgm_message.binding.viewPager.getCurrentItem());
        TestHost.tap(TestHost.findText(indicator, "公告"));
        assertEquals(2, messages.fgm_message.binding.viewPager.getCurrentItem());
        ArticleListAdapter<?> list = page.adapter;
        assertTrue("the announcements from the server", TestHost.runUntil(() -> list.getCount() == 2, 10000));
        View row = row(page.listView, "征文活动开启");
        TestHost.print(messages);
        List<String> shown = TestHost.texts(page.listView);
        assertTrue(shown.toString(), shown.indexOf("征文活动开启") < shown.indexOf("停服维护通知"));
        // the title bar's back icon leaves the message centre
        TestHost.tap(messages.fgm_message.binding.backImage);
        assertTrue(messages.isFinishing());
    }

    /**
     * A tapped push notification: handed to the MobPush stand-in, which starts the launcher
     * (ActLoading) with the message's "pushData" extra while the message centre is showing.
     * ActLoading's IntentHandler records it (TankeApplication.pushDataRecordWithData), the showing
     * screen's foreground-push receiver (ActivityBase) hands itself to PushHandler, and tag 0
     * (PageType.Detail) opens the reader on the article, which shows its title. (MainPageActivity's
     * own MobPush receiver is never registered here: the main page stops on Color.parseColor("").)
     */
    @Test
    public void tappedPushOpensTheArticle() {
        // The agreement was given on an earlier start (ActLoading asks for it on a first start
        // only, and then does not read the intent).
        AppPrefs.getNamedPrefs("appConfiger").edit().putBoolean("isFirstInstallApk", false).commit();
        boolean firstInstall = ActLoading.mFirstInstallApk;
        ActLoading.mFirstInstallApk = false;
        MyMessageActivity messages = startMessageCentre();
        HashMap<String, String> extras = new HashMap<>();
        extras.put("pushData", "{\"tag\":\"0\",\"objectId\":\"21\"}");
        MobPush.deliverNotifyMessage(RuntimeEnvironment.getApplication(),
            new MobPushNotifyMessage("旧楼", "那栋楼里只有一扇窗亮着。", extras), true);
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActLoading.class.getName(), launch.getComponent().getClassName());

        // the launcher comes over the message centre, which the system pauses
        opened.get(0).pause();
        ActLoading loading = open(ActLoading.class, launch);
        Intent next = TestHost.nextStarted(messages, 5000);
        assertNotNull(next);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21, next.getIntExtra("articleId", 0));
        DetailActivity reader = open(DetailActivity.class, next);
        assertTrue("the article's title", TestHost.runUntil(() -> TestHost.texts(reader).contains("旧楼"), 10000));

        // ActLoading's start ends as its own timers end it (they run on threads of their own and
        // would otherwise outlive the test)
        loading.jumpToMain();
        ActLoading.mFirstInstallApk = firstInstall;
    }

    /**
     * An opened chat notification: MyIMReceiver, declared in the manifest, gets its broadcast with
     * the notice's "tag" and "objectId", starts the main page and posts the target
     * (TankeApplication.postEvent keeps it as an opened push); the screen showing opens it, here
     * tag 0, the reader on the article.
     */
    @Test
    public void openedChatNotificationOpensItsTarget() {
        MyMessageActivity messages = startMessageCentre();
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, com.valdazo.tanke.ui.im.notifier.MyIMReceiver.class)
            .putExtra("tag", "0").putExtra("objectId", "21"));
        Intent next = TestHost.nextStarted(messages, 5000);
        assertNotNull(next);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21, next.getIntExtra("articleId", 0));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(com.valdazo.tanke.ui.MainPageActivity.class.getName(), main.getComponent().getClassName());
    }

    /** The list's row that shows the text, the list scrolled on as a person scrolls until it shows. */
    private static View row(android.widget.ListView list, String text) {
        View[] found = new View[1];
        assertTrue(text, TestHost.runUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (TestHost.texts(list.getChildAt(i)).toString().contains(text)) {
                    return (found[0] = list.getChildAt(i)) != null;
                }
            }
            list.scrollListBy(list.getHeight() / 2);
            return false;
        }, 5000));
        return found[0];
    }

    /** MyMessageActivity started as the mine tab starts it (FgmMineAdapter.openMessages), its pages added. */
    private MyMessageActivity startMessageCentre() {
        Intent messageIntent = new Intent();
        messageIntent.setClass(RuntimeEnvironment.getApplication(), MyMessageActivity.class);
        MyMessageActivity messages = open(MyMessageActivity.class, messageIntent);
        assertTrue(TestHost.runUntil(() -> !messages.fgm_message.pages.isEmpty()
            && messages.fgm_message.pages.get(0).isAdded(), 5000));
        return messages;
    }

    /**
     * The comments list opened and pulled while the server cannot be reached: the pull ends and
     * the footer offers its button (点击加载更多), which loads the list once the server is back (a
     * user with no comments, so that none are marked read for the other tests).
     */
    @Test
    public void commentsListAsksAgainAfterAFailedLoad() throws Exception {
        TestHost.logInByCode(server, "13800000002");
        int port = server.port();
        server.stop();
        FgmMyMessage list;
        try {
            list = open(MessageCommentActivity.class, new Intent().putExtra("scene", 0)).messageList;
            assertTrue(TestHost.runUntil(() -> list.footerView.getStatus() == app.report.LoadMoreFooter.FooterStatus.Click, 10000));
            list.pullRefreshList.setRefreshing(true);
            assertTrue("the pull ended", TestHost.runUntil(() -> !list.pullRefreshList.isRefreshing(), 10000));
        } finally {
            server.start(port);
        }
        TestHost.tap(list.footerView.loadMoreButton);
        assertTrue(TestHost.runUntil(() -> list.footerView.getStatus() == app.report.LoadMoreFooter.FooterStatus.Logo, 10000));
    }
}
