/*
 * Hosts ChapterPaymentFragment for buying a chapter or audio item. Intent extras supply the media
 * info, ids, coin count and whether to play after buying. initCurrentView hands these to the
 * fragment and registers this activity both as its action listener for clicks and as its payment
 * listener for the result. A successful purchase may start playback through MediaPlayerManager2
 * and always closes the activity, while a failure only shows a toast.
 */
package com.valdazo.tanke.ui.detailpage.chapterpayment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.ui.vip.VipPageActivity;

import app.api.DislikeDataCallback;
import app.mediabar.MediaPlayerManager2;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import dialog.AlertDialogBuilder;

import org.jetbrains.annotations.NotNull;

import toast.ToastUtils;

public class ChapterPaymentActivity extends ActivityBase implements ChapterPaymentFragment.PaymentActionListener, DislikeDataCallback {
    /**
     * Several values differ from the constant names, so senders must use these constants and not
     * spelled-out keys.
     */
    public static final String INTENT_SERIES_AUDIO_MEDIA_MODEL_MediaFileInfo = "INTENT_SERIES_MEDIA_MODEL_MediaFileInfo";
    public static final String INTENT_SERIES_AUDIO_AUDIO_ID_INT = "INTENT_SERIES_AUDIO_ID_INT";
    public static final String INTENT_SERIES_AUDIO_BOOK_ID_INT = "INTENT_SERIES_BOOK_ID_INT";
    public static final String INTENT_NEED_PLAY_AFTER_PURCHASE_INT = "INTENT_NEED_PLAY_AFTER_PURCHASE_INT";
    public static final String INTENT_SERIES_AUDIO_ARTICLE_INT = "INTENT_SERIES_AUDIO_ARTICLE_INT";
    public static final String INTENT_SERIES_COIN_COUNT_INT = "INTENT_SERIES_COIN_COUNT_INT";
    public static final String INTENT_SERIES_AUDIO_RCMD_SOURCE_STRING = "INTENT_SERIES_AUDIO_RCMD_SOURCE_STRING";

    public FrameLayout rootLayout;
    public ChapterPaymentFragment paymentFragment;
    public MediaFileInfo mediaInfo;
    public int bookId;
    public int audioId;
    public int articleId;
    public String rcmdSource;
    public int coinCount;
    /**
     * True by default, both here and when the extra is missing.
     */
    public boolean needPlayAfterPurchase = true;

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the screen returning below; this one leaves with translate_down.
        overridePendingTransition(0, R.anim.translate_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_payment);
        useDefaultMasterPlate();
    }

    @Override
    public void initIntentData() {
        super.initIntentData();

        Intent intent = getIntent();

        mediaInfo = (MediaFileInfo) intent.getSerializableExtra(INTENT_SERIES_AUDIO_MEDIA_MODEL_MediaFileInfo);
        bookId = intent.getIntExtra(INTENT_SERIES_AUDIO_BOOK_ID_INT, 0);
        audioId = intent.getIntExtra(INTENT_SERIES_AUDIO_AUDIO_ID_INT, 0);
        needPlayAfterPurchase = intent.getBooleanExtra(INTENT_NEED_PLAY_AFTER_PURCHASE_INT, true);
        articleId = intent.getIntExtra(INTENT_SERIES_AUDIO_ARTICLE_INT, 0);
        coinCount = intent.getIntExtra(INTENT_SERIES_COIN_COUNT_INT, 0);
        // Read under the literal key "rcmdSource" and left null when absent; it is passed on to
        // the VIP page.
        if (intent.hasExtra("rcmdSource"))
            rcmdSource = intent.getStringExtra("rcmdSource");
    }

    @Override
    public void initCurrentView() {
        super.initCurrentView();

        rootLayout = (FrameLayout) findViewById(R.id.fl_chapter_payment_root);

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();

        // The fragment is built only once; a later call reuses it and resets its chapter info to
        // an empty ArticleDetailData. The audio id is passed as a String.
        if (paymentFragment == null) {
            paymentFragment = ChapterPaymentFragment.newInstance(mediaInfo, bookId, String.valueOf(audioId),coinCount);
            paymentFragment.setActionListener(this);
            paymentFragment.setPaymentListener(this);
        } else {
            paymentFragment.setChapterInfo(new ArticleDetailData());
        }
        // Pay type 1 is set on both paths.
        paymentFragment.setPayType(1);
        transaction.replace(R.id.fl_chapter_payment_root, paymentFragment);
        // commitAllowingStateLoss lets the replace run even after the activity state was saved,
        // though the change is then lost if that state is restored.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void clickLastChapter() {

    }

    @Override
    public void clickNextChapter() {

    }

    @Override
    public void clickAutoBuyIllustration() {
        AlertDialogBuilder.Builder b = new AlertDialogBuilder.Builder(this);
        b.applyDefaultStyle();
        b.setMessage(R.string.series_cancel_auto_buy_notice);
        // The single button only closes the dialog.
        b.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        b.create().show();
    }

    public void goToVipPage() {
        Intent intent = new Intent();
        intent.setClass(this, VipPageActivity.class);

        // Tracking values for the VIP page, sent as the sourceMap extra.
        Map<String, String> map = new HashMap<>();
        map.put("Articleid", String.valueOf(articleId));
        map.put("ArticleType", "VIP连载文章");
        map.put("source", "vip文付费墙");
        intent.putExtra("sourceMap", (HashMap) map);
        intent.putExtra("articleId", articleId);
        intent.putExtra("rcmdSource", rcmdSource);
        intent.putExtra("type", 1);

        // The VIP page is opened for a result under request code 10037.
        startActivityForResult(intent, 10037);
    }

    @Override
    public void clickBlank() {
    }

    @Override
    public void clickToVip() {
        goToVipPage();
    }

    @Override
    public void clickPurchaseAgreement() {
        Intent intent = new Intent(this, UserProtocolActivity.class);
        // Both extras carry string resource ids as ints, not the resolved strings.
        intent.putExtra("title", R.string.series_purchase_agreement);
        intent.putExtra("loadUrl", R.string.series_agreement_url);
        CommonUtils.startActivitySafely(intent);
    }

    @Override
    public void clickBuySeries(boolean b, int i, long l) {

    }

    @Override
    public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
        try {
            if (needPlayAfterPurchase && map != null) {
                // The map must hold the media under key "MediaFileInfo". A wrong type throws a
                // ClassCastException, which is caught here so that finish still runs.
                playAfterPurchase((MediaFileInfo) map.get("MediaFileInfo"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every success, whether or not playback started.
        finish();
    }

    @Override
    public void onFailed(int i) {
        // The activity stays open on failure.
        ToastUtils.showToast(this,"购买失败，请稍后重试");
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    public final void playAfterPurchase(MediaFileInfo info){
        if(info == null){
            return;
        }
        // Returns without effect if the info or the manager is null.
        MediaPlayerManager2 manager = MediaPlayerManager2.getInstance();

        if(manager == null){
            return;
        }
        manager.setMediaInfo(info);

        // After the new info is set, states 0, 3 and 4 start playback with playWithReport, state 2
        // pauses, and any other state leaves the player as it is.
        switch (manager.getPlayerState()){
            case 0:
            case 4:
                manager.playWithReport();
                break;
            case 2:
                manager.pausePlayback();
                break;
            case 3:
                manager.playWithReport();
                break;
        }
    }
}
