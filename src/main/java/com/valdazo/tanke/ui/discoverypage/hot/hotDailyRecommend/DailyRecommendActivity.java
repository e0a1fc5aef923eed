/*
 * Shows the daily recommendation page: a collapsing header with today's date and a blurred cover
 * image, above a list of recommended articles. onCreate binds and sizes the views, hooks the
 * collapse listener, applies theme colours, and only then requests the data from DiscoveryApi. The
 * response callback parses the JSON, puts the first cover into the header, builds the article list
 * and hands it to a RelatedArticlesAdapter through setupRecycler. As the header collapses, the nav
 * bar fades from transparent to opaque. The adapter's "more" action sends a local broadcast and
 * closes the page.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotDailyRecommend;

import app.util.ContentTextHelper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.RecommendArticle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage1.bottom.RelatedArticleState;
import com.valdazo.tanke.ui.detailpage1.bottom.RelatedArticlesAdapter;

import api.ResponseCallback;
import api.Result;

import app.api.DiscoveryApi;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpException;

import toast.ToastUtils;

/**
 * 每日推荐 Activity
 */
public class DailyRecommendActivity extends ActivityBase {

    public LinearLayout navBarLayout;
    public LinearLayout navBackLayout;
    public RelativeLayout rootLayout;
    public ImageView navBackIcon;
    public RecyclerView recyclerView;

    public AppBarLayout appBarLayout;
    public RelativeLayout headerLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public View headerMask;
    public ImageView headerImage;
    public TextView monthText;
    public TextView dayText;
    public TextView weekText;
    public FrameLayout loadingLayout;

    public RelatedArticlesAdapter adapter;
    public RelatedArticleState dataSource;
    public List<RecommendArticle> articles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_recommend);
        // initView must run first, because initListener, refreshTheme and the response callback
        // all use the fields it assigns; initData runs last so the views exist before any answer
        // arrives.
        initView();
        initListener();
        refreshTheme();
        initData();
    }

    private void initView() {
        ImmersionBar.with(this)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
        navBarLayout = (LinearLayout) findViewById(R.id.ll_nav_bar);
        navBackLayout = (LinearLayout) findViewById(R.id.ll_nav_back);
        rootLayout = (RelativeLayout) findViewById(com.ixberel.ixberel.R.id.rl_root);
        navBackIcon = (ImageView)findViewById(R.id.iv_nav_back);
        recyclerView = (RecyclerView) findViewById(R.id.rv_daily_recommend);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.ctl);
        headerMask = findViewById(R.id.header_mask);
        headerImage = (ImageView) findViewById(R.id.iv_header);
        monthText = (TextView) findViewById(R.id.tv_month);
        dayText = (TextView) findViewById(R.id.tv_day);
        weekText = (TextView) findViewById(R.id.tv_week);
        loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);

        RelativeLayout.LayoutParams navBarLayoutParams = (RelativeLayout.LayoutParams) navBarLayout.getLayoutParams();
        // The bar covers the status bar plus a 44dp row, and the top padding pushes its content
        // below the status bar. For example, a 72px status bar with 44dp = 132px at density 3
        // gives 204px.
        navBarLayoutParams.height = CommonUtils.getStatusBarHeight() + CommonUtils.dpToPx(44.0f);
        navBarLayout.setLayoutParams(navBarLayoutParams);
        navBarLayout.setPadding(0, CommonUtils.getStatusBarHeight(), 0, 0);

        FrameLayout.LayoutParams headerLayoutParams = (FrameLayout.LayoutParams) headerImage.getLayoutParams();
        // Keeps the header image at a 414:260 width-to-height ratio of the screen width; a
        // 1080px-wide screen gives 1080*260/414f ≈ 678.26, truncated to 678.
        headerLayoutParams.height = (int) (CommonUtils.getScreenWidth(this) * 260 / 414f);
        headerImage.setLayoutParams(headerLayoutParams);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so March reads 2 and is shown as 3.
        monthText.setText("日/" + (calendar.get(Calendar.MONTH) + 1) + "月");
        dayText.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        weekText.setText(TimeUtils.getTodayWeekdayName() + " · 每日20篇");

    }

    private void initListener() {
        navBackLayout.setOnClickListener(this::onBackClicked);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The fade completes over this distance, 166dp less the status bar height; at
                // density 3 with a 72px status bar, that is 498 - 72 = 426px.
                int maxScroll = CommonUtils.dpToPx(166.0f) - CommonUtils.getStatusBarHeight();

                // verticalOffset is 0 when the header is fully expanded and grows negative as it
                // collapses; an offset of -213 against 426 gives a ratio of 0.5.
                float ratio = Math.abs(verticalOffset) * 1.0f / maxScroll;

                // Clamped so the alpha below never exceeds 255 once the scroll passes maxScroll.
                if (ratio > 1) ratio = 1.0f;

                // Alpha follows the ratio (0.5 gives 127) over dark grey 25,25,25 at night or
                // white by day, so the bar blends into the themed background.
                int color = Color.argb((int) (ratio * 255), ThemeManager.isNightTheme ? 25 : 255, ThemeManager.isNightTheme ? 25 : 255, ThemeManager.isNightTheme ? 25 : 255);
                navBarLayout.setBackgroundColor(color);
                if (!ThemeManager.isNightTheme) {
                    // Only the day theme switches the status bar to dark icons, once the bar is
                    // mostly white (ratio above 0.75); at night the light icons stay readable on
                    // the dark bar.
                    ImmersionBar.with(DailyRecommendActivity.this).statusBarDarkFont(ratio > 0.75, 0.2f).init();
                }
                if (ratio >= 0.75) {
                    navBackIcon.setImageResource(R.drawable.icon_return_grey);
                } else {
                    navBackIcon.setImageResource(R.drawable.icon_return);
                }
            }
        });
    }

    private void refreshTheme() {
        rootLayout.setBackgroundColor(ContentTextHelper.getWhiteColor());
        // The header background uses a dark grey at night and opaque white by day, so it matches
        // the root background.
        headerLayout.setBackground(
                ThemeManager.createGradientDrawable(
                        Color.parseColor(ThemeManager.isNightTheme ? "#222222" : "#ffffffff"),
                        0,
                        0.0f,
                        GradientDrawable.Orientation.BOTTOM_TOP
                )
        );

    }

    private void initData() {
        DiscoveryApi.getEverydayRecommend(new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> response) {
                // The page may have been closed before the answer came; Glide refuses a destroyed
                // activity.
                if (isDestroyed()) {
                    return;
                }
                // The loading cover is hidden for any response that reaches a live page, including
                // an unsuccessful one.
                loadingLayout.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response.data);
                // A missing, unparsable or false "success" flag stops here, so the list is never
                // set up and stays blank.
                if (jsonObject == null || !jsonObject.containsKey("success") || !jsonObject.getBooleanValue("success")) {
                    return;
                }

                JSONArray coverArray = jsonObject.getJSONArray("cover");
                // Only the first cover entry is used; extra entries are ignored.
                if (coverArray != null && coverArray.size() > 0) {
                    ImageAttach coverBean = coverArray.getObject(0, ImageAttach.class);
                    bindCover(coverBean);
                }

                if (jsonObject.containsKey("item")) {
                    JSONArray itemArray = jsonObject.getJSONArray("item");
                    if (itemArray != null && itemArray.size() > 0) {
                        // articles is created only when "item" holds at least one entry; otherwise
                        // it stays null and setupRecycler still passes that null on.
                        articles = new ArrayList<>();
                        for (int i = 0; i < itemArray.size(); i++) {
                            RecommendArticle article = new RecommendArticle(itemArray.getJSONObject(i));
                            articles.add(article);
                        }
                    }
                }

                setupRecycler();
            }

            @Override
            public void onError(HttpException error, String content) {
                // Failure also removes the loading cover, then reports a network error in a toast.
                loadingLayout.setVisibility(View.GONE);
                ToastUtils.show(DailyRecommendActivity.this, getString(R.string.network_exception));
            }
        });
    }

    public final void bindCover(ImageAttach coverBean) {
        // A null bean or an empty URL leaves the header image as the layout defines it.
        if (coverBean == null) return;
        String coverUrl = coverBean.getUrl();
        if (!TextUtils.isEmpty(coverUrl)) {
            // Loads the blurred variant of the cover URL, and falls back to the default cover
            // drawable if the load fails.
            Glide.with(this).load(ContentTextHelper.getBlurredImageUrl(coverUrl)).error(R.drawable.res_dialogs_default_cover_bg).into(headerImage);
        }
    }

    // ------------------------ 点击事件 ------------------------

    public final void onBackClicked(View v) {
        finish();
    }

    /**
     * Creates a fresh state and adapter on each call, wrapping whatever articles holds at that
     * moment.
     */
    public final void setupRecycler() {
        dataSource = new RelatedArticleState();
        dataSource.setArticles(articles);
        adapter = new RelatedArticlesAdapter(this, dataSource);
        // Stable ids let RecyclerView treat the adapter's item ids as item identity across data
        // changes.
        adapter.setHasStableIds(true);
        // 点击回调：跳转到推荐 Tab
        adapter.setMoreListener(() -> gotoRecommendTab());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void gotoRecommendTab() {
        // 发送广播，跳转到推荐 Tab
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(new Intent("goto_recommend_tab"));
        finish();
    }

}
