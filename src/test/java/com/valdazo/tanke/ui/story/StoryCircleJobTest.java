package com.valdazo.tanke.ui.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.mivenia.picker.MediaPickerActivity;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppPrefs;
import app.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job 14, the story circle: DynamicListActivity started as Navigator.openDynamicList starts it
 * (from DiscoveryHotTopBars), by a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryCircleJobTest extends JobTest {

    /**
     * The list shows the stored post; the user posts a text (PublishDynamicActivity, started by
     * the list's publish button), opens a post (DynamicDetailActivity from the list's item) and
     * comments on it (PublishDynamicCommentActivity from the detail's comment bar).
     */
    @Test
    public void listPostOpenAndComment() {
        TestHost.logIn("13800000001", "linshen123");
        AppPrefs.setPublishDynamicEntranceStatus(1); // the server's configCheck.customTrendSwitch, as ActLoading stores it
        DynamicListActivity list = open(DynamicListActivity.class, new Intent());
        assertTrue("the stored post in the list", TestHost.runUntil(() -> TestHost.texts(list).contains("第二章写完了，明天更新。"), 10000));

        TestHost.print(list);
        TestHost.tap(list.findViewById(R.id.iv_top_bar_confirm));
        Intent next = TestHost.nextStarted(list, 5000);
        assertNotNull("publish button started no screen", next);
        PublishDynamicActivity publish = open(PublishDynamicActivity.class, next);
        assertFalse("nothing to post yet", publish.findViewById(R.id.tv_dynamic_publish).isEnabled());
        TestHost.type(publish.editText, "今天去看了海。");
        TestHost.print(publish);
        TestHost.tap(TestHost.findText(publish.getWindow().getDecorView(), "发布"));
        assertTrue("post stored", TestHost.runUntil(() -> !server.store().where("trends", "content", "今天去看了海。").isEmpty(), 10000));
        assertTrue(TestHost.runUntil(publish::isFinishing, 5000));

        // an older comment that a reader liked: the post's 全部 tab (scene 0) puts it first, the
        // 最新 tab (scene 1) lists the newest first
        JSONObject liked = server.store().insert("trendComments", "commentId", JSONObject.parseObject(
                "{\"trendId\":1,\"userId\":2,\"content\":\"好期待\",\"postTime\":1765000050000}"));
        server.store().insert("trendCommentLikes", null, JSONObject.parseObject("{\"userId\":3,\"replyId\":\"0\",\"commentId\":" + liked.get("commentId") + "}"));
        userPause();
        tapCard(postCard(list, "第二章写完了，明天更新。"));
        next = TestHost.nextStarted(list, 5000);
        assertNotNull("the post opened no screen", next);
        DynamicDetailActivity detail = open(DynamicDetailActivity.class, next);
        assertTrue("the post's page", TestHost.runUntil(() -> TestHost.texts(detail).contains("第二章写完了，明天更新。"), 10000));
        assertTrue("the post's comment", TestHost.runUntil(() -> TestHost.texts(detail).contains("等更新！"), 10000));
        // a comment without a gift hides its gift row (ItemCommentCard)
        assertFalse(TestHost.texts(detail).toString(), TestHost.texts(detail).stream().anyMatch(t -> t.startsWith("tv_comment_")));
        assertTrue("the liked comment first", TestHost.runUntil(() -> shownInOrder(detail, 0, "好期待", "等更新！"), 10000));
        assertTrue("the newest tab", TestHost.runUntil(() -> shownInOrder(detail, 1, "等更新！", "好期待"), 10000));
        // the post's menu, titled with its text, offers another user's post for report
        TestHost.print(detail);
        TestHost.tap(detail.findViewById(R.id.iv_top_bar_confirm));
        assertEquals(java.util.Arrays.asList("第二章写完了，明天更新。", "举报", "取消"), TestHost.texts(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();
        // a like on the post's page is stored and counted on the list's card too
        TestHost.openClickGate();
        TestHost.tap(detail.findViewById(R.id.ll_dynamic_zan));
        assertTrue("like stored", TestHost.runUntil(() -> !server.store().where("trendLikes", "userId", 1).isEmpty(), 10000));
        assertTrue(TestHost.runUntil(() -> TestHost.texts(postCard(list, "第二章写完了，明天更新。")).contains("1"), 5000));
        userPause();
        TestHost.tap(detail.findViewById(R.id.rl_bottom_bar));
        next = TestHost.nextStarted(detail, 5000);
        assertNotNull("the comment bar opened no screen", next);
        PublishDynamicCommentActivity comment = open(PublishDynamicCommentActivity.class, next);
        // a comment left unsent is kept, and the bar's next tap brings it back
        TestHost.type(comment.commentBar.getEditText(), "写到一半");
        comment.finish();
        userPause();
        TestHost.tap(detail.findViewById(R.id.rl_bottom_bar));
        next = TestHost.nextStarted(detail, 5000);
        assertEquals("写到一半", next.getStringExtra("inputContent"));
        comment = open(PublishDynamicCommentActivity.class, next);
        TestHost.type(comment.commentBar.getEditText(), "写得真好");
        TestHost.print(comment);
        TestHost.tap(comment.findViewById(R.id.tv_comment_publish));
        assertTrue("comment stored", TestHost.runUntil(() -> !server.store().where("trendComments", "content", "写得真好").isEmpty(), 10000));
        assertEquals(1, server.store().where("trendComments", "content", "写得真好").get(0).getIntValue("trendId"));
    }

    /**
     * The list's end: once the list comes to rest on its footer (the scroll listener), the next
     * page of posts is loaded after the first ten, down to the oldest.
     */
    @Test
    public void listEndLoadsTheNextPage() {
        java.util.List<JSONObject> older = new java.util.ArrayList<>();
        for (int i = 0; i < 12; i++) {
            older.add(server.store().insert("trends", "trendId", JSONObject.parseObject("{\"userId\":2,\"pics\":[],\"content\":\"旧帖" + i
                    + "\",\"addTime\":" + (1764000000000L - i) + "}")));
        }
        try {
            TestHost.logIn("13800000001", "linshen123");
            DynamicListActivity list = open(DynamicListActivity.class, new Intent());
            assertTrue(TestHost.runUntil(() -> TestHost.texts(list).contains("第二章写完了，明天更新。"), 10000));
            assertTrue("the pages after the first", TestHost.runUntil(() -> {
                list.rvDynamic.smoothScrollToPosition(list.rvDynamic.getAdapter().getItemCount() - 1);
                return list.noMoreData;
            }, 10000));
            list.rvDynamic.scrollToPosition(list.items.size() - 2);
            assertTrue("the oldest post", TestHost.runUntil(() -> TestHost.texts(list.rvDynamic).contains("旧帖11"), 5000));
        } finally {
            server.store().list("trends").removeAll(older);
        }
    }

    /**
     * A refresh of the loaded list (the one the list's pull or its return from the editor starts)
     * puts a post written since on top and lists each post once.
     */
    @Test
    public void refreshListsEachPostOnce() {
        TestHost.logIn("13800000001", "linshen123");
        DynamicListActivity list = open(DynamicListActivity.class, new Intent());
        assertTrue(TestHost.runUntil(() -> TestHost.texts(list).contains("第二章写完了，明天更新。"), 10000));
        JSONObject added = server.store().insert("trends", "trendId", JSONObject.parseObject("{\"userId\":2,\"pics\":[],"
                + "\"content\":\"雨停了。\",\"addTime\":" + System.currentTimeMillis() + "}"));
        try {
            list.refreshLayout.autoRefresh();
            assertTrue("the new post", TestHost.runUntil(() -> TestHost.texts(list).contains("雨停了。"), 10000));
            java.util.List<Integer> trendIds = new java.util.ArrayList<>();
            for (Object item : list.items) {
                if (item instanceof com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel) {
                    trendIds.add(((com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel) item).getTrendId());
                }
            }
            assertEquals(trendIds.toString(), new java.util.HashSet<>(trendIds).size(), trendIds.size());
        } finally {
            server.store().list("trends").remove(added);
        }
    }

    /**
     * A post with a picture: the editor (started by the list's publish button) opens the picker
     * (com.mivenia.picker, Picker.start from PublishDynamicActivity.openImagePicker), whose own
     * query finds the picture the test put in the device's media store; the user ticks it and
     * confirms, the editor shows it (a GIF it refuses with its message), the post goes out
     * with the picture uploaded (/qiniu/upload)
     * and the list shows the new post with its picture.
     */
    @Test
    public void postWithPictureFromPicker() throws Exception {
        TestHost.logIn("13800000001", "linshen123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
            "android.permission.CAMERA");
        File png = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "sea.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(MediaStoreFake.class, MediaStore.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, png.getPath());
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        row.put(MediaStore.Images.Media.BUCKET_ID, 7);
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Pictures");
        row.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        row.put(MediaStore.Images.Media.SIZE, png.length());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);

        AppPrefs.setPublishDynamicEntranceStatus(1); // as in listPostOpenAndComment
        ActivityController<DynamicListActivity> listScreen = Robolectric.buildActivity(DynamicListActivity.class, new Intent()).setup();
        DynamicListActivity list = listScreen.get();
        assertTrue(TestHost.runUntil(() -> TestHost.texts(list).contains("第二章写完了，明天更新。"), 10000));
        TestHost.tap(list.findViewById(R.id.iv_top_bar_confirm));
        Intent publishIntent = TestHost.nextStarted(list, 5000);
        PublishDynamicActivity publish = open(PublishDynamicActivity.class, publishIntent);
        assertTrue(TestHost.runUntil(() -> publish.rvImage.getChildCount() == 1, 2000));
        userPause();
        TestHost.tap(publish.rvImage.getChildAt(0));
        Intent pickIntent = TestHost.nextStarted(publish, 5000);
        assertNotNull("the add cell opened no picker", pickIntent);
        MediaPickerActivity picker = open(MediaPickerActivity.class, pickIntent);
        // the grid: the camera cell, then the picture
        assertTrue("the picture in the picker", TestHost.runUntil(() -> picker.mediaList.getChildCount() == 2, 5000));
        assertTrue(TestHost.texts(picker).containsAll(java.util.Arrays.asList("下一步", "预览")));
        TestHost.print(picker);
        TestHost.tap(picker.mediaList.getChildAt(1).findViewById(R.id.fl_select_status));
        // the preview (ImageGalleryActivity) pages through the ticked picture, its tick box labelled
        TestHost.tap(picker.previewButton);
        com.mivenia.picker.ImageGalleryActivity gallery = open(com.mivenia.picker.ImageGalleryActivity.class, TestHost.nextStarted(picker, 3000));
        assertTrue(TestHost.texts(gallery).containsAll(java.util.Arrays.asList("1/1", "选择")));
        TestHost.tap(picker.nextStepButton);
        assertTrue(picker.isFinishing());
        shadowOf(publish).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue("the editor shows the picture", TestHost.runUntil(() -> publish.rvImage.getChildCount() == 2, 5000));
        assertEquals(png.getPath(), publish.coverList.get(0).getUrl());
        // a GIF in the picker's answer is refused with the editor's own message
        com.mivenia.picker.MediaInfo gif = new com.mivenia.picker.MediaInfo();
        gif.setPath(new File(png.getParentFile(), "wave.gif").getPath());
        shadowOf(publish).receiveResult(pickIntent, android.app.Activity.RESULT_OK,
            new Intent().putParcelableArrayListExtra("selectedlist", new java.util.ArrayList<>(java.util.List.of(gif))));
        assertEquals("暂不支持动图哦～", TestHost.toast());
        assertEquals(1, publish.coverList.size());

        TestHost.type(publish.editText, "海边的照片");
        TestHost.print(publish);
        TestHost.tap(publish.findViewById(R.id.tv_dynamic_publish));
        assertTrue("post stored", TestHost.runUntil(() -> !server.store().where("trends", "content", "海边的照片").isEmpty(), 10000));
        JSONObject trend = server.store().where("trends", "content", "海边的照片").get(0);
        assertEquals(1, trend.getJSONArray("pics").size());
        String url = trend.getJSONArray("pics").getJSONObject(0).getString("url");
        String key = url.substring(url.lastIndexOf('/') + 1);
        assertEquals("the picture uploaded", 1, server.store().where("uploads", "key", key).size());
        assertTrue(TestHost.runUntil(publish::isFinishing, 5000));

        shadowOf(list).receiveResult(publishIntent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        assertTrue("the new post in the list", TestHost.runUntil(() -> TestHost.texts(list).contains("海边的照片"), 10000));
        RecyclerView pictures = postCard(list, "海边的照片").findViewById(R.id.rv_image);
        assertEquals(1, pictures.getAdapter().getItemCount());
        android.widget.ImageView shown = (android.widget.ImageView) ((android.view.ViewGroup) pictures.getChildAt(0)).getChildAt(0);
        assertTrue("the card loads the picture from its address (/qiniu/files)",
                TestHost.runUntil(() -> shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 10000));
        listScreen.pause().stop().destroy();
    }

    /**
     * Job 15, a topic opened from a tag in a post's text: a post that links a topic
     * (exampleapp://topic?topicId=1) shows the tag in the story circle's list; its span
     * (ContentTextHelper.buildHtmlLinkText, tapped as the card's SpanLinkMovementMethod taps it)
     * goes through Navigator.openLink and UrlRoute to Navigator.openTopicWithResult, which starts
     * TopicActivity on the topic.
     */
    @Test
    public void topicOpenedFromATagInAPost() {
        server.store().insert("trends", "trendId", JSONObject.parseObject("{\"userId\":2,\"pics\":[],"
                + "\"content\":\"今晚读完了<a href=\\\"exampleapp://topic?topicId=1\\\">#悬疑#</a>里的新故事。\",\"addTime\":"
                + System.currentTimeMillis() + "}"));
        TestHost.logIn("13800000001", "linshen123");
        ActivityController<DynamicListActivity> listScreen = Robolectric.buildActivity(DynamicListActivity.class, new Intent()).setup();
        DynamicListActivity list = listScreen.get();
        assertTrue("the post in the list", TestHost.runUntil(() -> TestHost.texts(list).contains("今晚读完了#悬疑#里的新故事。"), 10000));
        android.widget.TextView text = TestHost.findText(list.rvDynamic, "今晚读完了#悬疑#里的新故事。");
        TestHost.tapText(text, "#悬疑#");
        Intent topic = TestHost.nextStarted(list, 5000);
        assertNotNull("the tag opened no screen", topic);
        assertEquals(com.valdazo.tanke.ui.topic.TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(1, topic.getIntExtra("topicId", 0));
        listScreen.pause().stop().destroy();
    }

    /**
     * A post's picture in the list's card (ItemDynamicImageCard's grid, DynamicImageAdapter with
     * its preview on) opens ImagePreviewActivity (DynamicImageAdapter.java:191) on the post's
     * pictures, at the one tapped.
     */
    @Test
    public void postPictureOpensThePreview() {
        server.store().insert("trends", "trendId", JSONObject.parseObject("{\"userId\":2,\"content\":\"窗外的两场雪。\",\"pics\":["
                + "{\"url\":\"https://img.example.com/snow1.png\",\"w\":400,\"h\":300},{\"url\":\"https://img.example.com/snow2.png\",\"w\":400,\"h\":300}],"
                + "\"addTime\":" + System.currentTimeMillis() + "}"));
        TestHost.logIn("13800000001", "linshen123");
        DynamicListActivity list = open(DynamicListActivity.class, new Intent());
        assertTrue("the post in the list", TestHost.runUntil(() -> TestHost.texts(list).contains("窗外的两场雪。"), 10000));
        RecyclerView pictures = postCard(list, "窗外的两场雪。").findViewById(R.id.rv_image);
        TestHost.tap(pictures.getChildAt(1));
        Intent next = TestHost.nextStarted(list, 5000);
        assertNotNull("the picture opened no screen", next);
        ImagePreviewActivity preview = open(ImagePreviewActivity.class, next);
        assertEquals(2, preview.images.size());
        assertEquals("https://img.example.com/snow2.png", preview.images.get(preview.currentIndex).getUrl());
        assertTrue(TestHost.texts(preview).contains(preview.getString(R.string.image_index, 2, 2)));
    }

    /**
     * The user's own post: its page's menu offers "删除"; the post leaves the server, its page
     * closes, and the list drops its card (the list's receiver of dynamic_delete_success).
     */
    @Test
    public void ownPostDeletedFromItsPage() {
        server.store().insert("trends", "trendId", JSONObject.parseObject("{\"userId\":1,\"pics\":[],\"content\":\"明早出发去北方。\",\"addTime\":"
                + System.currentTimeMillis() + "}"));
        TestHost.logIn("13800000001", "linshen123");
        DynamicListActivity list = open(DynamicListActivity.class, new Intent());
        assertTrue("the post in the list", TestHost.runUntil(() -> TestHost.texts(list).contains("明早出发去北方。"), 10000));
        userPause();
        tapCard(postCard(list, "明早出发去北方。"));
        DynamicDetailActivity detail = open(DynamicDetailActivity.class, TestHost.nextStarted(list, 5000));
        TestHost.tap(detail.findViewById(R.id.iv_top_bar_confirm));
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        assertTrue("the post's page closed", TestHost.runUntil(detail::isFinishing, 10000));
        assertTrue(server.store().where("trends", "content", "明早出发去北方。").isEmpty());
        assertTrue("the card gone", TestHost.runUntil(() -> !TestHost.texts(list).contains("明早出发去北方。"), 5000));
    }

    /**
     * The user deletes an own comment on a post's page (its menu's "删除") with the server out of
     * reach: the failure is told and the page's loading box goes, so the page takes taps again.
     */
    @Test
    public void commentDeletionFailingOnTheNetworkFreesThePage() throws Exception {
        JSONObject post = server.store().insert("trends", "trendId", JSONObject.parseObject("{\"userId\":2,\"pics\":[],"
                + "\"content\":\"下雪了。\",\"addTime\":" + System.currentTimeMillis() + "}"));
        JSONObject mine = server.store().insert("trendComments", "commentId", JSONObject.parseObject(
                "{\"trendId\":" + post.get("trendId") + ",\"userId\":1,\"content\":\"我先占个座\",\"postTime\":1765000060000}"));
        try {
            TestHost.logIn("13800000001", "linshen123");
            DynamicListActivity list = open(DynamicListActivity.class, new Intent());
            assertTrue(TestHost.runUntil(() -> TestHost.texts(list).contains("下雪了。"), 10000));
            userPause();
            tapCard(postCard(list, "下雪了。"));
            DynamicDetailActivity detail = open(DynamicDetailActivity.class, TestHost.nextStarted(list, 5000));
            assertTrue(TestHost.runUntil(() -> TestHost.findText(detail.getWindow().getDecorView(), "我先占个座") != null, 10000));
            View row = TestHost.findText(detail.getWindow().getDecorView(), "我先占个座");
            while (row.findViewById(R.id.iv_comment_operation) == null) {
                row = (View) row.getParent();
            }
            TestHost.tap(row.findViewById(R.id.iv_comment_operation));
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            int port = server.port();
            server.stop();
            try {
                TestHost.tap(TestHost.findText(sheet, "删除"));
                assertTrue("the failure told", TestHost.runUntil(() -> "提交失败".equals(TestHost.toast()), 10000));
            } finally {
                server.start(port);
            }
            assertFalse("the loading box gone", toast.ToastUtils.isLoading(detail));
        } finally {
            server.store().list("trendComments").remove(mine);
            server.store().list("trends").remove(post);
        }
    }

    /**
     * A paragraph comment forwarded from its editor (kept by /v3/subscriptions/forward as a type-16
     * post) shows in the list with its paragraph, its story and the story's author
     * (ForwardParagraphCard); the quote opens the story in the reader.
     */
    @Test
    public void forwardedParagraphShowsItsStory() {
        server.store().insert("trends", "trendId", JSONObject.parseObject("{\"userId\":1,\"type\":\"16\",\"content\":\"我也想去种花。\","
                + "\"articleId\":23,\"articleTitle\":\"月面花园\",\"authorName\":\"苏晚\",\"paragraph\":\"她在月球上种下第一朵花。\",\"addTime\":"
                + System.currentTimeMillis() + "}"));
        TestHost.logIn("13800000001", "linshen123");
        DynamicListActivity list = open(DynamicListActivity.class, new Intent());
        assertTrue("the post in the list", TestHost.runUntil(() -> TestHost.texts(list).contains("我也想去种花。"), 10000));
        View card = postCard(list, "我也想去种花。");
        assertTrue(TestHost.texts(card).containsAll(java.util.Arrays.asList("月面花园", "苏晚", "原文：她在月球上种下第一朵花。")));
        TestHost.tap(TestHost.findText(card, "原文：她在月球上种下第一朵花。"));
        Intent reader = TestHost.nextStarted(list, 5000);
        assertEquals(com.valdazo.tanke.ui.detailpage1.DetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(23, reader.getIntExtra("articleId", 0));
        // the taller card would push the stored post below the other tests' screen
        server.store().list("trends").removeAll(server.store().where("trends", "type", "16"));
    }

    /** The device's media store as the picker queries it: one table of images. */
    public static class MediaStoreFake extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, bucket_id INTEGER,"
                + " bucket_display_name TEXT, datetaken INTEGER, _size INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A user's pause between two taps: ActivityBase drops a start within the rapid-click time. */
    private static void userPause() {
        TestHost.runUntil(() -> System.currentTimeMillis() - CommonUtils.lastClickTime > CommonUtils.RAPID_CLICK_INTERVAL, 2000);
    }

    /** Whether the post's comment tab of the scene shows the first text above the second. */
    private static boolean shownInOrder(DynamicDetailActivity detail, int scene, String first, String second) {
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicCommentListFragment && f.getArguments().getInt("scene") == scene && f.getView() != null) {
                java.util.List<String> texts = TestHost.texts(f.getView());
                return texts.contains(first) && texts.indexOf(second) > texts.indexOf(first);
            }
        }
        return false;
    }

    /** A person's tap on the card, above its text and clear of its author and its menu. */
    private static void tapCard(View card) {
        TestHost.tapAt(card, card.getWidth() / 2f, 6);
    }

    /** The list's card that shows the text. */
    private static View postCard(DynamicListActivity list, String text) {
        for (int i = 0; i < list.rvDynamic.getChildCount(); i++) {
            if (TestHost.findText(list.rvDynamic.getChildAt(i), text) != null) {
                return list.rvDynamic.getChildAt(i);
            }
        }
        throw new AssertionError("no card shows " + text);
    }

}
