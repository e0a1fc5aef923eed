/*
 * Shows one category of search results as a list that pages as the user scrolls. The keyword and a
 * numeric search type arrive as intent extras. The type picks which of four list and adapter pairs
 * is in use: 1 users, 2 articles, 4 series, 5 subjects. initData builds that pair and asks for
 * offset 0, and loadData sends each request through DiscoveryApi.searchByType in pages of 20. The
 * callback hands the JSON to the parse method for the type, which appends rows to the same list
 * and sets the footer status. That footer status gates paging: onScroll only asks for more while
 * it reads Wait, and loadData switches it to Loading at once.
 */
package com.valdazo.tanke.ui.discoverypage.more;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.DiscoveryArticle;
import com.talbezo.tanke.bean.HotSeries;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import app.api.DiscoveryApi;
import app.report.LoadMoreFooter;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import app.model2.EventTracker;

import adapter.ArticleAdapter;
import adapter.SeriesAdapter;
import adapter.SubjectAdapter;
import adapter.UserAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpException;

/**
 * One listener object serves both scroll paging and row clicks on the single ListView, and both
 * branch on searchType the same way loadData does.
 */
public class DiscoveryMoreActivity extends SwipeBackActivity implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener {
    /**
     * Read from the "currentKeyword" extra; it is both the navigation title and the search query.
     */
    public String keyword;
    /**
     * Read from the "currentSearchType" extra, defaulting to 1 when absent; only 1, 2, 4 and 5 get
     * a list and adapter in initData.
     */
    public int searchType;
    /**
     * Each of these lists is created once, for the active type only, and grows by appended pages;
     * its size is the offset of the next request.
     */
    public List<UserInfoDataModel> userList;
    public List<DiscoveryArticle> articleList;
    public List<HotSeries> seriesList;
    public ArrayList<SubjectModel> subjectList;
    public UINavigationView navigationView;
    public ListView listView;
    /**
     * Its status decides whether scrolling may load the next page: Loading while a request is out,
     * Wait when more may follow, Logo when paging stops, Click after a network error.
     */
    public LoadMoreFooter footerView;
    public View greenShapeView;
    public TextView descView;
    public LinearLayout listContainer;
    public RelativeLayout titleLayout;

    public UserAdapter userAdapter;
    public ArticleAdapter articleAdapter;
    public SeriesAdapter seriesAdapter;
    public SubjectAdapter subjectAdapter;

    /**
     * requestWindowFeature runs before super.onCreate and before initView calls setContentView,
     * because a window feature cannot be requested once content is set.
     */
    @Override
    @TargetApi(21)
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // initView has to run first: initData reads listView and descView, and its loadData call
        // sets the status on footerView.
        initView();
        initData();
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        obtainStyledAttributes(new int[]{
                R.attr.navBg, R.attr.title_color,
                R.attr.deep_word
        }).recycle();
        // The status bar is themed here and again in refreshTheme on every onResume.
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        setContentView(R.layout.discovery_more_list);
        this.navigationView = (UINavigationView)this.find(R.id.discovery_more_navigation);
        this.listView = (ListView)this.find(R.id.discovery_more_list);
        this.listContainer = (LinearLayout)this.find(R.id.ll_discovery_more_list);
        this.titleLayout = (RelativeLayout) this.find(R.id.rl_more_title);
        this.greenShapeView = this.find(R.id.v_green_shape_more);
        this.descView = (TextView)this.find(R.id.tv_desc_more);
        // Both extras are read before initData runs, since it branches on searchType and loadData
        // sends keyword.
        Intent intent = getIntent();
        this.keyword = intent.getStringExtra("currentKeyword");
        this.searchType = intent.getIntExtra("currentSearchType",1);

        this.navigationView.setLeftVisible(true);
        this.navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiscoveryMoreActivity.this.finish();
            }
        });
        if(this.navigationView != null) {
            this.navigationView.setTitle(this.keyword);
        }

        // The footer is added here, before initData calls setAdapter; older platform versions
        // require addFooterView to come before setAdapter.
        this.footerView = new LoadMoreFooter(this);
        this.listView.addFooterView(this.footerView);
        // Registering this activity as scroll listener lets onScroll start the next page once the
        // list bottom comes into view.
        this.listView.setOnScrollListener(this);
        this.listView.setOnItemClickListener(this);
    }

    /**
     * 初始化数据展示列表，并判断展示列表内容
     */
    private void initData() {
        // The null checks make each list and adapter once; the parse methods later append to this
        // same list object and notify the adapter, so new pages show without a fresh setAdapter.
        if(this.searchType == 1) {
            if(this.userList == null) {
                this.userList = new ArrayList<>();
                this.userAdapter = new UserAdapter(this, R.id.discovery_more_list, this.userList);
                this.listView.setAdapter(this.userAdapter);
            }
            if(this.descView != null) {
                this.descView.setText(R.string.user);
            }
        } else if(this.searchType == 2) {
            if(this.articleList == null) {
                this.articleList = new ArrayList<>();
                this.articleAdapter = new ArticleAdapter(this, R.id.discovery_more_list, this.articleList);
                this.listView.setAdapter(this.articleAdapter);
            }
            if(this.descView != null) {
                this.descView.setText(R.string.story);
            }
        } else if(this.searchType == 4) {
            if(this.seriesList == null) {
                this.seriesList = new ArrayList<>();
                this.seriesAdapter = new SeriesAdapter(this, R.id.discovery_more_list, this.seriesList);
                this.listView.setAdapter(this.seriesAdapter);
            }
            if(this.descView != null) {
                this.descView.setText(R.string.series);
            }
        } else if(this.searchType == 5){
            if(this.subjectList == null) {
                this.subjectList = new ArrayList<>();
                this.subjectAdapter = new SubjectAdapter(this, R.id.discovery_more_list,this.subjectList);
                this.listView.setAdapter(this.subjectAdapter);
            }
            if(this.descView != null) {
                this.descView.setText(R.string.subject);
            }
        }

        // The first page starts at offset 0 and does not depend on onScroll, which refuses to load
        // while the list is still empty.
        loadData(0);
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    /**
     * totalItemCount includes the footer row. Example: 20 users plus the footer give 21; with
     * first visible 12 and 9 visible, 12 + 9 >= 21, so loadData(20) asks for the second page.
     * loadData then sets Loading, so later scroll callbacks do nothing until a response sets Wait
     * again.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (this.footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait
                && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
            if(this.searchType == 1) {
                // The size > 0 check keeps scrolling from repeating offset 0 before the first page
                // has arrived.
                if(this.userList != null && this.userList.size() > 0) {
                    loadData(this.userList.size());
                }
            } else if(this.searchType == 2) {
                if(this.articleList != null && this.articleList.size() > 0) {
                    loadData(this.articleList.size());
                }
            } else if(this.searchType == 4) {
                if(this.seriesList != null && this.seriesList.size() > 0) {
                    loadData(this.seriesList.size());
                }
            } else if(this.searchType == 5) {
                if(this.subjectList != null && this.subjectList.size() > 0) {
                    loadData(this.subjectList.size());
                }
            }
        }
    }

    /**
     * Only types 1, 2 and 4 open a screen here. The bounds check on position skips the footer row,
     * whose position equals the list size.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
        if(this.searchType == 1) {
            if(this.userList.size() > position && position >= 0) {
                UserInfoDataModel user = this.userList.get(position);
                Intent intent = new Intent(this, OtherActivity2.class);
                intent.putExtra("otherUserId",user.userid);
                startActivity(intent);
            }
        } else if(this.searchType == 2) {
            if(this.articleList.size() > position && position >= 0) {
                // The application-wide flag stops a second tap from opening another article while
                // it is true; this method sets it and does not clear it.
                if (TankeApplication.getInstance().isDetailOpening) {
                    return;
                } else {
                    TankeApplication.getInstance().isDetailOpening = true;
                }
                DiscoveryArticle article = this.articleList.get(position);
                // Type 0 articles open through CommonUtils with a tracking event and an attribute
                // map that holds only non-blank trace and source values; every other type starts
                // DetailActivity directly with its id, type, source and scene type.
                if(article.articleType == 0) {
                    HashMap<String, String> attributesMap = new HashMap<>();
                    if(!StringUtils.isBlank(article.searchTraceId)) {
                        attributesMap.put("searchTraceId", article.searchTraceId);

                    }
                    if(!StringUtils.isBlank(article.rcmdSource)) {
                        attributesMap.put("recommendSource", article.rcmdSource);

                    }
                    EventTracker.logEvent(this, "event_932");
                    CommonUtils.loadAndOpenArticle(this, article.articleid, 0,attributesMap);
                } else {
                    Intent intent = new Intent(this, DetailActivity.class);
                    intent.putExtra("articleId", article.articleid);
                    intent.putExtra("articleType", article.articleType);
                    intent.putExtra("rcmdSource", article.rcmdSource);
                    intent.putExtra("appSceneType", 202);
                    startActivity(intent);
                }
            }
        } else if(this.searchType == 4) {
            if(this.seriesList.size() > position && position >= 0) {
                HotSeries series = this.seriesList.get(position);
                Intent intent = new Intent(this, SeriesPageActivity.class);
                // The series screen gets the book id and recommend source from the clicked
                // HotSeries.
                intent.putExtra("bookId",series.getBookId());
                intent.putExtra("rcmdSource",series.getRcmdSource());
                startActivity(intent);
            }
        }
    }

    /**
     * refreshTheme runs on every resume, so theme changes made while another screen was in front
     * show up when this one returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.refreshTheme();
    }

    /**
     * Every view and adapter is null-checked, and only the adapter for the active type exists, so
     * the same call serves all four types.
     */
    public void refreshTheme() {
        if(this.listContainer != null) {
            this.listContainer.setBackgroundColor(ThemeManager.bgWhite);
        }
        if(this.listView != null) {
            this.listView.setBackgroundColor(ThemeManager.underBgGray);
        }
        if(this.navigationView != null) {
            this.navigationView.refreshTheme();
        }
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        if(this.userAdapter != null) {
            this.userAdapter.refreshTheme();
        }
        if(this.articleAdapter != null) {
            this.articleAdapter.refreshTheme();
        }
        if(this.seriesAdapter != null) {
            this.seriesAdapter.refreshTheme();
        }
        if(this.subjectAdapter != null) {
            this.subjectAdapter.refreshTheme();
        }
        if(this.footerView != null) {
            this.footerView.applyTheme();
        }
        if(this.greenShapeView != null) {
            this.greenShapeView.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
        }
        if(this.descView != null) {
            this.descView.setTextColor(ThemeManager.textColor70to66);
        }
        if(this.titleLayout != null) {
            this.titleLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
    }

    /**
     * p is the number of rows already held, which the server gets as the start offset; the page
     * size is fixed at 20. The status is set to Loading before the request goes out, and that is
     * what makes onScroll skip further loads.
     */
    public final void loadData(int p) {
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);

        // 当type为1，代表为查找用户类型的返回；type为2，代表为故事类型的查询结果；type为4，代表为小说查询的结果；type为5，为话题查询的结果
        DiscoveryApi.searchByType(this.searchType, this.keyword, p, 20, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                // The retry listener captures the same p, so a tap asks again for the page that
                // failed, not the next one.
                AppLog.errorWithCaller("onFailure:" + s);
                // 加载失败：底部改为点击重试，重新请求这一页
                footerView.setListener(footer -> loadData(p));
                footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
            }

            @Override
            public void onResponse(Result<String> result) {
                AppLog.errorWithCaller("onSuccess:" + result.data);
                // The response is routed by searchType, the same value that chose the list in
                // initData, so each parse method fills the list its adapter shows.
                if (DiscoveryMoreActivity.this.searchType == 1) {
                    DiscoveryMoreActivity.this.parseUsers(result.data);
                } else if (DiscoveryMoreActivity.this.searchType == 2) {
                    DiscoveryMoreActivity.this.parseArticles(result.data);
                } else if (DiscoveryMoreActivity.this.searchType == 4) {
                    DiscoveryMoreActivity.this.parseSeries(result.data);
                } else if (DiscoveryMoreActivity.this.searchType == 5) {
                    DiscoveryMoreActivity.this.parseSubjects(result.data);
                }
            }
        });

    }

    /**
     * Rows are added only when the JSON has "success" true. If that key is missing or false,
     * nothing changes here and the footer stays in Loading.
     */
    public final void parseUsers(String dataStr) {
        if(this.userList == null) {
            this.userList = new ArrayList<>();
        }

        try {
            JSONObject json = JSON.parseObject(dataStr);
            // containsKey is checked before getBoolean, so a reply without the flag is skipped
            // rather than read.
            if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                JSONArray usersArray = json.getJSONArray("SearchUserInfo");
                if(usersArray != null && usersArray.size() > 0) {
                    int count = usersArray.size();
                    // The page is built in a separate list first and appended only when it has
                    // rows, so the adapter is notified once per page.
                    ArrayList<UserInfoDataModel> usersList = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        JSONObject userJson = usersArray.getJSONObject(i);
                        UserInfoDataModel user = new UserInfoDataModel(userJson);
                        user.setNeedShowLight(true);
                        usersList.add(user);
                        AppLog.errorWithCaller("userInfo = " +user.userid);
                    }

                    // A non-empty page sets Wait and lets scrolling fetch more, while an empty
                    // page sets Logo, which ends paging. Example: pages of 20 and 20 are followed
                    // by one with none, after which onScroll stops requesting.
                    if (usersList.isEmpty()) {
                        this.footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                    } else {
                        this.footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                        this.userList.addAll(usersList);
                        if(this.userAdapter != null) {
                            this.userAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    AppLog.errorWithCaller("userInfo = no");
                    this.footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                }
            }
        } catch (Exception ex) {
            this.footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        }

    }

    /**
     * Reads rows under "SearchArticleInfo" and follows the same status rules as parseUsers: Wait
     * after a non-empty page, Logo on no rows or an exception, no change when "success" is not
     * true.
     */
    public final void parseArticles(String dataStr) {
        if(this.articleList == null) {
            this.articleList = new ArrayList<>();
        }
        try {
            JSONObject json = JSON.parseObject(dataStr);
            if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                JSONArray articlesArray = json.getJSONArray("SearchArticleInfo");
                if(articlesArray != null && articlesArray.size() > 0) {
                    int count = articlesArray.size();
                    ArrayList<DiscoveryArticle> articlesList = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        JSONObject articleJson = articlesArray.getJSONObject(i);
                        DiscoveryArticle article = new DiscoveryArticle(articleJson);
                        articlesList.add(article);
                    }

                    // Wait lets the next scroll to the bottom request offset articleList.size(),
                    // which already counts this page.
                    if (articlesList.isEmpty()) {
                        this.footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                    } else {
                        this.footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                        this.articleList.addAll(articlesList);
                        if(this.articleAdapter != null) {
                            this.articleAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    AppLog.errorWithCaller("userInfo = no");
                    this.footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                }
            }
        } catch (Exception ex) {
            this.footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        }
    }

    /**
     * Series rows are read from the "SearchArticleInfo" key, as in parseArticles, but each one
     * becomes a HotSeries.
     */
    public final void parseSeries(String dataStr) {
        if(this.seriesList == null) {
            this.seriesList = new ArrayList<>();
        }
        try {
            JSONObject json = JSON.parseObject(dataStr);
            if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                JSONArray articlesArray = json.getJSONArray("SearchArticleInfo");
                if(articlesArray != null && articlesArray.size() > 0) {
                    int count = articlesArray.size();
                    // This local list hides the field of the same name. The loop fills the local
                    // list, and this.seriesList then takes it through addAll.
                    ArrayList<HotSeries> seriesList = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        JSONObject seriesJson = articlesArray.getJSONObject(i);
                        HotSeries series = new HotSeries(seriesJson);
                        seriesList.add(series);
                    }

                    // As in the other parsers, an empty page ends paging with Logo and a filled
                    // page sets Wait.
                    if (seriesList.isEmpty()) {
                        this.footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                    } else {
                        this.footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                        this.seriesList.addAll(seriesList);
                        if(this.seriesAdapter != null) {
                            this.seriesAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    AppLog.errorWithCaller("series = no");
                    this.footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                }
            }
        } catch (Exception ex) {
            this.footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        }
    }

    /**
     * Unlike the other parsers, a null string is skipped, "SearchSubjectInfo" must be present, and
     * null entries in the array are passed over.
     */
    public final void parseSubjects(String dataStr) {
        try {
            if(dataStr != null) {
                JSONObject json = JSON.parseObject(dataStr);
                if(json != null && json.containsKey("success") && json.getBoolean("success") &&
                        json.containsKey("SearchSubjectInfo")){
                    JSONArray subjectsArray = json.getJSONArray("SearchSubjectInfo");
                    // The result list is made before the array is checked, so an empty or null
                    // array reaches the isEmpty test below and sets Logo.
                    ArrayList<SubjectModel> subjectsList = new ArrayList<>();
                    if(subjectsArray != null && subjectsArray.size() > 0) {
                        for(int i=0;i < subjectsArray.size();i++) {
                            JSONObject subjectObj = subjectsArray.getJSONObject(i);
                            if(subjectObj != null) {
                                SubjectModel subject = new SubjectModel(subjectObj);
                                subjectsList.add(subject);
                            }
                        }
                    }
                    if (subjectsList.isEmpty()) {
                        this.footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                    } else {
                        this.footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                        // This method does not create subjectList; it relies on initData having
                        // made it for type 5.
                        this.subjectList.addAll(subjectsList);
                        if(this.subjectAdapter != null) {
                            this.subjectAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

        } catch (Exception e) {
            // The exception is logged together with the raw reply, and Logo stops further page
            // requests.
            this.footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            AppLog.logException(e,dataStr);
        }
    }
}
