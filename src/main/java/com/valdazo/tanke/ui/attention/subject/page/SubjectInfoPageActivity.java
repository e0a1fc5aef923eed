/*
 * Shows a subject page by hosting a SubjectInfoPageFgm in a frame container, and on close hands
 * the caller what it needs to refresh. onCreate runs initView, initData, initListener and
 * refreshTheme in that order. When the page is opened from the shelf, initData at once starts
 * DetailActivity with request 10002. onActivityResult copies the last-read id, title and time
 * reported by that screen into fields, and finish() later puts them into the result. The fragment
 * is kept in a field and read again by both finish() and onActivityResult.
 */
package com.valdazo.tanke.ui.attention.subject.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import api.ResponseCallback;
import api.Result;

import app.api.SubscriptionApi3;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.umeng.socialize.UMShareAPI;

import app.model2.EventTracker;

import java.util.HashMap;

import org.apache.http.HttpException;

public class SubjectInfoPageActivity extends SwipeBackActivity {
    public Context context;
    public LinearLayout rootView;
    public FrameLayout fragmentContainer;
    /**
     * Starts null and is set in initData to a new or restored SubjectInfoPageFgm. finish() and
     * onActivityResult cast it to that type, so it must never hold another FgmFather subclass.
     */
    public FgmFather fragment = null;

    public int subjectId;
    public String rcmdId = "";
    public String rcmdSource;
    public boolean fromShelf = false;
    public String shelfItemName = "";
    public String lastReadTitle = "";
    /**
     * -1 means no article id is known. It comes from the "articleId" extra and is later replaced
     * by DetailActivity's "lastReadId" result.
     */
    public int lastReadId = -1;
    /**
     * Stays -1 until DetailActivity returns a result; finish() replaces -1 with the current time.
     */
    public long lastReadTime = -1;

    public boolean fromNewUser = false;

    public boolean isFirstLoad;
    public boolean isLoading;

    public boolean fragmentAdded = false;// 控制只load一次

    /**
     * Theme resource in effect at the last refreshTheme; refreshThemeIfChanged compares against
     * it.
     */
    public int themeMode;

    public String fromPage;

    private void initView() {
        ThemeManager.applyActivityTheme(this);

        ImmersionBar.with(this)
                .navigationBarColor(pub.devrel.easypermissions.R.color.colorPrimary)
                .fullScreen(false)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        setContentView(R.layout.activity_subject_info_page);

        context = SubjectInfoPageActivity.this;

        // pad the root view so content stays above the system bars
        ViewCompat.setOnApplyWindowInsetsListener(getRootView(), new OnApplyWindowInsetsListener() {
            @Override
            @NonNull
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Only the bottom inset is applied; top, left and right stay 0.
                // consumeSystemWindowInsets returns the insets with the system window part used
                // up, so views inside do not pad for the bars a second time.
                v.setPadding(0, 0, 0, bars.bottom);
                return insets.consumeSystemWindowInsets();
            }
        });

        rootView = (LinearLayout) find(R.id.ll_subject_info_page_rootView);

        fragmentContainer = (FrameLayout)find(R.id.fl_subject_info_page_fgm_layout);
    }

    private void refreshTheme() {
        if (rootView != null) {
            rootView.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (fragment != null) {
            fragment.initListeners();
        }

        // Stored last, so a later refreshThemeIfChanged sees no change until ThemeManager's
        // resource moves on.
        themeMode = ThemeManager.getThemeResource();
    }


    /**
     * Called from onResume. It skips the redraw when the theme resource equals the one stored by
     * the last refreshTheme, for example when returning from a screen that did not switch between
     * day and night.
     */
    public final void refreshThemeIfChanged() {
        if (themeMode != ThemeManager.getThemeResource()) {
            refreshTheme();
        }
    }


    private void initData() {
        // Created before the intent is read. If a restored fragment is found below, that one
        // replaces this instance, which is then never added.
        fragment = new SubjectInfoPageFgm();
        isFirstLoad = true;
        isLoading = false;


        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent; the fragment is loaded with that value as it
            // is.
            subjectId = intent.getIntExtra("subjectInfoPageObjectId", 0);

            if (intent.hasExtra("rcmdId")) {
                rcmdId = intent.getStringExtra("rcmdId");
            }

            if (intent.hasExtra("rcmdSource")) {
                rcmdSource = intent.getStringExtra("rcmdSource");
            }

            fromShelf = intent.getBooleanExtra("fromShelf", false);
            // The shelf passes the last read article as "articleId"; -1 means none.
            lastReadId = intent.getIntExtra("articleId", -1);

            if (intent.hasExtra("lastReadTitle")) {
                lastReadTitle = intent.getStringExtra("lastReadTitle");
            }

            if (intent.hasExtra("shelfItemName")) {
                shelfItemName = intent.getStringExtra("shelfItemName");
            }

            fromNewUser = intent.getBooleanExtra("fromNewUser", false);

            // May be null when the extra is missing; it is passed to the fragment unchanged.
            fromPage = intent.getStringExtra("fromPage");

            // A fragment restored with the activity is used instead of adding a second one. It
            // keeps no subject of its own, so it is configured below like a new one.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_subject_info_page_fgm_layout);
            if (restored instanceof SubjectInfoPageFgm) {
                fragment = (FgmFather) restored;
            }

            // Guards against adding a second fragment if initData runs again. The flag turns true
            // after the commit is issued or when a restored fragment is already in the container.
            if (!fragmentAdded) {
                SubjectInfoPageFgm fgm = (SubjectInfoPageFgm)fragment;
                fgm.setCategoryAndLoad(subjectId);
                fgm.setPageSource(fromPage);

                if (fragment == restored) {
                    fragmentAdded = true;
                } else if (fragment != null) {
                    FragmentManager fm = getSupportFragmentManager();
                    if (fm != null) {
                        FragmentTransaction transaction = fm.beginTransaction();
                        if (transaction != null) {
                            transaction.add(R.id.fl_subject_info_page_fgm_layout, fragment);
                            // commitAllowingStateLoss does not throw when called after state was
                            // saved, at the cost that the add may not be kept across a restore.
                            transaction.commitAllowingStateLoss();

                            fragmentAdded = true;
                        }
                    }
                }
            }

            // A shelf entry jumps straight to the last read article. Its result comes back through
            // onActivityResult with request 10002 and fills lastReadId, lastReadTime and
            // lastReadTitle.
            if (fromShelf) {
                Intent toDetail = new Intent();
                toDetail.setClass(this, DetailActivity.class);
                toDetail.putExtra("fromShelf", true);
                toDetail.putExtra("articleId", lastReadId);
                toDetail.putExtra("articleType", 1);
                toDetail.putExtra("shelfItemName", shelfItemName);
                toDetail.putExtra("sId", subjectId);
                toDetail.putExtra("appSceneType", 212);
                toDetail.putExtra("rcmdSource", rcmdSource);
                startActivityForResult(toDetail, 10002);
            }
        } else {
            // With no intent there is nothing to show. finish() still sets a result, so the caller
            // gets code 10009 with an empty rcmdId.
            finish();
        }
    }



    private void initListener() {
    }

    @Override
    public void finish() {

        Intent newDataIntent = new Intent();
        newDataIntent.putExtra("rcmdId", rcmdId);
        // Each setResult replaces the previous one, so the caller gets the code of the last branch
        // taken. That is 10068 if fromNewUser is set, else 10062 if shelfItemName is not blank,
        // else 10009. For example, a shelf entry opened by a new user returns 10068 without the
        // shelf extras.
        setResult(10009, newDataIntent);

        if (!StringUtils.isBlank(shelfItemName)) {
            // 有shelfItemName，说明由书架来源
            Intent dataIntent = new Intent();
            dataIntent.putExtra("shelfItemName", shelfItemName);
            dataIntent.putExtra("lastReadTitle", lastReadTitle);
            dataIntent.putExtra("lastReadId", lastReadId);
            // If no time came back from DetailActivity, the moment of closing is sent instead.
            dataIntent.putExtra("lastReadTime", lastReadTime == -1 ? System.currentTimeMillis() : lastReadTime);

            if (fragment != null) {
                // removeShelfItem is true when the subject's subscribe status is 0 at close.
                dataIntent.putExtra("removeShelfItem", ((SubjectInfoPageFgm)fragment).currentSubject.getSubscribeStatus() == 0);
            }
            setResult(10062, dataIntent);
        }

        if (fromNewUser) {
            // Filled only when the fragment has a current subject; otherwise 10068 is sent with an
            // empty intent.
            Intent dataIntent = new Intent();
            if (fragment != null) {
                SubjectModel subjectModel = ((SubjectInfoPageFgm)fragment).currentSubject;
                if (subjectModel != null) {
                    dataIntent.putExtra("isSub", subjectModel.getSubscribeStatus());
                    dataIntent.putExtra("objectId", subjectId);
                    dataIntent.putExtra("type", 0);
                }
            }
            setResult(10068, dataIntent);
        }

        // The results are set before super.finish() so that they are delivered with it.
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded for every request so the share library can complete its own flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Handled before the null-data check, so it runs even when the returning screen sent no
        // data.
        if (requestCode == 30000) {
            // 判断是否打开通知
            boolean hasOpen = NotificationManagerCompat.from(TankeApplication.getInstance()).areNotificationsEnabled();

            if (hasOpen) {
                EventTracker.logEventWithParams("pushopensuccess", new HashMap<String, String>() {{
                    put("Source", "系列文加入书架");
                }});
            }

            // The donation is requested only while the stored amount is above 0. On success the
            // toast shows that amount and then the amount is reset to 0, so a later return with
            // notifications on grants nothing more.
            if (hasOpen && AppPrefs.getNoticeOpenDonation() > 0) {
                SubscriptionApi3.donateCoins(new ResponseCallback<String>() {
                    // Errors are ignored, and the stored amount stays as it was.
                    @Override
                    public void onError(HttpException e, String errorMsg) {

                    }

                    @Override
                    public void onResponse(Result<String> result) {
                        if (result != null && result.data != null) {
                            JSONObject jsonObject = JSON.parseObject(result.data);
                            // A reply without the "success" key, or with it false, leaves the
                            // stored amount for a later try.
                            if (jsonObject.containsKey("success")) {
                                boolean isDonate = jsonObject.getBooleanValue("success");
                                if (isDonate) {
                                    CommonUtils.showShortToast("通知打开成功\n读点币+" + AppPrefs.getNoticeOpenDonation());
                                    AppPrefs.setNoticeOpenDonation(0);
                                }
                            }
                        }
                    }
                });
            }
        }

        // Both branches below read extras, so without data nothing more is done.
        if (data == null) {
            return;
        }

        if (requestCode == 10002) {
            // Keys missing from the result fall back to -1 and to the current time, and finish()
            // then sends those values on.
            lastReadId = data.getIntExtra("lastReadId", -1);
            lastReadTime = data.getLongExtra("lastReadTime", System.currentTimeMillis());

            if (data.hasExtra("lastReadTitle")) {
                lastReadTitle = data.getStringExtra("lastReadTitle");
            }
        }

        // Checks resultCode, not requestCode, so it applies to any screen that returns 10002.
        if (resultCode == 10002) {
            int subId = 0;

            if (data.hasExtra("articleId")) {
                // Read as a string and converted with CommonUtils.parseIntSafe; subId stays 0 when
                // the key is missing.
                subId = CommonUtils.parseIntSafe(data.getExtras().getString("articleId"));// articleId
            }

            if (data.hasExtra("singleLookCount")) {
                int singLookCount = data.getExtras().getInt("singleLookCount");
            }

            int singleRenewCount = 0;
            if (data.hasExtra("singleReactionCount")) {
                singleRenewCount = data.getExtras().getInt("singleReactionCount");
            }

            int singleCommentCount = 0;
            if (data.hasExtra("singleCommentCount")) {
                singleCommentCount = data.getExtras().getInt("singleCommentCount");
            }

            int isAttention = 0;
            if (data.hasExtra("attentionChange")) {
                isAttention = data.getExtras().getInt("attentionChange");
            }

            // The counts and the attention change default to 0 when absent. They are handed to the
            // fragment for the item whose id is subId.
            if (fragment != null) {
                ((SubjectInfoPageFgm)fragment).refreshItemState(subId, singleRenewCount, singleCommentCount, isAttention);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters. initData looks up the fragment container that initView's layout
        // provides, and refreshTheme tints rootView and calls the fragment, both of which are set
        // by the two steps before it.
        initView();
        initData();
        initListener();
        refreshTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the theme only if it changed while another screen was in front.
        refreshThemeIfChanged();

        // 统计工作
        EventTracker.logEventWithParams("PV", new HashMap<String, String>() {{
            put("Location", "系列文主页访问次数");
        }});
    }
}
