package com.valdazo.tanke.ui.messagepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.otherpage.UserInfoAdapter;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import api.ResponseCallback;
import api.Result;

import app.api.ArticleApi;

import app.report.LoadMoreFooter;

import app.util.AppLog;
import app.util.ThemeManager;
import app.util.ViewUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import comment.CommentApi;

import java.util.ArrayList;

import org.apache.http.HttpException;

import toast.ToastUtils;

import app.trend.TrendApi;

/**
 * 点赞用户列表
 */

public class ArticleLikesActivity extends SwipeBackActivity implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * A response with at least this many users is taken to mean another page exists.
     */
    public final int pageSize = 20;

    public UINavigationView navigationView;

    public SwipeMenuListView listView;

    public RelativeLayout rootLayout;

    public LoadMoreFooter statusView;

    public ArrayList<UserInfoDataModel> userList;

    public UserInfoAdapter adapter;

    public int articleId = 0;

    public int unReadCount = 0;

    public int commentId;

    public int replyId;

    /**
     * Picks the data source: 0 or 1 means reply likes, 2 to 4 means comment reactions, anything
     * else (default -1) means article likes.
     */
    public int zanType = -1;

    public boolean needRefreshOnResume = false;

    public void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        setContentView(R.layout.activity_mycollection);
        findViews();
        statusView = new LoadMoreFooter(this);
        // The footer holds the paging status. It is added before setupAdapter sets the adapter.
        listView.addFooterView(statusView);
        listView.setOnScrollListener(this);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(this);
        navigationView.setLeftVisible(true);
        navigationView.setTitle(R.string.navigation_articlelikes);
        navigationView.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void findViews() {
        navigationView = (UINavigationView) this.find(R.id.collection_navigation);
        listView = this.find(R.id.collection_listView);
        rootLayout = this.find(R.id.rl_myCollection_bg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initData must run first: it creates userList and reads zanType, and setupAdapter needs
        // both to choose the first loader.
        initData();
        setupAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count one row before the first user. Clicks on that row or past the last user
        // are ignored.
        position -= 1;
        if (position < 0 || userList.size() <= position)
            return;
        UserInfoDataModel dataModel = userList.get(position);
        Intent otherActivity = new Intent();
        otherActivity.putExtra("otherUserId", dataModel.userid);
        otherActivity.putExtra("name", dataModel.nickname);
        otherActivity.putExtra("statusValue", dataModel.getFollowStatus().getValue());
        otherActivity.setClass(this, OtherActivity2.class);
        startActivity(otherActivity);

    }

    private void initData() {
        userList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent.hasExtra("articleId"))
            articleId = intent.getIntExtra("articleId", 0);
        if (intent.hasExtra("unReadCount"))
            unReadCount = intent.getIntExtra("unReadCount", 0);
        if (intent.hasExtra("commentId"))
            commentId = intent.getIntExtra("commentId", 0);
        if (intent.hasExtra("replyId"))
            replyId = intent.getIntExtra("replyId", 0);
        // Only a present extra changes zanType. Without it zanType stays -1 and article likes are
        // loaded.
        if (intent.hasExtra("zanType"))
            zanType = intent.getIntExtra("zanType", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefreshOnResume) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
            needRefreshOnResume = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pages only when scrolled to the end and the footer is Wait. Only appendUsers sets Wait,
        // after a full page. The offset is the number of users already loaded.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && null != userList) {
            if (statusView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                switch (this.zanType) {
                    case 0:
                    case 1:
                        loadByReply(userList.size());
                        break;
                    case 2:
                    case 3:
                    case 4:
                        loadByComment(userList.size());
                        break;
                    default:
                        loadByArticle(userList.size());
                        break;
                }

            }
        }
    }

    private void setupAdapter() {
        adapter = new UserInfoAdapter(this, userList);
        listView.setAdapter(adapter);
        switch (this.zanType) {
            case 0:
            case 1:
                loadByReply(0);
                break;
            case 2:
            case 3:
            case 4:
                loadByComment(0);
                break;
            default:
                loadByArticle(0);
                break;
        }
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
    }

    private void refreshTheme() {
        if (statusView != null) {
            statusView.applyTheme();
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Marks the list for a redraw, not a reload, when the user comes back.
        needRefreshOnResume = true;
    }

    /**
     * The first unReadCount users across all pages are marked unread. Example: unReadCount 25 and
     * a page of 20 marks all 20 and leaves 5. The next page then marks its first 5.
     */
    private void appendUsers(ArrayList<UserInfoDataModel> users, boolean hasMore) {
        if (this.unReadCount > 0) {
            int count = this.unReadCount > users.size() ? users.size() : this.unReadCount;
            for (int i = 0; i < count; i++) {
                UserInfoDataModel user = users.get(i);
                if (user != null)
                    user.setUnRead(true);
            }
            this.unReadCount -= count;
        }
        userList.addAll(users);
        statusView.setStatus(hasMore ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
        adapter.notifyDataSetChanged();
    }

    public final void loadByArticle(int offset) {
        statusView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        ArticleApi.listArticleReactions(offset, pageSize, articleId, 1, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> response) {
                parseLikes(response);
            }

            @Override
            public void onError(HttpException error, String msg) {
                onLoadError(error, msg);
            }
        });
    }

    public final void loadByComment(int offset) {
        // Runs only for zanType 3 or 4 with a positive commentId, and sends 1 or 2 to the API. Any
        // other case closes the activity.
        if (commentId > 0 && this.zanType > 2) {
            statusView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            TrendApi.getReactions(commentId, this.zanType - 2, offset, new ResponseCallback<String>() {
                @Override
                public void onResponse(Result<String> response) {
                    parseLikes(response);
                }

                @Override
                public void onError(HttpException error, String msg) {
                    onLoadError(error, msg);
                }
            });
        } else finish();
    }

    public final void loadByReply(int offset) {
        statusView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        CommentApi.fetchCommentReactions(commentId, replyId, zanType, offset, pageSize, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> response) {
                parseLikes(response);
            }

            @Override
            public void onError(HttpException error, String msg) {
                onLoadError(error, msg);
            }
        });
    }

    public void onLoadError(HttpException error, String msg) {
        // Logo stops further paging from onScroll.
        statusView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        ToastUtils.show(this, getResources()
                .getString(R.string.network_exception), ToastUtils.ToastType.Clear);
    }

    private void parseLikes(Result<String> response) {
        // Logo is set before parsing, so every failure path, including exceptions, ends paging.
        // appendUsers switches back to Wait only after a full page.
        statusView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        AppLog.infoStack("赞过的用户返回成功:" + response.data);
        try {
            JSONObject data = JSON.parseObject(response.data);
            if (data != null && data.containsKey("success") && data.getBoolean("success")) {
                ArrayList<UserInfoDataModel> users = new ArrayList<>();
                if (data.containsKey("reactionUsers")) {
                    JSONArray u = data.getJSONArray("reactionUsers");
                    if (u != null) {
                        for (int i = 0; i < u.size(); i++) {
                            JSONObject user = u.getJSONObject(i);
                            UserInfoDataModel _u = new UserInfoDataModel(user);
                            users.add(_u);
                        }
                    }
                }
                // A full page of 20 means more may follow; 19 or fewer ends paging.
                appendUsers(users, users.size() >= pageSize);
            } else if (data.containsKey("error")) {
                JSONObject errObj = data.getJSONObject("error");
                int err_code = errObj.getInteger("code").intValue();
                // Error code 5003 triggers the logout alert. Any other error shows the generic
                // network toast.
                if (err_code == 5003) {
                    TankeApplication.instance().logoutAlert(this);
                } else {
                    ToastUtils.show(this, this.getResources().getString(R.string.network_exception), ToastUtils.ToastType.Clear);
                }
            } else {
                ToastUtils.show(this, this.getResources().getString(R.string.network_exception), ToastUtils.ToastType.Clear);
            }
        } catch (
                Exception e) {
            e.printStackTrace();
            AppLog.errorWithCaller("赞过的用户__接口error:" + e.getMessage());
            AppLog.logExceptionCallback(e, response);
        }
    }
}
