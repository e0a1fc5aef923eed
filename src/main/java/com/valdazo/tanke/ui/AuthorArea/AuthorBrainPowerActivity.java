/*
 * Shows an author tools screen with a list of author libraries that can be followed or unfollowed,
 * rows that open the ad benefit and gift pages, and an optional per-article paid-reading row.
 * Library data arrives through onDataSuccessGet, is mapped to template items and handed to a new
 * adapter in dealWithNetData, while clicks look up the parallel libraries list by position. Three
 * intent extras drive the pay row. The article id turns it on, and in deferred mode the coin
 * amount is kept in stashedPayCoinNum, passed to the setting screen, received back in
 * onActivityResult and returned to the caller instead of being loaded from the server. Follow
 * changes go through FollowController and come back through onSubjectSuccess, which updates the
 * last tapped row.
 */
package com.valdazo.tanke.ui.AuthorArea;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AuthorLibrariesModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.mypage.AppreciateActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.templateitemview.AbstractTemplateRvAdapter;
import com.valdazo.tanke.widget.templateitemview.TemplateRVAdapter;
import com.valdazo.tanke.widget.templateitemview.TemplateViewFetchThird;

import api.ResponseCallback;
import api.Result;

import app.api.AuthorApi;
import app.api.DislikeDataCallback;
import app.api.PaymentApi;
import app.follow.FollowController;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.Navigator;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dialog.ActionSheet;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import template.AuthorLibraryItemMapper;
import template.TemplateItem;

import subscription.SubjectCallback;

/**
 * Acts as its own data callback, adapter click and bind listener, and follow result callback, so
 * every network and UI result lands on this activity.
 */
public class AuthorBrainPowerActivity extends SwipeBackActivity implements DislikeDataCallback, AbstractTemplateRvAdapter.OnItemClickListener,
        AbstractTemplateRvAdapter.OnItemRefreshListener, SubjectCallback {
    /**
     * Rebuilt each time dealWithNetData runs, with its click and refresh callbacks pointing back
     * to this activity.
     */
    public AbstractTemplateRvAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Raw models in server order; onItemClick and onItemRefreshAfterBind index this list with the
     * adapter position.
     */
    public List<AuthorLibrariesModel> libraries;
    public LinearLayout rootLayout;
    public TextView payStatusText;

    /**
     * Template items shown by the adapter, one per non-null library model.
     */
    public List<TemplateItem> items;
    public TextView payDescText;
    public RelativeLayout adLayout;
    public RelativeLayout payLayout;
    public RelativeLayout giftLayout;
    public TextView creativeInspirationText;
    public TextView creationStrategyText;
    public TextView giftTitleText;
    public TextView giftDescText;
    public TextView adTitleText;
    public TextView adDescText;
    public View dividerItem;
    public ImageView adArrowImage;
    public ImageView giftArrowImage;
    public ImageView giftIconImage;
    public ImageView adIconImage;
    public ImageView payIconImage;
    public ImageView payArrowImage;
    /**
     * Library and view holder of the last follow button tapped. onSubjectSuccess writes the result
     * into these, so a later tap replaces the target.
     */
    public AuthorLibrariesModel selectedLibrary;
    public TemplateViewFetchThird.TemplateViewFetchThirdViewHolder selectedHolder;
    /**
     * Created lazily on the first follow button tap by a logged-in user.
     */
    public FollowController libraryPresenter;
    public UINavigationView navigationView;
    /**
     * Article id read from the intent. A value of 0 or less hides the pay row and makes
     * loadPayCoinStatus return without a request.
     */
    public long articlePayId = 0;
    /**
     * When true, the coin amount is kept locally and passed back through activity results rather
     * than read from the server.
     */
    public boolean deferSaveToArticleSubmit = false;
    /**
     * Coin amount held in deferred mode. -1 means nothing is stashed, and any value of 0 or less
     * shows an empty status.
     */
    public int stashedPayCoinNum = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_brain_power);
        useDefaultMasterPlate();
    }

    /**
     * Fetches the saved pay settings for articlePayId and updates the pay row. The response body
     * is parsed as JSON, and only a present coinNum key changes the views; parse errors and
     * request errors leave the row as it was.
     */
    public final void loadPayCoinStatus() {
        if (articlePayId <= 0) return;
        PaymentApi.getPaySettings(articlePayId, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                try {
                    JSONObject obj = JSON.parseObject(result.data);
                    if (obj != null && obj.containsKey("coinNum")) {
                        int payCoinNum = obj.getIntValue("coinNum");
                        // The callback may run off the main thread, so the view update is posted
                        // with runOnUiThread.
                        runOnUiThread(() -> updateCoinViews(payCoinNum));
                    }
                } catch (Exception ignored) {}
            }

            @Override
            public void onError(HttpException error, String msg) {
                // failures are ignored
            }

            // Picks one of two fixed descriptions by whether the amount is positive. For example,
            // 12 shows "12" at 17 dp in dark green, while 0 clears the status text.
            private void updateCoinViews(int payCoinNum) {
                payDescText.setText(payCoinNum > 0 ? "已开启单篇付费" : "设置后可以通过文章获得付费收益");
                if (payCoinNum > 0) {
                    String coinStr = String.valueOf(payCoinNum);
                    SpannableString ss = new SpannableString(coinStr + "");
                    ss.setSpan(new AbsoluteSizeSpan(17, true), 0, coinStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(ThemeManager.darkGreen), 0, coinStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    payStatusText.setText(ss);
                } else {
                    payStatusText.setText("");
                }
            }
        });
    }

    /**
     * Opens the pay setting screen for this article. In deferred mode it also passes the current
     * stash and waits for a result under request code 40010, which onActivityResult matches;
     * otherwise the screen starts without a result.
     */
    public final void startArticlePaySetting() {
        Intent intent = new Intent(AuthorBrainPowerActivity.this, ArticlePaySettingActivity.class);
        intent.putExtra("articlePayId", articlePayId);
        if (deferSaveToArticleSubmit) {
            intent.putExtra("deferSaveToArticleSubmit", true);
            intent.putExtra("initialStashedCoinNum", stashedPayCoinNum);
            startActivityForResult(intent, 40010);
        } else {
            CommonUtils.startActivitySafely(intent);
        }
    }

    /**
     * Uses the same formatting as the server path but reads the stash; -1 and 0 both clear the
     * text.
     */
    public final void showStashedCoinNum() {
        if (stashedPayCoinNum > 0) {
            String coinStr = String.valueOf(stashedPayCoinNum);
            SpannableString ss = new SpannableString(coinStr + "");
            ss.setSpan(new AbsoluteSizeSpan(17, true), 0, coinStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ThemeManager.darkGreen), 0, coinStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            payStatusText.setText(ss);
        } else {
            payStatusText.setText("");
        }
    }

    /**
     * Builds a new adapter over items each time data arrives and attaches it with a vertical
     * layout manager.
     */
    @Override
    public void dealWithNetData() {
        super.dealWithNetData();

        adapter = new TemplateRVAdapter(items, TankeApplication.getInstance());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemRefreshListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initCurrentData() {
        super.initCurrentData();
        // Results come back through onDataSuccessGet or onFailed on this activity.
        AuthorApi.fetchAuthorLibrariesData(this);

    }

    @Override
    public void initCurrentListener() {
        super.initCurrentListener();

    }

    @Override
    public void initCurrentLocalData() {
        super.initCurrentLocalData();
        // Both lists start empty and are only appended to by onDataSuccessGet.
        items = new ArrayList<>();
        libraries = new ArrayList<>();
    }

    @Override
    public void initCurrentView() {
        super.initCurrentView();
        navigationView = findViewById(R.id.unv_author_brain);
        recyclerView = findViewById(R.id.rv_author_brain);
        rootLayout = findViewById(R.id.ll_author_brain_root);
        adLayout = findViewById(R.id.rl_ad);
        giftLayout = findViewById(R.id.rl_gift);
        adDescText = findViewById(R.id.tv_ad_desc);
        adTitleText = findViewById(R.id.tv_ad_title);
        creationStrategyText = findViewById(R.id.tv_creation_strategy);
        creativeInspirationText = findViewById(R.id.tv_creative_inspiration);
        giftDescText = findViewById(R.id.tv_gift_desc);
        giftTitleText = findViewById(R.id.tv_gift_title);
        adArrowImage = findViewById(R.id.iv_arrow_ad);
        giftArrowImage = findViewById(R.id.iv_arrow_gift);
        dividerItem = findViewById(R.id.divider_item);
        giftIconImage = findViewById(R.id.iv_icon_gift);
        adIconImage = findViewById(R.id.iv_icon_ad);
        // Logged-out users are sent to login instead of the ad benefit page; the pay and gift rows
        // follow the same rule.
        adLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (UserInfo.getInstance().isLogin()) {
                    Navigator.openAdBenefit(AuthorBrainPowerActivity.this);
                } else {
                    Navigator.openLoginOrOneTap(AuthorBrainPowerActivity.this);
                }
            }
        });

        // Pay row
        payLayout = findViewById(R.id.rl_pay);
        payStatusText = findViewById(R.id.tv_pay_status);
        payDescText = findViewById(R.id.tv_pay_desc);
        payArrowImage = findViewById(R.id.iv_arrow_pay);
        payIconImage = findViewById(R.id.iv_icon_pay);

        // Read extras; show pay row if articlePayId > 0 and user is logged in
        articlePayId = getIntent().getLongExtra("articlePayId", 0L);
        deferSaveToArticleSubmit = getIntent().getBooleanExtra("deferSaveToArticleSubmit", false);
        stashedPayCoinNum = getIntent().getIntExtra("stashedPayCoinNum", -1);
        // Both conditions are needed to show the row. For example, id 88 while logged out hides
        // the row and its divider.
        boolean canShowPay = articlePayId > 0 && UserInfo.getInstance().isLogin();
        if (canShowPay) {
            payLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.divider_pay).setVisibility(View.VISIBLE);
            // A deferred stash is shown instead of the server value so an unsaved amount is not
            // replaced; without a stash the saved value is loaded.
            if (deferSaveToArticleSubmit && stashedPayCoinNum != -1) {
                showStashedCoinNum();
            } else {
                loadPayCoinStatus();
            }
        } else {
            payLayout.setVisibility(View.GONE);
            findViewById(R.id.divider_pay).setVisibility(View.GONE);
        }

        payLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (UserInfo.getInstance().isLogin()) {
                    startArticlePaySetting();
                } else {
                    Navigator.openLoginOrOneTap(AuthorBrainPowerActivity.this);
                }
            }
        });

        giftLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (UserInfo.getInstance().isLogin()) {
                    CommonUtils.startActivitySafely(new Intent(AuthorBrainPowerActivity.this, AppreciateActivity.class));
                } else {
                    Navigator.openLoginOrOneTap(AuthorBrainPowerActivity.this);
                }
            }
        });

        navigationView.getCenterText().setText(R.string.author_brain_power);
        navigationView.getIvLeftBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initIntentData() {
        super.initIntentData();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
        if (data != null) {

            // The value under this key is cast unchecked to a list of library models.
            List<AuthorLibrariesModel> librariesData = (List<AuthorLibrariesModel>) data.get("getAuthorsLibrariesData");
            if (librariesData != null) {

                // items gets one entry per non-null model, while libraries receives the list as
                // given.
                for (AuthorLibrariesModel bean : librariesData) {
                    if (bean != null) {
                        items.add(AuthorLibraryItemMapper.toTemplateItem(bean));
                    }
                }
                libraries.addAll(librariesData);
            }
            // Runs even when the key is missing, so an empty adapter is still attached.
            dealWithNetData();
        }

    }

    @Override
    public void onFailed(int method_id) {

    }

    /**
     * Reapplies colours and day or night drawables for every row; the pay row's label and
     * description are looked up by id here.
     */
    @Override
    public void refreshCurrentTheme() {
        super.refreshCurrentTheme();

        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        creativeInspirationText.setTextColor(ContentTextHelper.getLightTextColor());
        creationStrategyText.setTextColor(ContentTextHelper.getLightTextColor());


        creativeInspirationText.setBackgroundColor(ContentTextHelper.getCommentBgColor());
        creationStrategyText.setBackgroundColor(ContentTextHelper.getCommentBgColor());


        giftTitleText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        adTitleText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        giftDescText.setTextColor(ContentTextHelper.getMinorTextColor());
        adDescText.setTextColor(ContentTextHelper.getMinorTextColor());

        giftLayout.setBackgroundColor(ContentTextHelper.getInputBgColor());
        adLayout.setBackgroundColor(ContentTextHelper.getInputBgColor());

        adArrowImage.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_gengduo_night : R.drawable.icon_gengduo);
        giftArrowImage.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_gengduo_night : R.drawable.icon_gengduo);
        payArrowImage.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_gengduo_night : R.drawable.icon_gengduo);
        adIconImage.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_ad_benefit_night : R.drawable.icon_ad_benefit);
        giftIconImage.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_liwu_night : R.drawable.icon_liwu);
        dividerItem.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());

        payLayout.setBackgroundColor(ContentTextHelper.getInputBgColor());
        ((TextView) findViewById(R.id.tv_pay_label)).setTextColor(ContentTextHelper.getSecondaryTextColor());
        ((TextView) findViewById(R.id.tv_pay_desc)).setTextColor(ContentTextHelper.getMinorTextColor());
        payStatusText.setTextColor(ContentTextHelper.getMinorTextColor());
        findViewById(R.id.divider_pay).setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
        ThemeManager.applyImageFilter(payIconImage);

    }

    @Override
    public void reloadAllPageData() {
        super.reloadAllPageData();
    }

    @Override
    public void onItemClick(int position, Map extraParam) {
        // Opens the subject page for the tapped library, passing its id and recommendation source.
        // Positions past the end of libraries are ignored.
        if (libraries != null && position < libraries.size()) {
            AuthorLibrariesModel bean = libraries.get(position);
            if (bean != null) {
                Intent subjectInfoIntent = new Intent(this, SubjectInfoPageActivity.class);
                subjectInfoIntent.putExtra("subjectInfoPageObjectId", bean.getsId());
                subjectInfoIntent.putExtra("rcmdSource", bean.getRcmdSource());
                startActivity(subjectInfoIntent);
            }
        }
    }

    /**
     * Runs after each bind to set the follow button state from isAdd and wire its click. Only
     * holders of the fetch-third template type are handled.
     */
    @Override
    public void onItemRefreshAfterBind(RecyclerView.ViewHolder itemViewHolder, int position) {
        if (itemViewHolder instanceof TemplateViewFetchThird.TemplateViewFetchThirdViewHolder) {
            TemplateViewFetchThird.TemplateViewFetchThirdViewHolder viewHolder = (TemplateViewFetchThird.TemplateViewFetchThirdViewHolder) itemViewHolder;
            if (libraries != null && libraries.size() > position) {
                AuthorLibrariesModel library = libraries.get(position);
                if (library != null) {
                    // isAdd 1 shows the followed state; any other value shows not followed.
                    CommonUtils.setShelfState(viewHolder.dealText, library.getIsAdd() == 1);
                    viewHolder.dealText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserInfo.getInstance().isLogin())
                            {
                                // Remembered so onSubjectSuccess can update this row once the
                                // request returns.
                                selectedHolder = viewHolder;
                                selectedLibrary = library;
                                if (libraryPresenter == null) {
                                    libraryPresenter = new FollowController(AuthorBrainPowerActivity.this);
                                }
                                int subjectId = library.getsId();
                                // isAdd 0 sends a follow request, isAdd 1 asks through an action
                                // sheet first, and any other value does nothing.
                                if (library.getIsAdd() == 0) {
                                    if (libraryPresenter != null) {
                                        libraryPresenter.followSubjectRequest(subjectId, UserInfo.getInstance().userId, library.getSubjectName(),library.getAuthorName(), true, AuthorBrainPowerActivity.this);
                                    }
                                } else if (library.getIsAdd() == 1) {
                                    ActionSheet.show(AuthorBrainPowerActivity.this, new ActionSheet.ChoiceClickListener() {
                                        @Override
                                        public void onChoiceClick(int index) {
                                            // Only choice index 1 removes the follow; other
                                            // choices close the sheet with no change.
                                            if (index == 1) {
                                                if (libraryPresenter != null) {
                                                    libraryPresenter.removeFollow(subjectId, false, AuthorBrainPowerActivity.this);
                                                }
                                            }
                                        }
                                    }, new String[] {});
                                }
                            }
                            else {
                                Navigator.openLoginOrOneTap(AuthorBrainPowerActivity.this);
                            }

                        }
                    });
                }
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Handles only the pay setting result. The new stash is shown and set as this screen's own
     * result, so the screen that opened it receives the amount too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 40010 && data != null && data.hasExtra("stashedPayCoinNum")) {
            stashedPayCoinNum = data.getIntExtra("stashedPayCoinNum", -1);
            showStashedCoinNum();
            Intent result = new Intent();
            result.putExtra("stashedPayCoinNum", stashedPayCoinNum);
            setResult(Activity.RESULT_OK, result);
        }
    }

    /**
     * Reloads the saved amount on each return to the screen, such as after a non-deferred pay
     * setting, unless a deferred stash must be kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (deferSaveToArticleSubmit && stashedPayCoinNum != -1) return;
        loadPayCoinStatus();
    }

    @Override
    public void onSubjectError(boolean isAdd, int code, int subjectId) {

    }

    /**
     * Writes the new state into the last tapped library and its button; onSubjectError leaves both
     * unchanged.
     */
    @Override
    public void onSubjectSuccess(boolean isAdd) {
        if (selectedLibrary != null) {
            selectedLibrary.setIsAdd(isAdd ? 1 : 0);
        }
        if (selectedHolder != null) {
            CommonUtils.setShelfState(selectedHolder.dealText, isAdd);
        }
    }
}
