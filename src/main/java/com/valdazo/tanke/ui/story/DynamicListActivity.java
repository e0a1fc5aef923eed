/*
 * Shows a paged list of trend cards under a collapsing header that holds a cover image, the user's
 * avatar and nickname. initView wires the adapter, seeds the shared items list with cached trends
 * and a footer, then starts an auto refresh whose onRefresh calls initData for the first page.
 * initData asks TrendApi for pages keyed by time, limit and offset, and merges each page in before
 * the footer. Scrolling to the footer loads the next page. Card callbacks record selectedPosition,
 * and local broadcasts from other screens then update or remove the card at that index.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.bean.UserInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.paragraphBarrage.EmptyBarrageItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.ListFooterItemViewBinder;
import com.valdazo.tanke.widget.ItemDynamicCard;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import api.ResponseCallback;
import api.Result;

import app.api.ContentApi;
import app.model2.EventTracker;
import app.report.BlockChecker;
import app.report.ReportManager;
import app.trend.TrendApi;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.ThemeManager;

import comment.MessageItem;
import comment.SelectableItem;

import dialog.DialogUtil;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import me.drakeet.multitype.Items;

/**
 * <p>
 * 故事圈列表
 */
public class DynamicListActivity extends ActivityBase {

    /**
     * Sent as the request limit; a page that returns fewer trends than this marks the end of the
     * list.
     */
    public static final int PAGE_SIZE = 10;                 // 分页大小
    /**
     * onActivityResult refreshes the list only when this request code comes back with RESULT_OK.
     */
    public static final int REQUEST_PUBLISH_DYNAMIC = 30001;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.smart_refresh_header)
    ClassicsHeader refreshHeader;
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.abl_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_header_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_header_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.header_divider)
    View headerDivider;
    @BindView(R.id.ctl)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.ll_top_bar_back)
    LinearLayout llBack;
    @BindView(R.id.iv_top_bar_back)
    ImageView ivBack;
    @BindView(R.id.tv_top_bar_title)
    TextView tvTitle;
    @BindView(R.id.iv_top_bar_confirm)
    ImageView ivPublish;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopbar;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;

    /**
     * Shares the items list below; three item types are registered on it in initView.
     */
    public MultiTypeAdapter adapter;
    /**
     * Holds trend cards first and then one SelectableItem footer as the last entry, or a
     * MessageItem in its place when the list is empty.
     */
    public Items items;
    /**
     * Cached trends from AppPrefs that are shown before the first response arrives; they are
     * cleared once a first page loads.
     */
    public List<AttentionModel> attentionList;
    /**
     * Number of trends counted since the last refresh, sent as the offset of the next page; a
     * refresh resets it to 0.
     */
    public int offset;
    /**
     * Update time of the last trend in the latest page, sent as "time" for the next page; 0 makes
     * the request fall back to the current time.
     */
    public long lastUpdateTime;
    /**
     * Set when a short page arrives; it stops scroll-triggered loading and gives the footer code
     * 1.
     */
    public boolean noMoreData;
    /**
     * Guards initData so that only one page request runs at a time.
     */
    public boolean isLoading;
    /**
     * Marks the next request as a refresh; every response and error resets it to false.
     */
    public boolean firstPage = true;
    /**
     * Last pull-down offset of the refresh header; the app bar listener moves the header image
     * only while this is 0.
     */
    public int headerOffset;
    /**
     * Index of the card last touched, used by broadcasts and the error dialog; -1 means no card
     * yet, and the receiver then ignores every broadcast.
     */
    public int selectedPosition = -1;
    /**
     * Set by applyBgCover so the server cover is applied at most once while this activity lives.
     */
    public boolean bgCoverLoaded;

    /**
     * Each case first checks that the entry at selectedPosition is an AttentionModel whose trendId
     * matches the "trendId" extra (default -1), so a broadcast about another trend leaves the list
     * unchanged.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (selectedPosition >= 0 && intent != null
                    && intent.getAction() != null
                    && !TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();
                switch (action) {
                    case "delete_dynamic_comment_success":
                        Object deleteComment = items.get(selectedPosition);
                        if (deleteComment instanceof AttentionModel) {
                            int trendId = intent.getIntExtra("trendId", -1);
                            if (trendId == ((AttentionModel) deleteComment).getTrendId()) {
                                ((AttentionModel) deleteComment).setCommentCount(((AttentionModel) deleteComment).getCommentCount() - 1);
                                adapter.notifyItemChanged(selectedPosition);
                            }
                        }
                        break;
                    case "dynamic_delete_success":
                        Object deleteTrend = items.get(selectedPosition);
                        if (deleteTrend instanceof AttentionModel) {
                            int trendId = intent.getIntExtra("trendId", -1);
                            if (trendId == ((AttentionModel) deleteTrend).getTrendId()) {
                                // Removing shifts the later rows up; the range change makes them
                                // rebind so that their stored positions match again.
                                items.remove(selectedPosition);
                                adapter.notifyItemRemoved(selectedPosition);
                                adapter.notifyItemRangeChanged(selectedPosition, items.size() - selectedPosition);
                            }
                        }
                        break;
                    case "add_dynamic_comment_success":
                        Object msgItem = items.get(selectedPosition);
                        if (msgItem instanceof AttentionModel) {
                            int trendId = intent.getIntExtra("trendId", -1);
                            if (trendId == ((AttentionModel) msgItem).getTrendId()) {
                                ((AttentionModel) msgItem).setCommentCount(((AttentionModel) msgItem).getCommentCount() + 1);
                                adapter.notifyItemChanged(selectedPosition);
                            }
                        }
                        break;
                    case "dynamic_like_operation":
                        Object likeItem = items.get(selectedPosition);
                        if (likeItem instanceof AttentionModel) {
                            int trendId = intent.getIntExtra("trendId", -1);
                            if (trendId == ((AttentionModel) likeItem).getTrendId()) {
                                // For example, a like on a card with 5 likes sets isLike to 1 and
                                // the count to 6, and an unlike takes it back to 5.
                                if (intent.getBooleanExtra("isLike", false)) {
                                    ((AttentionModel) likeItem).setIsLike(1);
                                    ((AttentionModel) likeItem).setLikeCount(((AttentionModel) likeItem).getLikeCount() + 1);
                                } else {
                                    ((AttentionModel) likeItem).setIsLike(0);
                                    ((AttentionModel) likeItem).setLikeCount(((AttentionModel) likeItem).getLikeCount() - 1);
                                }
                                adapter.notifyItemChanged(selectedPosition);
                            }
                        }
                        break;
                    // The error dialog opens only when "from" matches this screen's label, the
                    // same label that onReport hands to ReportManager.
                    case "catch_dynamic_error":
                        // 故事圈列表
                        if (TextUtils.equals("故事圈列表", intent.getStringExtra("from")))
                            showErrorDialog(intent.getStringExtra("error_tips"));
                        break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_list);
        // Binding must come first because initView and refreshTheme read the bound views.
        ButterKnife.bind(this);

        initView();
        BlockChecker.getInstance().loadBlockedUsers();
        refreshTheme();
        // Registered after initView so that items and adapter exist before any broadcast can reach
        // the receiver.
        registerActionReceiver();
    }

    @Override
    public void onDestroy() {
        if (actionReceiver != null) {
            // Unregisters the receiver registered in onCreate, so that it no longer touches this
            // activity's views.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        }
        super.onDestroy();
    }

    @OnClick({R.id.ll_top_bar_back, R.id.iv_top_bar_confirm, R.id.iv_header_avatar, R.id.tv_header_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_top_bar_back:
                finish();
                break;
            case R.id.iv_top_bar_confirm:
                // 发布故事圈
                Navigator.openPublishDynamic(this);
                break;
            case R.id.tv_header_nickname:
            case R.id.iv_header_avatar:
                // 打开个人主页
                UserInfo userInfo = UserInfo.getInstance();
                // The own user page opens only for a logged-in user; otherwise the tap does
                // nothing.
                if (userInfo != null && userInfo.isLogin())
                    Navigator.openOtherUserPage(this, userInfo.userId, "");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // After a publish returns, the list scrolls to the top, the bar expands, and autoRefresh
        // fires onRefresh after 1000 ms to reload the first page.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PUBLISH_DYNAMIC) {
            rvDynamic.smoothScrollToPosition(0);
            appBarLayout.setExpanded(true, true);
            refreshLayout.autoRefresh(1000);
        }
    }

    private void registerActionReceiver() {
        // Actions without a case in the receiver's switch are delivered but change nothing.
        IntentFilter filter = new IntentFilter();
        filter.addAction("add_dynamic_comment_success");        // 发布故事圈评论成功
        filter.addAction("add_dynamic_comment_success_top");
        filter.addAction("dynamic_like_operation");             // 故事圈点赞操作
        filter.addAction("dynamic_delete_success");             // 删除故事圈成功
        filter.addAction("catch_dynamic_error");
        filter.addAction("delete_dynamic_comment_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);
    }

    private void showErrorDialog(String errorTips) {
        // An empty tip falls back to the default text, which is what deleteTrend relies on when it
        // passes "".
        DialogUtil.showDialog(this, "提示", TextUtils.isEmpty(errorTips) ? "内容存在异常，暂时无法操作" : errorTips, "确定", new DialogUtil.DialogAction() {
            @Override
            public void onConfirm() {
                // Confirming removes the card at selectedPosition, unless the current user wrote
                // it.
                Object item = items.get(selectedPosition);
                if (item instanceof AttentionModel) {
                    int authorId = ContentTextHelper.getAuthorUserId((AttentionModel) item);
                    // 如果是我自己的动态，不删除列表
                    if (UserInfo.getInstance().userId != authorId) {
                        // 本地删除此脏数据
                        items.remove(selectedPosition);
                        adapter.notifyItemRemoved(selectedPosition);
                        adapter.notifyItemRangeChanged(selectedPosition, items.size() - selectedPosition);
                    }
                }
            }
        }, null, null);
    }

    private void initData() {
        // A request already in flight makes this call return at once; the scroll listener and the
        // footer may both call in.
        if (isLoading) return;
        isLoading = true;

        Map<String, String> map = new HashMap<>();
        // A refresh or a missing last time sends the current time; later pages send the update
        // time of the last trend already loaded.
        map.put("time", String.valueOf(firstPage || lastUpdateTime == 0L ? System.currentTimeMillis() : lastUpdateTime));
        map.put("limit", String.valueOf(PAGE_SIZE));
        map.put("offset", String.valueOf(firstPage ? 0 : offset));

        // Both callbacks finish the refresh spinner and clear isLoading, so the next refresh or
        // scroll can start another request.
        TrendApi.getUserTrends(map, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                refreshLayout.finishRefresh();
                // Code 2 lets the footer show the error state.
                updateFooterState(true);
                isLoading = false;
                firstPage = false;
            }

            @Override
            public void onResponse(Result<String> result) {
                refreshLayout.finishRefresh();
                JSONObject res = JSON.parseObject(result.data);
                // Only a body whose "success" is true is merged; anything else marks the footer as
                // an error.
                if (res != null && res.containsKey("success") && res.getBoolean("success")) {
                    // 加载背景图
                    if (!bgCoverLoaded) {
                        String bgCover = res.getString("bgCover");
                        applyBgCover(bgCover);
                    }

                    JSONArray dynamicArray = res.getJSONArray("trends");
                    // Counts raw array entries, including null ones skipped below, so offset moves
                    // by what the server returned.
                    int pageSize = 0;
                    if (dynamicArray != null && !dynamicArray.isEmpty()) {
                        pageSize = dynamicArray.size();
                        List<AttentionModel> list = new ArrayList<>();
                        for (int i = 0; i < dynamicArray.size(); i++) {
                            JSONObject dynamicObj = dynamicArray.getJSONObject(i);
                            if (dynamicObj == null) continue;
                            list.add(new AttentionModel(dynamicObj, 1));
                        }

                        if (firstPage) {
                            // A refresh replaces the trends already listed with the new page and
                            // restarts the offset and the end mark. Cached trends from AppPrefs are
                            // dropped here too.
                            for (int i = items.size() - 1; i >= 0; i--) {
                                if (items.get(i) instanceof AttentionModel) items.remove(i);
                            }
                            offset = 0;
                            noMoreData = false;
                            // Inserting at 0 keeps the footer as the last entry.
                            items.addAll(0, list);
                            if (offset == 0) {
                                // The last trend of the page gives the time for the next request.
                                lastUpdateTime = list.get(list.size() - 1).getUpdateTime();
                                if (attentionList != null && !attentionList.isEmpty()) {
                                    items.removeAll(attentionList);
                                    attentionList.clear();
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Stores the fresh first page as JSON in AppPrefs.
                            AppPrefs.setDynamicListJson(JSON.toJSONString(list));
                        } else {
                            lastUpdateTime = list.get(list.size() - 1).getUpdateTime();
                            // Inserts before the footer: with 10 trends and a footer the size is
                            // 11, so the page goes in at index 10.
                            int insertIndex = items.size() - 1;
                            items.addAll(insertIndex, list);
                            adapter.notifyItemRangeInserted(insertIndex, list.size());
                        }
                    }
                    // Only the footer is left after a first page with no trends, so it is replaced
                    // by the empty message; an empty array leaves cached trends in place, and then
                    // the message does not appear.
                    if (offset == 0 && items.size() == 1) {
                        items.remove(0);
                        items.add(new MessageItem(1, "暂无数据"));
                        adapter.notifyDataSetChanged();
                    } else {
                        // For example, 7 trends against a limit of 10 ends paging.
                        if (pageSize < PAGE_SIZE) {
                            noMoreData = true;
                        }
                        updateFooterState(false);
                    }
                    // A refresh of 10 trends sets offset to 10, which the next request sends.
                    offset += pageSize;
                } else {
                    updateFooterState(true);
                }

                isLoading = false;
                firstPage = false;
            }
        });
    }

    private void refreshTheme() {
        // Colors come from ContentTextHelper, so they follow the current theme.
        rlRootView.setBackgroundColor(ContentTextHelper.getImageBgColor());
        rvDynamic.setBackgroundColor(ContentTextHelper.getImageBgColor());
        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        headerDivider.setBackground(ThemeManager.createCornerRadiiDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dpToPx(8f), CommonUtils.dpToPx(8f), 0f, 0f));
    }

    private void initView() {
        // The navigation bar color and icon shade follow the night theme flag.
        ImmersionBar.with(this)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        RelativeLayout.LayoutParams topBarParams = (RelativeLayout.LayoutParams) rlTopbar.getLayoutParams();
        // The top bar spans the status bar plus 44dp, and the top padding keeps its content below
        // the status bar.
        topBarParams.height = CommonUtils.getStatusBarHeight() + CommonUtils.dpToPx(44f);
        rlTopbar.setLayoutParams(topBarParams);
        rlTopbar.setPadding(0, CommonUtils.getStatusBarHeight(), 0, 0);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The parallax shift of the header image pauses while the refresh header is being
                // pulled.
                if (headerOffset == 0) {
                    ivHeader.setTranslationY(offset);
                }

                // Offset is 0 when the bar is fully expanded and negative while it collapses;
                // refresh is allowed only when fully expanded, so a pull does not fight the
                // collapse.
                if (offset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }

                // With a range of 400 px and an offset of -200, value is 0.5: the title is half
                // visible and the bar alpha is 127; value is capped at 1.
                int offsetRange = CommonUtils.dpToPx(166f) - CommonUtils.getStatusBarHeight();
                float value = Math.abs(offset) * 1.0f / offsetRange;

                if (value > 1) {
                    value = 1;
                }
                tvTitle.setAlpha(value);
                int alphaValue = (int) (255 * value);
                // The collapsed bar turns dark gray at night and white by day.
                int colorValue = ThemeManager.isNightTheme ? 25 : 255;
                int color = Color.argb(alphaValue, colorValue, colorValue, colorValue);
                rlTopbar.setBackgroundColor(color);

                // On the day theme the status bar icons turn dark once the bar is more than three
                // quarters opaque.
                if (!ThemeManager.isNightTheme)
                    ImmersionBar.with(DynamicListActivity.this)
                            .statusBarDarkFont(value > 0.75, 0.2f)
                            .init();

                // At three quarters opacity the icons switch to the versions meant for the light
                // bar.
                if (value >= 0.75) {
                    ivPublish.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_gushiquan_bianji_night : R.drawable.icon_gushiquan_bianji);
                    ivBack.setImageResource(R.drawable.icon_return_grey);
                } else {
                    ivPublish.setImageResource(R.drawable.icon_gushiquan_bianji_bai);
                    ivBack.setImageResource(R.drawable.icon_return);
                }
            }
        });
        loadHeader();

        ivPublish.setVisibility(AppPrefs.isPublishDynamicEntranceEnabled() ? View.VISIBLE : View.INVISIBLE);

        refreshLayout.setEnabled(!isLoading);
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off because paging runs through the scroll listener and the footer.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setHeaderInsetStartPx(CommonUtils.getStatusBarHeight());

        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh started during a load is closed at once, so the spinner does not hang.
                if (isLoading) {
                    refreshLayout.finishRefresh();
                    return;
                }
                firstPage = true;
                initData();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float scale, int offset, int headerHeight, int maxDragHeight) {
                // A nonzero pull offset stops the app bar listener from moving the image; the
                // image moves half the pull, and the top bar fades out while the header fades in,
                // fully swapped at scale 1.
                headerOffset = offset;
                ivHeader.setTranslationY(offset / 2f);
                rlTopbar.setAlpha(1 - Math.min(scale, 1.0f));
                refreshHeader.setAlpha(Math.min(scale, 1.0f));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDynamic.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter();
        adapter.setHasStableIds(true);
        adapter.register(AttentionModel.class, new DynamicItemViewBinder(this, new ItemDynamicCard.ItemDynamicCardListener() {

            @Override
            public void onItemClick(int position, AttentionModel model) {
                selectedPosition = position;

                // A card with trend status 1 opens only for its author; others get the dialog,
                // whose confirm removes the card.
                if (model.getTrendStatus() == 1 && UserInfo.getInstance().userId != ContentTextHelper.getAuthorUserId(model)) {
                    showErrorDialog("内容存在异常，暂时无法查看");
                } else
                    Navigator.openDynamicDetail(DynamicListActivity.this, JSON.toJSONString(model), false);
            }

            @Override
            public void onOperationClick(int position, AttentionModel model) {
                selectedPosition = position;
            }

            @Override
            public void onDelete(int position, int trendId) {
                selectedPosition = position;
                deleteTrend(position, trendId);
            }

            @Override
            public void onLikeClick(int position, boolean isLike, AttentionModel model) {
                // The card has already been toggled before this call.
                TrendApi.likeTrend(model.getTrendId(), isLike, new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException e, String msg) {
                        // The card changed before the request: it goes back as it was.
                        model.setIsLike(isLike ? 0 : 1);
                        // Failure restores the previous state; a like that went from 5 to 6 goes
                        // back to 5, and the count never drops below 0.
                        model.setLikeCount(Math.max(0, model.getLikeCount() + (isLike ? -1 : 1)));
                        adapter.notifyItemChanged(position);
                        CommonUtils.showShortToast(CommonUtils.getResString(R.string.tip_submit_failure));
                    }

                    @Override
                    public void onResponse(Result<String> result) {
                        JSONObject res = JSON.parseObject(result.data);
                        if (res != null && res.containsKey("success") && res.getBoolean("success")) {
                            // Only successful likes are reported; unlikes are not logged.
                            if (isLike) {
                                // 上报点赞
                                EventTracker.logEventWithParams("trendlikes", new HashMap<String, String>() {
                                    {
                                        put("functionname", "故事圈");
                                        put("trendid", String.valueOf(model.getTrendId()));
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public void onReport(int position, int trendId) {
                selectedPosition = position;
                // Type 4 and the screen label let the error broadcast find its way back to this
                // list.
                ReportManager.getInstance().setReportTarget(trendId, 4, "故事圈列表");
            }

            @Override
            public void onShareClick(int position, AttentionModel model) {
                selectedPosition = position;
            }

            @Override
            public void onCommentClick(int position, AttentionModel model, String tracePath) {
                selectedPosition = position;
                Navigator.openDynamicDetail(DynamicListActivity.this, tracePath, true);
            }
        }));
        // The footer binder gets initData, so a tap on it loads or retries a page.
        adapter.register(SelectableItem.class, new ListFooterItemViewBinder(this, this::initData));
        adapter.register(MessageItem.class, new EmptyBarrageItemViewBinder());

        rvDynamic.setAdapter(adapter);
        items = new Items();
        // Cached trends fill the list before the first response; the first page later replaces
        // them.
        attentionList = AppPrefs.getCachedTrends();
        if (attentionList != null && !attentionList.isEmpty()) {
            items.addAll(attentionList);
        }
        // The footer must be the last entry; updateFooterState and page inserts rely on it.
        items.add(new SelectableItem(0));
        adapter.setItems(items);
        // Calls onRefresh, which loads the first page.
        refreshLayout.autoRefresh();

        rvDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                        int totalItemCount = recyclerView.getAdapter().getItemCount();
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        int visibleItemCount = recyclerView.getChildCount();
                        // Loads the next page once the list stops scrolling with the footer
                        // visible and more data expected; isLoading drops repeated calls.
                        if (!noMoreData && lastVisibleItem == totalItemCount - 1 && visibleItemCount > 0) {
                            initData();
                        }
                    }
                }
            }
        });
    }

    /**
     * The position is the one captured at the click; success removes that card and rebinds the
     * rows after it.
     */
    public final void deleteTrend(int position, int trendId) {
        ContentApi.deleteForward(trendId, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException e, String msg) {
                CommonUtils.showShortToast(msg);
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject res = JSON.parseObject(result.data);
                if (res != null && res.containsKey("success") && res.getBoolean("success")) {
                    items.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, items.size() - position);
                } else if (res != null && res.containsKey("error")) {
                    JSONObject error = res.getJSONObject("error");
                    int errorCode = error.getInteger("code").intValue();
                    switch (errorCode) {
                        // Code 4121 shows the default dialog, whose confirm removes the card at
                        // selectedPosition, set by onDelete to this same position; other error
                        // codes are ignored.
                        case 4121:
                            // 内容异常
                            showErrorDialog("");
                            break;
                    }
                }
            }
        });
    }

    public final void updateFooterState(boolean hasError) {
        // Acts only if the last entry is the footer; after the empty message replaced it, nothing
        // changes.
        int index = items.size() - 1;
        Object item = items.get(index);
        if (item instanceof SelectableItem) {
            ((SelectableItem) item).setCode(hasError ? 2 : noMoreData ? 1 : 0);
            adapter.notifyItemChanged(index);
        }
    }

    public final void loadHeader() {
        // Shows the cover stored by a previous applyBgCover before any response arrives.
        String bgCover = AppPrefs.getCoverUrl();
        if (!TextUtils.isEmpty(bgCover)) {
            Glide.with(this).load(bgCover).into(ivHeader);
        }

        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo != null) {
            // An avatar that fails to load falls back to the default photo.
            Glide.with(DynamicListActivity.this)
                    .load(userInfo.getHead())
                    .error(R.drawable.img_me_photo)
                    .into(ivAvatar);
            tvNickname.setText(userInfo.getNickname());
        }
    }

    public final void applyBgCover(String bgCover) {
        // Marked even for a blank cover, so the check is not repeated on later pages.
        bgCoverLoaded = true;
        String cachedBg = AppPrefs.getCoverUrl();
        // Only a new, nonblank cover is stored and loaded, so the image loadHeader already shows
        // is not reloaded.
        if (!TextUtils.isEmpty(bgCover) && !TextUtils.equals(bgCover, cachedBg)) {
            AppPrefs.setCoverUrl(bgCover);
            Glide.with(this).load(bgCover).into(ivHeader);
        }
    }
}
