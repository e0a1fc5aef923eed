/*
 * Shows a paged list of users tied to one article, fetched through TicketListApi and drawn by
 * UserInfoAdapter. onCreate builds the views, reads the article id and serial flag from the
 * intent, attaches the adapter and requests the first page, then reports a page-view event. Each
 * request sets the footer to Loading. onSuccess converts the ticket models into UserInfoDataModel
 * entries and appends them, and the footer status it leaves decides whether scrolling to the end
 * or tapping the footer fetches the next offset. userList is shared by the adapter, the paging
 * offset and item clicks.
 */
package com.valdazo.tanke.ui.detailpage1.vip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.detailpage1.vip.model.TicketUserModel;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.otherpage.UserInfoAdapter;
import com.valdazo.tanke.ui.otherpage.UserInfoItem;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import app.page.type.FollowStatus;
import app.report.LoadMoreFooter;

import java.util.ArrayList;

import toast.ToastUtils;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

public class DetailVoteTicketListActivity extends SwipeBackActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, UserInfoItem.StatusChangeListener, TicketListApi.TicketListCallback {
    /**
     * Root background, recoloured by refreshTheme.
     */
    public RelativeLayout bgLayout;
    /**
     * Read from the intent; when true, requests pass type 2, otherwise type 0.
     */
    public boolean isSerialPage;
    /**
     * Same object as this; onFaild uses it as the context for the toast and the logout alert.
     */
    public Activity activity;

    public SwipeMenuListView listView;

    public UserInfoAdapter adapter;
    public UINavigationView navigationView;
    /**
     * The footer status doubles as paging state: Loading during a request, Wait when more may
     * exist, Logo at the end, Click after a failure.
     */
    public LoadMoreFooter loadingFooter;

    /**
     * Stays 0 when the intent has no "articleId" extra, and requests are then sent with 0.
     */
    public int articleId = 0;

    /**
     * Every loaded user in order; the adapter shows this same list, and its size is the offset for
     * the next request.
     */
    public ArrayList<UserInfoDataModel> userList;

    public final int pageSize = 20;

    /**
     * Set by onUserLeaveHint so that the next onResume redraws the list once.
     */
    public boolean needRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before setupAdapter, because setupAdapter uses listView and its first
        // loadPage uses loadingFooter; initData must also come first, since it creates userList
        // and sets articleId for that request and for reportPageView.
        super.onCreate(savedInstanceState);
        activity = this;
        initView();
        initData();
        setupAdapter();
        reportPageView();
    }

    public void initView() {
        ThemeManager.applyTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        setContentView(R.layout.activity_vote_ticket_list);
        listView = (SwipeMenuListView) find(R.id.lv_vote_ticket);
        navigationView = (UINavigationView) find(R.id.navigation_vote_ticket);
        bgLayout = (RelativeLayout) find(R.id.rl_vote_ticket_bg);
        // The footer button resumes paging at the current list size, so after 40 users it requests
        // offset 40.
        loadingFooter = new LoadMoreFooter(DetailVoteTicketListActivity.this);
        loadingFooter.setListener(new LoadMoreFooter.LoadMoreListener() {
            @Override
            public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
                loadPage(userList.size());
            }
        });
        // The footer is added here, before setupAdapter sets the adapter.
        listView.addFooterView(loadingFooter);
        listView.setOnScrollListener(this);
        // The list's own pull gestures are off; paging is driven only by onScroll and the footer
        // button.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(this);

        navigationView.setLeftVisible(true);
        navigationView.setTitle(R.string.vip_user_list);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        userList = new ArrayList<>();
        Intent intent = getIntent();
        // Without an "articleId" extra the serial flag is not read either, so isSerialPage keeps
        // its default false.
        if (intent.hasExtra("articleId")) {
            articleId = intent.getIntExtra("articleId", 0);
            if (intent.hasExtra("isSerialPage")) {
                isSerialPage = intent.getBooleanExtra("isSerialPage", false);
            } else {
                isSerialPage = false;
            }
        }
    }

    private void setupAdapter() {
        adapter = new UserInfoAdapter(this, userList);
        adapter.setStatusChangeListener(this);
        listView.setAdapter(adapter);
        // The first request starts at offset 0; later ones at the number of users loaded.
        loadPage(0);
    }

    private void reportPageView() {
        // The path carries the article id, so article 42 reports "/donations,42"; it runs after
        // initData so the id is already set.
        Analytics.reportEvent("1116", "/donations," + articleId);
    }

    /**
     * tag is the item offset, sent as pageIndex. Setting Loading first stops onScroll from
     * starting a second request, because onScroll only loads while the footer is in Wait. The
     * result comes back through onSuccess or onFaild on this activity.
     */
    private void loadPage(int tag) {
        loadingFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
        TicketListApi ticketListApi = new TicketListApi();
        ticketListApi.fetchTickets(articleId, tag, pageSize, isSerialPage ? 2 : 0, this);
    }

    /**
     * A full page leaves the footer in Wait so the next scroll to the bottom loads more; otherwise
     * Logo stops all further automatic loading.
     */
    private void appendUsers(ArrayList<UserInfoDataModel> users, boolean hasMore) {
        this.userList.addAll(users);
        loadingFooter.setStatus(hasMore ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStatusChange() {
        // The null check covers calls that arrive before setupAdapter has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        needRefresh = true;
    }

    @Override
    public void onResume() {
        // The theme is reapplied on every resume, so theme changes made on other screens show up
        // here.
        super.onResume();
        if (needRefresh) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            needRefresh = false;
        }
        refreshTheme();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the last visible row reaches the total, which also counts the footer: first 5
        // + visible 15 >= total 20 triggers a load.
        if (((firstVisibleItem + visibleItemCount) >= totalItemCount)) {
            // Requiring Wait keeps at most one request in flight and blocks loading after the end
            // (Logo) or after a failure (Click).
            if (this.userList != null && loadingFooter.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                loadPage(this.userList.size());
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // positions are shifted by the list header
        int realPosition = position - 1;
        if (realPosition >= 0 && userList.size() > realPosition) {
            UserInfoDataModel model = userList.get(realPosition);
            Intent intent = new Intent();
            // The user id, nickname and follow status value go to OtherActivity2 as extras.
            intent.putExtra("otherUserId", model.userid);
            intent.putExtra("name", model.nickname);
            intent.putExtra("statusValue", model.getFollowStatus().getValue());
            intent.setClass(this, OtherActivity2.class);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(ArrayList<TicketUserModel> models) {
        // Null entries are skipped, so the converted count can be lower than the reply's count.
        ArrayList<UserInfoDataModel> users = new ArrayList<>();
        boolean hasMore = false;
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                TicketUserModel ticketUserModel = models.get(i);
                if (ticketUserModel != null) {
                    UserInfoDataModel userInfoDataModel = new UserInfoDataModel();
                    userInfoDataModel.userid = ticketUserModel.userId;
                    userInfoDataModel.articleid = ticketUserModel.articleId;
                    userInfoDataModel.head = ticketUserModel.head;
                    userInfoDataModel.nickname = ticketUserModel.nickName;
                    // The raw integer follow value is mapped through FollowStatus.fromValue.
                    userInfoDataModel.setFollowStatus(FollowStatus.fromValue(ticketUserModel.follow));
                    userInfoDataModel.useTime = ticketUserModel.useTime;
                    userInfoDataModel.vip = ticketUserModel.vip;
                    userInfoDataModel.authorType = ticketUserModel.authorType;
                    users.add(userInfoDataModel);
                }
            }
        }
        // A page counts as full at 20 or more converted users: 20 gives Wait, 13 gives Logo, and a
        // null or empty reply gives Logo with nothing appended.
        if (users.size() >= 20) {
            hasMore = true;
        }
        appendUsers(users, hasMore);
    }

    @Override
    public void onFaild(int code) {
        // Click shows a retry button that loads the same page again.
        loadingFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
        // Codes come from TicketListApi: 1 for a transport or parsing failure, otherwise the
        // server's error code. 5003 opens the application's logout alert instead of the
        // network-error toast.
        if (code == 5003) {
            TankeApplication.instance().logoutAlert(activity);
        } else {
            ToastUtils.show(activity, CommonUtils.getString(R.string.network_exception), ToastUtils.ToastType.Clear);
        }
    }

    /**
     * Each null check lets this run before the views, adapter or footer exist; it recolours them
     * from the current ThemeManager values.
     */
    public void refreshTheme() {
        if (navigationView != null) {
            navigationView.invalidate();
        }
        if (bgLayout != null) {
            bgLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (listView != null) {
            listView.setBackgroundColor(ThemeManager.underBgGray);
            listView.setDivider(new ColorDrawable(ThemeManager.dividingLine));
        }
        if (adapter != null) {
            adapter.applyTheme();
        }
        if (loadingFooter != null) {
            loadingFooter.applyTheme();
        }
    }
}
