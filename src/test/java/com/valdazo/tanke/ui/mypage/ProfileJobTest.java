/*
 * Robolectric tests drive the profile screen's edits: each logs in, opens MyInfoActivity, taps a
 * row and takes the Intent that tap started. Robolectric does not launch that Intent, so the test
 * builds the child screen itself, acts on it, then hands the child's result code and Intent back
 * with receiveResult, as the system would after the child finishes. Saving is asynchronous, so the
 * checks poll the server's store and the UserInfo singleton with TestHost.runUntil rather than
 * asserting at once. The private helpers read single columns of the store while holding the store
 * object's monitor.
 */
package com.valdazo.tanke.ui.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mywritepage.UseCameraActivity;
import com.valdazo.tanke.widget.clipimage.ClipImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;

/**
 * Job 19, editing the profile from MyInfoActivity (started as MineHeaderItem.openProfile starts
 * it): the nickname (EditNicknameActivity), the signature and the gender (AlterInfomationActivity)
 * and the avatar (album pick, ClipImageActivity), all saved on the stand-in server, and the bound
 * email unbound there.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest extends JobTest {

    /**
     * An unchanged nickname shows the screen's own toast; a new one is saved, shown and kept as
     * the user's (which the mine tab's header shows once MyInfoActivity's close announces it).
     */
    @Test
    public void editNickname() {
        TestHost.openClickGate();
        // Logging in comes before opening the screen, because the screen's nickname check below
        // waits for the logged-in user's data to appear.
        TestHost.logIn("13800000001", "linshen123");
        MyInfoActivity info = open(MyInfoActivity.class, new Intent(TankeApplication.instance(), MyInfoActivity.class));
        TestHost.print(info);
        TextView nickname = info.findViewById(R.id.tv_mine_my_infomation_nick);
        // runUntil re-checks the condition until it holds or the time limit runs out, so the label
        // may fill in after the screen has opened.
        assertTrue("the user's nickname shown",
                TestHost.runUntil(() -> "林深".equals(nickname.getText().toString()), 10000));
        // the author-info row (opening AuthorInfoActivity) carries its word
        assertEquals(info.getString(R.string.mine_author_info),
                ((TextView) info.findViewById(R.id.tv_my_info_author_info)).getText().toString());

        TestHost.tap(info.findViewById(R.id.rl_my_info_nick));
        // The tap only records the started Intent; open below builds EditNicknameActivity from it.
        Intent edit = shadowOf(info).getNextStartedActivity();
        assertEquals(EditNicknameActivity.class.getName(), edit.getComponent().getClassName());
        EditNicknameActivity editor = open(EditNicknameActivity.class, edit);
        TestHost.print(editor);
        EditText input = editor.findViewById(R.id.et_edit_nickname);
        TextView confirm = editor.findViewById(R.id.tv_edit_nickname_confirm);
        assertEquals("确定", confirm.getText().toString());
        // Waiting for nicknameInfo makes sure the confirm taps below run against the loaded rule
        // and not before it arrives.
        assertTrue("the rule arrives", TestHost.runUntil(() -> editor.nicknameInfo != null, 10000));

        // The field still holds the current nickname, so this first confirm must give the
        // same-nickname toast and not submit anything.
        TestHost.tap(confirm);
        assertEquals("当前昵称与原昵称相同", TestHost.toast());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after a post
        TestHost.type(input, "晚风");
        TestHost.tap(confirm);
        // The editor finishing is the sign that the server accepted the new nickname.
        assertTrue("saved", TestHost.runUntil(editor::isFinishing, 10000));
        assertEquals("提交成功", TestHost.toast());
        assertEquals("晚风", serverUser(1, "nickname"));
        assertEquals("the mine tab's header reads it", "晚风", UserInfo.getInstance().getNickname());

        // Without handing the editor's result back, MyInfoActivity's label would keep the old
        // nickname, and the assertion below would fail.
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("晚风", nickname.getText().toString());
    }

    /** The bound email's row asks first; confirmed, the server unbinds it and the row says so. */
    @Test
    public void unbindEmail() {
        TestHost.logIn("13800000001", "linshen123");
        MyInfoActivity info = open(MyInfoActivity.class, new Intent(TankeApplication.instance(), MyInfoActivity.class));
        TestHost.print(info);
        TestHost.tap(info.findViewById(R.id.rl_my_info_email));
        // The confirm button of the latest dialog is found by its text in the dialog window's view
        // tree.
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), info.getString(R.string.confirm)));
        // An unbound email shows up on the server as an empty string, not null, in the accounts
        // row.
        assertTrue("unbound on the server", TestHost.runUntil(() -> "".equals(serverEmail()), 10000));
        assertTrue(TestHost.runUntil(() -> "未绑定".equals(((TextView) info.findViewById(R.id.tv_mine_my_infomation_email)).getText().toString()), 5000));
    }

    /**
     * The email sits in the accounts table and not in users, so it has its own reader. The store's
     * lock is held for the lookup, as it is in every helper here.
     */
    private static String serverEmail() {
        synchronized (server.store()) {
            return server.store().first("accounts", "userId", 1).getString("email");
        }
    }

    /** The signature typed on AlterInfomationActivity is uploaded by MyInfoActivity. */
    @Test
    public void editSignature() {
        TestHost.openClickGate();
        TestHost.logIn("13800000001", "linshen123");
        MyInfoActivity info = open(MyInfoActivity.class, new Intent(TankeApplication.instance(), MyInfoActivity.class));
        TestHost.print(info);
        // The condition is never true, so this simply lets the looper run for 500 before the tap,
        // giving the screen time to load.
        TestHost.runUntil(() -> false, 500);

        TestHost.tap(info.findViewById(R.id.rl_my_info_state_message));
        Intent alter = shadowOf(info).getNextStartedActivity();
        assertNotNull(alter);
        AlterInfomationActivity editor = open(AlterInfomationActivity.class, alter);
        TestHost.print(editor);
        TestHost.type(editor.findViewById(R.id.et_alter_infomation_signature), "只写短篇");
        TestHost.tap(editor.findViewById(R.id.tv_alterInfo_right_button));
        // The confirm button finishes the editor synchronously, so no polling is needed here.
        assertTrue(editor.isFinishing());

        shadowOf(info).receiveResult(alter, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The upload starts only once MyInfoActivity receives the result, so the server is polled
        // after receiveResult.
        assertTrue("saved", TestHost.runUntil(() -> "只写短篇".equals(serverUser(1, "signature")), 10000));
        assertTrue(TestHost.runUntil(() -> "只写短篇".equals(UserInfo.getInstance().getSignature()), 5000));
    }

    /**
     * The gender chosen on AlterInfomationActivity (opened by the gender row, MyInfoActivity.java
     * :1072) is shown and saved on the server.
     */
    @Test
    public void editGender() {
        TestHost.openClickGate();
        TestHost.logIn("13800000001", "linshen123");
        // buildActivity(...).setup() runs create, start and resume. The controller is kept so the
        // screen can be torn down at the end.
        ActivityController<MyInfoActivity> infoController = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent(TankeApplication.instance(), MyInfoActivity.class)).setup();
        MyInfoActivity info = infoController.get();
        TextView gender = info.findViewById(R.id.tv_mine_my_infomation_gender);

        TestHost.tap(info.findViewById(R.id.rl_my_info_gender));
        Intent alter = shadowOf(info).getNextStartedActivity();
        assertEquals(AlterInfomationActivity.class.getName(), alter.getComponent().getClassName());
        ActivityController<AlterInfomationActivity> controller =
                Robolectric.buildActivity(AlterInfomationActivity.class, alter).setup();
        AlterInfomationActivity editor = controller.get();
        TestHost.tap(editor.findViewById(R.id.tv_alter_information_male));
        assertTrue(editor.isFinishing());

        shadowOf(info).receiveResult(alter, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(info.getString(R.string.male), gender.getText().toString());
        // Male is stored as the string "1" in the server's sex column and as 1 in UserInfo.gender.
        assertTrue("saved", TestHost.runUntil(() -> "1".equals(serverUser(1, "sex")), 10000));
        assertTrue(TestHost.runUntil(() -> UserInfo.getInstance().gender == 1, 5000));
        controller.pause().stop().destroy();
        infoController.pause().stop().destroy();
    }

    /**
     * The avatar: the head row's sheet opens the album (ACTION_PICK), whose answer is a picture
     * of the device's media store (a PNG the test registers there); ClipImageActivity, started
     * by MyInfoActivity.startClipImage, loads it and its confirm writes the crop; MyInfoActivity
     * shows the crop and uploads it, so the server keeps it as the user's new head.
     */
    @Test
    public void cropAvatar() throws Exception {
        TestHost.openClickGate();
        TestHost.logIn("13800000001", "linshen123");
        // The media permissions are granted up front, so the album path is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_AUDIO");
        ActivityController<MyInfoActivity> infoController = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent(TankeApplication.instance(), MyInfoActivity.class)).setup();
        MyInfoActivity info = infoController.get();
        // A content address under the media store's internal images, which the album answer below
        // points to.
        Uri picture = Uri.withAppendedPath(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "750");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The picture is a 240 by 180 ARGB bitmap. PNG is lossless, so the quality argument of 100
        // has no effect.
        Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The supplier returns a new stream for each open, so every read of the address gets the
        // full PNG bytes.
        shadowOf(info.getContentResolver()).registerInputStreamSupplier(picture,
                () -> new ByteArrayInputStream(png.toByteArray()));

        TestHost.tap(info.findViewById(R.id.rl_my_info_head_portrait));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("the head's action sheet", sheet);
        assertNotNull("its cancel button's word", TestHost.findText(sheet.getWindow().getDecorView(), "取消"));
        TestHost.tap(TestHost.findText(sheet.getWindow().getDecorView(), info.getString(R.string.take_a_picture_from_files)));
        // nextStarted waits up to the limit for the screen to start an activity, because the
        // picker may start after the tap returns.
        Intent pick = TestHost.nextStarted(info, 5000);
        assertNotNull("the album picker", pick);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // This plays the album's answer: RESULT_OK with the picture's address as its data.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        Intent crop = TestHost.nextStarted(info, 5000);
        assertNotNull("the crop screen", crop);
        assertEquals(ClipImageActivity.class.getName(), crop.getComponent().getClassName());
        ActivityController<ClipImageActivity> clipController = Robolectric.buildActivity(ClipImageActivity.class, crop).setup();
        ClipImageActivity clip = clipController.get();
        View ok = clip.findViewById(R.id.okBtn);
        // The confirm button gets its click listener only once the picture is loaded, so having a
        // listener is the readiness signal.
        assertTrue("the picture is shown for framing", TestHost.runUntil(ok::hasOnClickListeners, 10000));
        TestHost.print(clip);
        TestHost.tap(ok);
        assertTrue("cropped", TestHost.runUntil(clip::isFinishing, 10000));
        // The crop screen returns a file path under RESULT_PATH; a non-empty file there means the
        // crop was written.
        String cropped = shadowOf(clip).getResultIntent().getStringExtra(ClipImageActivity.RESULT_PATH);
        assertTrue(new File(cropped).length() > 0);

        // The old head address is read before the result is delivered, so the poll can tell a new
        // upload apart from the old value.
        String oldHead = serverUser(1, "headUrl");
        shadowOf(info).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        assertTrue("uploaded", TestHost.runUntil(() -> serverUser(1, "headUrl") != null
                && !serverUser(1, "headUrl").equals(oldHead), 10000));
        assertTrue(TestHost.runUntil(() -> serverUser(1, "headUrl").equals(UserInfo.getInstance().getHead()), 5000));
        // The cast assumes the avatar view holds a BitmapDrawable of the crop after the result is
        // delivered.
        Bitmap shown = ((BitmapDrawable) ((ImageView) info.findViewById(R.id.civ_my_info_head_portrait)).getDrawable()).getBitmap();
        Bitmap stored = BitmapFactory.decodeByteArray(serverHead(), 0, serverHead().length);
        // Equal width and height tie the shown crop to the bytes the server stored.
        assertEquals(shown.getWidth(), stored.getWidth());
        assertEquals(shown.getHeight(), stored.getHeight());
        // the next profile screen loads the new head from its address (/qiniu/files)
        MyInfoActivity again = open(MyInfoActivity.class, new Intent(TankeApplication.instance(), MyInfoActivity.class));
        TestHost.print(again);
        View head = again.findViewById(R.id.civ_my_info_head_portrait);
        // Glide keeps its Request as a view tag under glide_custom_view_target_tag; isComplete
        // means the load from the new address finished.
        assertTrue("the uploaded head shown", TestHost.runUntil(() -> head.getTag(R.id.glide_custom_view_target_tag) instanceof Request
                && ((Request) head.getTag(R.id.glide_custom_view_target_tag)).isComplete(), 10000));
        // Both controllers are taken through pause, stop and destroy, so these screens do not stay
        // alive after the test.
        clipController.pause().stop().destroy();
        infoController.pause().stop().destroy();
    }

    /** The image the server keeps at user 1's head address. */
    private static byte[] serverHead() {
        synchronized (server.store()) {
            String url = server.store().first("users", "userId", 1).getString("headUrl");
            // The upload key is the last path segment of headUrl: for an address ending in
            // "/files/abc", it is "abc".
            String key = url.substring(url.lastIndexOf('/') + 1);
            // The uploads row keeps the image as Base64 text in its data column, so it is decoded
            // back into raw bytes here.
            return Base64.getDecoder().decode(server.store().first("uploads", "key", key).getString("data"));
        }
    }

    /**
     * This returns one column of the users row matching userId, as a string, for example "1" for
     * sex.
     */
    private static String serverUser(int userId, String key) {
        synchronized (server.store()) {
            return server.store().first("users", "userId", userId).getString(key);
        }
    }

    /**
     * The head's sheet's camera choice starts UseCameraActivity, which the manifest must declare
     * (an undeclared screen throws ActivityNotFoundException, and openCamera shows its failure toast).
     */
    @Test
    public void cameraScreenDeclared() {
        TestHost.logIn("13800000001", "linshen123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_AUDIO");
        MyInfoActivity info = open(MyInfoActivity.class, new Intent(TankeApplication.instance(), MyInfoActivity.class));
        TestHost.print(info);
        // With checkActivities on, starting an undeclared activity throws
        // ActivityNotFoundException instead of being recorded. The finally block turns it off
        // again so later tests are not affected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            TestHost.tap(info.findViewById(R.id.rl_my_info_head_portrait));
            TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    info.getString(R.string.take_a_picture_from_camera)));
            Intent camera = TestHost.nextStarted(info, 5000);
            // The latest toast is the failure message, so a failed openCamera shows its toast text
            // in the test output.
            assertNotNull(TestHost.toast(), camera);
            assertEquals(UseCameraActivity.class.getName(), camera.getComponent().getClassName());
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }
}
