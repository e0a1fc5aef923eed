/*
 * Builds a contribution screen with three writing tiles (series, short story, dialogs), two
 * management rows with work and draft counts, two horizontal activity galleries and agreement
 * links. onCreate finds the views, then builds the rows, then loads data: cached page text from
 * AppPrefs is handed to HotKeysModel.parseHomeData with this activity as listener, and loadHome
 * then asks for fresh data. Results arrive in onGetHotKeysListSuccess, which fills the counts and
 * galleries, or in onGetHotKeysListError. Theme repainting depends on the isNeedToRefreshTheme
 * flag, which a local broadcast sets and refreshCastTheme clears. The dataReady and hotKeysStatus
 * fields decide whether the dialogs tile may open its detail page.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.discoverypage.hot.hotActivities.HotActivityGalleryAdapter;
import com.valdazo.tanke.ui.discoverypage.hot.hotCopyrights.CopyRightsAdapter;
import com.valdazo.tanke.ui.mywritepage.DraftManager;
import com.valdazo.tanke.ui.mywritepage.MyDraftActivity;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;
import com.valdazo.tanke.ui.saowen.classify.classifyresult.ClassIfyResultRecycleView;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import app.config4.AppConfig;
import app.model2.Activity2;
import app.model2.ActivityCard;
import app.model2.EventTracker;
import app.model2.UrlRoute;
import app.search.HotKeysModel;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

@Deprecated
public class ContributeActivity extends SwipeBackActivity implements View.OnClickListener, HotKeysModel.HotKeysHomeListener {
    /**
     * Management rows built by initItems, in label order: index 0 is works and index 1 is drafts,
     * and onGetHotKeysListSuccess writes counts by that same index.
     */
    public ArrayList<MinePageItem> mineItems;
    public DraftManager mineHelper;
    /**
     * Last dialogInfoStatus from a successful load; while dataReady is true, a value of 1 makes
     * the dialogs tile ignore taps.
     */
    public int hotKeysStatus;
    public HotKeysModel contributePresenter;
    /**
     * Set true in initData and on success, and false on error; when false, the dialogs tile checks
     * the per-user flag saved in AppPrefs instead of hotKeysStatus.
     */
    public boolean dataReady;
    /**
     * Kept in a field so onDestroy can unregister the same instance that registerThemeBroadcast
     * registered.
     */
    public BroadcastReceiver themeReceiver;
    public RelativeLayout seriesWriteLayout, storyWriteLayout, dialogsWriteLayout;
    public TextView dialogsWriteTv, storyWriteTv, seriesWriteTv;
    public ImageView seriesWritePic, storyWritePic, dialogsWritePic;
    public TextView seriesTips, storyTips, dialogsTips;
    public ArrayList<ActivityCard> hotActivities;
    public ArrayList<Activity2> copyRights; // 版权活动
    public LinearLayout itemGroupLayout, rootSecondLayout;
    public RelativeLayout titleActivityLayout, copyrightTitleLayout;
    public LinearLayout hotActivityLayout, copyrightLayout;
    /**
     * draftCountView points at the count label of the last management row, assigned in initItems;
     * it stays null when the row container is missing, and refreshDraftCount then does nothing.
     */
    public TextView titleView, copyrightTitleView, draftCountView;
    public UINavigationView navigationView;
    public LinearLayout agreementLayout;
    public TextView vipAgreementView, storyAgreementView;
    public TextView computerContributeView;
    public UserInfo userInfo;
    public View greenShapeView, copyrightGreenShape;
    /**
     * True at creation and after a theme broadcast; refreshCastTheme repaints only while it is
     * true, so repeated onResume calls do no work.
     */
    public boolean isNeedToRefreshTheme;
    public HotActivityGalleryAdapter hotActivityAdapter;
    public CopyRightsAdapter copyRightsAdapter;
    public ClassIfyResultRecycleView hotActivityRecycler, copyrightRecycler;
    public LinearLayout writeOutLayout, writeGroupLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initItems, initData and initListener, which read the views it
        // assigns; initItems runs before requestData so a load result finds rows to fill.
        super.onCreate(savedInstanceState);
        mineHelper = new DraftManager(this);
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false,
                false);
        setContentView(R.layout.activity_contribute);
        // Setting the flag before refreshCastTheme at the end of onCreate makes the first paint
        // happen here; by the first onResume the flag is already false.
        isNeedToRefreshTheme = true;
        registerThemeBroadcast();
        initView();
        initItems();
        initData();
        requestData();
        initListener();
        refreshCastTheme();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy so it is not left registered with
        // the LocalBroadcastManager after the activity is gone.
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        }
        super.onDestroy();
    }

    /**
     * Creates one MinePageItem per label and adds it to itemGroupLayout. With two labels, i = 1 is
     * the last one, so the drafts row hides its divider and provides draftCountView. If
     * itemGroupLayout is null, mineItems stays empty and later loops skip the rows.
     */
    public void initItems() {
        mineItems = new ArrayList();
        List<String> mineItemTips = new ArrayList();
        mineItemTips.add(getString(R.string.works_manage));
        mineItemTips.add(getString(R.string.draft_manage));

        if (itemGroupLayout != null) {
            for (int i = 0; i < mineItemTips.size(); i++) {
                MinePageItem item = new MinePageItem(this);
                item.getMine_manager_title().setText(mineItemTips.get(i));
                mineItems.add(item);
                if (i == mineItemTips.size() - 1) {
                    item.getV_divid_line().setVisibility(View.GONE);
                    draftCountView = item.getMine_manager_num();
                }
                // Copies the loop index into a final local so the anonymous listener can capture
                // it; row 0 opens MyDraftActivity with type 1 and row 1 with type 0.
                final int itemIndex = i;
                item.getMine_manager_button().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ContributeActivity.this, MyDraftActivity.class);
                        switch (itemIndex) {
                            case 0:
                                intent.putExtra("type", 1);
                                CommonUtils.startActivitySafely(intent);
                                break;
                            case 1:
                                intent.putExtra("type", 0);
                                CommonUtils.startActivitySafely(intent);
                                break;
                        }
                    }
                });
                itemGroupLayout.addView(item);
            }
        }
    }

    /**
     * The three tiles, both agreement links and the web-address label all go through onClick; only
     * the navigation bar's left button has its own listener, which closes the screen.
     */
    public void initListener() {
        storyWriteLayout.setOnClickListener(this);
        seriesWriteLayout.setOnClickListener(this);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialogsWriteLayout.setOnClickListener(this);
        vipAgreementView.setOnClickListener(this);
        storyAgreementView.setOnClickListener(this);
        computerContributeView.setOnClickListener(this);
    }

    public void initData() {
        // dataReady starts true, and hotKeysStatus starts at 0, so before any response the dialogs
        // tile opens its detail page.
        dataReady = true;
        if (contributePresenter == null) {
            contributePresenter = new HotKeysModel();
        }
        // Cached page data is parsed at once so the screen can show last-known content before
        // loadHome answers; a blank cache skips parsing.
        String pageData = AppPrefs.getContributePageData();
        if (!StringUtils.isBlank(pageData)) {
            contributePresenter.parseHomeData(pageData, this);
        }
        navigationView.getCenterText().setText(getString(R.string.contribute));
        // Both lists are set to new empty lists after the cached parse.
        hotActivities = new ArrayList<>();
        copyRights = new ArrayList<>();
        userInfo = UserInfo.getInstance();
        seriesTips.setText(R.string.series_contribute_tips);
        storyTips.setText(R.string.short_story_contribute_tips);
        dialogsTips.setText(R.string.dialogs_contribute_tips);
        setupWebLink();
    }

    /**
     * Assigns every view field by id, wraps both agreement titles in 《》 brackets, and warns with a
     * toast when there is no network; requestData still runs in that case.
     */
    public void initView() {
        seriesWriteLayout = find(R.id.series_write_layout);
        storyWriteLayout = find(R.id.story_write_layout);
        writeOutLayout = find(R.id.write_out_layout);
        seriesWriteTv = find(R.id.series_write_tv);
        storyWriteTv = find(R.id.story_write_tv);
        navigationView = find(R.id.uv_contribute_page);
        itemGroupLayout = find(R.id.ll_contribute_item_group);
        rootSecondLayout = find(R.id.ll_contribute_root_second);
        copyrightLayout = find(R.id.ll_copyright_activity);
        copyrightTitleLayout = find(R.id.rl_copyright_title);
        copyrightGreenShape = find(R.id.v_copyright_green_shape);
        // 热门活动标题
        titleView = find(R.id.tv_title);
        hotActivityRecycler = find(R.id.rv_hot_activity);
        hotActivityLayout = find(R.id.ll_hot_activity);
        titleActivityLayout = find(R.id.rl_title_activity);
        greenShapeView = find(R.id.v_green_shape);
        copyrightTitleView = find(R.id.tv_copyright_title);
        copyrightRecycler = find(R.id.rv_copyright_activity);
        dialogsWriteTv = find(R.id.dialogs_write_tv);
        dialogsWriteLayout = find(R.id.dialogs_write_layout);
        vipAgreementView = find(R.id.vip_agreement);
        storyAgreementView = find(R.id.story_agreement);
        agreementLayout = find(R.id.agreement_layout);
        storyAgreementView.setText("《" + getString(R.string.writer_service_protocols) + "》");
        vipAgreementView.setText("《" + getString(R.string.vip_witer_service_protocal) + "》");
        seriesWritePic = find(R.id.series_write_pic);
        storyWritePic = find(R.id.story_write_pic);
        dialogsWritePic = find(R.id.dialogs_write_pic);
        seriesTips = find(R.id.series_tips);
        storyTips = find(R.id.story_tips);
        dialogsTips = find(R.id.dialogs_tips);
        computerContributeView = find(R.id.tv_computer_contribute);

        // The offline check only shows the toast and changes no state.
        if (!CommonUtils.isNetworkAvailable()) {
            CommonUtils.showShortToast(getString(R.string.contribute_no_internet_tips));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch compares the clicked view by identity with the stored view fields.
        if (v == storyWriteLayout) {
            startWriting();
            EventTracker.logEvent(TankeApplication.instance(), "event_1094");
        } else if (v == seriesWriteLayout) {
            openSeriesDetail();
        } else if (v == vipAgreementView) {
            Intent i = new Intent(this, UserProtocolActivity.class);
            i.putExtra("title", R.string.vip_witer_service_protocal);
            i.putExtra("url", "https://m.storyapp.example/vip_submission_agreement.html");
            CommonUtils.startActivitySafely(i);
        } else if (v == storyAgreementView) {
            Intent i = new Intent(this, UserProtocolActivity.class);
            i.putExtra("title", R.string.writer_service_protocols);
            i.putExtra("url", getString(R.string.settings_author_protocol_url));
            CommonUtils.startActivitySafely(i);
        } else if (v == dialogsWriteLayout) {
            EventTracker.logEvent(this, "event_937");

            // With dataReady true, a last status of 1 blocks navigation. After an error, the flag
            // saved for the current user id decides instead. Example: a success with
            // dialogInfoStatus 1 stores true, a later error sets dataReady false, and the saved
            // true still blocks the tap.
            if (dataReady) {
                if (hotKeysStatus == 1) {
                    return;
                }
            } else {
                boolean dialogInfoFlag = AppPrefs.getDialogInfoFlag(UserInfo.getInstance().userId);
                if (dialogInfoFlag) {
                    return;
                }
            }
            Intent detailIntent = new Intent(this, DetailActivity.class);
            // The article id comes from the "appConfiger" preferences under "dialogsContributeId",
            // with 0 when the key is absent.
            detailIntent.putExtra("articleId", AppPrefs.getNamedPrefs("appConfiger").getInt("dialogsContributeId", 0));
            detailIntent.putExtra("appSceneType", 236);
            startActivity(detailIntent);
        } else if (v == computerContributeView) {
            // Puts a fixed web address on the clipboard as plain text with no label, then confirms
            // with a long toast.
            ClipboardManager myClipboard;
            myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText(null, "www.storyapp.example");
            myClipboard.setPrimaryClip(myClip);
            CommonUtils.showLongToast("复制成功");
        }
    }

    /**
     * Opens the series detail page with the contribute id that AppConfig gives after
     * resetInstance. It uses the same articleType 1 and appSceneType 236 extras as hot-activity
     * clicks.
     */
    public final void openSeriesDetail(){
        Intent intent = new Intent(this,DetailActivity.class);
        AppConfig.getInstance().resetInstance();
        intent.putExtra("articleId",AppConfig.getInstance().getContributeIdValue());
        intent.putExtra("articleType", 1);
        intent.putExtra("appSceneType", 236);

        EventTracker.logEvent(this,"event_2038");

        CommonUtils.startActivitySafely(intent);
    }

    private void openLoginPage() {
        Navigator.openLoginOrOneTap(this);
    }

    /**
     * Opens the writing screen only for a logged-in user, tagging the launch with whereFrom 2;
     * otherwise it goes to the login flow.
     */
    public final void startWriting() {
        if (CommonUtils.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(this, MyWriteActivity.class);
            intent.putExtra("whereFrom", 2);
            startActivity(intent);
        } else {
            openLoginPage();
        }
    }

    @Override
    public void onGetHotKeysListSuccess(ArrayList<ActivityCard> hotActivities, ArrayList<Activity2> copyRights, int mArticlecount, int mDraftCount, int dialogInfoStatus) {
        dataReady = true;
        this.copyRights = copyRights;
        this.hotActivities = hotActivities;
        hotKeysStatus = dialogInfoStatus;
        AppPrefs.setDialogInfoFlag(UserInfo.getInstance().userId, dialogInfoStatus == 1 ? true : false);
        if (mineItems != null) {
            for (int i = 0; i < mineItems.size(); i++) {
                MinePageItem item = mineItems.get(i);
                if (item != null) {
                    switch (i) {
                        case 0:
                            item.getMine_manager_num().setText(String.valueOf(mArticlecount));
                            break;
                        case 1:
                            // Row 1 first shows mDraftCount. Both counts are then saved through
                            // UserInfo, and refreshDraftCount replaces the label with
                            // getTotalDraftCount, so that result is what stays visible.
                            item.getMine_manager_num().setText(String.valueOf(mDraftCount));
                            if (userInfo == null) {
                                userInfo = UserInfo.getInstance();
                            }
                            userInfo.draftCount = mDraftCount;
                            userInfo.articlecount = mArticlecount;
                            AppLog.info("draft", "get draft count + local = " + userInfo.draftCount);
                            userInfo.saveToDB();
                            refreshDraftCount();
                            break;
                    }
                }
            }
        }

        // 显示版权活动
        if (this.copyRights != null && this.copyRights.size() == 0) {
            copyrightLayout.setVisibility(View.GONE);
        } else {
            copyrightLayout.setVisibility(View.VISIBLE);
            copyRightsAdapter = new CopyRightsAdapter(this, this.copyRights);
            copyRightsAdapter.setItemClickListener(new HotActivityGalleryAdapter.KeywordClickListener() {
                @Override
                public void onKeywordClick(String url) {
                    if (!StringUtils.isBlank(url)) {
                        // A blank URL is ignored; any other URL is routed through UrlRoute with
                        // scene 227.
                        new UrlRoute(url).navigate(ContributeActivity.this, 227);
                    }
                }
            });
            LinearLayoutManager copyRightManager = new LinearLayoutManager(this);
            copyRightManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            copyrightRecycler.setLayoutManager(copyRightManager);
            copyrightRecycler.setAdapter(copyRightsAdapter);
        }
        // 显示热门活动
        if (this.hotActivities != null && this.hotActivities.size() == 0) {
            hotActivityLayout.setVisibility(View.GONE);
        } else {
            hotActivityLayout.setVisibility(View.VISIBLE);
            hotActivityAdapter = new HotActivityGalleryAdapter(this, this.hotActivities);
            hotActivityAdapter.setItemClickListener(new HotActivityGalleryAdapter.ArticleClickListener() {
                @Override
                public void onArticleClick(int articleId) {
                    // An article id of 0 is ignored, so cards without an id do nothing when
                    // tapped.
                    if (articleId != 0) {
                        Intent intent = new Intent();
                        intent.putExtra("articleId", articleId);
                        intent.putExtra("articleType", 1);
                        intent.putExtra("appSceneType", 236);
                        intent.setClass(ContributeActivity.this, DetailActivity.class);
                        startActivity(intent);
                    }
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            hotActivityRecycler.setLayoutManager(layoutManager);
            hotActivityRecycler.setAdapter(hotActivityAdapter);
        }
    }

    @Override
    public void onGetHotKeysListCancel() {

    }

    @Override
    public void onGetHotKeysListError(int type) {
        // Clearing dataReady moves the dialogs tile onto the saved per-user flag. Type 0 shows a
        // retry toast, 5003 triggers the application's logout alert, and other types do nothing.
        dataReady = false;
        switch (type) {
            case 0:
                Toast.makeText(this, "网络请求错误，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 5003:
                TankeApplication.instance().logoutAlert(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The draft count is redrawn on every return to the screen; the theme repaints only if a
        // broadcast set the flag in the meantime.
        refreshDraftCount();
        refreshCastTheme();
    }

    public void refreshDraftCount() {
        // Re-reads the UserInfo singleton so the total reflects counts saved elsewhere, such as by
        // onGetHotKeysListSuccess.
        userInfo = UserInfo.getInstance();
        if (draftCountView != null) {
            draftCountView.setText(String.valueOf(userInfo.getTotalDraftCount(this)));
        }
    }

    /**
     * Applies the ThemeManager colours and drawables to titles, tiles, backgrounds, rows and
     * agreement text, and asks both gallery adapters to rebind their items. It runs only when
     * isNeedToRefreshTheme is true and then clears the flag.
     */
    public void refreshCastTheme() {
        if (isNeedToRefreshTheme) {
            if (copyrightTitleView != null) {
                copyrightTitleView.setTextColor(ThemeManager.subTextDarkGray);
            }
            if (titleView != null) {
                titleView.setTextColor(ThemeManager.subTextDarkGray);
            }

            seriesWriteLayout.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.textColorFFto2B, ThemeManager.zeroValue, 0, CommonUtils.dpToPx(4.0F)));
            storyWriteLayout.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.textColorFFto2B, ThemeManager.zeroValue, 0, CommonUtils.dpToPx(4.0F)));
            dialogsWriteLayout.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.textColorFFto2B, ThemeManager.zeroValue, 0, CommonUtils.dpToPx(4.0F)));

            dialogsWriteTv.setTextColor(ThemeManager.textBlack);
            storyWriteTv.setTextColor(ThemeManager.textBlack);
            seriesWriteTv.setTextColor(ThemeManager.textBlack);

            navigationView.refreshTheme();
            rootSecondLayout.setBackgroundColor(ThemeManager.underBgGray);
            hotActivityLayout.setBackgroundColor(ThemeManager.bgWhite);
            copyrightLayout.setBackgroundColor(ThemeManager.bgWhite);

            // The adapters exist only after a successful load, hence the null checks; notifying
            // them makes visible cards rebind with the new colours.
            if (copyRightsAdapter != null) {
                copyRightsAdapter.notifyDataSetChanged();

            }
            if (hotActivityAdapter != null) {
                hotActivityAdapter.notifyDataSetChanged();
            }
            if (mineItems != null) {
                for (MinePageItem item : mineItems) {
                    item.applyTheme();
                }
            }
            if (greenShapeView != null) {
                greenShapeView.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
            }
            if (copyrightGreenShape != null) {
                copyrightGreenShape.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
            }
            // The flag is cleared before the remaining repaint steps, which still run in this same
            // call.
            isNeedToRefreshTheme = false;
            if (agreementLayout != null) {
                agreementLayout.setBackgroundColor(ThemeManager.bgWhite);
            }

            vipAgreementView.setTextColor(ThemeManager.subTextLightGray);
            storyAgreementView.setTextColor(ThemeManager.subTextLightGray);
            seriesTips.setTextColor(ThemeManager.textColor89to66);
            dialogsTips.setTextColor(ThemeManager.textColor89to66);
            storyTips.setTextColor(ThemeManager.textColor89to66);
            computerContributeView.setTextColor(ThemeManager.textColor89to66);

            updateWriteIcons();
        }
    }

    /**
     * The receiver only sets isNeedToRefreshTheme; the repaint itself waits for the next
     * refreshCastTheme call, normally from onResume.
     */
    public void registerThemeBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        themeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (themeReceiver != null && context != null) {
                    isNeedToRefreshTheme = true;
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter);
    }

    /**
     * Creates the presenter if initData has not already done so, then starts the home load with
     * this activity receiving the callbacks.
     */
    public void requestData() {
        if (contributePresenter == null) {
            contributePresenter = new HotKeysModel();
        }
        contributePresenter.loadHome(this);
    }

    /**
     * Needs mine_web to be at least seven characters long, because setSpan rejects a start past
     * the text length. For a 20-character string, characters 7 to 19 are coloured.
     */
    public final void setupWebLink() {
        String prefix = getString(R.string.mine_web);
        SpannableString webLink = new SpannableString(prefix);
        // colour everything after the first seven characters as a link
        webLink.setSpan(new ForegroundColorSpan(Color.parseColor("#4195e3")), 7, webLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        computerContributeView.setText(webLink);
    }

    /**
     * 夜间白天模式调整
     */
    public final void updateWriteIcons() {
        // Called at the end of refreshCastTheme, so the icons switch between day and night only
        // when a repaint actually runs.
        if (ThemeManager.isNightTheme) {
            seriesWritePic.setImageResource(R.drawable.icon_lianzaitougao_night);
            storyWritePic.setImageResource(R.drawable.icon_duanpiantougao_night);
            dialogsWritePic.setImageResource(R.drawable.icon_mojutougao_night);
        } else {
            seriesWritePic.setImageResource(R.drawable.icon_lianzaitougao);
            storyWritePic.setImageResource(R.drawable.icon_duanpiantougao);
            dialogsWritePic.setImageResource(R.drawable.icon_mojutougao);
        }
    }
}
