/*
 * Shows the logged-in user's followed users or followers in one paged list, chosen by the
 * isAttentionPage extra, which defaults to the followed list. onCreate builds the views, reads the
 * extras and then loads the first page through FollowListRequest. Results come back to
 * appendUsers, which is reachable from outside through access$2300. The footer status is the
 * paging state: loadPage sets Loading, appendUsers sets Wait or Logo, and onScroll asks for the
 * next page only while it reads Wait. Tapping a row opens that user's OtherActivity2 page.
 */
package com.valdazo.tanke.ui.mypage;

import com.valdazo.tanke.ui.detailpage.BackClickListener;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ArticleLikeUser;
import com.talbezo.tanke.bean.UserSession;
import app.util.ThemeManager;
import app.util.AppLog;
import com.valdazo.tanke.enums.OrderBy;
import com.valdazo.tanke.ui.otherpage.FollowListAdapter;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import app.report.LoadMoreFooter;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.svprogresshud.SVProgressHUD;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class MyAttentions_MyFansActivity extends SwipeBackActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, SwipeMenuListView.IXListViewListener  {
    /**
     * True for the followed-users list, false for followers. It picks both the title and the
     * request made.
     */
    public boolean isAttentionPage;
    @ViewInject(R.id.collection_navigation)
    private UINavigationView navigationView;
    /**
     * Users loaded so far, in page order. Its size is the offset for the next page.
     */
    private ArrayList<ArticleLikeUser> userList;
    @ViewInject(R.id.collection_listView)
    private SwipeMenuListView listView;
    private LoadMoreFooter footerView;
    private FollowListAdapter adapter;
    /**
     * Sort order sent with the followers request only. It stays None unless the intent carries
     * "orderByValue".
     */
    public OrderBy orderBy = OrderBy.None;
    /**
     * Set when the user leaves the activity, and cleared in onResume after the rows are rebound.
     */
    private boolean leftHint = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initViews injects listView and the other views, readIntent creates
        // userList, and only then can initData build the adapter and load.
        super.onCreate(savedInstanceState);
        initViews();
        readIntent();
        initData();
        PushAgent.getInstance(this).onAppStart();
    }

    public void initViews() {
        // The theme is applied before the attributes are read, so the navigation colours come from
        // it. Both fall back to opaque black.
        ThemeManager.applyTheme(this);
        TypedArray fetchTypedArray = this.obtainStyledAttributes(new int[]{R.attr.navigationbar_bg,
                R.attr.title_color});
        int background = fetchTypedArray.getColor(0, 0xff000000);
        int title = fetchTypedArray.getColor(1, 0xff000000);
        fetchTypedArray.recycle();

        app.util.ViewUtils.setStatusBarColor(this,background,false,false);


        setContentView(R.layout.activity_mycollection);
        // Fills the @ViewInject fields, which is only possible after setContentView has inflated
        // the layout.
        ViewUtils.inject(this);

        footerView = new LoadMoreFooter(this);
        // The footer is added before initData calls setAdapter, which older Android versions
        // require.
        listView.addFooterView(footerView);
        listView.setOnScrollListener(this);
        // Built-in pull loading and refreshing are off, and paging is driven by onScroll and the
        // footer instead, so onRefresh and onLoadMore stay empty.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this);

        navigationView.setLeftVisible(true);
        navigationView.setTitleColor(title);
        navigationView.setLeftClickListener(new BackClickListener(this));
    }


    private void readIntent() {
        userList = new ArrayList<>();
        Intent intent = this.getIntent();
        isAttentionPage = intent.getBooleanExtra("isAttentionPage", true);
        if (intent.hasExtra("orderByValue")) {
            orderBy = OrderBy.fromValue(intent.getIntExtra("orderByValue", 0));
        }
    }

    private void initData() {
        navigationView.setTitle((isAttentionPage ? R.string.navigation_myattention : R
                .string.navigation_myfans));

        adapter = new FollowListAdapter(this, userList);
        listView.setAdapter(adapter);
        loadPage(0);
    }

    /**
     * Requests the page starting after offset users. Without Wi-Fi or mobile data it only shows a
     * notice and leaves the footer as it was.
     */
    private void loadPage(int offset) {
        if ((isWifiConnected() || isMobileConnected())) {
            // Loading also stops onScroll from sending a second request for the same page, because
            // onScroll only reacts to Wait.
            footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            final UserSession userSession = UserSession.getInstance();
            if (isAttentionPage) {
                AppLog.debug("关注列表接口");
                new FollowListRequest(this).loadAttentions(offset,
                        userSession.userId,
                        new AttentionListCallback(this, userSession)
                );
            } else {
                AppLog.debug("粉丝列表接口");
                new FollowListRequest(this).loadFans(offset,
                        userSession.userId,
                        orderBy,
                        new FansListCallback(this, userSession)
                );
            }
        } else {
            SVProgressHUD.showInfoWithStatus(this, getResources().getString(R.string.tip_network_not_connected), SVProgressHUD.SVProgressHUDMaskType
                    .Clear);
        }
    }

    // Entry point for the list callbacks
    static void access$2300(MyAttentions_MyFansActivity activity, ArrayList list, boolean hasMore) {
        activity.appendUsers(list, hasMore);
    }

    /**
     * Wait lets the next scroll to the end load more, and Logo ends paging. With 20 users held and
     * more available, reaching the end calls loadPage(20).
     */
    private void appendUsers(ArrayList<ArticleLikeUser> items, boolean hasMore) {
        userList.addAll(items);
        footerView.setStatus(hasMore ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {
        // The condition holds whenever the last row, which is the footer, is visible, including
        // when the first page fills less than the screen.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (userList != null && footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                loadPage(userList.size());
            }
        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list view has a header row, so positions are shifted by one
        int actual = position - 1;
        // The bounds check also rejects the footer row, whose position gives actual equal to the
        // list size.
        if (actual >= 0 && userList.size() > actual) {
            ArticleLikeUser user = userList.get(actual);
            Intent intent = new Intent();
            intent.putExtra("otherUserId", user.userId);
            intent.putExtra("name", user.name);
            intent.putExtra("statusValue", user.getStatus().getValue());
            intent.setClass(this, OtherActivity2.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // This also runs when this activity opens OtherActivity2, so returning from a user's page
        // rebinds the rows.
        leftHint = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows are rebound from userList without a new request, so changes made to the held
        // beans elsewhere become visible.
        if (leftHint) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            leftHint = false;
        }
    }
}
