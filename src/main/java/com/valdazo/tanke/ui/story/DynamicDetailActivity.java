/*
 * Shows one trend in detail: a header card, two comment tabs backed by comment-list fragments, and
 * a bottom bar that opens the comment editor. onCreate binds the views, builds the pager and tab
 * strip, reads the trend JSON from the intent (closing the screen if none arrives), applies the
 * theme and then listens for local broadcasts. The parsed dynamicModel is shared state: the click
 * handlers, pager adapter, action sheet and receiver all read it, and comment-count broadcasts and
 * setDynamicCommentNum change it. A trend status of 1 blocks commenting and the action menu; when
 * setDynamicCommentNum first sets it, a dialog appears that closes the screen for non-authors.
 */
package com.valdazo.tanke.ui.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.widget.BottomSheet;
import com.valdazo.tanke.widget.ItemDynamicCard;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

import api.ResponseCallback;
import api.Result;

import app.api.ContentApi;
import app.report.BlockChecker;
import app.report.ReportManager;
import app.trend.TrendApi;
import app.elrolio.widget.ClipTextView;

import dialog.DialogUtil;

import helper.ViewPagerHelper;

import app.model2.EventTracker;

import org.apache.http.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.KeyboardHeightHelper;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;

import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The views below are filled by ButterKnife.bind in onCreate, so none of them can be used before
 * that call.
 */
public class DynamicDetailActivity extends ActivityBase {
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopbar;
    @BindView(R.id.rl_bottom_bar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.tv_bottom_hint)
    TextView tvBottomHint;
    @BindView(R.id.tv_top_bar_title)
    TextView tvTitle;
    @BindView(R.id.iv_bottom_avatar)
    ImageView ivBottomAvatar;
    @BindView(R.id.iv_top_bar_shadow)
    ImageView ivShadow;
    @BindView(R.id.iv_bottom_bar_shadow)
    ImageView ivBottomShadow;
    @BindView(R.id.iv_top_bar_back)
    ImageView ivBack;
    @BindView(R.id.iv_top_bar_confirm)
    ImageView ivOperation;
    @BindView(R.id.ll_top_bar_back)
    LinearLayout llBack;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ctl)
    CollapsingToolbarLayout ctl;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.dynamic_card_header)
    ItemDynamicCard dynamicCard;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.comment_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.indicator_divider)
    View indicatorDivider;
    @BindView(R.id.tv_dynamic_error_tips)
    TextView tvErrorTips;

    /**
     * Parsed from the intent's dynamic_detail extra; it stays null, and the activity finishes,
     * when that extra is missing or empty.
     */
    public AttentionModel dynamicModel;
    public CommonNavigator navigator;
    /**
     * Labels for the two comment pages, in pager order; filled in initView and read by the
     * navigator adapter by position.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Author of the trend, set in loadIntentData; showActionSheet and showTipDialog compare it
     * with the current user's id.
     */
    public int authorUserId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        ButterKnife.bind(this);

        // ButterKnife.bind must come before these calls because each one touches bound views;
        // loadIntentData may call finish, but the rest of onCreate still runs.
        initView();
        loadIntentData();
        refreshTheme();

        // The receiver is registered even when loadIntentData has just called finish; onDestroy
        // unregisters it in either case.
        registerCommentReceiver();
    }

    @Override
    public void onDestroy() {
        if (commentReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commentReceiver);
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_top_bar_confirm, R.id.ll_top_bar_back, R.id.rl_bottom_bar})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Back closes the screen. The menu and the bottom bar both refuse to act on a trend with
        // status 1 and send the error broadcast instead.
        if (id == R.id.ll_top_bar_back) {
            finish();
        } else if (id == R.id.iv_top_bar_confirm) {
            if (dynamicModel.getTrendStatus() == 1) {
                ContentTextHelper.sendCatchErrorBroadcast("内容存在异常，暂时无法操作", "动态详情");
            } else {
                showActionSheet();
            }
        } else if (id == R.id.rl_bottom_bar) {
            if (dynamicModel.getTrendStatus() == 1) {
                ContentTextHelper.sendCatchErrorBroadcast("内容存在异常，暂时无法操作", "动态详情");
            } else {
                openCommentEditor();
            }
        }
    }

    /**
     * Takes the status, comment count and tip text reported for the trend. Example: the model
     * holds 5 comments and 3 are reported, so the tip is shown; with 5 reported it is hidden. A
     * changed status is copied into the model and the header card is rebound, and a change to
     * status 1 also opens the tip dialog, which may close the screen.
     */
    public void setDynamicCommentNum(int dynamicStatus, int commentCount, String errorTips) {
        if (dynamicModel != null) {
            tvErrorTips.setText(errorTips);
            int tipsVisiblity = commentCount == dynamicModel.getCommentCount() ? View.GONE : View.VISIBLE;
            tvErrorTips.setVisibility(tipsVisiblity);
            if (dynamicModel.getTrendStatus() != dynamicStatus) {
                dynamicModel.setTrendStatus(dynamicStatus);
                bindDynamicCard();
                if (dynamicStatus == 1) {
                    showTipDialog("内容存在异常，暂时无法查看");
                }
            }
        }
    }

    /**
     * Comment-added and comment-deleted actions change the cached count by one, then refresh the
     * card and the tab header. The error action opens the tip dialog only when its from extra
     * names this detail page, so errors raised by other screens are ignored.
     */
    public BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && !TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();
                switch (action) {
                    case "catch_dynamic_error":
                        String positionFromPage = intent.getStringExtra("from");
                        if (TextUtils.equals("动态详情", positionFromPage)) {
                            showTipDialog(intent.getStringExtra("error_tips"));
                        }
                        break;
                    case "add_dynamic_comment_success":
                        if (dynamicModel != null) {
                            dynamicModel.setCommentCount(dynamicModel.getCommentCount() + 1);
                            if (dynamicCard != null) {
                                dynamicCard.updateCommentCount(dynamicModel);
                            }
                        }
                        updateCommentCount();
                        break;
                    case "delete_dynamic_comment_success":
                        if (dynamicModel != null) {
                            // Once the count reaches zero or less, updateCommentCount shows the
                            // plain label instead of a number.
                            dynamicModel.setCommentCount(dynamicModel.getCommentCount() - 1);
                            if (dynamicCard != null) {
                                dynamicCard.updateCommentCount(dynamicModel);
                            }
                        }
                        updateCommentCount();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Reads the trend as JSON from the dynamic_detail extra. When goto_comment is true the app bar
     * collapses with animation, so the comment tabs come into view; when it is false the bar stays
     * expanded. Without a parsed model the activity finishes; otherwise the comment header, author
     * id, card and divider are filled in.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            String dynamicJson = intent.getStringExtra("dynamic_detail");
            if (!TextUtils.isEmpty(dynamicJson)) {
                dynamicModel = JSON.parseObject(dynamicJson, AttentionModel.class);
            }
            boolean gotoComment = intent.getBooleanExtra("goto_comment", false);
            appBarLayout.setExpanded(!gotoComment, true);
        }
        if (dynamicModel == null) {
            finish();
        } else {
            updateCommentCount();
            authorUserId = ContentTextHelper.getAuthorUserId(dynamicModel);
            bindDynamicCard();
            addHeaderDivider();
        }
    }

    /**
     * The filter must list every action the receiver's switch handles, or that broadcast never
     * arrives.
     */
    private void registerCommentReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("add_dynamic_comment_success");
        intentFilter.addAction("add_dynamic_comment_success_top");
        intentFilter.addAction("catch_dynamic_error");
        intentFilter.addAction("delete_dynamic_comment_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(commentReceiver, intentFilter);
    }

    private void initView() {
        initStatusBar();
        KeyboardHeightHelper.attach(this);

        // The bottom-bar avatar loads the signed-in user's head image and shows the theme's
        // profile image while loading and on failure; with no user info the view is left as it is.
        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo != null) {
            Glide.with(this)
                    .load(userInfo.getHead())
                    .placeholder(ThemeManager.imgMePhotoId)
                    .error(ThemeManager.imgMePhotoId)
                    .into(ivBottomAvatar);
        }

        // A limit of 2 with only two pages keeps both comment fragments alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // The adapter's getItem reads dynamicModel, so its pages must not be created before
        // loadIntentData sets it.
        viewPager.setAdapter(new DynamicPagerAdapter(getSupportFragmentManager()));

        tabTitles.add("全部");
        tabTitles.add("最新");
        navigator = new CommonNavigator(this);
        // getCount must match both tabTitles and the pager's two pages, because each item view
        // looks up tabTitles by position.
        navigator.setAdapter(new BaseDataAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public PageChangeListener createIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Makes a pill-shaped indicator. With a 26dp size and a 2dp offset, the line is 26
                // - 2*2 = 22dp tall with an 11dp corner radius, so both ends are fully round.
                float roundRadius = CommonUtils.dpToPx(26.0F);
                float yOffset = CommonUtils.dpToPx(2.0F);
                float lineHeight = roundRadius - yOffset * 2.0F;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2.0F);
                indicator.setYOffset(yOffset);
                indicator.setColors(ContentTextHelper.getInputBgColor());
                return indicator;
            }

            @Override
            public ScrollListener createItemView(Context context, int position) {
                ClipTextView titleView = new ClipTextView(context);
                titleView.setText(tabTitles.get(position));
                titleView.setTextSize(CommonUtils.dpToPx(12.0F));
                titleView.setTextColor(ContentTextHelper.getMinorTextColor());
                titleView.setClipColor(Color.parseColor("#0EC2A7"));
                // Tapping a title moves the pager to the tab this view was created for.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * Applies the current theme's colors to the bound views. The bottom input pill gets a 16dp
     * corner, the tab strip 13dp and the error tip 4dp, and both shadow images switch drawables on
     * the night theme.
     */
    private void refreshTheme() {
        rlRootView.setBackgroundColor(ContentTextHelper.getNightBgColor());
        rlTopbar.setBackgroundColor(ContentTextHelper.getNightBgColor());
        rlBottomBar.setBackgroundColor(ContentTextHelper.getInputBgColor());
        llBottomBar.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getCardBgColor(), 0, 0, CommonUtils.dpToPx(16.0F)));
        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvBottomHint.setTextColor(ContentTextHelper.getMinorTextColor());
        ivShadow.setImageResource(ThemeManager.isNightTheme? R.drawable.all_dialogs_title: R.drawable.img_touying);
        ivBottomShadow.setImageResource(ThemeManager.isNightTheme? R.drawable.all_dialogs_title: R.drawable.img_touying);

        magicIndicator.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getToolbarColor(), 0, 0, CommonUtils.dpToPx(13.0F)));
        llIndicator.setBackgroundColor(ContentTextHelper.getInputBgColor());
        tvComment.setTextColor(ContentTextHelper.getSecondaryTextColor());
        indicatorDivider.setBackgroundColor(ContentTextHelper.getDarkDividerColor());
        viewPager.setBackgroundColor(ContentTextHelper.getInputBgColor());

        tvErrorTips.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getTagBgColor(), 0, 0, CommonUtils.dpToPx(4.0F)));
        tvErrorTips.setTextColor(ContentTextHelper.getMinorTextColor());
    }

    /**
     * Asks the server to delete the trend. Only a body with success true broadcasts
     * dynamic_delete_success with the id and closes the screen; a request error shows its message
     * as a toast.
     */
    public final void deleteDynamic(int trendId) {
        ContentApi.deleteForward(trendId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String message) {
                CommonUtils.showShortToast(message);
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject object = JSON.parseObject(result.data);
                if (object != null && object.containsKey("success") && object.getBooleanValue("success")) {
                    Intent intent = new Intent();
                    intent.setAction("dynamic_delete_success");
                    intent.putExtra("trendId", trendId);
                    LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                    finish();
                } else if (object != null && object.containsKey("error")) {
                    JSONObject errorObject = object.getJSONObject("error");
                    if (errorObject.getInteger("code").intValue() == 4121) {
                        ContentTextHelper.sendCatchErrorBroadcast("", "动态详情");
                    }
                }
            }
        });
    }


    /**
     * 打开评论栏
     */
    public final void openCommentEditor() {
        // Stops on trend status 1, then on the author block check: if checkNotBlocked returns
        // false, the method returns without opening the editor.
        if (dynamicModel.getTrendStatus() == 1) {
            ContentTextHelper.sendCatchErrorBroadcast("内容存在异常，暂时无法操作", "动态详情");
            return ;
        }

        int authorUserId = ContentTextHelper.getAuthorUserId(dynamicModel);
        if (!BlockChecker.getInstance().checkNotBlocked(authorUserId)) {
            return ;
        }

        // The editor receives the trend id, a source-page label and, as its initial input, the
        // text from AppPrefs.getDynamicInputComment.
        Bundle bundle = new Bundle();
        bundle.putInt("trendId", dynamicModel.getTrendId());
        bundle.putString("fromPage", "详情");
        bundle.putString("inputContent", AppPrefs.getDynamicInputComment());
        Navigator.openPublishDynamicComment(this, bundle);
    }

    /**
     * A count above zero fills the comment_num format, so 7 comments puts 7 into that string; a
     * count of zero or less, or a missing model, shows the plain label.
     */
    public final void updateCommentCount() {
        if (dynamicModel != null) {
            int commentCount = dynamicModel.getCommentCount();
            if (commentCount > 0) {
                tvComment.setText(String.format(getString(R.string.comment_num), commentCount));
            }else {
                tvComment.setText("评论");
            }
        }else {
            tvComment.setText("评论");
        }
    }

    /**
     * Offers one item: the label that onSheetItemSelected maps to deleteDynamic when the author id
     * equals the current user's id, otherwise the one it maps to ReportManager. The title line is
     * the trend's comment content followed by a comma and a theme-dependent hex color, at size 13.
     */
    public final void showActionSheet() {
        boolean isMine = authorUserId == UserInfo.getInstance().userId;
        List<String> items = new ArrayList<>();
        if (isMine) {
            items.add("删除");
        } else {
            items.add("举报");
        }
        BottomSheet.createWithItems(this, items)
                .addTitleItemWithSize(dynamicModel.getCommentContent() + (ThemeManager.isNightTheme?",#A0A0A0":",#464646"), 13)
                .setCornerRadius(8.0F)
                .setFillColor(ContentTextHelper.getWhiteColor())
                .setOnItemClickListener((position, title) -> onSheetItemSelected(position, title))
                .showSheet();
    }

    /**
     * Binds the model to the header card at position -1 and sets its callbacks: comment taps go to
     * openCommentEditor and like taps send the like request. setDynamicCommentNum calls this again
     * when the status changes, and each call sets a fresh listener.
     */
    public final void bindDynamicCard() {
        dynamicCard.setSourcePage("动态详情")
                .bind(dynamicModel, -1)
                .setListener(new ItemDynamicCard.ItemDynamicCardListener() {
                    @Override
                    public void onCommentClick(int position, AttentionModel attentionModel, String commentSource) {
                        openCommentEditor();
                    }

                    @Override
                    public void onLikeClick(int position, boolean liked, AttentionModel attentionModel) {
                        // The request carries the state after the tap. On success a like, but not
                        // an unlike, is logged as an event, while dynamic_like_operation is
                        // broadcast in both cases with the new state and trend id.
                        TrendApi.likeTrend(attentionModel.getTrendId(), liked, new ResponseCallback<String>() {
                            @Override
                            public void onError(HttpException exception, String message) {
                                // The card changed before the request: it goes back as it was.
                                attentionModel.setIsLike(liked ? 0 : 1);
                                // Example: a like that raised the count from 3 to 4 is undone to 3
                                // and unliked. A failed unlike adds the like back instead, and the
                                // max keeps an undone like from taking a count of 0 to -1.
                                attentionModel.setLikeCount(Math.max(0, attentionModel.getLikeCount() + (liked ? -1 : 1)));
                                dynamicCard.updateLikeState(attentionModel);
                                CommonUtils.showShortToast(CommonUtils.getResString(R.string.tip_submit_failure));
                            }

                            @Override
                            public void onResponse(Result<String> result) {
                                JSONObject object = JSON.parseObject(result.data);
                                if (object != null && object.containsKey("success") && object.getBooleanValue("success")) {
                                    if (liked) {
                                        EventTracker.logEventWithParams("trendlikes", new HashMap<String, String>() {{
                                            put("functionname", "故事圈");
                                            put("trendid", String.valueOf(attentionModel.getTrendId()));
                                        }});
                                    }
                                    Intent intent = new Intent();
                                    intent.setAction("dynamic_like_operation");
                                    intent.putExtra("isLike", liked);
                                    intent.putExtra("trendId", attentionModel.getTrendId());
                                    LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Matches the status and navigation bars to the theme: dark bars with light icons on the night
     * theme, white bars with dark icons otherwise.
     */
    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
    }

    /**
     * Chooses the action by the item's title, so these strings must equal those added in
     * showActionSheet; the position is not used. A report passes the trend id, the value 4 and
     * this page's label to ReportManager.
     */
    public final void onSheetItemSelected(int position, String title) {
        switch (title) {
            case "删除":
                deleteDynamic(dynamicModel.getTrendId());
                break;
            case "举报":
                ReportManager.getInstance().setReportTarget(dynamicModel.getTrendId(), 4, "动态详情");
                break;
            default: break;
        }
    }

    /**
     * Shows a one-button dialog and uses the default error text when tip is empty. Confirming
     * broadcasts dynamic_delete_success for the trend and closes the screen only when the current
     * user is not the author; the author stays on the page.
     */
    public final void showTipDialog(String tip) {
        DialogUtil.showDialog(this, "提示",
                TextUtils.isEmpty(tip) ? "内容存在异常，暂时无法操作" : tip,
                "确定",
                new DialogUtil.DialogAction() {
                    @Override
                    public void onConfirm() {
                        if (UserInfo.getInstance().userId != authorUserId) {
                            Intent intent = new Intent();
                            intent.setAction("dynamic_delete_success");
                            intent.putExtra("trendId", dynamicModel.getTrendId());
                            LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                            finish();
                        }
                    }
                },
                null,
                null);
    }

    /**
     * Appends a full-width 8dp strip in the separator color below the existing header content.
     */
    public final void addHeaderDivider() {
        View divider = new View(this);
        divider.setBackgroundColor(ContentTextHelper.getSeparatorColor());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(8.0F));
        divider.setLayoutParams(params);

        llHeader.addView(divider);
    }


    /**
     * Both pages are DynamicCommentListFragment with the same trend and author ids; they differ
     * only in the scene value, 0 for the first tab and 1 for the second.
     */
    public class DynamicPagerAdapter extends FragmentPagerAdapter {
        public DynamicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("trendId", dynamicModel.getTrendId());
            // Type 2 takes the author id field and any other type takes the object id. A value
            // with non-digit characters becomes 0, so 5012 gives 5012 while a5012 gives 0.
            String authorid = TextUtils.equals("2", dynamicModel.getType())?dynamicModel.getAuthorId():dynamicModel.getObjectId();
            int aid = TextUtils.isDigitsOnly(authorid)?StringUtils.parseInt(authorid):0;
            bundle.putInt("authorId", aid);
            switch (position) {
                case 0:
                    bundle.putInt("scene", 0);
                    return DynamicCommentListFragment.newInstance(bundle);
                case 1:
                    bundle.putInt("scene", 1);
                    return DynamicCommentListFragment.newInstance(bundle);
                default:
                    return null;
            }
        }
    }

}
