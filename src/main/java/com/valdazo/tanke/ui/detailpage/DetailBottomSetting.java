/*
 * Builds the reader's bottom settings panel. It inflates one layout into itself, binds its buttons
 * and seek bar, and forwards taps to a ReaderCallback listener, which must be set before most
 * actions do anything. An article passed to bindArticle drives the labels for collecting, shelf,
 * download, chapter navigation and read mode, and the theme strip is rebuilt from themes that
 * UserSession loads asynchronously. The font-size and background-image sub-panels are further
 * instances of this same class: each is created lazily, placed in llInnerMenuRoot and trimmed by
 * setDialogDisplayType. Collect and shelf actions change the UI first and then send requests whose
 * callbacks confirm the change or roll it back.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONException;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.detailpage1.theme.ThemeDetailItem;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageLoader;
import com.valdazo.tanke.ui.mypage.ReportActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;

import api.Result;
import api.ResponseCallback;

import app.api.FavoriteApi;
import app.api.ReportApi;
import app.config4.ActivityStack;
import app.config4.UserSession;
import dialog.ActionSheet;
import app.follow.FollowController;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.model2.ReportGroup;
import app.model2.ReportItem;
import app.model2.ReportParser;
import app.reader.ReaderCallback;
import toast.ToastUtils;
import app.util.Analytics;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.ColorTransitions;
import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.Navigator;
import app.util.ThemeManager;

import subscription.SubjectCallback;
import subscription.SubscriptionCallback;

import theme.ThemeItemCallback;
import theme.ThemeLoader;
import theme.ThemeModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpException;

/**
 * The class is its own listener for animations, clicks, subscription and subject-follow results,
 * and theme item taps, so one instance holds all the state those callbacks read and write.
 */
public class DetailBottomSetting extends RelativeLayout implements Animation.AnimationListener, View.OnClickListener, SubscriptionCallback,
        SubjectCallback, ThemeItemCallback {

    /**
     * Values for dialogDisplayType, read by updateDialogLayout. MAIN keeps the font-size seek bar
     * and hides the theme strip, share row and settings row. SUB keeps the theme strip and hides
     * the seek bar, share row and settings row. Any other value hides the seek bar and theme strip
     * and turns the submit text into a cancel label.
     */
    public static final int DISPLAY_TYPE_MAIN = 0;
    public static final int DISPLAY_TYPE_SUB = 1;
    public static final int DISPLAY_TYPE_HIDDEN = 2;

    public Context context;
    /**
     * Set in init by casting the constructor's context, so every instance must be created with an
     * ActivityBase context; any other Context type throws ClassCastException during construction.
     */
    public ActivityBase activity;

    /**
     * Receives every user action. onClick returns at once while this is null, but the seek bar
     * change callback calls it without a check.
     */
    public ReaderCallback listener;
    public ArticleDetailData currentArticle;


    /**
     * Report object type. showReportMenu fixes it to 1 before it picks a report group, and
     * sendReportForItem sends it with the report.
     */
    public int objectType;

    /**
     * The day and night lists each start with a default entry added in buildThemeModels.
     * themeModelList holds a copy of whichever of the two is currently displayed.
     */
    public ArrayList<ThemeModel> dayModelList;
    public ArrayList<ThemeModel> nightModelList;
    public ArrayList<ThemeModel> themeModelList;
    public List<ReportItem> reportItems;
    /**
     * themeItemList is replaced on each buildThemeItems call. themeDetailItems collects the same
     * item views across calls and is emptied only by clearThemeItems.
     */
    public List<ThemeDetailItem> themeItemList;
    public ArrayList<ThemeDetailItem> themeDetailItems;

    /**
     * Report names in reverse order of reportItems. sendReportForItem maps a sheet index back to
     * an item by matching these names, not by position.
     */
    public String[] reportItemNames;
    public int animState = 0;  // 0: hidden; 1: hiding; 2: shown; 3: showing;
    /**
     * Both bar animations use this instance as their listener, and onAnimationStart and
     * onAnimationEnd tell them apart by reference.
     */
    public Animation bottomBarInAnim;
    public Animation bottomBarOutAnim;
    public Animation nightSwitchOutAnim;
    public Animation nightSwitchInAnim;
    public Animation nightSwitchDisappearAnim;

    /**
     * Re-entry guard for switchThemeMode.
     */
    public boolean isSwitchingTheme = false;

    public ThemeDetailItem selectedThemeItem;
    /**
     * Resource id of the theme to mark as selected when items are built; 0 matches the default day
     * and night entries.
     */
    public int selectedThemeId;

    // init
    public ImageView ivNightSwitch;
    public LinearLayout llNightSwitch;
    public TextView tvNightSwitch;

    public ConstraintLayout menuBgLayout;
    public TextView tvSmallText;
    public TextView tvBigText;
    public AppCompatSeekBar textSizeSeekBar;

    public LinearLayout llCollectButton;
    public ImageView ivCollectionStar;
    public TextView tvCollectionDesc;
    public TextView tvDownloadDesc;
    public TextView tvMenuReport;
    public TextView tvPageRead;

    public LinearLayout llSeriesBg;
    public LinearLayout llLastChapter;
    public TextView tvLastChapter;
    public LinearLayout llNextChapter;
    public TextView tvNextChapter;
    public TextView tvProgress;

    public ImageView seekBarBackImg;

    public LinearLayout llThemeContent;
    public HorizontalScrollView hsvThemeDialog;
    public HorizontalScrollView hsSettingRoot;
    public LinearLayout llDownloadButton;
    public LinearLayout llReportButton;
    public LinearLayout llSwitchPageButton;
    public ImageView ivArticleReport;
    public ImageView ivArticleDownload;
    public ImageView ivArticleSwitch;

    public LinearLayout llArticleFontSize;
    public ImageView ivArticleFontSize;
    public TextView tvArticleFontSize;

    public LinearLayout llArticleBackImg;
    public TextView tvArticleBackImg;
    public ImageView ivArticleBackImg;

    public LinearLayout llArticleDanping;
    public ImageView ivArticleDanping;
    public TextView tvArticleDanping;

    public LinearLayout llInnerMenuRoot;
    public TextView tvSubmit;
    public View backCoverView;

    public LinearLayout llSwitchPageAlt;
    public LinearLayout llReportAlt;
    public LinearLayout llDownloadAlt;
    public LinearLayout llCollectionAlt;
    public View dividerView;

    public RelativeLayout rlShareWeChat;
    public RelativeLayout rlCollectionRoot;
    public RelativeLayout rlDownloadRoot;
    public RelativeLayout rlReportRoot;
    public RelativeLayout rlArticleFontSizeRoot;
    public RelativeLayout rlArticleDanpingRoot;
    public RelativeLayout rlArticleBackImgRoot;
    public RelativeLayout rlSwitchPageRoot;

    public ShareDialog shareDialog;
    public BottomBarLayout bottomBarLayout;
    public LinearLayout llShareRoot;
    /**
     * Starts from AppPrefs. refreshUi reloads it, updateReadModeIcon renders it, and the
     * switch-page button passes it to changeReadMode.
     */
    public int readMode = AppPrefs.getReadMode();

    /**
     * Child panels of this same class, created on first use by showInnerMenu and shown inside
     * llInnerMenuRoot. The two flags record which child is open so setMenuVisible can close it
     * before closing this panel.
     */
    public DetailBottomSetting fontSizeMenu;
    public DetailBottomSetting backImgMenu;
    public boolean fontSizeMenuShown;
    public boolean innerMenuShown;

    /**
     * Dan-ping toggle state, read from AppPrefs when the panel is created and written back on each
     * toggle in onClick.
     */
    public boolean danpingOn = AppPrefs.isDanPing();

    public String sourceTag = "";
    public int backgroundColor;

    public LinearLayout llDislike;  // 反馈
    public RelativeLayout rlDislikeRoot;
    public TextView tvDislike;
    public ImageView ivArticleDislike;


    /**
     * Seek bar position. refreshUi resets it to ThemeManager.fontSizeIndex, and the small and big
     * text buttons step it down or up by one.
     */
    public int progressValue;
    public FollowController shelfManager;
    public SeriesPageLoader seriesPage;

    public View mockNavBarView;

    /**
     * Source-only annotation for ints meant to be one of the DISPLAY_TYPE constants. It declares
     * no allowed values and is not kept past compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogDisplayType {
    }

    /**
     * Stores the type and immediately hides the sections that type does not need. The hides are
     * never undone in this class, so calling it again with a different type only hides more.
     */
    public void setDialogDisplayType(@DialogDisplayType int displayType) {
        dialogDisplayType = displayType;
        updateDialogLayout();
    }

    /**
     * Defaults to 0, DISPLAY_TYPE_MAIN. updateDialogLayout runs only from setDialogDisplayType, so
     * a panel that never gets that call keeps all of its sections.
     */
    public int dialogDisplayType;

    /**
     * The order matters: init inflates and binds the views, initData starts loading themes, and
     * bindListeners attaches listeners to views init must already have found. Only this
     * constructor records a menu click event, and showInnerMenu uses it for child panels, so
     * creating each child records one as well.
     */
    public DetailBottomSetting(Context context) {
        super(context);
        this.context = context;
        init();
        initData();
        bindListeners();
        EventTracker.trackMenuClick(0);
    }

    /**
     * Same setup as the one-argument constructor but without the click event; Android uses this
     * form when the view is inflated from XML.
     */
    public DetailBottomSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        initData();
        bindListeners();
    }

    public DetailBottomSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
        initData();
        bindListeners();
    }

    /**
     * The bottom bar needs the same callback, and the cast means the listener must be a
     * DetailActivity. A null listener is stored but not forwarded, so the bottom bar keeps
     * whatever listener it had before.
     */
    public void setListener(ReaderCallback listener) {
        this.listener = listener;
        if (listener != null) {
            bottomBarLayout.setListener((DetailActivity) listener);
        }
    }

    public void initData() {
        loadThemeList();
    }

    public void bindListeners() {
        // A tap that reaches this view itself, rather than one of its clickable children, is
        // forwarded to the listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHiddenActivity();
                }
            }
        });

        ivNightSwitch.setOnClickListener(this);

        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.changeTextSize(progress);
            }
        });

        llCollectButton.setOnClickListener(this);

        llDownloadButton.setOnClickListener(this);

        llReportButton.setOnClickListener(this);

        llSwitchPageButton.setOnClickListener(this);

        llLastChapter.setOnClickListener(this);

        llNextChapter.setOnClickListener(this);

        tvSmallText.setOnClickListener(this);

        tvBigText.setOnClickListener(this);

        llArticleFontSize.setOnClickListener(this);

        llArticleDanping.setOnClickListener(this);

        llArticleBackImg.setOnClickListener(this);

        tvSubmit.setOnClickListener(this);

        backCoverView.setOnClickListener(this);

        llDislike.setOnClickListener(this);

    }

    public final void loadThemeList() {
        // The result arrives later through the callback. On error the lists stay as they were, so
        // the strip keeps what was built last, or stays empty on the first load.
        UserSession.getInstance().loadThemes(new ThemeLoader.ThemeLoadCallback() {
            @Override
            public void onSuccess(ArrayList<ThemeModel> themeInfoArrayList) {
                buildThemeModels(themeInfoArrayList);
            }

            @Override
            public void onError(int statusCode) {
            }
        });
    }

    /**
     * Rebuilds both lists from scratch, each starting with a default entry, then sorts the loaded
     * themes by type: 1 goes to day and 2 to night. Null entries and other types are dropped. For
     * input [day A, night B, type 3 C], day becomes [default, A] and night becomes [default, B].
     * After this runs, refreshThemeList finds at least one entry in either list.
     */
    public final void buildThemeModels(ArrayList<ThemeModel> themeModelArrayList) {
        ThemeModel themeModelDef = new ThemeModel();
        themeModelDef.setName("");
        themeModelDef.setRId(0);
        themeModelDef.setType(1);

        getDayModelList().clear();
        getDayModelList().add(themeModelDef);

        ThemeModel themeModeDefNight = new ThemeModel();
        themeModeDefNight.setName("");
        themeModeDefNight.setRId(0);
        themeModeDefNight.setType(2);

        getNightModelList().clear();
        getNightModelList().add(themeModeDefNight);

        if (themeModelArrayList != null && themeModelArrayList.size() > 0) {
            for (ThemeModel model : themeModelArrayList) {
                if (model != null) {
                    if (model.getType() == 1) {
                        getDayModelList().add(model);
                    } else if (model.getType() == 2) {
                        getNightModelList().add(model);
                    }
                }
            }
        }
        refreshThemeList();
    }

    /**
     * Lazy getters, so the lists exist and can be cleared or read before any theme has loaded.
     */
    public ArrayList<ThemeModel> getDayModelList() {
        if (dayModelList == null)
            dayModelList = new ArrayList<>();
        return dayModelList;
    }

    public ArrayList<ThemeModel> getNightModelList() {
        if (nightModelList == null)
            nightModelList = new ArrayList<>();
        return nightModelList;
    }

    public ArrayList<ThemeModel> getThemeModelList() {
        if (themeModelList == null)
            themeModelList = new ArrayList<>();
        return themeModelList;
    }

    public final void refreshThemeList() {
        // Picks the list for the current mode and marks the entry whose resource id equals that of
        // the current theme.
        if (ThemeManager.isNightTheme) {
            setThemeList(getNightModelList(), ThemeManager.loadCurrentTheme(false).getRId());
        } else {
            setThemeList(getDayModelList(), ThemeManager.loadCurrentTheme(false).getRId());
        }
    }

    public final void setThemeList(ArrayList<ThemeModel> themeModelArrayList, int selectedId) {
        // Replaces the displayed strip: the old item views, copies and selection are cleared
        // before the new list is copied in, the id stored and the items rendered.
        if (themeModelArrayList == null || themeModelArrayList.size() > 0) {
            clearThemeItems();
            getThemeModelList().addAll(themeModelArrayList);
            selectedThemeId = selectedId;
            buildThemeItems(getThemeModelList());
        }
    }

    public final void buildThemeItems(ArrayList<ThemeModel> themeModelList) {
        // Item views need a context to be created, so nothing is built without one.
        if (getContext() == null) {
            return;
        }

        themeItemList = new ArrayList<>();

        // Padding spaces the items. The first item gets a fixed 16dp on the left, every later item
        // gets half the item width on the left, and every item gets half on the right. With
        // itemWidth 40px, two neighbours sit 20 + 20 = 40px apart.
        int paddingLeft, paddingRight, itemWidth = UserSession.getInstance().getItemWidth();
        if (themeModelList != null && themeModelList.size() > 0) {
            for (int index = 0; index < themeModelList.size(); index++) {
                ThemeModel model = themeModelList.get(index);
                if (index == 0) {
                    paddingLeft = CommonUtils.dpToPx(16);
                } else {
                    paddingLeft = itemWidth / 2;
                }
                paddingRight = itemWidth / 2;
                ThemeDetailItem item = new ThemeDetailItem(getContext(), paddingLeft, paddingRight);
                item.applyTheme();
                themeItemList.add(item);
                // Created on first use; it keeps every item added since the last clearThemeItems.
                if (themeDetailItems == null) {
                    themeDetailItems = new ArrayList<>();
                }
                themeDetailItems.add(item);
                if (llThemeContent != null)
                    llThemeContent.addView(item);
                // The matching item is marked and remembered so onThemeSelected can unmark it
                // later. If several items match, the last one is remembered.
                if (selectedThemeId == model.getRId()) {
                    item.setSelect(true);
                    selectedThemeItem = item;
                }
                item.setData(model);

                // Each item reports taps back to onThemeSelected on this panel.
                item.setClickListener(this);


            }
        }
    }

    /**
     * Drops the selection, the item views and the model copy, so that a rebuild does not stack new
     * items after the old ones.
     */
    public final void clearThemeItems() {
        selectedThemeItem = null;
        if (llThemeContent != null) {
            llThemeContent.removeAllViews();
        }
        if (themeDetailItems != null && themeDetailItems.size() > 0) {
            for (ThemeDetailItem item : themeDetailItems) {
            }
            themeDetailItems.clear();
        }
        if (themeModelList != null) {
            themeModelList.clear();
        }
    }


    /**
     * v is the root passed to inflate, which is this view itself, so the findViewById calls
     * further down search the same tree. The Alt fields look up the same ids as the main buttons
     * and therefore point at the same views.
     */
    public void bindViews(View v) {
        ivNightSwitch = CommonUtils.findView(v, R.id.iv_night_switch);
        llNightSwitch = CommonUtils.findView(v, R.id.ll_night_switch);
        tvNightSwitch = CommonUtils.findView(v, R.id.tv_night_switch);

        menuBgLayout = CommonUtils.findView(v, R.id.ll_menu_moresetting_bg);

        tvSmallText = CommonUtils.findView(v, R.id.tv_small_text);
        tvBigText = CommonUtils.findView(v, R.id.tv_big_text);
        textSizeSeekBar = CommonUtils.findView(v, R.id.skb_text_change);

        llCollectButton = CommonUtils.findView(v, R.id.ll_collection);
        ivCollectionStar = CommonUtils.findView(v, R.id.iv_collection_star);
        tvCollectionDesc = CommonUtils.findView(v, R.id.tv_collection_desc);
        tvDownloadDesc = CommonUtils.findView(v, R.id.tv_downLoad_desc);
        tvMenuReport = CommonUtils.findView(v, R.id.tv_menu_report);
        tvPageRead = CommonUtils.findView(v, R.id.tvPageRead);

        llSeriesBg = CommonUtils.findView(v, R.id.ll_series_bg);
        llLastChapter = CommonUtils.findView(v, R.id.ll_last_chapter);
        llNextChapter = CommonUtils.findView(v, R.id.ll_next_chapter);
        tvProgress = CommonUtils.findView(v, R.id.tv_progress);
        tvLastChapter = CommonUtils.findView(v, R.id.tv_last_chapter);
        tvNextChapter = CommonUtils.findView(v, R.id.tv_next_chapter);
        llThemeContent = CommonUtils.findView(v, R.id.ll_theme_content);

        llDownloadButton = CommonUtils.findView(v, R.id.ll_download);

        llReportButton = CommonUtils.findView(v, R.id.ll_report);
        llSwitchPageButton = CommonUtils.findView(v, R.id.ll_switch_page);

        ivArticleReport = CommonUtils.findView(v, R.id.iv_article_report);
        ivArticleDownload = CommonUtils.findView(v, R.id.iv_article_download);
        ivArticleSwitch = CommonUtils.findView(v, R.id.iv_article_switch);

        llShareRoot = CommonUtils.findView(v, R.id.ll_share_root);

        seekBarBackImg = CommonUtils.findView(v, R.id.skb_text_change_back_img);

        hsvThemeDialog = CommonUtils.findView(v, R.id.hsv_theme_dialog);
        hsSettingRoot = CommonUtils.findView(v, R.id.hs_setting_root);

        llArticleFontSize = CommonUtils.findView(v, R.id.ll_article_font_size);
        ivArticleFontSize = CommonUtils.findView(v, R.id.iv_article_font_size);
        tvArticleFontSize = CommonUtils.findView(v, R.id.tv_article_font_size);

        llArticleBackImg = CommonUtils.findView(v, R.id.ll_article_back_img);
        tvArticleBackImg = CommonUtils.findView(v, R.id.tv_article_back_img);
        ivArticleBackImg = CommonUtils.findView(v, R.id.iv_article_back_img);

        llArticleDanping = CommonUtils.findView(v, R.id.ll_article_danping);
        ivArticleDanping = CommonUtils.findView(v, R.id.iv_article_danping);
        tvArticleDanping = CommonUtils.findView(v, R.id.tv_article_danping);

        llInnerMenuRoot = CommonUtils.findView(v, R.id.ll_inner_menu_root);

        tvSubmit = CommonUtils.findView(v, R.id.tv_second_setting_submit);

        backCoverView = CommonUtils.findView(v, R.id.v_back_cover_black_setting);

        llSwitchPageAlt = CommonUtils.findView(v, R.id.ll_switch_page);
        llReportAlt = CommonUtils.findView(v, R.id.ll_report);
        llDownloadAlt = CommonUtils.findView(v, R.id.ll_download);
        llCollectionAlt = CommonUtils.findView(v, R.id.ll_collection);
        dividerView = CommonUtils.findView(v, R.id.v_divide_line_mean_setting);


        rlShareWeChat = CommonUtils.findView(v, R.id.rl_share_weichat_friend);
        rlCollectionRoot = CommonUtils.findView(v, R.id.rl_collection_root);
        rlDownloadRoot = CommonUtils.findView(v, R.id.rl_download_root);
        rlReportRoot = CommonUtils.findView(v, R.id.rl_report_root);
        rlArticleFontSizeRoot = CommonUtils.findView(v, R.id.rl_article_font_size_root);
        rlArticleDanpingRoot = CommonUtils.findView(v, R.id.rl_article_danping_root);
        rlArticleBackImgRoot = CommonUtils.findView(v, R.id.rl_article_back_img_root);
        rlSwitchPageRoot = CommonUtils.findView(v, R.id.rl_switch_page_root);

        llDislike = (LinearLayout) findViewById(R.id.ll_dislike);
        rlDislikeRoot = (RelativeLayout) findViewById(R.id.rl_dislike_root);
        ivArticleDislike = (ImageView) findViewById(R.id.iv_article_dislike);
        tvDislike = (TextView) findViewById(R.id.tv_menu_dislike);

        mockNavBarView = findViewById(R.id.view_mock_navigation_bar);

        // These calls use views found above, so they must follow the lookups; they show the saved
        // night-mode and dan-ping states.
        initSeekBarThumb();
        applyNightModeSwitch(ThemeManager.isNightTheme);


        updateDanpingState(danpingOn);
    }


    /**
     * 自定义滑动条样式
     */
    public final void initSeekBarThumb() {
        // Scales the thumb icon to a 30dp square, and the cast requires the resource to decode as
        // a BitmapDrawable. The 10dp thumb offset lets the thumb extend past the ends of the
        // track.
        Drawable bmpWordSetting = CommonUtils.getDrawable(R.drawable.icon_article_size_rate);
        int bmpSixe = CommonUtils.dpToPx(30);
        Bitmap btmMap = Bitmap.createScaledBitmap(((BitmapDrawable) bmpWordSetting).getBitmap(), bmpSixe,
                bmpSixe, true);
        Drawable drawableWords = new BitmapDrawable(CommonUtils.getResources(), btmMap);
        drawableWords.setBounds(0, 0, drawableWords.getIntrinsicWidth(), drawableWords.getIntrinsicHeight());
        if (null != textSizeSeekBar) {
            textSizeSeekBar.setThumb(drawableWords);
            textSizeSeekBar.setThumbOffset(CommonUtils.dpToPx(10));//设置滑块偏移量
        }
    }


    /**
     * Runs whenever the reader shows an article. It stores the article and tag, refreshes labels
     * and colours, and hands both to the bottom bar. A null article only stores the null and
     * leaves the screen unchanged.
     */
    public void bindArticle(ArticleDetailData currentArticle, String sourceTag) {
        this.sourceTag = sourceTag;
        this.currentArticle = currentArticle;
        if (this.currentArticle != null) {
            refreshUi();

            onReadModeChanged(this.currentArticle.getArticleType());

            applyThemeColors(false, false);

            if (bottomBarLayout != null) {
                bottomBarLayout.bindArticle(this.currentArticle, sourceTag);
            }

            // Picture sharing is hidden when isVip is 1 or the content type is 5, 6 or 8;
            // forwarding stays visible in every case.
            boolean isPrice = currentArticle.isVip == 1 || currentArticle.getContentType() == 6 || currentArticle.getContentType() == 5 || currentArticle.getContentType() == 8;
            if (shareDialog != null) {
                shareDialog.setForwardVisible(true);
                shareDialog.setPicVisible(true);
                if (isPrice) {
                    shareDialog.setPicVisible(false);
                }
            }
            if (this.ivArticleDislike != null) {
                // Only dislike state 1 shows the filled icon; any other value shows the empty one.
                if (currentArticle.getDislikeState() == 1) {
                    this.ivArticleDislike.setImageResource(R.drawable.icon_detail_setting_dislike_yes);
                } else {
                    this.ivArticleDislike.setImageResource(R.drawable.icon_detail_setting_dislike_no);
                }
            }
        }
    }


    /**
     * 反馈
     */
    private void showReportMenu() {
        // The report groups come from a JSON string stored under "report" in the "appConfiger"
        // preferences. With no stored string, or no group whose object type is 1, no sheet is
        // shown.
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("appConfiger", Context.MODE_PRIVATE);
        String reportJSONString = preferences.getString("report", null);
        if (reportJSONString != null) {
            this.objectType = 1;
            List<ReportGroup> reportGroups = new ReportParser(reportJSONString).getGroups();
            ReportGroup currentGroup = null;
            // The first group with the matching object type is used.
            for (ReportGroup group : reportGroups) {
                if (group.getObjectType() == objectType) {
                    currentGroup = group;
                    break;
                }
            }
            if (currentGroup != null) {
                ActionSheet.ChoiceClickListener menuClickListener = new ActionSheet.ChoiceClickListener() {

                    @Override
                    public void onChoiceClick(int index) {
                        sendReportForItem(index);
                    }

                };
                reportItems = currentGroup.getItems();
                reportItemNames = new String[reportItems.size()];

                // 名称倒序排列
                for (int i = reportItemNames.length - 1, j = 0; i >= 0; i--, j++) {
                    ReportItem item = reportItems.get(j);
                    reportItemNames[i] = item.getName();
                }
                ActionSheet.show(context, menuClickListener, reportItemNames);
            }
        }
    }

    /**
     * Index 0 is ignored. Index n is looked up as reportItemNames[n - 1] and matched by name, so
     * with names [C, B, A] index 1 selects item C. Every item carrying that name is sent. An item
     * whose count is 99 opens ReportActivity with the ids instead of reporting directly.
     */
    private void sendReportForItem(int index) {
        if (index != 0) {
            if (reportItems != null && currentArticle != null && context != null) {
                for (ReportItem item : reportItems) {
                    if (item.getName().equals(reportItemNames[index - 1])) {
                        int reportType = item.getCount();
                        if (reportType == 99) {
                            Intent intent = new Intent(context, ReportActivity.class);
                            intent.putExtra("objectId", (long) currentArticle.articleId);
                            intent.putExtra("objectType", objectType);
                            intent.putExtra("reportType", reportType);
                            CommonUtils.startActivitySafely(intent);
                        } else {
                            submitReport((long) currentArticle.articleId, objectType, reportType, item.getName());
                        }
                    }
                }
            }
        }
    }

    /**
     * 反馈失败或者成功提示
     */
    private void submitReport(long objectId, int objectType, int reportType, String reportName) {
        // Either outcome ends in a toast, and only while a context exists; nothing else changes.
        ReportApi.reportContent(objectId, objectType, reportType, reportName, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException httpException, String errorMsg) {
                if (context != null) {
                    ToastUtils.showToast(context, CommonUtils.getString(R.string.report_failure), ToastUtils.ToastType.Clear);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                if (context != null) {
                    ToastUtils.showToast(context, CommonUtils.getString(R.string.report_success), ToastUtils.ToastType.Clear);
                }
            }
        });
    }

    /**
     * Builds each child panel on first request and reuses it afterwards, so the article is bound
     * to a child only when it is created. The chosen child replaces whatever llInnerMenuRoot held,
     * is made visible, starts its show animation and is trimmed by setDialogDisplayType. For
     * HIDDEN or unknown values, only the container is made visible.
     */
    public final void showInnerMenu(int displayType) {
        llInnerMenuRoot.setVisibility(View.VISIBLE);

        switch (displayType) {
            case DISPLAY_TYPE_MAIN:
                if (fontSizeMenu == null) {
                    fontSizeMenu = new DetailBottomSetting(context);
                    fontSizeMenu.setListener(listener);
                    fontSizeMenu.bindArticle(currentArticle, sourceTag);
                }
                fontSizeMenu.menuBgLayout.setBackgroundColor(ThemeManager.textColorF4to22);

                // The height is 150dp plus the navigation bar height when a bar exists. At 3x
                // density with a 48px bar, that is 450 + 48 = 498px.
                ViewGroup.MarginLayoutParams lytParams = (ViewGroup.MarginLayoutParams) fontSizeMenu.menuBgLayout.getLayoutParams();
                int h = CommonUtils.dpToPx(150);
                int navigationBarH = 0;
                if (AppPrefs.isNavigationBarExist()) {
                    navigationBarH = CommonUtils.getNavigationBarHeight(context);
                }
                lytParams.height = h + navigationBarH;
                fontSizeMenu.menuBgLayout.setLayoutParams(lytParams);

                DetailBottomSetting targetView = fontSizeMenu;

                fontSizeMenuShown = true;
                if (targetView != null) {
                    targetView.applyThemeColors(false, false);
                    llInnerMenuRoot.removeAllViews();
                    llInnerMenuRoot.addView(targetView);
                    targetView.setVisibility(VISIBLE);
                    // false asks the child to show itself; it animates only while the child's
                    // animState is 0.
                    targetView.setMenuVisible(false);
                    targetView.setDialogDisplayType(displayType);
                }
                break;
            case DISPLAY_TYPE_SUB:
                if (backImgMenu == null) {
                    backImgMenu = new DetailBottomSetting(context);
                    backImgMenu.setListener(listener);
                    backImgMenu.bindArticle(currentArticle, sourceTag);
                }

                targetView = backImgMenu;

                // The existing items are re-themed because the mode may have changed since the
                // child was built.
                if (targetView.themeItemList != null) {

                    for (ThemeDetailItem detailItem : targetView.themeItemList) {
                        if (detailItem != null) {
                            detailItem.applyTheme();
                        }
                    }
                }

                innerMenuShown = true;
                if (targetView != null) {
                    targetView.applyThemeColors(false, false);
                    llInnerMenuRoot.removeAllViews();
                    llInnerMenuRoot.addView(targetView);
                    targetView.setVisibility(VISIBLE);
                    targetView.setMenuVisible(false);
                    targetView.setDialogDisplayType(displayType);
                }
                break;
            case DISPLAY_TYPE_HIDDEN:
                break;
            default:
                break;
        }
    }


    /**
     * For articles of type 2 the download button is removed. For other types the label and icon
     * follow downloadState, where only 1 counts as downloaded.
     */
    public void updateOfflineState(ArticleDetailData article) {
        if (article != null && tvDownloadDesc != null) {
            if (article.getArticleType() != 2) {
                if (article.getDownloadState() == 1) {
                    tvDownloadDesc.setText(R.string.menu_already_off_line);
                    ivArticleDownload.setImageResource(R.drawable.icon_yilixian);
                } else {
                    tvDownloadDesc.setText(R.string.menu_to_off_line);
                    ivArticleDownload.setImageResource(R.drawable.icon_lixian);
                }
                updateBottomStates();
            } else {
                llDownloadButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Content type 1 greys the download icon to 40% opacity and makes its label unclickable.
     * Nothing in this class reverses that for a later article.
     */
    public final void updateBottomStates() {
        if (currentArticle != null) {
            if (currentArticle.getContentType() == 1) {
                if (tvDownloadDesc != null) {
                    tvDownloadDesc.setClickable(false);
                }
                if (ivArticleDownload != null) {
                    ivArticleDownload.setAlpha(0.4f);
                }
            }
        }
    }

    /**
     * Only articles of type 2 use the shelf label. Shelf state 1 shows as added and any other
     * value as not added. The listener is told after each refresh, including refreshes triggered
     * by the subscription callbacks.
     */
    public void updateShelfState() {
        if (currentArticle != null && tvCollectionDesc != null) {
            if (currentArticle.getArticleType() == 2) {
                if (currentArticle.getShelfState() == 1) {
                    tvCollectionDesc.setText(R.string.added_to_shelf);
                    ivCollectionStar.setImageResource(R.drawable.icon_yijiaru);
                } else {
                    tvCollectionDesc.setText(CommonUtils.getString(R.string.add_to_shelf));
                    ivCollectionStar.setImageResource(R.drawable.icon_jiarushujia);
                }
                if (listener != null) {
                    listener.onSubscribeChange();
                }
            }
        }
    }

    private void onReadModeChanged(int articleType) {
    }

    /**
     * Forwards the position only to the selected theme item; with no item selected it does
     * nothing.
     */
    public void updateThemeItem(int position, boolean isScroll) {
        if (selectedThemeItem != null) {
            selectedThemeItem.showProgress(position, isScroll);
        }
    }

    /**
     * Re-reads the read mode and the font size index, then fills the labels from the current
     * article. Read modes 0 and 1 get their own text, and every other value shows the scroll text.
     */
    public void refreshUi() {
        if (currentArticle == null) {
            return;
        }
        progressValue = ThemeManager.fontSizeIndex;
        if (tvPageRead != null) {
            readMode = AppPrefs.getReadMode();
            if (readMode == 0) {
                tvPageRead.setText(R.string.page_read_mode);
            } else if (readMode == 1) {
                tvPageRead.setText(R.string.immersive_read_mode);
            } else {
                tvPageRead.setText(R.string.scroll_read_mode);
            }
        }

        if (ivCollectionStar != null && tvCollectionDesc != null) {
            // tvProgress is written inside this check without its own null test, so the layout
            // must provide it whenever the collection views exist.
            tvProgress.setText(String.format(CommonUtils.getString(R.string.detail_page_count_placeholder), currentArticle.orderNum,currentArticle.getBookId()));

            // Articles of other types show the collected state; type 2 shows the shelf state and
            // the next-chapter label instead.
            if (currentArticle.getArticleType() != 2) {
                ivCollectionStar.setImageDrawable(CommonUtils.getDrawable(currentArticle.isCollected() ? R.drawable.icon_yishoucang : ThemeManager.isNightTheme ? R.drawable.icon_shoucang : R.drawable.icon_shoucang));
                tvCollectionDesc.setText(currentArticle.isCollected() ? R.string.menu_already_collection : R.string.menu_to_collection);
            } else {
                ivCollectionStar.setVisibility(View.VISIBLE);
                updateShelfState();
                // When there is no next id (below 1), the label depends on isEnd being 0, 1 or 2.
                // With a next id it always offers the next chapter. Any other isEnd value leaves
                // the label as it was.
                switch (currentArticle.isEnd) {
                    case 0:
                        if (currentArticle.getNextId() < 1) {
                            tvNextChapter.setText(R.string.menu_to_be_continue);
                        } else {
                            tvNextChapter.setText(getResources().getString(R.string.menu_next_chapter));
                        }
                        break;
                    case 1:
                        if (currentArticle.getNextId() < 1) {
                            tvNextChapter.setText(getResources().getString(R.string.menu_over));
                        } else {
                            tvNextChapter.setText(getResources().getString(R.string.menu_next_chapter));
                        }
                        break;
                    case 2:
                        if (currentArticle.getNextId() < 1) {
                            tvNextChapter.setText(getResources().getString(R.string.menu_stop));
                        } else {
                            tvNextChapter.setText(getResources().getString(R.string.menu_next_chapter));
                        }
                        break;
                }
            }
        }
        // A changed progress calls onProgressChanged, and through it the listener's
        // changeTextSize.
        if (textSizeSeekBar != null) {
            textSizeSeekBar.setProgress(progressValue);
        }
    }

    /**
     * 根据原始数据, 刷新主题选择项UI
     */
    public void applyThemeColors(boolean anim, boolean refreshThemeList) {
        // anim chooses faded colour transitions over direct setTextColor calls, and
        // refreshThemeList additionally rebuilds the theme strip. init calls this before any
        // article or share dialog exists, so the article-dependent steps return early and the
        // share dialog branch is skipped.
        AppLog.info("refreshTheme", "moreSetting");
        // The download icon is reset to its not-downloaded image here, so updateOfflineState must
        // run after this to show a downloaded state.
        ivArticleDownload.setImageResource(R.drawable.icon_lixian);
        hsvThemeDialog.setBackgroundColor(ThemeManager.textColorF4to22);

        if (anim) {
            if (tvCollectionDesc != null) {
                ColorTransitions.fadeTextColor(tvCollectionDesc, ThemeManager.textBlack);
            }
            if (tvCollectionDesc != null) {
                ColorTransitions.fadeTextColor(tvDislike, ThemeManager.textBlack);
            }
            if (tvMenuReport != null) {
                ColorTransitions.fadeTextColor(tvMenuReport, ThemeManager.textBlack);
            }
            if (tvNightSwitch != null) {
                ColorTransitions.fadeTextColor(tvNightSwitch, ThemeManager.textBlack);
            }
            if (tvCollectionDesc != null) {
                ColorTransitions.fadeTextColor(tvCollectionDesc, ThemeManager.textBlack);
            }
            if (tvDownloadDesc != null) {
                ColorTransitions.fadeTextColor(tvDownloadDesc, ThemeManager.textBlack);
            }
            if (tvArticleFontSize != null) {
                ColorTransitions.fadeTextColor(tvArticleFontSize, ThemeManager.textBlack);
            }
            if (tvArticleDanping != null) {
                ColorTransitions.fadeTextColor(tvArticleDanping, ThemeManager.textBlack);
            }
            if (tvArticleBackImg != null) {
                ColorTransitions.fadeTextColor(tvArticleBackImg, ThemeManager.textBlack);
            }
            if (tvPageRead != null) {
                ColorTransitions.fadeTextColor(tvPageRead, ThemeManager.textBlack);
            }
        } else {
            if (tvCollectionDesc != null) {
                tvCollectionDesc.setTextColor(ThemeManager.textBlack);
            }
            if (tvMenuReport != null) {
                tvMenuReport.setTextColor(ThemeManager.textBlack);
            }
            if (tvDislike != null) {
                tvDislike.setTextColor(ThemeManager.textBlack);
            }
            if (tvNightSwitch != null) {
                tvNightSwitch.setTextColor(ThemeManager.textBlack);
            }
            if (tvDownloadDesc != null) {
                tvDownloadDesc.setTextColor(ThemeManager.textBlack);
            }
            if (tvArticleFontSize != null) {
                tvArticleFontSize.setTextColor(ThemeManager.textBlack);
            }
            if (tvArticleDanping != null) {
                tvArticleDanping.setTextColor(ThemeManager.textBlack);
            }
            if (tvArticleBackImg != null) {
                tvArticleBackImg.setTextColor(ThemeManager.textBlack);
            }
            if (tvPageRead != null) {
                tvPageRead.setTextColor(ThemeManager.textBlack);
            }
        }
        backgroundColor = ThemeManager.textColorF4to22;
        updateReadModeIcon(anim);
        updateBottomStates();
        // The divider and the text-size labels take their colours from ThemeManager each time, so
        // they follow a mode switch.
        dividerView.setBackgroundColor(ThemeManager.dividingLine);
        if (tvSmallText != null) {
            tvSmallText.setTextColor(ThemeManager.subTextDarkGray);
        }
        if (tvBigText != null) {
            tvBigText.setTextColor(ThemeManager.subTextDarkGray);
        }
        // The chapter buttons read their colours from ThemeManager, so they are refreshed along
        // with the rest.
        updateChapterButtons();
        if (refreshThemeList) {
            refreshThemeList();
        }
        if (tvSubmit != null) {
            tvSubmit.setBackgroundDrawable(ThemeManager.createSelector());
            tvSubmit.setTextColor(ThemeManager.textBlack);
        }
        if (shareDialog != null) {
            shareDialog.applyTheme();
        }
        // Each round button listed here gets a selector built from the current theme.
        rlShareWeChat.setBackground(ThemeManager.createSelectorRingDrawable());
        rlCollectionRoot.setBackground(ThemeManager.createSelectorRingDrawable());
        rlDownloadRoot.setBackground(ThemeManager.createSelectorRingDrawable());
        rlReportRoot.setBackground(ThemeManager.createSelectorRingDrawable());
        rlArticleFontSizeRoot.setBackground(ThemeManager.createSelectorRingDrawable());
        rlArticleDanpingRoot.setBackground(ThemeManager.createSelectorRingDrawable());
        rlArticleBackImgRoot.setBackground(ThemeManager.createSelectorRingDrawable());
        rlSwitchPageRoot.setBackground(ThemeManager.createSelectorRingDrawable());

        rlDislikeRoot.setBackground(ThemeManager.createSelectorRingDrawable());


        hsSettingRoot.setBackgroundColor(ThemeManager.textColorF4to22);

        if (mockNavBarView != null) {
            mockNavBarView.setBackgroundColor(ThemeManager.fundamentalColors_bgWhite);
        }
    }

    /**
     * Only the icon and label change; onClick is the place that updates the preference and tells
     * the listener.
     */
    public final void updateDanpingState(boolean danpingState) {
        if (danpingState) {
            ivArticleDanping.setImageResource(R.drawable.icon_danping_yes);
            tvArticleDanping.setText(R.string.aritcle_danping_open);
        } else {
            ivArticleDanping.setImageResource(R.drawable.icon_danping_no);
            tvArticleDanping.setText(R.string.aritcle_danping_close);
        }
    }

    public final void setCancelText() {
        tvSubmit.setText(R.string.cancel);
    }

    /**
     * Completes the transitions begun in onAnimationStart. The in animation ends at state 2 and
     * tells the listener the panel is shown. The out animation ends at state 0, removes the panel
     * from layout with GONE and reports it hidden.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == bottomBarInAnim) {
            animState = 2;
            if (listener != null) {
                listener.onBottomMoreSettingShow(true);
            }
        } else if (animation == bottomBarOutAnim) {
            animState = 0;
            setVisibility(View.GONE);
            if (listener != null) {
                listener.onBottomMoreSettingShow(false);
            }
        }
    }

    /**
     * true means hide and false means show. Calls made while animState is 1 or 3 are ignored, so a
     * tap during an animation does nothing. When a child panel is open, a hide request closes only
     * the children, and this panel stays up until the next request.
     */
    public void setMenuVisible(boolean menuVisible) {
        if (menuVisible && animState == 2) {  // menu is shown; hide menu
            if (fontSizeMenuShown || innerMenuShown) {
                if (fontSizeMenuShown) {
                    if (fontSizeMenu != null) {
                        fontSizeMenu.setMenuVisible(true);
                    }
                    fontSizeMenuShown = false;
                }
                if (innerMenuShown) {
                    if (backImgMenu != null) {
                        backImgMenu.setMenuVisible(true);
                    }
                    innerMenuShown = false;
                }
                // The horizontal scroll flag is set when a panel appears and cleared here once the
                // children close.
                SwipeBackLayout.setIsHorizontalScroll(false);
            } else {
                menuBgLayout.startAnimation(bottomBarOutAnim);
            }
        } else if (!menuVisible && animState == 0) { // menu is hidden; show menu
            menuBgLayout.startAnimation(bottomBarInAnim);
            SwipeBackLayout.setIsHorizontalScroll(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Each animation is loaded from resources. A loading failure is printed and leaves that field
     * and the ones after it null.
     */
    private void initAnimations() {
        try {
            bottomBarInAnim = AnimationUtils.loadAnimation(context, R.anim.detail_bottombar_in);
            bottomBarInAnim.setAnimationListener(this);
            bottomBarOutAnim = AnimationUtils.loadAnimation(context, R.anim.detail_bottombar_out);
            bottomBarOutAnim.setAnimationListener(this);

            nightSwitchOutAnim = AnimationUtils.loadAnimation(context, R.anim.night_switch_out);
            nightSwitchInAnim = AnimationUtils.loadAnimation(context, R.anim.night_switch_in);
            nightSwitchDisappearAnim = AnimationUtils.loadAnimation(context, R.anim.night_switch_disappear);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * At the start of the in animation the state becomes 3 and the view is made visible so the
     * animation can be seen; at the start of the out animation the state becomes 1.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == bottomBarInAnim) {
            animState = 3;
            setVisibility(View.VISIBLE);
        } else if (animation == bottomBarOutAnim) {
            animState = 1;
        }
    }

    /**
     * Without an activity no toast is shown. With neither network nor wifi enabled it shows the
     * timeout text, otherwise the generic failure text.
     */
    public final void showNetworkError() {
        if (this.activity != null) {
            if (!this.activity.enabledNetwork() && !this.activity.enabledWifi()) {
                // 网络连接异常
                ToastUtils.showErrorToast(this.activity, CommonUtils.getString(R.string.network_timeout), ToastUtils.ToastType.Clear);
            } else {
                ToastUtils.showErrorToast(this.activity, CommonUtils.getString(R.string.tip_operation_fail), ToastUtils.ToastType.Clear);
            }
        }
    }

    /**
     * Type 2 themes are accepted only in night mode and type 1 only in day mode, so a tap on an
     * item from the other list is ignored. The previous item is unmarked before the new one is
     * marked, which keeps at most one item selected.
     */
    @Override
    public void onThemeSelected(ThemeModel theme, ThemeDetailItem item) {
        if (theme != null && item != null) {
            int type;
            if (ThemeManager.isNightTheme) {
                type = 2;
            } else {
                type = 1;
            }

            if (theme.getType() != type) {
                return;
            }

            if (selectedThemeItem != null) {
                selectedThemeItem.setSelect(false);
            }

            selectedThemeItem = item;
            selectedThemeItem.setSelect(true);

            if (listener != null) {
                listener.onThemeClick(theme);
            }
        }
    }

    @Override
    public void onCancel() {
    }

    public void setCollectDesc(boolean isCollected) {
        if (currentArticle != null) {
            if (tvCollectionDesc != null) {
                if (!isCollected) {
                    tvCollectionDesc.setText("");
                } else {
                    tvCollectionDesc.setText("");
                }
            }
        }
    }


    /**
     * In night mode the switch shows the day icon and label, and in day mode the night ones, so it
     * names the mode a tap would switch to.
     */
    public final void applyNightModeSwitch(boolean isNightTheme) {
        if (isNightTheme) {
            ivNightSwitch.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.icon_rijianmoshi));
            tvNightSwitch.setText(R.string.sunny_day_theme);
        } else {
            ivNightSwitch.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.icon_yejianmoshi));
            tvNightSwitch.setText(R.string.mine_settings_night_mode);
        }

        app.model2.EventTracker.logEventWithParams("page_settings", new HashMap<String, String>() {
            {
                put("functionname", isNightTheme ? "" : "");
            }
        });
    }

    public final void hideShareRoot() {
        llShareRoot.setVisibility(GONE);
        dividerView.setVisibility(GONE);
    }

    public final void hideSeekBarViews() {
        tvSmallText.setVisibility(View.GONE);
        tvBigText.setVisibility(View.GONE);
        textSizeSeekBar.setVisibility(View.GONE);
        seekBarBackImg.setVisibility(View.GONE);
    }

    public final void hideThemeScroll() {
        hsvThemeDialog.setVisibility(View.GONE);
    }

    public final void hideSettingsRoot() {
        hsSettingRoot.setVisibility(GONE);
    }

    /**
     * setCompoundDrawables draws with the bounds already set, so both icons are sized to 7 by 14dp
     * first. The previous button is disabled when orderNum is 1 and the next button when getNextId
     * is below 1. A disabled button loses its icon and uses the light grey text.
     */
    public final void updateChapterButtons() {
        Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_last_chapter);
        Drawable nextChapterIcon = CommonUtils.getDrawable(R.drawable.icon_next_chapter);
        drawable.setBounds(0, 0, CommonUtils.dpToPx(7), CommonUtils.dpToPx(14));
        nextChapterIcon.setBounds(0, 0, CommonUtils.dpToPx(7), CommonUtils.dpToPx(14));
        if (currentArticle != null) {
            if (tvProgress != null) {
                tvProgress.setTextColor(ThemeManager.textColor89to66);
            }
            if (tvLastChapter != null) {
                if (currentArticle.orderNum == 1) {
                    tvLastChapter.setTextColor(ThemeManager.subTextLightGray);
                    tvLastChapter.setCompoundDrawables(null, null, null, null);
                    if (llLastChapter != null) {
                        llLastChapter.setClickable(false);
                    }
                } else {
                    tvLastChapter.setTextColor(ThemeManager.darkGreen);
                    tvLastChapter.setCompoundDrawablePadding(CommonUtils.dpToPx(5));
                    tvLastChapter.setCompoundDrawables(drawable, null, null, null);
                    if (llLastChapter != null) {
                        llLastChapter.setClickable(true);
                    }
                }
            }
            if (tvNextChapter != null) {
                if (currentArticle.getNextId() < 1) {
                    tvNextChapter.setTextColor(ThemeManager.subTextLightGray);
                    tvNextChapter.setCompoundDrawables(null, null, null, null);
                    if (llNextChapter != null) {
                        llNextChapter.setClickable(false);
                    }
                } else {
                    tvNextChapter.setTextColor(ThemeManager.darkGreen);
                    tvNextChapter.setCompoundDrawablePadding(CommonUtils.dpToPx(5));
                    tvNextChapter.setCompoundDrawables(null, null, nextChapterIcon, null);
                    if (llNextChapter != null) {
                        llNextChapter.setClickable(true);
                    }
                }
            }
        }
    }

    /**
     * A locked article (lock state other than 0) makes the read-mode label unclickable, and
     * nothing here makes it clickable again. The icon and label follow readMode: 1 is immersive, 2
     * is scroll and any other value is page.
     */
    public final void updateReadModeIcon(boolean nightMode) {
        if (currentArticle == null) {
            return;
        }

        if (tvPageRead != null && currentArticle.getLockState() != 0) {
            tvPageRead.setClickable(false);
        }

        if (readMode == 1) {
            ivArticleSwitch.setImageResource(R.drawable.icon_chenjin);
            tvPageRead.setText(R.string.immersive_read_mode);
        } else if (readMode == 2) {
            ivArticleSwitch.setImageResource(R.drawable.icon_shuhua);
            tvPageRead.setText(R.string.scroll_read_mode);
        } else {
            ivArticleSwitch.setImageResource(R.drawable.icon_hengfan);
            tvPageRead.setText(R.string.page_read_mode);
        }
    }


    /**
     * Every case only hides views, and each keeps a different section visible.
     */
    public final void updateDialogLayout() {

        switch (dialogDisplayType) {
            case DISPLAY_TYPE_MAIN:
                hideThemeScroll();
                hideShareRoot();
                hideSettingsRoot();
                break;

            case DISPLAY_TYPE_SUB:
                hideSeekBarViews();
                hideShareRoot();
                hideSettingsRoot();
                break;

            default:
                hideSeekBarViews();
                hideThemeScroll();
                setCancelText();
                break;
        }
    }

    /**
     * Needs a logged-in user, otherwise it opens login. The series loader and follow controller
     * are created once; the controller needs a non-null activity, and without one no request is
     * sent. Shelf state 0 subscribes a type 2 article, writing the added label before the result
     * arrives, or follows its subject when subjectId is above 0. Shelf state 1 asks through an
     * action sheet and removes on index 1. The callbacks below then set the real state.
     */
    public void onShelfClick() {

        if (UserInfo.getInstance().isLogin()) {

            if (currentArticle == null) {
                return;
            }

            final int articleType = currentArticle.getArticleType();

            if (seriesPage == null) {
                seriesPage = new SeriesPageLoader(getContext());
                seriesPage.setCurrentIndex(currentArticle.getBookId());
            }

            if (shelfManager == null && activity != null) {
                shelfManager = new FollowController(activity);
                shelfManager.setSeriesId(currentArticle.getBookId());
            }

            final int seriesId, subjectId;
            seriesId = currentArticle.getBookId();
            subjectId = currentArticle.getSubjectId();

            if (currentArticle.getShelfState() == 0) {
                if (shelfManager != null) {
                    if (articleType == 2) {
                        shelfManager.subscribeSeriesRequest(seriesId, true, this, true, currentArticle.getSource(), currentArticle.authorId, currentArticle.description);
                        final String addToShelf = CommonUtils.getString(R.string.added_to_shelf);
                        if (tvCollectionDesc != null) {
                            tvCollectionDesc.setText(addToShelf);
                        }
                        ivCollectionStar.setImageResource(R.drawable.icon_yijiaru);
                    } else if (subjectId > 0) {
                        shelfManager.followSubjectRequest(subjectId, currentArticle.authorId, currentArticle.getSubjectName(), currentArticle.description, true, this);
                    }

                }

                // The listener is told right away, before the request completes.
                if (listener != null) {
                    listener.onPriveSubscribeChange();
                }
            } else if (currentArticle.getShelfState() == 1) {
                ActionSheet.ChoiceClickListener sheetClickListener = new ActionSheet.ChoiceClickListener() {
                    @Override
                    public void onChoiceClick(int index) {
                        if (index == 1) {
                            if (shelfManager != null) {
                                if (articleType == 2) {
                                    shelfManager.removeSubscription(seriesId, false, DetailBottomSetting.this);
                                    final String unAddToShare = CommonUtils.getString(R.string.add_to_shelf);
                                    if (tvCollectionDesc != null) {
                                        tvCollectionDesc.setText(unAddToShare);
                                    }
                                } else if (subjectId > 0) {
                                    shelfManager.removeFollow(subjectId, false, DetailBottomSetting.this);
                                }

                            }
                            if (listener != null) {
                                listener.onPriveSubscribeChange();
                            }

                        }
                    }
                };
                ActionSheet.show(getContext(), sheetClickListener, new String[]{});
            }

        } else {
            goToLogin();
        }

    }


    /**
     * Every action needs the listener, so the panel ignores taps until setListener has been
     * called.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        int clickId;

        clickId = v.getId();

        if (clickId == R.id.iv_night_switch) {
            switchThemeMode();
            listener.onThemeChangeClick();
        } else if (clickId == R.id.ll_collection) {
            if (UserInfo.getInstance().isLogin()) {
                if (currentArticle == null) {
                    return;
                }
                if (currentArticle.getArticleType() == 2)/*专辑*/ {
                    onShelfClick();
                } else {
                    // The collected flag flips and the UI refreshes before the request is sent;
                    // the error paths set the flag back.
                    if (currentArticle.isCollected()) {
                        app.model2.EventTracker.logEvent(context, "event_338");
                        currentArticle.setCollected(false);
                        refreshUi();
                        removeCollect(currentArticle.articleId, sourceTag);
                    } else {
                        app.model2.EventTracker.logEvent(context, "event_337");
                        currentArticle.setCollected(true);
                        refreshUi();
                        addCollect(currentArticle.articleId);
                    }
                }
            } else {
                goToLogin();
            }
        } else if (clickId == R.id.ll_report) {
            if (UserInfo.getInstance().isLogin()) {
                showReportMenu();
            } else {
                goToLogin();
            }
        } else if (clickId == R.id.ll_switch_page) {
            // Passes the current mode, and the listener decides what comes next; refreshUi reads
            // the saved mode again later.
            listener.changeReadMode(readMode);
            onReadModeChanged(currentArticle.getArticleType());
        } else if (clickId == R.id.ll_last_chapter) {
            listener.lastChapterClick();
        } else if (clickId == R.id.ll_next_chapter) {
            listener.nextChapterClick();
        } else if (clickId == R.id.ll_download) {
            listener.downloadClick();
        } else if (clickId == R.id.tv_small_text) {
            // The seek bar clamps the value it shows to its range, and its change callback
            // forwards the new size to the listener.
            if (textSizeSeekBar != null) {
                progressValue--;
                textSizeSeekBar.setProgress(progressValue);
            }
        } else if (clickId == R.id.tv_big_text) {
            if (textSizeSeekBar != null) {
                progressValue++;
                textSizeSeekBar.setProgress(progressValue);
            }
        } else if (clickId == R.id.ll_article_font_size) {
            showInnerMenu(DISPLAY_TYPE_MAIN);
        } else if (clickId == R.id.ll_article_danping) {
            // Toggle, persist, redraw, then notify, so the preference already holds the new value
            // when the listener runs.
            danpingOn = !danpingOn;
            AppPrefs.setDanPing(danpingOn);
            updateDanpingState(danpingOn);
            listener.onDanPingClick(danpingOn);
        } else if (clickId == R.id.ll_article_back_img) {
            showInnerMenu(DISPLAY_TYPE_SUB);
        } else if (clickId == R.id.tv_second_setting_submit || clickId == R.id.v_back_cover_black_setting) {
            setMenuVisible(true);
        } else if (clickId == R.id.ll_dislike) {
            listener.onDislikeClick();
            EventTracker.trackMenuClick(1);
        }
    }

    /**
     * 未登录跳转到登录页
     */
    private void goToLogin() {
        if (activity != null) {
            Navigator.openLoginOrOneTap(activity);
        }
    }

    /**
     * Tracks the event before sending. The response handlers confirm or revert the optimistic
     * change that onClick made.
     */
    public final void addCollect(int articleId) {
        Analytics.trackCollectAdd(articleId, sourceTag);
        FavoriteApi.addFavorite(articleId, sourceTag, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException httpException, String errorMsg) {
                onAddCollectError(httpException, errorMsg);

            }

            @Override
            public void onResponse(Result<String> result) {
                onAddCollectResponse(result);
            }
        });
    }

    public final void removeCollect(int articleId, String sourceTag) {
        Analytics.trackCollectRemove(articleId, sourceTag);
        FavoriteApi.removeFavorite(articleId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException httpException, String errorMsg) {
                onRemoveCollectError(httpException, errorMsg);
            }

            @Override
            public void onResponse(Result<String> result) {
                onRemoveCollectResponse(result);
            }
        });
    }

    /**
     * A network failure restores the collected flag, because onClick had cleared it before
     * sending.
     */
    public final void onRemoveCollectError(HttpException httpException, String errorMsg) {
        currentArticle.setCollected(true);
        refreshUi();
        showNetworkError();
    }

    /**
     * 取消收藏请求
     */
    private void onRemoveCollectResponse(Result<String> result) {
        // The server's JSON body decides the outcome. On success with a favoriteCount, the count
        // is stored in UserInfo, clamped at 0 so -1 becomes 0. Otherwise the collected flag is
        // restored first; then error code 5003 raises the logout alert, 5102 clears the flag and
        // saves the article, 5101 sets it and saves, and any other code or a missing error shows a
        // network error before the UI is redrawn. A parse failure is only logged, leaving the UI
        // as onClick set it.
        AppLog.infoStack("取消收藏成功" + ":" + result.data);
        try {
            JSONObject responseMsg = JSON.parseObject(result.data);

            if (responseMsg != null && responseMsg.containsKey("success") && responseMsg.getBoolean("success")) {
                ToastUtils.showToast(context, CommonUtils.getString(R.string.detail_topbar_tip_deletecollect), ToastUtils.ToastType.Clear);
                if (responseMsg.containsKey("favoriteCount")) {
                    int response = responseMsg.getIntValue("favoriteCount");
                    if (response < 0) {
                        response = 0;
                    }
                    UserInfo userInfo = UserInfo.getInstance();
                    userInfo.favoriteCount = response;
                    userInfo.saveToDB();
                }

            } else {
                currentArticle.setCollected(true);
                if (responseMsg != null && responseMsg.containsKey("error")) {
                    JSONObject error = responseMsg.getJSONObject("error");
                    int errorCode = error.getInteger("code");
                    if (errorCode == 5003) {
                        TankeApplication.instance().logoutAlert(activity);
                    } else if (errorCode == 5102) {
                        currentArticle.setCollected(false);
                        DetailConfig config = new DetailConfig();
                        config.saveDetail(currentArticle, "recommend_article");
                        ToastUtils.showToast(context, CommonUtils.getString(R.string.detail_topbar_tip_deletecollect), ToastUtils.ToastType.Clear);
                    } else if (errorCode == 5101) {
                        currentArticle.setCollected(true);
                        DetailConfig config = new DetailConfig();
                        config.saveDetail(currentArticle, "recommend_article");
                        ToastUtils.showToast(context, CommonUtils.getString(R.string.detail_topbar_tip_addcollect), ToastUtils.ToastType.Clear);
                    } else {//以外情况都是网络错误
                        ToastUtils.showErrorToast(context, CommonUtils.getString(R.string.network_exception), ToastUtils.ToastType.Clear);
                    }
                } else {
                    ToastUtils.showErrorToast(context, CommonUtils.getString(R.string.network_exception), ToastUtils.ToastType.Clear);
                }
                refreshUi();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLog.errorWithCaller("" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.errorWithCaller("" + e.getMessage());
        }

    }

    /**
     * A network failure clears the collected flag, because onClick had set it before sending.
     */
    public final void onAddCollectError(HttpException httpException, String errorMsg) {
        currentArticle.setCollected(false);
        refreshUi();
        showNetworkError();
    }

    /**
     * 添加收藏请求
     */
    public final void onAddCollectResponse(Result<String> result) {
        // This mirrors the remove handler. Success also saves the article through DetailConfig
        // under "recommend_article" and clamps a negative favoriteCount to 0. On failure the flag
        // is cleared first, and the same error codes then apply: 5003 raises the logout alert,
        // 5102 clears and saves, 5101 sets and saves, and anything else shows a network error. A
        // parse failure is only logged.
        AppLog.infoStack("" + result.data);
        try {
            JSONObject responseMsg = JSON.parseObject(result.data);
            if (responseMsg != null && responseMsg.containsKey("success") && responseMsg.getBoolean("success")) {
                DetailConfig config = new DetailConfig();
                config.saveDetail(currentArticle, "recommend_article");
                ToastUtils.showToast(context, CommonUtils.getString(R.string.detail_topbar_tip_addcollect), ToastUtils.ToastType.Clear);
                if (responseMsg.containsKey("favoriteCount")) {
                    int response = responseMsg.getIntValue("favoriteCount");
                    if (response < 0) {
                        response = 0;
                    }
                    UserInfo userInfo = UserInfo.getInstance();
                    userInfo.favoriteCount = response;
                    userInfo.saveToDB();
                }
            } else {
                currentArticle.setCollected(false);
                if (responseMsg != null && responseMsg.containsKey("error")) {
                    JSONObject error = responseMsg.getJSONObject("error");
                    int errorCode = error.getInteger("code");
                    if (errorCode == 5003) {
                        TankeApplication.instance().logoutAlert(activity);
                    } else if (errorCode == 5102) {
                        currentArticle.setCollected(false);
                        DetailConfig config = new DetailConfig();
                        config.saveDetail(currentArticle, "recommend_article");
                        ToastUtils.showToast(context, CommonUtils.getString(R.string.detail_topbar_tip_deletecollect), ToastUtils.ToastType.Clear);
                    } else if (errorCode == 5101) {
                        currentArticle.setCollected(true);
                        DetailConfig config = new DetailConfig();
                        config.saveDetail(currentArticle, "recommend_article");
                        ToastUtils.showToast(context, CommonUtils.getString(R.string.detail_topbar_tip_addcollect), ToastUtils.ToastType.Clear);
                    } else {//以外情况都是网络错误
                        ToastUtils.showErrorToast(context, CommonUtils.getString(R.string.network_exception), ToastUtils.ToastType.Clear);
                    }
                } else {
                    ToastUtils.showErrorToast(context, CommonUtils.getString(R.string.network_exception), ToastUtils.ToastType.Clear);
                }
                refreshUi();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            AppLog.errorWithCaller("" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.errorWithCaller("" + e.getMessage());
        }

    }

    /**
     * Marks the article as on the shelf, shows a toast and sends a local broadcast with action
     * com.ixberel.subscriptions to receivers inside the app. The UI refresh runs even when there
     * is no context for the toast.
     */
    @Override
    public void onSubscriptionsSuccess(int seriesId, int action) {
        if (currentArticle != null) {
            currentArticle.setShelfState(1);
            EventTracker.trackBookshelfAdd("", "");
            if (getContext() != null) {
                ToastUtils.showToast(getContext(), CommonUtils.getString(R.string.add_to_shelf_success), ToastUtils.ToastType.Clear);
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(TankeApplication.instance());
                Intent intent = new Intent("com.ixberel.subscriptions");
                localBroadcastManager.sendBroadcast(intent);
            }
            updateShelfState();
        }
    }


    /**
     * The shelf state was not changed, so redrawing from it replaces the added label that
     * onShelfClick wrote in advance.
     */
    @Override
    public void onSubscriptionsError(int seriesId, int action) {
        updateShelfState();
    }


    /**
     * Marks the article as off the shelf and broadcasts the same action as a successful subscribe.
     */
    @Override
    public void onDelSubscriptionsSuccess(int seriesId, int action) {
        if (currentArticle != null) {
            currentArticle.setShelfState(0);
            if (getContext() != null) {
                ToastUtils.showToast(getContext(), CommonUtils.getString(R.string.tip_deletefollow_success), ToastUtils.ToastType.Clear);
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(TankeApplication.instance());
                Intent intent = new Intent("com.ixberel.subscriptions");
                localBroadcastManager.sendBroadcast(intent);
            }
            updateShelfState();
        }
    }

    /**
     * Redraws from the unchanged shelf state, which leaves the added label in place.
     */
    @Override
    public void onDelSubscriptionsError(int seriesId, int action) {
        updateShelfState();
    }

    /**
     * Follow results also update every subject of type 2 in the article's subject list, setting
     * its sub flag to 1 or 0 to match. Unlike the series callbacks, the broadcast here is sent
     * whether or not a context exists.
     */
    @Override
    public void onSubjectSuccess(boolean isFollow) {
        if (currentArticle != null) {
            if (isFollow) {
                currentArticle.setShelfState(1);
                if (currentArticle.getSubjectList() != null && currentArticle.getSubjectList().size() > 0) {
                    for (DetailSubjectModel model : currentArticle.getSubjectList()) {
                        if (model != null && model.getType() == 2) {
                            model.setSub(1);
                        }
                    }
                }


                if (getContext() != null) {
                    ToastUtils.showToast(getContext(), CommonUtils.getString(R.string.add_to_shelf_success), ToastUtils.ToastType.Clear);
                }
                EventTracker.trackBookshelfAdd("", "");
            } else {
                currentArticle.setShelfState(0);
                if (currentArticle.getSubjectList() != null && currentArticle.getSubjectList().size() > 0) {
                    for (DetailSubjectModel model : currentArticle.getSubjectList()) {
                        if (model != null && model.getType() == 2) {
                            model.setSub(0);
                        }
                    }
                }

                if (getContext() != null) {
                    ToastUtils.showToast(getContext(), CommonUtils.getString(R.string.tip_deletefollow_success), ToastUtils.ToastType.Clear);
                }
            }

            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(TankeApplication.instance());
            Intent intent = new Intent("com.ixberel.subscriptions");
            localBroadcastManager.sendBroadcast(intent);
            updateShelfState();
        }
    }

    /**
     * Redraws from the unchanged shelf state after a failed follow or unfollow.
     */
    @Override
    public void onSubjectError(boolean isFollow, int subjectId, int followType) {
        updateShelfState();
    }

    /**
     * The flag is set and cleared within this one call, so it only blocks a re-entrant call made
     * while ThemeManager.switchTheme is running.
     */
    private void switchThemeMode() {
        if (isSwitchingTheme) {
            return;
        }
        isSwitchingTheme = true;
        ThemeManager.switchTheme(ActivityStack.getCurrentActivity());
        applyNightModeSwitch(ThemeManager.isNightTheme);
        isSwitchingTheme = false;
    }

    /**
     * Called from init, while the article and listener are still null, so the bottom bar receives
     * them later through bindArticle and setListener. The bottom bar acts as the share dialog's
     * listener, and the inflated share view is placed in llShareRoot.
     */
    public final void initShareDialog() {
        View shareView = LayoutInflater.from(context).inflate(R.layout.share_dialog_horizon, null);
        shareDialog = new ShareDialog(context);
        shareDialog.setTrackEnabled(true);
        shareDialog.init(shareView);
        bottomBarLayout = new BottomBarLayout(context);
        if (currentArticle != null) {
            bottomBarLayout.bindArticle(currentArticle, sourceTag);
        }
        if (listener != null) {
            bottomBarLayout.setListener((DetailActivity) listener);
        }
        shareDialog.setShareListener(bottomBarLayout);

        llShareRoot.addView(shareView);
    }


    /**
     * The order matters: views must be bound before colours are applied and before initShareDialog
     * adds its view to llShareRoot.
     */
    public void init() {
        activity = (ActivityBase) context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.menu_moresetting, this);
        bindViews(layout);
        applyThemeColors(false, false);
        initAnimations();
        initShareDialog();

        // The mock bar takes the navigation bar's height when a bar exists and is more than 10px
        // tall; otherwise it is hidden. Its layout params are cast to ConstraintLayout's, so its
        // parent must be a ConstraintLayout.
        if (AppPrefs.isNavigationBarExist()) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mockNavBarView.getLayoutParams();
            int navigationBarH = CommonUtils.getNavigationBarHeight(context);
            if (navigationBarH <= 10) {
                mockNavBarView.setVisibility(View.GONE);
            } else {
                params.height = navigationBarH;
                mockNavBarView.setLayoutParams(params);
                mockNavBarView.setVisibility(View.VISIBLE);
            }
        } else {
            mockNavBarView.setVisibility(View.GONE);
        }

    }


}
