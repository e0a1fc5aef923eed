/*
 * Shows a search bar above one container and swaps child fragments in it: hot topics, search
 * results, a tag article list, or an error label. Submitting text first removes every child; text
 * starting with a hash opens the tag article list, and other text calls the search API. Each
 * section of the search response is parsed into lists that fill a DiscoveryState for the result
 * fragment, and an empty or failed response shows the error label instead. Fields hold the current
 * children and are set to null on removal, so the add and remove methods and the theme code rely
 * on them. A local broadcast marks the theme dirty and reapplies colors; the receiver is
 * registered in createView and unregistered in onDestroyView.
 */
package com.valdazo.tanke.ui.discoverypage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import api.Result;
import api.ResponseCallback;

import app.api.DiscoveryApi;
import app.callback.TagClickListener;
import app.discovery.DiscoveryState;
import app.mediabar.MediaFloatingBar;
import app.model2.EventTracker;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.DebouncedClickListener;
import app.util.AppLog;
import app.util.Navigator;
import app.util.ThemeManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.facebook.react.bridge.UiThreadUtil;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.DiscoveryArticle;
import com.talbezo.tanke.bean.HotKeyBean;
import com.talbezo.tanke.bean.HotSeries;
import com.talbezo.tanke.bean.HotTag;
import com.talbezo.tanke.bean.SearchRecord;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.discoverypage.hot.FgmDiscoveryHot;
import com.valdazo.tanke.ui.discoverypage.search.FgmDiscoveryResult;
import com.valdazo.tanke.ui.discoverypage.search.FgmTagsArticleListView;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchView;
import com.valdazo.tanke.ui.mainpage.SearchActivity;
import com.valdazo.tanke.widget.errorstateviews.FgmErrorStateLabelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpException;

import toast.ToastUtils;

/**
 * Acts as the SearchView's listener and as a TagClickListener, so a tag clicked anywhere that
 * reports to it is handled like a typed search.
 */
public class FgmDiscovery extends FgmFather implements SearchView.OnSearchViewListener,
        TagClickListener {

    public SearchView searchView;
    public View choiceSearchView;
    public RelativeLayout viewContainer;
    public RelativeLayout topBar;// 顶部栏
    public ImageView discoveryIcon;// 发现图标
    public FgmDiscoveryHot hotFragment;// 热门话题fragment
    public FgmDiscoveryResult resultFragment;// 搜索结果fragment
    public FgmErrorStateLabelView errorStateView;// 错误页面
    public FgmTagsArticleListView tagsArticleFragment;// 标签下文章列表
    /**
     * Set to true only by enterSearchMode; while true, going back or hiding the records view
     * finishes the host activity instead of returning to the hot list.
     */
    public Boolean shouldFinish = false;// 是否应该结束自身
    /**
     * Holds the last submitted query, with a full-width hash prefix turned into '#';
     * addTagsArticleList and the no-result event read it, so it must be set before either runs.
     */
    public String keyword;// 关键字
    public boolean onlySearchView = false;// 是否只显示搜索框
    /**
     * Read from the "isNeedRefreshHotTa" argument; when true the top bar gets status-bar padding,
     * and when false onResume enables records and focuses the input.
     */
    public boolean needRefreshHot = true;
    /**
     * When true, the button that opens SearchActivity is hidden and initListeners doesn't add the
     * hot fragment.
     */
    public boolean isSearchPage;//是不是搜索页面传进来的

    /**
     * Gate for applyTheme: set by the broadcast and by createView, cleared at the end of
     * applyTheme, so the call in onPageHidden does work only after a theme change.
     */
    public boolean themeDirty = true;
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver field is checked because the same field is unregistered in
            // onDestroyView.
            if (themeReceiver == null || context == null) {
                return;
            }
            themeDirty = true;
            // A short-lived thread waits 20 ms, then posts applyTheme to the UI thread. If the
            // sleep is interrupted, the exception is swallowed, but themeDirty stays true, so a
            // later applyTheme call still repaints.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(20);
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                applyTheme();
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }).start();
        }

    };


    public TagClickListener tagClickListener;// 点击了标签

    /**
     * The listener is called from onRecordsToggled each time the records view becomes visible.
     */
    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface CancelListener {
        void onCancel();
    }

    public CancelListener cancelListener;


    /**
     * Routes a keyword through the search view as if the user picked a record; tag clicks inside
     * the tag article list use this to start a new search.
     */
    public void setSearchText(String keyword) {
        searchView.onRecordSelected(keyword);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        BaseBundle bundle = getArguments();
        needRefreshHot = true;
        if (bundle != null) {
            // A missing key defaults to true, so without arguments the bar is padded and records
            // aren't enabled on resume.
            needRefreshHot = bundle.getBoolean("isNeedRefreshHotTa", true);
            onlySearchView = bundle.getBoolean("onlySearchView", false);
            isSearchPage = bundle.getBoolean("isSearchPage", false);
        }
        AppLog.info("tag5", " ss " + needRefreshHot);
        View contentView = inflater
                .inflate(R.layout.fragment_discovery, container, false);
        searchView = (SearchView) findView(contentView, R.id.discovery_search_view);
        viewContainer = (RelativeLayout) findView(contentView, R.id.discovery_view_container);
        topBar = (RelativeLayout) findView(contentView, R.id.rl_discovery_top_bar);
        discoveryIcon = (ImageView) findView(contentView, R.id.iv_discovery_icon);
        choiceSearchView = findView(contentView, R.id.v_choice_search);
        // Opening the search screen from here makes no sense when this fragment is already the
        // search page, so the trigger view is removed from layout.
        choiceSearchView.setVisibility(isSearchPage ? View.GONE : View.VISIBLE);
        if (onlySearchView) {
            discoveryIcon.setVisibility(View.GONE);
            searchView.setOnlySearchView(onlySearchView);
        }
        // The same color is set again by applyTheme just below; the explicit call covers the case
        // where applyTheme returns early.
        topBar.setBackgroundColor(ThemeManager.navBg);
        // 注册主题切换Receiver
        registerThemeReceiver();
        // Forced to true so a recreated view is always painted, even if an earlier applyTheme
        // cleared the flag.
        themeDirty = true;
        applyTheme();
        // Only the padded layout sits under the status bar; with needRefreshHot false the bar
        // starts at the top of the container.
        topBar.setPadding(0, needRefreshHot ? CommonUtils.getStatusBarHeight() : 0, 0, 0);
        return contentView;
    }

    @Override
    public void clearState() {
        // Wires the search view's callbacks to this fragment and makes the choice view open
        // SearchActivity.
        searchView.setSearchViewListener(this);
        choiceSearchView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Starts the standalone search screen with a fade animation and no exit animation
                // for this screen.
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.search_alpha_out, 0);

            }
        });
    }

    @Override
    public void initListeners() {
        // Adds the hot list only once; the null check together with onAttachFragment stops a
        // second copy from being stacked in the container.
        if (hotFragment == null && !isSearchPage) {
            addHotFragment();
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onPageHidden() {
        // Logs a page view for the discovery page, then reapplies the theme; that reapply does
        // nothing unless a theme change arrived meanwhile.
        EventTracker.logEventWithParams("PV", new HashMap<String, String>() {
            {
                put("Location", "发现页面");
            }

        });
        applyTheme();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Picks up a hot child attached by the fragment manager (for example, one restored with
        // state), so the null checks elsewhere see it and don't add another.
        if (hotFragment == null && childFragment instanceof FgmDiscoveryHot) {
            hotFragment = (FgmDiscoveryHot) childFragment;
        }
    }

    @Override
    public void OnTagClick(String keyword, int position) {
        onSearchSubmitted(keyword);
    }

    /**
     * SearchView接口回调：SearchView开启关闭
     */
    @Override
    public void onRecordsToggled(boolean isVisible) {

        // The media floating bar is shown again on every toggle, as long as the fragment still has
        // a context and an activity.
        if (getContext() != null && getActivity() != null) {
            MediaFloatingBar.getInstance().show(getContext(), getActivity().getWindowManager());
        }
        // Visible records only notify the cancel listener. Hidden records tear down results, the
        // tag list and the error label, then either finish the activity or bring back the hot
        // list.
        if (isVisible) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }

        } else {

            removeResultFragment();
            removeTagsArticleList();
            updateNoResultState(false);
            if (shouldFinish) {
                getActivity().finish();
            } else {
                if (hotFragment == null) {
                    addHotFragment();
                }
            }
        }

        // In only-search-view mode the icon stays hidden, because createView hid it and this
        // branch is skipped.
        if (discoveryIcon != null && !onlySearchView) {
            discoveryIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * SearchView接口回调：搜索清空
     */
    @Override
    public void onClearSearch() {
        // Clearing the text empties the container completely; nothing is shown until the next
        // submit or toggle.
        if (discoveryIcon != null) {
            discoveryIcon.setVisibility(View.GONE);
        }
        removeHotFragment();
        removeResultFragment();
        removeTagsArticleList();
        removeErrorStateView();
    }

    public void enterSearchMode() {
        // After this, going back or hiding records finishes the activity, and the back button on
        // the search view becomes visible.
        shouldFinish = true;// 退回时应该finish自身
        searchView.setBackVisible(shouldFinish);
        discoveryIcon.setVisibility(View.GONE);// 隐藏搜索按钮
    }

    /**
     * Delegates to the hot child; with no hot child it does nothing.
     */
    public void refreshHotData() {
        if (hotFragment != null) {
            hotFragment.refreshAdapter();
        }
    }

    /**
     * Same as refreshHotData but asks the hot child to refresh its adapter state instead.
     */
    public void loadHotData() {
        if (hotFragment != null) {
            hotFragment.refreshAdapterState();
        }
    }

    /**
     * SearchView接口回调：搜索输入
     */
    @Override
    public void onSearchInput(String searchText) {
    }

    /**
     * SearchView接口回调：搜索提交
     */
    @Override
    public void onSearchSubmitted(final String searchText) {
        // An empty or null query is ignored; this also guarantees that substring(0, 1) below has a
        // character to read.
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        // Every child is removed first, so a new result set never stacks on top of an old one.
        removeHotFragment();
        removeResultFragment();
        removeTagsArticleList();
        removeErrorStateView();

        keyword = searchText;
        // Checks the first character against both the ASCII '#' and the full-width '＃'; for
        // example "＃cats" counts as a hashtag and becomes "#cats" just below.
        boolean isStartWithHashTag = searchText.substring(0, 1).equals("#") || searchText.substring(0, 1).equals("＃");//是否以#号开头
        if (isStartWithHashTag) {
            keyword = keyword.replaceFirst("＃", "#");
        }
        if (!isStartWithHashTag) {
            // The loading toast is hidden in both onResponse and onError.
            ToastUtils.showLoading(getContext(), getResources().getString(R.string.loading), ToastUtils.ToastType.Clear);
            DiscoveryApi.search(keyword, new ResponseCallback<String>(){

                @Override
                public void onResponse(Result<String> response) {
                    // A new state object is built for each response, so values from an earlier
                    // search don't carry over.
                    DiscoveryState discoveryState = new DiscoveryState();
                    JSONObject jsonObject = null;
                    // Unparsable data leaves jsonObject null, which falls through to the no-result
                    // branch.
                    try {
                        jsonObject = JSON.parseObject(response.data);
                    } catch (Exception e) {
                    }
                    // 返回值
                    if (jsonObject != null && jsonObject.containsKey("success")
                            && jsonObject.getBoolean("success")) {

                        // The trace id is copied onto each parsed article further down.
                        String searchTraceId = jsonObject.getString("searchTraceId");
                        JSONObject infoObject = jsonObject.getJSONObject("SearchByQ");
                        List<HotKeyBean> hotKeys = null;// "热搜关键字列表"
                        // Each section below follows one pattern: it is optional, its "infos"
                        // become a list only when non-empty (otherwise the list stays null), and
                        // its orderNum and isEnd are copied into the state. isEnd is true only for
                        // the value 1; getIntValue returns 0 for a missing key, which gives false.
                        if (infoObject.getJSONObject("SearchKeyWordInfo") != null) {
                            JSONArray infos = infoObject.getJSONObject("SearchKeyWordInfo").getJSONArray("infos");
                            if (infos != null && infos.size() > 0) {
                                int length = infos.size();
                                hotKeys = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jo = infos.getJSONObject(i);
                                    hotKeys.add(new HotKeyBean(jo));
                                }
                            }
                            // This section always sets tabAll to 0 and writes its isEnd into
                            // hasTags.
                            discoveryState.tabAll = 0;
                            int hasTagsInt = infoObject.getJSONObject("SearchKeyWordInfo").getIntValue("isEnd");
                            discoveryState.hasTags = hasTagsInt == 1 ? true : false;
                        }

                        List<UserInfoDataModel> matchUserInfos = null;
                        if (infoObject.getJSONObject("MatchUserInfo") != null) {
                            JSONArray infos = infoObject.getJSONObject("MatchUserInfo").getJSONArray("infos");
                            if (infos != null && infos.size() > 0) {
                                matchUserInfos = new ArrayList<>();
                                for (int i = 0; i < infos.size(); i++) {
                                    JSONObject jo = infos.getJSONObject(i);
                                    UserInfoDataModel data = new UserInfoDataModel(jo);
                                    matchUserInfos.add(data);
                                }
                            }
                            // MatchUserInfo writes its orderNum into tabSeries and its isEnd into
                            // hasHotKeys.
                            discoveryState.tabSeries = infoObject.getJSONObject("MatchUserInfo").getIntValue("orderNum");
                            int hasTagsInt = infoObject.getJSONObject("MatchUserInfo").getIntValue("isEnd");
                            discoveryState.hasHotKeys = hasTagsInt == 1 ? true : false;
                        }
                        List<HotKeyBean> hotKeySearches = null;// "热搜关键字列表"
                        if (infoObject.getJSONObject("hotKeySearches") != null) {
                            JSONArray infos = infoObject.getJSONObject("hotKeySearches").getJSONArray("infos");
                            if (infos != null && infos.size() > 0) {
                                int length = infos.size();
                                hotKeySearches = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jo = infos.getJSONObject(i);
                                    hotKeySearches.add(new HotKeyBean(jo));
                                }
                            }
                            // hotKeySearches sets only an order, into tabArticle, and no end flag.
                            discoveryState.tabArticle = infoObject.getJSONObject("hotKeySearches").getIntValue("orderNum");
                        }

                        List<HotTag> hotTags = null;
                        if (infoObject.getJSONObject("tags") != null) {
                            JSONArray infos = infoObject.getJSONObject("tags").getJSONArray("infos");
                            if (infos != null && infos.size() > 0) {
                                int length = infos.size();
                                hotTags = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    JSONObject tagsJo = infos.getJSONObject(i);
                                    // Tags are built from just tagName and tagId rather than from
                                    // the whole JSON object.
                                    HotTag tag = new HotTag();
                                    tag.setTagName(tagsJo.getString("tagName"));
                                    tag.setTagId(tagsJo.getIntValue("tagId"));
                                    hotTags.add(tag);
                                }
                            }
                            // The tags section writes its orderNum into tabUser.
                            discoveryState.tabUser = infoObject.getJSONObject("tags").getIntValue("orderNum");
                        }


                        List<UserInfoDataModel> userInfos = null;// "活跃用户列表"
                        if (infoObject.getJSONObject("SearchUserInfo") != null) {
                            JSONArray infos = infoObject.getJSONObject("SearchUserInfo").getJSONArray("infos");
                            if (infos != null && infos.size() > 0) {
                                int length = infos.size();
                                userInfos = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jo = infos.getJSONObject(i);
                                    UserInfoDataModel data = new UserInfoDataModel(jo);
                                    userInfos.add(data);
                                }
                            }
                            // SearchUserInfo writes its orderNum into tabTag and its isEnd into
                            // hasUsers.
                            discoveryState.tabTag = infoObject.getJSONObject("SearchUserInfo").getIntValue("orderNum");
                            int hasTagsInt = infoObject.getJSONObject("SearchUserInfo").getIntValue("isEnd");
                            discoveryState.hasUsers = hasTagsInt == 1 ? true : false;
                        }


                        List<DiscoveryArticle> articles = null;// "搜索文章"
                        if (infoObject.getJSONObject("SearchArticleInfo") != null) {
                            JSONArray infos = infoObject.getJSONObject("SearchArticleInfo").getJSONArray("infos");
                            if (infos != null && infos.size() > 0) {
                                int length = infos.size();
                                articles = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jo = infos.getJSONObject(i);
                                    // Articles get the raw query text; in this branch it equals
                                    // keyword, because hashtag queries never reach the API.
                                    DiscoveryArticle data = new DiscoveryArticle(jo, searchText);
                                    data.setSearchTraceId(searchTraceId);
                                    articles.add(data);
                                }
                            }
                            // SearchArticleInfo writes its orderNum into tabHotKey and its isEnd
                            // into hasTags; when SearchKeyWordInfo is also present, this later
                            // assignment is the value that stays.
                            discoveryState.tabHotKey = infoObject.getJSONObject("SearchArticleInfo").getIntValue("orderNum");
                            int hasTagsInt = infoObject.getJSONObject("SearchArticleInfo").getIntValue("isEnd");
                            discoveryState.hasTags = hasTagsInt == 1 ? true : false;
                        }


                        List<HotSeries> series = null;// "系列"
                        if (infoObject.getJSONObject("SearchBookInfo") != null) {
                            JSONArray infos = infoObject.getJSONObject("SearchBookInfo").getJSONArray("infos");
                            if (infos != null && infos.size() > 0) {
                                int length = infos.size();
                                series = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jo = infos.getJSONObject(i);
                                    HotSeries data = new HotSeries(jo, searchText);
                                    series.add(data);
                                }
                            }
                            // SearchBookInfo writes its orderNum into tabSubject and its isEnd
                            // into hasArticles.
                            discoveryState.tabSubject = infoObject.getJSONObject("SearchBookInfo").getIntValue("orderNum");
                            int hasTagsInt = infoObject.getJSONObject("SearchBookInfo").getIntValue("isEnd");
                            discoveryState.hasArticles = hasTagsInt == 1 ? true : false;
                        }


                        List<SubjectModel> subjects = null;// "专题"
                        if (infoObject.getJSONObject("SearchSubjectInfo") != null) {
                            JSONArray infos = infoObject.getJSONObject("SearchSubjectInfo").getJSONArray("infos");
                            if (infos != null && infos.size() > 0) {
                                int length = infos.size();
                                subjects = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jo = infos.getJSONObject(i);
                                    SubjectModel data = new SubjectModel(jo, searchText);
                                    subjects.add(data);
                                }
                            }
                            // SearchSubjectInfo writes its orderNum into tabExtra and its isEnd
                            // into hasSeries.
                            discoveryState.tabExtra = infoObject.getJSONObject("SearchSubjectInfo").getIntValue("orderNum");
                            int hasTagsInt = infoObject.getJSONObject("SearchSubjectInfo").getIntValue("isEnd");
                            discoveryState.hasSeries = hasTagsInt == 1 ? true : false;
                        }

                        // Counts every item across all parsed lists; for example, 3 articles and 2
                        // active users give 5.
                        int totalResults = 0;
                        if (hotKeys != null) {
                            totalResults += hotKeys.size();
                        }
                        if (hotKeySearches != null) {
                            totalResults += hotKeySearches.size();
                        }
                        if (matchUserInfos != null) {
                            totalResults += matchUserInfos.size();
                        }
                        if (hotTags != null) {
                            totalResults += hotTags.size();
                        }
                        if (userInfos != null) {
                            totalResults += userInfos.size();
                        }
                        if (articles != null) {
                            totalResults += articles.size();
                        }
                        if (series != null) {
                            totalResults += series.size();
                        }
                        if (subjects != null) {
                            totalResults += subjects.size();
                        }
                        // The report string has the form "/null,<keyword>,<total>", for example
                        // "/null,cats,5".
                        String resultJsonString = "/null," + keyword + "," + totalResults;
                        if (getContext() != null) {
                            Analytics.reportEvent("1137", resultJsonString);
                        }

                        // A list is non-null only when its section had at least one item, so this
                        // test means at least one result exists anywhere.
                        if (hotKeys != null || hotKeySearches != null || matchUserInfos != null || hotTags != null
                                || userInfos != null || articles != null || series != null || subjects != null) {
                            discoveryState.hotKeys = hotKeys;
                            discoveryState.searchHotKeys = hotKeySearches;
                            discoveryState.recommendedUsers = matchUserInfos;
                            discoveryState.hotTags = hotTags;
                            discoveryState.activeUsers = userInfos;
                            discoveryState.articles = articles;
                            discoveryState.hotSeries = series;
                            discoveryState.subjects = subjects;

                            // Reuses an existing result fragment if there is one.
                            // addResultFragment returns without creating one when this fragment is
                            // detached, hence the second null check.
                            if (resultFragment != null) {
                                resultFragment.setData(discoveryState, searchText);
                            } else {
                                addResultFragment();
                                if (resultFragment != null) {
                                    resultFragment.setData(discoveryState, searchText);
                                }
                            }
                            // Results were found, so any error label from an earlier search is
                            // removed.
                            updateNoResultState(false);
                        } else {
                            updateNoResultState(true);
                        }

                    } else {
                        updateNoResultState(true);
                    }
                    ToastUtils.hideLoading(getContext());
                }

                @Override
                public void onError(HttpException error, String msg) {
                    // A network failure shows the same "nothing found" label as an empty result.
                    ToastUtils.hideLoading(getContext());
                    updateNoResultState(true);
                }
            });
        } else {
            //如果是新的进入搜索
            if (tagsArticleFragment == null) {
                // Hashtag queries skip the API: the tag article list loads the keyword itself and
                // reports success through its LoadStatusListener. When this fragment is attached,
                // removeTagsArticleList above has already set the field to null, so this add
                // branch runs.
                addTagsArticleList();
            }
            // 如果是在已有的标签页面搜索
            else {
                tagsArticleFragment.reloadWithKeyword(keyword);
            }
        }
    }


    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String err) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // visible is inherited state. When it is set, it is consumed here, and only without hot
        // refresh does the search input get records and focus; otherwise the resume is logged as a
        // page view.
        if (visible) {
            visible = false;
            if(!needRefreshHot){
                if(searchView!=null){
                    searchView.setRecordsEnabled(true);
                    scheduleSearchViewRefresh();
                }
            }

        } else {


            EventTracker.logEventWithParams("PV", new HashMap<String, String>() {
                {
                    put("Location", "发现页面");
                }

            });
        }
    }

    /**
     * Focuses the input and opens the keyboard after 200 ms, presumably so the view is laid out
     * and attached before focus is requested.
     */
    private void scheduleSearchViewRefresh() {
        final Timer timer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The timer cancels itself on its only run, so its thread ends after this task.
                timer.cancel();

                // The fragment may have detached during the delay, so the activity and the view
                // are both checked before touching the UI.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (searchView != null) {
                                searchView.requestSearchFocus();
                                CommonUtils.focusAndShowKeyboard(getActivity(), searchView.getSearch_input());

                            }
                        }
                    });

                }


            }
        };
        // 延时200毫秒后执行任务
        timer.schedule(task, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 20006 is forwarded to the search view; other results go only to the
        // superclass.
        if (resultCode == 20006) {
            if (searchView != null) {
                searchView.onActivityResultForward(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hot child is told about visibility changes as well, because it is a child and isn't
        // notified directly.
        if (hotFragment != null) {
            hotFragment.onHiddenChanged(hidden);
        }
    }

    /**
     * 返回搜索首页或退出
     */
    @Override
    public void onBack() {
        // Back removes only results and the tag list; the hot list and any error label stay in
        // place unless the activity finishes.
        removeResultFragment();
        removeTagsArticleList();
        if (shouldFinish) {
            getActivity().finish();
        }
    }

    /**
     * 关键字联想接口
     */
    @Override
    public void onSearchTextChanged(String keyword) {
        // Autocomplete runs on each text change; empty text makes no request, so earlier
        // suggestions are left as they are.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        DiscoveryApi.autocomplete(keyword, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                // A failed suggestion request shows the no-result label, which also removes the
                // other children.
                ToastUtils.hideLoading(getContext());
                updateNoResultState(true);
            }

            @Override
            public void onResponse(Result<String> response) {
                try {
                    JSONObject responseObject = JSON.parseObject(response.data);
                    if (responseObject == null) {
                        return;
                    }
                    // Sections are flattened into one list, with each section's type tagged onto
                    // its models; for example, [{type 1: a, b}, {type 2: c}] gives a(1), b(1),
                    // c(2).
                    List<SearchRecord> searchRecords = new ArrayList<>();
                    // 返回值
                    if (responseObject.containsKey("success")
                            && responseObject.getBoolean("success")) {
                        JSONArray jsonArray = responseObject.getJSONArray("searchCompletes");
                        if (null != jsonArray && !jsonArray.isEmpty()) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject sectionJson = jsonArray.getJSONObject(i);
                                if (sectionJson != null && sectionJson.containsKey("type")) {
                                    int type = sectionJson.getIntValue("type");
                                    JSONArray modelArray = sectionJson.getJSONArray("model");
                                    if (modelArray != null && !modelArray.isEmpty()) {
                                        for (int j = 0; j < modelArray.size(); j++) {
                                            JSONObject modelObj = modelArray.getJSONObject(j);
                                            if (modelObj != null) {
                                                SearchRecord item = new SearchRecord(modelObj, type);
                                                searchRecords.add(item);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Called even when the list is empty, so a successful response with no
                        // completions still updates the search view.
                        showSearchRecords(searchRecords, keyword);

                    } else {
                        updateNoResultState(true);
                    }
                } catch (Exception e) {
                    // Any parse error is only printed, and the loading toast is still hidden
                    // afterwards.
                    e.printStackTrace();
                }
                ToastUtils.hideLoading(getContext());
            }
        });
    }


    /**
     * Returns "" for null. When the text contains '#' anywhere, the first character is dropped
     * whatever it is: "#cats" gives "cats", and "a#b" gives "#b".
     */
    public String stripHashPrefix(String rawKeyword) {
        String keyword = "";
        if (rawKeyword != null) {
            int indexOf = rawKeyword.indexOf("#");
            if (indexOf >= 0) {
                keyword = rawKeyword.substring(1, rawKeyword.length());
            } else {
                keyword = rawKeyword;
            }
        }
        return keyword;
    }


    /**
     * 展示关键字联想结果
     */
    public final void showSearchRecords(List<SearchRecord> searchRecords, String keyword) {
        // Passes the keyword along so the search view can show it with the suggestions.
        searchView.showAutoCompleteResults(searchRecords, keyword);
    }

    /**
     * 更新无结果提示状态
     */
    public final void updateNoResultState(Boolean hasNoResult) {
        // True logs a "searchnull" event with the current keyword and shows the label; false only
        // removes the label.
        if (hasNoResult) {

            EventTracker.logEventWithParams("searchnull", new HashMap<String, String>() {
                {
                    put("keyword", keyword);
                }
            });
            if (errorStateView == null) {
                // addErrorStateView clears the other children itself, and it can leave the field
                // null when detached, which is why the check below is needed.
                addErrorStateView();
            }

            if (errorStateView != null) {
                errorStateView
                        .setLabelText(TankeApplication.getInstance().getString(
                                R.string.discovery_search_nothing));
            }
        } else {
            removeErrorStateView();
        }
    }

    public final void addHotFragment() {
        // Child transactions need an attached fragment; when detached, nothing is added and
        // hotFragment keeps its old value.
        if (!isAdded()) {
            return;
        }

        if (getChildFragmentManager() == null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Unlike the other add and remove methods, this uses commit(), which throws once state is
        // saved; the catch swallows that, but the field already points at the new fragment.
        hotFragment = new FgmDiscoveryHot();
        try {
            transaction.add(R.id.discovery_view_container, hotFragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void removeHotFragment() {
        if (!isAdded()) {
            return;
        }

        if (hotFragment != null) {
            // The field is set to null after removal, so a later null check adds a fresh fragment
            // rather than reusing one that was removed.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(hotFragment);
            try {
                // commitAllowingStateLoss doesn't throw after onSaveInstanceState, at the cost
                // that the change may be lost when state is restored.
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            hotFragment = null;
        }
    }

    public final void addResultFragment() {
        try {
            if (!isAdded()) {
                return;
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            resultFragment = new FgmDiscoveryResult();
            // Tag clicks in the results log a SearchClick event and open the topic screen using
            // the type argument; the id argument isn't used.
            TagClickListener tagClickListener = new TagClickListener() {
                @Override
                public void OnTagClick(String id, int type) {
                    EventTracker.logEventWithParams("SearchClick", new HashMap<String, String>() {
                        {
                            put("FunctionName", "搜索结果话题点击");
                        }
                    });
                    Navigator.openTopicWithResult(getContext(), type);
                }
            };
            resultFragment.setTagListener(tagClickListener);
            if (transaction != null) {
                try {
                    transaction.add(R.id.discovery_view_container, resultFragment);
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void removeResultFragment() {
        if (!isAdded()) {
            return;
        }

        if (resultFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(resultFragment);
            try {
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            resultFragment = null;
        }
    }

    public final void addErrorStateView() {
        if (!isAdded()) {
            return;
        }

        // The error label takes over the container, so the hot list, results and tag list are
        // removed before it is added.
        removeHotFragment();
        removeResultFragment();
        removeTagsArticleList();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        errorStateView = new FgmErrorStateLabelView();
        transaction.add(R.id.discovery_view_container, errorStateView);
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addTagsArticleList() {
        if (!isAdded()) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        tagsArticleFragment = new FgmTagsArticleListView();
        // A tag clicked inside the tag article list goes back through setSearchText, so it starts
        // a new search through the search view.
        TagClickListener tagClickListener = new TagClickListener() {
            @Override
            public void OnTagClick(String keyword, int position) {
                // 在详情页上再次输入关键字进行搜索
                setSearchText(keyword);
            }
        };
        FgmTagsArticleListView.LoadStatusListener loadStatusListener = new FgmTagsArticleListView.LoadStatusListener() {

            @Override
            public void onLoadResult(boolean success) {
                // A failed load shows the no-result label, and a successful one removes any label
                // that is showing.
                updateNoResultState(!success);
            }
        };
        // The keyword passed here is whatever onSearchSubmitted just stored, already normalized to
        // an ASCII '#' prefix.
        tagsArticleFragment.setParams(keyword, tagClickListener, loadStatusListener);
        try {
            transaction.add(R.id.discovery_view_container, tagsArticleFragment);
            try {
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void removeErrorStateView() {
        if (!isAdded()) {
            return;
        }

        if (errorStateView != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(errorStateView);
            try {
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            errorStateView = null;
        }
    }

    public final void removeTagsArticleList() {
        if (!isAdded()) {
            return;
        }

        if (tagsArticleFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(tagsArticleFragment);
            try {
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tagsArticleFragment = null;
        }
    }

    // ------------------主题----------------------
    private void applyTheme() {
        // Skips the repaint unless something marked the theme as changed.
        if (!themeDirty) {
            return;
        }

        if (topBar != null) {
            topBar.setBackgroundColor(ThemeManager.navBg);
        }

        if (searchView != null) {
            searchView.applyTheme();
        }
        if (viewContainer != null) {
            viewContainer.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (hotFragment != null) {
            hotFragment.updateAdapterData();
        }

        if (resultFragment != null) {
            // On a theme change the result fragment's adapters are released through
            // releaseAdapters.
            resultFragment.releaseAdapters();
        }


        if (tagsArticleFragment != null) {
            tagsArticleFragment.refreshTheme();
        }


        if (errorStateView != null) {
            errorStateView.applyColors();
        }
        // The flag is cleared only after every present view and child has been updated.
        themeDirty = false;
    }

    private void registerThemeReceiver() {
        IntentFilter themeIntentFilter = new IntentFilter();
        // Only broadcasts with exactly this action reach the receiver.
        themeIntentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        // Registered each time the view is created and paired with the unregister call in
        // onDestroyView, so a recreated view doesn't leave a duplicate registration.
        LocalBroadcastManager.getInstance(activity).registerReceiver(themeReceiver,
                themeIntentFilter);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops theme broadcasts from touching views that
        // are being torn down.
        if (themeReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(themeReceiver);
        }
        super.onDestroyView();
    }
}
