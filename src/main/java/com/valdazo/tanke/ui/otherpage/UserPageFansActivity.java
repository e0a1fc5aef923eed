/*
 * Shows a paged list for one user, chosen by the "fromPage" extra: "follow" and "fans" load user
 * lists and "zan" loads liked articles. Each loader calls FollowApi with the current offset and a
 * page size of 20, parses the JSON reply with fastjson and hands the rows to appendUsers, which
 * grows userList, moves offset and passes the list to the adapter. The footer drives paging: a
 * full page sets Wait, scrolling to the end loads again, and a failed request sets Click so a tap
 * retries. isLoading keeps a second request from starting while one is pending. Row taps open a
 * user page or an article page.
 */
package com.valdazo.tanke.ui.otherpage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.api.FollowApi;
import app.article.view.ArticleListAdapter;
import app.page.type.SortOrder;
import app.report.LoadMoreFooter;
import app.util.CommonUtils;
import app.util.ThemeManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.dependabstractview.TKListView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class UserPageFansActivity extends SwipeBackActivity {

    @BindView(R.id.ll_fans_root_view)
    LinearLayout llFansRootView;
    @BindView(R.id.nv_user_page_common)
    UINavigationView nvUserPageCommon;
    @BindView(R.id.list_view)
    TKListView listView;

    public String fromPage;
    public int userId;
    public LoadMoreFooter footerView;
    public ArticleListAdapter adapter;
    /**
     * Sent with every request; a response with at least this many entries marks more data as
     * available.
     */
    public final int pageSize = 20;
    /**
     * Next offset to request, equal to userList's size after each successful page; zero means the
     * next page replaces the list.
     */
    public int offset;
    public List<UserInfoDataModel> userList;
    /**
     * Set before each request and cleared in both callbacks; initData returns early while it is
     * true.
     */
    public boolean isLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page_common);
        ButterKnife.bind(this);

        fromPage = getIntent().getStringExtra("fromPage");
        // The id defaults to -1, so a missing extra fails the check below and the activity
        // finishes before any view is set up.
        userId = getIntent().getIntExtra("userId", -1);

        if (userId < 0) {
            CommonUtils.showShortToast("id不合法，请退出重试");
            finish();
            return;
        }
        initView();
        initData();
        refreshTheme();
    }

    private void initData() {
        if (isLoading) {
            return;
        }
        // Only these three values send a request; any other value sends nothing and the footer
        // stays in its Loading state.
        switch (fromPage) {
            case "follow":
                loadFollowing();
                break;
            case "fans":
                loadFans();
                break;
            case "zan":
                loadLikedArticles();
                break;
        }
    }

    private void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
        String title = "";
        // Same three values as initData; any other leaves the title empty.
        switch (fromPage) {
            case "follow":
                title = "关注";
                break;
            case "fans":
                title = "粉丝";
                break;
            case "zan":
                title = "赞过";
                break;
        }
        nvUserPageCommon.setTitle(title);
        nvUserPageCommon.setLeftVisible(true);
        nvUserPageCommon.setLeftClickListener(this::onBackClick);
        nvUserPageCommon.refreshTheme();

        footerView = new LoadMoreFooter(this);
        // The footer shows status; onScroll decides when to load, and its button retries a failed
        // page.
        footerView.setListener(footer -> initData());
        footerView.setEnabled(false);
        footerView.setClickable(false);
        footerView.setHideTopLine(true);
        // Starts as Loading because onCreate calls initData right after initView.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        listView.addFooterView(footerView);
        listView.setDivider(new ColorDrawable(ThemeManager.dividingLine));
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(this::onItemClick);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The total includes the footer. For example, with 20 rows, 15 + 6 >= 21 loads
                // the next page. Only Wait triggers this, and only a full page sets Wait.
                if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
                    initData();
                }
            }
        });
        adapter = new ArticleListAdapter(this, fromPage);
        listView.setAdapter(adapter);

        footerView.applyTheme();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void refreshTheme() {
        // Runs after initView, so footerView already exists when onCreate calls this.
        if (llFansRootView != null) {
            llFansRootView.setBackgroundColor(ThemeManager.underBgGray);
        }
        if (footerView != null) {
            footerView.applyTheme();
        }
        if (nvUserPageCommon != null) {
            nvUserPageCommon.refreshTheme();
        }
    }

    public final void loadLikedArticles() {
        isLoading = true;
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        FollowApi.getReactions(offset, pageSize, userId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                // On error the footer shows its load-more button, whose tap retries the same page.
                isLoading = false;
                footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
                CommonUtils.showShortToast("加载失败，请重试");
            }

            @Override
            public void onResponse(Result<String> data) {
                isLoading = false;
                // Logo is set on every response, and appendUsers may raise it to Wait; an empty,
                // failed or short page leaves Logo, which stops scroll paging.
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                if (!CommonUtils.isEmpty(data.data)) {
                    // 返回数据
                    JSONObject json = JSON.parseObject(data.data);
                    // Rows are appended only when success is true and the array key exists;
                    // otherwise nothing changes and no retry is offered.
                    if (json != null && json.containsKey("success")
                            && json.getBoolean("success") && json.containsKey("articles")) {
                        JSONArray articles = json.getJSONArray("articles");
                        appendUsers(articles);
                    }
                }
            }
        });
    }

    public final void loadFans() {
        isLoading = true;
        FollowApi.getFollowers(SortOrder.None, offset, pageSize, userId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                isLoading = false;
                footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
                CommonUtils.showShortToast("加载失败，请重试");
            }

            @Override
            public void onResponse(Result<String> data) {
                isLoading = false;
                // Same handling as loadLikedArticles, except the rows come from the "users" array.
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                if (!CommonUtils.isEmpty(data.data)) {
                    // 返回数据
                    JSONObject json = JSON.parseObject(data.data);
                    if (json != null && json.containsKey("success")
                            && json.getBoolean("success") && json.containsKey("users")) {
                        JSONArray users = json.getJSONArray("users");
                        appendUsers(users);
                    }
                }
            }
        });
    }

    public final void loadFollowing() {
        isLoading = true;
        // Same flow as loadFans, using the following list request instead of the followers one.
        FollowApi.getFollowing(offset, pageSize, userId, 1, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                isLoading = false;
                footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
                CommonUtils.showShortToast("加载失败，请重试");
            }

            @Override
            public void onResponse(Result<String> data) {
                isLoading = false;
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                if (!CommonUtils.isEmpty(data.data)) {
                    // 返回数据
                    JSONObject json = JSON.parseObject(data.data);
                    if (json != null && json.containsKey("success")
                            && json.getBoolean("success") && json.containsKey("users")) {
                        JSONArray users = json.getJSONArray("users");
                        appendUsers(users);
                    }
                }
            }
        });
    }

    public final void openArticle(int position) {
        // The caller has already checked position against userList's size.
        UserInfoDataModel dataModel = userList.get(position);
        if (dataModel == null) {
            return;
        }
        Intent intent = new Intent();
        // articleType 2 opens the series page with bookId; any other type opens the detail page
        // with the article id and type, and rcmdSource is added in both cases.
        if (2 == dataModel.articleType) {
            intent.setClass(this, SeriesPageActivity.class);
            intent.putExtra("bookId", dataModel.bookId);
        } else {
            intent.setClass(this, DetailActivity.class);
            intent.putExtra("articleId", dataModel.articleid);
            intent.putExtra("articleType", dataModel.articleType);
            intent.putExtra("appSceneType", 215);
        }
        intent.putExtra("rcmdSource", dataModel.getRcmdSource());
        startActivity(intent);
    }

    public final void openUser(int position) {
        UserInfoDataModel dataModel = userList.get(position);
        if (dataModel != null) {
            Intent intent = new Intent(this, OtherActivity2.class);
            intent.putExtra("otherUserId", dataModel.userid);
            intent.putExtra("name", dataModel.nickname);
            intent.putExtra("statusValue", dataModel.getFollowStatus().getValue());
            startActivity(intent);
        }
    }

    public final void appendUsers(JSONArray users) {
        // A null array leaves the list, offset and footer unchanged.
        if (users != null) {
            List<UserInfoDataModel> dataModels = new ArrayList<>();
            for (int i = 0; i < users.size(); i++) {
                JSONObject user = users.getJSONObject(i);
                UserInfoDataModel model = new UserInfoDataModel(user);
                dataModels.add(model);
            }
            // For example, a first page of 20 sets Wait and offset 20; a following page of 7 grows
            // the list to 27, sets offset 27 and leaves the footer at Logo, which ends paging.
            if (dataModels.size() >= pageSize) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
            if (offset == 0) {
                // The first page's list becomes userList, and later pages are added to that same
                // instance.
                userList = dataModels;
            } else {
                userList.addAll(dataModels);
            }
            offset = userList.size();
            // The whole list is passed each time, not just the new page.
            adapter.setItems(userList);
        }
    }

    /**
     * The list has no header, so position is used directly as an index into userList.
     */
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The bounds check also drops the footer row, whose position equals userList's size, and
        // any tap before the first page arrives.
        if (userList == null || position < 0 || position >= userList.size()) {
            return;
        }
        switch (fromPage) {
            case "follow":
            case "fans":
                openUser(position);
                break;
            case "zan":
                openArticle(position);
                break;
        }
    }
}
