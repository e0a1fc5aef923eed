/*
 * Shows and manages a series of stories, either building a new series from stories handed in
 * through the intent (TYPE_NEW) or editing an existing one loaded from the server (TYPE_EDIT).
 * onCreate wires the views, then the click listeners, then the mode-specific data. In edit mode
 * the series detail and pages of the story list are fetched separately and may arrive in either
 * order. storyList is shared with the adapter and changed in place by dragging, adding and paging.
 * Removals are only marked until saveStories sends the comma-joined article ids. Results from the
 * edit, add-story and publish screens return through onActivityResult under the matching request
 * code.
 */
package com.valdazo.tanke.ui.mywritepage.subject;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import advert.AdvertApi;

import app.model2.EventTracker;

import api.Result;
import api.ResponseCallback;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.StoryDetailModel;
import com.talbezo.tanke.bean.SubjectDetailModel;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.holder.AppPaths;

import dialog.DialogUtil;

import app.page.type.DraftStatus;

import app.report.LoadMoreFooter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import toast.ToastUtils;

import app.api.DislikeDataCallback;
import app.api.SubjectApi2;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

// 投稿系列管理
public class SubjectManagerActivity extends SwipeBackActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult picks its branch by matching
     * these values.
     */
    public static final int REQUEST_SUBJECT_EDIT = 11;
    public static final int REQUEST_ADD_STORY = 12;
    public static final int REQUEST_PUBLISH_ARTICLE = 13;
    /**
     * Values of the "type" intent extra, read in initView; a missing extra reads as 0, so the
     * screen opens in TYPE_NEW.
     */
    public static final int TYPE_NEW = 0;
    public static final int TYPE_EDIT = 1;

    private LinearLayout headerLayout;
    private LinearLayout navBarLayout;
    private HappyButton saveButton;
    private CollapsingToolbarLayout collapsingToolbar;
    private TextView navTitle;
    private TextView navOperate;
    private ImageView backImage;
    private LinearLayout navBackLayout;
    private TextView statusText;
    private TextView operateText;
    private ImageView addImage;
    private SwipeRecyclerView storyRecyclerView;
    private TextView deleteTipsText;
    private TextView briefText;
    private TextView storyCountText;
    private TextView tagText;
    private TextView typeText;
    private TextView subjectTitleText;
    private LinearLayout briefLayout;
    private TextView guideText;
    private TextView dragTipsText;
    private ImageView headerImage;
    private AppBarLayout appBarLayout;
    private View dotView;
    private LinearLayout floatingBarLayout;
    private TextView categoryText;
    private View floatingDivider;

    /**
     * Receives storyList by reference through setItems, so in-place changes to the list show up
     * after a notify call.
     */
    private StoryManagerListAdapter adapter;

    /**
     * Stays null in new mode until the info-setting screen returns a detail; the submit button
     * refuses to proceed while it is null.
     */
    private SubjectDetailModel subjectDetail;
    private EditorActivityModel activityModel;

    /**
     * -1 means no series id yet: loadSubjectDetail and loadStoryList return at once, and
     * saveStories rejects any negative id. The value comes from the intent in edit mode, or from
     * bindSubjectDetail once a detail arrives.
     */
    private int subjectId = -1;
    private int openType;
    /**
     * Distance the app bar can scroll before the header is fully faded; set by measureHeader and
     * read by the offset listener in initListener.
     */
    private int collapseRange;
    // 需要被删除的稿件数量
    private int deleteCount;
    /**
     * Ordered so that index 0 holds the highest indexInSubject. It is null until the intent list,
     * a returned selection or the first loaded page fills it.
     */
    private ArrayList<MyDraftDataModel> storyList;
    /**
     * Number of stories already fetched from the server. It serves as the paging offset and as the
     * base for indexInSubject in loadStoryList, and it marks where the unloaded ids start in
     * saveStories.
     */
    private int loadedCount;

    // 加载稿件列表的footer
    private LoadMoreFooter loadMoreFooter;
    // 该系列是否拥有过稿件
    private boolean hasArticles;
    // 是否是管理状态
    private boolean manageMode;

    /**
     * Drives the red dot on the header; cleared as soon as the info-setting screen is opened.
     */
    private boolean modifyRejected;
    private int storyCount;

    /**
     * Counts of articles that may still have ads switched on and that already have them on. They
     * are handed to the adapter through setAdCounts, adjusted locally after a single toggle and
     * taken from the response after a batch toggle.
     */
    private int allowAdvertCount;
    private int openedAdvertCount;
    /**
     * Every article id in the series as returned by the directory call, including ids on pages not
     * yet loaded.
     */
    private ArrayList<Integer> articleIdList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before setContentView so the layout inflates with it. initView must
        // run first because it creates the adapter and reads openType, and initData relies on
        // both.
        super.onCreate(savedInstanceState);
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_subject_manager);
        initView();
        initListener();
        initData();
        refreshTheme();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is handled; cancelled screens leave the state
        // untouched.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_SUBJECT_EDIT:
                    // The series was deleted on the info screen, so there is nothing left to show
                    // here.
                    if (data.hasExtra("subjectDeleted") && data.getBooleanExtra("subjectDeleted", false)) {
                        finish();
                        return;
                    }
                    // Replaces the local detail and activity model with the edited copies and
                    // re-renders the header.
                    this.subjectDetail = (SubjectDetailModel) data.getSerializableExtra("subjectDetail");
                    this.activityModel = (EditorActivityModel) data.getSerializableExtra("activityModel");
                    bindSubjectDetail();
                    break;

                case REQUEST_ADD_STORY:
                    ArrayList<MyDraftDataModel> addedStoryList = (ArrayList<MyDraftDataModel>) data.getSerializableExtra("storyList");
                    if (addedStoryList != null && !addedStoryList.isEmpty()) {
                        // The returned stories are reversed and placed at the head, matching the
                        // reversal in initData. Example: a selection [A, B, C] goes in as C, B, A
                        // above the existing rows.
                        Collections.reverse(addedStoryList);
                        // 将新增的数据插入到列表头部
                        if (storyList != null) {
                            storyList.addAll(0, addedStoryList);
                            // A full refresh is used because inserting at position 0 shifts every
                            // existing row.
                            adapter.notifyDataSetChanged();
                        } else {
                            this.storyList = addedStoryList;
                            adapter.setItems(addedStoryList);
                        }
                        storyCount += addedStoryList.size();
                        // Stories added locally do not come from a server page, so the footer is
                        // hidden instead of offering to load more.
                        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Hidden);
                        // 修改系列时，添加完后立即进入管理状态，以便于保存
                        if (openType != TYPE_NEW) {
                            // In edit mode the added rows only persist through the "完成" save path,
                            // so manage mode is entered right away.
                            setManageMode(true);
                        }
                    }
                    break;

                case REQUEST_PUBLISH_ARTICLE:
                    // 有新的稿件发布成功，刷新整个列表
                    if (data.hasExtra("publishSuccess")) {
                        // 避免重复数据
                        loadedCount = 0;
                        // Resetting loadedCount and dropping the list makes loadStoryList fetch
                        // from offset 0 into a new list, instead of appending a second copy of the
                        // rows.
                        storyList.clear();
                        storyList = null;
                        loadStoryList();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves without prompting, whatever unsaved reordering or removals exist.
        finish();
    }

    private void initView() {
        headerLayout = find(R.id.ll_header);
        navBarLayout = find(R.id.ll_nav_bar);
        saveButton = find(R.id.btn_save);
        collapsingToolbar = find(R.id.ctl);
        navTitle = find(R.id.tv_nav_title);
        navOperate = find(R.id.tv_nav_operate);
        backImage = find(R.id.iv_nav_back);
        navBackLayout = find(R.id.ll_nav_back);
        statusText = find(R.id.tv_subject_status);
        operateText = find(R.id.tv_operate);
        addImage = find(R.id.iv_add);
        storyRecyclerView = find(R.id.rv_story_list);
        deleteTipsText = find(R.id.tv_delete_tips);
        briefText = find(R.id.tv_subject_brief);
        storyCountText = find(R.id.tv_subject_story_amount);
        tagText = find(R.id.tv_subject_tag);
        typeText = find(R.id.tv_subject_type);
        subjectTitleText = find(R.id.tv_subject_title);
        briefLayout = find(R.id.ll_subject_brief);
        guideText = find(R.id.tv_subject_guide);
        dragTipsText = find(R.id.tv_drag_tips);
        headerImage = find(R.id.iv_header);
        appBarLayout = find(R.id.abl_bar);
        dotView = find(R.id.dot);
        floatingBarLayout = find(R.id.ll_floating_bar);
        categoryText = find(R.id.tv_category);
        floatingDivider = find(R.id.floating_divider);
        floatingDivider.setBackgroundColor(ThemeManager.getThemeColor("#14000000", "#191919"));
        // openType is read here because the drag setting further down in initView and the whole of
        // initData depend on it.
        openType = getIntent().getIntExtra("type", 0);
        // 导航栏避开状态栏
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) navBarLayout.getLayoutParams();
        // Pushes the navigation bar down by the status bar height, because the activity draws
        // behind the status bar.
        lp.topMargin = CommonUtils.getStatusBarHeight();
        navBarLayout.setLayoutParams(lp);
        // 保证内容布局在状态栏以下
        headerLayout.setPadding(0, CommonUtils.getStatusBarHeight() + CommonUtils.dpToPx(60f), 0,
                CommonUtils.dpToPx(16f));
        // The navigation bar colour and icon darkness follow ThemeManager.isNightTheme: a white
        // bar with dark icons by day, a dark bar at night.
        ImmersionBar.with(this).navigationBarColor(pub.devrel.easypermissions.R.color.colorPrimary).fullScreen(false)
                .navigationBarColor(!ThemeManager.isNightTheme ? "#ffffff" : "#191919")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f).init();
        // The collapsed toolbar keeps the status bar plus 48dp visible. These are the same amounts
        // subtracted in measureHeader, so the fade ends exactly where collapsing stops.
        collapsingToolbar.setMinimumHeight(CommonUtils.getStatusBarHeight() + CommonUtils.dpToPx(48f));
        ViewCompat.setOnApplyWindowInsetsListener(getRootView(), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                // The root gets bottom padding equal to the system bars' bottom inset so the list
                // and save button sit above the navigation bar. The insets are then consumed so
                // child views do not pad again.
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets.consumeSystemWindowInsets();
            }
        });
        loadMoreFooter = new LoadMoreFooter(this);
        // Tapping the footer fetches the next page from the current loadedCount; onFailed in
        // loadStoryList puts the footer into its Click state for this retry.
        loadMoreFooter.setListener(new LoadMoreFooter.LoadMoreListener() {
            @Override
            public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
                loadStoryList();
            }
        });
        loadMoreFooter.setHideTopLine(false);
        loadMoreFooter.setEnabled(false);
        loadMoreFooter.setClickable(false);
        loadMoreFooter.setHideTopLine(true);
        // The footer starts in Loading; initData hides it when a new series already has its full
        // list from the intent.
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);

        adapter = new StoryManagerListAdapter(this, new StoryManagerListAdapter.OnItemActionListener() {
            @Override
            public void onDeleteClick(int pos) {
                // Opens the row's right swipe menu in code, so the adapter's delete button and a
                // swipe both end at the same menu.
                storyRecyclerView.smoothOpenRightMenu(pos);
            }

            // 广告开关
            @Override
            public void onAdvertChanged(int pos, MyDraftDataModel dataModel, boolean isOpen, boolean isBatch) {
                // 当前作品不允许开启，仅针对单篇操作
                if (!isBatch && dataModel.getAdvertStatus() == -1) {
                    DialogUtil.showDialog(SubjectManagerActivity.this, "无法开启广告获益",
                            "当前作品为VIP作品，无法再通过广告获得收益。", "我知道了", null, null, null);
                    return;
                }
                // Switching ads on sends the request at once; switching off asks for confirmation
                // first, with wording for either the whole series or the one title.
                if (isOpen) {
                    setAdvertStatusRequest(dataModel.articleid, 1, dataModel, pos, isBatch);
                } else {
                    String title = isBatch ? "关闭后你的所有系列作品将无法通过广告获得收益，你确定要关闭吗？" :
                            ("关闭后你的作品《" + dataModel.title + "》将无法通过广告获得收益，你确定要关闭吗？");
                    DialogUtil.showDialog(SubjectManagerActivity.this, "关闭广告获益", title,
                            "取消", null, new String[]{"确定"}, new DialogUtil.DialogAction[]{
                                    new DialogUtil.DialogAction() {
                                        @Override
                                        public void onConfirm() {
                                            setAdvertStatusRequest(dataModel.articleid, 0, dataModel, pos, isBatch);
                                        }
                                    }
                            });
                }
            }

            @Override
            public void onRestoreClick(int pos) {
                // Undoes the increment made when the row was marked through the swipe menu.
                deleteCount--;
                updateDeleteCountText();
            }

            @Override
            public void onRemovedStateBound(int pos, boolean isStory) {
                // Rows for which isStory is true get their swipe menu disabled; all other rows
                // have it enabled.
                storyRecyclerView.setSwipeItemMenuEnabled(pos, !isStory);
            }
        });

        // Builds each row's right menu from the current mode. Manage mode offers a red "移出"
        // (remove) item, except on rows whose isChannel is "1". Normal mode offers an amber "修改"
        // (revise) item, only when canModify is true. A height of -1 is Android's MATCH_PARENT
        // value, so the item fills the row.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Positions past the list, such as the footer row, get no menu.
                if (storyList == null || storyList.isEmpty() || position >= storyList.size()) {
                    return;
                }
                MyDraftDataModel current = storyList.get(position);
                if (manageMode) {
                    if (current == null || TextUtils.equals("1", current.getIsChannel())) {
                        return;
                    }
                    SwipeMenuItem deleteItem = new SwipeMenuItem(SubjectManagerActivity.this);
                    deleteItem.setBackgroundColor(Color.RED);
                    deleteItem.setText("移出");
                    deleteItem.setTextColor(Color.WHITE);
                    deleteItem.setHeight(-1);
                    deleteItem.setWidth(CommonUtils.dpToPx(56F));
                    rightMenu.addMenuItem(deleteItem);
                } else {
                    if (current == null || !current.getCanModify()) {
                        return;
                    }
                    SwipeMenuItem fixItem = new SwipeMenuItem(SubjectManagerActivity.this);
                    fixItem.setText("修改");
                    fixItem.setBackgroundColor(Color.parseColor("#FFB400"));
                    fixItem.setTextColor(Color.WHITE);
                    fixItem.setHeight(-1);
                    fixItem.setWidth(CommonUtils.dpToPx(56F));
                    rightMenu.addMenuItem(fixItem);
                }
            }
        };
        storyRecyclerView.setSwipeMenuCreator(creator);
        storyRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu is closed before acting so the row redraws in its new state.
                menuBridge.closeMenu();
                if (manageMode) {
                    // The row is only marked here; it leaves the list when removeMarkedItems runs
                    // after a successful save.
                    adapter.setItemRemoved(position);
                    deleteCount++;
                    updateDeleteCountText();
                } else {
                    adapter.reviseArticle(position);
                }
            }
        });
        // Long-press dragging starts enabled only for a new series; setManageMode turns it on or
        // off later.
        storyRecyclerView.setLongPressDragEnabled(openType == TYPE_NEW);
        storyRecyclerView.setSwipeItemMenuEnabled(true);
        storyRecyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                final int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // 此处需要考虑 footer 的位置
                int insertPosition = toPosition == storyList.size() ? toPosition - 1 : toPosition;
                // 更新数据状态
                if (fromPosition < insertPosition) {
                    for (int i = fromPosition; i < insertPosition; i++) {
                        // 更新需要交换的两项indexInSubject的值
                        storyList.get(i).setIndexInSubject(storyList.get(i).getIndexInSubject() - 1);
                        storyList.get(i + 1).setIndexInSubject(storyList.get(i + 1).getIndexInSubject() + 1);
                        Collections.swap(storyList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > insertPosition; i--) {
                        // 更新需要交换的两项indexInSubject的值
                        storyList.get(i).setIndexInSubject(storyList.get(i).getIndexInSubject() + 1);
                        storyList.get(i - 1).setIndexInSubject(storyList.get(i - 1).getIndexInSubject() - 1);
                        Collections.swap(storyList, i, i - 1);
                    }
                }
                // 界面局部更新
                adapter.notifyItemMoved(fromPosition, insertPosition);
                // The rebound range covers every row whose index label changed. Example: a move
                // from 1 to 3 rebinds positions 1 to 3, a count of 3.
                adapter.notifyItemRangeChanged(Math.min(fromPosition, insertPosition),
                        1 + Math.abs(fromPosition - insertPosition));
                // Returning true accepts the move, so the drag continues from the new position.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });
        storyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        storyRecyclerView.setAdapter(adapter);
        adapter.setFooterView(loadMoreFooter);
        storyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the footer is waiting and the scroll has reached the bottom (visible extent
                // plus offset at least the full range), it is switched to Loading first. Later
                // scroll events then fail the Wait check and do not send a second request for the
                // same page.
                if (loadMoreFooter.getStatus() == LoadMoreFooter.FooterStatus.Wait && recyclerView
                        .computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView
                        .computeVerticalScrollRange()) {
                    loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
                    loadStoryList();
                }
            }
        });
        // 部分控件需要主动设置颜色
        saveButton.setBackgroundDrawable(ThemeManager.createGradientDrawable(Color.parseColor("#00E3C1"),
                Color.parseColor("#00C2D6"), 0.0F, GradientDrawable.Orientation.LEFT_RIGHT));
    }

    private void initData() {
        switch (openType) {
            // 创建系列阶段
            case TYPE_NEW:
                // A new series is built entirely in manage mode: reordering and removal are on,
                // and the detail shortcut in the nav bar is hidden.
                manageMode = true;
                navOperate.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.GONE);
                adapter.setManageMode(true);
                addImage.setVisibility(View.VISIBLE);
                operateText.setText("添加故事");
                saveButton.setText("提交");
                dragTipsText.setVisibility(View.VISIBLE);
                storyList = (ArrayList<MyDraftDataModel>) getIntent().getSerializableExtra("storyList");
                if (storyList != null) {
                    storyCount = storyList.size();
                    // The incoming list is reversed before display, the same order used when more
                    // stories are added later.
                    Collections.reverse(storyList);// 逆转一下顺序
                    adapter.setItems(storyList);
                    // 创建系列时已添加的故事数量已经明确，不需要网络去获取了
                    loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Hidden);
                }
                // The count is 0 when the intent carried no list.
                storyCountText.setText("故事" + "  " + storyCount);
                guideText.setText("填写类型、标签和简介");
                guideText.setTextColor(Color.parseColor("#0EC2A7"));
                loadCover(AppPaths.defaultBackgroundUrl);
                // Measured after the texts and cover are set, so collapseRange reflects the final
                // header height.
                measureHeader();
                break;

            // 修改系列阶段
            case TYPE_EDIT:
                // Edit mode starts outside manage mode, with the save button acting as a "管理"
                // (manage) toggle.
                navOperate.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                adapter.setManageMode(false);
                addImage.setVisibility(View.VISIBLE);
                operateText.setText("添加故事");
                saveButton.setText("管理");
                dragTipsText.setVisibility(View.GONE);
                guideText.setText("查看/修改类型、标签和简介");
                guideText.setTextColor(Color.WHITE);
                // The detail and the first page are requested together and their callbacks can
                // return in either order. Each callback therefore copies the channel flag if the
                // other part is already present.
                subjectId = getIntent().getIntExtra("subjectId", -1);
                modifyRejected = getIntent().getBooleanExtra("modifyRejected", false);
                loadSubjectDetail();
                loadStoryList();
                break;

            default:
                break;
        }
    }

    private void initListener() {
        // 头部颜色渐变效果
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 shows the header fully. Otherwise alpha is 1 - |offset| /
                // collapseRange; example: collapseRange 200 and offset -50 give 0.75. With
                // collapseRange 0 or less, any scroll hides the header.
                if (verticalOffset == 0) {
                    headerLayout.setAlpha(1.0f);
                } else if (collapseRange > 0) {
                    float alpha = 1 - Math.abs(verticalOffset) * 1.0f / collapseRange;
                    headerLayout.setAlpha(alpha);
                } else {
                    headerLayout.setAlpha(0);
                }
            }
        });
        // 返回
        navBackLayout.setOnClickListener(this::onBackClick);
        // 查看/修改类型、标签和简介
        navOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.logEventWithParams("SeriesEditorClick", new HashMap<String, String>() {
                    {
                        put("functionname", "填写类型、标签和简介");
                    }
                });
                if (manageMode && subjectDetail != null) {
                    CommonUtils.showShortToast("管理状态下不可编辑详情");
                    return;
                }
                openSubjectInfoSetting();
            }
        });
        guideText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.logEventWithParams("SeriesEditorClick", new HashMap<String, String>() {
                    {
                        put("functionname", "填写类型、标签和简介");
                    }
                });
                if (manageMode && subjectDetail != null) {
                    CommonUtils.showShortToast("管理状态下不可编辑详情");
                    return;
                }
                openSubjectInfoSetting();
            }
        });
        // 添加故事
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.logEventWithParams("SeriesEditorClick", new HashMap<String, String>() {
                    {
                        put("functionname", "添加故事");
                    }
                });
                openSelectStoryPage();
            }
        });
        operateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.logEventWithParams("SeriesEditorClick", new HashMap<String, String>() {
                    {
                        put("functionname", "添加故事");
                    }
                });
                openSelectStoryPage();
            }
        });
        // 提交/管理
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (openType) {
                    case TYPE_NEW:
                        EventTracker.logEventWithParams("SeriesEditorClick", new HashMap<String, String>() {
                            {
                                put("functionname", "系列目录页_提交");
                            }
                        });
                        // Submitting a new series requires at least one article id and a filled-in
                        // detail before the confirmation dialog appears.
                        if (TextUtils.isEmpty(adapter.buildArticleIds())) {
                            CommonUtils.showShortToast("暂无短篇，不可提交");
                            return;
                        }
                        if (subjectDetail == null) {
                            CommonUtils.showShortToast("请补充完整系列详情");
                            return;
                        }
                        DialogUtil.showDialog(SubjectManagerActivity.this, "是否确认提交？", null,
                                "再想想", null, new String[]{"确认"},
                                new DialogUtil.DialogAction[]{
                                        new DialogUtil.DialogAction() {
                                            @Override
                                            public void onConfirm() {
                                                saveStories(true);
                                            }
                                        }
                                });
                        break;

                    case TYPE_EDIT:
                        // The button text serves as the edit-mode state: setManageMode writes "完成"
                        // (done) or "管理" (manage), and this branch reads it back. Changing either
                        // string requires changing both places.
                        String btnText = saveButton.getText().toString();
                        if (TextUtils.equals(btnText, "管理")) {
                            setManageMode(true);
                        } else if (TextUtils.equals(btnText, "完成")) {
                            DialogUtil.showDialog(SubjectManagerActivity.this, "确定保存修改？", null,
                                    "再想想", null, new String[]{"是"},
                                    new DialogUtil.DialogAction[]{
                                            new DialogUtil.DialogAction() {
                                                @Override
                                                public void onConfirm() {
                                                    EventTracker.logEventWithParams("SeriesEditorClick", new HashMap<String, String>() {
                                                        {
                                                            put("functionname", "系列目录页_提交");
                                                        }
                                                    });
                                                    // Manage mode is left before saving; the save
                                                    // failure callback enters it again so the marked
                                                    // rows and order can still be edited.
                                                    setManageMode(false);
                                                    saveStories(false);
                                                }
                                            }
                                    });
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * 切换背景皮肤
     */
    private void refreshTheme() {
        floatingBarLayout.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable
                .shape_subject_manager_float_item_bg_night : R.drawable.shape_subject_manager_float_item_bg);
        categoryText.setTextColor(ContentTextHelper.getHintColor());
        dragTipsText.setTextColor(ContentTextHelper.getFaintColor());
        deleteTipsText.setBackgroundColor(ThemeManager.bgWhite);
    }

    /**
     * 加载系列详情
     */
    private void loadSubjectDetail() {
        // Needs a real id; in new mode the id arrives only with the edited detail.
        if (subjectId == -1) {
            return;
        }
        SubjectApi2.getSubjectDetail(subjectId, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> entities) {
                if (entities.containsKey("subjectDetail")) {
                    // Runs syncChannelFlags when stories were already loaded before the detail
                    // arrived, so their swipe menus follow the series' channel flag.
                    subjectDetail = (SubjectDetailModel) entities.get("subjectDetail");
                    // 稿件已加载时，同步更新稿件的频道化标记
                    if (hasArticles) {
                        syncChannelFlags();
                    }
                    // 渲染界面
                    bindSubjectDetail();
                }
                if (entities.containsKey("activityModel")) {
                    // Kept so openSubjectInfoSetting can pass it back to the info screen.
                    activityModel = (EditorActivityModel) entities.get("activityModel");
                }
            }

            @Override
            public void onFailed(int errorCode) {
                CommonUtils.showShortToast("系列详情加载失败");
            }
        });
    }

    /**
     * 打开修改系列信息的页面
     */
    private void openSubjectInfoSetting() {
        Intent intent = new Intent(this, SubjectInfoSettingActivity.class);
        // The detail can be null in new mode, which leaves the info screen to start empty.
        // pageType 1 and the optional activity model are passed alongside it.
        intent.putExtra("subjectDetail", subjectDetail);
        if (activityModel != null) {
            // 有参与活动的信息，传递到修改系列页面
            intent.putExtra("activityModel", activityModel);
        }
        intent.putExtra("modifyRejected", modifyRejected);
        intent.putExtra("pageType", 1);
        startActivityForResult(intent, REQUEST_SUBJECT_EDIT);
        // 隐藏提示小红点
        modifyRejected = false;
        dotView.setVisibility(View.GONE);
    }

    private void openSelectStoryPage() {
        Intent intent = new Intent(this, SelectStoryToSubjectActivity.class);
        intent.putExtra("fromPage", 1);
        // Passes the current rows so the picker can see which stories are already in the series,
        // and storyCount as the next index position.
        intent.putExtra("inSubjectList", storyList);
        intent.putExtra("currentListIndex", storyCount);
        startActivityForResult(intent, REQUEST_ADD_STORY);
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * 提交完成后要弹窗提示
     */
    private void showCreateSuccessDialog() {
        DialogUtil.showDialog(this, "系列将在一个工作日内审核完毕，\n请耐心等待~(*╹▽╹*)~",
                null, "好的", new DialogUtil.DialogAction() {
                    @Override
                    public void onConfirm() {
                        // 发送系列创建完成的广播
                        LocalBroadcastManager.getInstance(SubjectManagerActivity.this)
                                .sendBroadcast(new Intent("create_subject_success"));
                        finish();
                    }
                }, null, null);
    }

    /**
     * 更新移除的稿件数目
     */
    private void updateDeleteCountText() {
        // A zero or negative count hides the tip; otherwise the count fills the
        // subject_story_delete_num format string.
        if (deleteCount <= 0) {
            deleteTipsText.setVisibility(View.GONE);
        } else {
            deleteTipsText.setText(String.format(getResources().getString(R.string.subject_story_delete_num),
                    deleteCount));
            deleteTipsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存系列里的稿件
     */
    private void saveStories(final boolean isSubmit) {
        // In new mode this rejects saving until the info screen has produced a detail with an id.
        if (subjectId < 0) {
            CommonUtils.showShortToast("请补充完整系列详情");
            return;
        }
        String articles = adapter.buildArticleIds();
        // When saving in edit mode with only some pages loaded, the ids from loadedCount onward
        // are prepended so unloaded stories stay in the series. Each goes in at position 0, so
        // they end up in reverse. Example: articleIdList [10,11,12,13,14] with loadedCount 3 turns
        // articles X into "14,13,X".
        if (!isSubmit && storyList != null && articleIdList != null && !articleIdList.isEmpty()
                && articleIdList.size() > loadedCount) {
            // 列表只加载了部分稿件，管理状态提交时需一并提交未加载的稿件id
            StringBuilder builder = new StringBuilder(articles);
            for (int i = loadedCount; i < articleIdList.size(); i++) {
                builder.insert(0, articleIdList.get(i) + ",");
            }
            articles = builder.toString();
        }
        // 提交顺序时要通知服务端
        SubjectApi2.saveSubjectArticle(subjectId, articles, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> entities) {
                EventTracker.logEventWithParams("SeriesEditorClick", new HashMap<String, String>() {
                    {
                        put("functionname", "投稿成功");
                    }
                });
                CommonUtils.showShortToast(openType == TYPE_NEW ? "提交成功" : "保存成功");
                // After a save the marked rows are removed from the adapter and the removal count
                // is reset. For a new series the review dialog then closes the screen.
                deleteCount = 0;// 删除的稿件数目置空
                updateDeleteCountText();
                adapter.removeMarkedItems();
                if (openType == TYPE_NEW) {
                    showCreateSuccessDialog();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                // Edit mode goes back into manage mode so the user can retry with the same marks
                // and order.
                CommonUtils.showShortToast(openType == TYPE_NEW ? "提交失败" : "保存失败");
                if (openType == TYPE_EDIT) {
                    setManageMode(true);
                }
            }
        });
    }

    /**
     * 切换管理状态
     */
    private void setManageMode(boolean enterMode) {
        this.manageMode = enterMode;
        adapter.setManageMode(enterMode);
        saveButton.setText(enterMode ? "完成" : "管理");
        dragTipsText.setVisibility(enterMode ? View.VISIBLE : View.GONE);
        storyRecyclerView.setLongPressDragEnabled(enterMode);
        // The swipe menu stays enabled in both modes; the menu creator decides what it shows from
        // manageMode.
        storyRecyclerView.setSwipeItemMenuEnabled(true);
    }

    /**
     * 加载系列目录。分页加载
     */
    private void loadStoryList() {
        // 没有系列id时不请求网络
        if (subjectId == -1) {
            return;
        }
        // loadedCount is the page offset, so each call fetches the stories after those already
        // shown.
        SubjectApi2.getSubjectDirectory(this.subjectId, loadedCount, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> entities) {
                if (entities.containsKey("articleIdList")) {
                    // 记录该系列下所有稿件的id，用以计算indexInSubject
                    articleIdList = (ArrayList<Integer>) entities.get("articleIdList");
                    // The count from the full id list overwrites the count bindSubjectDetail sets
                    // from getSubNum, so the shown value depends on which callback ran last.
                    storyCount = articleIdList.size();
                    storyCountText.setText("故事" + "  " + storyCount);
                }
                // 更新广告投放的数目
                if (entities.containsKey("allowOpenAdvertArticleCount")) {
                    // The map values are cast to int, which unboxes the stored Integer.
                    allowAdvertCount = (int) entities.get("allowOpenAdvertArticleCount");
                }
                if (entities.containsKey("alreadyOpenAdvertArticleCount")) {
                    openedAdvertCount = (int) entities.get("alreadyOpenAdvertArticleCount");
                }
                if (entities.containsKey("articleList")) {
                    ArrayList<StoryDetailModel> dataList = (ArrayList<StoryDetailModel>) entities.get("articleList");
                    if (dataList != null && !dataList.isEmpty()) {
                        hasArticles = true;
                        if (storyList == null) {
                            storyList = new ArrayList<>();
                        }
                        for (int i = 0; i < dataList.size(); i++) {
                            // 把服务端返回的数据转换为稿件库的数据类型，以便于复用 adapter
                            StoryDetailModel serverModel = dataList.get(i);
                            // Each server story is copied into a MyDraftDataModel so the same
                            // adapter serves both the draft-library and series lists. The flags 1
                            // and 0 become booleans.
                            MyDraftDataModel dataModel = new MyDraftDataModel();
                            dataModel.articleid = serverModel.getArticleId();
                            dataModel.title = serverModel.getTitle();
                            dataModel.brief = serverModel.getBrief();
                            dataModel.rcmdFlag = serverModel.getRcmdFlag();
                            dataModel.canModify = serverModel.getCanModify() == 1;
                            dataModel.canDel = serverModel.getCanDel() == 1;
                            dataModel.addTime = serverModel.getAddTime();
                            dataModel.modifyStatus = serverModel.getModifyStatus();
                            dataModel.status = serverModel.getStatus();
                            dataModel.myDraftStatus = DraftStatus.fromStatus(serverModel.getStatus());
                            dataModel.setAdvertStatus(serverModel.getAdvertStatus());
                            // 在系列内部的位置
                            if (articleIdList != null && !articleIdList.isEmpty()) {
                                // indexInSubject counts down from the total. Example: with 25 ids
                                // the first page (loadedCount 0) gets 25 to 16, and the next page
                                // (loadedCount 10) gets 15 to 6.
                                dataModel.indexInSubject = articleIdList.size() - loadedCount - i;
                            }
                            if (subjectDetail != null) {
                                dataModel.setIsChannel(subjectDetail.getIsChannel());
                            }
                            storyList.add(dataModel);
                        }
                        // loadedCount is advanced only after the loop, so every index on this page
                        // is computed from the page's starting offset.
                        loadedCount += dataList.size();
                        adapter.setAdCounts(openedAdvertCount, allowAdvertCount);
                        adapter.setItems(storyList);
                        // A page of 10 or more leaves the footer waiting for a scroll-triggered
                        // load; a shorter page is taken as the last one. If the last page holds
                        // exactly 10, one more request returns nothing and hides the footer.
                        loadMoreFooter.setStatus(dataList.size() >= 10 ? LoadMoreFooter.FooterStatus.Wait :
                                LoadMoreFooter.FooterStatus.Hidden);
                    } else {
                        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Hidden);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode) {
                // After a failure the footer waits for a tap, which retries from the unchanged
                // loadedCount.
                loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
            }
        });
    }

    private void bindSubjectDetail() {
        if (subjectDetail != null) {
            guideText.setText("查看/修改类型、标签和简介");
            guideText.setTextColor(Color.WHITE);
            subjectTitleText.setText(subjectDetail.getSubjectName());
            // The id taken here is what lets saveStories run for a new series once its details
            // have been filled in.
            this.subjectId = subjectDetail.getSId();
            if (adapter != null) {
                adapter.setSubject(subjectId, subjectDetail.getSubjectName());
            }
            String subTitle = subjectDetail.getSubName();
            // A subtitle replaces the brief block. Without one, the placeholder block appears only
            // while creating a series.
            if (!TextUtils.isEmpty(subTitle)) {
                briefText.setVisibility(View.VISIBLE);
                briefText.setText(subTitle);
                briefLayout.setVisibility(View.GONE);
            } else {
                briefText.setVisibility(View.GONE);
                // 创建阶段才显示
                briefLayout.setVisibility(openType == TYPE_NEW ? View.VISIBLE : View.GONE);
            }
            // 显示标签
            List<TopicDetailModel> tags = subjectDetail.getTagInfos();
            if (tags != null && !tags.isEmpty()) {
                // Tag names are joined with single spaces. Example: tags "A" and "B" show as "A
                // B".
                StringBuilder tagBuilder = new StringBuilder(tags.get(0).getTagName());
                for (int i = 1; i < tags.size(); i++) {
                    tagBuilder.append(" ");
                    tagBuilder.append(tags.get(i).getTagName());
                }
                tagText.setText(tagBuilder.toString());
            } else {
                tagText.setText("暂无标签");
            }
            // 显示所属类型
            String categoryName = subjectDetail.getCategoryName();
            typeText.setText(TextUtils.isEmpty(categoryName) ? "暂无类型" : categoryName);
            // 统计稿件数目
            storyCountText.setText("故事" + "  " + subjectDetail.getSubNum());
            // 显示封面
            List<ImageAttach> coverList = subjectDetail.getCover();
            if (coverList != null && !coverList.isEmpty()) {
                loadCover(coverList.get(0).getUrl());
            }
            // 展示状态
            updateStatusText();
            // 修改被拒时显示提示小红点
            dotView.setVisibility(modifyRejected ? View.VISIBLE : View.GONE);
        }
        // Runs even with no detail, because the header height may have changed.
        measureHeader();
    }

    /**
     * 根据服务端传递的状态数据绑定对应的文本及颜色
     */
    private void updateStatusText() {
        // isEnd == 1 takes precedence over the status. Status 0 splits into "未通过" (not passed)
        // when examineStatus is 0, and "审核中" (under review) otherwise. Status 1 shows "已上架"
        // (published), and any other status also shows "审核中".
        int textColorRes;
        // 已完结
        if (subjectDetail.getIsEnd() == 1) {
            statusText.setText("已完结");
            textColorRes = R.color.mydraft_status_waitforreview;
        } else {
            switch (subjectDetail.getStatus()) {
                case 0: {
                    int examineStatus = subjectDetail.getExamineStatus();
                    // 系列未通过
                    if (examineStatus == 0) {
                        statusText.setText("未通过");
                        textColorRes = R.color.mydraft_status_stop;
                    } else {
                        statusText.setText("审核中");
                        textColorRes = R.color.mydraft_status_waitforreview;
                    }
                    break;
                }

                case 1: {
                    statusText.setText("已上架");
                    textColorRes = R.color.mydraft_status_published;
                    break;
                }

                default:
                    statusText.setText("审核中");
                    textColorRes = R.color.mydraft_status_waitforreview;
                    break;
            }
        }
        statusText.setTextColor(getResources().getColor(textColorRes));
    }

    private void loadCover(String coverUrl) {
        if (TextUtils.isEmpty(coverUrl)) {
            return;
        }
        // The default image URL is swapped for the default background so the header always gets a
        // background-style cover. An empty URL leaves the current cover in place.
        if (TextUtils.equals(coverUrl, AppPaths.defaultImageUrl)) {
            coverUrl = AppPaths.defaultBackgroundUrl;
        }
        Glide.with(this).load(coverUrl).into(headerImage);
    }

    private void measureHeader() {
        // Measuring with 0 specs, which are UNSPECIFIED, gives the header's natural height.
        // collapseRange is that height minus the 48dp bar and the status bar; example: 300px minus
        // 144px minus 72px gives 84px.
        headerLayout.measure(0, 0);
        // header区域的高度减去导航栏高度，当向上拖拽距离大于此值的时候，我们认为全部消失
        collapseRange = headerLayout.getMeasuredHeight() - CommonUtils.dpToPx(48f)
                - CommonUtils.getStatusBarHeight();
    }

    /**
     * 设置文章广告开关
     *
     * @param status     表示流量投放（0：关闭投放；1：开启投放）  非0即1
     * @param isBatchSet 是否批量设置列表中的全部作品
     */
    private void setAdvertStatusRequest(int articleId, int status, MyDraftDataModel dataModel, int pos, boolean isBatchSet) {
        // The loading indicator is dismissed in both the error and the response callbacks.
        ToastUtils.showLoading(this, getString(R.string.wait_msg));
        AdvertApi.setAdvertStatus(articleId, 1, status, isBatchSet, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.dismissLoading(SubjectManagerActivity.this);
                CommonUtils.showShortToast(msg);
            }

            @Override
            public void onResponse(Result<String> responseText) {
                ToastUtils.dismissLoading(SubjectManagerActivity.this);
                JSONObject object = JSON.parseObject(responseText.data);
                // Only a parsed body whose "success" is true counts as success; any other body
                // just ends the loading state.
                if (object != null && object.containsKey("success") && object.getBooleanValue("success")) {
                    CommonUtils.showShortToast("操作成功");
                    if (!isBatchSet) {
                        // A single toggle moves one article between the two counts. Example:
                        // opened 2 and allowed 3 become 3 and 2 when switching on.
                        openedAdvertCount += status == 1 ? 1 : -1;
                        allowAdvertCount += (status != 1 ? 1 : -1);
                        dataModel.setAdvertStatus(status);
                        // 刷新该作品列表项
                        adapter.notifyItemChanged(pos);
                    } else {
                        // 同步更新广告投放的数目
                        if (object.containsKey("alreadyOpenAdvertArticleCount")) {
                            // After a batch toggle the counts are taken from the response, keeping
                            // the old values for any key that is absent.
                            openedAdvertCount = object.getIntValue("alreadyOpenAdvertArticleCount");
                        }
                        if (object.containsKey("allowOpenAdvertArticleCount")) {
                            allowAdvertCount = object.getIntValue("allowOpenAdvertArticleCount");
                        }
                        // 同步更新稿件列表里的广告开关属性
                        for (MyDraftDataModel model : storyList) {
                            // A batch sets the new status on every row except those with
                            // advertStatus -1 and those in the None, Draft, Stop or WaitForReview
                            // draft states.
                            if (model.getAdvertStatus() != -1 && model.myDraftStatus !=
                                    DraftStatus.None && model.myDraftStatus != DraftStatus.Draft
                                    && model.myDraftStatus != DraftStatus.Stop &&
                                    model.myDraftStatus != DraftStatus.WaitForReview) {
                                model.setAdvertStatus(status);
                            }
                        }
                        adapter.setAdCounts(openedAdvertCount, allowAdvertCount);
                        adapter.notifyDataSetChanged();
                    }
                    if (status == 1) {
                        // The event is logged only when ads are switched on, using the title of
                        // the row that triggered the toggle.
                        EventTracker.logEventWithParams("pageadarticle", new HashMap<String, String>() {
                            {
                                put("articletype", "系列");
                                put("articlename", dataModel.title);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 同步已入选系列稿件的频道化标记
     */
    private void syncChannelFlags() {
        // Needs both a detail and loaded rows. Every row receives the series' isChannel value,
        // which the menu creator checks to hide the remove item.
        if (subjectDetail == null || storyList == null || storyList.isEmpty()) {
            return;
        }
        for (int i = 0; i < storyList.size(); i++) {
            storyList.get(i).setIsChannel(subjectDetail.getIsChannel());
        }
        adapter.notifyDataSetChanged();
    }
}
