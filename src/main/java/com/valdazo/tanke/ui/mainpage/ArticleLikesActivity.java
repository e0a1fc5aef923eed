/*
 * Lists the users who liked one article, loading them in pages of 20. onCreate builds the views,
 * reads the article id, and then attaches the adapter and requests offset 0. Each successful
 * response appends to likeUsers and sets the footer state. The footer's Wait state is the only
 * trigger for onScroll to fetch the next page, at offset likeUsers.size(). Tapping a row opens
 * that user's profile, and returning after the user left the screen redraws the list.
 */
package com.valdazo.tanke.ui.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.api.ArticleApi;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ArticleLikeUser;
import app.util.AppLog;
import app.util.ThemeManager;
import com.valdazo.tanke.ui.otherpage.FollowListAdapter;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import app.report.LoadMoreFooter;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.svprogresshud.SVProgressHUD;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 赞过文章的用户列表
 */
public class ArticleLikesActivity extends SwipeBackActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    /**
     * Stays 0 when the intent has no "articleId" extra, and 0 is then sent to the API.
     */
    private int articleId = 0;
    @ViewInject(R.id.collection_listView)
    private SwipeMenuListView listView;
    private LoadMoreFooter footerView;
    private FollowListAdapter adapter;

    /**
     * A page that comes back with at least this many users is taken to mean that more may follow.
     */
    private final int PAGE_SIZE = 20;
    /**
     * The adapter is built over this list. appendLikeUsers adds to it in place and then notifies
     * the adapter.
     */
    private ArrayList<ArticleLikeUser> likeUsers;

    @ViewInject(R.id.collection_navigation)
    private UINavigationView navigationView;

    /**
     * Set in onUserLeaveHint and cleared in onResume once the list has been redrawn.
     */
    private boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initViews creates footerView and injects listView, and readArticleId
        // creates likeUsers. setupAdapter uses all three, so reordering would pass nulls.
        initViews();
        readArticleId();
        setupAdapter();
    }

    public void initViews() {
        // ThemeManager is initialised before setStatusBar reads its statusBarColor, and the layout
        // is set before ViewUtils.inject looks up the annotated views.
        ThemeManager.init(this);
        app.util.ViewUtils.setStatusBar(this, ThemeManager.statusBarColor, false, false);

        setContentView(R.layout.activity_mycollection);
        ViewUtils.inject(this);

        footerView = new LoadMoreFooter(this);
        listView.addFooterView(footerView);
        listView.setOnScrollListener(this);
        // The list's own pull gestures are turned off, so paging depends only on onScroll and the
        // footer state.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(this);

        navigationView.setLeftVisible(true);
        navigationView.setTitle(R.string.navigation_articlelikes);
        navigationView.setTitleColor(Color.WHITE);
        navigationView.setDividerColor(Color.GRAY);

        navigationView.setLeftClickListener(new UINavigationView.LeftClickListener() {
            @Override
            public void click() {
                ArticleLikesActivity.this.onBackPressed();
            }
        });

    }

    private void readArticleId() {
        likeUsers = new ArrayList<>();

        Intent intent = getIntent();
        if (intent.hasExtra("articleId")) {
            articleId = intent.getIntExtra("articleId", 0);
        }
    }

    private void setupAdapter() {
        adapter = new FollowListAdapter(this, likeUsers);
        listView.setAdapter(adapter);
        loadLikeUsers(0);
    }

    private void loadLikeUsers(int offset) {
        // Loading is set before the request, and because onScroll only fetches when the footer is
        // in Wait, further scroll events cannot send duplicate requests.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        ArticleApi.getArticleLikeUsers(offset, PAGE_SIZE, articleId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(final ResponseInfo<String> responseInfo) {
                handleLikesResponse(responseInfo);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                onLikesFailure(error, msg);
            }
        });
    }

    private void handleLikesResponse(ResponseInfo<String> responseInfo) {
        // The footer is reset to Logo first; appendLikeUsers may then move it to Wait. On any
        // error path it stays Logo, which stops further paging.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        AppLog.debug("赞过的用户返回成功:" + responseInfo.result);
        try {
            JSONObject parseObject = JSONObject.parseObject(responseInfo.result);
            // A "success" key must be present and true. A missing or null user array yields an
            // empty page, which is appended with more set to false.
            if (parseObject.containsKey("success") && parseObject.getBooleanValue("success")) {
                ArrayList<ArticleLikeUser> partial = new ArrayList<>();
                if (parseObject.containsKey("ArticleLikeUserList")) {
                    JSONArray array = parseObject.getJSONArray("ArticleLikeUserList");
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            ArticleLikeUser user = new ArticleLikeUser(item);
                            partial.add(user);
                        }
                    }
                }
                // For example, 20 users give more = true, so the footer goes to Wait; 7 users give
                // Logo and no further load. An exact final page of 20 costs one more request that
                // returns empty.
                appendLikeUsers(partial, partial.size() >= PAGE_SIZE);
            } else if (parseObject.containsKey("error")) {
                JSONObject error = parseObject.getJSONObject("error");
                // If "code" is missing, unboxing null throws, and the generic catch below only
                // logs it.
                int code = error.getInteger("code");
                // Code 5003 goes to the application's logout alert; any other error code shows the
                // network-error HUD.
                if (code == 5003) {
                    TankeApplication.getInstance().logoutAlert((Activity) this);
                } else {
                    SVProgressHUD.showErrorWithStatus(this, getResources().getString(R.string.network_exception), SVProgressHUD.SVProgressHUDMaskType.Clear);
                }
            } else {
                SVProgressHUD.showErrorWithStatus(this, getResources().getString(R.string.network_exception), SVProgressHUD.SVProgressHUDMaskType.Clear);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLog.error("赞过的用户__接口error:" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error("赞过的用户__接口error:" + e.getMessage());
        }
    }

    protected void onLikesFailure(HttpException error, String msg) {
        // A failed request leaves the footer at Logo, so scrolling will not retry it.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        SVProgressHUD.showErrorWithStatus(this, getResources().getString(R.string.network_exception), SVProgressHUD.SVProgressHUDMaskType.Clear);
    }

    private void appendLikeUsers(ArrayList<ArticleLikeUser> newUsers, boolean more) {
        likeUsers.addAll(newUsers);
        footerView.setStatus(more ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer counts as a row, so with 20 users and first = 10, visible = 11, total = 21,
        // the sum 21 reaches the end and a Wait footer loads offset 20.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && likeUsers != null) {
            if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                loadLikeUsers(likeUsers.size());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shifted down by one so that position 1 maps to likeUsers index 0. Position 0, and the
        // footer row past the end, fail the range check and are ignored.
        position--;
        if (position >= 0 && likeUsers.size() > position) {
            ArticleLikeUser user = likeUsers.get(position);

            Intent intent = new Intent();
            intent.putExtra("otherUserId", user.userId);
            intent.putExtra("name", user.userName);
            intent.putExtra("statusValue", user.getStatus().getValue());
            intent.setClass(this, OtherActivity2.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Fires when the user leaves via Home or a similar action, so the next onResume redraws
        // the rows.
        needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needRefresh) {
            // The adapter is null-checked in case it has not been created yet.
            if (null != adapter)
                adapter.notifyDataSetChanged();
            needRefresh = false;
        }

    }

}
